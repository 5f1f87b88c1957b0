/*
 * Skips to the next track; the class declares no fields and carries only QueryAction, which sends
 * the next command and expects an AudioNextResponse.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioNextResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioNextRequest extends AudioRemoteBaseRequest implements IGetMethod {

    @Override
    public String getRequestMethod() {
        // The command name is held in QueryAction.method instead.
        return null;
    }


    public static class QueryAction extends AsyncQuery<AudioNextRequest, AudioNextResponse> {
        public static String method = "cmd_music_next";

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
