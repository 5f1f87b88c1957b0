/*
 * Runs one brand's add-device flow. It routes the user from the guide page to the Wi-Fi secret
 * page, then to the execute page, then to a result page. AP network configuration is delegated to
 * a YYKApConfigAction, and that action's result is turned into add-device parameters. initDAM must
 * be called before any other method here that uses the action, because it is the only place the
 * action is created. The WifiExtraParams chosen on the Wi-Fi page are handed to the action before
 * the execute page opens.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.YYKApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKResultBean;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;

public class YYKDAM extends AbstractDAM {

    /**
     * Stays null until initDAM runs, so startCfgNet, stopCfgNet, cancelCfgNet, getAddDeviceParam
     * and the Wi-Fi case of startNextPage throw NullPointerException if called first.
     */
    private YYKApConfigAction yykApConfigAction ;

    @Override
    public void initDAM() {
        yykApConfigAction =  new YYKApConfigAction();
        // The SDK is initialised on the same instance that every later configuration call uses.
        yykApConfigAction.initSDK();
    }

    @Override
    public void startNextPage(Context context, String nextPage, BaseExtraParams addDeviceParams) {
        // nextPage is the page being left, and each case opens the page after it. Routes not
        // listed do nothing, and a null nextPage throws NullPointerException from the string
        // switch.
        switch (nextPage) {
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret"); //手机WiFi
                break;
            case "/device/common_add_device_wifi_secret":
                // Only a WifiExtraParams moves the flow on. Null or any other params type leaves
                // the user where they are, and nothing is stored.
                if (addDeviceParams != null && addDeviceParams instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) addDeviceParams;
                    yykApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute"); //AP配网
                }
                break;
            case "/device/common_add_device_execute":
                if (addDeviceParams != null && addDeviceParams instanceof AddExeExtraParams) {
                    AddExeExtraParams addExeExtraParams = (AddExeExtraParams) addDeviceParams;
                    // SUCCESS opens the success page and passes these params along. FAIL_BINDED
                    // opens the already-bound page. Every other code, FAIL included, opens the
                    // failed page.
                    switch (addExeExtraParams.getErrorCode()){
                        case AddExeExtraParams.SUCCESS:
                            RouteUtil.viewActivity(context, "/device/common_add_device_success", addExeExtraParams); //配网成功跳转
                            break;
                        case AddExeExtraParams.FAIL_BINDED:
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

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        // When the parent type id equals 186, a fixed device type is bound before configuration
        // starts. Other parent types start without this bind.
        if(getRemoteProductModel().getParent_type_id()==186){//根据父级品类的不同，来确定wiifi的proType
            yykApConfigAction.bindYYKDeviceType("YKK-DS16A");
        }
        yykApConfigAction.startCfgNet(iCfgNetCallBack);
    }

    @Override
    public void stopCfgNet() {
        yykApConfigAction.stopCfgNet();
    }

    @Override
    public void reCfgNet() {
    }

    @Override
    public void cancelCfgNet() {
        // Cancelling does the same stop as stopCfgNet.
        yykApConfigAction.stopCfgNet();
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo mAddGuideInfo) {
        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(remoteProductModel,mAddGuideInfo);
        YYKResultBean yykResultBean = yykApConfigAction.getYykResultBean();
        // With no result yet, the base params are returned without the device fields below.
        if (yykResultBean!=null){
            // The MAC doubles as the serial number, and it is also stored with the did in the
            // third_attribute map through addAttr.
            addDeviceParams.setDevice_sn(yykResultBean.getMac());  //必填字段
            addDeviceParams.addAttr("did",yykResultBean.getDid());
            addDeviceParams.addAttr("mac",yykResultBean.getMac());
        }
        return addDeviceParams;
    }

}
