/*
 * Singleton that wraps the audio media-source server calls. Each request method builds a request
 * object, starts that request's QueryAction with its JSON (getSongList passes the object itself),
 * and passes the outcome to the caller's IResultCallback. The callback is held only through a
 * SoftReference from getRefCallback, so a result that arrives after the collector has cleared it
 * is dropped. String results go through callback(), while login, logout and the BaseResponse calls
 * check the reference inline. Only mediaVendorLogin retries, once, on a non-zero error code, and
 * the shared instance comes from get() through the lazily initialised Holder.
 */
package cn.alrebex.it.audiodevice;

import cn.alrebex.it.audiodevice.request.AudioSearchRequest;
import cn.alrebex.it.audiodevice.request.AuthMediaBatchRequest;
import cn.alrebex.it.audiodevice.request.GetAlbumsByTagRequest;
import cn.alrebex.it.audiodevice.request.GetCategoryListRequest;
import cn.alrebex.it.audiodevice.request.GetMediaVendorListRequest;
import cn.alrebex.it.audiodevice.request.GetMusicAuthFamilyStatRequest;
import cn.alrebex.it.audiodevice.request.GetMusicAuthUserStatRequest;
import cn.alrebex.it.audiodevice.request.GetPadsAuthorizeStatRequest;
import cn.alrebex.it.audiodevice.request.GetRecommendedSelectionSongListRequest;
import cn.alrebex.it.audiodevice.request.GetRecommendedSongListRequest;
import cn.alrebex.it.audiodevice.request.GetRecommendedTagsRequest;
import cn.alrebex.it.audiodevice.request.GetSongDetailRequest;
import cn.alrebex.it.audiodevice.request.GetSongListRequest;
import cn.alrebex.it.audiodevice.request.GetTagsRequest;
import cn.alrebex.it.audiodevice.request.MediaVendorLoginRequest;
import cn.alrebex.it.audiodevice.request.MediaVendorLogoutRequest;
import cn.alrebex.it.audiodevice.request.PadMediaAuthorizeRequest;
import cn.alrebex.it.audiodevice.response.BaseResponse;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Description: 媒体源接口管理类
 */
public final class MediaHelper {
    /**
     * Private so that the field in Holder is the only instance; callers reach it through get().
     */
    private MediaHelper() {
    }

    /**
     * 登录媒体源
     *
     * @param request
     * @param resultCallback
     */
    public void mediaVendorLogin(final MediaVendorLoginRequest request, final IResultCallback resultCallback) {
        // The response handler below captures only this soft reference and the request, so the
        // helper keeps no strong hold on the caller's callback while the request is in flight.
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);

