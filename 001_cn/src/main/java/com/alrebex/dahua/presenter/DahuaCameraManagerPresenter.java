/*
 * Drives a camera management screen: it reports SD-card state and firmware version to an
 * ICameraView and sends smart-track and image-flip settings. Each action branches on the device's
 * business id. isDH devices (34) parse their attribute JSON, query version and status over the
 * network, and are controlled through DeviceModel.dmSetDevice commands on node "plug.main.dahua".
 * isSelf devices (0) read a SmartIpThirdAttrBean locally and are updated by sending their whole
 * third attribute back through DeviceManager.updateDevice. SD-card state travels as an int code
 * 0–4, with 3 used whenever the state is missing or unrecognised; any other business id gets no
 * version result and no setting change.
 */
package com.alrebex.dahua.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartIpThirdAttrBean;
import cn.alrebex.it.hdhome.base.presenter.BaseDeviceManagerPresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.params.UpdateDeviceParams;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.entity.AttributeBean;
import com.alrebex.dahua.protocol.request.GetDeviceStatusRequest;
import com.alrebex.dahua.upgrade.DHGetDeviceVersionRequest;
import com.alrebex.dahua.upgrade.DHVersionBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Description  大华摄像头管理P层
 */
public class DahuaCameraManagerPresenter extends BaseDeviceManagerPresenter<DahuaCameraManagerPresenter.ICameraView> {

    private static final String TAG = "DahuaCameraManager";
    /**
     * Sent as the "direction" value when the frame is not flipped; the same word is also the
     * sd_status string that getSDCardStatus(String) maps to code 2.
     */
    public static final String NORMAL = "normal";
    public static final String OFF = "off";
    public static final String ON = "on";
    // 翻转
    public static final String REVERSE = "reverse";
    /**
     * 获取SD卡信息
     */
    public void getSDCardStatus() {
        // Nothing is reported when no view is attached; a missing device or an empty attribute
        // JSON yields code 3 straight away.
        if (null != mView) {
            RoomDevice roomDevice = mView.getRoomDevice();
            if (roomDevice == null || roomDevice.getAttrJson().isEmpty()) {
                mView.onSDCardStatus(3);
            } else {
                // Stays 3 when the business id is neither isDH nor isSelf, or when the parsed
                // attributes are missing.
                int sdcardStatus = 3;
                if (isDH(roomDevice.getBusiness_id())) {
                    // A new Gson parses the device's attribute JSON each call; the status code
                    // then comes from AttributeBean's own getSDCardStatus, not from the string
                    // mapping below.
                    AttributeBean attributes = new Gson().fromJson(roomDevice.getAttrJson(), AttributeBean.class);
                    if(attributes!=null) {
                        sdcardStatus = attributes.getSDCardStatus();
                    }
                } else if (isSelf(roomDevice.getBusiness_id())) {
                    // The isSelf path takes the status string from the third attribute and
                    // converts it with getSDCardStatus(String), e.g. "recovering" gives 4.
                    SmartIpThirdAttrBean third_attribute = getSmartIpThirdAttrBean(roomDevice);
                    if(third_attribute!=null) {
                        String sd_status = third_attribute.getSd_status();
                        sdcardStatus = getSDCardStatus(sd_status);
                    }
                }
                handleSdcardStatus(sdcardStatus);
            }
        }
    }

    /**
     * Single forwarding point for SD-card codes; it does not check mView itself, so callers must
     * do so before calling.
     */
    private void handleSdcardStatus(int sdcardStatus) {
        mView.onSDCardStatus(sdcardStatus);
    }


