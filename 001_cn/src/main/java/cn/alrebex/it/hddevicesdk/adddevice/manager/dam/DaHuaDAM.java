/*
 * Add-device flow for Dahua cameras. initDAM chooses a soft-AP or wireless manager by parent type
 * id 20 and wraps it in DaHuaApConfigAction. The guide page requests a token and asks for camera
 * permission before scanning, and the scan page parses the QR JSON into a DahuaBean. After the
 * Wi-Fi page the flow goes to a hotspot hint page or straight to execute. When the product proto
 * is "APNetworkConfig", the bean and Wi-Fi params go to a device owned by the DAM registered under
 * id 34, DaHuaDAM2, and configuration start and stop run there too.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.R;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMManager;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.DaHuaApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.bean.DahuaBean;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.product.NetDevice;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.manager.SoftApAddDeviceManager;
import com.alrebex.dahua.manager.WirelessAddDeviceManager;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class DaHuaDAM extends AbstractDAM {
    private static final String TAG = DaHuaDAM.class.getSimpleName();

    private DaHuaApConfigAction daHuaApConfigAction;
    /**
     * Set on the scan page and null before it; the Wi-Fi page and getAddDeviceParam dereference
     * it.
     */
    private DahuaBean dahuaBean;

    @Override
    public void initDAM() {
        // mRemoteProductModel must be set before initDAM. Parent type 20 selects
        // SoftApAddDeviceManager, and any other type selects WirelessAddDeviceManager.
        if (mRemoteProductModel.getParent_type_id() == 20) {
            daHuaApConfigAction = new DaHuaApConfigAction(new SoftApAddDeviceManager());
        } else {
            daHuaApConfigAction = new DaHuaApConfigAction(new WirelessAddDeviceManager());
        }
        daHuaApConfigAction.initSDK();
    }

    @Override
    public void startNextPage(Context oContext, String currentPage, BaseExtraParams param) {
        switch (currentPage) {
            case "/device/common_add_device_guide":
                // Requests a token through the action as the guide page is left, before scanning
                // starts.
                daHuaApConfigAction.getToken();
                // The scan page opens only after camera permission is granted; a denial shows a
                // toast and stays on the guide page.
                tryDoScan(oContext);//扫描二维码


                // For the soft-AP proto, a device is produced from DAM 34 and marked in use, so
                // fillProductNetCfgParams finds it later. The cast assumes that registry entry is
                // a DaHuaDAM2.
                if(isSoftAP()){
                    DAM dam = DAMManager.INSTANCE.getDAM(34);
                    DaHuaDAM2 daHuaDAM2 = (DaHuaDAM2) dam;
                    NetDevice device = dam.produce(mRemoteProductModel, mGuideInfo, mRoomInfo);
                    daHuaDAM2.use(device);
                }

                break;
            case "/device/common_add_device_wifi_scan":
                mScanExtraParams = (ScanExtraParams) param;
                // A result that is not valid JSON gives null here, and that null is stored and
                // passed to the action as is.
                dahuaBean = getDahuaBean(mScanExtraParams.getResult());
                daHuaApConfigAction.setDahuaBean(dahuaBean);
                RouteUtil.viewActivity(oContext, "/device/common_add_device_wifi_secret");
                break;
            case "/device/common_add_device_wifi_secret":
                if (param != null && param instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) param;
                    daHuaApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    daHuaApConfigAction.setGuideExtraParams(mGuideInfo);
                    // Parent type 20: the hotspot name is "DAP-" plus the serial, so SN "ABC123"
                    // gives "DAP-ABC123", and the security code is the password. Both go to the
                    // hint page in a bundle.
                    if (mRemoteProductModel.getParent_type_id() == 20) {
                        Bundle bundle = new Bundle();
                        bundle.putString("wifi_name", "DAP-" + dahuaBean.getSN());
                        bundle.putString("wifi_pwd", dahuaBean.getSC());
                        RouteUtil.viewActivity(oContext, "/device/common_add_device_wifi_connect_hint", bundle);
                    } else {

                        // Other parent types with the soft-AP proto fill the device now and open
                        // the hint page without a bundle; everything else goes straight to
                        // execute.
                        if (isSoftAP()){
                            fillProductNetCfgParams();
                            RouteUtil.viewActivity(oContext,"/device/common_add_device_wifi_connect_hint");
                        }else {
                            RouteUtil.viewActivity(oContext, "/device/common_add_device_execute");
                        }
                    }
                }
                break;
            case "/device/common_add_device_wifi_connect_hint":
                // Fills the device again for the soft-AP proto, so the type-20 path is filled
                // here, and a non-20 soft-AP run fills it a second time.
                if (isSoftAP()) {
                    fillProductNetCfgParams();
                }
                RouteUtil.viewActivity(oContext, "/device/common_add_device_execute");
                break;
            case "/device/common_add_device_execute":
                if (param != null && param instanceof AddExeExtraParams) {
                    AddExeExtraParams params = (AddExeExtraParams) param;
                    BHLog.d(TAG, "dahua excute result,code=" + params.getErrorCode());
                    // 0 leads to success with params forwarded, -2 to the already-bound page, and
                    // anything else to failed.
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

    /**
     * Reuses the device DaHuaDAM2 already has in use, or produces and registers one when there is
     * none. It then hands that device the QR bean and Wi-Fi params, so both earlier pages must
     * have run.
     */
    private void fillProductNetCfgParams() {
        DaHuaDAM2.DaHuaCameraDevice usingProduct = getDaHuaCameraDevice();
        Logger.d("DAM usingProduct: " + usingProduct);
        if(usingProduct == null){
            DaHuaDAM2 daHuaDAM2 = getDaHuaDam2();
            usingProduct = (DaHuaDAM2.DaHuaCameraDevice) daHuaDAM2.produce(mRemoteProductModel, mGuideInfo, mRoomInfo);
            daHuaDAM2.use(usingProduct);
        }
        usingProduct.fireDaHuaFirmware(dahuaBean);
        usingProduct.bindWifi(mWifiExtraParams);
    }

    private DaHuaDAM2.DaHuaCameraDevice getDaHuaCameraDevice() {
        DaHuaDAM2 daHuaDAM2 = getDaHuaDam2();
        Logger.d("getDaHuaDam2: " + daHuaDAM2);
        // Unchecked cast of the device in use; this is null when DaHuaDAM2 has none, which is the
        // case fillProductNetCfgParams handles.
        return (DaHuaDAM2.DaHuaCameraDevice) daHuaDAM2.getUsingProduct();
    }

    @SuppressLint("CheckResult")
    private void tryDoScan(Context oContext) {
        // oContext must be a FragmentActivity, or the cast throws. The permission result arrives
        // asynchronously, and the subscription is not kept.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) oContext);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        RouteUtil.viewActivity(oContext, "/device/common_add_device_wifi_scan");
                    } else {
                        ToastUtil.showShort(R.string.please_set_your_camera);
                    }
                });
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {

        // Soft-AP configuration is delegated to DaHuaDAM2. stopCfgNet stops it there as well as
        // this class's own action.
        if (isSoftAP()) {
            DaHuaDAM2 daHuaDam2 = getDaHuaDam2();
            daHuaDam2.startCfgNet(iCfgNetCallBack);
        } else {
            // Non-soft-AP protos are configured by this class's own action with the given
            // callback.
            daHuaApConfigAction.startCfgNet(iCfgNetCallBack);
        }
    }

    /**
     * Looked up from DAMManager on every call rather than cached.
     */
    private DaHuaDAM2 getDaHuaDam2() {
        return (DaHuaDAM2) DAMManager.INSTANCE.getDAM(34);
    }

    /**
     * Exact, case-sensitive match on proto, and a null proto gives false. This is a separate test
     * from the parent-type-20 check used in initDAM and on the Wi-Fi page.
     */
    private boolean isSoftAP() {
        return TextUtils.equals("APNetworkConfig", mRemoteProductModel.getProto());
    }

    /**
     * Cancelling is handled exactly like stopping.
     */
    @Override
    public void cancelCfgNet() {
        BHLog.i(TAG, "cancel");
        stopCfgNet();
    }

    @Override
    public void stopCfgNet() {
        if (isSoftAP()) {
            getDaHuaDam2().stopCfgNet();
        }
        daHuaApConfigAction.stopCfgNet();
    }

    @Override
    public void reCfgNet() {

    }

    @Override
    public boolean checkQrCode(String qrResult) {
        return handleDahuaDecode(qrResult);
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo guideInfo) {
        // Adds the serial and, under the attribute "code", the security code from the scanned
        // bean; dahuaBean must be non-null here.
        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(remoteProductModel, guideInfo);
        addDeviceParams.setDevice_sn(dahuaBean.getSN());
        addDeviceParams.addAttr("code", dahuaBean.getSC());
        return addDeviceParams;
    }

    /**
     * 检查配网二维码是否真实有效
     *
     * @return true -- 有效的二维码
     */
    private boolean handleDahuaDecode(String resultString) {
        BHLog.i(TAG, "handleDahuaDecode resultString is: " + resultString);
        // Any JSON that Gson maps to a bean counts as valid, even when fields are missing and left
        // null. A parse failure gives null and shows a toast.
        DahuaBean dahuaBean = getDahuaBean(resultString);
        if (dahuaBean != null) {
            return true;
        } else {
            ToastUtil.toastError("非厂商二维码，请扫描正确的二维码！");
            return false;
        }
    }

    private DahuaBean getDahuaBean(String resultString) {
        DahuaBean dahuaBean = null;
        try {
            Gson gson = new Gson();
            // Parse exceptions are caught and logged, and the method then returns null.
            dahuaBean = gson.fromJson(resultString, DahuaBean.class);
        } catch (Exception e) {
            BHLog.e(TAG, "getDahuaBean exception jsonStr " + resultString);
        }

        return dahuaBean;
    }


    @Override
    public String getScanHint() {
        // Same hint as the base default.
        return AppTrace.getContext().getString(R.string.default_scan_hint);
    }
}
