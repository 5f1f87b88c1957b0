/*
 * Starts playback of the track in an attached MusicMateDataBean; getRequestMethod and QueryAction
 * share one static command string, and the reply is typed as AudioPlayResponse.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioPlayResponse;
import cn.alrebex.it.audiodevice.utils.bean.MusicMateDataBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioPlayRequest extends AudioRemoteBaseRequest implements IGetMethod {

    /**
     * Starts explicitly null and stays so unless setMateDataBean is called; no getter is declared,
     * so code outside the class can only replace it.
     */
    private MusicMateDataBean mateDataBean = null;

    public void setMateDataBean(MusicMateDataBean mateDataBean) {
        this.mateDataBean = mateDataBean;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }


    public static class QueryAction extends AsyncQuery<AudioPlayRequest, AudioPlayResponse> {
        public static String method = "cmd_music_play";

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
