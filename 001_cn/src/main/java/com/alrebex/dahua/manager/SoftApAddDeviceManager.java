/*
 * Adds a device over SoftAP. It searches for the device by serial, pushes the Wi-Fi name and
 * password to it with the SoftAP config call, then polls the online check every 500 ms until the
 * device reports online or the retries run out. Results go to the inherited mLisetener as
 * onAddSuccess or as onAddFail with a code. mIsStartWifiCfg records whether a search was started,
 * so stopConnect only stops a running one, and mRetryCount is shared between checkOnlineToBind and
 * the retry handler.
 */
package com.alrebex.dahua.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.logger.BHLog;

import com.lorreno.opensdk.api.bean.DeviceOnline;
import com.lorreno.opensdk.data.ConfigData;
import com.lorreno.opensdk.softap.LCOpenSDK_SoftAPConfig;

public class SoftApAddDeviceManager extends AbsAddManager {

    private static final String TAG = SoftApAddDeviceManager.class.getSimpleName();
    private boolean mIsStartWifiCfg;
    private int mRetryCount;
    /**
     * Retry step: with mRetryCount set to 20, the post-decrement test passes for 20 down to 0.
     * That allows up to 21 further checks, about 10.5 s at 500 ms each, before onAddFail(-1). The
     * handler is bound to the looper of the thread that creates the manager.
     */
    private Handler mAddhandler = new Handler() {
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
     * 接口说明: 通过Sofyap连接设备
     *
     * @param connectParams
     */
    @Override
    public void connect(final ConnectParams connectParams) {
        BHLog.d(TAG,"start connext,params=" + connectParams.toString());
        mIsStartWifiCfg = true;
        // Search result codes 1 or 2 start the SoftAP config, 0 fails with -1, and any other code
        // is passed to onAddFail as it is.
        business.searchDevice(connectParams.getDevSn(),30000,new Handler() {
            @Override
            public void handleMessage(Message msg) {
                BHLog.e(TAG, "searchDevice msg " + msg.what + ",msg="+ + msg.arg1);
                if (msg.what == 1 || msg.what == 2) {
                    Log.e("DDD","startsoftap");
                    Log.e("DDD","ssid="+connectParams.getSsid() + ",sn="+connectParams.getDevSn());
                    LCOpenSDK_SoftAPConfig.startSoftAPConfig(connectParams.getSsid(),
                            connectParams.getPwd(),
                            connectParams.getDevSn(),
                            connectParams.getDevSc(),
                            false, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    // Only the Integer.MAX_VALUE message carries the final result,
                                    // in arg1; other messages are just logged. A zero result
                                    // resets the retry budget to 20 and starts polling, and
                                    // stopConnect runs after either outcome.
                                    if (msg.what == Integer.MAX_VALUE) {
                                        int result = msg.arg1;
                                        if (result == 0) {
                                            mRetryCount = 20;
                                            checkOnlineToBind(connectParams.getDevSn());
                                        }else{
                                            mLisetener.onAddFail(result);
                                        }
                                        stopConnect();
                                    }
                                    BHLog.d(TAG, "startsoftapcon what=" + msg.what + ",arg1=" + msg.arg1 + ",obj=" + msg.obj);
                                }
                            }, 30000);
                } else if (msg.what == 0) {
                    mLisetener.onAddFail(-1);
                } else {
                    mLisetener.onAddFail(msg.what);
                }
            }
        });
    }


    @Override
    public void stopConnect() {
        String beginTime = ConfigData.getInstance().getBeginTime();
        // Search is stopped only if this manager started it and the config data has a begin time.
        // The flag is cleared either way, so a second call stops nothing.
        if (mIsStartWifiCfg && !TextUtils.isEmpty(beginTime)) {
            business.stopSearchDevice();
        }
        mIsStartWifiCfg = false;
    }

    /**
     * An online value of "1" ends with onAddSuccess. Any other value queues message 1 with the
     * serial for mAddhandler 500 ms later, and a failed check ends with onAddFail(-1) at once.
     */
    private void checkOnlineToBind(final String devId) {
        Business.getInstance().checkOnline(devId,new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Business.RetObject retObject = (Business.RetObject) msg.obj;
                BHLog.d(TAG, "check online,code=" + msg.what+",msg obj=" + msg.obj);
                if (msg.what == 0 ) {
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
                    // The error fields are logged only when the reply object has the expected
                    // type.
                    if(msg.obj instanceof Business.RetObject){
                        Business.RetObject retObj = ((Business.RetObject) msg.obj);
                        BHLog.e(TAG, "check online error,code=" + retObj.mErrorCode+",msg=" + retObj.mMsg+",req=" + retObj.mApiRetCode);
                    }
                    if (mLisetener != null){
                        mLisetener.onAddFail(-1);
                    }

                }
            }
        });
    }
}
