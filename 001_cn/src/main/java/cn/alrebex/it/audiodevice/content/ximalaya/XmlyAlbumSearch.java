/*
 * Runs a keyword album search through the SDK's CommonRequest and turns each returned Album into
 * an AlbumInfo for the caller. The query text and page number come from the base class's mMap
 * under "searchName" and "pageIndex". If mMap is null, no request is sent and the callback is
 * never invoked. Results are collected in the shared albumInfos list and passed to
 * callback.callback, then the same list is cleared as soon as that call returns. A receiver that
 * needs the items later must therefore copy them during the call.
 */
package cn.alrebex.it.audiodevice.content.ximalaya;

import android.support.annotation.Nullable;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.logger.BHLog;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmlyAlbumSearch extends AbstractAudioData {

    private String TAG = "XmlyAlbumSearch";

    /**
     * Buffer owned by this instance and reused by every request on it. It is filled in onSuccess
     * and emptied only after a non-null callback has received it.
     */
    List<AlbumInfo> albumInfos = new ArrayList<>();

    /**
     * Synchronous form. It adds nothing here and returns whatever the base class returns.
     */
    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {

        if (mMap != null) {

            String searchName = (String) mMap.get("searchName");
            final String searchType = (String) mMap.get("searchType");
            final String pageNo = (String) mMap.get("pageIndex");
            String pageGetSrcNum = (String) mMap.get("pageGetSrcNum");

            // Uses the SDK's parameter names, "q" and "page". Values are passed exactly as stored
            // in mMap, so a missing key sends a null value.
            Map<String,String> map = new HashMap<String,String>();

            map.put("q", searchName);
            map.put("page", pageNo);

            // Results arrive only through the IDataCallBack below; initData itself returns nothing
            // to the caller.
            CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {

                @Override
                public void onSuccess(@Nullable SearchAlbumList searchAlbumList) {

                    // A null response or a null album list counts as empty, so the callback still
                    // fires, with no items.
                    List<Album> albumNews = searchAlbumList != null && searchAlbumList.getAlbums() != null
                            ? searchAlbumList.getAlbums() : new ArrayList<Album>();
                    BHLog.i(TAG, "searchAlbumList");

                    for (Album albumNew : albumNews) {

                        AlbumInfo albumInfo = new AlbumInfo();
                        albumInfo.setAlbum_name(albumNew.getAlbumTitle());
                        albumInfo.setAlbum_pic(albumNew.getCoverUrlLarge());
                        albumInfo.setIntro(albumNew.getAlbumIntro());
                        albumInfo.setSinger_name(albumNew.getSpeakerTitle());
                        // The numeric id is stored as its decimal string, so 12345L becomes
                        // "12345".
                        albumInfo.setAlbum_id(Long.toString(albumNew.getId()));
                        // This replaces the speaker title set two lines above, so the stored
                        // singer name is the announcer's nickname.
                        albumInfo.setSinger_name(albumNew.getAnnouncer().getNickname());

                        // Every item on the page gets the same total, the search's overall count
                        // capped at 500. A count of 1200 stores 500; a count of 37 stores 37.
                        int count = searchAlbumList.getTotalCount();
                        albumInfo.setTotal(Math.min(500, count));
                        albumInfos.add(albumInfo);
                    }

                    if (callback != null) {
                        callback.callback(requestType, albumInfos);
                        // Runs only when a callback exists, so results stay in the buffer when
                        // callback is null.
                        albumInfos.clear();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    BHLog.i(TAG, "onError i and s are: " + i + ", " + s);
                    if (callback != null) {
                        // Only the numeric error code reaches the caller; the message s is logged
                        // and dropped.
                        callback.fail(requestType, i);
                    }
                }
            });
        }
    }
}
