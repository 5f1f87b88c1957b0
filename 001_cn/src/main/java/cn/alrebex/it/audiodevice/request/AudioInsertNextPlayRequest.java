/*
 * Queues a track to play next: the caller attaches a MusicMateDataBean through the setter, and
 * QueryAction sends the insert-next command, expecting an AudioInsertNextPlayResponse.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioInsertNextPlayResponse;
import cn.alrebex.it.audiodevice.utils.bean.MusicMateDataBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioInsertNextPlayRequest extends AudioRemoteBaseRequest implements IGetMethod {

    /**
     * Null until setMusicMateDataBean is called; no getter is declared, so the setter is the only
     * way to reach it from outside the class.
     */
    private MusicMateDataBean musicMateDataBean;

    public void setMusicMateDataBean(MusicMateDataBean musicMateDataBean) {
        this.musicMateDataBean = musicMateDataBean;
    }

    @Override
    public String getRequestMethod() {
        return null;
    }

    public static class QueryAction extends AsyncQuery<AudioInsertNextPlayRequest, AudioInsertNextPlayResponse> {

        public static String method = "cmd_music_insert_next_play";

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
