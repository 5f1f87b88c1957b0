/*
 * Carries a play mode for a device command named cmd_music_set_mode. getRequestMethod reads the
 * same static field that QueryAction returns, so the two always report one name. The field is not
 * final, so assigning it changes both.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioModeRequest extends AudioRemoteBaseRequest implements IGetMethod {

    /**
     * 播放模式
     */
    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<AudioModeRequest, Object> {
        public static String method = "cmd_music_set_mode";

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
