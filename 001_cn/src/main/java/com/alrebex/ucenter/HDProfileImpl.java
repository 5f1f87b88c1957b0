/*
 * Builds the profile side of the user-center SDK from an HDUCenterConfig: it copies keys, URLs and
 * the application context, then immediately asks UpgradeUtil to check for a newer page bundle.
 * Each header web view gets a ProfileApi bridge, exposed to JavaScript as "profile" and also
 * stored as the view's tag, so later calls such as reloadWebView and setVipLevelImageUrl find the
 * same bridge through getTag. The page to load depends on the API level and StatusUtil: on API
 * 21–22 it is the configured Android 5 header URL. Otherwise it is a downloaded userCenter.html
 * under files/current, falling back to the bundled asset, or a remote host. Profile pages open as
 * ProfilePage activities, through a caller Activity or Fragment that the ForResult methods set and
 * the launch clears.
 */
package com.alrebex.ucenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alrebex.ucenter.dsbridge.DWebView;
import com.alrebex.ucenter.dsbridge.HeaderWebView;
import com.alrebex.ucenter.interfaces.sdk.IHDProfile;

import io.reactivex.Observable;

import java.io.File;
import java.util.TreeMap;

class HDProfileImpl implements IHDProfile {

    private static final String TAG = "HDProfileImpl";
    /**
     * Shared by both ForResult entry points and read by the next profile-page launch, so the most
     * recent caller's code is the one used.
     */
    int requestCode;
    String appKey;
    String appId;
    Context context;
    String profileUpgradeUrl;
    String profileUpgradeId;
    String ossUrl;
    String uuid;

    /**
     * One-shot launch targets: each is cleared right after it starts a page, so a later plain
     * startProfilePage falls back to the application context with FLAG_ACTIVITY_NEW_TASK.
     */
    Activity mActivity;
    Fragment mFragment;

    String avatar;

    public HDProfileImpl(HDUCenterConfig config) {
        this.appKey = config.getAppKey();
        this.appId = config.getMyAppId();
        // Only the application context is kept, which is why launches without a caller Activity
        // must add FLAG_ACTIVITY_NEW_TASK.
        this.context = config.getContext().getApplicationContext();
        this.profileUpgradeUrl = config.getProfileUpgradeUrl();
        this.profileUpgradeId = config.getProfileUpgradeId();
        this.ossUrl = config.getOssUrl();
        this.uuid = config.getUuid();
        // Must stay after the assignments above, because the upgrade check reads profileUpgradeUrl
        // and profileUpgradeId.
        checkUpdate();
    }
    @Override
    public void setUserAvatar(String url){
        this.avatar = url;
    }

    @Override
    public String getUserAvatar(){
        return this.avatar;
    }

    @Override
    public HeaderWebView getWebView(String authCode, String authUnionId, Activity activity) {
        // The view is built on the application context; the passed Activity reaches only the
        // ProfileApi bridge.
        HeaderWebView mDWebView = new HeaderWebView(context);
        LogX.d(TAG, "authOk reload getWebView = " + mDWebView);

        ProfileApi profileApi = new ProfileApi(authCode, authUnionId, activity, 1, 0);
        profileApi.setCanFinishActivity(false);
        mDWebView.addJavascriptObject(profileApi, "profile");
        // reloadWebView and setVipLevelImageUrl recover the bridge from this tag; if it is
        // replaced, they only log and skip the credential or VIP update.
        mDWebView.setTag(profileApi);
        loadHeadUrl(mDWebView);
        // Registers the new view with HDUCenter so the SDK holds a reference to the current header
        // view.
        HDUCenter.setWebView(mDWebView);

        return mDWebView;
    }

