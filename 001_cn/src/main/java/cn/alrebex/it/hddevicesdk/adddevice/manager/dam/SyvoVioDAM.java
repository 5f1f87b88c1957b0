/*
 * Runs a scan-based access-point flow: guide, scan, Wi-Fi password, connect hint, execute, then a
 * result page. The raw scanned text becomes the device serial and goes to the config action. The
 * Wi-Fi params from the password page go to that same action, and startCfgNet and stopCfgNet
 * delegate to it. checkQrCode accepts a scan only when a value can be split out of it, while
 * getAddDeviceParam sends the whole scanned string as serial. getScanHint returns a default hint
 * text from app resources.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.R;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.ChangHonngApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Product;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

/**
 * 长虹品牌添加设备处理类
 */
public class SyvoVioDAM extends AbstractDAM {
    private static final String TAG = SyvoVioDAM.class.getSimpleName();
    /**
     * Created in initDAM(), which must run before the flow starts.
     */
    private ChangHonngApConfigAction changHonngApConfigAction;
    /**
     * The whole scan result rather than the part checkQrCode extracts; set on the scan step and
     * read by the action and getAddDeviceParam, and null if that step never ran.
     */
    private String deviceSn;

    @Override
    public void initDAM() {
        changHonngApConfigAction = new ChangHonngApConfigAction();
        changHonngApConfigAction.initSDK();
    }

    /**************************** down to handle the next page start ************************/
    @Override
    public void startNextPage(Context context, String path, BaseExtraParams params) {
        switch (path) {
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_scan");
                break;
            case "/device/common_add_device_wifi_scan":
                // Precondition: params must be a non-null ScanExtraParams; this step has no type
                // check, so null or another type throws instead of being ignored.
                mScanExtraParams = (ScanExtraParams) params;
                deviceSn = mScanExtraParams.getResult();
                BHLog.i(TAG, "deviceSn " + deviceSn);
                // The action gets the serial here and the Wi-Fi params on the next step; both are
                // in place before execute, where configuration starts.
                changHonngApConfigAction.setDeviceSn(deviceSn);
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            case "/device/common_add_device_wifi_secret":
                // Only a WifiExtraParams stores the network settings and advances to the connect
                // hint.
                if (params != null && params instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) params;
                    changHonngApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_wifi_connect_hint");
                }
                break;
            case "/device/common_add_device_wifi_connect_hint":
                // The connect-hint step carries no data and moves straight on, so the param-less
                // overload works here.
                RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                break;
            case "/device/common_add_device_execute":
                if (params != null && params instanceof AddExeExtraParams) {
                    AddExeExtraParams addExeExtraParams = (AddExeExtraParams) params;
                    // 0 opens success with these params, -2 opens binded, and any other code opens
                    // failed.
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

    public void startNextPage(Context context, String path) {
        // With null params the guide and connect-hint paths advance, the password and execute
        // paths do nothing, and the scan path throws.
        startNextPage(context, path, null);
    }

    /**************************** down to handle the ap config ************************/
    @Override
    public void startCfgNet(final ICfgNetCallBack callback) {
        changHonngApConfigAction.startCfgNet(callback);
    }

    @Override
    public void stopCfgNet() {
        changHonngApConfigAction.stopCfgNet();
    }

    /**
     * Empty, so re-configuration does nothing here.
     */
    @Override
    public void reCfgNet() {

    }

    /**************************** down to handle add device process ************************/
    @Override
    public boolean checkQrCode(String qrCode) {
        return handleNvcDecode(qrCode);
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(Product product, AddDeviceGuideInfo guideInfo) {
        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(product, guideInfo);
        // Only the raw scanned serial is added; unlike the other flows, no extra attributes are
        // set.
        addDeviceParams.setDevice_sn(deviceSn);
        return addDeviceParams;
    }

    /**
     * Only a non-empty result from splitSyvoVioCode counts as valid. The extracted value itself
     * is not kept.
     */
    private boolean handleNvcDecode(String resultString) {
        BHLog.i(TAG, "handleHisenseDecode resultString is: " + resultString);
        String pid = QRCodeUtils.splitSyvoVioCode(resultString);
        if (!TextUtils.isEmpty(pid)) {
            return true;
        } else {
            // The error toast is shown here before false is returned, so a caller only has to
            // check the result.
            ToastUtil.toastError("非厂商二维码，请扫描正确的二维码！");
        }
        return false;
    }

    @Override
    public String getScanHint() {
        // No Context is passed in, so the app-wide context from AppTrace is used to read the hint
        // resource.
        return AppTrace.getContext().getString(R.string.default_scan_hint);
    }
}
