/*
 * Fetches one page of albums for a category and tag through CommonRequest.getAlbumList and maps
 * each Album to an AlbumInfo for callback.callback. Parameters come from mMap: "srcCategorId",
 * "srcCategoryName" and "pageIndex", plus an optional page size under "pageGetSrcNum".
 * "calc_dimension" is always "1", even when mMap is null. Each response builds a fresh list.
 * Errors reach callback.fail with the SDK's message string.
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
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XmlyGetAlbumList<T> extends AbstractAudioData {

    private String TAG = XmlyGetAlbumList.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {

        Map<String,String> map = new HashMap<String,String>();

        if (mMap != null) {

            map.put("category_id", (String) mMap.get("srcCategorId"));
            map.put("tag_name", (String) mMap.get("srcCategoryName"));

            // "count" is sent only when "pageGetSrcNum" is present; otherwise the request carries
            // no count parameter.
            if (mMap.get("pageGetSrcNum") != null) {
                map.put("count", (String) mMap.get("pageGetSrcNum"));
            }

            // The constant comes first, so a null pageIndex sends a null page instead of throwing.
            // "0" becomes "1", and "2" stays "2".
            if ("0".equals((String) mMap.get("pageIndex"))) {
                map.put("page", "1");
            } else {
                map.put("page", (String) mMap.get("pageIndex"));
            }
        }

        // Added outside the mMap check, so even a request with no other parameters carries it.
        map.put("calc_dimension", "1");

        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {

            @Override
            public void onSuccess(@Nullable AlbumList albumList) {

                List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
                // albumList is read without a null check; only its album list is guarded below.
                List<Album> albums = albumList.getAlbums();

                // A null album list leaves the result empty, and the callback still fires.
                if (albums != null) {

                    for (Album album : albums) {
                        AlbumInfo albumInfo = new AlbumInfo();
                        albumInfo.setAlbum_name(album.getAlbumTitle());
                        albumInfo.setAlbum_pic(album.getCoverUrlLarge());
                        albumInfo.setAlbum_id(Long.toString(album.getId()));
                        albumInfo.setIntro(album.getAlbumIntro());
                        // The singer name is taken from the album's speaker content.
                        albumInfo.setSinger_name(album.getSpeakerContent());
                        albumInfos.add(albumInfo);
                    }
                }
                if (callback != null) {
                    callback.callback(requestType, albumInfos);
                }
            }

            @Override
            public void onError(int i, String s) {
                BHLog.i(TAG, "getAlbumList onError albumList is: " + i + ", " + s);
                if (callback != null) {
                    // Passes the message string, not the numeric code i.
                    callback.fail(requestType, s);
                }
            }
        });
    }

    /**
     * Map-taking form; this class adds nothing to it.
     */
    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }

    private void getAlbumInfo() {

    }

}