    /**
     * Description 获取设备版本信息.
     *
     * @param uuid 设备uuid
     */
    public void getDeviceVersion(String uuid) {
        // Uses the base presenter's getRoomDevice(); rd is final so the status callback below can
        // write the fresh attributes back into it.
        final RoomDevice rd = getRoomDevice();
        if(rd==null){
            mView.onGetFail("roomDevice Null!");
            return;
        }
        if (isDH(rd.getBusiness_id())){
            DHGetDeviceVersionRequest request = new DHGetDeviceVersionRequest();
            // The version request takes its family from mFmModel's current family and the uuid
            // argument, while the status request below uses getFid() and the view's device uuid.
            request.setFamilyId(mFmModel.getCurrentFamily().getFamily_id());
            request.setDeviceUuid(uuid);
            if (null != mView) {
                mView.showLoadingDialog();
            }

            // The version query and the status query start together and finish independently, so
            // onGetInfo and onSDCardStatus can reach the view in either order; only the version
            // query drives the loading dialog.
            new DHGetDeviceVersionRequest.QueryAction().start(request, new IModCallback<DHVersionBean>() {
                @Override
                public void onResult(int errorCode, String errorMsg, DHVersionBean response) {
                    if (null != mView) {
                        mView.hideLoadingDialog();

                        // On a non-zero code the view gets errorMsg through onGetFail; a zero code
                        // passes the DHVersionBean to onGetInfo.
                        BHLog.d(TAG,"getVersion result code=" + errorCode + ",errorMsg="+errorMsg);
                        if (errorCode == 0) {
                            mView.onGetInfo(response);
                        } else {
                            mView.onGetFail(errorMsg);
                        }
                    }
                }
            });


            // Refreshes the device's attributes so the SD-card state shown alongside the version
            // is current.
            GetDeviceStatusRequest request1 = new GetDeviceStatusRequest();
            request1.setFamily_id(getFid());
            request1.setDevice_uuid(mView.getRoomDevice().getDevice_uuid());

            new GetDeviceStatusRequest.QueryAction().start(request1, new IModCallback<AttributeBean>() {
                @Override
                public void onResult(int errorCode, String errorMsg, AttributeBean response) {
                    // A failed status query is only logged; the view receives no SD-card callback
                    // in that case.
                    BHLog.d(TAG,"GetDeviceStatusRequest result,code="+errorCode);
                    if (null != mView ) {
                        if(errorCode==0) {
                            // Stores the new attributes on the cached device before reporting, so
                            // later reads of rd see them.
                            rd.setAttribute(response);
                            // A null response or an empty sd_status falls back to code 3.
                            if (null != response && !TextUtils.isEmpty(response.getSd_status())) {
                                mView.onSDCardStatus(response.getSDCardStatus());
                            } else {
                                mView.onSDCardStatus(3);
                            }
                        }
                    }
                }
            });
        }else if(isSelf(rd.getBusiness_id())){//自研
            // isSelf devices need no network call: SD-card state and version both come from the
            // stored third attribute, reported synchronously.
            SmartIpThirdAttrBean third_attribute = getSmartIpThirdAttrBean(rd);
            int sdcardStatus = 3;
            if(third_attribute!=null) {
                String sd_status = third_attribute.getSd_status();
                sdcardStatus = getSDCardStatus(sd_status);
            }
            handleSdcardStatus(sdcardStatus);
            // When the third attribute is missing the view still gets onGetInfo, with a
            // DHVersionBean whose version was never set.
            DHVersionBean dhVersionBean = new DHVersionBean();
            if(third_attribute!=null) {
                dhVersionBean.setVersion(third_attribute.getVersion());
            }
            mView.onGetInfo(dhVersionBean);
        }
    }

    /**
     * Maps a status string to a code: "none" 0, "empty" 1, "normal" 2, "abnormal" 3, "recovering"
     * 4. null returns 3 at once, and any other string leaves flag at -1, matches no case in the
     * second switch and also returns 3; e.g. "full" gives 3.
     */
    public int getSDCardStatus(String sd_status) {
        int statusInt = 3;
        if(sd_status==null){
            return statusInt;
        }
        int flag = -1;
        switch (sd_status) {
            case "none":
                flag = 0;
                break;
            case "empty":
                flag = 1;
                break;
            case "normal":
                flag = 2;
                break;
            case "abnormal":
                flag = 3;
                break;
            case "recovering":
                flag = 4;
                break;
        }
        switch (flag){
            case 0:
                statusInt =0;
                break;
            case 1:
                statusInt =1;
                break;
            case 2:
                statusInt =2;
                break;
            case 3:
                statusInt = 3;
                break;
            case 4:
                statusInt = 4;
                break;
        }
        return statusInt;
    }

