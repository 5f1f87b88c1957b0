/*
 * Resumes paused playback; with no fields of its own, the request only carries QueryAction, which
 * names the resume command and types the reply as AudioResumeResponse.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioResumeResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioResumeRequest extends AudioRemoteBaseRequest implements IGetMethod {

    @Override
    public String getRequestMethod() {
        return null;
    }


    public static class QueryAction extends AsyncQuery<AudioResumeRequest, AudioResumeResponse> {
        /**
         * Static, not final: reassigning it alters the command for all resume queries.
         */
        public static String method = "cmd_music_resume";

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
