/*
 * Drives device adding through NvcApConfigAction, whose SDK is initialized only once a token
 * arrives. initDAM creates the action and requests a token, and the callback passes the token and
 * the server's user ID to initSDK, or shows an error toast. The page flow runs guide, QR scan,
 * Wi-Fi password, execute and result. The scan step cuts a PID out of the scanned text with
 * QRCodeUtils.splitNvcCode and hands it to the action, and checkQrCode uses the same split to
 * accept or reject a code. getAddDeviceParam takes the device ID from the action's device model.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.R;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.NvcApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hddevicesdk.net.request.ThirdAccountAuthRequest;
import cn.alrebex.it.hddevicesdk.net.response.ThirdAccountAuthResponse;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

public class NvcDAM extends AbstractDAM {

    private static final String TAG = NvcDAM.class.getSimpleName();
    private NvcApConfigAction nvcApConfigAction;
    /**
     * PID cut from the last scanned QR code; the same value is also set on the action.
     */
    private String PID;

    @Override
    public void initDAM() {

        nvcApConfigAction = new NvcApConfigAction();
        // 获取 token
        getThirdAccessToken();
    }

    @Override
    public void startNextPage(Context context, String currentPage, BaseExtraParams extraParams) {

        switch (currentPage) {

            //  引导页
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_scan");
                break;

            // 扫描进行切割操作
            case "/device/common_add_device_wifi_scan":
                // The cast is unchecked, so this step expects a ScanExtraParams carrying the
                // scanned text; a null extra throws on the next line.
                mScanExtraParams = (ScanExtraParams) extraParams;
                String result = mScanExtraParams.getResult();
                PID = QRCodeUtils.splitNvcCode(result);
                nvcApConfigAction.setPid(PID);
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;

            //  输入家庭wifi密码页面
            case "/device/common_add_device_wifi_secret":
                if (extraParams != null && extraParams instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) extraParams;
                    nvcApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    // No hotspot hint page here: the password page goes straight to execute.
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
                break;
            case "/device/common_add_device_execute":

                if (extraParams != null && extraParams instanceof AddExeExtraParams) {

                    AddExeExtraParams addExeExtraParams = (AddExeExtraParams) extraParams;

                    // 0 opens the success page with the result, -2 the already-bound page, and
                    // anything else the failed page.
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

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        // No token check here; if the token request failed, initSDK was never called on the action
        // before configuration starts.
        nvcApConfigAction.startCfgNet(iCfgNetCallBack);
    }

    @Override
    public void stopCfgNet() {
        nvcApConfigAction.stopCfgNet();
    }

    @Override
    public void reCfgNet() {

    }

    @Override
    public boolean checkQrCode(String qrResult) {
        // 判断二维码是否正确的方式
        return handleNvcDecode(qrResult);
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo addDeviceGuideInfo) {

        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(remoteProductModel, addDeviceGuideInfo);
        // deviceId 同时作为添加设备用的 device_sn
        String deviceId = String.valueOf(nvcApConfigAction.getDeviceModel().getDeviceId());
        BHLog.e(TAG, "getAddDeviceParam deviceId " + deviceId);
        addDeviceParams.setDevice_sn(deviceId);
        addDeviceParams.addAttr("deviceId", deviceId);
        return addDeviceParams;
    }

    @Override
    public String getScanHint() {
        // Scan hint text comes from the nvc_scan_hint string resource, read through the app
        // context.
        return AppTrace.getContext().getString(R.string.nvc_scan_hint);
    }

    /**
     * Builds the token request from the last user's family, the product's distributor and the
     * guide's category, adding the user ID as an extra attribute.
     */
    private void getThirdAccessToken() {

        ThirdAccountAuthRequest thirdAccountAuthRequest = new ThirdAccountAuthRequest();

        long userId = UserModel.getInstance().getLastUserId();
        thirdAccountAuthRequest.setFamily_id(FamilyModel.getInstance().getLastFamilyId(userId));
        thirdAccountAuthRequest.setBussiness_name(getRemoteProductModel().getDistributor());
        thirdAccountAuthRequest.setDevice_category_id(getGuideInfo().getCategoryType());
        thirdAccountAuthRequest.addAttr("user_id", UserModel.getInstance().getLastUserId());

        ThirdAccountAuthRequest.QueryAction queryAction = new ThirdAccountAuthRequest.QueryAction();
        queryAction.start(thirdAccountAuthRequest, new IModCallback<ThirdAccountAuthResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, ThirdAccountAuthResponse rsp) {
                // Only a success code with a non-null response reaches initSDK, the single place
                // this class initializes the action's SDK.
                if (errorCode == 0 && rsp != null) {
                    String token = rsp.getToken();
                    String userId = rsp.getUserId();
                    BHLog.i(TAG, "getAccessToken success userId " + userId);
                    nvcApConfigAction.initSDK(token, userId);
                } else {
                    BHLog.e(TAG, "getAccessToken errorCode " + errorCode + " errorMsg " + errorMsg + " rsp " + rsp);
                    // Falls back to a fixed message when the server sends none.
                    ToastUtil.toastError(TextUtils.isEmpty(errorMsg) ? "获取授权失败" : errorMsg);
                }
            }
        });
    }


    /**
     * Accepts a QR code only when splitNvcCode returns a non-empty PID; an empty or null result
     * rejects it and shows an error toast.
     */
    private boolean handleNvcDecode(String resultString) {
        boolean checkPass = true;
        BHLog.i(TAG, "handleHisenseDecode resultString is: " + resultString);
        String pid = QRCodeUtils.splitNvcCode(resultString);
        if (!TextUtils.isEmpty(pid)) {
            checkPass = true;
        } else {
            checkPass = false;
            ToastUtil.toastError("非厂商二维码，请扫描正确的二维码！");
        }
        return checkPass;
    }
}
