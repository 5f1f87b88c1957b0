/*
 * Searches albums by keyword through HttpClientManager and turns each returned AlbumNew into an
 * AlbumInfo. The two-argument initData reads the keyword and paging values from the inherited
 * mMap, then searchAlbumByKey sends the request; the reply arrives later in the anonymous
 * ResultCallback. onSuccess fills the shared albumInfos list, passes a copy to the caller's
 * callback and then empties the list, while onFailed reports the SDK's two error strings joined
 * together.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.AlbumNew;
import com.rich.czlylibary.bean.SearchAlbumsNewResult;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MiguMusicSearchAlbum extends AbstractAudioData {

    private static final String TAG = MiguMusicSearchAlbum.class.getSimpleName();
    /**
     * Shared across requests. It is filled in onSuccess, handed to the callback as a copy, then
     * cleared right after.
     */
    List<AlbumInfo> albumInfos;

    /**
     * The list is created once here, and every search reuses it.
     */
    public MiguMusicSearchAlbum()
    {
        albumInfos = new ArrayList<>();
    }

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, IAudioData.IAudioDataCallback iAudioDataCallback) {
        // Without a parameter map nothing is requested and the callback is not called. pageIndex
        // and pageGetSrcNum must hold decimal strings: a missing or non-numeric value makes
        // Integer.valueOf throw NumberFormatException before any request starts.
        if(mMap!=null) {
            String keyWord = (String) mMap.get("searchName");
            String searchType = (String) mMap.get("searchType");
            String pageNo = (String) mMap.get("pageIndex");
            String pageSize = (String) mMap.get("pageGetSrcNum");
            // The last two arguments are fixed at search type 0 and isExp 1. For example,
            // pageIndex "2" with pageGetSrcNum "10" asks for the second page of ten albums.
            searchAlbumByKey(requestType,iAudioDataCallback,keyWord,Integer.valueOf(pageNo),Integer.valueOf(pageSize),0,1);


        }

    }

    @Override
    public void initData(int requestType, Map<String, Object> map, IAudioData.IAudioDataCallback iAudioDataCallback) {
        super.initData(requestType, map, iAudioDataCallback);
    }

    /**
     * The parameters are final because the anonymous callback reads requestType and
     * iAudioDataCallback after this method has returned.
     */
    private void searchAlbumByKey(final int requestType,final IAudioData.IAudioDataCallback iAudioDataCallback, String keyword, int pageNo, int pageSize, int search_type, int isExp)
    {
        HttpClientManager.searchAlbumByKey(keyword, pageNo, pageSize,search_type,isExp, new ResultCallback<SearchAlbumsNewResult>() {
            @Override
            public void onStart() {
                BHLog.i(TAG,"searchAlbumByKey onStart!");
            }

            @Override
            public void onSuccess(SearchAlbumsNewResult searchAlbumsNewResult) {
                BHLog.i(TAG,"searchAlbumByKey onSuccess!");
                int albums_count = 0;

                AlbumNew[] albums = null;
                // Each level of the reply is checked for null. If any level is missing, albums
                // stays null and control skips straight to the final callback with whatever
                // albumInfos holds.
                if(searchAlbumsNewResult != null && searchAlbumsNewResult.getSearchAlbum()!= null && searchAlbumsNewResult.getSearchAlbum().getData()!=null)
                {
                    albums = searchAlbumsNewResult.getSearchAlbum().getData().getResult();
                    // getTotal is the count for the whole search, not the length of this page.
                    // With 37 matches and pages of 10, every AlbumInfo built below carries 37.
                    albums_count = searchAlbumsNewResult.getSearchAlbum().getData().getTotal();
                }
                if(albums!=null)
                {

                    List<AlbumNew> albumList = Arrays.asList(albums);
                    // An empty page gets its own callback and clear and then returns, so the final
                    // block below does not run for it.
                    if(albumList.size() == 0)
                    {
                        if(iAudioDataCallback != null)
                        {
                            iAudioDataCallback.callback(requestType,new ArrayList<AlbumInfo>(albumInfos));
                            albumInfos.clear();
                        }
                        return;
                    }
                    for(AlbumNew album:albumList)
                    {
                        String signerName = null;
                        // Only the first singer is kept, and an album with no singers gets a null
                        // singer name.
                        if(album.getSingers() != null && album.getSingers().length > 0)
                        {
                            signerName = album.getSingers()[0].getName();
                        }
                        AlbumInfo albumInfo = new AlbumInfo();
                        albumInfo.setAlbum_name(album.getName());
                        albumInfo.setAlbum_pic(album.getAlbumPic());
                        albumInfo.setSinger_name(signerName);
                        albumInfo.setAlbum_id(album.getId());
                        albumInfo.setPublic_time(album.getPublishDate());
                        albumInfo.setTotal(albums_count);
                        albumInfos.add(albumInfo);
                    }



                }
                if(iAudioDataCallback != null)
                {
                    // A copy is passed so that the clear on the next line does not empty the list
                    // the caller received.
                    iAudioDataCallback.callback(requestType,new ArrayList<AlbumInfo>(albumInfos));
                    albumInfos.clear();
                }

            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG,"searchAlbumByKey onFailed s and s1 is:" + s + s1);
                if(iAudioDataCallback!=null)
                {
                    // The two strings are joined with no separator, so "E01" and "timeout" become
                    // "E01timeout".
                    iAudioDataCallback.fail(requestType,s + s1);
                }
            }

            @Override
            public void onFinish() {
                BHLog.i(TAG,"searchAlbumByKey onFinish!");
            }
        });
    }
}
