/*
 * Runs the add-device flow for devices identified by a serial read from a QR code or from auto-add
 * JSON. The page that just finished calls startNextPage with its route, and the code sends the
 * user on: select central, then guide, then camera permission and scan, then execute, then the
 * bound, success or failed page. The serial is kept in a TclBean, and getAddDeviceParam reads it
 * later, so a scan or auto-add must run before parameters are built. Network configuration does
 * nothing and reports success at once. The isResult flag links the scan and auto-add branches to
 * the execute branch.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.R;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.JsonExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectCentralParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加TCL设备信息类
 */
public class TclDAM extends AbstractDAM {

    private static final String TAG = TclDAM.class.getSimpleName();

    /**
     * Holds the serial from the latest scan or auto-add, and each new one replaces it.
     * getAddDeviceParam reads it when it builds the request.
     */
    private TclBean tclBean;
    /**
     * Makes the execute page act on its result only once. A new scan or auto-add clears it, and
     * later execute callbacks are ignored until then.
     */
    boolean isResult = false;


    /**
     * Nothing needs preparing, because configuration does no network work.
     */
    @Override
    public void initDAM() {

    }

    @Override
    public void startNextPage(Context context,String classUrl, BaseExtraParams extraParams) {
        // Each case matches the route of the page that just finished. A route with no case does
        // nothing.
        switch (classUrl) {
            case "/device/common_add_device_select_central":
                // Keeps the chosen central so getAddDeviceParam can use its uuid as the target,
                // then opens the guide page with the stored room, product and guide fields.
                mSelectCentralExtraParams = (SelectCentralParams) extraParams;
                RouteUtil.viewCommonAddDeviceGuide((Activity) context, 162, mRoomInfo, mRemoteProductModel, mGuideInfo);
                break;
            case "/device/common_add_device_guide":
                // The guide page may pass null. The selection made earlier on the select-central
                // page then stays in place.
                if (extraParams != null) {
                    mSelectCentralExtraParams = (SelectCentralParams) extraParams;
                }

                // Camera permission is asked before the scan page opens. If it is denied, a toast
                // is shown and navigation stops.
                RxPermissions rxPermission = new RxPermissions((FragmentActivity) context);
                rxPermission.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        RouteUtil.gotoAddDeviceExecute((Activity) context, "/device/common_add_device_wifi_scan", mRoomInfo, mRemoteProductModel, mGuideInfo);
                    } else {
                        ToastUtil.showShort(R.string.please_set_your_camera);
                    }
                });

                break;
            case "/device/common_add_device_wifi_scan":
                mScanExtraParams = (ScanExtraParams) extraParams;
                String resultQR = mScanExtraParams.getResult();
                // Uses the same splitter as handleTclCode, so a QR text that passed checkQrCode
                // gives a non-empty serial here.
                String device_sn = QRCodeUtils.splitTvQRcode(resultQR);
                tclBean = new TclBean();
                tclBean.setDevice_sn(device_sn);
                // Clears the flag so the execute result for this new device is handled.
                isResult = false;
                RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                break;
            case "/device/common_add_device_execute":
                // The flag is set before the type check. A callback without AddExeExtraParams
                // therefore also uses up the one result until the next scan or auto-add.
                if (!isResult) {
                    isResult = true;
                    if (extraParams != null && extraParams instanceof AddExeExtraParams) {
                        int result = ((AddExeExtraParams) extraParams).getErrorCode();
                        BHLog.d(TAG, "add result code=" + result);
                        // Example: an error code of 5 falls to the default case and opens the
                        // failed page. Only the success page gets the params.
                        switch (result) {
                            case -2:
                                // 设备已绑定，跳转到设备绑定提示页
                                RouteUtil.viewActivity(context, "/device/common_add_device_binded");
                                break;
                            case 0:
                                // 添加成功, 跳转到设备添加成功页
                                RouteUtil.viewActivity(context, "/device/common_add_device_success", extraParams);
                                break;
                            default:
                                // 添加失败,跳转到设备添加失败页
                                RouteUtil.viewActivity(context, "/device/common_add_device_failed");
                                break;
                        }
                    }
                }
                break;
            case "/device/auto_add":
                // For {"uuid":"abc"} the serial becomes "abc". If the key is missing, optString
                // gives an empty serial. Malformed JSON only prints the stack trace, and the flag,
                // the bean and the page all stay as they were.
                if (extraParams instanceof JsonExtraParams) {
                    String jsonVal = ((JsonExtraParams) extraParams).getJsonVal();
                    try {
                        JSONObject object = new JSONObject(jsonVal);
                        String uuid = object.optString("uuid");
                        tclBean = new TclBean();
                        tclBean.setDevice_sn(uuid);
                        isResult = false;
                        BHLog.e(TAG, "execute auto add");
                        RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }



    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        // There is no configuration step, so success is reported at once and the caller can go on
        // to add the device.
        iCfgNetCallBack.onSuccess();
    }

    @Override
    public void stopCfgNet() {

    }

    @Override
    public void reCfgNet() {

    }

    @Override
    public boolean checkQrCode(String qrContent) {
        return handleTclCode(qrContent);
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo addDeviceGuideInfo) {

        // User and family come from the last logged-in models. The room id is fixed at 1, while
        // the room name comes from the stored room info.
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        long roomId = 1L;
        String pUuid = "";
        // The target uuid stays empty unless a central was selected on the select-central or guide
        // page.
        if (mSelectCentralExtraParams != null) {
            pUuid = mSelectCentralExtraParams.getPadDevice().getDevice_uuid();
        }

        AddDeviceParams param = new AddDeviceParams();
        param.setMiddle_control(remoteProductModel.getMiddle_control());
        param.setFamily_id(familyId);
        param.setUser_id(userId);
        param.setRoom_id(roomId);
        param.setRoom_name(getRoomInfo().getRoom_name());
        param.setTargetUUid(pUuid);
        param.setDevice_category_id(addDeviceGuideInfo.getCategoryType());
        param.setCategory_sub(remoteProductModel.getType_id());

        param.setBussiness_id(remoteProductModel.getDistributor_sort());
        param.setBussiness_name("TCL");
        param.setDevice_pid(remoteProductModel.getProduct_id());
        param.setParent_device_id("");
        param.setPid(remoteProductModel.getProduct_id());
        param.setDevice_access_type(remoteProductModel.getDevice_access_type());
        // The serial goes into both the device_sn field and the attribute map.
        param.setDevice_sn(tclBean.getDevice_sn());
        param.addAttr("device_sn", tclBean.getDevice_sn());

        BHLog.d(TAG, "add device params=" + param.toString() + ",pUuid=" + pUuid);
        return param;
    }

    /**
     * 处理TCL扫码返回
     *
     * @param resultString
     */
    public boolean handleTclCode(String resultString) {
        // Returns true only when the splitter gives a non-empty serial. Otherwise it shows an
        // error toast and returns false.
        boolean returnResult = false;
        BHLog.i(TAG, "handleTCLDecode resultString is: " + resultString);
        String device_sn = QRCodeUtils.splitTvQRcode(resultString);
        if (!TextUtils.isEmpty(device_sn)) {
            returnResult = true;
        } else {
            ToastUtil.toastError("非厂商二维码，请扫描正确的二维码！");
            returnResult = false;
        }
        return returnResult;
    }

    /**
     * A non-static inner class whose only state is the serial.
     */
    public class TclBean {
        private String device_sn;

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }
    }


}
