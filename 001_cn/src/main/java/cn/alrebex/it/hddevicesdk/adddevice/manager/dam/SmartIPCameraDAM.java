/*
 * Adds an IP camera that reads its Wi-Fi settings from a QR code shown on the phone. After the
 * guide, the Wi-Fi page joins the SSID, password and a time-based account into one text and opens
 * the QR display page with it. That page's ScanExtraParams result is kept and later becomes the
 * device serial in getAddDeviceParam, so the QR page must have been passed before adding.
 * startCfgNet reports success at once because no configuration runs on the phone.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;
import android.util.Log;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.dahua.player.smartip.smartip.MulticastServer;

public class SmartIPCameraDAM extends AbstractDAM {
    private MulticastServer mMulticastServer;
    /**
     * Set only by the QR-display branch; getAddDeviceParam reads its result as the serial.
     */
    private ScanExtraParams mScanParams;

    private final static String TAG = SmartIPCameraDAM.class.getSimpleName();

    @Override
    public void initDAM() {

    }

    @Override
    public void startNextPage(Context context, String routePath, BaseExtraParams baseParams) {
        switch (routePath){
            case "/device/common_add_device_guide":{
                //跳转到密码输入界面
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
            }
                break;
            case "/device/common_add_device_wifi_secret":{
                if (baseParams != null && baseParams instanceof WifiExtraParams){
                    mWifiExtraParams = (WifiExtraParams) baseParams;

                    Log.e("DDD","wifiParams:"+mWifiExtraParams.toString());
                    String ssid = mWifiExtraParams.getFamilySsid();
                    String pwd = mWifiExtraParams.getFamilySecret();
                    // The account is the current time in milliseconds as decimal text and goes
                    // both into the QR text and to the page as its own extra.
                    String acount = System.currentTimeMillis()+"";
                    // With SSID "home", password "pw123" and account "12345" this gives
                    // "S=home,P=pw123,A=12345,U=abc,T=1"; the values are joined without escaping,
                    // so a comma or = in them appears as is.
                    String wifiString = "S="+ssid+",P="+pwd+",A="+acount+",U=abc,T=1";


                    //携带wifi信息 跳转到显示二维码页面
                    ARouter.getInstance()
                            .build("/device/add_device_show_qrcode")
                            .withString("qrcode",wifiString)
                            .withString("account",acount)
                            .navigation(context);
                }
            }
                break;
            case "/device/add_device_show_qrcode":{

                // The QR page's ScanExtraParams moves the flow to execute; any other params open
                // no page.
                if (baseParams != null && baseParams instanceof ScanExtraParams){
                    mScanParams = (ScanExtraParams) baseParams;

                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
            }
            break;
            case "/device/common_add_device_execute":{
                if (baseParams!= null && baseParams instanceof AddExeExtraParams){
                    AddExeExtraParams addExeExtraParams = (AddExeExtraParams) baseParams;
                    BHLog.d(TAG,"smartip camera excute result,code="+addExeExtraParams.getErrorCode());
                    // 0 opens the success page with these params, -2 the already-bound page, any
                    // other code the failed page.
                    switch (addExeExtraParams.getErrorCode()) {
                        case 0:
                            RouteUtil.viewActivity(context, "/device/common_add_device_success",addExeExtraParams);
                            break;
                        case -2:
                            RouteUtil.viewActivity(context, "/device/common_add_device_binded");
                            break;
                        default:
                            RouteUtil.viewActivity(context,"/device/common_add_device_failed");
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
     * Reports success at once without keeping the callback; no network configuration runs here.
     */
    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        iCfgNetCallBack.onSuccess();
    }

    @Override
    public void stopCfgNet() {

    }

    @Override
    public void reCfgNet() {

    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel product, AddDeviceGuideInfo addDeviceGuideInfo) {
        // Adds the last user's id, the product id and an "online" connectivity attribute to the
        // base params; the serial is the text from the QR page.
        long user_id = UserModel.getInstance().getLastUserId();
        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(product, addDeviceGuideInfo);
        addDeviceParams.setDevice_sn(mScanParams.getResult());
        addDeviceParams.setUser_id(user_id);
        addDeviceParams.setPid(product.getProduct_id());
        addDeviceParams.addRealAttr("connectivity", "online");
        return addDeviceParams;
    }

    @Override
    public void release() {
        super.release();
    }
}
