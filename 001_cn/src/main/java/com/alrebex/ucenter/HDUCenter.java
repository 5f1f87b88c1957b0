/*
 * Holds the SDK's process-wide state in static fields. These are the config, one implementation
 * object each for router, tools, auth and profile, a small image-path cache, and the web views and
 * login callback that other parts set and read. init must be called before the getters, which
 * return null until then. Only the first call to init builds the implementations.
 */
package com.alrebex.ucenter;

import android.content.Context;
import android.util.LruCache;

import com.alrebex.ucenter.dsbridge.DWebView;
import com.alrebex.ucenter.dsbridge.HeaderWebView;
import com.alrebex.ucenter.interfaces.callback.LoginCallback;
import com.alrebex.ucenter.interfaces.callback.OssCallback;
import com.alrebex.ucenter.interfaces.sdk.IHDAuth;
import com.alrebex.ucenter.interfaces.sdk.IHDProfile;
import com.alrebex.ucenter.interfaces.sdk.IHDRouter;
import com.alrebex.ucenter.interfaces.sdk.IHDTools;

import java.util.concurrent.atomic.AtomicBoolean;

public class HDUCenter {

    private static HDUCenterConfig config;
    private static volatile HDRouterImpl mHDRouterImpl = null;
    private static volatile HDToolsImpl mHDToolsImpl = null;
    private static volatile HDAuthImpl mHDAuthImpl = null;
    private static volatile HDProfileImpl mHDProfileImpl = null;
    private static volatile LruCache<String, String> mHDImageMap = null;
    /**
     * compareAndSet lets the build run once even when init is called from several threads at the
     * same time.
     */
    private static volatile AtomicBoolean isInit = new AtomicBoolean(false);
    public static String ossUrl;//oss地址
    private static HeaderWebView mWebView;
    private static DWebView mProfileWebView;
    private static OssCallback ossCallback;

    public static void init(HDUCenterConfig config) {
        // The config is replaced on every call, but the implementations and ossUrl keep the first
        // config's values. A second init therefore changes what getConfig returns without changing
        // them.
        HDUCenter.config = config;
        if (isInit.compareAndSet(false, true)) {
            ossUrl = config.getOssUrl();
            mHDRouterImpl = new HDRouterImpl(config);
            mHDToolsImpl = new HDToolsImpl(config);
            mHDAuthImpl = new HDAuthImpl(config);
            mHDProfileImpl = new HDProfileImpl(config);
            // The cache holds at most five entries; adding a sixth drops the one used least
            // recently.
            mHDImageMap = new LruCache<>(5);
        }
    }

    public static HDUCenterConfig getConfig() {
        return config;
    }

    public static boolean isProEnvType() {
        // Throws NullPointerException if called before init, since getConfig() is then null.
        return getConfig().isProEnvType();
    }

    /**
     * 删除hybrid页面版本标志
     *
     * @param context
     */
    public static void removeH5Version(Context context) {
        UpgradeUtil.removeVersion(context);
    }

    /**
     * 获取hybrid页面版本标志
     *
     * @param context
     * @return
     */
    public static String getH5Version(Context context) {
        return UpgradeUtil.getVersion(context);
    }

    public static void setDebug() {
        LogX.setDebug(true);
    }

    public static IHDRouter getHDRouter() {
        return mHDRouterImpl;
    }

    public static IHDTools getHDTools() {
        return mHDToolsImpl;
    }

    public static IHDAuth getHDAuth() {
        return mHDAuthImpl;
    }

    public static IHDProfile getProfile() {
        return mHDProfileImpl;
    }


    public static void setWebView(HeaderWebView mWebView) {
        HDUCenter.mWebView = mWebView;
    }

    public static HeaderWebView getWebView() {
        return HDUCenter.mWebView;
    }

    public static DWebView getProfileWebView() {
        return HDUCenter.mProfileWebView;
    }

    public static void setProfileWebView(DWebView mWebView) {
        HDUCenter.mProfileWebView = mWebView;
    }


    public static LruCache<String, String> getImageMap() {
        return HDUCenter.mHDImageMap;
    }

    /**
     * description：上传图片
     *
     * @param localImagePath  本地图片的绝对路径 例如 Environment.getExternalStorageDirectory().getPath()+"/pic.jpg"
     * @param contex
     * @param userId          用户id
     * @param shouldCompress  上传的头像是否需要压缩
     * @param ossCallback
     */

    public static void uploadImage(Context contex, String localImagePath, String userId, Boolean shouldCompress, OssCallback ossCallback) {
        OssCommonUtils.uploadImage(contex, localImagePath, userId, shouldCompress, ossCallback);
    }

    public static LoginCallback getLoginCallback() {
        return mLoginCallback != null ? mLoginCallback : null;
    }

    public static void setLoginCallback(LoginCallback loginCallback) {
        HDUCenter.mLoginCallback = loginCallback;
    }

    private static LoginCallback mLoginCallback;
}
