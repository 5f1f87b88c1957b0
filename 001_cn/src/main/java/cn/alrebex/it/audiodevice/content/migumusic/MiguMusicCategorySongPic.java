/*
 * Builds one MusicInfo entry per song-library category. It reads the category list from the
 * inherited mMap and asks the Migu SDK for songs under each category id, so that a song picture
 * can stand in for the category image. initData starts one request per category. Each request's
 * callbacks bump the start and finish counters and append to the shared musicInfos list. When the
 * finish count catches up with the start count, a copy of the list goes to the callback. The
 * counters live on the instance and are never reset, so they keep counting across runs.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.MusicTypeSongLibraryCategory;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.QueryTagMusicInfo;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MiguMusicCategorySongPic extends AbstractAudioData {
    private static final String TAG = MiguMusicCategorySongPic.class.getSimpleName();

    /**
     * Incremented in every request's onStart (this one) and onFinish (the next); only their
     * equality is tested, never their absolute values.
     */
    private int reqStartCounter = 0;
    private int reqFinishCounter = 0;
    /**
     * Collects entries in the order their onSuccess calls run; a failed request adds nothing, so
     * the delivered list can be shorter than the category list.
     */
    final List<MusicInfo> musicInfos = new ArrayList<>();

    /**
     * Overrides only to delegate to AbstractAudioData; the loading logic lives in the callback
     * form below.
     */
    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, IAudioData.IAudioDataCallback callback) {

        // Integer.valueOf throws NumberFormatException when the entry is missing or not a decimal
        // string, which ends the call before any request is made.
        int pageIndex = Integer.valueOf((String) mMap.get("pageIndex"));
        int pageGetSrcNum = Integer.valueOf((String) mMap.get("pageGetSrcNum"));
        String srcCategorId = (String) mMap.get("srcCategorId");
        List<MusicTypeSongLibraryCategory.category_lists> srcCategoryList = (List<MusicTypeSongLibraryCategory.category_lists>) mMap.get("srcCategoryList");
        // An empty category list starts no request, so the callback is never called for that run.
        int countSize = srcCategoryList.size();

        BHLog.i(TAG, "findSongPageByTagId begin -->");
        // One picture request per category; the callback fires once all requests have finished
        for (MusicTypeSongLibraryCategory.category_lists singleItem : srcCategoryList) {
            getPicUrl(requestType, singleItem.getCategory_id(), callback, requestType, countSize, singleItem);
        }

    }


    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);

    }

    private void getPicUrl(int requestType, int category_id, IAudioData.IAudioDataCallback callback, int srcCategoryList, int countSize, final MusicTypeSongLibraryCategory.category_lists singleItem) {

        // From the response only the songs' picture URLs are used; the name, id and fallback image
        // all come from singleItem.
        HttpClientManager.findSongPageByTagId(0, 10, category_id, new ResultCallback<QueryTagMusicInfo>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "findSongPageByTagId onStart");
                reqStartCounter++;
            }

            @Override
            public void onSuccess(QueryTagMusicInfo queryTagMusicInfo) {
                BHLog.i(TAG, "findSongPageByTagId onSuccess");

                MusicInfo audioContent = new MusicInfo();
                audioContent.setMusicName(singleItem.getCategory_name());
                audioContent.setAlbum_name(singleItem.getCategory_name());
                audioContent.setCategory_name(singleItem.getCategory_name());
                audioContent.setMusicPicUrl(singleItem.getCategory_imgurl());
                audioContent.setCategory_id(String.valueOf(singleItem.getCategory_id()));
                audioContent.setMusicSrcType(11);
                List<com.rich.czlylibary.bean.MusicInfo> musicInfos = queryTagMusicInfo.getMusicInfos();
                if (musicInfos != null) {
                    // Use the first song picture available in place of the category image
                    for (com.rich.czlylibary.bean.MusicInfo musicInfo : musicInfos) {
                        String musicInfoPicUrl = musicInfo.getPicUrl();
                        if (musicInfoPicUrl != null) {
                            // The loop stops at the first song with a non-null picture URL; if no
                            // song has one, the category image set above stays in place.
                            audioContent.setMusicPicUrl(musicInfoPicUrl);
                            break;
                        }
                    }
                }
                MiguMusicCategorySongPic.this.musicInfos.add(audioContent);
            }

            @Override
            public void onFailed(String s, String s1) {
                // Only logged, so this category gets no entry in the delivered list.
                BHLog.i(TAG, "findSongPageByTagId onFailed are: " + s + " , " + s1);
            }

            @Override
            public void onFinish() {
                reqFinishCounter++;
                // Counts run across calls: after an earlier run of three categories left both
                // counters at 3, a new run of two categories brings both to 5 on its last
                // onFinish, and only then is the batch delivered.
                if (reqStartCounter == reqFinishCounter) {
                    BHLog.i(TAG, "findSongPageByTagId end<---- !!! reqStartCounter and reqFinishCounter are: " + reqStartCounter + " , " + reqFinishCounter);
                    if (callback != null) {
                        callback.callback(requestType, new ArrayList<MusicInfo>(musicInfos));
                        // The callback receives a copy of the list, so clearing it here leaves
                        // the caller's data intact. With a null callback the list is not
                        // cleared and entries carry into the next run.
                        musicInfos.clear();
                    }
                }
            }
        });
    }
}
