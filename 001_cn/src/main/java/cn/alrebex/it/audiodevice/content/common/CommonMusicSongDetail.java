/*
 * Fetches one song by song_id and converts it to a MusicInfo stamped with the device uuid; the
 * base class then wraps it into a one-element list.
 */
package cn.alrebex.it.audiodevice.content.common;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.ConvertUtils;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.smartshell.database.model.Music;

public class CommonMusicSongDetail extends BaseAudioData<MusicInfo> {
    private String device_uuid;

    @Override
    public void initData(int requestCode, IAudioData.IAudioDataCallback callback) {
        if (!checkNull(requestCode, callback)) {
            device_uuid = (String) mMap.get("device_uuid");
            MediaHelper.get().getSongDetail((Integer) mMap.get("source_type"), device_uuid,
                    (Long) mMap.get("song_id"), getResultCallback(requestCode, callback));
        }
    }

    @Override
    public MusicInfo convert(String jsonStr) {
        Music music = GsonUtil.jsonToObject(jsonStr, Music.class);
        // A reply that does not parse to a Music yields null, which reaches the callback as a list
        // holding null.
        MusicInfo musicInfo = null;
        if (music != null) {
            music.setUuid(device_uuid);
            // An empty string is passed where the song list classes pass the album id.
            musicInfo = ConvertUtils.convert(music, "");
        }
        return musicInfo;
    }
}
