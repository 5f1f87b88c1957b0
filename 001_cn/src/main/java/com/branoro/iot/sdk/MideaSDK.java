/*
 * Holds the process-wide SDK configuration in one eagerly created instance. initSDKWithAppID
 * stores the client credentials and service URL, keeps the application context behind a soft
 * reference, and starts the network manager and system-event monitor. Until that call has run, the
 * device and second-generation MQTT gateway manager getters return null. After it, each getter
 * creates its manager on first request and returns that same object on later calls. Most accessors
 * synchronize on the instance, so configuration reads and writes from different threads are
 * serialized.
 */
package com.branoro.iot.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.branoro.iot.sdk.common.network.NetworkManager;
import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.internal.DeviceManagerImpl;
import com.branoro.iot.sdk.internal.MqttSecondGatewayManagerImpl;
import com.branoro.iot.sdk.internal.SystemActionMonitor;

import java.lang.ref.SoftReference;

public final class MideaSDK {

    private static final MideaSDK INSTANCE = new MideaSDK();
    /**
     * A soft reference can be cleared under memory pressure, in which case getContext returns
     * null.
     */
    private SoftReference<Context> mContext;
    private String mAccessToken;
    private String mClientId;
    private String mClientSecret;
    private String mServiceUrl;
    private MideaDeviceManager mDeviceManager;
    private MqttGatewayManager mMqttSecondGatewayManager;
    /**
     * Set to true on the first initSDKWithAppID call and never reset in this class; the manager
     * getters check it.
     */
    private boolean mInitialized;
    //设备发现时间，默认30秒
    private int deviceFindTime = 30 * 1000;
    //调用接口时是否校验路由器密码，默认需要校验
    private boolean needCheckRouterPassword = true;

    private MideaSDK() {
    }

    public static MideaSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Applies the verbosity flag and then starts file logging; it does not depend on the SDK
     * having been initialized.
     */
    public synchronized void enableLog(boolean isDebug) {
        FileLogger.setVerbose(isDebug); //是否开启调试
        FileLogger.start(); //启动日志记录
    }

    public synchronized String getAccessToken() {
        return mAccessToken;
    }

    public synchronized String getClientId() {
        return mClientId;
    }

    public synchronized String getClientSecret() {
        return mClientSecret;
    }

    public synchronized Context getContext() {
        return mContext.get();
    }

    public int getDeviceFindTime() {
        return deviceFindTime;
    }

    /**
     * Returns null before initialization. Afterwards it lazily creates one manager, and the method
     * lock keeps two threads from each creating their own.
     */
    public synchronized MideaDeviceManager getDeviceManager() {
        MideaDeviceManager ret = null;
        if (mInitialized) {
            if (null == mDeviceManager) {
                mDeviceManager = new DeviceManagerImpl();
            }
            ret = mDeviceManager;
        }
        return ret;
    }

    /**
     * @return 返回mqtt第二代网关管理器，未初始化时返回null
     */
    public synchronized MqttGatewayManager getMqttSecondGatewayManager() {
        MqttGatewayManager ret = null;
        if (mInitialized) {
            if (null == mMqttSecondGatewayManager) {
                mMqttSecondGatewayManager = new MqttSecondGatewayManagerImpl();
            }
            ret = mMqttSecondGatewayManager;
        }
        return ret;
    }

    public synchronized String getServiceUrl() {
        return mServiceUrl;
    }

    /**
     * Only the first call takes effect; later calls ignore their arguments and just return this.
     * Returning this allows chaining, e.g. getInstance().initSDKWithAppID(...).getDeviceManager().
     */
    public synchronized MideaSDK initSDKWithAppID(Context context, String clientId, String clientSecret, String serviceUrl) {
        if (!mInitialized) {
            mInitialized = true;
            //参数合法性校验
            if (context == null || TextUtils.isEmpty(clientId)
                    || TextUtils.isEmpty(clientSecret)
                    || TextUtils.isEmpty(serviceUrl)
                    ) {
                throw new IllegalArgumentException("Initializing SDK failed,params should not be null!");
            }
            // Keeps the application context rather than the caller's context, so a short-lived
            // context passed in is not the one retained.
            mContext = new SoftReference<>(context.getApplicationContext());
            mClientId = clientId;
            mClientSecret = clientSecret;
            mServiceUrl = serviceUrl;
            //获取网络管理类实例
            NetworkManager.getInstance().init(mContext.get());
            //监听系统事件管理类实例
            SystemActionMonitor.getInstance(context).startMonitor();
        }
        return this;
    }

    public boolean isNeedCheckRouterPassword() {
        return needCheckRouterPassword;
    }

    /**
     * Stored as given; passing null clears the token.
     */
    public synchronized void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public void setDeviceFindTime(int time) {
        deviceFindTime = time;
    }

    public void setNeedCheckRouterPassword(boolean needCheckRouterPassword) {
        this.needCheckRouterPassword = needCheckRouterPassword;
    }
}
