/*
 * Drives a scan-based add-device flow. startNextPage maps the page just finished to the next
 * route: guide, then QR scan, then execute, then a success, already-bound or failure page. On the
 * scan step it parses deviceId and qrcode from the scanned JSON into a FotileBean.
 * getAddDeviceParam later copies those values into the request, so the scan page must be passed
 * first or fotileBean is still null. Network configuration contacts no device and reports success
 * at once.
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

public class FotileDAM extends AbstractDAM {
    /**
     * Created only when the scan page finishes and read only by getAddDeviceParam, so it is null
     * before any scan.
     */
    private FotileBean fotileBean ;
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
                // This branch expects params to be a ScanExtraParams and casts it without a type
                // or null check before reading getResult.
                mScanExtraParams = (ScanExtraParams) params;
                String result = mScanExtraParams.getResult();
                // A fresh bean is built on every scan, so a rescan replaces both values. For
                // example, a result of {"deviceId":"A1","qrcode":"Q9"} yields deviceId A1 and
                // qrcode Q9.
                fotileBean = new FotileBean() ;
                fotileBean.setDeviceId(GsonUtil.getStringProp("deviceId", result));
                fotileBean.setQrcode(GsonUtil.getStringProp("qrcode", result));
                RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                break;
            case "/device/common_add_device_execute":
                // Null params, or params of another type, leave this case without navigating
                // anywhere.
                if (params != null && params instanceof AddExeExtraParams) {
                    AddExeExtraParams mAddExeExtraParams = (AddExeExtraParams) params;
                    // Error code 0 forwards the params to the success page, and -2 opens the
                    // already-bound page. Any other code opens the failure page with no params.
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
        // No pairing step runs here; the callback is told success synchronously, so execution
        // proceeds straight from the scan data.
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
        // The parent builds the shared fields, and only the scanned values are added. deviceId is
        // used both as the device serial and as an attribute.
        AddDeviceParams param = super.getBaseAddDeviceParam(remoteProductModel,info);

        param.setDevice_sn(fotileBean.getDeviceId());
        param.addAttr("deviceId", fotileBean.getDeviceId());
        param.addAttr("qrcode", fotileBean.getQrcode());

        return param;
    }

    /**
     * Inner (non-static) holder for the two strings taken from the scanned JSON.
     */
    public class FotileBean {
        private String deviceId;
        private String qrcode;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }

}
