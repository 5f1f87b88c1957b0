/*
 * Adds a device over wireless smart config. It first queries the serial's bind status, then
 * broadcasts the Wi-Fi name and password with the config call while searching for the device. Once
 * the device is found it polls the online check every 500 ms until the device is online or the
 * retries run out. Results reach the inherited mLisetener as onAddSuccess or onAddFail(-1). Every
 * handler uses the main looper, so the shared mRetryCount and mIsStartWifiCfg fields are read and
 * written on one thread.
 */
package com.alrebex.dahua.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import com.lorreno.common.configwifi.LCSmartConfig;
import com.lorreno.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lorreno.opensdk.api.bean.DeviceOnline;
import com.lorreno.opensdk.configwifi.LCOpenSDK_ConfigWifi;
import com.lorreno.opensdk.data.ConfigData;

public class WirelessAddDeviceManager extends AbsAddManager {

    private static final String TAG = "WirelessAddDeviceManager";
    private boolean mIsStartWifiCfg;
    private int mRetryCount;
    /**
     * Retry step shared with checkOnlineToBind. Starting from 20, the post-decrement test lets
     * checks run for counts 20 down to 0, so up to 21 retries or about 10.5 s at 500 ms each, then
     * onAddFail(-1).
     */
    private Handler mAddhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BHLog.d(TAG,"retry checkOnline,count=" + mRetryCount);
            if (msg.what == 1 && mRetryCount-- >= 0) {
                checkOnlineToBind((String) msg.obj);
            }else{
                if (mLisetener != null){
                    mLisetener.onAddFail(-1);
                }
            }
        }
    };

    /**
     * 配置无线网络连接设备
     */
    public void connectByWireless(final String devSn,
                                  final String ssid,
                                  final String pwd,
                                  final long time){
        BHLog.d(TAG, "connectByWireless start");
        business.checkBindOrNot(devSn, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Business.RetObject retObject = (Business.RetObject) msg.obj;
                BHLog.d(TAG, "connectByWireless result,code=" + msg.what);
                // Code 0 means the bind query succeeded; isBind and isMine are only logged and do
                // not stop the add.
                if (msg.what == 0) {
                    CheckDeviceBindOrNot.Response response = (CheckDeviceBindOrNot.Response) retObject.resp;
                    BHLog.d(TAG, "isBind=" + response.data.isBind + ",isMine=" + response.data.isMine);
                    mIsStartWifiCfg = true;
                    BHLog.d(TAG, "configWifiStart start");
                    // The config broadcast and the device search run together; the search time is
                    // narrowed from long to int.
                    LCOpenSDK_ConfigWifi.configWifiStart(devSn, ssid, pwd, "WPA2",
                            LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL, true, 11000, 1);
                    Business.getInstance().searchDevice(devSn, (int) time, new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            BHLog.d(TAG, "searchDevice,code=" + msg.what);
                            // A positive code counts as found and starts online polling; any other
                            // code reports failure. Config and search are stopped after every result.
                            if (msg.what > 0) {
                                mRetryCount = 20;
                                checkOnlineToBind(devSn);
                            } else if (mLisetener != null) {
                                mLisetener.onAddFail(-1);
                            }
                            stopConnect();
                        }
                    });
                } else {
                    // A failed bind query ends the add before any config or search starts.
                    mLisetener.onAddFail(-1);
                    BHLog.e(TAG, "connectByWireless timeout");
                }
            }

        });
    }

    /**
     * Delegates with the serial, Wi-Fi name, password and search time taken from the params.
     */
    @Override
    public void connect(ConnectParams connectParams) {
        connectByWireless(connectParams.getDevSn(),
                connectParams.getSsid(),
                connectParams.getPwd(),
                connectParams.getTime());
    }

    @Override
    public void stopConnect() {
        String beginTime = ConfigData.getInstance().getBeginTime();
        // Config and search are stopped only when this manager started them and the config data
        // has a begin time. The flag resets either way, so a repeat call stops nothing.
        if (mIsStartWifiCfg && !TextUtils.isEmpty(beginTime)) {
            LCOpenSDK_ConfigWifi.configWifiStop();
            Business.getInstance().stopSearchDevice();
        }
        mIsStartWifiCfg = false;
    }

    /**
     * An online value of "1" ends with onAddSuccess. Any other value queues message 1 with the
     * serial for mAddhandler 500 ms later, and a failed check ends with onAddFail(-1) without
     * retrying.
     */
    private void checkOnlineToBind(final String devId) {
        Business.getInstance().checkOnline(devId, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Business.RetObject retObject = (Business.RetObject) msg.obj;
                if (msg.what == 0) {
                    BHLog.d(TAG, "check online = " + ((DeviceOnline.Response) retObject.resp).data.onLine);
                    if (((DeviceOnline.Response) retObject.resp).data.onLine.equals("1")){
                        if (mLisetener != null){
                            mLisetener.onAddSuccess();
                        }
                    }else{
                        Message msg1 = mAddhandler.obtainMessage();
                        msg1.what = 1;
                        msg1.obj = devId;
                        mAddhandler.sendMessageDelayed(msg1,500);
                    }
                }else{
                    if (mLisetener != null){
                        mLisetener.onAddFail(-1);
                    }
                }
            }
        });
    }
}
