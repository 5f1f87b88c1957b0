/*
 * Fetches one page of a single album's tracks from the music SDK and returns them as local
 * MusicInfo objects. initData reads the album id and paging strings from mMap and converts the
 * page values to integers for getAlbumMusicByAlbumId. In onSuccess it copies each track, stamped
 * with the album's name, id and cover, into the list passed to callback.callback. An SDK failure
 * passes its first error string to callback.fail.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MiguGetNewAblumMusicInfo extends AbstractAudioData {
    private static final String TAG = MiguGetNewAblumMusicInfo.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {
        // Created fresh for each call and filled only in onSuccess. An album with no track list
        // reaches the callback as an empty list.
        List<MusicInfo> audioContents = new ArrayList<>();
        String albumId = (String) mMap.get("ablumId");
        // Both paging values are stored as Strings and parsed below with Integer.valueOf, so "2"
        // becomes 2. A missing or non-numeric value throws NumberFormatException before any
        // request is sent.
        String pageIndex = (String) mMap.get("pageIndex");
        String pageNum = (String) mMap.get("pageGetSrcNum");
        HttpClientManager.getAlbumMusicByAlbumId(albumId, Integer.valueOf(pageIndex), Integer.valueOf(pageNum), new ResultCallback<AlbumMusicResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AlbumMusicResult albumMusicResult) {
                List<com.rich.czlylibary.bean.MusicInfo> musicInfos = albumMusicResult.getMusicInfoList();
                BHLog.i(TAG, "albumMusicResult is: " + albumMusicResult.getAlbumName());
                if (musicInfos != null) {
                    for (com.rich.czlylibary.bean.MusicInfo musicInfo : musicInfos) {
                        // Each track's picture URL is the album cover rather than a per-track
                        // image. Its source type is set to 11, the same value the batch album
                        // loader uses.
                        MusicInfo audioContent = new MusicInfo();
                        audioContent.setAlbum_name(albumMusicResult.getAlbumName());
                        audioContent.setAlbum_id(albumMusicResult.getAlbumId());
                        audioContent.setMusicPicUrl(albumMusicResult.getAlbumPicDir());
                        audioContent.setMusicName(musicInfo.getMusicName());
                        audioContent.setSinger_name(musicInfo.getSingerName());
                        audioContent.setMusic_url(musicInfo.getListenUrl());
                        audioContent.setId(musicInfo.getMusicId());
                        audioContent.setMusicSrcType(11);
                        audioContents.add(audioContent);
                    }
                }
                if (callback != null) {
                    callback.callback(requestType, audioContents);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                // Forwards only the first error string from the SDK; the second one is dropped.
                if (callback != null) {
                    callback.fail(requestType, s);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }
}
