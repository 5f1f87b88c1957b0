/*
 * Builds JSON request parameters for switch operations and hands them to request actions. The
 * operations are setting a channel state, binding a channel, configuring a wireless switch's
 * channel targets, and aborting that configuration. Each action result becomes an onResponse or
 * onFailure call on the caller's ModelCallback. Every request body goes through createParamsStr,
 * which wraps an attribute object with user_id, family_id and device_uuid. The shorter overloads
 * take those ids from the UserModel and FamilyModel held by the single instance.
 * querySwitchBindInfo and getDeviceInfo send no request: they answer before returning, from
 * DeviceManager's device data, under the method name dm_get_device_info.
 */
package cn.alrebex.it.phone.service;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.ChannelBean;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchChannelBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.IBaseModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.request.device.AbordBindSwitchRequest;
import cn.alrebex.it.hdhome.protocol.request.device.BindSwitchRequest;
import cn.alrebex.it.hdhome.protocol.request.device.ConfigWirelessSwitchRequest;
import cn.alrebex.it.hdhome.protocol.request.device.SetSwitchStatusRequest;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdhome.util.device.SwitchUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SwitchModel implements IBaseModel {
    private static final String TAG = SwitchModel.class.getSimpleName();
    /**
     * Captured once in the private constructor; getUserId and getFamilyId read these on every
     * request, so the ids sent are whatever the two models hold at call time, not at construction.
     */
    protected UserModel mUrModel;
    protected FamilyModel mFmModel;

    private SwitchModel() {
        mUrModel = UserModel.getInstance();
        mFmModel = FamilyModel.getInstance();
    }


    /**
     * Eagerly created single instance; with the constructor private, getSwitchModel is the only
     * way to reach it.
     */
    private static SwitchModel switchModel = new SwitchModel();

    public static SwitchModel getSwitchModel() {
        return switchModel;
    }

    /**
     * 设置开关状态或者模式
     */
    public void setSwitch(long user_id, long family_id, String device_uuid, int chanIndex, String chanStatus, final ModelCallback<String> callBack) {
        // The attribute key carries the channel number: chanIndex 2 with chanStatus "on" gives
        // {"switch_chan2":"on"}.
        String key_whichChan = "switch_chan" + chanIndex;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(key_whichChan, chanStatus);
        final SetSwitchStatusRequest.QueryAction action = new SetSwitchStatusRequest.QueryAction();
        // Unlike the other requests, user and family ids come from the caller here, and the
        // attribute is passed as a string that the string overload of createParamsStr parses back
        // into an object.
        action.start(createParamsStr(user_id, family_id, device_uuid, GsonUtil.jsonObj2Str(jsonObject)), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                if (0 == errorCode) {
                    BHLog.i(TAG, "setSwitch onSuccess response = " + response);
                    // Only the device_uuid field of the response reaches the callback, not the
                    // whole response; this local shadows the method parameter of the same name.
                    String device_uuid = GsonUtil.getStringProp("device_uuid", response);
                    callBack.onResponse(action.getMethod(), device_uuid);
                } else {
                    callBack.onFailure(action.getMethod(), errorCode, errorMsg);
                    BHLog.e(TAG, "setSwitch " + errorCode);
                }
            }
        });
    }


    /**
     * 查询开关绑定的设备
     *
     * @param deviceUUID    开关的UUID
     * @param modelCallback 回调
     */
    public void querySwitchBindInfo(String deviceUUID, ModelCallback<List<SwitchChannelBean>> modelCallback) {
        BHLog.i(TAG, "querySwitchBindInfo .... ");
        // Null and empty uuids are rejected before any lookup; each failure branch returns right
        // after onFailure, so onResponse is never also called.
        if (TextUtils.isEmpty(deviceUUID)) {
            BHLog.e(TAG, "querySwitchBindInfo failed, the params is illegal");
            modelCallback.onFailure("dm_get_device_info", -91003, "illegal params!");
            return;
        }

        RoomDevice roomDevice = new DeviceManager().getDeviceByUUID(deviceUUID);
        if (roomDevice == null) {
            modelCallback.onFailure("dm_get_device_info", -91005, "room device is null!");
            return;
        }

        // The channel list is decoded from the device's stored attribute JSON rather than
        // requested; if decoding yields null, the loop is skipped and null is still passed to
        // onResponse.
        List<SwitchChannelBean> resultList = SwitchUtil.decodeSwitchChannelListByAttrStr(roomDevice.getAttrJson(), SwitchChannelBean[].class);
        if (resultList != null) {
            for (SwitchChannelBean channelBean : resultList) {
                // Channels with no bound device are left untouched; bound ones get their room name
                // filled in from their room id through RoomModel.
                RoomDevice bindDevice = channelBean.getBind_device();
                if (bindDevice != null) {
                    String roomName = RoomModel.getInstance().getRoomNameById(bindDevice.getRoom_id());
                    bindDevice.setRoom_name(roomName);
                }
            }
        }
        modelCallback.onResponse("dm_get_device_info", resultList);
    }

    /**
     * 绑定开关
     *
     * @param deviceUUID    要绑定的设备
     * @param channelName   开关的通道号，如switch_chan1
     * @param modelCallback 回调
     */
    public void bindSwitch(String deviceUUID, String channelName, ModelCallback<RoomDevice> modelCallback) {
        BHLog.i(TAG, "bindSwitch..... " + "deviceUUID=" + deviceUUID + ",channelName=" + channelName);
        JsonObject attObj = new JsonObject();
        // channelName is the channel key, such as switch_chan1, sent as the value of bind.
        attObj.addProperty("bind", channelName);
        final BindSwitchRequest.QueryAction action = new BindSwitchRequest.QueryAction();
        // This is the only request here that passes an extra int, 30, to start.
        action.start(createParamsStr(deviceUUID, attObj), 30, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String resultJson) {
                if (0 == errorCode) {
                    BHLog.i(TAG, "bindSwitch onSuccess resultJson =" + resultJson);
                    RoomDevice device = DeviceUtil.decodeDevice(resultJson);
                    // A success code with a body that does not decode to a device is still
                    // reported as a failure, with errorCode 0 and a fixed message.
                    if (device == null) {
                        modelCallback.onFailure(action.getMethod(), errorCode, "rsp room device is null");
                    } else {
                        //设置室的名称
                        String roomName = RoomModel.getInstance().getRoomNameById(device.getRoom_id());
                        device.setRoom_name(roomName);
                        modelCallback.onResponse(action.getMethod(), device);
                    }
                } else {
                    BHLog.e(TAG, "bindSwitch onError！ errorCode=" + errorCode);
                    modelCallback.onFailure(action.getMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 配置开关
     */
    public void configSwitch(String deviceUUID, String channelName, List<String> uuidList, ArrayList<ChannelBean.ConfigChannelBean> configList, ModelCallback<String> modelCallback) {
        BHLog.i(TAG, "configSwitch....., " + "deviceUUID=" + deviceUUID + ",channelName=" + channelName);
        JsonObject attObj = new JsonObject();
        attObj.addProperty("chan", channelName);
        // The uuid list key is derived from the channel name: switch_chan2 becomes uuid_chan2, so
        // the attribute reads {"chan":"switch_chan2","uuid_chan2":[...]}.
        String uuid_chan = channelName.replace("switch_", "uuid_");
        JsonArray uuidArray = new JsonArray();
        for (String uuid : uuidList) {
            uuidArray.add(uuid);
        }
        attObj.add(uuid_chan, uuidArray);

        // config_list is optional: a null configList omits the key, while an empty list sends an
        // empty array; each entry becomes {"device_uuid":..., "chan":[ids]}.
        if (configList != null) {
            JsonArray configArr = new JsonArray();
            for (ChannelBean.ConfigChannelBean bean : configList) {
                JsonObject tempConfig = new JsonObject();
                tempConfig.addProperty("device_uuid", bean.getDevice_uuid());
                JsonArray chanArr = new JsonArray();
                for (int chanId : bean.getChan()) {
                    chanArr.add(chanId);
                }
                tempConfig.add("chan", chanArr);
                configArr.add(tempConfig);
            }
            attObj.add("config_list", configArr);
        }

        final ConfigWirelessSwitchRequest.QueryAction action = new ConfigWirelessSwitchRequest.QueryAction();
        action.start(createParamsStr(deviceUUID, attObj), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                if (0 == errorCode) {
                    BHLog.i(TAG, "configSwitch onSuccess！ result=" + response);
                    modelCallback.onResponse(action.getMethod(), response);
                } else {
                    BHLog.e(TAG, "configSwitch onError！ errorCode=" + errorCode);
                    // Failures go to onFailure with the error code and errorMsg.
                    modelCallback.onFailure(action.getMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 中断配置开关
     */
    public void abordBindSwitch(String deviceUUID, String chanName, ModelCallback<String> modelCallback) {
        JsonObject attObj = new JsonObject();
        // Only the channel name goes in the attribute; user, family and device ids are added by
        // createParamsStr.
        attObj.addProperty("chan", chanName);
        final AbordBindSwitchRequest.QueryAction action = new AbordBindSwitchRequest.QueryAction();
        action.start(createParamsStr(deviceUUID, attObj), new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String result) {
                if (0 == errorCode) {
                    BHLog.i(TAG, "abordBindSwitch onSuccess！ result=" + result);
                    modelCallback.onResponse(action.getMethod(), result);
                } else {
                    BHLog.e(TAG, "abordBindSwitch onError！ errorCode=" + errorCode);
                    // As in configSwitch, a failed abort arrives through onFailure with errorMsg.
                    modelCallback.onFailure(action.getMethod(), errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * Same lookup and failure code as querySwitchBindInfo, but without the empty-uuid check, so a
     * null or empty uuid goes straight to getDeviceByUUID.
     */
    public void getDeviceInfo(String device_uuid, ModelCallback<RoomDevice> callback) {
        RoomDevice roomDevice = new DeviceManager().getDeviceByUUID(device_uuid);
        if (roomDevice == null) {
            callback.onFailure("dm_get_device_info", -91005, "room device is null!");
            return;
        }
        callback.onResponse("dm_get_device_info", roomDevice);
    }

    /**
     * These two overloads fill user and family ids from the shared models; both end in the
     * JsonObject form below.
     */
    private String createParamsStr(String device_uuid, String attrJson) {
        return createParamsStr(this.getUserId(), this.getFamilyId(), device_uuid, attrJson);
    }

    private String createParamsStr(String device_uuid, JsonObject attrObj) {
        return createParamsStr(this.getUserId(), this.getFamilyId(), device_uuid, attrObj);
    }

    /**
     * Builds the envelope {user_id, family_id, device_uuid, attribute}; the attribute is nested as
     * an object, not as a serialized string.
     */
    private String createParamsStr(long user_id, long family_id, String device_uuid, JsonObject attrObj) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        jsonObject.addProperty("family_id", family_id);
        jsonObject.addProperty("device_uuid", device_uuid);
        jsonObject.add("attribute", attrObj);
        return GsonUtil.jsonObj2Str(jsonObject);
    }

    /**
     * Parses attrJson into an object so string and object callers produce the same envelope shape.
     */
    private String createParamsStr(long user_id, long family_id, String device_uuid, String attrJson) {
        return createParamsStr(user_id, family_id, device_uuid, GsonUtil.str2JsonObj(attrJson));
    }

    protected long getFamilyId() {
        // With no current family the id stays 0, so after logging the error, requests still go out
        // with family_id 0.
        long family_id = 0;
        FamilyBean familyBean = mFmModel.getCurrentFamily();
        if (familyBean == null) {
            BHLog.e(TAG, "current family is null");
        } else {
            family_id = familyBean.getFamily_id();
        }
        return family_id;
    }

    protected long getUserId() {
        return mUrModel.getLastUserId();
    }
}
