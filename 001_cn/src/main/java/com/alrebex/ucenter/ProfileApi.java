/*
 * Bridges JavaScript calls from the SDK's H5 pages to native Android features for one hosting
 * Activity, which it holds only through a WeakReference so that most Activity uses first check
 * whether the page is gone. H5 calls arrive through the @JavascriptInterface methods: commonCall
 * routes a "key" string into hasHandleHandler, while ucBridge forwards profile requests to
 * HDProfileImpl and caches the get_profile reply in the sp_cache_head_info preferences. Replies go
 * back to JavaScript as JSON strings through a CompletionHandler, and a handler that a key does
 * not settle at once is kept in mCpmpletionHandler so it can be completed later. Avatar requests
 * try an in-memory map, then a file under the app files directory, and only then an OSS download
 * that a worker thread decodes and writes into both caches. The token, union id, page type and a
 * few flags are mutable state shared by all these paths and by the numeric login codes reported
 * through HDUCenter.
 */
package com.alrebex.ucenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.sdk.android.oss.common.utils.HttpUtil;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alrebex.ucenter.dsbridge.CompletionHandler;
import com.alrebex.ucenter.dsbridge.DWebView;
import com.alrebex.ucenter.dsbridge.HeaderWebView;
import com.alrebex.ucenter.interfaces.callback.AKeyToLoginCallback;
import com.alrebex.ucenter.interfaces.callback.AuthCallback;
import com.alrebex.ucenter.oss.FileUtils;
import com.alrebex.ucenter.oss.OssConfigInfo;
import com.alrebex.ucenter.oss.OssManager;
import com.alrebex.ucenter.util.BiometricUtil;
import com.alrebex.ucenter.util.CropViewUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one page, identified by the pageType and requestCode it was built with; the
 * token and unionId it holds can be replaced at run time by H5 messages.
 */
class ProfileApi {
    private static final String TAG = "ProfileApi";

    /**
     * Values of the "client_code" field in JSON replies: 0 on success and 1 on failure.
     */
    public static final int CODE_FAILURE = 1;
    public static final int CODE_SUCCESS = 0;

    /**
     * Keys that H5 sends in the "key" field of commonCall; hasHandleHandler switches on these
     * exact strings, so a value must not change unless the page changes with it.
     */
    public static final String KHDUCKEYOPENCAMER = "key_open_camera";
    public static final String KHDUCKEYOPENPHOTOLIBARY = "key_open_photoLibary";
    public static final String KHDUCKEYTAPPROFILE = "key_tap_profile";
    public static final String KHDUCKEYRESETPASSWORD = "key_reset_password";
    public static final String KHDUCKEYDATATOSDK = "key_data_to_sdk";
    public static final String KHDUCKEYDATATOJS = "key_data_to_js";
    public static final String KHDUCKEYUPDATELOGININFO = "key_update_loginInfo";
    public static final String KHDUCKEYDOWNLOADAVATAR = "key_download_avatar";
    public static final String KHDUCKEYH5CONFIG = "key_h5_config";
    public static final String GET_HEADER_VIP_LEVEL = "get_header_vip_level";
    public static final String THUMBNAIL = "thumbnail";
    public static final String KEY_HEADERVIP_HEIGHT = "key_headerVip_height";
    public static final String COMMON_CALL_KEY = "key_close";
    public static final String COMMON_GET_STATUS_HEIGHT = "key_statueBarHight";

    /**
     * Name of the subdirectory under the app files directory where downloaded avatar files are
     * stored.
     */
    private static final String head_image_file_name = "hduc_head_image";

    public static final String KEY_ACCESSTOKEN_FAILED = "key_accesstoken_failed";
    public static final String KEY_COPY_TEXT = "key_copy_text";
    public static final String KEY_TAP_GOTO_LINK = "key_tap_goto_link";
    public static final String KHDUCKEYUPDATEACCOUNTINFO = "key_update_accountInfo";
    public static final String KHDUCKEYPROTOCOLCLICKED = "key_open_url";

    /**
     * Keys for auth-app login, one-key login, the installed auth-app query, phone calls and status
     * bar theme.
     */
    public static final String KHDUCKEYOPENAUTHAPP = "key_open_auth_app";
    public static final String KEY_OPEN_ONE_KEY_LOGIN = "key_open_oneKeyLogin";
    public static final String KEY_QUERYINSTALL_AUTH_APP = "key_queryInstall_auth_app";
    public static final String KEY_TELEPHONE_TO_CALL = "key_telephone_to_call";
    public static final String KEY_STATUSBAR_THEME = "key_statusBar_theme";

    /**
     * Keys for reading and updating the fingerprint setting through BiometricUtil.
     */
    public static final String KEY_STATUS_BIOMETRICS = "key_status_biometrics";
    public static final String KEY_UPDATE_BIOMETRICS_STATUS = "key_update_biometrics_status";

    /**
     * Becomes true when a key_close message carries error_code 1; any other code, or a missing one
     * (optInt gives 0), resets it to false.
     */
    private boolean tokenExpired = false;

    public boolean isTokenExpired() {
        return tokenExpired;
    }

    /**
     * Set by openCamera to the URI the camera writes into. setUri ignores null, so the value is
     * cleared only when a new instance is built.
     */
    private Uri mUri;//系统相机或系统图库返回的uri

    public Uri getUri() {
        return mUri;
    }

    /**
     * Returns the handler that commonCall kept for a key that hasHandleHandler did not report as
     * handled; it is null until such a key arrives.
     */
    public CompletionHandler getHandler() {
        return mCpmpletionHandler;
    }

    /**
     * Holds only the latest such handler; a later unhandled key replaces it.
     */
    private CompletionHandler mCpmpletionHandler;
    String token; // accessToken,可刷新

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Read by handleProfileOtherInfo when H5 asks for the header VIP level image.
     */
    public void setVipLevelImageUrl(String vipLevelImageUrl) {
        LogX.d(TAG, this + ";vipLevelImageUrl=" + vipLevelImageUrl);
        this.vipLevelImageUrl = vipLevelImageUrl;
    }

    private String vipLevelImageUrl;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    String unionId;

    private boolean canFinishActivity = true; // 辅助html登录页可以控制app关闭界面
    public boolean isCanFinishActivity() {
        return canFinishActivity;
    }
    public void setCanFinishActivity(boolean canFinishActivity) {
        this.canFinishActivity = canFinishActivity;
    }

