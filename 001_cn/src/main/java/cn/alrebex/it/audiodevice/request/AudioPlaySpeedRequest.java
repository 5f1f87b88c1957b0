/*
 * Carries a play speed value for a device command named cmd_music_set_play_speed, with QueryAction
 * typed to return an AudioPlaySpeedResponse.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioPlaySpeedResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioPlaySpeedRequest extends AudioRemoteBaseRequest implements IGetMethod {

    /**
     * 播放速度
     */
    private int playSpeed;

    public void setSpeed(int playSpeed) {
        this.playSpeed = playSpeed;
    }

    @Override
    public String getRequestMethod() {
        // Returns QueryAction.method, a non-final static field, so the request and its query
        // report the same name, and reassigning the field changes both.
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<AudioPlaySpeedRequest, AudioPlaySpeedResponse> {
        public static String method = "cmd_music_set_play_speed";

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
