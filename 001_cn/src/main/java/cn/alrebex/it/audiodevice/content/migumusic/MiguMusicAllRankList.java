/*
 * Loads music sheets through HttpClientManager.findMusicSheet, keeps those whose title contains
 * "Banner", and reports them to the callback as AlbumInfo objects holding the sheet id, title,
 * description and image URL. A failed query reports the first failure string through
 * callback.fail. The other two overloads defer to AbstractAudioData.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.MusicSheetInfo;
import com.rich.czlylibary.bean.QueryMusicSheetInfo;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MiguMusicAllRankList extends AbstractAudioData {

    private String TAG = MiguMusicAllRankList.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {

        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, final IAudioData.IAudioDataCallback callback) {
        // Fixed sheet type passed to findMusicSheet on every call.
        final int rank_type = 2;
        BHLog.i(TAG, "findMusicSheet begin!");
        HttpClientManager.findMusicSheet(rank_type, new ResultCallback<QueryMusicSheetInfo>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "findMusicSheet onStart");
            }

            @Override
            public void onSuccess(QueryMusicSheetInfo queryMusicSheetInfo) {
                BHLog.i(TAG, "findMusicSheet onSuccess!！" + " queryMusicSheetInfo=" + queryMusicSheetInfo);
                String musicSheetTitle;
                ArrayList<MusicSheetInfo> musicSheetInfo = null;
                musicSheetInfo = queryMusicSheetInfo.getMusicSheetInfos();
                // The result list is created before the null check, so a response without sheets
                // still reaches callback.callback, carrying an empty list.
                List<AlbumInfo> mAlbumInfoList = new ArrayList<>();
                if (musicSheetInfo != null) {
                    for (MusicSheetInfo music1 : musicSheetInfo) {
                        musicSheetTitle = music1.getTitle();
                        // Null or empty titles are skipped before contains is called. The match is
                        // case-sensitive, so "Top Banner" is kept and "top banner" is not.
                        if (!TextUtils.isEmpty(musicSheetTitle)) {
                            if (musicSheetTitle.contains("Banner")) {
                                AlbumInfo mAlbumInfo = new AlbumInfo();
                                mAlbumInfo.setAlbum_id(music1.getMusicSheetId());
                                mAlbumInfo.setAlbum_name(music1.getTitle());
                                mAlbumInfo.setIntro(music1.getDescription());
                                mAlbumInfo.setAlbum_pic(music1.getImgUrl());
                                // Kept sheets stay in response order, and the list is empty when
                                // no title matches.
                                mAlbumInfoList.add(mAlbumInfo);
                            }
                        }
                    }
                }

                if (callback != null) {
                    callback.callback(requestType, mAlbumInfoList);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "findMusicSheet onFailed s and s1 are: " + s + ", " + s1);
                if (callback != null) {
                    // Only the first failure string reaches the callback, although both are logged
                    // above.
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
