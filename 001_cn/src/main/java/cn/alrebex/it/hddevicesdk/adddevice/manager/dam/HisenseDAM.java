/*
 * Runs a scan-then-configure flow that passes through the execute page twice, tracked by step.
 * Guide leads to scan, where the device id is parsed from the code. The password step sets step 1
 * and opens execute. On that first pass, execute opens device selection with the action's
 * configured device list. Selection keeps the first device's wifiId, sets step 2 and reopens
 * execute, which then routes by error code. startCfgNet reads step too: step 1 runs real
 * configuration, and step 2 reports success at once. getAddDeviceParam sends the scanned deviceId
 * and the selected wifiId.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.HisenseApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hddevicesdk.bean.ConfigDeviceBean;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Product;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

/**
 * 海信添加设备的处理流程处理类
 */

public class HisenseDAM extends AbstractDAM {
    private static final String TAG = HisenseDAM.class.getSimpleName();
    private HisenseApConfigAction hisenseApConfigAction;
    private String deviceId;//二维码扫描得到的id
    /**
     * Set only on the selection page from the first listed device; it stays null when that list is
     * missing or empty, and null is then sent as the "wifiId" attribute.
     */
    private String wifiId;

    @Override
    public void initDAM() {
        hisenseApConfigAction = new HisenseApConfigAction();
        hisenseApConfigAction.initSDK();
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
                // check, so null or another type throws here instead of being ignored.
                mScanExtraParams = (ScanExtraParams) params;
                String result = mScanExtraParams.getResult();
                // Uses the same split as checkQrCode, which accepts only codes giving a non-empty
                // value, so a code that passed the check yields a non-empty id here.
                deviceId = QRCodeUtils.splitHisenseCode(result);
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            case "/device/common_add_device_wifi_secret":
                if (params != null && params instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) params;
                    hisenseApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    // Marks the first execute pass; both the execute case and startCfgNet branch
                    // on this value.
                    step = 1;
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
                break;
            case "/device/common_add_device_execute":
                // First pass: a null device list routes to failed, while any non-null list, even
                // an empty one, opens the selection page.
                if (step == 1) {
                    if (hisenseApConfigAction.getConfigDeviceList() == null) {
                        RouteUtil.viewActivity(context, "/device/common_add_device_failed");
                    } else {
                        SelectDeviceParams selectDeviceParams = new SelectDeviceParams();
                        selectDeviceParams.setConfigDeviceList(hisenseApConfigAction.getConfigDeviceList());
                        RouteUtil.viewActivity(context, "/device/CloudAddDeviceSelectActivity", selectDeviceParams);
                    }
                } else if (step == 2) {
                    if (params != null && params instanceof AddExeExtraParams) {
                        AddExeExtraParams addExeExtraParams = (AddExeExtraParams) params;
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
            case "/device/CloudAddDeviceSelectActivity":
                if (params != null && params instanceof SelectDeviceParams) {
                    SelectDeviceParams selectDeviceParams = (SelectDeviceParams) params;
                    if (selectDeviceParams != null && selectDeviceParams.getConfigDeviceList() != null && selectDeviceParams.getConfigDeviceList().size() > 0) {
                        // Only index 0 is used even when several devices are listed; the element
                        // is cast to ConfigDeviceBean to read its wifiId.
                        wifiId = ((ConfigDeviceBean) selectDeviceParams.getConfigDeviceList().get(0)).getWifiId();
                    }
                }
                // Set whether or not the params held a device, so the second execute pass still
                // happens with wifiId unset.
                step = 2;
                RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                break;
            default:
                break;
        }
    }

    public void startNextPage(Context context, String path) {
        startNextPage(context, path, null);
    }

    /**************************** down to handle the ap config ************************/
    @Override
    public void startCfgNet(final ICfgNetCallBack callback) {
        // Step 1 runs the real configuration. Step 2 calls onSuccess directly so the second
        // execute pass ends without configuring again. Any other step never calls the callback.
        if (step == 1) {
            hisenseApConfigAction.startCfgNet(callback);
        } else if (step == 2) {
            callback.onSuccess();
        }
    }

    @Override
    public void stopCfgNet() {
        hisenseApConfigAction.stopCfgNet();
    }

    @Override
    public void reCfgNet() {

    }

    /**************************** down to handle add device process ************************/
    @Override
    public boolean checkQrCode(String qrCode) {
        return handleHisenseDecode(qrCode);
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(Product product, AddDeviceGuideInfo guideInfo) {
        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(product, guideInfo);
        // The scanned id serves both as serial number and as the "deviceId" attribute.
        addDeviceParams.setDevice_sn(deviceId);
        addDeviceParams.addAttr("wifiId", wifiId);
        addDeviceParams.addAttr("deviceId", deviceId);
        return addDeviceParams;
    }

    /**
     * Example: a code the split cannot parse gives an empty value, so the method shows an error
     * toast and returns false; a parsable code returns true without storing anything.
     */
    private boolean handleHisenseDecode(String resultString) {
        BHLog.i(TAG, "handleHisenseDecode resultString is: " + resultString);
        String otherDeviceId = QRCodeUtils.splitHisenseCode(resultString);
        if (!TextUtils.isEmpty(otherDeviceId)) {
            return true;
        } else {
            ToastUtil.toastError("非海信空调条形码，请扫描正确的条形码！");
        }
        return false;
    }
}
