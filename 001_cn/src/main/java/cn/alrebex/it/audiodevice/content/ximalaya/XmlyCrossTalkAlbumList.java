/*
 * Fetches one page of albums for a category and tag through CommonRequest.getAlbumList and maps
 * each Album to an AlbumInfo. The category id, tag name and page come from mMap under
 * "srcCategorId", "srcCategoryName" and "pageIndex". The parameter "calc_dimension" is always sent
 * as "1". Each response builds a fresh list, which is passed to callback.callback. Errors reach
 * callback.fail with the SDK's message string.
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

public class XmlyCrossTalkAlbumList<T> extends AbstractAudioData {

    private String TAG = XmlyCrossTalkAlbumList.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(final int requestType, final IAudioData.IAudioDataCallback callback) {

        // The map is created even when mMap is null. In that case the request carries only
        // calc_dimension.
        Map<String,String> map = new HashMap<String,String>();

        if (mMap != null) {

            map.put("category_id", (String) mMap.get("srcCategorId"));
            map.put("tag_name", (String) mMap.get("srcCategoryName"));

            // The constant comes first, so a null pageIndex does not throw; it falls to the else
            // branch and sends a null page. "0" is sent as "1", and "3" is sent as "3".
            if ("0".equals((String) mMap.get("pageIndex"))) {
                map.put("page", "1");
            } else {
                map.put("page", (String) mMap.get("pageIndex"));
            }
        }

        // Added after the mMap values and outside the null check, so every request carries it.
        map.put("calc_dimension", "1");


        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {

            @Override
            public void onSuccess(@Nullable AlbumList albumList) {

                // A new list is created per response, so a later page never alters a list already
                // handed out.
                List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();

                List<Album> albums = albumList.getAlbums();

                // When the album list is null the loop is skipped and the callback still receives
                // an empty list.
                if (albums != null) {

                    for (Album album : albumList.getAlbums()) {
                        BHLog.i(TAG, "album name is: " + album.getAlbumTitle());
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
                    // Passes the message string; the search classes pass the numeric code instead.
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