    @Override
    public void reloadWebView(String authCode, String authUnionId, HeaderWebView mDWebView) {
        if (mDWebView == null) {
            LogX.e(TAG, "reloadWebView mDWebView is null;return");
            return;
        }
        Object tag = mDWebView.getTag();

        // A foreign tag is only logged, and the page is still reloaded below with whatever
        // credentials the bridge already had.
        if (tag instanceof ProfileApi) {
            ProfileApi profileApi = (ProfileApi) tag;

                profileApi.setToken(authCode);
                profileApi.setUnionId(authUnionId);

        } else {
            LogX.e(TAG, "reloadWebView  ProfileApi=" + tag);
        }
        // WebView methods must run on the UI thread, so the whole reload is posted there.
        mDWebView.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                    String url = mDWebView.getUrl();
                    mDWebView.loadUrl(url);
                    String localPath = context.getFilesDir().getPath().concat("/current").concat(File.separator)
                            .concat("header.html");
                    boolean isShow = false;
                    File header = new File(localPath);
                    LogX.d(TAG, "curent url=" + url + " local header.exists=" + header.exists() + " path =" + localPath);
                    // page came from the bundled assets but an upgraded header is available
                    if (!TextUtils.isEmpty(url) && url.contains("android_asset") && header.exists()){
                        isShow = true;
                    }
                    if (isShow){
                        loadHeadUrl(mDWebView);
                    }else {
                        mDWebView.reload();
                    }
            }
        });
    }

    private void loadHeadUrl(DWebView mDWebView) {
        // With the flag fixed to true, API 21–22 always go through loadLocalHtml, which then loads
        // the Android 5 header URL.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            boolean isShowSpringDB = true;
            //使用h5适配android 5
            if (isShowSpringDB){
                loadLocalHtml(mDWebView);
            }else {
                String urlHead = HDUCenter.getConfig().getucAndroid51OSHeaderUrl();
                mDWebView.loadUrl(urlHead);
            }

        } else {
            if (StatusUtil.isUseH5Local()){
                loadLocalHtml(mDWebView);
            }else {
                String ip = StatusUtil.getH5IpHost();
                mDWebView.loadUrl("http://" + ip + "/userCenter.html#/header");
            }

        }
    }

    @Override
    public void startProfilePage(String authCode, String authUnionId, int pageType) {
        // On API 21–22 fromCheck is true; goToProfilePage sends those versions to the Android 5
        // variant, where the flag is sent as is_load_local.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            goToProfilePage(authCode, authUnionId, true, null, pageType);
        } else {
            goToProfilePage(authCode, authUnionId, false, null, pageType);
        }

    }

    @Override
    public void startProfileCheck(String authCode, String authUnionId) {
        // Always passes fromCheck true and page type 1, whatever the API level.
        goToProfilePage(authCode, authUnionId, true, null,1);
    }

    @Override
    public void setVipLevelImageUrl(String imageUrl, HeaderWebView mDWebView){
        if (mDWebView == null) {
            LogX.e(TAG, "reloadWebView mDWebView is null;return");
            return;
        }
        Object tag = mDWebView.getTag();

        if (tag instanceof ProfileApi) {
            ProfileApi profileApi = (ProfileApi) tag;

            profileApi.setVipLevelImageUrl(imageUrl);
            // Refreshes the header only when the bridge was found, after the bridge holds the new
            // image URL.
            mDWebView.freashHeaderLeavel();

        } else {
            LogX.e(TAG, "reloadWebView  ProfileApi=" + tag);
        }
    }

    @Override
    public void startVipMemberForResult(String authCode, String authUnionId, String mUrl, Context context,int requestCode) {
        Intent intent = new Intent(context, VipMemberPage.class);
        intent.putExtra("vip_member_url", mUrl);
        intent.putExtra("auth_token", authCode);
        intent.putExtra("auth_union_id", authUnionId);
        // Only an Activity context can return a result to requestCode; any other context needs
        // NEW_TASK and gets no result back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void loadLocalHtml(DWebView mDWebView) {

        // API 21–22 skip the file lookup and always load the configured Android 5 header URL.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            mDWebView.loadUrl(HDUCenter.getConfig().getucAndroid51OSHeaderUrl());
            return;
        }

        String localPath = context.getFilesDir().getPath().concat("/current").concat(File.separator)
                .concat("userCenter.html");

        File header = new File(localPath);
        LogX.d(TAG, "header=" + header + " header.exists=" + header.exists());
        if (header.exists()) {
            String pre = "file://";
            String profileUrl = pre + header.getPath() + "#/header";
            LogX.d(TAG, "onCreate: load header from upgrade center：" + profileUrl);
            mDWebView.loadUrl(profileUrl);
        } else {
            LogX.d(TAG, "load header from android assets");
            mDWebView.loadUrl("file:///android_asset/dist/userCenter.html#/header");
            UpgradeUtil.removeVersion(context);
        }
    }
    @Override
    public void startProfilePageForResult(String authCode, String authUnionId, int pageType, Activity activity, int requestCode) {
        // Stored for goToProfilePage rather than passed, so the launch reads it from the field and
        // then clears it.
        mActivity = activity;
        this.requestCode = requestCode;
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            goToProfilePage(authCode, authUnionId, true, null, pageType);
        } else {
            goToProfilePage(authCode, authUnionId, false, null, pageType);
        }
    }
    @Override
    public void startProfilePageForResultFragment(String authCode, String authUnionId, int pageType, Fragment fragment, int requestCode) {
        mFragment = fragment;
        this.requestCode = requestCode;
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            goToProfilePage(authCode, authUnionId, true, null, pageType);
        } else {
            goToProfilePage(authCode, authUnionId, false, null, pageType);
        }
    }
    @Override
    public void closeLoginPage() {
        // The listener is cleared afterwards in both branches, so a second call without a new
        // listener only logs the error.
        ProfileApi.ICloseProfilePage listener = CommonUtil.getCloseListener();
        if (listener == null){
            LogX.e(TAG, "ICloseProfilePage error, listener is null");
        }else {
            listener.close();
        }
        CommonUtil.setCloseListener(null);
    }

    /**
     * Every caller here passes a null url, so profile_url is always profileUpgradeUrl; the method
     * returns early on API 21–22.
     */
    private void goToProfilePage(String authCode, String authUnionId, boolean fromCheck, String url, int pageType) {

        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            goToProfilePageForAndroid51(authCode, authUnionId, fromCheck, url,pageType);
            return;
        }

        Intent intent = new Intent(context, ProfilePage.class);
        intent.putExtra("profile_url", url == null ? profileUpgradeUrl : url);
        intent.putExtra("auth_token", authCode);
        intent.putExtra("auth_union_id", authUnionId);
        intent.putExtra("is_profile_check", fromCheck);
        intent.putExtra("profile_pageType", pageType);
        LogX.d(TAG, "pageType=" + pageType);
        // An Activity takes priority over a Fragment. requestCode is also sent as an extra so
        // ProfilePage can read it.
        if (mActivity != null && mActivity instanceof Activity){
            intent.putExtra("requestCode", requestCode);
            mActivity.startActivityForResult(intent,requestCode);
            mActivity = null;
        }else if (mFragment != null && mFragment instanceof Fragment){
            intent.putExtra("requestCode", requestCode);
            mFragment.startActivityForResult(intent,requestCode);
            mFragment = null;
        }else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Same launch logic as goToProfilePage, but fromCheck is sent under is_load_local instead of
     * is_profile_check.
     */
    private void goToProfilePageForAndroid51(String authCode, String authUnionId, boolean fromCheck, String url, int pageType) {
        Intent intent = new Intent(context, ProfilePage.class);
        intent.putExtra("profile_url", url != null ? url : profileUpgradeUrl);
        intent.putExtra("auth_token", authCode);
        intent.putExtra("auth_union_id", authUnionId);
        intent.putExtra("is_load_local", fromCheck);
        intent.putExtra("profile_pageType", pageType);

        LogX.d(TAG, "pageType=" + pageType + ", url = " + url + ", profileUpgradeUrl = " + profileUpgradeUrl);
        if (mActivity != null && mActivity instanceof Activity){
            intent.putExtra("requestCode", requestCode);
            mActivity.startActivityForResult(intent,requestCode);
            mActivity = null;
        }else if (mFragment != null && mFragment instanceof Fragment){
            intent.putExtra("requestCode", requestCode);
            mFragment.startActivityForResult(intent,requestCode);
            mFragment = null;
        }else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    /**
     * TreeMap keeps the parameters sorted by key (access_token, appid, union_id) when rxSignPost
     * signs them with appKey and posts them with params to url.
     */
    Observable<String> callProfileEditInterface(String url, String params, String authCode, String authUnionId) {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("access_token", authCode);
        maps.put("union_id", authUnionId);
        maps.put("appid", this.appId);
        return OkHttpUtil.rxSignPost(this.appKey, params, maps, url);
    }

    Observable<String> getOssConfig(String url) {
        return OkHttpUtil.rxOssConfig(url);
    }

    /**
     * Public, so callers can trigger the upgrade check again after construction.
     */
    public void checkUpdate() {
        UpgradeUtil.checkUpgrade(context, profileUpgradeUrl, profileUpgradeId);
    }

    public String getProfileUpgradeId() {
        return profileUpgradeId;
    }
}
