/*
 * Holds process-wide SDK configuration. init stores the application, resolves the HTTP and MQTT
 * server URLs into static fields, and sets every Logger2 level flag from one switch, along with
 * the log directory. getInstance lazily creates a shared instance. getApplication falls back to
 * reading the initial application from ActivityThread by reflection when init has not supplied
 * one.
 */
package app.sdk;

import android.app.Application;

import com.dradafen.smart.bean.MqttInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.text.TextAppender;
import app.log.Logger2;

public class SmartSdk {

    /**
     * Static, so getServerUrl on any instance returns the value from the most recent init call; it
     * stays empty until init runs.
     */
    public static String serverUrl = "";

    public static String mqttServerUrl = "";

    public static Application application;
    /**
     * Marked volatile so that the unlocked read in getInstance sees a fully constructed object.
     */
    public static volatile SmartSdk instance;
    public int retryCount = 0;

    public String defaultServerUrl = "http://iot-qa.example:9003";
    public String defaultMqttUrl = "tcp://mq-qa.example:1883";

    /**
     * Reads ActivityThread's mInitialApplication by reflection. Any exception is swallowed and
     * leaves application null, so the lookup is tried again on the next call.
     */
    public static synchronized Application getApplication() {
        if (application == null) {
            Application app = application;
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
                Field mInitialApplication = activityThread.getDeclaredField("mInitialApplication");
                mInitialApplication.setAccessible(true);
                Object activityThreadObj = currentActivityThread.invoke(null);
                app = (Application) mInitialApplication.get(activityThreadObj);
            } catch (Exception ignored) {

            }
            application = app;
        }
        return application;
    }

    public SmartSdk init(Application context, String serverUrl, String mqttUrl, boolean logMode) {
        application = context;
        initCacheThreadPool();

        // A null argument falls back to the instance default, but an empty string is stored as
        // given.
        if (null == serverUrl) {
            serverUrl = defaultServerUrl;
        }
        if (null == mqttUrl) {
            mqttUrl = defaultMqttUrl;
        }

        SmartSdk.serverUrl = serverUrl;
        SmartSdk.mqttServerUrl = mqttUrl;
        Logger2.i("DemoHomeSDK", TextAppender.newBuilder("当前的SERVER_URL=[")
                .append(SmartSdk.serverUrl).append("] MQTT_SERVER_URL=[").append(SmartSdk.mqttServerUrl).append("]").toString());
        // One boolean turns all five log levels on or off together.
        Logger2.verboseEnabled = logMode;
        Logger2.debugEnabled = logMode;
        Logger2.infoEnabled = logMode;
        Logger2.warnEnabled = logMode;
        Logger2.errorEnabled = logMode;

        Logger2.logDir = "com.example.sdk";
        return this;
    }

    private void initCacheThreadPool() {
        Logger2.d("DemoHomeSDK", "initCacheThreadPool() called ");
        ThreadPoolExecutor pool = new ThreadPoolExecutor(5, 100, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an object.
     */
    public static SmartSdk getInstance() {
        if (null == instance) {
            synchronized (SmartSdk.class) {
                if (null == instance) {
                    instance = new SmartSdk();
                }
            }
        }
        return instance;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public MqttInfo getMqttInfo() {
        return null;
    }

    /**
     * Called once a device has answered; this SDK keeps no Wi-Fi scan of its own running, so
     * there is nothing to stop.
     */
    public void stopScan() {
        Logger2.logDebug("DemoHomeSDK", "stopScan() called");
    }
}
