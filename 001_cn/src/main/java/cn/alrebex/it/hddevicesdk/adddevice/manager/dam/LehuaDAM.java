/*
 * Runs a smart-config flow backed by a LehuaSmartConfigAction that initDAM creates and
 * initialises. Pages go guide, Wi-Fi credentials, execute and result, and the credentials are
 * saved and handed to the action. Its startCfgNet and stopCfgNet are passed straight through.
 * getAddDeviceParam reads the LehuaBean the action holds and sends its MAC as the device serial,
 * plus terminal name, equipment id and MAC as attributes. needBlueTooth reports true.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.LehuaSmartConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;

public class LehuaDAM extends AbstractDAM {
    /**
     * Null until initDAM runs, and every configuration call goes through it.
     */
    private LehuaSmartConfigAction lehuaSmartConfigAction;
    @Override
    public void initDAM() {
        lehuaSmartConfigAction = new LehuaSmartConfigAction();
        lehuaSmartConfigAction.initSDK();
    }

    @Override
    public void startNextPage(Context context, String tag, BaseExtraParams params) {
        switch (tag){
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            case "/device/common_add_device_wifi_secret":
                if (params != null && params instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) params;
                    // The credentials reach the action before the execute page, where
                    // configuration is started.
                    lehuaSmartConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
                break;
            case "/device/common_add_device_execute":
                if (params != null && params instanceof AddExeExtraParams) {
                    AddExeExtraParams mAddExeExtraParams = (AddExeExtraParams) params;
                    // The cases are listed in a different order, but the mapping is the same: -2
                    // goes to already-bound, 0 to success with the params, and anything else to
                    // failure.
                    switch (mAddExeExtraParams.getErrorCode()){
                        case -2:
                            RouteUtil.viewActivity(context, "/device/common_add_device_binded");
                            break;
                        case 0:
                            RouteUtil.viewActivity(context, "/device/common_add_device_success", mAddExeExtraParams);
                            break;
                        default:
                            //添加设备失败时不会内部跳转，并携带参数，直接启动失败界面即可
                            RouteUtil.viewActivity(context, "/device/common_add_device_failed");
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        // Delegates start to the action, which reports the outcome through the given callback.
        lehuaSmartConfigAction.startCfgNet(iCfgNetCallBack);
    }

    @Override
    public void stopCfgNet() {
        // Delegates stop to the action.
        lehuaSmartConfigAction.stopCfgNet();
    }

    @Override
    public void reCfgNet() {

    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo info) {
        AddDeviceParams param = super.getBaseAddDeviceParam(remoteProductModel,info);
        LehuaSmartConfigAction.LehuaBean lehuaBean = lehuaSmartConfigAction.getLehuaBean();
        // String.valueOf turns the MAC into text for the serial, while the mac attribute keeps the
        // value as getMac returns it.
        param.setDevice_sn(String.valueOf(lehuaBean.getMac()));
        param.addAttr("teminalName", lehuaBean.getTeminalName());
        param.addAttr("equipment_id", lehuaBean.getEquipId());
        param.addAttr("mac", lehuaBean.getMac());
        return param;
    }

    @Override
    public boolean needBlueTooth() {
        // Tells the caller that this flow needs Bluetooth.
        return true;
    }
}
