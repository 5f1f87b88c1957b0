/*
 * Turns the radio entries placed in mMap under "radiolist" into MusicInfo items for display and
 * hands them to the callback in one call. Each radio's name fills the album, category and track
 * name fields. Every item is tagged with source type 9 and the "miguradio" type name.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.MusicTypePublicRadio;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MiguMusicPubicRadioPic extends AbstractAudioData {

    private static final String TAG = MiguMusicPubicRadioPic.class.getSimpleName();
    /**
     * This list is not cleared between calls, so each initData call on this instance appends to
     * the items added before. The callback receives this same list object.
     */
    private List<MusicInfo> musicInfos = new ArrayList<>();

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, IAudioData.IAudioDataCallback callback) {
        if (mMap != null) {
            String category_id = (String) mMap.get("srcCategorId");
            // The category id is only logged.
            BHLog.i(TAG, "category_id = " + category_id);
            List<MusicTypePublicRadio.radio_lists> radiolists = (List<MusicTypePublicRadio.radio_lists>) mMap.get("radiolist");
            // Without a radio list the callback is not called at all.
            if (radiolists != null) {
                for (MusicTypePublicRadio.radio_lists radio : radiolists) {
                    MusicInfo audio = new MusicInfo();
                    audio.setAlbum_name(radio.getRadio_name());
                    audio.setCategory_name(radio.getRadio_name());
                    audio.setMusicName(radio.getRadio_name());
                    audio.setMusicPicUrl(radio.getRadio_pic());
                    audio.setId(radio.getRadio_id());
                    audio.setMusicSrcType(9);
                    audio.setMusic_type_name("miguradio");
                    audio.setDuration("0");
                    musicInfos.add(audio);
                }
                if(callback != null) {
                    callback.callback(requestType, musicInfos);
                }
            }
        }
    }

    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }
}
