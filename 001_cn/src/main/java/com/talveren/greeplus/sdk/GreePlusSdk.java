/*
 * Static entry points for setting up devices. init decrypts the app credentials and user info and
 * prepares the plugin manager. modDev and unbindHomeDev pass that user info to helper singletons,
 * and autoCfg or apCfg start a Wi-Fi configuration run. Each run starts a background device scan,
 * stores the caller's listener and starts a one-second tick on mHandler that fails the run after
 * CONFIG_OUT_TIME. In the auto path, MACs reported by the config callback collect in mListMac, and
 * the first one starts a DeviceBindTask thread. That thread rebinds until each found MAC shows as
 * added, then sends a time command and reports completion. All state is static and shared by the
 * caller, the handler and the bind thread, so init must run before the other calls.
 */
package com.talveren.greeplus.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talveren.greeplus.sdk.Interface.GreeLinkConfigListener;
import com.talveren.greeplus.sdk.Interface.LinkConfigListener;
import com.talveren.greeplus.sdk.Interface.OnDeviceUpdateListener;
import com.talveren.greeplus.sdk.Interface.OnModDevListener;
import com.talveren.greeplus.sdk.Interface.OnRequestListener;
import com.talveren.greeplus.sdk.Interface.OnScanDeviceListener;
import com.talveren.greeplus.sdk.Interface.OnUnBindHomeDevListener;
import com.talveren.greeplus.sdk.api.ApiCredentials;
import com.talveren.greeplus.sdk.apcfg.ApConfigManager;
import com.talveren.greeplus.sdk.json.JsonBeanParser;
import com.talveren.greeplus.sdk.bean.APIInfoBean;
import com.talveren.greeplus.sdk.bean.DeviceBean;
import com.talveren.greeplus.sdk.bean.UserInfoBean;
import com.talveren.greeplus.sdk.device.DeviceModifier;
import com.talveren.greeplus.sdk.corelib.CoreLib;
import com.talveren.greeplus.sdk.corelib.ConfigFinishNotifier;
import com.talveren.greeplus.sdk.server.ServerHostManager;
import com.talveren.greeplus.sdk.home.HomeDeviceUnbinder;
import com.talveren.greeplus.sdk.util.AESUtil;
import com.talveren.greeplus.sdk.util.DeviceManagerUtil;
import com.talveren.greeplus.sdk.util.LogUtil;
import com.talveren.greeplus.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 接口使用方法 初始化信息 GreePlusSdk.init(extraInfo,userInfo,mContext); 修改设备信息
 * GreePlusSdk.modDev( "你的Uid", "新名称", mOnModDevListener); 解绑设备信息
 * GreePlusSdk.unbindHomeDev("你的Uid",  mOnUnBindHomeDevListener);
 * 配网：
 * GreePlusSdk.autoCfg(mStrWifiSSID,mStrWifiPWD,false,mGreeLinkConfigListener);
 */

public class GreePlusSdk extends Application {

    private static final String TAG = "GreePlusSdk";

    /**
     * Timeout in milliseconds, compared in mHandler against the tick count times 1000.
     */
    public static final int CONFIG_OUT_TIME = 180000; // 配网超时时间

    private String host;

    /**
     * mHandler message codes. PROGRE drives the once-per-second timeout tick, CONFIGFAIL stops the
     * tick and reports failure, and Register is only logged.
     */
    private static final int PROGRE = 258;
    private static final int CONFIGOK = 259;
    private static final int Register = 260;
    private static final int CONFIGFAIL = 276;
    private static Context mContext;
    private static UserInfoBean mUserInfoBean;
    private static APIInfoBean mAPIInfoBean;
    private static GreeLinkConfigListener mGreeLinkConfigListener;
    private static String mSsid;
    private static GreePlusSdk sInstance = new GreePlusSdk();
    /**
     * True while a bind thread is running, which keeps a second one from starting. The timeout
     * branch in mHandler clears it to end DeviceBindTask's loop, so it is volatile.
     */
    private static volatile boolean mIsRun = false;
    /**
     * MACs found during auto config, in discovery order. It is a CopyOnWriteArrayList, so the
     * config callback can append while DeviceBindTask reads it by index.
     */
    private static List<String> mListMac;
    /**
     * MACs confirmed as added. Only DeviceBindTask adds to it, and a run is complete when its size
     * equals mListMac's.
     */
    private static ArrayList<String> mListOK;
    private static Thread thread = null;

