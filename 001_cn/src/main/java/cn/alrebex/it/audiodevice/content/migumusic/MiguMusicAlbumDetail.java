/*
 * Fetches one page of an album's songs through HttpClientManager.getAlbumMusicByAlbumId and
 * converts each song into a MusicInfo that also carries the album's id, name, picture and intro.
 * The two-argument initData reads the album id and paging strings from mMap and calls
 * getAlbumMusicByAlbumId. On success that method appends to the musicInfos field and passes the
 * field to callback.callback, while a failure goes to callback.fail. The other overloads defer to
 * AbstractAudioData.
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

public class MiguMusicAlbumDetail extends AbstractAudioData {

    private static final String TAG = MiguMusicAlbumDetail.class.getSimpleName();
    /**
     * Songs are appended on each successful response and nothing in this class clears the list, so
     * a second call on the same instance adds its songs after the first call's.
     */
    List<MusicInfo> musicInfos = new ArrayList<>();

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, final IAudioData.IAudioDataCallback callback) {
        // With no mMap, or no value under "ablumId" (which is only logged), no request is sent and
        // the callback is never called.
        if (mMap != null) {
            String album_id = (String)mMap.get("ablumId");
            // Both paging values must be decimal strings, so "2" and "20" become 2 and 20.
            // Integer.valueOf in getAlbumMusicByAlbumId throws NumberFormatException for null or
            // non-numeric text.
            String pageIndex = (String)mMap.get("pageIndex");
            String pageGetSrcNum = (String)mMap.get("pageGetSrcNum");
            if (album_id == null) {
                BHLog.e(TAG, "album_id = "+album_id);
            } else {
                getAlbumMusicByAlbumId(album_id, pageIndex,
                        pageGetSrcNum, requestType, callback);
            }
        }
    }

    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }

    /**
     * 获取专辑下的歌曲，由咪咕提供的接口
     * @param album_id 专辑id
     * @param pageIndex 存储页索引
     * @param pageNum 页面歌曲数量
     * @param position 获取信息回调函数的序列
     * @param callback 回调函数
     **/
    private void getAlbumMusicByAlbumId(String album_id, String pageIndex, String pageNum, final int position,final IAudioData.IAudioDataCallback callback) {
        HttpClientManager.getAlbumMusicByAlbumId(album_id, Integer.valueOf(pageIndex), Integer.valueOf(pageNum), new ResultCallback<AlbumMusicResult>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "onStart");
            }

            @Override
            public void onSuccess(AlbumMusicResult albumMusicResult) {
                List<com.rich.czlylibary.bean.MusicInfo> musicInfoList = null;
                BHLog.i(TAG, "albumMusicResult is: " + albumMusicResult.getMusicInfoList());
                musicInfoList = albumMusicResult.getMusicInfoList();
                // Response order is kept, and the album-level values are copied into every song.
                for (com.rich.czlylibary.bean.MusicInfo music1 : musicInfoList) {
                    MusicInfo music = new MusicInfo();
                    music.setMusicSrcType(11); //来源于咪咕音乐

                    music.setAlbum_id(albumMusicResult.getAlbumId());
                    music.setMusicPicUrl(albumMusicResult.getAlbumPicDir());
                    music.setAlbum_name(albumMusicResult.getAlbumName());
                    music.setMusicName(music1.getMusicName());
                    music.setCategory_name(music1.getMusicName());
                    music.setMusic_url(music1.getListenUrl());
                    music.setSinger_name(music1.getSingerName());
                    music.setId(music1.getMusicId());
                    music.setAlbum_intro(albumMusicResult.getIntro());
                    musicInfos.add(music);
                }
                if (callback != null) {
                    callback.callback(position, musicInfos);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                if (callback != null) {
                    // Only the first failure string is handed on, and the requestType received as
                    // position comes back unchanged.
                    callback.fail(position, s);
                }
            }

            @Override
            public void onFinish() {
                BHLog.i(TAG, "onFinish");
            }
        });
    }
}
