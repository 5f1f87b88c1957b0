/*
 * Runs a Migu keyword search chosen by the string parameters in mMap and converts song hits into
 * MusicInfo items for the callback. initData parses searchType, pageIndex and pageGetSrcNum as
 * integers and dispatches: 1 searches songs, 2 singers, 3 albums, and anything else runs the
 * combined search. Only the song and combined searches deliver results; the singer and album
 * handlers just log each event. The combined search keeps only hits whose name or singer shares at
 * least one character with the stored searchName, as checked by transform2HighLightForCh.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import android.text.SpannableString;
import android.text.TextUtils;

import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.SearchAlbumsNewResult;
import com.rich.czlylibary.bean.SearchAllNewResult;
import com.rich.czlylibary.bean.SearchSingerNewResult;
import com.rich.czlylibary.bean.SearchSongNewResult;
import com.rich.czlylibary.bean.SongNew;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MiguMusicSearch extends AbstractAudioData {

    private static final String TAG = MiguMusicSearch.class.getSimpleName();
    private int reqStartCounter = 0;
    private int reqFinishCounter = 0;
    /**
     * Each initData call sets this field, and the combined search's asynchronous success handler
     * reads it later. It therefore holds the keyword of the latest call on this instance at the
     * time the response arrives.
     */
    private String searchName = " ";

    @Override
    public <T> List<T> initData(int requestType) {
        return super.initData(requestType);
    }

    @Override
    public void initData(int requestType, IAudioData.IAudioDataCallback callback) {
        if (mMap != null) {
            searchName = (String) mMap.get("searchName");
            String searchType = (String) mMap.get("searchType");
            String pageIndex = (String) mMap.get("pageIndex");
            String pageGetSrcNum = (String) mMap.get("pageGetSrcNum");
            // All four map values are strings and must hold decimal integers, since a missing or
            // non-numeric value makes Integer.valueOf throw before any request is sent. The
            // numeric literals after the page values are passed straight to the SDK.
            switch (Integer.valueOf(searchType)) {
                case 1:
                    searchMusicByKey(requestType, callback, searchName, Integer.valueOf(pageIndex), Integer.valueOf(pageGetSrcNum), 2, 0, 1);
                    break;
                case 2:
                    searchSingerByKey(requestType, callback, searchName, Integer.valueOf(pageIndex), Integer.valueOf(pageGetSrcNum), 0, 1);
                    break;
                case 3:
                    searchAlbumByKey(requestType, callback, searchName, Integer.valueOf(pageIndex), Integer.valueOf(pageGetSrcNum), 0, 1);
                    break;
                default:
                    searchAllByKey(requestType, callback, searchName, Integer.valueOf(pageIndex), Integer.valueOf(pageGetSrcNum), 2, 1);
                    break;
            }
        }
    }

    @Override
    public void initData(int requestType, Map<String, Object> maps, IAudioData.IAudioDataCallback callback) {
        super.initData(requestType, maps, callback);
    }

    /**
     * The first parameter is the request type from initData, named position here and echoed back
     * in callback and fail.
     */
    private void searchMusicByKey(final int position, final IAudioData.IAudioDataCallback callback, String keyword, int pageIndex, int pageSize,
            int searchType, int issemantic, int isCorrect) {
        HttpClientManager.searchMusicByKey(keyword, pageIndex, pageSize, searchType, issemantic, isCorrect, new ResultCallback<SearchSongNewResult>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "searchMusicByKey onStart!");
            }

            @Override
            public void onSuccess(SearchSongNewResult searchSongNewResult) {
                BHLog.i(TAG, "searchMusicByKey onSuccess!");
                List<MusicInfo> mMusicInfoList = new ArrayList<>();
                SongNew[] songNews = null;
                // If any level of the response is missing, songNews stays null and the callback
                // still runs, with an empty list.
                if (searchSongNewResult != null
                        && searchSongNewResult.getSearchSong() != null
                        && searchSongNewResult.getSearchSong().getData() != null) {
                    songNews = searchSongNewResult.getSearchSong().getData().getResult();
                }

                if (songNews != null) {
                    List<SongNew> songNews1 = Arrays.asList(songNews);
                    for (SongNew songNew1 :
                            songNews1) {
                        MusicInfo musicInfo = new MusicInfo();
                        if (songNew1.getFullSongs().length > 0) {
                            musicInfo.setId(songNew1.getFullSongs()[0].getCopyrightId());
                        }
                        if (songNew1.getAlbums().length > 0) {
                            musicInfo.setAlbum_id(songNew1.getAlbums()[0].getId());
                            musicInfo.setAlbum_name(songNew1.getAlbums()[0].getName());
                        }
                        musicInfo.setMusicName(songNew1.getName());
                        musicInfo.setMusicSrcType(11);
                        musicInfo.setMusic_url(songNew1.getSuggestPlayUrl());
                        // Every item carries the hit total reported by the response, repeated on
                        // each item.
                        musicInfo.setTotal(searchSongNewResult.getSearchSong().getData().getTotal());
                        if (songNew1.getSingers().length > 0) {
                            musicInfo.setSinger_name(songNew1.getSingers()[0].getName());
                        }
                        mMusicInfoList.add(musicInfo);
                    }
                }

                if (callback != null) {
                    callback.callback(position, mMusicInfoList);
                    mMusicInfoList = null;
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "searchMusicByKey onFailed s and s1 is:" + s + s1);
                if (callback != null) {
                    // Both failure strings are joined with no separator, so "A1" and "msg" arrive
                    // as "A1msg".
                    callback.fail(position, s + s1);
                }
            }

            @Override
            public void onFinish() {
                BHLog.i(TAG, "searchMusicByKey onFinish!");

            }
        });
    }

    private void searchAlbumByKey(final int position, final IAudioData.IAudioDataCallback callback, String keyWord, int pageIndex, int pageSize, int issemantic, int isCorrect) {
        // Results are only logged and neither success nor failure reaches the callback, so
        // searchType 3 gets no reply.
        HttpClientManager.searchAlbumByKey(keyWord, pageIndex, pageSize, issemantic, isCorrect, new ResultCallback<SearchAlbumsNewResult>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "searchAlbumByKey onStart!");
            }

            @Override
            public void onSuccess(SearchAlbumsNewResult albumsNewResult) {
                BHLog.i(TAG, "searchAlbumByKey onSuccess!");

            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "searchAlbumByKey onFailed s and s1 is:" + s + s1);

            }

            @Override
            public void onFinish() {
                BHLog.i(TAG, "searchAlbumByKey onFinish!");

            }

        });
    }

    private void searchSingerByKey(final int position, final IAudioData.IAudioDataCallback callback, String keyWord, int pageIndex, int pageSize, int issemantic, int isCorrect) {
        // As in the album search, events are only logged and the callback is never invoked for
        // searchType 2.
        HttpClientManager.searchSingerByKey(keyWord, pageIndex, pageSize, issemantic, isCorrect, new ResultCallback<SearchSingerNewResult>() {
            @Override
            public void onStart() {
                BHLog.i(TAG, "searchSingerByKey onStart!");
            }

            @Override
            public void onSuccess(SearchSingerNewResult singerNewResult) {
                BHLog.i(TAG, "searchSingerByKey onSuccess!");

            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "searchSingerByKey onFailed s and s1 is:" + s + s1);

            }

            @Override
            public void onFinish() {
                BHLog.i(TAG, "searchSingerByKey onFinish!");

            }
        });
    }

    private void searchAllByKey(final int position, final IAudioData.IAudioDataCallback callback, String keyWord, int pageIndex, int pageSize, int searchType, int isCorrect) {
        BHLog.i(TAG, "------------searchAllByKey-------------!");
        // An empty or null keyword sends no request, and no reply reaches the callback.
        if (!TextUtils.isEmpty(keyWord)) {
            HttpClientManager.searchAllByKey(keyWord, pageIndex, pageSize, searchType, isCorrect, new ResultCallback<SearchAllNewResult>() {
                @Override
                public void onStart() {
                    BHLog.i(TAG, "searchAllByKey onStart!");
                }

                @Override
                public void onSuccess(SearchAllNewResult Result) {
                    BHLog.i(TAG, "searchAllByKey onSuccess!");
                    // Without search-all data or a song section the method returns without invoking the callback.
                    if (Result == null || Result.getSearchAll() == null || Result.getSearchAll().getData() == null) {
                        return;
                    }
                    Result.getSearchAll().getData().getAlbumResult();
                    List<SongNew> songNews1 = null;
                    if (Result.getSearchAll().getData().getSongResult() == null
                            || Result.getSearchAll().getData().getSongResult().getData() == null) {
                        return;
                    }
                    // A null result array leaves songNews1 null, and an empty list is delivered.
                    SongNew[] songResult = Result.getSearchAll().getData().getSongResult().getData().getResult();
                    if (songResult != null) {
                        songNews1 = Arrays.asList(songResult);
                    }
                    List<MusicInfo> mMusicSearchInfoList = new ArrayList<>();
                    if (songNews1 != null) {
                        for (SongNew songNew : songNews1
                                ) {
                            MusicInfo musicInfo = new MusicInfo();
                            if (songNew.getFullSongs().length > 0) {
                                musicInfo.setId(songNew.getFullSongs()[0].getId());
                            }
                            musicInfo.setMusicName(songNew.getName());
                            musicInfo.setMusicSrcType(11);
                            musicInfo.setMusic_url(songNew.getSuggestPlayUrl());
                            if (songNew.getSingers().length > 0) {
                                musicInfo.setSinger_name(songNew.getSingers()[0].getName());
                            }
                            // The filter compares against the field searchName, not the keyword
                            // argument. Both come from the same initData call unless another call
                            // has changed the field in the meantime.
                            if (transform2HighLightForCh(musicInfo.getMusicName(), searchName) || transform2HighLightForCh(musicInfo.getSinger_name(), searchName)) {
                                mMusicSearchInfoList.add(musicInfo);
                            }
                        }
                    }


                    if (callback != null) {
                        callback.callback(position, mMusicSearchInfoList);
                        mMusicSearchInfoList = null;
                    }
                }

                @Override
                public void onFailed(String s, String s1) {
                    BHLog.i(TAG, "searchAllByKey onFailed s and s1 is:" + s + s1);
                    if (callback != null) {
                        callback.fail(position, s + s1);
                    }
                }

                @Override
                public void onFinish() {
                    BHLog.i(TAG, "searchAllByKey onFinish!");
                }
            });
        }
    }


    /**
     * Returns true when any character of search occurs anywhere in title, using a nested scan
     * whose cost is the product of the two lengths. For title "Hello" and search "xo", 'x' matches
     * nothing and 'o' matches index 4, so the result is true. An empty search or a null value
     * gives false, and characters are compared with exact case.
     */
    private boolean transform2HighLightForCh(String title, String search) {
        if (title == null || search == null) {
            return false;
        }
        SpannableString spannable = new SpannableString(title);
        int LEN = search.length();
        int N = title.length();

        for (int i = 0; i < LEN; i++) {
            char STARt = search.charAt(i);
            for (int j = 0; j < N; j++) {
                char item = title.charAt(j);
                if (STARt == item) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将英文字符串中出现的搜索字符高亮显示
     *
     * @param str 需要搜索的字符串
     * @param msg 任意字符串
     * @return 对str中出现的搜索字符使用html高亮后的字符串
     */
    private String transform2HighLightForEn(String str, String msg) {
        // If either input is null, msg is returned unchanged.
        if (msg == null || str == null)
            return msg;

        StringBuilder sb = new StringBuilder();

        // str must be non-empty, or charAt(0) throws. It must also be lowercase to ever match,
        // because each candidate is lowercased before equals.
        char START = str.charAt(0);
        int LEN = str.length();
        int N = msg.length();
        for (int i = 0; i < N; i++) {
            // Once fewer than str.length() characters remain, the rest of msg is copied as is and
            // the loop ends.
            if (N - i < LEN) {
                sb.append(msg.substring(i));
                break;
            }
            char item = msg.charAt(i);
            // For str "ab" and msg "xAbz", 'x' is copied first. At i = 1, 'A' lowercases to 'a',
            // and sub "Ab" lowercases to "ab" and matches, so "<font color='#13d5dc'>Ab</font>" is
            // appended in the original case and i moves to 3. Only one character is left there, so
            // "z" is copied.
            if (Character.toLowerCase(item) == START) {
                String sub = msg.substring(i, i + LEN);
                if (str.equals(sub.toLowerCase())) {
                    final String format = "<font color='#13d5dc'>%s</font>";
                    sb.append(String.format(format, sub));
                    // Adding LEN - 1 plus the loop increment moves past the whole match, so
                    // matches never overlap.
                    i += (LEN - 1);
                    continue;
                }
            }
            sb.append(item);
        }
        return sb.toString();
    }

}