    /**
     * pageType is set to 1 when the access token fails and is checked by setResultCallback; both
     * values are also sent to H5 in getH5Config.
     */
    int pageType;
    int requestCode;
    /**
     * Filled from the "tele" field of key_telephone_to_call and read by callPhone, which may run
     * later, after a permission request.
     */
    private String phoneNum;

    /**
     * mUri starts at null and canFinishActivity at true, so every new page starts with no pending
     * camera URI and can be closed.
     */
    public ProfileApi(String token, String unionId, Activity activity,int pageType,int requestCode) {
        this.token = token;
        this.unionId = unionId;
        this.activityWeak = new WeakReference<>(activity);
        this.pageType = pageType;
        this.requestCode = requestCode;
        this.canFinishActivity = true;
        this.mUri = null;
        LogX.d(TAG, " unionId = " + unionId);
    }

    private ProfilePage.IProfileCallback profileCallback;

    public void setProfileCallback(ProfilePage.IProfileCallback profileCallback) {
        this.profileCallback = profileCallback;
    }


    /**
     * A weak reference, so this bridge object does not keep a finished Activity in memory;
     * getActivity returns null once the Activity is collected.
     */
    private  WeakReference<Activity> activityWeak;

    private Activity getActivity(){
        return activityWeak.get();
    }

    /*
    * h5
    *返回更新
    * */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void goBack(Object arg, final CompletionHandler<String> handler) {
        // Closes the page when allowed (see finishProfilePage), then completes the handler with no
        // value.
        LogX.d(TAG, "JS goBack");
        finishProfilePage();
        handler.complete();
    }

    /*
    * h5
    *登录页面状态栏文字变白或黑
    * */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void changeStatusBarStyle(Object arg, CompletionHandler<String> handler) throws JSONException {
        LogX.d(TAG, "changeStatusBarStyle");
        immerse(arg);
        handler.complete();
    }

