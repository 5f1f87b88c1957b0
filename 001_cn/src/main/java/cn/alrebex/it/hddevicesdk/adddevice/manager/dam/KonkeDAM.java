/*
 * Drives the add-device wizard for this device family and delegates network configuration to a
 * KonkeApConfigAction. startNextPage maps the route of the page being left to the next route, and
 * on the Wi-Fi secret page hands the entered Wi-Fi params to the action. startCfgNet and
 * stopCfgNet forward to that action. getAddDeviceParam then builds the bind request from the
 * device info the action holds. initDAM must run first, because it creates the action that the
 * other methods dereference.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.KonkeApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.bean.KonkeDeviceInfo;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Product;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;

public class KonkeDAM extends AbstractDAM {

    /**
     * Assigned only in initDAM; startCfgNet, stopCfgNet, getAddDeviceParam and the Wi-Fi secret
     * branch all dereference it, so calling them earlier throws NullPointerException.
     */
    private KonkeApConfigAction konkeApConfigAction ;

    @Override
    public void initDAM() {
        this.konkeApConfigAction = new KonkeApConfigAction();
    }

    @Override
    public void startNextPage(Context context, String currentPage, BaseExtraParams extraParams) {
        // currentPage is the route the user is leaving; an unknown route matches the empty default
        // and navigates nowhere.
        switch (currentPage){
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(context,"/device/common_add_device_wifi_secret");
                break;
            case "/device/common_add_device_wifi_secret":
                // Only WifiExtraParams advances: with null or any other type the user stays on the
                // secret page, and the action never receives Wi-Fi params.
                if(extraParams != null && extraParams instanceof WifiExtraParams){
                    mWifiExtraParams = (WifiExtraParams) extraParams ;
                    konkeApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context,"/device/common_add_device_wifi_connect_hint");
                }
                break;
            case "/device/common_add_device_wifi_connect_hint":
                RouteUtil.viewActivity(context,"/device/common_add_device_execute");
                break;
            case "/device/common_add_device_execute":
                if(extraParams != null && extraParams instanceof AddExeExtraParams){
                    AddExeExtraParams addExeExtraParams = (AddExeExtraParams) extraParams ;
                    // Error code 0 opens the success page carrying these params, -2 opens the
                    // bound page, and any other value, such as -1, opens the failed page.
                    switch (addExeExtraParams.getErrorCode()){
                        case 0 :
                            RouteUtil.viewActivity(context, "/device/common_add_device_success",addExeExtraParams);
                            break;
                        case -2 :
                            //已经被绑定错误码
                            RouteUtil.viewActivity(context,"/device/common_add_device_binded");
                            break;
                        default:
                            RouteUtil.viewActivity(context,"/device/common_add_device_failed");
                            break;
                    }
                }
                break;
            default:
        }
    }

    /**
     * Passes null extras, so on the Wi-Fi secret and execute routes this overload never navigates.
     */
    public void startNextPage(Context context, String currentPage) {
        startNextPage(context,currentPage,null);
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        konkeApConfigAction.startCfgNet(iCfgNetCallBack);
    }

    @Override
    public void stopCfgNet() {
        konkeApConfigAction.stopCfgNet();
    }

    @Override
    public void reCfgNet() {

    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(Product product, AddDeviceGuideInfo addDeviceGuideInfo) {
        // Expects the action to already hold device info; the MAC fills both device_sn and the
        // "mac" attribute, and the current user's phone number is attached as "phoneNumber".
        String phoneNumber = UserModel.getInstance().getCurrentPhone();
        KonkeDeviceInfo mKonkeDeviceInfo = konkeApConfigAction.getmKonkeDeviceInfo() ;
        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(product,addDeviceGuideInfo);
        addDeviceParams.setDevice_sn(mKonkeDeviceInfo.getMac());
        addDeviceParams.addAttr("mac",mKonkeDeviceInfo.getMac());
        addDeviceParams.addAttr("devpassword",mKonkeDeviceInfo.getDevpassword());
        addDeviceParams.addAttr("type",mKonkeDeviceInfo.getType());
        addDeviceParams.addAttr("status",mKonkeDeviceInfo.getStatus());
        addDeviceParams.addAttr("phoneNumber",phoneNumber);
        return addDeviceParams;
    }
}
