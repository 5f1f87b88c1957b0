/*
 * Searches songs by keyword through HttpClientManager.searchTagMusicByKey, using the "ablumName"
 * value from mMap as the key and paging strings from the same map. Each SongNew result becomes a
 * MusicInfo built from the first singer with a name, the first full song with an id and the first
 * album with an id, and each entry is tagged with the "srcCategoryName" value. The finished list
 * goes to callback.callback, while a null result array or a failed request goes to callback.fail.
 * The map overload defers to AbstractAudioData.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;

import com.rich.czlylibary.bean.AlbumNew;
import com.rich.czlylibary.bean.SearchTagSongNewResult;
import com.rich.czlylibary.bean.SingerNew;
import com.rich.czlylibary.bean.SongNew;
import com.rich.czlylibary.bean.ToneNew;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MiguMusicCategoryDetail<T> extends AbstractAudioData {

    private static final String TAG = MiguMusicCategoryDetail.class.getSimpleName();

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, final IAudioData.IAudioDataCallback callback) {
        // getCategorySongList reads mMap with no null check, so mMap must be set before this
        // overload is called; a null mMap throws NullPointerException.
        getCategorySongList(requestType, callback);
    }

    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }

    /**
     * 获取分类下的歌单列表，使用咪咕接口根据关键字搜索获取列表
     * @param requestType 请求内容类型
     * @param callback 回调函数
     **/
    private void getCategorySongList(final int requestType, final IAudioData.IAudioDataCallback callback) {
        // Fixed values passed as the final two arguments of searchTagMusicByKey.
        int key_search_id = 1;
        // Both paging values must be decimal strings, because Integer.valueOf throws
        // NumberFormatException for null or non-numeric text.
        String pageIndex = (String) mMap.get("pageIndex");
        String pageGetSrcNum = (String) mMap.get("pageGetSrcNum");
        String album_name = (String) mMap.get("ablumName");
        // Declared final so the anonymous callback can read it. Every MusicInfo built below gets
        // this value as its category name.
        final String srcCategoryName = (String) mMap.get("srcCategoryName");
        int search_type = 0;
        HttpClientManager.searchTagMusicByKey(album_name, Integer.valueOf(pageIndex), Integer.valueOf(pageGetSrcNum), search_type, key_search_id, new ResultCallback<SearchTagSongNewResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(SearchTagSongNewResult searchTagSongNewResult) {

                SongNew[] songNews;

                // A null result array fails the request with "audioDetailNull" and builds nothing.
                if (searchTagSongNewResult.getSearchTag().getData().getResult() == null) {
                    if (callback != null) {
                        callback.fail(requestType, "audioDetailNull");
                    }
                } else {
                    songNews = searchTagSongNewResult.getSearchTag().getData().getResult();
                    if (songNews != null) {
                        List<SongNew> songArray = Arrays.asList(songNews);
                        if (songArray != null) {
                            List<MusicInfo> mMusicInfoList = new ArrayList<>();
                            for (SongNew s : songArray) {
                                MusicInfo musicInfo = new MusicInfo();
                                musicInfo.setMusicSrcType(11);//来源于咪咕音乐
                                musicInfo.setCategory_name(srcCategoryName);
                                musicInfo.setMusicName(s.getName());
                                // Only the first singer with a non-null name is used. If no singer
                                // has one, the singer name is left unset.
                                if (s.getSingers() != null) {
                                    List<SingerNew> SingerArray = Arrays.asList(s.getSingers());
                                    for (SingerNew s1 : SingerArray) {
                                        if (s1.getName() != null) {
                                            musicInfo.setSinger_name(s1.getName());
                                            break;
                                        }
                                    }
                                }

                                if (s.getFullSongs() != null) {
                                    List<ToneNew> ToneArray = Arrays.asList(s.getFullSongs());
                                    for (ToneNew t : ToneArray) {
                                        if (t.getId() != null) {
                                            musicInfo.setId(t.getCopyrightId());
                                            musicInfo.setCopyRightId(t.getCopyrightId());
                                            break;
                                        }
                                    }
                                }
                                // The first album with a non-null id supplies the album id, name
                                // and picture URL, plus the value from getDalbumID.
                                if (s.getAlbums() != null) {
                                    List<AlbumNew> AlbumArray = Arrays.asList(s.getAlbums());
                                    for (AlbumNew a : AlbumArray) {
                                        if (a.getId() != null) {
                                            musicInfo.setAlbum_id(a.getId());
                                            musicInfo.setAlbum_name(a.getName());//设置专辑名称
                                            musicInfo.setMusicPicUrl(a.getAlbumPic());
                                            musicInfo.setAlbum_detail(a.getDalbumID());
                                            break;
                                        }
                                    }
                                }
                                // Every song is added, even when none of the three loops found a
                                // value, so an entry may lack singer, id or album fields.
                                mMusicInfoList.add(musicInfo);
                            }

                            if (callback != null) {
                                // The list keeps the order of the result array.
                                callback.callback(requestType, mMusicInfoList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                if (callback != null) {
                    // Only the first failure string is passed on.
                    callback.fail(requestType, s);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
