/*
 * Configures a device through AddDeviceUtil with the family SSID and password, and relays the
 * result directly to the caller's callback rather than through the base class's cloud check.
 * initSDK must run before startCfgNet or stopCfgNet, because it creates the utility and enables
 * its logging to a log folder. On success the received AddDeviceMessage is kept and onSuccess is
 * posted to the UI thread; on failure onFail(-1002) is posted. When the Wi-Fi parameters are
 * missing, only a log entry is written and the callback is not invoked.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.garrevan.util.AddDeviceMessage;
import com.garrevan.util.AddDeviceUtil;
import com.garrevan.util.ConfigListener;

public class MacroApConfigAction extends BaseConfigAction {

    private static final String TAG = MacroApConfigAction.class.getSimpleName();
    /**
     * Created once by initSDK and reused by every start and stop.
     */
    private AddDeviceUtil addDeviceUtil;
    /**
     * Message from the last success; it is kept until a newer success replaces it.
     */
    private AddDeviceMessage mAddDeviceMessage;

    public AddDeviceMessage getmAddDeviceMessage() {
        return mAddDeviceMessage;
    }

    @Override
    public void initSDK() {
        if (addDeviceUtil == null) {
            addDeviceUtil = new AddDeviceUtil(AppTrace.getContext());
            addDeviceUtil.enableLog(true, true, 7);
            //设置LOG输出文件
            addDeviceUtil.setLogPath(AppTrace.getContext(), "HDLog");
        }
    }

    @Override
    public void startCfgNet(final ICfgNetCallBack iCfgNetCallBack) {
        WifiExtraParams wifiExtraParams = getWifiExtraParams();
        if (wifiExtraParams == null) {
            BHLog.e(TAG, "startCfgNet familyWifiExtraParams null !");
        } else {
            BHLog.i(TAG, "deviceSSID " + wifiExtraParams.getDeviceSsid() + " familySSID " + wifiExtraParams.getFamilySsid()
             + " familyEncryptType " + wifiExtraParams.getFamilyEncryptType());
            // The caller's callback is captured by this listener rather than stored in the base
            // field, and processResult uses that captured reference.
            addDeviceUtil.configDevice(null, wifiExtraParams.getFamilySsid(),
                wifiExtraParams.getFamilySecret(), 1, new ConfigListener() {
                    @Override
                    public void onSuccess(AddDeviceMessage
                                              message) {
                        BHLog.e(TAG, "startCfgNet onApConfig " + message.toString());
                        mAddDeviceMessage = message;
                        processResult(iCfgNetCallBack, 0);
                    }

                    @Override
                    public void onFail() {
                        BHLog.e(TAG, "startCfgNet onFail !");
                        processResult(iCfgNetCallBack, -1002);
                    }

                    @Override
                    public void onApConfig(ConfigListener.ApConfigInfo info) {
                        BHLog.e(TAG, "startCfgNet onApConfig " + info.toString());
                    }
                });
        }
    }

    @Override
    public void stopCfgNet() {
        // Cancels only the utility; the callback captured by the listener is not cleared here.
        addDeviceUtil.cancel(null);
    }

    @Override
    public void reCfg() {

    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Error code 0 means success, and any other value is passed to onFail. A null callback drops
     * the result with a log line; otherwise delivery is posted to the UI thread.
     */
    private void processResult(final ICfgNetCallBack iCfgNetCallBack, final int errorCode) {
        if (iCfgNetCallBack == null) {
            BHLog.e(TAG, "processResult iCfgNetCallBack null !");
        } else {
            ThreadManager.getInstance().postUITask(new Runnable() {
                @Override
                public void run() {
                    if (errorCode == 0) {
                        iCfgNetCallBack.onSuccess();
                    } else {
                        iCfgNetCallBack.onFail(errorCode);
                    }
                }
            });
        }
    }

}
