/*
 * Fetches details for up to ten songs from a ranked id list, one request per song id, and delivers
 * them to the callback as one batch. initData reads the id list and a start offset from mMap and
 * calls getMusicBySongId for each id in that window. Every request's handlers share the musicInfos
 * list and the two counters. The batch is delivered once the number of finished requests catches
 * up with the number started, and the list is then cleared for the next batch.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class MiguMusicGetRankInfoDetailList extends AbstractAudioData {

    private String TAG = MiguMusicGetNewSongExpressInfoDetailList.class.getSimpleName();
    /**
     * The counters and the result list are instance state shared by every request this object
     * issues. The counters are not reset, so across calls only their equality decides when a batch
     * is delivered.
     */
    private int reqStartCounter = 0;
    private int reqFinishCounter = 0;
    final List<MusicInfo> musicInfos = new ArrayList<>();

    @Override
    public void initData(int requestType, IAudioData.IAudioDataCallback callback) {
        if (mMap != null) {
            List<String> songIds = (List<String>) mMap.get("songIds");

            // The window runs from the offset to offset + 9, clipped at the end of the list: with
            // offset 20 and 25 ids, indices 20 to 24 are requested, which is five requests. If the
            // offset is at or past the end, no request is made and the callback is never called.
            // Both keys must be present, because the cast unboxes the counter.
            int newSongExpressCounter = (int) mMap.get("newSongExpressCounter");
            int totalCount = songIds.size();
            for (int i = newSongExpressCounter; i < newSongExpressCounter + 10; i++) {
                if (i < totalCount) {
                    getMusicBySongId(songIds.get(i), requestType, callback);
                }
            }

        }
    }

    private void getMusicBySongId(String songid, final int requestType, final IAudioData.IAudioDataCallback callback) {
        HttpClientManager.findMusicInfoByid(songid, new ResultCallback<MusicinfoResult>() {
            @Override
            public void onStart() {
                reqStartCounter++;
            }

            @Override
            public void onSuccess(MusicinfoResult dataNew) {
                com.rich.czlylibary.bean.MusicInfo musicInfo = dataNew.getMusicInfo();
                if (musicInfo != null) {
                    MusicInfo info = new MusicInfo();
                    info.setMusicName(musicInfo.getMusicName());
                    info.setId(musicInfo.getMusicId());
                    info.setMusicPicUrl(musicInfo.getPicUrl());
                    info.setMusic_url(musicInfo.getListenUrl());
                    info.setSinger_name(musicInfo.getSingerName());
                    // Drops the first three characters of the length string, so a value of
                    // "00:04:10" becomes "04:10" and exactly three characters give "". A null or
                    // shorter length falls back to "0".
                    if (musicInfo.getLength() != null && musicInfo.getLength().length() >= 3) {
                        info.setDuration(musicInfo.getLength().substring(3));
                    } else {
                        info.setDuration("0");
                    }
                    info.setMusicSrcType(11);

                    if (musicInfo.getAlbumNames() != null && musicInfo.getAlbumNames().length > 0) {
                        info.setAlbum_name(musicInfo.getAlbumNames()[0]);
                    }
                    // A result with neither a name nor a singer is dropped, but it still counts as
                    // a finished request in onFinish.
                    if (musicInfo.getMusicName() != null || musicInfo.getSingerName() != null) {
                        musicInfos.add(info);
                    }
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "onFailed s s1 are: " + s + ", " + s1);
                // Error code 999002 is ignored here. Any other code, including null or empty, is
                // reported through fail with only the first string.
                if (TextUtils.isEmpty(s) || !"999002".equals(s)) {
                    if (callback != null) {
                        callback.fail(requestType, s);
                    }
                }
            }

            @Override
            public void onFinish() {
                reqFinishCounter++;

                // A copy is passed, so clearing the list afterwards leaves the receiver's data
                // intact.
                if (reqStartCounter == reqFinishCounter) {
                    if (callback != null) {
                        BHLog.i(TAG, "reqStartCounter and reqFinishCounter are:   " + reqStartCounter + ",  " + reqFinishCounter);
                        callback.callback(requestType, new ArrayList<MusicInfo>(musicInfos));
                        musicInfos.clear();
                    }
                }
            }
        });


    }
}
