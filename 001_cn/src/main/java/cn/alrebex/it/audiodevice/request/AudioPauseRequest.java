/*
 * Pauses playback; unlike the clear and next requests, getRequestMethod here returns the same
 * static string that QueryAction.getMethod uses, so both stay in step.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioPauseResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioPauseRequest extends AudioRemoteBaseRequest implements IGetMethod {

    @Override
    public String getRequestMethod() {
        // Reads the static at call time, so a reassigned QueryAction.method is picked up here too.
        return QueryAction.method;
    }


    public static class QueryAction extends AsyncQuery<AudioPauseRequest, AudioPauseResponse> {
        public static String method = "cmd_music_pause";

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
