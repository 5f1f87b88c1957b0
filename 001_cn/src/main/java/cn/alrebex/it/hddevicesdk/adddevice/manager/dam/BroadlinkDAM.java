/*
 * Drives one device-adding flow: startNextPage moves between the guide, Wi-Fi password, execute
 * and result pages, a smart-config action object does the network configuration, and
 * getAddDeviceParam builds the request from that action's pairing result. The action is built in
 * initDAM and keeps state between calls. The Wi-Fi params stored on the password page are what
 * startCfgNet later works with, and the paired info read at the end comes from that configuration.
 * The expected order is initDAM, the page steps up to execute, startCfgNet, then
 * getAddDeviceParam.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.BroadlinkSmartConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.bean.broadlinkbean.DevicePairedInfo;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;

/**
 * 博联产品添加设备的处理流程处理类
 */

public class BroadlinkDAM extends AbstractDAM {

    /**
     * Created in initDAM(). Every other method uses it, so initDAM() must run before any of them.
     */
    private BroadlinkSmartConfigAction broadlinkSmartConfigAction;

    @Override
    public void initDAM() {
        broadlinkSmartConfigAction = new BroadlinkSmartConfigAction();
        // getRemoteProductModel() must already return a non-null model, or initDAM throws here
        // before the SDK is initialised.
        broadlinkSmartConfigAction.setDistributeSort(getRemoteProductModel().getDistributor_sort());
        broadlinkSmartConfigAction.initSDK();
    }

    /**************************** down to handle the next page start ************************/
    @Override
    public void startNextPage(Context context, String path, BaseExtraParams params) {
        // A switch on a String throws NullPointerException for a null path; unknown paths fall to
        // default and do nothing.
        switch (path) {
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            case "/device/common_add_device_wifi_secret":
                // Only a WifiExtraParams moves the flow on; null or any other type leaves the user
                // on the password page with nothing stored.
                if (params != null && params instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) params;
                    broadlinkSmartConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
                break;
            case "/device/common_add_device_execute":
                if (params != null && params instanceof AddExeExtraParams) {
                    AddExeExtraParams addExeExtraParams = (AddExeExtraParams) params;
                    // Example: code 0 opens the success page and forwards the same params, -2
                    // opens the binded page, and any other code, such as -1, opens the failed
                    // page.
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
                break;
            default:
                break;
        }
    }

    /**
     * Passes null params, so through this overload only the guide path advances; the password and
     * execute paths need params and do nothing.
     */
    public void startNextPage(Context context, String path) {
        startNextPage(context, path, null);
    }
    /**************************** down to handle the ap config ************************/
    @Override
    public void startCfgNet(final ICfgNetCallBack callback) {
        broadlinkSmartConfigAction.startCfgNet(callback);
    }

    @Override
    public void stopCfgNet() {
        broadlinkSmartConfigAction.stopCfgNet();
    }

    /**
     * Empty, so a re-configuration request is a no-op for this flow.
     */
    @Override
    public void reCfgNet() {

    }

    /**************************** down to handle add device process ************************/
    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel product, AddDeviceGuideInfo guideInfo) {
        // Read only after configuration has produced a result; if the action returns null here,
        // the getDid call below throws.
        DevicePairedInfo mDevicePairedInfo = broadlinkSmartConfigAction.getDevicePairedInfo();

        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(product, guideInfo);
        // The same did value is sent both as serial number and as the "did" attribute, next to
        // pid, mac and cookie from the same paired info.
        addDeviceParams.setDevice_sn(mDevicePairedInfo.getDid());

        addDeviceParams.addAttr("did", mDevicePairedInfo.getDid());
        addDeviceParams.addAttr("pid", mDevicePairedInfo.getPid());
        addDeviceParams.addAttr("mac", mDevicePairedInfo.getMac());
        addDeviceParams.addAttr("cookie", mDevicePairedInfo.getCookie());
        return addDeviceParams;
    }
}
