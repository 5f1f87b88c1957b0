/*
 * Carries a volume value for a device command named cmd_music_set_volume, with QueryAction typed
 * to return an AudioSetVolResponse.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioSetVolResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioSetVolRequest extends AudioRemoteBaseRequest implements IGetMethod {

    /**
     * 音量（百分比）
     */
    private int volume;

    public void setVol(int volume) {
        this.volume = volume;
    }

    @Override
    public String getRequestMethod() {
        // Returns the same static field as QueryAction.getMethod, so the two cannot report
        // different names.
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<AudioSetVolRequest, AudioSetVolResponse> {
        public static String method = "cmd_music_set_volume";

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
