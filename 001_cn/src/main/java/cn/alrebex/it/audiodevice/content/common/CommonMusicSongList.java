/*
 * Fetches one page of an album's songs and converts the playable ones into MusicInfo records. Each
 * record is stamped with the device uuid and tied to the album id captured in initData. Both
 * fields are written before the request and read in convert, hence volatile.
 */
package cn.alrebex.it.audiodevice.content.common;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.ConvertUtils;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.smartshell.database.model.Music;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommonMusicSongList extends BaseAudioData<List<MusicInfo>> {
    private volatile String mAlbumId;
    private volatile String mUuid;

    @Override
    public void initData(int requestCode, IAudioData.IAudioDataCallback callback) {
        if (!checkNull(requestCode, callback)) {
            mAlbumId = (String) mMap.get("album_id");
            mUuid = (String) mMap.get("device_uuid");
            // In this call count is passed before page.
            MediaHelper.get().getSongList((Integer) mMap.get("source_type"),
                    mAlbumId, mUuid, (Integer) mMap.get("count"), (Integer) mMap.get("page"), getResultCallback(requestCode, callback));
        }
    }

    @Override
    public List<MusicInfo> convert(String jsonStr) {
        JsonElement jsonArr = getArray("sounds", jsonStr);
        ArrayList<MusicInfo> musicInfos = null;
        // Without a sounds value the result is null; with one, it is a list that may be empty.
        if (jsonArr != null) {
            Gson gson = new Gson();
            Type albumType = new TypeToken<ArrayList<Music>>() {
            }.getType();
            ArrayList<Music> musics = gson.fromJson(jsonArr, albumType);
            musicInfos = new ArrayList<>();
            if (musics != null) {
                for (Music music : musics) {
                    // Entries that are null or lack a play URL are skipped, so the list can be
                    // shorter than the reply.
                    if (music != null && !TextUtils.isEmpty(music.getPlay_url())) {
                        music.setUuid(mUuid);
                        MusicInfo musicInfo = ConvertUtils.convert(music, String.valueOf(mAlbumId));
                        musicInfos.add(musicInfo);
                    }
                }
            }
        }

        return musicInfos;
    }
}
