/*
 * Fetches the current play information; getRequestMethod and QueryAction.getMethod both read the
 * one static command string, and the reply is typed as AudioPlayInfoResponse with no node id.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioPlayInfoResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioPlayInfoRequest extends AudioRemoteBaseRequest implements IGetMethod {

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }


    public static class QueryAction extends AsyncQuery<AudioPlayInfoRequest, AudioPlayInfoResponse> {
        /**
         * Static and mutable, so both readers above see any reassignment.
         */
        public static String method = "cmd_music_get_playinfo";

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
