/*
 * Drives a scan-based flow: guide, QR scan, execute, then a success, already-bound or failure
 * page. On the scan step it keeps both the devId field parsed from the scanned JSON and the whole
 * scanned text. getAddDeviceParam sends these as the device serial and the qrcode_data attribute.
 * Network configuration contacts no device and succeeds at once.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;

public class KonkaDAM extends AbstractDAM {

    /**
     * Parsed from the scan result; null until the scan page finishes.
     */
    private String devId;

    /**
     * Holds the complete scanned text, unparsed, not just one field.
     */
    private String qrcode_data;


    @Override
    public void initDAM() {

    }

    @Override
    public void startNextPage(Context context, String tag, BaseExtraParams params) {
        switch (tag) {
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_scan");
                break;
            case "/device/common_add_device_wifi_scan":
                // Expects params to be a ScanExtraParams; it is cast and read with no type or null
                // check.
                mScanExtraParams = (ScanExtraParams) params;
                String result = mScanExtraParams.getResult();
                // For a result of {"devId":"K7","x":1}, devId becomes K7 while qrcode_data keeps
                // the entire string.
                devId = GsonUtil.getStringProp("devId", result);
                qrcode_data = result ;
                RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                break;
            case "/device/common_add_device_execute":
                if (params != null && params instanceof AddExeExtraParams) {
                    AddExeExtraParams mAddExeExtraParams = (AddExeExtraParams) params;
                    // 0 opens success with the params, -2 opens already-bound, and any other code
                    // opens the failure page.
                    switch (mAddExeExtraParams.getErrorCode()) {
                        case 0:
                            RouteUtil.viewActivity(context, "/device/common_add_device_success", mAddExeExtraParams);
                            break;
                        case -2:
                            RouteUtil.viewActivity(context, "/device/common_add_device_binded");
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
        // No device pairing is done; success is reported synchronously.
        iCfgNetCallBack.onSuccess();
    }


    @Override
    public void stopCfgNet() {
    }

    @Override
    public void reCfgNet() {

    }


    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo info) {
        // Both added values come from the scan page, so they are null if this runs before a scan.
        AddDeviceParams param = super.getBaseAddDeviceParam(remoteProductModel, info);
        param.setDevice_sn(devId);
        param.addAttr("qrcode_data", qrcode_data);
        return param;
    }
}
