/*
 * Implements the tool calls behind IHDTools by turning each call into a request through OkHttpUtil
 * and reporting the outcome to a callback the caller supplies. The constructor copies the app id,
 * key, OS type, device uuid and application context out of HDUCenterConfig. Every later request is
 * signed with those copies, so later setter calls on the config do not reach this object. Each
 * method subscribes once to an Observable string and maps success, parse failure and error onto
 * integer codes or booleans for its callback. Avatar lookups read a shared-preferences cache and
 * can first make a profile request, then read the cache again.
 */
package com.alrebex.ucenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alrebex.ucenter.bean.CheckAuthParams;
import com.alrebex.ucenter.bean.GetAuthCodeParams;
import com.alrebex.ucenter.interfaces.callback.CheckAuthCallback;
import com.alrebex.ucenter.interfaces.callback.CheckTokenCallback;
import com.alrebex.ucenter.interfaces.callback.GetAuthCodeCallback;
import com.alrebex.ucenter.interfaces.callback.GetAvatorCallback;
import com.alrebex.ucenter.interfaces.callback.LogoutCallback;
import com.alrebex.ucenter.interfaces.sdk.AvatorType;
import com.alrebex.ucenter.interfaces.sdk.IHDTools;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class HDToolsImpl implements IHDTools {
    private static final String TAG = "HDToolsImpl";
    /**
     * These fields are copied from the config at construction; checkInit treats a null appId,
     * appKey or context as not initialized.
     */
    String appId;
    String appKey;
    Context context;
    String ossUrl;
    String osType;
    String uuid;

    public HDToolsImpl(HDUCenterConfig config) {
        appKey = config.getAppKey();
        appId = config.getMyAppId();
        // Keeps the application context, so holding it here does not keep an activity alive.
        context = config.getContext().getApplicationContext();
        osType = config.getOsType();
        ossUrl = config.getOssUrl();
        uuid = config.getUuid();
    }

    @Override
    public void checkAuthCode(@NonNull CheckAuthCallback callback, CheckAuthParams info) {
        // Result codes: 3 when context, appId or appKey is null; 4 when the params, their auth
        // code or their union id is null; 0 with the raw response body on success; 5 with the
        // exception message when the request fails.
        if (!checkInit()) {
            callback.onResult(3, "SDK未初始化");
        } else if (!checkAuthInfo(info)) {
            callback.onResult(4, "unionid、authcode 不能为空");
        } else {
            // This request uses the appId and appKey stored from the config, unlike the overload
            // below that takes them as arguments.
            OkHttpUtil.rxCheckAuthCode(info.getAuthCode(), appId, appKey,
                            info.getUnionId(),osType,uuid)
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String s) {
                            LogX.d(TAG, "onNext:  check result = " + s);
                            // The body is passed on unparsed, so 0 here means only that the
                            // request produced a response, not anything about its content.
                            callback.onResult(0, s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onResult(5, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void checkAuthCode(String appId, String appKey, @NonNull CheckAuthCallback callback, CheckAuthParams info) {
        // This overload skips the init and parameter checks of the one above, so info must be
        // non-null. The given appId and appKey replace the stored ones for this request only,
        // while osType and uuid still come from the config.
        OkHttpUtil.rxCheckAuthCode(info.getAuthCode(), appId, appKey,
                        info.getUnionId(),osType,uuid)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        LogX.d(TAG, "onNext:  check result = " + s);
                        callback.onResult(0, s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(5, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void checkTokenExpired(String token, String unionid, @NonNull CheckTokenCallback callback) {
        OkHttpUtil.rxCheckAuthToken(token, unionid, appId, appKey)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        LogX.d(TAG, "onNext:  check auth token result = " + s);
                        try {
                            JSONObject resultJson = new JSONObject(s);
                            // The result is true only when the JSON body has an integer code of 0.
                            // Any other code, a body that is not JSON or has no code, and a failed
                            // request all report false. For example {"code":0} gives true and
                            // {"code":401} gives false.
                            if (resultJson.getInt("code") == 0) {
                                callback.onResult(true);
                            } else {
                                callback.onResult(false);
                            }
                        } catch (JSONException e) {
                            callback.onResult(false);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void goBackToOrigin(String appId, Context context) {
        // The return scheme is built from the appId passed in, not from this object's own appId,
        // and is launched through the given context.
        String scheme = CommonUtil.genReturnSchemeByAppId(appId);
        StartUtil.startActivityWithScheme(context, scheme);
    }

    Observable<String> rxGetAuthCode(String token, String unionid, String desappid) {
        // Maps the raw response to the nested result.auth_code string, so a body such as
        // {"result":{"auth_code":"a1"}} yields "a1". A missing result object or auth_code key
        // throws JSONException inside map, and RxJava then delivers it to onError instead of
        // onNext.
        return OkHttpUtil.rxGetAuthCode(token, unionid, appId, appKey, desappid)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String originResult) throws Exception {
                        // 解析出 result.auth_code
                        LogX.d(TAG, "apply:  get auth code result = " + originResult);
                        JSONObject authcodeJson = new JSONObject(originResult);
                        String resultStr = authcodeJson.getJSONObject("result").getString("auth_code");
                        return resultStr;
                    }
                });
    }

    @Override
    public void getAuthCode(String token, String unionid, String desappid, @NonNull GetAuthCodeCallback codeCallback) {
        rxGetAuthCode(token, unionid, desappid)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // Code 0 carries the extracted auth code. Code 5 carries the message of
                        // either a request failure or the parse failure raised in rxGetAuthCode.
                        codeCallback.onResult(0, s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        codeCallback.onResult(5, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private boolean checkRouteBean(GetAuthCodeParams bean) {
        return bean != null && !TextUtils.isEmpty(bean.getDesAppId())
               && !TextUtils.isEmpty(bean.getToken())
               && !TextUtils.isEmpty(bean.getUnionId());
    }

    @Override
    public String decrypt(String authCode) {
        return authCode;
    }

    private boolean checkAuthInfo(CheckAuthParams info) {
        // Only null is rejected, so an empty auth code or union id still goes to the server.
        return info != null && info.getAuthCode() != null && info.getUnionId() != null;
    }

    private boolean checkInit() {
        // Empty strings count as set here; osType and uuid are not checked.
        return context != null && appId != null && appKey != null;
    }

    String getCurrentAppId() {
        return appId;
    }

    @Override
    public void logout(String token, String unionId, LogoutCallback logoutCallback) {
        OkHttpUtil.rxLogout(token, unionId, appId, appKey,osType,uuid)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        LogX.d(TAG, "onNext:  check auth token result = " + s);
                        try {
                            JSONObject resultJson = new JSONObject(s);
                            // getInt throws when code is missing, and that is reported as -1 with
                            // an empty message. optString returns an empty string when msg is
                            // absent, so a body like {"code":0} reports (0, "").
                            int code = resultJson.getInt("code");
                            String msg = resultJson.optString("msg");
                            logoutCallback.onLogout(code, msg);
                        } catch (JSONException e) {
                            logoutCallback.onLogout(-1, "");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // -1 stands both for a failed request and for a body that could not be
                        // parsed, so the callback cannot tell them apart.
                        logoutCallback.onLogout(-1, "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getAvatorPath(String unionId, String access_token, boolean needFresh,
                              AvatorType type, GetAvatorCallback callback) {
        // Returns without calling the callback when unionId is empty or when type or callback is
        // null, so the caller gets no answer in those cases.
        if (TextUtils.isEmpty(unionId) || type == null || callback == null) {
            LogX.e(TAG, "unionid is null or type is null or callback is null ");
            return;
        }
        LogX.d(TAG, "avator type " + type);
        String path = null;
        // Reads the cache through HDUCenter's static config rather than this object's context.
        // HDUCenter.init must have run first, or getConfig() returns null and this line throws.
        SharedPreferences sharedPreferences = HDUCenter.getConfig().getContext().getSharedPreferences(
                "sp_cache_head_info", Context.MODE_PRIVATE);
        // ProfileApi derives the cache keys from unionId. The relative path is read for every type
        // because the local-file case is also resolved from it.
        String relativePath = sharedPreferences.getString(ProfileApi.getRelativeImagePath(unionId),null);
        if (type == AvatorType.OSS_RELATIVE_URL) {
            //获取的是相对地址
            path = relativePath;
        } else if (type == AvatorType.LOCAL_ABSOLUTE_PATH) {
            // LOCAL_ABSOLUTE_PATH gives a path only when a relative path is cached and the file it
            // maps to exists on disk; otherwise path stays null.
            if (!TextUtils.isEmpty(relativePath)) {
                File avatarFile = ProfileApi.getSavenImageFile(relativePath);
               if(avatarFile != null && avatarFile.exists()){
                    path = avatarFile.getAbsolutePath();
                }
            }
        } else if (type == AvatorType.OSS_ABSOLUTE_URL) {
            //获取sp中的绝对地址
            path = sharedPreferences.getString(ProfileApi.getRemoteImagePath(unionId),null);
        }
        LogX.d(TAG, "avator path " + path);
        // When needFresh is set, the path just computed is discarded and getAvatorRemotePath
        // answers the callback later instead.
        if (needFresh) {
            getAvatorRemotePath(unionId, access_token, needFresh, type, callback);
        } else {
            callback.onResult(path);
        }
    }

    private void getAvatorRemotePath(String unionId, String access_token, boolean needFresh,
                     AvatorType type,  GetAvatorCallback callback) {
        // Without a token no profile request is made and the callback gets null, even when a
        // cached path exists.
        if(TextUtils.isEmpty(access_token)){
            LogX.d(TAG, "access_token is null ");
            callback.onResult(null);
            return;
        }

        OkHttpUtil.rxGetProfile(appId, appKey, unionId, access_token)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        LogX.e(TAG,"onNext "+s);
                        // Runs the lookup again with needFresh false, so the cache is read after
                        // the profile request and the recursion stops after one round; the
                        // response body itself is only logged.
                        getAvatorPath(unionId, access_token, false, type, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed profile request reports null rather than falling back to the
                        // cached path.
                        callback.onResult(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
