/*
 * Requests the recommended songs for a source type and device, and turns each playable Music
 * record into a MusicInfo. convert always returns a non-null list. The device_uuid stored in
 * initData is written into every song during convert. The fields are protected so that a subclass
 * can fill them for a different request.
 */
package cn.alrebex.it.audiodevice.content.common;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.ConvertUtils;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.smartshell.database.model.Music;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CommonMusicRecommendedSongList extends BaseAudioData<List<MusicInfo>> {


    protected volatile String device_uuid;
    protected volatile Integer source_type;

    @Override
    public void initData(int requestCode, IAudioData.IAudioDataCallback callback) {
        if (!checkNull(requestCode, callback)) {
            source_type = (Integer) mMap.get("source_type");
            device_uuid = (String) mMap.get("device_uuid");
            MediaHelper.get().getRecommendedSongList(source_type, device_uuid, getResultCallback(requestCode, callback));
        }
    }

    @Override
    public List<MusicInfo> convert(String jsonStr) {
        ArrayList<Music> musics = GsonUtil.jsonToListObject(jsonStr, new TypeToken<ArrayList<Music>>() {
        });
        ArrayList<MusicInfo> musicInfos = new ArrayList<>();
        if (musics != null) {
            for (Music music : musics) {
                // Null entries and songs without a play URL are dropped; for example, 5 songs with
                // one missing play_url give 4 items.
                if (music != null && !TextUtils.isEmpty(music.getPlay_url())) {
                    music.setUuid(device_uuid);
                    // The album id is turned into its string form for the conversion.
                    MusicInfo musicInfo = ConvertUtils.convert(music, music.getAlbum_id() + "");
                    musicInfos.add(musicInfo);
                }
            }
        }
        return musicInfos;
    }
}
