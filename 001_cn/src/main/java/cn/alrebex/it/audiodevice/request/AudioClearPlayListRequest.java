/*
 * Describes the clear-playlist command; it declares no fields of its own, and its nested
 * QueryAction binds the command string to an AudioClearPlayListResponse result and reports no node
 * id.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioClearPlayListResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 清空播放列表
 * <p/>
 */
public class AudioClearPlayListRequest extends AudioRemoteBaseRequest implements IGetMethod {

    @Override
    public String getRequestMethod() {
        // The command name is kept in QueryAction.method, which is what getMethod returns.
        return null;
    }

    public static class QueryAction extends AsyncQuery<AudioClearPlayListRequest, AudioClearPlayListResponse> {

        public static String method = "cmd_music_clear_playlist";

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
