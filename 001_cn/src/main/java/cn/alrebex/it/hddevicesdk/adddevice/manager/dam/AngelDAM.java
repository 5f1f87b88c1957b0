/*
 * Add-device flow for Angel products. Page routing runs from guide to QR scan, then Wi-Fi secret,
 * then execute, and ends on a success, already-bound or failed page. Configuration itself is
 * delegated to AngelApConfigAction. The scan page yields a device serial that is later put into
 * the add request, and the Wi-Fi page hands its params to the action before the execute page
 * opens. initDAM must run first, because the action is created there.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.R;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.AngelApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

public class AngelDAM extends AbstractDAM {
    private static final String TAG = AngelDAM.class.getSimpleName();

    /**
     * Created in initDAM and null before it, so startNextPage's Wi-Fi step and start or stop
     * configuration need initDAM first.
     */
    private AngelApConfigAction angelApConfigAction;
    /**
     * Set when the scan page finishes; null before that, and copied into the request as is.
     */
    private String deviceSn;

    @Override
    public void initDAM() {
        angelApConfigAction = new AngelApConfigAction();
    }

    @Override
    public void startNextPage(Context oContext, String currentPage, BaseExtraParams param) {
        // Switching on a String throws NullPointerException when currentPage is null, and unknown
        // pages do nothing.
        switch (currentPage) {
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(oContext, "/device/common_add_device_wifi_scan");
                break;
            case "/device/common_add_device_wifi_scan":
                // Unchecked cast: param must be a ScanExtraParams here. The serial comes from
                // splitHisenseCode, while checkQrCode validates the scan with splitAngelCode.
                mScanExtraParams = (ScanExtraParams) param;
                String result = mScanExtraParams.getResult();
                deviceSn = QRCodeUtils.splitHisenseCode(result);
                RouteUtil.viewActivity(oContext, "/device/common_add_device_wifi_secret");
                break;
            case "/device/common_add_device_wifi_secret":
                // When param is not WifiExtraParams, nothing happens and no page opens.
                if (param != null && param instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) param;
                    angelApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(oContext, "/device/common_add_device_execute");
                }
                break;
            case "/device/common_add_device_execute":
                if (param != null && param instanceof AddExeExtraParams) {
                    AddExeExtraParams params = (AddExeExtraParams) param;
                    // 0 opens the success page and forwards params, -2 opens the already-bound
                    // page, and any other code opens the failed page.
                    switch (params.getErrorCode()) {
                        case 0:
                            RouteUtil.viewActivity(oContext, "/device/common_add_device_success", params);
                            break;
                        case -2:
                            RouteUtil.viewActivity(oContext, "/device/common_add_device_binded");
                            break;
                        default:
                            RouteUtil.viewActivity(oContext, "/device/common_add_device_failed");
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
        angelApConfigAction.startCfgNet(iCfgNetCallBack);
    }

    @Override
    public void stopCfgNet() {
        angelApConfigAction.stopCfgNet();
    }

    /**
     * Retry is a no-op for this brand.
     */
    @Override
    public void reCfgNet() {

    }

    @Override
    public boolean checkQrCode(String qrResult) {
        // A scan counts as valid when splitAngelCode extracts a non-empty id. Otherwise the user
        // sees a toast and the scan is rejected.
        return handleAngelDecode(qrResult);
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo guideInfo) {
        AddDeviceParams baseAddDeviceParams = getBaseAddDeviceParam(remoteProductModel, guideInfo);
        // Adds the serial saved at the scan step to the common fields.
        baseAddDeviceParams.setDevice_sn(deviceSn);
        return baseAddDeviceParams;
    }


    @Override
    public boolean isSupportVerticalCode() {
        // Enables scanning of rotated codes for this brand.
        return true;
    }

    /**
     * 检查配网二维码是否真实有效
     *
     * @return true -- 有效的二维码
     */
    private boolean handleAngelDecode(String resultString) {
        BHLog.i(TAG, "handleAngelDecode resultString is: " + resultString);
        String deviceId = QRCodeUtils.splitAngelCode(resultString);
        if (!TextUtils.isEmpty(deviceId)) {
            return true;
        } else {
            ToastUtil.toastError(R.string.angel_bar_code_fake_hint);
            return false;
        }
    }

}