        // A fresh QueryAction for each call; the retry below creates another one rather than
        // reusing this one.
        MediaVendorLoginRequest.QueryAction queryAction = new MediaVendorLoginRequest.QueryAction();
        // The response arrives as a String. An errorCode of 0 counts as success, and any other
        // value triggers the single retry below.
        queryAction.start(1, request.toRequestJson(), new IModCallback<String>() {
            @Override
            public void onResult(int errorCode, String errorMsg, String s) {
                // Read once per response. A null here means the caller passed null or the soft
                // reference was cleared, and in both cases nothing is delivered.
                IResultCallback iResultCallback = ref.get();
                BHLog.d("MediaVendorLoginRequest"," errorCode: "+ errorCode+ "  >>> " + errorMsg+" >>> " + iResultCallback);
                if (errorCode == 0) { // 登陆成功
                    // On success with a cleared reference, the result is simply discarded.
                    if (iResultCallback != null) {
                        BHLog.d("MediaVendorLoginRequest", "onResult");
                        iResultCallback.onResult(errorCode, errorMsg, s);
                    }
                } else { // 再次请求
                    // The retry is sent only while the caller is still reachable. It reuses the
                    // captured final request and rebuilds its JSON.
                    if (iResultCallback != null) {
                        // The caller's callback goes to the second QueryAction directly, which
                        // works because IResultCallback is an IModCallback. The retry's outcome
                        // therefore reaches the caller unchecked by this handler, and a second
                        // failure is never retried.
                        MediaVendorLoginRequest.QueryAction queryAction = new MediaVendorLoginRequest.QueryAction();
                        queryAction.start(1, request.toRequestJson(), iResultCallback);
                    }
                }
            }
        });
    }

    /**
     * 获取音乐媒体源(专辑)列表
     *
     * @param resultCallback
     */
    public void getMediaVendorList(String device_uuid, IResultCallback resultCallback) {
        // Same pattern as the other JSON queries: wrap the callback softly, build the request from
        // the arguments, start it, and forward the raw JSON string.
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);

        // The request is built from the device UUID alone.
        GetMediaVendorListRequest request = new GetMediaVendorListRequest(device_uuid);
        GetMediaVendorListRequest.QueryAction queryAction = new GetMediaVendorListRequest.QueryAction();
        queryAction.start(1, request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("getMediaVendorList",  " errorCode: "+ errorCode+ "  >>> " + errorMsg+" >>> " + response);
                // ref.get() is read when the response comes in, not when the call is made. A
                // callback collected during the request yields null, and callback() then drops the
                // result.
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 登出媒体源
     *
     * @param resultCallback
     */
    public void mediaVendorLogout(final Integer source_type, final Long family_id, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);

        // The request takes family_id first and source_type second, the reverse of this method's
        // parameter order. Keep the two matched when editing either signature.
        MediaVendorLogoutRequest request = new MediaVendorLogoutRequest(family_id, source_type);
        MediaVendorLogoutRequest.QueryAction queryAction = new MediaVendorLogoutRequest.QueryAction();
        // Unlike the JSON queries, this uses IModCallback<String> and forwards inline. The effect
        // is the same as callback(): the result reaches the caller only while the reference still
        // holds it.
        queryAction.start(1, request.toRequestJson(), new IModCallback<String>() {
            @Override
            public void onResult(int errorCode, String errorMsg, String s) {
                // Logged before the reference check, so responses show in the log even when the
                // caller is gone.
                BHLog.d("MediaVendorLogoutRequest", " errorCode: "+ errorCode+ "  >>> " + errorMsg+" >>> " + s);
                IResultCallback iResultCallback = ref.get();
                if (iResultCallback != null) {
                    iResultCallback.onResult(errorCode, errorMsg, s);
                }
            }
        });
    }

    /**
     * 获取推荐的歌曲列表
     *
     * @param source_type
     * @param device_uuid
     * @param resultCallback
     */
    public void getRecommendedSongList(Integer source_type, String device_uuid, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        // Built from source type and device UUID, the same pair used by the selection list, both
        // tag requests and the category request.
        GetRecommendedSongListRequest request = new GetRecommendedSongListRequest(source_type, device_uuid);
        GetRecommendedSongListRequest.QueryAction queryAction = new GetRecommendedSongListRequest.QueryAction();
        queryAction.start(1, request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                // Only the response body is logged here, not the error code or message.
                BHLog.d("getRecommendedSongList", "getRecommendedSongList: " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 获取我的精选音乐列表
     *
     * @param source_type
     * @param device_uuid
     * @param resultCallback
     */
    public void getRecommendedSelectionSongList(Integer source_type, String device_uuid, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        // Same inputs as getRecommendedSongList; the two differ only in which request class and
        // QueryAction are used.
        GetRecommendedSelectionSongListRequest request = new GetRecommendedSelectionSongListRequest(source_type, device_uuid);
        GetRecommendedSelectionSongListRequest.QueryAction queryAction = new GetRecommendedSelectionSongListRequest.QueryAction();
        queryAction.start(1, request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("getRecommendedSelectionSongList", "getRecommendedSelectionSongList: " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 获取推荐的标签列表
     *
     * @param source_type
     * @param deviceUUID
     * @param resultCallback
     */
    public void getRecommendedTags(Integer source_type, String deviceUUID, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        // The recommended-tag and plain tag requests take identical arguments, and only the
        // request class tells them apart.
        GetRecommendedTagsRequest request = new GetRecommendedTagsRequest(source_type, deviceUUID);
        GetRecommendedTagsRequest.QueryAction queryAction = new GetRecommendedTagsRequest.QueryAction();
        queryAction.start(1, request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("getRecommendedTags", "getRecommendedTags: " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 获取已授权的Pad列表
     *
     * @param userId
     * @param deviceUUID
     * @param resultCallback
     */
    public void getPadsAuthorizeStat(long userId, String deviceUUID, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        // userId is a primitive long here, so unlike the boxed Long ids in other methods it can
        // never be null.
        GetPadsAuthorizeStatRequest request = new GetPadsAuthorizeStatRequest(userId, deviceUUID);
        GetPadsAuthorizeStatRequest.QueryAction queryAction = new GetPadsAuthorizeStatRequest.QueryAction();
        queryAction.start(1, request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("getPadsAuthorizeStatRequest", "getPadsAuthorizeStat: " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 获取标签列表
     *
     * @param source_type
     * @param deviceUUID
     * @param resultCallback
     */
    public void getTags(Integer source_type, String deviceUUID, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        GetTagsRequest request = new GetTagsRequest(source_type, deviceUUID);
        GetTagsRequest.QueryAction queryAction = new GetTagsRequest.QueryAction();
        queryAction.start(1, request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("getTags", "getTags: " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 获取用户的音乐媒体源授权状态
     *
     * @param user_id
     * @param resultCallback
     */
    public void getMusicAuthUserStat(Long user_id, Long family_id, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);

        // Both the user id and the family id are sent, and neither is checked for null here.
        GetMusicAuthUserStatRequest request = new GetMusicAuthUserStatRequest(user_id, family_id);
        GetMusicAuthUserStatRequest.QueryAction queryAction = new GetMusicAuthUserStatRequest.QueryAction();
        queryAction.start(1, request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("getMusicAuthUserStat", " errorCode: "+ errorCode+ "  >>> " + errorMsg+" >>> " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 获取家庭的音乐媒体源授权状态
     *
     * @param familyId
     * @param resultCallback
     */
    public void getMusicAuthFamilyStat(Long familyId, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        // Queried by family id alone, with no user id, unlike getMusicAuthUserStat.
        GetMusicAuthFamilyStatRequest request = new GetMusicAuthFamilyStatRequest(familyId);
        GetMusicAuthFamilyStatRequest.QueryAction queryAction = new GetMusicAuthFamilyStatRequest.QueryAction();
        queryAction.start(1, request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("getMusicAuthFamilyStatRequest", "getMusicAuthFamilyStat: " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 批量对指定媒体源进行授权
     *
     * @param authBeanList
     * @param resultCallback
     */
    public void authMediaBatch(List<AuthMediaBatchRequest.AuthBean> authBeanList, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);

        // The list goes to the request as given, with no check for null or empty, and the whole
        // batch is sent in a single request.
        AuthMediaBatchRequest request = new AuthMediaBatchRequest(authBeanList);
        AuthMediaBatchRequest.QueryAction queryAction = new AuthMediaBatchRequest.QueryAction();
        queryAction.start(1, request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("authMediaBatch", " errorCode: "+ errorCode+ "  >>> " + errorMsg+" >>> " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 从HD服务器搜索音频数据
     *
     * @param source_type    媒体源来源
     * @param search_word    搜索关键字
     * @param device_uuid    设备UUID
     * @param search_type    搜索类型
     * @param calc_dimension 排序依据
     * @param category_id    分类ID
     * @param page           页
     * @param count          条数
     * @param resultCallback
     */
    public void searchFromHDServer(Integer source_type, String search_word, String device_uuid, Integer search_type, Integer calc_dimension,
                                   String category_id, Integer page, Integer count, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        // Built empty and filled through setters instead of a constructor. Every argument is set
        // as given, so nulls are passed on unchecked.
        AudioSearchRequest request = AudioSearchRequest.newEmpty();
        request.setSource_type(source_type);
        request.setSearch_word(search_word);
        request.setDevice_uuid(device_uuid);
        request.setSearch_type(search_type);
        request.setPage(page);
        request.setCount(count);
        request.setCalc_dimension(calc_dimension);
        // Nothing is defaulted or validated. For example, page 2 and count 20 reach the request
        // exactly as 2 and 20.
        request.setCategory_id(category_id);

        AudioSearchRequest.QueryAction queryAction = new AudioSearchRequest.QueryAction();
        // The log labels it AudioSearchResponse, but the response is forwarded unparsed as the
        // JSON string.
        queryAction.start(1,  request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("searchFromHDServer", "AudioSearchResponse: " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 获取专辑列表
     *
     * @param source_type
     * @param category_id
     * @param deviceUUID
     * @param page
     * @param count
     * @param resultCallback
     */
    public void getAlbumsByTag(final Integer source_type, String category_id, String deviceUUID, String tag, Integer page, Integer count, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        // Arguments go to the request in the same order as this method's parameters, with page
        // before count.
        GetAlbumsByTagRequest request = new GetAlbumsByTagRequest(source_type, category_id, deviceUUID, tag, page, count);
        GetAlbumsByTagRequest.QueryAction queryAction = new GetAlbumsByTagRequest.QueryAction();
        queryAction.start(1, request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("getAlbumsByTag", " errorCode: "+ errorCode+ "  >>> " + errorMsg+" >>> " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 获取专辑分类列表
     *
     * @param source_type
     * @param deviceUUID
     * @param resultCallback
     */
    public void getCategoryList(Integer source_type, String deviceUUID, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        // Categories, like tags, are requested per source type and device UUID.
        GetCategoryListRequest request = new GetCategoryListRequest(source_type, deviceUUID);
        GetCategoryListRequest.QueryAction queryAction = new GetCategoryListRequest.QueryAction();
        queryAction.start(1, request.toRequestJson(), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("GetCategoryRequest", " errorCode: "+ errorCode+ "  >>> " + errorMsg+" >>> " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 获取音频详情
     *
     * @param source_type
     * @param deviceUUID
     * @param sound_id
     * @param resultCallback
     */
    public void getSongDetail(Integer source_type, String deviceUUID, Long sound_id, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        // Asks for the details of the single sound identified by sound_id.
        GetSongDetailRequest request = new GetSongDetailRequest(source_type, deviceUUID, sound_id);
        GetSongDetailRequest.QueryAction queryAction = new GetSongDetailRequest.QueryAction();
        // Typed IModCallback<BaseResponse>, so the caller receives a BaseResponse object rather
        // than a JSON string. callback() takes only a String, hence the inline null check.
        queryAction.start(1, request.toRequestJson(), new IModCallback<BaseResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, BaseResponse baseResponse) {
                BHLog.d("GetSongDetailRequest", " errorCode: "+ errorCode+ "  >>> " + errorMsg+" >>> " + baseResponse);
                IResultCallback iResultCallback = ref.get();
                if (iResultCallback != null) {
                    iResultCallback.onResult(errorCode, errorMsg, baseResponse);
                }
            }
        });
    }

    /**
     * 获取音频列表
     *
     * @param source_type
     * @param device_uuid
     * @param count
     * @param page
     */
    public void getSongList(Integer source_type, final String album_id, String device_uuid, Integer count, Integer page, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        // Here count comes before page, both in this method's parameters and in the request
        // constructor, the reverse of searchFromHDServer and getAlbumsByTag. Both are Integer, so
        // swapping them still compiles.
        GetSongListRequest request = new GetSongListRequest(source_type, album_id, device_uuid, count, page);
        GetSongListRequest.QueryAction queryAction = new GetSongListRequest.QueryAction();
        // The only call that hands start the request object itself rather than
        // request.toRequestJson().
        queryAction.start(1, request, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.d("getSongList", " errorCode: "+ errorCode+ "  >>> " + errorMsg+" >>> " + response);
                callback(errorCode, errorMsg, response, ref.get());
            }
        });
    }

    /**
     * 请求对Pad授权使用3D音乐
     *
     * @param deviceUUID
     * @param resultCallback
     */
    public void authorizePad(Long family_id, Long device_id, String deviceUUID, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        // Authorisation and unauthorisation send the same three ids through the same request
        // class.
        final PadMediaAuthorizeRequest request = new PadMediaAuthorizeRequest(family_id, device_id, deviceUUID);
        // The string passed to the QueryAction selects the operation. authorizePad and
        // unAuthorizePad build identical requests and differ only in this action name.
        PadMediaAuthorizeRequest.QueryAction queryAction = new PadMediaAuthorizeRequest.QueryAction("3d_music_device_auth");
        queryAction.start(1, request.toRequestJson(), new IModCallback<BaseResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, BaseResponse baseResponse) {
                BHLog.d("PadMediaAuthorizeRequest", "PadMediaAuthorizeResponse: " + baseResponse);
                IResultCallback iResultCallback = ref.get();
                if (iResultCallback != null) {
                    iResultCallback.onResult(errorCode, errorMsg, baseResponse);
                }
            }
        });
    }

    /**
     * 请求解除Pad使用3D音乐的授权
     *
     * @param deviceUUID
     * @param resultCallback
     */
    public void unAuthorizePad(Long family_id, Long device_id, String deviceUUID, IResultCallback resultCallback) {
        final SoftReference<IResultCallback> ref = getRefCallback(resultCallback);
        final PadMediaAuthorizeRequest request = new PadMediaAuthorizeRequest(family_id, device_id, deviceUUID);
        // Same request as authorizePad, so the choice between granting and revoking rests entirely
        // on this action string.
        PadMediaAuthorizeRequest.QueryAction queryAction = new PadMediaAuthorizeRequest.QueryAction("3d_music_device_unauth");
        queryAction.start(1, request.toRequestJson(), new IModCallback<BaseResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, BaseResponse baseResponse) {
                // The log tag and message are the same as in authorizePad, so a log line alone
                // does not show which of the two calls produced it.
                BHLog.d("PadMediaAuthorizeRequest", "PadMediaAuthorizeResponse: " + baseResponse);
                IResultCallback iResultCallback = ref.get();
                if (iResultCallback != null) {
                    iResultCallback.onResult(errorCode, errorMsg, baseResponse);
                }
            }
        });
    }

    /**
     * Wraps the result callback in a soft reference
     *
     * @param resultCallback
     * @return
     */
    private SoftReference<IResultCallback> getRefCallback(final IResultCallback resultCallback) {
        // A fresh reference for each call. Passing null is allowed: ref.get() then returns null,
        // and every response path skips delivery without error.
        final SoftReference<IResultCallback> ref = new SoftReference<>(resultCallback);
        return ref;
    }

    /**
     * Shared by the String-returning queries. A null callback, whether passed in as null or
     * cleared by the collector, means the result is discarded.
     */
    private void callback(int errorCode, String errorMsg, String res, IResultCallback resultCallback) {
        if (resultCallback != null) {
            resultCallback.onResult(errorCode, errorMsg, res);
        }
    }

    /**
     * The JVM initialises Holder once, on the first call here, so the instance is created lazily
     * and only once, even under concurrent first calls.
     */
    public static final MediaHelper get() {
        return Holder.mHelper;
    }

    static final class Holder {
        /**
         * The single shared instance. MediaHelper has no fields, so concurrent requests share no
         * state through it.
         */
        private static final MediaHelper mHelper = new MediaHelper();
    }

    /**
     * Extends the raw IModCallback, so onResult receives an untyped result: a String for most
     * calls, and a BaseResponse for getSongDetail and the Pad calls. This is also what lets the
     * login retry pass it straight to a QueryAction.
     */
    public interface IResultCallback extends IModCallback {

    }

}
