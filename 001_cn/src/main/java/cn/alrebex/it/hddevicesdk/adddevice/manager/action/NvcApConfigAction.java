/*
 * Activates a device through the SYSdk device activator, using the family Wi-Fi credentials plus a
 * product id, a numeric user id and a token. The two-argument initSDK must run first to store the
 * credentials. startCfgNet then initialises SYSdk, creates the activator once and starts it. The
 * class is itself the activation listener: step 3 in onSuccess counts as finished and keeps the
 * DeviceModel, and onFailed passes its code on. Both results are posted to the UI thread.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import android.app.Application;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.activate.ActivateParameters;
import com.dradafen.sdk.activate.IActivateListener;
import com.dradafen.sdk.activate.IDeviceActivator;
import com.dradafen.smart.manager.model.DeviceModel;

public class NvcApConfigAction extends BaseConfigAction implements IActivateListener {

    private static final String TAG = NvcApConfigAction.class.getSimpleName();

    private IDeviceActivator mDeviceActivator;
    private String pid;
    private String token;
    private int userId;
    /**
     * Set only by initSDK(String, String) when both values are non-empty; startCfgNet refuses to
     * run while it is false.
     */
    private boolean isInitOk;
    private DeviceModel mDeviceModel;
    private ICfgNetCallBack iCfgNetCallBack;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public DeviceModel getDeviceModel() {
        return mDeviceModel;
    }


    @Override
    public void initSDK() {

    }

    /**
     * isInitOk is cleared first, so empty input undoes an earlier successful init. userId must
     * parse as an int: "42" becomes 42, while a non-numeric string throws NumberFormatException
     * and leaves isInitOk false.
     */
    public void initSDK(String token, String userId) {
        isInitOk = false;
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            this.token = token;
            this.userId = Integer.valueOf(userId);
            isInitOk = true;
        }
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        if (!isInitOk) {
            BHLog.e(TAG, "startCfgNet isInitOk fail !");
            // Reported synchronously on the calling thread, unlike the listener results, which are
            // posted to the UI thread.
            iCfgNetCallBack.onFail(-1);
            return;
        }
        this.iCfgNetCallBack = iCfgNetCallBack;
        //路由器名称
        String routeSsid = getWifiExtraParams().getFamilySsid();
        //路由器密码
        String routePwd = getWifiExtraParams().getFamilySecret();
        try {
            // 初始化，传进来app中的Application
            SYSdk.init((Application) AppTrace.getContext());
            // 创建激活器实例 实例可复用
            if (mDeviceActivator == null) {
                // Built only while the field is null, so the SSID, password, pid, user id and
                // token are fixed when it is created. The timeout of 90000 ms is 90 s.
                mDeviceActivator = SYSdk.getDeviceActivatorInstance()
                        .createActivator(new ActivateParameters()
                                .setActivateWifiSsid(routeSsid)// 设置路由器名称
                                .setActivateWifiPwd(routePwd)// 路由器密码
                                .setActivateTimeOut(90000)// 设置超时时间，单位: ms
                                .setActivateDeviceSsid("")
                                .setActivateType(ActivateParameters.TYPE_MANUAL)
                                .setActivateProductList(pid)
                                .setActivateUserId(userId)
                                .setActivateUserToken(token), this);
                BHLog.e(TAG, "startCfgNet pid " + pid + " userId " + userId + " routeSsid " + routeSsid);
            }
            // 开始激活
            mDeviceActivator.startActivate();
        } catch (Exception e) {
            // Exceptions are logged and reported to the callback with code -1.
            BHLog.e(TAG, "startCfgNet exception !!!");
            e.printStackTrace();
            iCfgNetCallBack.onFail(-1);
        }
    }

    @Override
    public void stopCfgNet() {
        if (mDeviceActivator != null) {
            mDeviceActivator.stopActivate();
            // Dropping the instance makes the next startCfgNet build a fresh activator from the
            // current values.
            mDeviceActivator = null;
        }
    }

    @Override
    public void reCfg() {

    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onProgress(int i) {

    }

    /**
     * Called for several steps; only step 3 is treated as finished, and earlier steps are just
     * logged.
     */
    @Override
    public void onSuccess(int step, DeviceModel deviceModel) {
        BHLog.i(TAG, "startCfgNet step " + step);
        // 配网成功
        if (step == 3) {
            //deviceModel为设备相关信息
            BHLog.i(TAG, "startCfgNet deviceModel " + deviceModel.toString());
            mDeviceModel = deviceModel;
            ThreadManager.getInstance().postUITask(new Runnable() {
                @Override
                public void run() {
                    if (iCfgNetCallBack != null) {
                        iCfgNetCallBack.onSuccess();
                    }
                }
            });
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        BHLog.e(TAG, "startCfgNet onFailed code " + code + " msg " + msg);
        // The activator's code reaches onFail unchanged, on the UI thread, and is dropped if no
        // callback is set.
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (iCfgNetCallBack != null) {
                    iCfgNetCallBack.onFail(code);
                }
            }
        });
    }
}
