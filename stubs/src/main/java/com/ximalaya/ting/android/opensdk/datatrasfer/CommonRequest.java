/* Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves.
 * Its catalogue lives on the vendor's servers, which can't be reached from here: every catalogue
 * request answers, on the main thread as the SDK does, that the catalogue is not available
 * (before init, that the SDK is not initialised). */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackBaseInfo;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.Map;

public class CommonRequest {
    /** Error code of a request made before init. */
    public static final int ERROR_NOT_INIT = 1001;
    /** Error code of a request whose catalogue can't be reached. */
    public static final int ERROR_NOT_AVAILABLE = 604;

    private static CommonRequest sInstance;

    private Context mContext;
    private String mAppKey;
    private Object mHttpConfig;

    public static synchronized CommonRequest getInstanse() {
        if (sInstance == null) {
            sInstance = new CommonRequest();
        }
        return sInstance;
    }

    public void init(Context context, String appKey) {
        mContext = context;
        mAppKey = appKey;
    }

    public void setHttpConfig(Object httpConfig) {
        mHttpConfig = httpConfig;
    }

    public static void getCategories(Map<String, String> params, IDataCallBack<CategoryList> callBack) {
        answer(callBack);
    }

    public static void getTags(Map<String, String> params, IDataCallBack<TagList> callBack) {
        answer(callBack);
    }

    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        answer(callBack);
    }

    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        answer(callBack);
    }

    public static void getTrackInfo(Map<String, String> params, IDataCallBack<TrackBaseInfo> callBack) {
        answer(callBack);
    }

    public static void getSearchedAlbums(Map<String, String> params, IDataCallBack<SearchAlbumList> callBack) {
        answer(callBack);
    }

    public static void getSearchedTracks(Map<String, String> params, IDataCallBack<SearchTrackList> callBack) {
        answer(callBack);
    }

    private static <T> void answer(final IDataCallBack<T> callBack) {
        if (callBack == null) {
            return;
        }
        final boolean initialised = getInstanse().mAppKey != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initialised) {
                    callBack.onError(ERROR_NOT_AVAILABLE, "catalogue not available");
                } else {
                    callBack.onError(ERROR_NOT_INIT, "sdk not initialised");
                }
            }
        });
    }
}
