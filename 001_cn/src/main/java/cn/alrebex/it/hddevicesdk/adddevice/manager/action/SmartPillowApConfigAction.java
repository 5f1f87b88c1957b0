/*
 * Provisions a pillow device through the RhPillowBleManager singleton. startCfgNet stores the
 * callback and initialises the manager with a result listener. onSuccess keeps the returned string
 * as deviceMac and calls cfgSuccess, onFail calls cfgFail(-1), and data-read events are ignored.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.brand.rh.ble.IBLEResult;
import cn.alrebex.it.hddevicesdk.brand.rh.ble.RhPillowBleManager;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

public class SmartPillowApConfigAction extends BaseConfigAction {

    private static final String TAG = SmartPillowApConfigAction.class.getSimpleName();
    /**
     * Fetched once in the constructor and shared by every start.
     */
    public RhPillowBleManager rhPillowBleManager;
    /**
     * Filled by onSuccess and read through getDeviceMac; it is not cleared when a new start
     * begins.
     */
    public String deviceMac;

    public SmartPillowApConfigAction() {
        rhPillowBleManager = RhPillowBleManager.getInstance();
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    /**
     * Nothing to set up here; the manager is initialised in startCfgNet instead.
     */
    @Override
    public void initSDK() {

    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        BHLog.e(TAG, "startCfgNet SmartPillowApConfigAction|startCfgNet !");
        this.iCfgNetCallBack = iCfgNetCallBack;
        // Each start calls init again with a new IBLEResult. There is no stop or retry, so
        // stopCfgNet only takes back a pending cloud check and reCfg does nothing.
        rhPillowBleManager.init(AppTrace.getContext(), new IBLEResult() {

            @Override
            public void onReadData(String s) {

            }

            @Override
            public void onReadOfflineData(List<String> list) {

            }

            @Override
            public void onSuccess(String s) {
                // Stored before cfgSuccess so getDeviceMac already returns it when success is
                // reported.
                deviceMac = s;
                cfgSuccess();
            }

            @Override
            public void onFail() {
                cfgFail(-1);
            }
        });
    }

    @Override
    public void stopCfgNet() {
        ThreadManager.getInstance().removeUITask(cfg);
    }

    @Override
    public void reCfg() {

    }

    @Override
    public String getTag() {
        return TAG;
    }
}
