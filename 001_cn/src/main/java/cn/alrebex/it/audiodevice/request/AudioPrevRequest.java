/*
 * Steps back to the previous track; the class holds no fields, and QueryAction supplies the
 * command string and an AudioPrevResponse result type with no node id.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioPrevResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioPrevRequest extends AudioRemoteBaseRequest implements IGetMethod {

    @Override
    public String getRequestMethod() {
        // The name lives only in QueryAction.method, which getMethod returns.
        return null;
    }


    public static class QueryAction extends AsyncQuery<AudioPrevRequest, AudioPrevResponse> {
        public static String method = "cmd_music_get_prev";

        @Override
        protected String getMethod() {
            return method;
        }


        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