    /**
     * Business id 34 selects the isDH path; the same literal is repeated in setFrameReverse and in
     * SDcardActivityPresenter.formatSDCard, so changing it means changing those too.
     */
    private boolean isDH(int bid){
        return bid == 34;
    }

    /**
     * Business id 0 selects the isSelf path; the literal is likewise repeated in setFrameReverse
     * and SDcardActivityPresenter.formatSDCard.
     */
    private boolean isSelf(int bid){
        return bid == 0;
    }

    /**
     * Sends the smart-track switch; the outcome is only logged and the view is never told whether
     * it took effect.
     */
    public void setSmartTrack(boolean open) {
        if (null != mView) {
            RoomDevice roomDevice = mView.getRoomDevice();
            if (null != roomDevice) {
                if (isDH(roomDevice.getBusiness_id())) {
                    // Builds a control command for channel 0 with enableType "smartTrack" and a
                    // boolean enable flag.
                    BaseDmSetParams params = generateDmSetParamsDH(roomDevice);
                    params.setNodeId("plug.main.dahua");
                    params.addAttr("command", "camera");
                    params.addAttr("channel", "0");
                    params.addAttr("enableType", "smartTrack");
                    // 是否开启追踪
                    params.addAttr("enable", open);
                    BHLog.d(TAG, "setSmartTrack open=" + open);

                    DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {

                        @Override
                        public void onResponse(String method, String s) {
                            BHLog.d(TAG, "setSmartTrack success");
                        }

                        @Override
                        public void onFailure(String method, int errorCode, String msg) {
                            BHLog.e(TAG, "setSmartTrack fail,errorCode=" + errorCode + ",msg=" + msg);
                        }

                    });
                }else if (isSelf(roomDevice.getBusiness_id())) {
                    // Starts from the device's full current third attribute and overwrites only
                    // "smartTrack" with "on" or "off", so the update carries every other field
                    // unchanged.
                    UpdateDeviceParams params = generateDmSetParams(roomDevice);
                    JsonObject third_attribute = params.getThird_attribute();
                    third_attribute.addProperty("smartTrack",open?"on":"off");
                    params.setThird_attribute(third_attribute);
                    BHLog.d(TAG, "setSmartTrack =" + params);
                    DeviceManager deviceManager = new DeviceManager();
                    deviceManager.updateDevice(params, new ModelCallback<RoomDevice>() {
                        @Override
                        public void onResponse(String method, RoomDevice s) {
                            BHLog.d(TAG, "setSmartTrack success");
                        }

                        @Override
                        public void onFailure(String method, int errorCode, String msg) {
                            BHLog.e(TAG, "setSmartTrack fail,errorCode=" + errorCode + ",msg=" + msg);
                        }

                    });
                }
            }
        }
    }


    /**
     * Flips the picture by sending "reverse" or "normal" as the direction, through the same two
     * per-business-id paths as setSmartTrack; results are only logged.
     */
    public void setFrameReverse(boolean isReverse){
        if (null != mView) {
            RoomDevice roomDevice = mView.getRoomDevice();
            if (null != roomDevice) {
                if (roomDevice.getBusiness_id() == 34) {
                    BaseDmSetParams params = generateDmSetParamsDH(roomDevice);
                    params.setNodeId("plug.main.dahua");
                    params.addAttr("command", "frame");
                    params.addAttr("channel", "0");
                    params.addAttr("direction", isReverse ? REVERSE : NORMAL);//方向 string normal：正常。 reverse：反转。两个之一
                    BHLog.d(TAG, "setFrameReverse open=" + isReverse);

                    DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {

                        @Override
                        public void onResponse(String method, String s) {
                            BHLog.d(TAG, "setSmartTrack success");
                        }

                        @Override
                        public void onFailure(String method, int errorCode, String msg) {
                            BHLog.e(TAG, "setSmartTrack fail,errorCode=" + errorCode + ",msg=" + msg);
                        }

                    });
                }else if (roomDevice.getBusiness_id() == 0) {
                    // As in setSmartTrack, every existing third-attribute field is sent back with
                    // only "direction" replaced.
                    UpdateDeviceParams params = generateDmSetParams(roomDevice);
                    JsonObject third_attribute = params.getThird_attribute();
                    third_attribute.addProperty("direction", isReverse ? REVERSE : NORMAL);//方向 string normal：正常。 reverse：反转。两个之一
                    BHLog.d(TAG, "setFrameReverse params=" + params);
                    DeviceManager deviceManager = new DeviceManager();
                    deviceManager.updateDevice(params, new ModelCallback<RoomDevice>() {
                        @Override
                        public void onResponse(String method, RoomDevice s) {
                            BHLog.d(TAG, "setFrameReverse success");
                        }

                        @Override
                        public void onFailure(String method, int errorCode, String msg) {
                            BHLog.e(TAG, "setFrameReverse fail,errorCode=" + errorCode + ",msg=" + msg);
                        }

                    });
                }
            }
        }
    }
    /**
     * 封装设备更新参数
     *
     * @param roomDevice
     */
    private UpdateDeviceParams generateDmSetParams(RoomDevice roomDevice) {
        // User and family come from the last signed-in user in UserModel and FamilyModel, not from
        // the view.
        String device_uuid = roomDevice.getDevice_uuid();
        long user_id = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(user_id);
        UpdateDeviceParams params = new UpdateDeviceParams();
        params.setDevice_uuid(device_uuid);
        params.setUser_id(user_id);
        params.setFamily_id(familyId);
        params.setRoom_id(roomDevice.getRoom_id());
        params.setDevice_access_type(roomDevice.getDevice_access_type());
        // Serializes the current SmartIpThirdAttrBean with Gson and converts the JSON back to a
        // JsonObject, giving callers an editable copy to change one property in.
        params.setThird_attribute(GsonUtil.str2JsonObj(new Gson().toJson(getSmartIpThirdAttrBean(roomDevice))));
        return params;
    }

    /**
     * 封装设备控制参数
     *
     * @param roomDevice
     */
    private BaseDmSetParams generateDmSetParamsDH(RoomDevice roomDevice) {
        // Same identity fields as generateDmSetParams but without room id or third attribute;
        // callers add the node id and the command attributes.
        String device_uuid = roomDevice.getDevice_uuid();
        long user_id = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(user_id);
        BaseDmSetParams params = new BaseDmSetParams();
        params.setDevice_uuid(device_uuid);
        params.setUser_id(user_id);
        params.setFamily_id(familyId);
        params.setDevice_access_type(roomDevice.getDevice_access_type());
        return params;
    }

    /**
     * Description 获取自研摄像机 SmartIpThirdAttrBean.
     */
    private SmartIpThirdAttrBean getSmartIpThirdAttrBean(RoomDevice roomDevice) {
        // Reads the third attribute as a SmartIpThirdAttrBean; getSDCardStatus and
        // getDeviceVersion treat a null result as unknown and report code 3.
        SmartIpThirdAttrBean third_attribute = roomDevice.getThird_attribute(SmartIpThirdAttrBean.class);
            return third_attribute;
    }

    /**
     * Description 摄像头View.
     */
    public interface ICameraView extends IDeviceView {
        RoomDevice getRoomDevice();

        void onGetInfo(DHVersionBean dhVersionBean);

        /**
         * Receives codes 0–4 as produced above, where 3 also stands for missing or unrecognised
         * state.
         */
        void onSDCardStatus(int sdcardStatus);

        void onGetFail(String errorMsg);
    }
}
