/*
 * Holds the SDK's process-wide configuration in one instance created through an enum holder, and
 * sets up the shared HttpClient. Callers fill in identity fields such as user, app, msisdn, device
 * and channel code through setters. ApiRequests, GetRequests and ResultCallbackAdapter read these
 * fields on every request, so a change takes effect on the next request. init builds the OkHttp
 * client from the current timeout and the debug flag, so setTimeout and setLogMode must be called
 * before init to affect it.
 */
package com.rich.czlylibary.manager;

import android.app.Application;

import com.rich.czlylibary.util.AppContext;
import com.rich.czlylibary.util.LogUtil;
import com.rich.czlylibary.http.HttpClient;
import com.rich.czlylibary.http.cache.CacheMode;
import com.rich.czlylibary.http.interceptor.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

/**
 * SDK初始化配置（单例）
 */
public class CzlyInit {
    /**
     * 初始化参数
     */
    private String userId;           // 用户ID
    private String appId;            // CP应用ID
    private String msisdn;            //手机号码
    private String deviceNumber;    // 设备号（imei或mac）
    private String pubKey;          //pubKey
    private String channel;         //渠道
    private String subchannel;      //子渠道
    private String userAgent;       //用户代理
    private String channelCode;     // 渠道ID
    private String logMode = "1";    // 日志模式 1-关闭  2-打开
    /**
     * With -1, connect, read and write timeouts are each 60000 ms; any other value is handed to
     * OkHttp as milliseconds unchanged.
     */
    private long timeout = -1;        //设置超时时间 -1时使用sdk内默认时间60s

    private CzlyInit() {

    }

    public static CzlyInit getInstance() {
        // The enum constant is constructed once by the class loader, which gives one shared
        // instance without explicit locking.
        return Instance.CZLYINIT.getCzlyInit();
    }

    private void initOkHttp(Application app) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The flag is read only while init runs, so a later setLogMode call does not add or remove
        // the logging interceptor.
        if (DebugConfig.enabled) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("MiguHttp");
            //log打印级别，决定了log显示的详细程度
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            //log颜色级别，决定了log在控制台显示的颜色
            loggingInterceptor.setLogLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
        }
        //超时时间设置，默认60秒
        if (timeout == -1) {
            builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);   //全局的连接超时时间
            builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
            builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        } else {
            builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);   //全局的连接超时时间
            builder.readTimeout(timeout, TimeUnit.MILLISECONDS);      //全局的读取超时时间
            builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);     //全局的写入超时时间

        }
        // Installs the client on the shared HttpClient with caching off and one retry.
        HttpClient.getInstance().init(app).setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(1);
    }

    private void initTools(Application application) {
        AppContext.init(application);
    }

    /**
     * 参数初始化
     */
    public CzlyInit init(Application app) {
        // Both steps must complete before any request, because building headers reads AppContext
        // for the package name.
        initOkHttp(app);
        initTools(app);
        return this;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
    }


    public void setSubchannel(String subchannel) {
        this.subchannel = subchannel;
    }

    public String getSubchannel() {
        return this.subchannel;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return this.userAgent;
    }


    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setLogMode(String logMode) {
        this.logMode = logMode;

        // Only the string "2" turns logging on; any other value, including null, turns it off.
        if ("2".equals(logMode)) {
            LogUtil.setDebug(true);
            // initOkHttp also reads this flag to decide whether to add the body-level logging
            // interceptor.
            DebugConfig.enabled = true;
        } else {
            LogUtil.setDebug(false);
            DebugConfig.enabled = false;
        }
    }
    // 枚举单例

    private enum Instance {
        CZLYINIT;

        private CzlyInit czlyInit;

        Instance() {
            // Runs once, when the enum is first used, so every getInstance call returns this
            // object.
            czlyInit = new CzlyInit();
        }

        public CzlyInit getCzlyInit() {
            return czlyInit;
        }
    }
}
