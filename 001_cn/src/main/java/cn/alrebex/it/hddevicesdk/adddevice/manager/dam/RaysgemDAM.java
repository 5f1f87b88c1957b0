/*
 * Adds a device that is bound through an account-authorization request to the server instead of by
 * sending Wi-Fi settings to it. The scan page's QR text is parsed into a RaysgemBean. startCfgNet
 * waits three seconds on the UI thread and then sends the bean's four values, the current family
 * id and the product's manufacturer name. On success it lists that family's devices for the
 * business name, fetches details for the first one, saves it locally and reports success. Each
 * failure branch reports through the stored ICfgNetCallBack. The execute page's later
 * startNextPage call reads the step and roomDevice values these callbacks set.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.R;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hddevicesdk.bean.ThdDevice;
import cn.alrebex.it.hddevicesdk.net.request.GetDeviceListRequest;
import cn.alrebex.it.hddevicesdk.net.request.ThirdAccountAuthRequest;
import cn.alrebex.it.hddevicesdk.net.response.ThirdAccountAuthResponse;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdhome.service.params.BaseGetDeviceInfoParams;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class RaysgemDAM extends AbstractDAM {
    private static final String TAG = RaysgemDAM.class.getSimpleName();

    /**
     * Keys under which bindDevice adds the four QR-code values to the auth request's attributes.
     */
    private static final String KEY_APPID = "appid";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_MID = "mid";
    private static final String KEY_TIMESTAMP = "timestamp";

    /**
     * Set only when getRoomDevice gets a non-null device; the execute branch of startNextPage
     * needs it non-null to open the success page.
     */
    private RoomDevice roomDevice;
    /**
     * Filled by the scan branch of startNextPage; bindDevice fails with -1 while it is still null.
     */
    private RaysgemBean raysgemBean;
    /**
     * Stored by startCfgNet; onSuccess and onFail do nothing while it is null.
     */
    private ICfgNetCallBack iCfgNetCallBack;


    @Override
    public void initDAM() {
    }

    /**
     * Routes guide to scan to execute, and on the execute page picks the result page once the bind
     * flow has set step to 4.
     */
    @Override
    public void startNextPage(Context context, String routePath, BaseExtraParams baseParams) {
        switch (routePath) {
            case "/device/common_add_device_guide": {
                // No Wi-Fi password page: the device is bound from the QR data alone.
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_scan");
            }
            break;
            case "/device/common_add_device_wifi_scan": {
                //扫码成功跳转示例
                mScanExtraParams = (ScanExtraParams) baseParams;
                String contents = mScanExtraParams.getResult();
                raysgemBean = new Gson().fromJson(contents, RaysgemBean.class);
                RouteUtil.viewActivity(context, "/device/common_add_device_execute");
            }
            break;
            case "/device/common_add_device_execute": {
                // step becomes 4 only in the auth callback, so an execute-page call that arrives
                // before the auth result opens no page.
                if (step == 4) {
                    // A passed result code decides the page: -2 opens the already-bound page and
                    // any other code, 0 included, opens the failed page.
                    if (baseParams != null && baseParams instanceof AddExeExtraParams) {
                        AddExeExtraParams addExeExtraParams = (AddExeExtraParams) baseParams;
                        switch (addExeExtraParams.getErrorCode()) {
                            case -2:
                                RouteUtil.viewActivity(context, "/device/common_add_device_binded");
                                break;
                            default:
                                RouteUtil.viewActivity(context, "/device/common_add_device_failed");
                                break;
                        }
                    } else if (roomDevice != null) {
                        AddExeExtraParams mAddExeExtraParams = new AddExeExtraParams();
                        mAddExeExtraParams.setErrorCode(0);
                        mAddExeExtraParams.setRoomDevice(roomDevice);
                        mAddExeExtraParams.setCenterTitle(mGuideInfo.getCategoryName());
                        RouteUtil.viewActivity(context, "/device/common_add_device_success", mAddExeExtraParams);
                    } else {
                        // Step 4 reached without a device only logs; no page is opened.
                        BHLog.e(TAG, "roomDevice null !");
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Accepts any text Gson can parse into a non-null bean; fields are not checked, so "{}" passes
     * with all of them null or 0.
     */
    @Override
    public boolean checkQrCode(String s) {
        try {
            RaysgemBean bean = new Gson().fromJson(s, RaysgemBean.class);
            if (bean != null) {
                return true;
            }
        } catch (JsonSyntaxException e) {
            // A syntax error shows the QR-error toast and falls through to return false.
            ToastUtil.toastError(R.string.add_device_hint_qrcode_error);
        }
        return false;
    }

    private void bindDevice() {
        if (raysgemBean == null) {
            BHLog.e(TAG, "getThirdAccessToken raysgemBean null !");
            onFail(-1);
        } else {
            // The family of the last user; familyId and businessName are captured so the
            // device-list query in the callback uses the same pair.
            final long familyId = FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId());
            final String businessName = getRemoteProductModel().getManufacturer_name();
            ThirdAccountAuthRequest accountAuthRequest = new ThirdAccountAuthRequest();
            accountAuthRequest.setFamily_id(familyId);
            accountAuthRequest.setBussiness_name(businessName);
            accountAuthRequest.addAttr(KEY_APPID, raysgemBean.getAppid());
            accountAuthRequest.addAttr(KEY_SIGN, raysgemBean.getSign());
            accountAuthRequest.addAttr(KEY_MID, raysgemBean.getMid());
            accountAuthRequest.addAttr(KEY_TIMESTAMP, raysgemBean.getTimestamp());
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String jsonParams = gson.toJson(accountAuthRequest);
            ThirdAccountAuthRequest.QueryAction queryAction = new ThirdAccountAuthRequest.QueryAction();
            queryAction.start(jsonParams, new IModCallback<ThirdAccountAuthResponse>() {
                @Override
                public void onResult(int errorCode, String errorMsg, ThirdAccountAuthResponse response) {
                    // step is set to 4 before the error check, so the auth result counts as
                    // finished for the execute page whether it succeeded or failed.
                    step = 4;
                    if (errorCode == 0) {
                        // 获取设备列表
                        getDevList(familyId, businessName);
                    } else {
                        BHLog.e(TAG, "bindDevice errorCode " + errorCode + " errorMsg " + errorMsg);
                        onFail(errorCode);
                    }
                }
            });
        }
    }

    /**
     * Lists the family's devices for the business name and passes the first device's uuid on to
     * getRoomDevice.
     */
    private void getDevList(long family_id, String biz_name) {

        GetDeviceListRequest getDeviceListRequest = new GetDeviceListRequest();
        getDeviceListRequest.setBiz_name(biz_name);
        getDeviceListRequest.setFamily_id(family_id);
        GetDeviceListRequest.QueryAction queryAction = new GetDeviceListRequest.QueryAction();

        queryAction.start(1, getDeviceListRequest, new IJsonCallback() {

            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.i(TAG, "getDevList errorCode=" + errorCode + " errorMsg=" + errorMsg + " response=" + response);

                if (errorCode == 0) {
                    // Only element 0 of "list" is used; with several devices of this business in
                    // the family, whichever the server puts first is taken.
                    JsonArray listJo = GsonUtil.getJsonArrayProp("list", response);
                    List<ThdDevice> result = GsonUtil.jsonArray2List(listJo, ThdDevice[].class);

                    if (result != null && result.size() >= 1) {
                        getRoomDevice(result.get(0).getDevice_uuid());
                    } else {
                        BHLog.e(TAG, "getDevList result null !");
                        onFail(-1);
                    }
                } else {
                    // A server error is reported as -1, not with the server's errorCode.
                    onFail(-1);
                    BHLog.e(TAG, "getDevList failed! errorCode=" + errorCode + ",errorMsg=" + errorMsg);
                }

            }
        });
    }

    /**
     * Looks the device up by uuid, with device_id left at 0 and the ids of the last user and their
     * family.
     */
    private void getRoomDevice(String deviceId) {
        GetDeviceInfoParams getDeviceInfoParams = new GetDeviceInfoParams();
        getDeviceInfoParams.setDevice_access_type(1);
        getDeviceInfoParams.setDevice_id(0L);
        getDeviceInfoParams.setDevice_uuid(deviceId);
        getDeviceInfoParams.setUser_id(UserModel.getInstance().getLastUserId());
        //获取家庭的Id
        getDeviceInfoParams.setFamily_id(FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()));

        BHLog.i(TAG, getDeviceInfoParams.toString());

        DeviceManager deviceManager = new DeviceManager();
        deviceManager.getRemoteDeviceBean(getDeviceInfoParams, new ModelCallback<RoomDevice>() {
            @Override
            public void onResponse(String method, RoomDevice result) {
                if (result != null) {
                    BHLog.i(TAG, "getRoomDevice onResponse: " + result.toString());
                    // The room name is filled in from RoomModel before the local sync, so the
                    // saved copy and the success page both carry it.
                    result.setRoom_name(RoomModel.getInstance().getRoomNameById(result.getRoom_id()));
                    DeviceManager deviceManager = new DeviceManager();
                    deviceManager.syncDeviceToLocal(result);
                    // Assigned before onSuccess so that the execute page, once told of success,
                    // finds the device in startNextPage.
                    roomDevice = result;
                    onSuccess();
                } else {
                    BHLog.e(TAG, "getRoomDevice result null !");
                    onFail(-1);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "getRoomDevice fail errorCode " + errorCode + " msg " + msg);
                // Every failure code is reported as -1.
                onFail(-1);
            }
        });
    }


    /**
     * The callback is stored before bindDevice is posted so that each result of the delayed bind
     * chain reaches it; the bind starts 3000 ms later on the UI thread.
     */
    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        this.iCfgNetCallBack = iCfgNetCallBack;

        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                bindDevice();
            }
        }, 3000);
    }

    @Override
    public void stopCfgNet() {

    }

    @Override
    public void reCfgNet() {

    }

    /**
     * Returns null: the device record comes from getRoomDevice instead of from add-device params.
     */
    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo addDeviceGuideInfo) {
        return null;
    }

    private void onSuccess() {
        if (iCfgNetCallBack != null)
            iCfgNetCallBack.onSuccess();
    }

    private void onFail(int errorCode) {
        if (iCfgNetCallBack != null)
            iCfgNetCallBack.onFail(errorCode);
    }

    /**
     * Empty concrete subclass so getRoomDevice can create an instance of the base info params.
     */
    public class GetDeviceInfoParams extends BaseGetDeviceInfoParams {

    }

    /**
     * Shape of the QR JSON; Gson fills it by the field names appid, sign, mid and timestamp, and
     * absent fields stay null or 0.
     */
    public class RaysgemBean {
        private String appid;
        private String sign;
        private String mid;
        private long timestamp;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

}