    /**
     * 初始化数据
     *
     * @param strExtraJson 保密数据
     * @param strUserJson  保密数据
     * @param context
     */
    public static void init(String strExtraJson, String strUserJson, Context context) {
        // Storing the application context instead of the caller's keeps the static field from
        // holding an Activity.
        mContext = context.getApplicationContext();
        DeviceManagerUtil.getInstance().setContext(mContext);
        // Both lists are created only here, so calling autoCfg before init throws on
        // mListMac.clear().
        mListOK = new ArrayList<>();
        mListMac = new CopyOnWriteArrayList<>();
        // Two layers: extraJson is decrypted with the fixed key, and its secretKey then decrypts
        // the user JSON. Any failure is printed and leaves the beans null, while plugin init
        // below still runs.
        try {
            byte[] extraData = AESUtil.base64Decode(strExtraJson);
            String extraJson = AESUtil.decryptPKCS7("YOUR_AES_KEY_16B".getBytes(), extraData);
            JSONObject object = new JSONObject(extraJson);
            // getString throws if appId or appKey is missing, which lands in the catch below.
            mAPIInfoBean = new APIInfoBean(object.getString("appId"), object.getString("appKey"));
            mAPIInfoBean.setAppId(object.getString("appId"));
            mAPIInfoBean.setAppKey(object.getString("appKey"));
            ApiCredentials.setAppKey(object.getString("appKey"));
            ApiCredentials.setAppId(object.getString("appId"));
            byte[] userData = AESUtil.base64Decode(strUserJson);
            // The user JSON is decrypted with the bytes of secretKey taken from the decrypted
            // extra JSON.
            String userJson = AESUtil.decryptPKCS7(object.getString("secretKey").getBytes(), userData);
            mUserInfoBean = JsonBeanParser.parse(userJson, UserInfoBean.class);
            mUserInfoBean.setHomeId(mUserInfoBean.getHomeId());
            mUserInfoBean.setUserId(mUserInfoBean.getUserId());
            mUserInfoBean.setGreeToken(mUserInfoBean.getGreeToken());
        } catch (Exception e) {
            e.printStackTrace();
            mAPIInfoBean = null;
            mUserInfoBean = null;
        }
        CoreLib.getInstance().getPluginsManger().initPluginManage(context);
    }

    /**
     * 设置服务器
     *
     * @param server 服务器
     */
    public static void setServer(int server) {
        ServerHostManager.getInstance().setServerHost(server);
    }

    /**
     * 自动配网
     *
     * @param ssid
     * @param pwd
     * @param autoConnect
     * @param callback
     */
    public static void autoCfg(String ssid, String pwd, Boolean autoConnect,
                               GreeLinkConfigListener callback) {
        // The scan fills DeviceManagerUtil, which DeviceBindTask later queries with detectDevice
        // and getDeviceByMac.
        startUpdate();
        mListMac.clear();
        mListOK.clear();
        CoreLib.getInstance().getDeviceLibInstance().startAutoConfig(mContext, ssid, pwd, autoConnect, getConfigCallback());
        mSsid = ssid;
        mGreeLinkConfigListener = callback;
        // mListener passes onLinkConfig to the callback stored on the line above, so callback must
        // not be null.
        mListener.onLinkConfig();
        initMessage();
    }

