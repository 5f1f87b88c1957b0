/*
 * Adds a device over a Bluetooth link. initDAM creates and starts a SmartBleLinkApConfigAction,
 * and the start, stop and retry configuration calls are handed to it. startNextPage walks guide,
 * Wi-Fi password, execute and result pages, and gives the entered Wi-Fi params to the action
 * before the execute page opens. getAddDeviceParam uses the MAC of the module the action linked as
 * the device serial, so it needs a linked module. initDAM must run first, since every other
 * override uses the action it creates.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.SmartBleLinkApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectCentralParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hddevicesdk.brand.hiflying.blelink.LinkedModule;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;

/**
 * 智能蓝牙连接DAM
 */
public class SmartBleLinkDAM extends AbstractDAM {
    private static final String TAG = SmartBleLinkDAM.class.getSimpleName();
    private int selectCategory;
    /**
     * Null until initDAM; startCfgNet, stopCfgNet, reCfgNet and getAddDeviceParam all dereference
     * it.
     */
    private SmartBleLinkApConfigAction smartBleLinkApConfigAction;

    @Override
    public void initDAM() {
        smartBleLinkApConfigAction = new SmartBleLinkApConfigAction();
        smartBleLinkApConfigAction.initSDK();
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        smartBleLinkApConfigAction.startCfgNet(iCfgNetCallBack);
    }

    @Override
    public void stopCfgNet() {
        smartBleLinkApConfigAction.stopCfgNet();
    }

    @Override
    public void reCfgNet() {
        smartBleLinkApConfigAction.reCfg();
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo addDeviceGuideInfo) {
        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(remoteProductModel, addDeviceGuideInfo);
        // Read at add time, after configuration has linked a module whose MAC becomes device_sn.
        LinkedModule mLinkedModule = smartBleLinkApConfigAction.getLinkedModule();
        addDeviceParams.setDevice_sn(mLinkedModule.getMac());
        return addDeviceParams;
    }

    @Override
    public void startNextPage(Context context, String routePath, BaseExtraParams baseParams) {
        switch (routePath) {
            case "/device/common_add_device_guide": {
                // Kept only when params are passed; null leaves any earlier selection in place.
                if (baseParams != null)
                    mSelectCentralExtraParams = (SelectCentralParams) baseParams;
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
            }
            break;
            case "/device/common_add_device_wifi_secret": {
                // The credentials go to the action before the execute page opens, so it holds them
                // when configuration starts; without WifiExtraParams no page opens.
                if (baseParams != null && baseParams instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) baseParams;
                    //设置wifi参数
                    smartBleLinkApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
            }
            break;
            case "/device/common_add_device_execute": {
                if (baseParams != null && baseParams instanceof AddExeExtraParams) {
                    AddExeExtraParams addExeExtraParams = (AddExeExtraParams) baseParams;
                    // 0 opens the success page with these params, -2 the already-bound page, any
                    // other code the failed page.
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
