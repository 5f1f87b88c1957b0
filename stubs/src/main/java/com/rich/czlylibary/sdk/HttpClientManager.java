/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves.
 * Its catalogue lives on the vendor's servers, which can't be reached from here: every request
 * answers, on the main thread as the SDK does, onStart, then onFailed (the catalogue is not
 * available, or the SDK is not set up), then onFinish. */
package com.rich.czlylibary.sdk;

import android.os.Handler;
import android.os.Looper;

import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MiguSheetMusicInfo;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.QueryMusicSheetInfo;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.QueryTagInfo;
import com.rich.czlylibary.bean.QueryTagMusicInfo;
import com.rich.czlylibary.bean.SearchAlbumsNewResult;
import com.rich.czlylibary.bean.SearchAllNewResult;
import com.rich.czlylibary.bean.SearchSingerNewResult;
import com.rich.czlylibary.bean.SearchSongNewResult;
import com.rich.czlylibary.bean.SearchTagSongNewResult;

public class HttpClientManager {
    /** Code of a request made before MiguCzlySDK is set up. */
    public static final String CODE_NOT_INIT = "80000";
    /** Code of a request whose catalogue can't be reached (the SDK's transport failure). */
    public static final String CODE_NOT_AVAILABLE = "70000";

    public static void findMusicInfoByid(String musicId, ResultCallback<MusicinfoResult> callback) {
        answer(callback);
    }

    public static void getAlbumMusicByAlbumId(String albumId, int pageIndex, int pageSize, ResultCallback<AlbumMusicResult> callback) {
        answer(callback);
    }

    public static void getMiguSheetMusicInfo(String sheetId, String type, ResultCallback<MiguSheetMusicInfo> callback) {
        answer(callback);
    }

    public static void findMusicSheet(int type, ResultCallback<QueryMusicSheetInfo> callback) {
        answer(callback);
    }

    public static void findSongByMusicSheetId(String sheetId, String pageIndex, String pageSize, ResultCallback<QuerySheetMusicInfo> callback) {
        answer(callback);
    }

    public static void findAllTag(ResultCallback<QueryTagInfo> callback) {
        answer(callback);
    }

    public static void findSongPageByTagId(int pageIndex, int pageSize, int tagId, ResultCallback<QueryTagMusicInfo> callback) {
        answer(callback);
    }

    public static void searchMusicByKey(String key, int pageIndex, int pageSize, int searchType, int issemantic, int isCorrect,
                                        ResultCallback<SearchSongNewResult> callback) {
        answer(callback);
    }

    public static void searchAlbumByKey(String key, int pageIndex, int pageSize, int issemantic, int isCorrect,
                                        ResultCallback<SearchAlbumsNewResult> callback) {
        answer(callback);
    }

    public static void searchSingerByKey(String key, int pageIndex, int pageSize, int issemantic, int isCorrect,
                                         ResultCallback<SearchSingerNewResult> callback) {
        answer(callback);
    }

    public static void searchAllByKey(String key, int pageIndex, int pageSize, int searchType, int isCorrect,
                                      ResultCallback<SearchAllNewResult> callback) {
        answer(callback);
    }

    public static void searchTagMusicByKey(String key, int pageIndex, int pageSize, int searchType, int isCorrect,
                                           ResultCallback<SearchTagSongNewResult> callback) {
        answer(callback);
    }

    public static void getMiguRadioInfo(MiguResultCallback<String> callback) {
        answer(callback);
    }

    public static void getMiguRankInfo(MiguResultCallback<String> callback) {
        answer(callback);
    }

    public static void getMiguAlbumInfo(MiguResultCallback<String> callback) {
        answer(callback);
    }

    public static void getMiguNewAlbumInfo(MiguResultCallback<String> callback) {
        answer(callback);
    }

    public static void getMiguNewSongInfo(MiguResultCallback<String> callback) {
        answer(callback);
    }

    private static void answer(final ResultCallback<?> callback) {
        if (callback == null) {
            return;
        }
        final String code = code();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                callback.onFailed(code, message(code));
                callback.onFinish();
            }
        });
    }

    private static void answer(final MiguResultCallback<?> callback) {
        if (callback == null) {
            return;
        }
        final String code = code();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                callback.onFailed(code, message(code));
                callback.onFinish();
            }
        });
    }

    private static String code() {
        return MiguCzlySDK.getInstance().isInitialised() ? CODE_NOT_AVAILABLE : CODE_NOT_INIT;
    }

    private static String message(String code) {
        return CODE_NOT_INIT.equals(code) ? "sdk not initialised" : "catalogue not available";
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
