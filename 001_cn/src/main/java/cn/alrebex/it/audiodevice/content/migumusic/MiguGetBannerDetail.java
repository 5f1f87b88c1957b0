/*
 * Fetches one page of a song sheet from the music SDK and returns its tracks as local MusicInfo
 * objects. initData reads the sheet id and paging strings from mMap and starts
 * findSongByMusicSheetId. On success the result goes to getMusicInfoMusicSheetId, which converts
 * the tracks and delivers the list; on failure the SDK's first error string goes to callback.fail.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查询咪咕音乐歌单详情，并封装成MusicInfo的形式返回给外部
 */
public class MiguGetBannerDetail<T> extends AbstractAudioData {
    private String TAG = MiguGetBannerDetail.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {
        // All three values are read as Strings and passed through unchanged to the SDK; a value of
        // another type throws ClassCastException.
        String pageIndex = (String) mMap.get("pageIndex");
        String pageGetSrcNum = (String) mMap.get("pageGetSrcNum");
        String ablumId = (String) mMap.get("ablumId");

        HttpClientManager.findSongByMusicSheetId(ablumId, pageIndex, pageGetSrcNum, new ResultCallback<QuerySheetMusicInfo>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "findSongByMusicSheetId onStart");
            }

            @Override
            public void onSuccess(QuerySheetMusicInfo querySheetMusicInfo) {
                getMusicInfoMusicSheetId(requestType, callback, querySheetMusicInfo);
            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "findSongByMusicSheetId onFailed is:" + s + s1);
                if (null != callback) {
                    callback.fail(requestType, s);
                }
            }

            @Override
            public void onFinish() {
                BHLog.i(TAG, "findSongByMusicSheetId onFinish");
            }
        });
    }

    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }

    /**
     * Builds the result list, skipping null entries and entries without a name. A sheet with no
     * tracks still reaches the callback, with an empty list.
     */
    private void getMusicInfoMusicSheetId(int what, IAudioData.IAudioDataCallback callback, QuerySheetMusicInfo sheetMusicInfo) {
        ArrayList<MusicInfo> musicInfos = sheetMusicInfo.getMusicInfos();
        List<cn.alrebex.it.audiodevice.utils.bean.MusicInfo> mMusicInfoList = new ArrayList<>();
        if (musicInfos != null) {
            for (MusicInfo musicInfo : musicInfos) {
                if (musicInfo != null && musicInfo.getMusicName() != null) {
                    cn.alrebex.it.audiodevice.utils.bean.MusicInfo audioContent = new cn.alrebex.it.audiodevice.utils.bean.MusicInfo();
                    audioContent.setId(musicInfo.getMusicId());
                    audioContent.setMusicName(musicInfo.getMusicName());
                    audioContent.setAlbum_id(musicInfo.getAlbumsId());
                    // Every kept track is tagged with the type name "migu" and keeps its album id,
                    // picture and listen URL.
                    audioContent.setMusic_type_name("migu");
                    audioContent.setSinger_name(musicInfo.getSingerName());
                    //设置歌曲图片地址
                    audioContent.setMusicPicUrl(musicInfo.getPicUrl());

                    //设置播放地址
                    audioContent.setMusic_url(musicInfo.getListenUrl());
                    mMusicInfoList.add(audioContent);
                }
            }
        }

        if (callback != null) {
            callback.callback(what, mMusicInfoList);
        }
    }

}