    /**
     * Expects arg to be a JSON object with a "style" field. The work is posted to the UI thread
     * because status bar calls must run there; with no Activity the call only logs.
     */
    public void immerse(final Object arg) {
        final Activity activity = getActivity();
        if(activity == null){
            LogX.e(TAG,"activity is null,has finished ");
        }else {
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    try {
                        StatusUtil.setTranslucentStatus(activity);
                        JSONObject jsonObject = new JSONObject(arg.toString());
                        // Any style other than "light" selects the dark status bar text: "light"
                        // gives false, "dark" gives true. A missing style throws JSONException,
                        // which is caught and logged after the translucent status has already been
                        // set.
                        boolean isgaryImage = !jsonObject.getString("style").equals("light");
                        boolean result = StatusUtil.setStatusBarDarkTheme(activity, isgaryImage);
                        LogX.d(TAG, "immerse:  result = " + result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            activity.runOnUiThread(runnable);
        }
    }


    /*
    * h5
    * 认证通过后刷新webview
    *
    * */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void authOk(final Object arg, final CompletionHandler<String> handler) {
        // Reloads both WebViews that HDUCenter keeps, the header and then the profile one; the
        // handler is not completed here.
        reloadHeaderWebView();
        reloadProfileWebView();
    }

    // 刷新页头区webview
    private void reloadHeaderWebView() {
        // Loads background.html first and then goes back to the URL that was showing, so the page
        // is fetched again instead of being restored from the current state.
        final HeaderWebView mWebView = HDUCenter.getWebView(); // 页头webview
        if(mWebView == null){
            LogX.e(TAG,"authOk reloadHeaderWebView mWebView is null!");
        }else {
            mWebView.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    final String  headUrl = mWebView.getUrl();
                    // The URL is read inside the runnable, on the view's main thread, so it is the
                    // URL that was showing at the moment the reload starts.
                    mWebView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            LogX.d(TAG, "auth ok reloadHeaderWebView onPageFinished url = " + url + " headUrl =" + headUrl);

                            // Only the background page triggers the return load; when the saved
                            // URL itself finishes, this check fails, so the chain stops after one
                            // round. This client stays installed afterwards and replaces whatever
                            // client the view had before.
                            if (url.contains("file:///android_asset/background.html")){
                                mWebView.loadUrl(headUrl);
                            }
                            super.onPageFinished(view, url);
                        }
                    });

                    // Loading the background page is what starts the chain in onPageFinished
                    // above.
                    mWebView.loadUrl("file:///android_asset/background.html");
                }
            });
        }

    }

    // 刷新个人中心区webview
    private void reloadProfileWebView() {
        // Works the same way as reloadHeaderWebView, for the profile WebView.
        final DWebView mProfileWebView = HDUCenter.getProfileWebView();// 个人中心区webview
        if(mProfileWebView == null){
            LogX.e(TAG,"authOk reloadProfileWebView mProfileWebView is null!");
        }else {
            mProfileWebView.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    final String profileUrl = mProfileWebView.getUrl();
                    mProfileWebView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            LogX.d(TAG, "auth ok reloadProfileWebView onPageFinished url = " + url + " headUrl =" + profileUrl);

                            if (url.contains("file:///android_asset/background.html")){
                                mProfileWebView.loadUrl(profileUrl);
                            }
                            super.onPageFinished(view, url);
                        }
                    });
                    mProfileWebView.loadUrl("file:///android_asset/background.html");
                }
            });
        }
    }


    /*
    * h5
    * 用户信息通用接口
    * */
    @JavascriptInterface
    public void ucBridge(Object arg, final CompletionHandler<String> handler) {
        // arg must be a JSON object with string fields "url" and "params"; if either is missing,
        // the catch below completes the handler with client_code 1 and the parser's message.
        try {
            JSONObject jsonArg = new JSONObject(arg.toString());
            final String  url = jsonArg.getString("url");
            String param = jsonArg.getString("params");

            LogX.d(TAG, "ucBridge: url = " + url + " param = " + param);

            // For get_profile, the cached profile of this unionId is sent first as progress data,
            // so the page can show it while the network request is still running.
            if (("/v1/user/get_profile").equals(url)) {//从缓存获取
                SharedPreferences sp = HDUCenter.getConfig().getContext().getSharedPreferences("sp_cache_head_info", Context.MODE_PRIVATE);
                final  String profileInfo = sp.getString(getUnionIdProfile(), "");
                // With no cached entry, nothing is sent early and H5 only gets the final reply.
                if (!TextUtils.isEmpty(profileInfo)){
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("client_code", CODE_SUCCESS);
                        ret.put("data", profileInfo);
                        handler.setProgressData(ret.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Every request, including get_profile, goes through callProfileEditInterface with the
            // current token and unionId. The getProfile result is cast to HDProfileImpl, so
            // another implementation would throw a ClassCastException here.
            final HDProfileImpl editor = (HDProfileImpl) HDUCenter.getProfile();
            editor.callProfileEditInterface(url, param,token,unionId).subscribe(new Observer<String>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(String s) {
                    LogX.d(TAG, "onNext:  return data = " + s);
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("client_code", CODE_SUCCESS);
                        ret.put("data", s);
                        handler.complete(ret.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The reply is stored under the key from getUnionIdProfile only when it parses
                    // as JSON and has a "result" field, so error replies never overwrite a good
                    // cached profile.
                    if (("/v1/user/get_profile").equals(url)) {//存在本地缓存
                        SharedPreferences sp = HDUCenter.getConfig().getContext().getSharedPreferences("sp_cache_head_info", Context.MODE_PRIVATE);
                        try {
                            JSONObject test = new JSONObject(s);
                            if (test.has("result")){
                                sp.edit().putString(getUnionIdProfile(),s).apply();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // On error H5 gets client_code 1 and the error message as "data".
                @Override
                public void onError(Throwable e) {
                    JSONObject errorRet = new JSONObject();
                    try {
                        errorRet.put("client_code", CODE_FAILURE);
                        errorRet.put("data", e.getMessage());
                        handler.complete(errorRet.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {

                }
            });

        } catch (JSONException e) {
            try {
                JSONObject errorRet = new JSONObject();
                errorRet.put("client_code", CODE_FAILURE);
                errorRet.put("data", e.getMessage());
                handler.complete(errorRet.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /*
    * h5
    * 上传头像
    * */
    @JavascriptInterface
    public void uploadPic(Object arg, final CompletionHandler<String> handler) {
        // Echoes the argument with a suffix appended; no image is uploaded here.
        handler.complete(arg + " [ uploadPic]");
    }


    /**
     * Runs the action for one commonCall key. It returns true only from the cases that end in
     * return true, which complete the handler themselves or pass it on; every case that ends in
     * break returns false, as does an unknown key, and commonCall then keeps the handler in
     * mCpmpletionHandler. The one-key login and installed-app cases complete the handler and still
     * return false, so their handler is kept too.
     */
    private boolean hasHandleHandler(String key, String param, final CompletionHandler<String> mHandler) {
        JSONObject p;
        switch (key) {
            case KEY_ACCESSTOKEN_FAILED:
                //accessToken失效
                pageType = 1;
                if (profileCallback != null){
                    profileCallback.changeToLoginPage();
                }
                // 需要记录状态为退出
                HDUCenter.getHDAuth().updateLoginState(false);
                loginResultCallback(11, "token失效，清除缓存");
                break;

            // Each loginResultCallback call sends a numeric code and a string to the host app's
            // login callback; this class only passes the codes through.
            case KHDUCKEYTAPPROFILE:
                loginResultCallback(19, "用户点击了个人头部信息");
                break;
            case KHDUCKEYUPDATEACCOUNTINFO:
                dealUpdateAccountInfo(param);
                break;
            // If the param has a non-empty "access_token", it replaces the stored token. The param
            // JSON is forwarded in any case, or an empty string if it cannot be parsed.
            case KHDUCKEYRESETPASSWORD:
                JSONObject jsonSecret = null;
                try {
                    jsonSecret = new JSONObject(param);

                    // optString returns "" for a missing key, so a reply without a token keeps the
                    // old one.
                    String newToken = jsonSecret.optString("access_token");
                    if (!TextUtils.isEmpty(newToken)) {
                        setToken(newToken);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginResultCallback(18, jsonSecret == null ? "" : jsonSecret.toString());
                break;
            // Updates the token and union id, then completes the handler with no value.
            case KHDUCKEYUPDATELOGININFO:
                replaceTokenUid(param);
                mHandler.complete();
                return true;
            // Camera use needs both the camera and storage permissions; without them only the
            // permission request is made, and the camera does not open from this call.
            case KHDUCKEYOPENCAMER:
                if (hasPermission(800)) {
                    openCamera();
                } else {
                    requestPermission(800);
                }
                break;
            case KHDUCKEYOPENPHOTOLIBARY:
                if (hasPermission(801)) {
                    openAlbum();
                } else {
                    requestPermission(801);
                }
                break;
            // downloadAvatar completes the handler itself, possibly later from a callback or
            // worker thread.
            case KHDUCKEYDOWNLOADAVATAR:
                LogX.d(TAG, "接收到h5下载命令:" + System.currentTimeMillis());
                downloadAvatar(param, mHandler);
                return true;
            // Returns the same JSON that the getH5Config bridge method builds.
            case KHDUCKEYH5CONFIG:
                String result = getH5Config();
                mHandler.complete(result);
                return true;
            // Replies with the VIP level image URL, or an empty string if none has been set.
            case GET_HEADER_VIP_LEVEL:
                handleProfileOtherInfo(mHandler);
                return true;
            case KHDUCKEYPROTOCOLCLICKED://协议链接跳转
                startProtocolPage(param);
                break;
            case KEY_TAP_GOTO_LINK://跳转链接
                if (!TextUtils.isEmpty(param)) {
                    loginResultCallback(24, param);
                }
                break;

            case KEY_HEADERVIP_HEIGHT:
                if (!TextUtils.isEmpty(param)) {
                    loginResultCallback(23, param);
                }
                break;

            // A non-empty param must carry an "appid" to start a login; an empty param starts the
            // default auth login. A non-empty param without an appid does nothing.
            case KHDUCKEYOPENAUTHAPP:
                if (!TextUtils.isEmpty(param)) {
                    try {
                        p = new JSONObject(param);
                        String appid = p.optString("appid");
                        if (!TextUtils.isEmpty(appid)) {
                            authLoginWithAppID(appid);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    authLogin();
                }
                break;
            // 一键登录
            case KEY_OPEN_ONE_KEY_LOGIN:
                // The handler receives {"code":c,"loginToken":m} when the code is 6000, and
                // {"code":c,"content":m} for any other code.
                aKeyToLogin(new AKeyToLoginCallback() {
                    @Override
                    public void onResult(int code, String message) {
                        try {
                            JSONObject p = new JSONObject();
                            if (p != null) {
                                if (code == 6000) {
                                    try {
                                        p.put("code", code);
                                        p.put("loginToken", message);
                                        String data = p.toString();
                                        mHandler.complete(data);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        p.put("code", code);
                                        p.put("content", message);
                                        String data = p.toString();
                                        mHandler.complete(data);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            // Replies {"code":0,"appList":[...]} listing the names that getExistedAppList returns,
            // in the same order.
            case KEY_QUERYINSTALL_AUTH_APP:
                List<String> curAuthAppList = new ArrayList<String>();
                curAuthAppList = HDUCenter.getHDAuth().getExistedAppList();
                JSONObject root = new JSONObject();
                JSONArray appList = new JSONArray();
                try {
                    int size = curAuthAppList.size();
                    for (int i = 0; i < size; i++) {
                        appList.put(curAuthAppList.get(i));
                    }
                    root.put("code", 0);
                    root.put("appList", appList);
                    String data = root.toString();
                    mHandler.complete(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // If the param cannot be parsed, phoneNum keeps its earlier value, which is null on a
            // fresh instance.
            case KEY_TELEPHONE_TO_CALL://拨打电话
                try {
                    JSONObject jsonParam = new JSONObject(param);
                    phoneNum = jsonParam.getString("tele");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Without the call permission only the request is made; the call does not start
                // from this call.
                if (hasPermission(802)) {
                    callPhone();
                } else {
                    requestPermission(802);
                }
                break;

            // theme 0 selects the dark status bar text; theme 1 does not. A missing theme reads as
            // 0 through optInt, so it also selects dark text.
            case KEY_STATUSBAR_THEME:
                if (!TextUtils.isEmpty(param)) {
                    try {
                        p = new JSONObject(param);
                        boolean isGar = p.optInt("theme") == 0;
                        changeTheme(isGar);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            case KEY_COPY_TEXT:
                copyText(param, mHandler);
                return true;

            // Records whether the page closed because of an expired token, using error_code 1 as
            // described at tokenExpired, then closes the page and completes the handler.
            case COMMON_CALL_KEY:
                if (!TextUtils.isEmpty(param)) {
                    try {
                        JSONObject errorJson = new JSONObject(param);
                        int errorCode = errorJson.optInt("error_code");
                        tokenExpired = errorCode == 1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The token flag is set before the page closes, so code that checks isTokenExpired
                // after the Activity finishes sees the new value.
                finishProfilePage();

                mHandler.complete();
                return true;

            // Replies with the status bar height as a plain number string, not wrapped in JSON.
            case COMMON_GET_STATUS_HEIGHT:
                mHandler.complete(String.valueOf(StatusUtil.getStatusBarHeight(HDUCenter.getConfig().getContext())));
                return true;

            // Replies {"finger":status}, where status is the value BiometricUtil.getFingerStatus
            // returns.
            case KEY_STATUS_BIOMETRICS:
                int status = BiometricUtil.getFingerStatus(HDUCenter.getConfig().getContext());
                JSONObject jsonResult = new JSONObject();
                try {
                    jsonResult.put("finger", status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mHandler.complete(jsonResult.toString());
                return true;

            // BiometricUtil gets the handler and the current Activity, which may be null, and
            // completes the handler itself.
            case KEY_UPDATE_BIOMETRICS_STATUS:
                BiometricUtil.updateFingerStatus(param, mHandler,getActivity());
                return true;
            default:
                return false;
        }
        // Reached only through a break, so every case that ends in break reports false.
        return false;
    }


    /**
     * Changes the status bar only when the current Activity is one of the listed SDK pages; for
     * any other Activity, or a null one, nothing happens.
     */
    private void changeTheme(boolean isGar) {
        Activity curActivity = getActivity();
        if(curActivity instanceof ProfilePage||curActivity instanceof ProtocolPage
                ||curActivity instanceof UserAuthPage || curActivity instanceof WebViewPage
                ||curActivity instanceof CropActivity || curActivity instanceof VipMemberPage){
            boolean result = StatusUtil.setStatusBarDarkTheme(getActivity(), isGar);
            LogX.d(TAG, "immerse:  result = " + result + " , getActivity() = "+getActivity());
        }
    }
    /*
    * h5
    * 通用接口
    * */
    @JavascriptInterface
    public void commonCall(Object arg, final CompletionHandler<String> handler) {
        // arg must be a JSON object with string fields "key" and "params". Any exception, whether
        // from parsing or from a case, is only logged and the handler is not completed here.
        try {
            JSONObject jsonArg = new JSONObject(arg.toString());
            String key = jsonArg.getString("key");
            String param = jsonArg.getString("params");

            LogX.d(TAG, "commonCall:  key = " + key + " param=" + param + "  "+this);
            if (!hasHandleHandler(key, param, handler)) {
                mCpmpletionHandler = handler;
            }
        } catch (Exception e) {
            Log.e(TAG, "commonCall: ", e);
        }
    }

    /**
     * 处理个人中心其他信息,暂时只有头像挂件
     */
    private void handleProfileOtherInfo(CompletionHandler<String> handler) {
        // Replies {"head_vip_level_url":url}, with an empty string when no URL has been set.
        JSONObject rankInfo = new JSONObject();

        try {
            rankInfo.put("head_vip_level_url", vipLevelImageUrl == null ? "" : vipLevelImageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        handler.complete(rankInfo.toString());
    }

    /**
     * 文本copy；
     *
     * @param params
     * @param handler
     */
    private void copyText(String params, CompletionHandler handler) {
        // params must be JSON with a "text" field. On success the handler gets "0"; if parsing
        // fails or "text" is missing it gets "1" and the clipboard is left as it was.
        JSONObject errorJson = null;
        try {
            errorJson = new JSONObject(params);
            String text = errorJson.getString("text");
            ClipboardManager clipboard = (ClipboardManager) HDUCenter.getConfig().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("simple text", text);
            clipboard.setPrimaryClip(clip);
            handler.complete(String.valueOf(0));
        } catch (JSONException e) {
            e.printStackTrace();
            handler.complete(String.valueOf(1));
        }
    }

    @JavascriptInterface
    public void getStatusHeight(Object arg, final  CompletionHandler<String> handler) {
        // Replies with the status bar height as a string under "statueBarHight", the key spelling
        // H5 reads, together with the fixed sdkVersion "1.3.0".
        int height = StatusUtil.getStatusBarHeight(HDUCenter.getConfig().getContext());
        JSONObject object = new JSONObject();
        try {
            object.put("statueBarHight", String.valueOf(height));
            object.put("sdkVersion", "1.3.0");
            LogX.d(TAG, object.toString());
            handler.complete(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the config JSON for H5 and returns it directly, so JavaScript can call it as a plain
     * synchronous method. The fields are put one at a time, so a failure keeps only the fields
     * added before it.
     */
    @JavascriptInterface
    public String getH5Config() {
        HDUCenterConfig config = HDUCenter.getConfig();
        JSONObject ret = new JSONObject();
        JSONArray protocolItems = new JSONArray();
        JSONObject protocolItem = new JSONObject();
        JSONObject secondProtocolItem = new JSONObject();

        try {
            // The app id must be numeric. If it is not, parseInt throws before anything is added,
            // and the method returns "{}".
            ret.put("appID", Integer.parseInt(config.getMyAppId()));
            ret.put("app_uuid", config.getUuid());
            ret.put("app_version", getAppVersionName(HDUCenter.getConfig().getContext()));
            int canOpenAuthApp = HDUCenter.getHDAuth().isAuthAppExisted() ? 1 : 0;
            ret.put("canOpenAuthApp", canOpenAuthApp);
            ret.put("hardware_version", android.os.Build.HARDWARE);
            // 查询是否有录指纹功能
            int displayBiometric = BiometricUtil.getDisplayBiometric(HDUCenter.getConfig().getContext());
            ret.put("displayBiometric", displayBiometric);

            ret.put("env_type", HDUCenter.getConfig().envType);
            ret.put("os_type", config.getOsType());
            ret.put("os_version", Build.VERSION.RELEASE);
            ret.put("pageType", pageType);

            // The protocol items come straight from the config object.
            ret.put("protocolItems", config.getProtocolItems());
            int height = StatusUtil.getStatusBarHeight(HDUCenter.getConfig().getContext());
            ret.put("statueBarHight", String.valueOf(height));
            ret.put("sdkVersion", "1.3.0");
            ret.put("projectId",config.getUcProjectId());
            ret.put("channelCode",config.getUcChannelCode());

        } catch (Exception e) {
            // The log tag names commonCall although the failure happened here.
            Log.e(TAG, "commonCall: ", e);
        }

        return ret.toString();
    }


    ////启动系统相册
    public void openAlbum() {
        // Opens the system image picker with request code 1002; with no Activity the call only
        // logs.
        Activity activity = getActivity();
        if(activity == null){
            LogX.e(TAG, "activity has finished ");
        }else {
            Intent mIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mIntent.setType("image/*");
            mIntent.putExtra("return-data", true);
            activity.startActivityForResult(mIntent, 1002);
        }
    }

    //调用拨打电话
    public void callPhone() {
        // Starts ACTION_CALL for "tel:" plus phoneNum with request code 802. A null phoneNum
        // becomes the text "null" in the URI.
        LogX.d(TAG, "phoneNum=" + phoneNum);
        Activity activity = getActivity();
        if(activity == null){
            LogX.e(TAG, "activity has finished ");
        }else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            activity.startActivityForResult(intent, 802);
        }
    }

    //打开系统相机
    public void openCamera() {
        // The camera writes its picture to hduc_photo.jpg in the external storage root. The
        // content URI comes from TakePhotoProvider under the authority
        // "<package>.takePhotoProvider", so that authority must be declared in the host app's
        // manifest.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Activity activity = getActivity();
        if(activity == null){
            LogX.e(TAG, "activity has finished ");
        }else {
            File file = new File(Environment.getExternalStorageDirectory(), "hduc_photo.jpg");
            Uri imageUri = TakePhotoProvider.getUriForFile(activity, activity.getPackageName() + ".takePhotoProvider", file);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Grants the camera app read access to the URI it receives.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The URI is stored before the camera starts so the later result for request code 1001
            // can find the image through getUri.
            setUri(imageUri);
            activity.startActivityForResult(cameraIntent, 1001);
        }
    }

    /**
     * A null URI is ignored, so an earlier URI stays in place.
     */
    public void setUri(Uri uri) {
        if (uri != null) {
            mUri = uri;
        }
    }


    /**
     * Returns "" when the version name is null or empty, or when the package lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }


    //权限判断
    private boolean hasPermission(int flag) {
        // Maps a flag to the permissions it needs: 800 needs camera plus storage, 801 storage
        // only, 802 the call permission. Any other flag gives false.
        boolean isGranted = false;
        switch (flag) {
            case 800:
                isGranted = (ActivityCompat.checkSelfPermission(HDUCenter.getConfig().getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        hasStoragePermission());
                break;
            case 801:
                isGranted = hasStoragePermission();
                break;
            case 802:
                isGranted = (ActivityCompat.checkSelfPermission(HDUCenter.getConfig().getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
                break;
        }
        return isGranted;
    }

    /**
     * Both external storage read and write permissions must be granted.
     */
    public boolean hasStoragePermission() {
        return (ActivityCompat.checkSelfPermission(HDUCenter.getConfig().getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(HDUCenter.getConfig().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    //申请权限
    private void requestPermission(int flag) {
        // Requests the same permission sets that hasPermission checks, using the flag as the
        // request code; an unknown flag requests nothing.
        Activity activity = getActivity();
        if(activity == null){
            LogX.e(TAG, "activity has finished ");
        }else{
            switch (flag) {
                case 800:
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 800);
                    break;
                case 801:
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                    break;
                case 802:
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 802);
                    break;
            }
        }
    }

    /**
     * Only code 0 is acted on. Outside the isXingLuo and isShequ setups the page closes at once;
     * in those setups a close listener is registered so the page closes only when its close() is
     * called.
     */
    private void authLogin() {
        HDUCenter.getHDAuth().authLogin(new AuthCallback() {
            @Override
            public void onResult(int code, String message) {
                LogX.d(TAG, "code=" + code + " onResult:  message " + message);
                if (code == 0) {
                    //如果是星络或社区，不关闭界面，要求其自己关闭界面
                    if (!HDUCenter.getConfig().isXingLuo()&&!HDUCenter.getConfig().isShequ()){
                        finishProfilePage();
                    }else {
                        listenCloseListener();
                    }
                }
            }
        });
    }

    /**
     * Same flow as authLogin, for one auth app chosen by appid.
     */
    private void authLoginWithAppID(String appid) {
        HDUCenter.getHDAuth().authLoginWithAppID(appid, new AuthCallback() {
            @Override
            public void onResult(int code, String message) {
                LogX.d(TAG, "code=" + code + " onResult:  message " + message);
                if (code == 0) {
                    //如果是星络或社区，不关闭界面，要求其自己关闭界面
                    if (!HDUCenter.getConfig().isXingLuo()&&!HDUCenter.getConfig().isShequ()){
                        finishProfilePage();
                    }else {
                        listenCloseListener();
                    }
                }
            }
        });
    }

    /**
     * Passes the callback straight to HDUCenter's auth object, which decides when and on which
     * thread it is called.
     */
    public void aKeyToLogin(AKeyToLoginCallback aKeyToLoginCallback) {
        HDUCenter.getHDAuth().aKeyToLogin(aKeyToLoginCallback);
    }

    /**
     * Registers iCloseProfilePage through CommonUtil, so the page can be closed later by whatever
     * calls close() on that listener.
     */
    public void listenCloseListener() {
        //如果是星络或社区，不关闭界面，要求其自己关闭界面
        LogX.d(TAG, " 需要星络或社区自己关掉界面 ");
        CommonUtil.setCloseListener(iCloseProfilePage);
    }

    /**
     * Closes this page through finishProfilePage, so canFinishActivity still decides whether the
     * Activity finishes.
     */
    ICloseProfilePage iCloseProfilePage = new ICloseProfilePage() {
        @Override
        public void close() {
            finishProfilePage();
        }
    };

    /**
     * A single close() callback, used by listenCloseListener to let another part of the app end
     * the profile page.
     */
    public interface ICloseProfilePage {
        public void close();
    }

    /**
     * Finishes the Activity only when one is still held, canFinishActivity is true and it is not
     * already finishing; otherwise nothing happens.
     */
    private void finishProfilePage() {
        Activity activity = getActivity();
        if(activity == null){
            LogX.e(TAG, "activity is null,has finished ");
        }else if (isCanFinishActivity() && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Sends login code 21 with {"BIOMETRICE_STATUS":"success"} and then closes the page, in that
     * order, so the callback runs while the Activity is still open.
     */
    public void profileCheckFinished() {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("BIOMETRICE_STATUS","success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loginResultCallback(21, jsonParam.toString());
        finishProfilePage();
    }

    /*
    * 替换token和uid
    * */
    private void replaceTokenUid(String param) {
        // Only the fields present in the param replace the stored union id and token. Login code
        // 17 carries the param, and the Activity result is set to OK when the page qualifies. The
        // login state is set to true after the try block, so it happens even when the param cannot
        // be parsed.
        try {
            JSONObject jsonParam = new JSONObject(param);
            if(jsonParam != null){
                if (jsonParam.has("union_id")) {
                    String new_union_id = jsonParam.getString("union_id");
                    setUnionId(new_union_id);
                }
                if (jsonParam.has("access_token")) {
                    String new_access_token = jsonParam.getString("access_token");
                    setToken(new_access_token);
                }

                loginResultCallback(17,jsonParam.toString());
                setResultCallback();
            }else {
                loginResultCallback(-1,null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 需要记录状态为登录
        HDUCenter.getHDAuth().updateLoginState(true);
    }

    /**
     * Does nothing when HDUCenter has no login callback, so the codes are dropped without error.
     */
    private void loginResultCallback(int code, String loginInfo) {
        if (HDUCenter.getLoginCallback() != null) {
            LogX.d(TAG, "loginResultCallback: "+"code="+code);
            HDUCenter.getLoginCallback().onLoginCallback(code, loginInfo);
        }
    }


    /*
  * 更新个人信息活身份信息，token
  *
  * */
    private void dealUpdateAccountInfo(String param) {
        // A non-empty "access_token" in the param replaces the stored token before the account
        // info is passed on with login code 20.
        JSONObject jsonAccount = null;
        try {
            jsonAccount = new JSONObject(param);

            String newToken = jsonAccount.optString("access_token");

            if (!TextUtils.isEmpty(newToken)) {
                setToken(newToken);
            }

            // If "upDataAvatar" names a URL whose file is already in the avatar directory, the
            // value is replaced with that file's absolute path before the JSON is sent to the host
            // app.
            String newAvatar = jsonAccount.optString("upDataAvatar");

            if (!TextUtils.isEmpty(newAvatar)) {
                File avatarFile = getSavenImageFile(newAvatar);
                if (avatarFile != null && avatarFile.exists()) {
                    jsonAccount.put("upDataAvatar", avatarFile.getAbsolutePath());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An unparseable param is sent as an empty string.
        loginResultCallback(20, jsonAccount == null ? "" : jsonAccount.toString());
    }

    /**
     * Marks the Activity result as RESULT_OK only when requestCode is positive and pageType is 1.
     * For example, requestCode 5 with pageType 1 sets the result, while pageType 0 leaves it
     * unchanged.
     */
    private void setResultCallback() {
        LogX.d(TAG, "setResultCallback page=" + pageType + " code=" + requestCode);
        Activity activity = getActivity();
        if(activity == null){
            LogX.e(TAG, "activity has finished ");
        }else{
            if (requestCode > 0 && activity != null && pageType == 1) {
                activity.setResult(Activity.RESULT_OK);
            }
        }

    }


    /*
    * 下载头像
    * 首先读取缓存的头像
    * */
    private void downloadAvatar(String param, final CompletionHandler mHandler) {
        // param must be JSON with a "url" field; "type" is optional. A parse failure is only
        // logged and the handler is not completed.
        try {
            JSONObject jsonParam = new JSONObject(param);
            final String downloadUrl = jsonParam.getString("url");
            final String type = jsonParam.optString("type");

            LogX.d(TAG, "downloadAvatar, downloadUrl = " + downloadUrl + " ,type = " + type);

            // Looks in the in-memory map from HDUCenter first, then in the avatar file on disk.
            // The type is not checked on these cached paths, so a cached image is sent as it is
            // even when a thumbnail was asked for.
            String base64 = null;
            if (HDUCenter.getImageMap() != null) {
                base64 = HDUCenter.getImageMap().get(downloadUrl);
            }

            // When the file is missing or cannot be decoded, getImageBase64 returns null, which
            // counts as empty here and leads to the OSS download.
            if (TextUtils.isEmpty(base64)) {
                base64 = getImageBase64(downloadUrl);
            }
            LogX.d(TAG, "downloadUrl从h5传过来的：" + downloadUrl + "  " + type);
            if (!TextUtils.isEmpty(base64)) {
                LogX.d(TAG, "缓存有头像，开始发送H5： len=" + base64.length());
                sendH5Image(base64, mHandler);

            } else {
                downloadImage(downloadUrl, type, mHandler);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    * 向H5发送头像信息
    * */
    private void sendH5Image(String base64, CompletionHandler mHandler) {
        // Replies {"client_code":0,"image_data":base64}.
        JSONObject jsonResult = new JSONObject();
        try {
            jsonResult.put("client_code", CODE_SUCCESS);
            jsonResult.put("image_data", base64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHandler.complete(jsonResult.toString());
        LogX.d(TAG, "发送H5完成:" + System.currentTimeMillis() + " 头像编码后的长度=" + jsonResult.toString().length());
    }

    /*
    * 向H5发送业态传给的头像信息
    * */
    private void userAppAvatar() {
        // Completes the handler kept by commonCall with the avatar string that the host app gave
        // to the profile object.
        String avatar = HDUCenter.getProfile().getUserAvatar();
        LogX.d(TAG, "业态app传递的头像：" + avatar);
        final JSONObject object = new JSONObject();
        try {
            object.put("client_code", CODE_SUCCESS);
            object.put("image_data", avatar);
            getHandler().complete(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    * 跳转协议
    * */

    private void startProtocolPage(String param) {
        // Starts ProtocolPage with the "title" and "url" from the param. If parsing stops partway,
        // the fields not yet read stay as empty strings and the page still opens.
        Activity activity = getActivity();
        if(activity == null){
            LogX.e(TAG, "activity has finished ");
        }else {
            String title = "";
            String url = "";
            try {
                JSONObject jsonParam = new JSONObject(param);

             title = jsonParam.getString("title");
             url = jsonParam.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(activity, ProtocolPage.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }

    /**
     * Two steps run one after the other: first the OSS credentials are fetched from
     * hdProfile.ossUrl, then the object named by downloadUrl is downloaded with them. The bytes
     * are processed on a ProcessImageThread, which completes the handler.
     */
    private void downloadImage(final String downloadUrl, final String type, final CompletionHandler mHandler) {
        LogX.d(TAG, "解释h5发过来的地址，准备初始化oss:" + System.currentTimeMillis());
        HDProfileImpl hdProfile = ((HDProfileImpl) (HDUCenter.getProfile()));

        hdProfile.getOssConfig(hdProfile.ossUrl).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                LogX.i(TAG, "OssConfig received");
                try {
                    // The reply's "result" field is read as a string and parsed again as its own
                    // JSON object, which must hold the key id, secret, security token, expiration,
                    // bucket and endpoint. If any of these is missing, the exception is only
                    // logged and the handler is not completed.
                    JSONObject json = new JSONObject(s);
                    String result = json.getString("result");
                    JSONObject resultObject = new JSONObject(result);
                    final OssConfigInfo configInfo = new OssConfigInfo();
                    configInfo.AccessKeyId = resultObject.getString("AccessKeyId");
                    configInfo.AccessKeySecret = resultObject.getString("AccessKeySecret");
                    configInfo.SecurityToken = resultObject.getString("SecurityToken");
                    configInfo.Expiration = resultObject.getLong("Expiration");
                    configInfo.mBucketName = resultObject.getString("bucket");
                    configInfo.mEndpoint = resultObject.getString("endpoint");
                    LogX.d(TAG, "oss配置信息获取完成:" + System.currentTimeMillis());
                    // The endpoint and bucket are passed on to the thread as well, so
                    // saveHeadImage can build the remote URL of the image.
                    OssManager.init(HDUCenter.getConfig().getContext()).startDownload(downloadUrl, configInfo, new OssManager.DownloadCallBackOss() {
                        @Override
                        public void onOssDownloadResult(int code, GetObjectResult result) {
                            JSONObject jsonResult = new JSONObject();
                            LogX.d(TAG, "ProfileApi onOssDownloadResult code=" + code);
                            // Code 0 means the download succeeded; reading the stream and encoding
                            // it happen on a new thread, away from the callback's thread.
                            if (code == 0) {
                                long startTime = System.currentTimeMillis();
                                LogX.d(TAG, "下载成功，开始转换:" + System.currentTimeMillis() + " 文件大小：" + result.getContentLength());
                                ProcessImageThread myThread = new ProcessImageThread(result, downloadUrl, type, configInfo.mEndpoint, configInfo.mBucketName, mHandler);
                                myThread.start();

                            } else {
                                // On any other code H5 gets {"client_code":1} with no data.
                                try {
                                    jsonResult.put("client_code", 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mHandler.complete(jsonResult.toString());
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                JSONObject errorResult = new JSONObject();
                try {
                    errorResult.put("client_code", CODE_FAILURE);
                    errorResult.put("data", e.getMessage());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                mHandler.complete(errorResult.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads the downloaded object fully into memory, saves it with saveHeadImage and sends either
     * the cropped or the full Base64 image to H5.
     */
    class ProcessImageThread extends Thread {
        GetObjectResult mResult;
        String downloadUrl;
        String type;
        String endpoint, bucket;
        CompletionHandler mHandler;

        ProcessImageThread(GetObjectResult result, String downloadUrl, String type, String endpoint, String bucket, CompletionHandler mHandler) {
            this.mResult = result;
            this.downloadUrl = downloadUrl;
            this.type = type;
            this.endpoint = endpoint;
            this.bucket = bucket;
            this.mHandler = mHandler;
        }

        @Override
        public void run() {
            super.run();

            long startTime1 = System.currentTimeMillis();
            long length = 0;
            long currentCount = 0;
            // The buffer is sized from the content length reported by OSS, cast to int. Reading
            // fills it at the next free offset until the length is reached.
            length = mResult.getContentLength();
            byte[] buffer = new byte[(int) length];

            InputStream inputStream = mResult.getObjectContent();
            try {
                // For example, with length 1000 and two reads of 600 and 400 bytes, the loop ends
                // with currentCount 1000. If the stream ends at 600, the loop stops and the
                // remaining 400 bytes of the buffer stay zero.
                while (currentCount < length) {
                    int readCount = inputStream.read(buffer, (int) currentCount, (int) (length - currentCount));
                    // 流提前结束时停止读取
                    if (readCount < 0) {
                        break;
                    }
                    currentCount += readCount;
                }
            } catch (Exception e) {
                // A read error completes the handler with client_code 1 and ends the thread before
                // anything is cached.
                LogX.e(TAG, "while循环体内报错" + e.toString());
                JSONObject errorResult = new JSONObject();
                try {
                    errorResult.put("client_code", CODE_FAILURE);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                mHandler.complete(errorResult.toString());
                return;
            } finally {
                // The stream is closed whether reading succeeded or failed.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            LogX.d(TAG, "读取完成，开始转换base64:" + String.valueOf(System.currentTimeMillis() - startTime1));
            // The caches are written on this worker thread, before H5 gets its reply.
            HeadImageBase64 headImageBase64 = saveHeadImage(downloadUrl, buffer, endpoint, bucket);

            final JSONObject jsonResult = new JSONObject();
            try {
                jsonResult.put("client_code", CODE_SUCCESS);
                // type "thumbnail" gets the cropped image and any other type the full image, both
                // Base64 without line breaks.
                if (THUMBNAIL.equals(type)) {
                    jsonResult.put("image_data", headImageBase64.minstring);
                } else {
                    jsonResult.put("image_data", headImageBase64.outstring);
                }
                mHandler.complete(jsonResult.toString());
                LogX.d(TAG, "发送H5完成:" + System.currentTimeMillis() + " 头像编码后的长度=" + jsonResult.toString().length() + " " + ProfileApi.this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Decodes the stored file for the URL and re-encodes it as JPEG at quality 100. It returns
     * null when the file is missing or cannot be decoded, because decodeFile then returns null.
     */
    private String getImageBase64(String url) {
        File test = getSavenImageFile(url);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(test.getAbsolutePath(), options);
        return bitmapToBase64(bitmap);
    }

    /**
     * Builds the path <files dir>/hduc_head_image/<FileUtils.getStringMd5(url)> and creates the
     * directory if it is missing. Each URL maps to one fixed file, so downloading the same URL
     * again overwrites that file.
     */
    public static File getSavenImageFile(String url) {

        File file = HDUCenter.getConfig().getContext().getFilesDir();

        File file1 = new File(file.getPath().toString() + "/" + head_image_file_name);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        File test = new File(file1.getPath().toString() + "/" + FileUtils.getStringMd5(url));
        LogX.d(TAG, "头像保存路径 download file = " + file1.toString());
        return test;
    }


    /**
     * Preference keys for this union id; for example, unionId "u1" gives "u1_relative_url" here
     * and "u1_remote_url" below, and a null unionId gives keys starting with "null".
     */
    public static String getRelativeImagePath(String unionId) {
        return unionId + "_relative_url";
    }

    public static String getRemoteImagePath(String unionId) {
        return unionId + "_remote_url";
    }

    /**
     * Holds the Base64 of the cropped image in minstring and of the original bytes in outstring.
     */
    class HeadImageBase64 {
        String minstring;
        String outstring;

        public HeadImageBase64(String min, String max) {
            minstring = min;
            outstring = max;
        }
    }

    /**
     * Saves a downloaded avatar in every cache. The preferences get the cropped Base64 under
     * headUrl, headUrl under the relative key and the full remote URL under the remote key; the
     * disk file gets the raw bytes and the in-memory map gets the full Base64. The two strings are
     * returned for the reply.
     */
    public HeadImageBase64 saveHeadImage(final String headUrl, final byte[] buffer, String endpoint, String bucket) {

        SharedPreferences sp = HDUCenter.getConfig().getContext().getSharedPreferences("sp_cache_head_info", Context.MODE_PRIVATE);

        // The cropped thumbnail is the result of CropViewUtils.cropImage on the raw bytes, encoded
        // without line breaks.
        String minstring = Base64.encodeToString(CropViewUtils.cropImage(buffer), Base64.NO_WRAP);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(headUrl, minstring);
        editor.putString(getRelativeImagePath(unionId), headUrl);

        endpoint = endpoint.trim();

        if (!endpoint.startsWith("http")) {
            endpoint = "http://" + endpoint;
        }

        try {
            URI endpointURI = new URI(endpoint);
            String url = endpointURI.getScheme() + "://" + bucket + "." + endpointURI.getHost() + "/" + HttpUtil.urlEncode(headUrl, "utf-8");
            editor.putString(getRemoteImagePath(unionId), url);

            LogX.d(TAG, "head image url=" + url);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // All preference writes above are committed together by this single apply.
        editor.apply();
        String outstring = Base64.encodeToString(buffer, Base64.NO_WRAP);

        // The raw bytes are written to disk under the path that getSavenImageFile derives from
        // headUrl, the same path getImageBase64 reads.
        saveDownloadImage(buffer, headUrl);
        if (HDUCenter.getImageMap() != null) {
            HDUCenter.getImageMap().put(headUrl, outstring);
        }

        HeadImageBase64 headImageBase64 = new HeadImageBase64(minstring, outstring);
        return headImageBase64;
    }


    /*
    * 保存下载的原图
    * */
    private void saveDownloadImage(byte[] buffer, String url) {
        // A write error is only logged; the stream is closed in finally whether the write
        // succeeded or not.
        File test = getSavenImageFile(url);
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(test);
            fout.write(buffer);
        } catch (Exception e) {
            LogX.e(TAG, "FileOutputStream写入报错" + e.toString());
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes a Base64 string with no line breaks and writes the bytes to savePath, replacing any
     * existing file. Decoding and write errors reach the caller.
     */
    public static void decoderBase64File(String base64Code, String savePath) throws Exception {
        byte[] buffer = Base64.decode(base64Code, Base64.NO_WRAP);
        FileOutputStream out = new FileOutputStream(savePath);
        out.write(buffer);
        out.close();
    }

    /**
     * Returns null for a null bitmap; otherwise the JPEG bytes at quality 100 as Base64 without
     * line breaks.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // The bytes are taken after close, which works because closing a
                // ByteArrayOutputStream has no effect on its contents. The second flush and close
                // in finally are harmless for the same reason.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Preference key for the cached profile; for example, unionId "u1" gives "u1get_profile". The
     * key follows the current unionId, so after the union id changes the old cached profile is no
     * longer read.
     */
    private String getUnionIdProfile() {
        LogX.d(TAG, this + ";unionId=" + unionId);
        return unionId + "get_profile";
    }

}
