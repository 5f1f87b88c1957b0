/*
 * Adds a device over Bluetooth through a SmartPillowApConfigAction that initDAM creates and
 * starts. The start, stop and retry configuration calls are handed to that action. It has no Wi-Fi
 * step: the guide page leads straight to the execute page, whose result code picks the success,
 * already-bound or failed page. getAddDeviceParam takes the serial from the MAC the action reports
 * and marks the device online. initDAM must run first, since every other override uses the action.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.SmartPillowApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectCentralParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;

public class SmartPillowDAM extends AbstractDAM {
    private final static String TAG = SmartPillowDAM.class.getSimpleName();
    /**
     * Null until initDAM; every configuration override and getAddDeviceParam dereference it.
     */
    private SmartPillowApConfigAction smartPillowApConfigAction;

    @Override
    public void initDAM() {
        smartPillowApConfigAction = new SmartPillowApConfigAction();
        smartPillowApConfigAction.initSDK();
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        smartPillowApConfigAction.startCfgNet(iCfgNetCallBack);
    }

    @Override
    public void stopCfgNet() {
        smartPillowApConfigAction.stopCfgNet();
    }

    @Override
    public void reCfgNet() {
        smartPillowApConfigAction.reCfg();
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo addDeviceGuideInfo) {
        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(remoteProductModel, addDeviceGuideInfo);
        // The MAC comes from the action at add time, so configuration should have found the device
        // by then.
        addDeviceParams.setDevice_sn(smartPillowApConfigAction.getDeviceMac());
        addDeviceParams.addRealAttr("connectivity", "online");
        return addDeviceParams;
    }

    @Override
    public void startNextPage(Context context, String routePath, BaseExtraParams baseParams) {
        switch (routePath) {
            case "/device/common_add_device_guide": {
                // Selected central params are kept only when passed; null leaves any earlier
                // value.
                if (baseParams != null)
                    mSelectCentralExtraParams = (SelectCentralParams) baseParams;

                RouteUtil.viewActivity(context, "/device/common_add_device_execute");
            }
            break;
            case "/device/common_add_device_execute": {
                if (baseParams != null && baseParams instanceof AddExeExtraParams) {
                    AddExeExtraParams addExeExtraParams = (AddExeExtraParams) baseParams;
                    // 0 opens the success page with these params, -2 the already-bound page, any
                    // other code the failed page; other params open no page.
                    switch (addExeExtraParams.getErrorCode()) {
                        case 0:
                            RouteUtil.viewActivity(context, "/device/common_add_device_success", addExeExtraParams);
                            break;
                        case -2:
                            RouteUtil.viewActivity(context, "/device/common_add_device_binded");
                            break;
                        default:
                            RouteUtil.viewActivity(context, "/device/common_add_device_failed");
                            break;
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Tells the caller this flow needs Bluetooth.
     */
    @Override
    public boolean needBlueTooth() {
        return true;
    }
}
