/*
 * Carries a seek position, kept as a string, for a device command named cmd_music_seek, with
 * QueryAction typed to return an AudioSeekResponse.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioSeekResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioSeekRequest extends AudioRemoteBaseRequest implements IGetMethod {

    /**
     * 跳转到的播放位置
     */
    private String position;

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String getRequestMethod() {
        // Returns the same static field as QueryAction.getMethod, so the two cannot report
        // different names.
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<AudioSeekRequest, AudioSeekResponse> {
        public static String method = "cmd_music_seek";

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