    /**
     * 热点配网
     *
     * @param ssid
     * @param pwd
     * @param mac
     * @param context
     * @param callback
     */
    public static void apCfg(String ssid, String pwd, String mac, Context context, GreeLinkConfigListener callback) {
        startUpdate();
        // The AP path reports its results straight to mListener and uses the stored mContext and
        // mUserInfoBean. It neither clears nor fills mListMac.
        ApConfigManager.getInstance().startConfig(ssid, pwd, mac, mUserInfoBean, mContext, mListener);
        mGreeLinkConfigListener = callback;
        mListener.onLinkConfig();
        initMessage();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the current thread, which is the
     * thread that first loads this class.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case PROGRE:// 更新进度
                    // obj holds the seconds elapsed. initMessage sends 0 at once and each pass
                    // re-sends one second later, so the message with obj 180 arrives about 180 s
                    // in, computes 181, and 181000 > 180000 ends the run.
                    int seconds = (int) message.obj + 1;
                    if (seconds * 1000 > CONFIG_OUT_TIME) {
                        mHandler.removeMessages(PROGRE); // 去除progress 通知
                        Log.e(TAG, "CONFIG_OUT_TIME");
                        // Clearing mIsRun makes a running DeviceBindTask leave its loop. The
                        // handler then stops auto config and the scan and reports onFail.
                        mIsRun = false;
                        CoreLib.getInstance().getDeviceLibInstance().stopAutoConfig();
                        mGreeLinkConfigListener.onFail();
                        CoreLib.getInstance().getDeviceLibInstance().StopScan();
                    } else {
                        Message msg = Message.obtain();
                        msg.what = PROGRE;
                        msg.obj = seconds;
                        mHandler.sendMessageDelayed(msg, 1 * 1000);
                    }
                    break;
                case Register:
                    Log.e(TAG, "Register_W");
                    break;
                case CONFIGFAIL:
                    mHandler.removeMessages(PROGRE);
                    mGreeLinkConfigListener.onFail();
                    break;
            }
        }
    };


    /**
     * Common result sink for both config paths. It is passed to ApConfigManager and
     * ConfigFinishNotifier, and DeviceBindTask calls it directly. It hands results on to the
     * caller's GreeLinkConfigListener.
     */
    private static OnRequestListener mListener = new OnRequestListener() {
        @Override
        public void onOk(String json) {
            mGreeLinkConfigListener.onSuccess(json);
            mHandler.removeMessages(PROGRE);
            mHandler.removeMessages(CONFIGFAIL);
            mHandler.removeMessages(CONFIGOK);
            // removeCallbacksAndMessages(null) drops every pending message, including the PROGRE
            // tick, so no timeout fires after a success.
            mHandler.removeCallbacksAndMessages(null);
            CoreLib.getInstance().getDeviceLibInstance().StopScan();
        }

        @Override
        public void onFail() {
            // The queued message carries CONFIGOK with arg1 101. The failure itself is reported to
            // the caller directly below, after the progress tick is removed.
            Message message = Message.obtain();
            message.obj = message;
            if (message != null) {
                message.arg1 = 101;
                message.what = CONFIGOK;
            } else {
                message.what = CONFIGFAIL;
            }
            mHandler.removeMessages(PROGRE);
            mHandler.sendMessage(message);
            mGreeLinkConfigListener.onFail();
            CoreLib.getInstance().getDeviceLibInstance().StopScan();
            mIsRun = false;
        }

        @Override
        public void onLinkConfig() {
            mGreeLinkConfigListener.onLinkConfig();
        }

        @Override
        public void OnRegister() {
            mGreeLinkConfigListener.OnRegister();
            // mHandler only logs Register, so the PROGRE tick keeps running until success, failure
            // or timeout.
            Message msg = Message.obtain();
            msg.what = Register;
            msg.obj = 0;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * 解绑设备
     */
    public static void unbindHomeDev(String mac, OnUnBindHomeDevListener listener) {
        // HomeDeviceUnbinder takes a list, so the single MAC is wrapped in one. mUserInfoBean is
        // null if init failed to decrypt.
        List<String> list = new ArrayList<>();
        list.add(mac);
        HomeDeviceUnbinder.getInstance().unbind(mUserInfoBean, list, listener);
    }

    /**
     * 修改设备
     */
    public static void modDev(String mac, String name, OnModDevListener listener) {
        DeviceModifier.getInstance().modify(mUserInfoBean, mac, name, listener);
    }

    private static LinkConfigListener getConfigCallback() {
        return new LinkConfigListener() {
            @Override
            public void onSuccess(int type, String mac) {
                // Each success stops auto config and records the MAC once. Only the first success
                // while no bind thread runs starts DeviceBindTask; later MACs are just appended
                // for that thread to check.
                CoreLib.getInstance().getDeviceLibInstance().stopAutoConfig();
                LogUtil.e(TAG, "stopAutoConfig");
                if (!mListMac.contains(mac)) {
                    LogUtil.e(TAG, "find mac:" + mac);
                    mListMac.add(mac);
                }
                if (!mIsRun) {
                    mIsRun = true;
                    // Because autoCfg clears the list, index 0 is the first MAC found in this run.
                    Runnable runnable = new DeviceBindTask(mListMac.get(0));
                    thread = new Thread(runnable);
                    thread.start();
                }
            }

            @Override
            public void onError(int type, String mac) {
            }
        };
    }


    /**
     * Starts a device scan on a new thread, and every scan result updates DeviceManagerUtil's
     * device list. Both config paths call it first.
     */
    public static void startUpdate() {
        //设备搜索
        final Runnable scanRunnable = new Runnable() {
            @Override
            public void run() {
                CoreLib.getInstance().getDeviceLibInstance().StartScan(new OnScanDeviceListener() {
                    @Override
                    public void OnScanDevice(ConcurrentHashMap<String, DeviceBean> deviceMap) {
                        DeviceManagerUtil.getInstance().updateList(deviceMap);
                    }

                    @Override
                    public void OnTokenFailed() {
                    }
                });
            }
        };
        new Thread(scanRunnable).start();
        DeviceManagerUtil.getInstance().addUpdateListener(new OnDeviceUpdateListener() {
            @Override
            public void onUpdate(ConcurrentHashMap<String, DeviceBean> deviceBeanConcurrentHashMap) {
            }
        });
    }

    private static void initMessage() {
        Message msg = Message.obtain();
        msg.what = PROGRE;
        msg.obj = 0;
        mHandler.sendMessage(msg);
    }


    /**
     * Runs on its own thread while mIsRun is true. Each 100 ms pass rebinds deviceMac, queries its
     * bar code and checks the MACs collected so far.
     */
    private static class DeviceBindTask implements Runnable {

        String deviceMac;

        DeviceBindTask(String deviceMac) {
            this.deviceMac = deviceMac;
        }

        @Override
        public void run() {
            CoreLib.getInstance().getDeviceLibInstance().stopAutoConfig();
            // 重复绑定，直到所有发现的设备都已添加
            while (mIsRun) {
                try {
                    CoreLib.getInstance().getDeviceLibInstance().reBindDeviceByMac(deviceMac);
                    LogUtil.e(TAG, "reBindDeviceByMac");
                    CoreLib.getInstance().getDeviceLibInstance().queryBarCode(deviceMac);
                    Thread.sleep(100);

                    // size is read once per pass, so MACs appended during a pass are checked in
                    // the next one. The break ends a pass at its first newly confirmed MAC; with
                    // three MACs all already added, confirming them takes three passes.
                    int size = mListMac.size();
                    for (int i = 0; i < size; i++){
                        String mac = mListMac.get(i);
                        DeviceBean deviceBean = DeviceManagerUtil.getInstance().getDeviceByMac(mac);
                        Boolean isAdd = DeviceManagerUtil.getInstance().detectDevice(mac);
                        LogUtil.e(TAG, "isAdd:" + isAdd);

                        if (isAdd) {
                            if (!mListOK.contains(mac)) {
                                LogUtil.e(TAG, "配网成功：" + mac);
                                mListOK.add(mac);
                                break;
                            }
                        }
                    }

                    // The loop ends once every discovered MAC is confirmed.
                    if (mListOK.size() == mListMac.size())
                        break;
                }catch (Exception e){
                    e.printStackTrace();
                    LogUtil.e(TAG, e.toString());
                    // An exception ends the run and is reported as a failure.
                    mIsRun = false;
                    mListener.onFail();
                    return;
                }
            }

            // This is reached both on completion and on timeout, since the handler also clears
            // mIsRun. Both cases go on to the steps below.
            mIsRun = false;

            // A command JSON that sets the time from StringUtil.getMarkTime(). It is sent
            // synchronously, to the first MAC only.
            String data = "{\"t\":\"cmd\",\"opt\":[\"time\"],\"p\":[\"" + StringUtil.getMarkTime() + "\"]}";

            CoreLib.getInstance().getDeviceLibInstance().SendDataToDeviceSync(deviceMac, data);
            mListener.OnRegister();
            // ConfigFinishNotifier gets the full MAC list, the SSID stored by autoCfg and the user
            // info, with mListener for the result.
            ConfigFinishNotifier.notify(mListMac, mSsid, mUserInfoBean, mListener);
            LogUtil.e(TAG, "GreeDeviceSyncUtil.configFinish");
        }
    }
}
