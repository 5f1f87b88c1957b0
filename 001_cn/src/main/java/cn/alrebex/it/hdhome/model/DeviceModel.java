/*
 * Acts as one process-wide gateway for device operations: it checks arguments, builds a request
 * object or JSON string, starts it through that request type's QueryAction, and turns the async
 * result into one ModelCallback call tagged with a method name and carrying an error code and
 * message. User and family ids are read from UserModel and FamilyModel when each call runs, not
 * stored here. Persistent state lives outside the instance: the product super-type response goes
 * to SPUtils, and device category lists are cached per family in DeviceCacheManager and SPUtils.
 * Air-conditioner commands can be checked by validate against the cached device state before
 * dmSetDevice sends them. Two listing methods page by calling themselves again from inside their
 * own callbacks, adding each page to one shared list.
 */
package cn.alrebex.it.hdhome.model;

import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.PageBean;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DevState;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.IconListBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.ProductGuideInfo;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.protocal.response.DmGetDevTypeListResultBean;
import cn.alrebex.it.hdhome.entity.device.TimerBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.order.ExecuteFolderReq;
import cn.alrebex.it.hdhome.entity.device.switcher.ProductProps;
import cn.alrebex.it.hdhome.filter.FilterManager;
import cn.alrebex.it.hdhome.preset.PresetManager;
import cn.alrebex.it.hdhome.preset.cache.DeviceCacheManager;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.family.request.BatchSetRequest;
import cn.alrebex.it.hdhome.protocol.family.request.CheckoutClientOnlieRequest;
import cn.alrebex.it.hdhome.protocol.family.request.TrdBatchSetRequest;
import cn.alrebex.it.hdhome.protocol.request.device.AddDeviceAbortRequest;
import cn.alrebex.it.hdhome.protocol.request.device.AppConfigRequest;
import cn.alrebex.it.hdhome.protocol.request.device.DelScheduleEventRequest;
import cn.alrebex.it.hdhome.protocol.request.device.DevStatusListReq;
import cn.alrebex.it.hdhome.protocol.request.device.DmOntimeAddRequest;
import cn.alrebex.it.hdhome.protocol.request.device.DmOntimeDeleteRequest;
import cn.alrebex.it.hdhome.protocol.request.device.DmOntimeQueryRequest;
import cn.alrebex.it.hdhome.protocol.request.device.DmOntimeUpdateRequest;
import cn.alrebex.it.hdhome.protocol.request.device.ForwardWebRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetDevTypeListRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetProdGuideInfoRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetProductListRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetProductPropRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetProductSuperTypeRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetRouterStatusRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetWakeUpStatusRequest;
import cn.alrebex.it.hdhome.protocol.request.device.OperateAIRouterNightModeRequest;
import cn.alrebex.it.hdhome.protocol.request.device.OperateScheduleEventRequest;
import cn.alrebex.it.hdhome.protocol.request.device.SetDeviceRequest;
import cn.alrebex.it.hdhome.protocol.request.device.SetLightBrightRequest;
import cn.alrebex.it.hdhome.protocol.request.device.SetLightOnOffRequest;
import cn.alrebex.it.hdhome.protocol.request.device.SetWakeUpStatusRequest;
import cn.alrebex.it.hdhome.protocol.request.device.SubscribeDeviceSpeedRequest;
import cn.alrebex.it.hdhome.protocol.request.device.SubscribeRouterSpeedRequest;
import cn.alrebex.it.hdhome.protocol.response.device.DelScheduleEventResponse;
import cn.alrebex.it.hdhome.protocol.response.device.DmOntimeAddResponse;
import cn.alrebex.it.hdhome.protocol.response.device.DmOntimeQueryResponse;
import cn.alrebex.it.hdhome.protocol.response.device.GetDevStatusListResp;
import cn.alrebex.it.hdhome.protocol.response.device.GetDevTypeListResponse;
import cn.alrebex.it.hdhome.protocol.response.device.GetProductListResponse;
import cn.alrebex.it.hdhome.protocol.response.device.GetProductSuperTypeResponse;
import cn.alrebex.it.hdhome.protocol.response.device.GetWakeUpStatusResp;
import cn.alrebex.it.hdhome.protocol.response.device.OperateAIRouterNightModeResponse;
import cn.alrebex.it.hdhome.protocol.response.device.OperateScheduleEventResponse;
import cn.alrebex.it.hdhome.protocol.upgrade.ReportUpgradeStatusRequest;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance holds only two fields, response and firstCreateEasyCloudFolder, so every caller of
 * getInstance shares the same super-type cache and flag.
 */
public class DeviceModel implements IBaseModel {

    /**
     * Public key name, kept next to KEY_CATEGORY_UPDATED_TIME for other classes to use.
     */
    public static final String KEY_PRODUCT_UPDATED_TIME = "key_product_updated_time";

    /**
     * Prefix of a SPUtils key in "preset_sp_file"; the family id is appended, so each family keeps
     * its own last category update time.
     */
    public static final String KEY_CATEGORY_UPDATED_TIME = "key_category_updated_time";

    /**
     * Prefix of a per-family key in "sp_user_info"; getCacheHaveDeviceCategoryList appends
     * "_familyId_" and the id before reading.
     */
    private static final String KEY_HAVED_DEVICE_CATEGORY_BY = "key_haved_device_category_by";

    private static final String TAG = "DeviceModel";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to an instance whose construction it cannot yet see.
     */
    private static volatile DeviceModel sInstance;

    /**
     * In-memory copy of the last super-type response; filled lazily from SPUtils by getResponse or
     * set by setResponse.
     */
    private GetProductSuperTypeResponse response;

    public boolean firstCreateEasyCloudFolder = false;

    private DeviceModel() {
    }

    /**
     * The first null check avoids taking the class lock once the instance exists; the second one,
     * under the lock, stops two threads that both saw null from each creating an instance.
     */
    public static DeviceModel getInstance() {
        if (sInstance == null) {
            synchronized (DeviceModel.class) {
                if (sInstance == null) {
                    sInstance = new DeviceModel();
                }
            }
        }
        return sInstance;
    }

    public GetProductSuperTypeResponse getResponse() {
        // Loads lazily: only the first call that finds no cached object reads and parses the
        // stored JSON. If nothing is stored, or parsing throws, the method returns null and the
        // next call tries again, because response is still null.
        if (response == null) {
            String json = SPUtils.getString("smart_module_sp_file", "super_type", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    response = (GetProductSuperTypeResponse) GsonUtil.jsonToObject(json, GetProductSuperTypeResponse.class);
                } catch (Exception e) {
                    BHLog.e(TAG, "getResponse error:" + e.getMessage());
                }
            }
        }
        return response;
    }

    /**
     * Updates memory and storage together, so a later process start sees the same value through
     * getResponse. Passing null clears the memory copy and stores the JSON that GsonUtil produces
     * for null.
     */
    public void setResponse(GetProductSuperTypeResponse response1) {
        response = response1;
        saveToSP(response);
    }


    /**
     * Serializes with the explicit class so the stored JSON matches the type getResponse parses it
     * back into.
     */
    private void saveToSP(GetProductSuperTypeResponse response1) {
        String json = GsonUtil.objectToJson(response1, GetProductSuperTypeResponse.class);
        SPUtils.put("smart_module_sp_file", "super_type", json);
    }




    /**
     * Zero is accepted for every id; only negative values are rejected, and they are reported
     * through onFailure with -91003 without sending anything.
     */
    public void addDeviceAbort(long familyId, long userId, long roomId, int category_id,
                               final ModelCallback modelCallback) {

        if (familyId < 0 || userId < 0 || roomId < 0
                || category_id < 0) {
            BHLog.e(TAG, "addDeviceAbort failed, the params is illegal");
            modelCallback.onFailure("dm_add_device_abort", -91003, "illegal params!");
            return;
        }

        AddDeviceAbortRequest request = new AddDeviceAbortRequest();
        request.setFamily_id(familyId);
        request.setRoom_id(roomId);
        request.setDevice_category_id(category_id);
        request.setUser_id(userId);

        AddDeviceAbortRequest.QueryAction action = new AddDeviceAbortRequest.QueryAction();
        action.start(request, new IJsonCallback() {

            @Override
            public void onResult(int code, String msg, String json) {
                // A successful abort carries no data, so onResponse always gets null here.
                if (code == 0) {
                    modelCallback.onResponse("dm_add_device_abort", null);
                } else {
                    BHLog.e(TAG, "dmAddDeviceAbort callback failed! err:" + code);
                    modelCallback.onFailure("dm_add_device_abort", code, RemoteProxyHelper.getErrorMsg(code));

                }
            }

        });
    }

    /**
     * The failure tag for bad arguments differs from the tag used after the request runs, so
     * callers that match on the method name see two different names for this call.
     */
    public void getDevStatusList(long family_id, String device_uuid, String date_start,
                                 String date_end, DevStatusListReq.Page page,
                                 final ModelCallback<List<DevState>> modelCallback) {

        if (family_id < 0) {
            BHLog.e(TAG, "addDeviceAbort failed, the params is illegal");
            modelCallback.onFailure("da_get_dev_alert_list", -91003, "illegal params!");
            return;
        }


        DevStatusListReq request = new DevStatusListReq();
        request.setFamily_id(family_id);
        request.setDevice_uuid(device_uuid);
        request.setDate_start(date_start);
        request.setDate_end(date_end);
        request.setPage(page);

        DevStatusListReq.QueryAction action = new DevStatusListReq.QueryAction();
        action.start(request, new IModCallback<GetDevStatusListResp>() {

            @Override
            public void onResult(int code, String msg, GetDevStatusListResp response) {
                if (code == 0) {
                    // A successful reply with no body or no list is turned into an empty list, so
                    // onResponse never hands the caller a null list.
                    if (null == response || null == response.getList()) {
                        modelCallback.onResponse("dr_get_dev_status_list", new ArrayList<DevState>());
                    } else {
                        modelCallback.onResponse("dr_get_dev_status_list", response.getList());
                    }
                } else {
                    BHLog.e(TAG, "getDevStatusList onError " + code);
                    modelCallback.onFailure("dr_get_dev_status_list", code, RemoteProxyHelper.getErrorMsg(code));
                }
            }

        });
    }


    /**
     * Convenience overload that always asks for the first page, starting at 0 with up to 500
     * entries; callers needing more must use the overload that takes a Page.
     */
    public void getDevStatusList(long family_id, String device_uuid, String date_start, String date_end,
                                 final ModelCallback<List<DevState>> modelCallback) {

        DevStatusListReq.Page page = new DevStatusListReq.Page();
        page.setBegin(0);
        page.setSize(500);

        getDevStatusList(family_id, device_uuid, date_start, date_end, page, modelCallback);
    }


    /**
     * The family is the last family recorded for the last user, not the current family used by the
     * night-mode methods; the reply is passed on as raw JSON without parsing.
     */
    public void getRouterStatus(String device_uuid, final ModelCallback<String> callback) {
        long userId = UserModel.getInstance().getLastUserId();
        long last_family_id = FamilyModel.getInstance().getLastFamilyId(userId);

        GetRouterStatusRequest request = new GetRouterStatusRequest();
        request.setFamily_id(last_family_id);
        request.setDevice_uuid(device_uuid);
        request.setUser_id(userId);
        GetRouterStatusRequest.QueryAction action = new GetRouterStatusRequest.QueryAction();
        action.start(request, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String response) {
                if (code == 0) {
                    BHLog.i(TAG, "getRouterStatus onSuccess  jsonBody="+response);
                    callback.onResponse("dm_get", response);

                } else {
                    BHLog.e(TAG, "getRouterStatus  onError " + code);
                    callback.onFailure("dm_get", code,
                            RemoteProxyHelper.getErrorMsg(code));
                }
            }
        });
    }



    public void setLightOnOff(long userId, long familyId, String deviceUuid, String mode, ModelCallback callBack) {

        // Both the uuid and the switch value must be non-empty; mode is sent as given, with no
        // check of which values the device accepts.
        if (TextUtils.isEmpty(deviceUuid) || TextUtils.isEmpty(mode)) {
            BHLog.e(TAG, "setLightOnOff failed, the params device_uuid[" + deviceUuid + "] mode[" + mode + "] is illegal.");
            callBack.onFailure("dm_set", -91003, "illegal params!");
            return;
        }
        // Request shape: {"user_id", "family_id", "device_uuid", "attribute": {"switch": mode}},
        // serialized to a string before starting the action.
        JsonObject attrJsonObj = new JsonObject();
        attrJsonObj.addProperty("switch", mode);


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", userId);
        jsonObject.addProperty("family_id", familyId);
        jsonObject.addProperty("device_uuid", deviceUuid);
        jsonObject.add("attribute", attrJsonObj);
        String params = GsonUtil.jsonObj2Str(jsonObject);
        SetLightOnOffRequest.QueryAction action = new SetLightOnOffRequest.QueryAction();
        action.start(params, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String resultJson) {
                if (code == 0) {
                    try {
                        // The caller receives only the device_uuid read back from the reply; a
                        // reply that cannot be read turns the success into failure -91008.
                        String device_uuid = GsonUtil.getStringProp("device_uuid", resultJson);
                        callBack.onResponse("dm_set", device_uuid);
                        BHLog.i(TAG, "Device setLightOnOff onSuccess device=" + resultJson);
                    } catch (Exception e) {
                        BHLog.e("Device", "Device setLightOnOff onSuccess but parse failed ", e);
                        callBack.onFailure("dm_set", -91008, RemoteProxyHelper.getErrorMsg(-91008));
                    }
                } else {
                    callBack.onFailure("dm_set", code, RemoteProxyHelper.getErrorMsg(code));
                    BHLog.e(TAG, "setLightOnOff " + code);
                }
            }
        });
    }

    /**
     * Bounds are inclusive: level 0 to 255 and transition_time 0 to 65535. For example level 256
     * or transition_time -1 fails at once with -91003 and no request.
     */
    public void setLightBright(long userId, long familyId, String deviceUuid,
                               int level, int transition_time, boolean need_confirm, ModelCallback callBack) {
        if (TextUtils.isEmpty(deviceUuid)
                || level < 0 || level > 255
                || transition_time < 0 || transition_time > 65535) {
            BHLog.e(TAG, "setLightBright failed, the params device_uuid[" + deviceUuid + "] level[" + level + "] transition_time[" + transition_time + "] need_confirm[" + need_confirm+"] is illegal");
            callBack.onFailure("dm_set", -91003, "illegal params!");
            return;
        }

        // The three values go nested under "attribute", beside the user, family and device ids at
        // the top level.
        JsonObject attrJsonObj = new JsonObject();
        attrJsonObj.addProperty("level", level);
        attrJsonObj.addProperty("transition_time", transition_time);
        attrJsonObj.addProperty("need_confirm", need_confirm);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", userId);
        jsonObject.addProperty("family_id", familyId);
        jsonObject.addProperty("device_uuid", deviceUuid);
        jsonObject.add("attribute", attrJsonObj);
        String params = GsonUtil.jsonObj2Str(jsonObject);
        SetLightBrightRequest.QueryAction action = new SetLightBrightRequest.QueryAction();
        action.start(params, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String resultJson) {
                if (code == 0) {
                    try {
                        String device_uuid = GsonUtil.getStringProp("device_uuid", resultJson);
                        callBack.onResponse("dm_set", device_uuid);
                        BHLog.i(TAG, "Device setLightOnOff onSuccess device=" + resultJson);
                    } catch (Exception e) {
                        BHLog.e("Device", "Device setLightOnOff onSuccess but parse failed ", e);
                        callBack.onFailure("dm_set", -91008, RemoteProxyHelper.getErrorMsg(-91008));
                    }
                } else {
                    callBack.onFailure("dm_set", code, RemoteProxyHelper.getErrorMsg(code));
                    BHLog.e(TAG, "setLightOnOff " + code);
                }
            }
        });
    }


    /**
     * Only the uuid and transition_time are checked; temperature is sent unchecked, with the same
     * request action and reply handling as setLightBright.
     */
    public void setLightMode(long userId, long familyId, String deviceUuid,
                             int temperature, int transition_time, boolean need_confirm, ModelCallback callBack) {
        if (TextUtils.isEmpty(deviceUuid)
                || transition_time < 0 || transition_time > 65535) {
            BHLog.e(TAG, "setLightMode failed, the params device_uuid[" + deviceUuid + "] temperature[" + temperature + "] transition_time[" + transition_time + "] need_confirm["+need_confirm+"] is illegal");
            callBack.onFailure("dm_set", -91003, "illegal params!");
            return;
        }

        JsonObject attrJsonObj = new JsonObject();
        attrJsonObj.addProperty("temperature", temperature);
        attrJsonObj.addProperty("transition_time", transition_time);
        attrJsonObj.addProperty("need_confirm", need_confirm);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", userId);
        jsonObject.addProperty("family_id", familyId);
        jsonObject.addProperty("device_uuid", deviceUuid);
        jsonObject.add("attribute", attrJsonObj);
        String params = GsonUtil.jsonObj2Str(jsonObject);
        SetLightBrightRequest.QueryAction action = new SetLightBrightRequest.QueryAction();
        action.start(params, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String resultJson) {
                if (code == 0) {
                    try {
                        String device_uuid = GsonUtil.getStringProp("device_uuid", resultJson);
                        callBack.onResponse("dm_set", device_uuid);
                        BHLog.i(TAG, "Device setLightMode onSuccess device=" + resultJson);
                    } catch (Exception e) {
                        BHLog.e("Device", "Device setLightMode onSuccess but parse failed ", e);
                        callBack.onFailure("dm_set", -91008, RemoteProxyHelper.getErrorMsg(-91008));
                    }
                } else {
                    callBack.onFailure("dm_set", code, RemoteProxyHelper.getErrorMsg(code));
                    BHLog.e(TAG, "setLightMode " + code);
                }
            }
        });
    }

    /**
     * The method and req_id of the incoming JSON are read so they can be echoed back, letting the
     * web side match each answer to its request.
     */
    public void forwardH5Request(String channel, String contentJson, WebReqCallback callback) {
        String reqMethod = GsonUtil.getStringProp("method", contentJson);
        String reqId = GsonUtil.getStringProp("req_id", contentJson);

        ForwardWebRequest.QueryAction forward = new ForwardWebRequest.QueryAction();
        forward.setMethod(reqMethod);
        // Target 1 is passed to the action; the whole incoming JSON is forwarded unchanged as the
        // request body.
        forward.start(1, contentJson, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String response) {
                BHLog.i(TAG, "forwardH5Request onSuccess response=" + response);
                // Success and failure take the same path: both are packed into one JSON string, so
                // the web callback must read "code" to tell them apart.
                String content = packetContent(reqMethod, reqId, code, msg, response);
                callback.onResult(content);
            }
        });
    }

    /**
     * Builds {"method", "req_id", "code", "msg", "result"}. For example code -1, msg "x" and a
     * null response give only method, req_id, code and msg. With org.json, put with a null value
     * drops the key, so a missing method or req_id is omitted.
     */
    private String packetContent(String reqMethod, String reqId, int code, String msg, String response) {
        JSONObject contentObj = new JSONObject();
        try {
            contentObj.put("method", reqMethod);
            contentObj.put("req_id", reqId);
            contentObj.put("code", code);
            if (msg != null) {
                contentObj.put("msg", msg);
            }
            // "result" is added only when the response parses to a JSON object; a non-object reply
            // leaves it out. The Gson object is turned into text and reparsed because JSONObject
            // cannot embed a Gson JsonObject.
            if (response != null && GsonUtil.str2JsonObj(response) != null) {
                JsonObject responseObj = GsonUtil.str2JsonObj(response);
                contentObj.put("result", new JSONObject(responseObj.toString()));
            }
        } catch (JSONException e) {
            BHLog.e(TAG, "packetContent JSONException error");
        }

        String content = contentObj.toString();
        return content;
    }



    /**
     * Access types 0 and 5 use the plain dmSet; types 1, 2 and 3 use target 1, which also requires
     * a cloud connection and cloud login. A type outside these five matches no case, so no request
     * is sent and the callback is not called.
     */
    public void dmSetDevice(BaseDmSetParams params, final ModelCallback callBack) {
        int device_access_type = params.getDevice_access_type();
        BHLog.i(TAG, "dmSetDevice device_access_type===" + device_access_type);
        switch (device_access_type) {
            case 0:
                dmSet(params, callBack);
                break;
            case 5:
                dmSet(params, callBack);
                break;
            case 1:
                dmSet(params, 1, callBack);
                break;
            case 2:
                dmSet(params, 1, callBack);
                break;
            case 3:
                dmSet(params, 1, callBack);
                break;
        }
    }

    /**
     * Node ids that validate checks; a set on any other node id passes without checks.
     */
    private static final List<String> AIR_CONDITION_NODE_ID = new ArrayList<>();
    static {
        AIR_CONDITION_NODE_ID.add("airconditioner.main.mode");
        AIR_CONDITION_NODE_ID.add("airconditioner.main.temperature");
        AIR_CONDITION_NODE_ID.add("airconditioner.main.speed");
    }

    /**
     * Builds a throwaway parameter set so the same checks run as for a real set. The temperature
     * value must be an Integer, because it is cast; speed and mode are turned into text with
     * String.valueOf.
     */
    public boolean validate(String nodeId, RoomDevice roomDevice, Object value) {
        BaseDmSetParams params = new BaseDmSetParams();
        params.setNodeId(nodeId);
        params.setDevice_uuid(roomDevice.getDevice_uuid());
        if (TextUtils.equals(nodeId, "airconditioner.main.temperature")) {
            params.addAttr("temperature", (Integer) value);
        } else if (TextUtils.equals(nodeId, "airconditioner.main.speed")) {
            params.addAttr("speed", String.valueOf(value));
        } else if (TextUtils.equals(nodeId, "airconditioner.main.mode")) {
            params.addAttr("mode", String.valueOf(value));
        }
        return validate(params);
    }

    /**
     * Returns false only after showing an error toast, so each rejection gives the user a message.
     * The device is looked up in local storage by uuid; if it is not found, or the node id is not
     * listed, the set is allowed.
     */
    private boolean validate(BaseDmSetParams params) {
        try {
            String nodeId = params.getNodeId();
            String uuid = params.getDevice_uuid();
            RoomDevice roomDevice = new DeviceManager().getDeviceByUUID(uuid);
            BHLog.i(TAG, "validate ===>" + "nodeId=" + nodeId + "    roomDevice =" + roomDevice);
            Map<String, Object> attr = params.getAttribute();
            if (!TextUtils.isEmpty(nodeId)
                    && AIR_CONDITION_NODE_ID.contains(nodeId)
                    && null != roomDevice) {
                // Current mode, speed and temperature come from the device's stored attributes,
                // not from the device itself, so the checks are only as fresh as the local copy.
                AirConditionAttrBean airConditionAttr = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
                String curMode = airConditionAttr.getMode();
                String curSpeed = airConditionAttr.getSpeed();
                int curTemp = airConditionAttr.getTemperature();
                switch (nodeId) {
                    case "airconditioner.main.temperature": {
                        // Reading the new temperature unboxes the Integer stored by the public
                        // validate; any exception here or below is caught at the end and the set
                        // is allowed.
                        int setTemperature = (Integer) attr.get("temperature");
                        int businessId = roomDevice.getBusiness_id();
                        // Businesses 25, 42 and 0 only check the mode, other ones check the temperature range
                        if (businessId != 25 && businessId != 42 && businessId != 0) {
                            // Worked case: business 8 in "cold" mode asked for 330 passes the wind
                            // check, then getMaxTemp gives 320, so "temperature_already_high" is
                            // shown and false returned.
                            if ("wind".equals(curMode)
                                    && roomDevice.getBusiness_id() != 23) {
                                ToastUtil.toastError(R.string.wind_mode_no_adjust_temperature);
                                return false;
                            }

                            // For business id 2, the combination cold mode, low speed and a
                            // requested value of 300 is refused.
                            if (isHair(roomDevice) &&
                                    "cold".equals(curMode)
                                    && "low".equals(curSpeed)
                                    && setTemperature == 300) {
                                ToastUtil.toastError(R.string.low_wind_and_cold_mode_no_adjust_temperature);
                                return false;
                            }

                            // Range checks are strict, so the limits themselves are allowed: with
                            // the default range 160 to 300, both 160 and 300 pass.
                            int max = getMaxTemp(roomDevice);
                            if (setTemperature > max) {
                                ToastUtil.toastError(R.string.temperature_already_high);
                                return false;
                            }
                            int min = getMinTemp(roomDevice);
                            if (setTemperature < min) {
                                ToastUtil.toastError(R.string.temperature_already_low);
                                return false;
                            }
                            // Leaves the switch and falls through to the final return true.
                            break;
                        }

                        // Reached only for businesses 25, 42 and 0: auto, dehumidify and wind
                        // modes all refuse a temperature change, except wind for business 23,
                        // which cannot occur here because 23 is not one of those three.
                        if ("auto".equals(curMode)) {
                            ToastUtil.toastError(R.string.smart_mode_no_adjust_temperature);
                            return false;
                        }

                        if ("dehumidify".equals(curMode)) {
                            ToastUtil.toastError(R.string.hum_mode_no_adjust_temperature);
                            return false;
                        }

                        if ("wind".equals(curMode)
                                && roomDevice.getBusiness_id() != 23) {
                            ToastUtil.toastError(R.string.wind_mode_no_adjust_temperature);
                            return false;
                        }
                        return true;
                    }
                    // Changing mode is refused only for business id 2, when switching to cold
                    // while the stored speed is low and the stored temperature is 300; every other
                    // mode change passes.
                    case "airconditioner.main.mode": {
                        String setMode = (String) attr.get("mode");
                        if (isHair(roomDevice) &&
                                "cold".equals(setMode)
                                && "low".equals(curSpeed)
                                && curTemp == 300) {
                            ToastUtil.toastError(R.string.low_wind_and_cold_mode_no_adjust_temperature);
                            return false;
                        }
                        break;
                    }
                    case "airconditioner.main.speed": {
                        String setSpeed = (String) attr.get("speed");
                        // For business id 2, auto speed is refused in wind mode, and low speed is
                        // refused in cold mode at a stored temperature of 300, the same
                        // combination guarded in the temperature and mode cases.
                        if (isHair(roomDevice)) {
                            if ("wind".equals(curMode) && "auto".equals(setSpeed)) {
                                ToastUtil.toastError(R.string.wind_mode_no_adjust_auto_speed);
                                return false;
                            }
                            if ("cold".equals(curMode)
                                    && "low".equals(setSpeed)
                                    && curTemp == 300) {
                                ToastUtil.toastError(R.string.low_wind_and_cold_mode_no_adjust_temperature);
                                return false;
                            }
                        }

                        // isIxtero blocks any speed change in dehumidify mode, and blocks auto
                        // speed in wind mode.
                        if (isIxtero(roomDevice)) {
                            if ("dehumidify".equals(curMode)) {
                                ToastUtil.toastError(R.string.hum_mode_no_adjust_speed);
                                return false;
                            } else if ("wind".equals(curMode) && "auto".equals(setSpeed)) {
                                ToastUtil.toastError(R.string.wind_mode_no_adjust_auto_speed);
                                return false;
                            }

                        }

                        // Business id 6 refuses any speed change while in dehumidify or auto mode.
                        if (isMidea(roomDevice)) {
                            if ("dehumidify".equals(curMode)) {
                                ToastUtil.toastError(R.string.hum_mode_no_adjust_speed);
                                return false;
                            } else if ("auto".equals(curMode)) {
                                ToastUtil.toastError(R.string.smart_mode_no_adjust_speed);
                                return false;
                            }
                        }

                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Each of the following three helpers tests one fixed business id: 6, 8 and 2.
     */
    private boolean isMidea(RoomDevice roomDevice) {
        return roomDevice.getBusiness_id() == 6;
    }

    private boolean isIxtero(RoomDevice roomDevice) {
        return roomDevice.getBusiness_id() == 8;
    }

    private boolean isHair(RoomDevice roomDevice) {
        return roomDevice.getBusiness_id() == 2;
    }

    /**
     * Upper bounds by business id: 8 and 14 give 320, 29 gives 310, 114 gives 350, and any other
     * id gives 300.
     */
    private int getMaxTemp(RoomDevice roomDevice) {
        int max;
        int bussId = roomDevice.getBusiness_id();
        switch (bussId) {
            case 8:
            case 14:
                max = 320;
                break;
            case 29:
                max = 310;
                break;
            case 114:
                max = 350;
                break;
            default:
                max = 300;
        }
        return max;
    }

    /**
     * Lower bounds by business id: 8 gives 180, 114 gives 5, and any other id, including 14, gives
     * 160.
     */
    private int getMinTemp(RoomDevice roomDevice) {
        int min;
        int bussId = roomDevice.getBusiness_id();
        switch (bussId) {
            case 8:
                min = 180;
                break;
            case 114:
                min = 5;
                break;
            default:
                min = 160;
        }
        return min;
    }


    /**
     * Sends the whole batch as one JSON request with target 1; success carries an empty string
     * instead of per-device results.
     */
    public void batchSet(BatchSetRequest request, final ModelCallback callBack) {

        BatchSetRequest.QueryAction action = new BatchSetRequest.QueryAction();
        String params = GsonUtil.objectToJson(request, BatchSetRequest.class);
        action.start(1, params, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String resultJson) {
                if (code == 0) {
                    // The try covers the caller's own onResponse, so an exception thrown by that
                    // callback is reported back to the same callback as failure -91008.
                    try {
                        callBack.onResponse("dm_batch_set", "");
                    } catch (Exception e) {
                        callBack.onFailure("dm_batch_set", -91008, RemoteProxyHelper.getErrorMsg(-91008));
                    }
                } else {
                    callBack.onFailure("dm_batch_set", code, RemoteProxyHelper.getErrorMsg(code));
                }
            }
        });

    }

    /**
     * Same flow as batchSet, serialized from ExecuteFolderReq, with its own method tag
     * "dm_execute_folder".
     */
    public void batchSetFolder(ExecuteFolderReq request, final ModelCallback callBack) {

        ExecuteFolderReq.QueryAction action = new ExecuteFolderReq.QueryAction();
        String params = GsonUtil.objectToJson(request, ExecuteFolderReq.class);
        action.start(1, params, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String resultJson) {
                if (code == 0) {
                    try {
                        callBack.onResponse("dm_execute_folder", "");
                    } catch (Exception e) {
                        callBack.onFailure("dm_execute_folder", -91008, RemoteProxyHelper.getErrorMsg(-91008));
                    }
                } else {
                    callBack.onFailure("dm_execute_folder", code, RemoteProxyHelper.getErrorMsg(code));
                }
            }
        });

    }

    /**
     * Same flow as batchSet for TrdBatchSetRequest, tagged "dm_trd_batch_set".
     */
    public void trdBatchSet(TrdBatchSetRequest request, final ModelCallback callBack) {

        TrdBatchSetRequest.QueryAction action = new TrdBatchSetRequest.QueryAction();
        String params = GsonUtil.objectToJson(request, TrdBatchSetRequest.class);
        action.start(1, params, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String resultJson) {
                if (code == 0) {
                    try {
                        callBack.onResponse("dm_trd_batch_set", "");
                    } catch (Exception e) {
                        callBack.onFailure("dm_trd_batch_set", -91008, RemoteProxyHelper.getErrorMsg(-91008));
                    }
                } else {
                    callBack.onFailure("dm_trd_batch_set", code, RemoteProxyHelper.getErrorMsg(code));
                }
            }
        });

    }

    /**
     * Precondition: the cloud link must be connected and the user logged in to the cloud.
     * Otherwise a toast is shown and failure -91020 is returned without sending anything.
     */
    private void dmSet(BaseDmSetParams params, final int target, final ModelCallback callBack) {
        if (!RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD)
                || !LoginManager.getInstance().isCloudLogin()) {

            ToastUtil.toastError(R.string.op_fail_check_internet);
            callBack.onFailure("dm_set",
                    -91020, RemoteProxyHelper.getErrorMsg(-91020));
            return;
        }

        // The node id is set on the action before it starts, so the log lines in the callback can
        // name which node was set.
        final SetDeviceRequest.QueryAction action = new SetDeviceRequest.QueryAction();
        String paramsJson = GsonUtil.objectToJson(params, BaseDmSetParams.class);
        action.setNodeId(params.getNodeId());
        action.start(target, paramsJson, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String resultJson) {
                if (code == 0) {
                    try {
                        String device_uuid = GsonUtil.getStringProp("device_uuid", resultJson);
                        BHLog.i(TAG, "Device dmSetDeviceBase " + action.getNodeId() + " onSuccess device=" + resultJson);
                        callBack.onResponse("dm_set", device_uuid);
                    } catch (Exception e) {
                        BHLog.e("Device", "Device dmSetDeviceBase " + action.getNodeId() + "onSuccess but parse failed ", e);
                        callBack.onFailure("dm_set", -91008, RemoteProxyHelper.getErrorMsg(-91008));
                    }
                } else {
                    BHLog.e(TAG, "dmSetDeviceBase "
                            + action.getNodeId() + ", code =" + code + ",errorMsg="+msg);
                    // A failure with code 1 whose message contains the localized "device
                    // off/offline" text is rewritten to -83009, and the cached device is marked
                    // offline, so the UI reflects the state without a refresh.
                    if (code == 1
                            && !TextUtils.isEmpty(msg)
                            && msg.contains(AppTrace.getContext().getString(R.string.device_off_offline))) {
                        code = -83009;
                        setDeviceOffline(params);
                    }
                    // The message comes from the local table for the final code when one exists;
                    // otherwise the server's text is kept. For example after the -83009 rewrite,
                    // the local text for -83009 is used if present.
                    String errMsg = !TextUtils.isEmpty(RemoteProxyHelper.getErrorMsg(code)) ? RemoteProxyHelper.getErrorMsg(code) : msg;
                    callBack.onFailure("dm_set", code, errMsg);
                }
            }
        });
    }

    /**
     * Used for access types 0 and 5: no connectivity or login check, and the failure passes the
     * server's message as it is, even after the -83009 rewrite.
     */
    private void dmSet(BaseDmSetParams params, final ModelCallback callBack) {
        final SetDeviceRequest.QueryAction action = new SetDeviceRequest.QueryAction();
        String paramsJson = GsonUtil.objectToJson(params, BaseDmSetParams.class);
        action.setNodeId(params.getNodeId());
        action.start(paramsJson, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String resultJson) {
                if (code == 0) {
                    try {
                        String device_uuid = GsonUtil.getStringProp("device_uuid", resultJson);
                        BHLog.i(TAG, "Device dmSetDeviceBase " + action.getNodeId() + " onSuccess device=" + resultJson);
                        callBack.onResponse("dm_set", device_uuid);
                    } catch (Exception e) {
                        BHLog.e("Device", "Device dmSetDeviceBase " + action.getNodeId() + "onSuccess but parse failed ", e);
                        callBack.onFailure("dm_set", -91008, RemoteProxyHelper.getErrorMsg(-91008));
                    }
                } else {
                    BHLog.e(TAG, "dmSetDeviceBase " + action.getNodeId() + ", code =" + code);
                    if (code == 1
                            && !TextUtils.isEmpty(msg)
                            && msg.contains(AppTrace.getContext().getString(R.string.device_off_offline))) {
                        code = -83009;
                        setDeviceOffline(params);
                    }
                    callBack.onFailure("dm_set", code, msg);
                }
            }
        });
    }

    /**
     * Runs only when the device is found locally. Its attributes are decoded as
     * AirConditionAttrBean whatever the device kind, connectivity is set to "offline", and the
     * record is written back through syncDeviceToLocal.
     */
    private void setDeviceOffline(BaseDmSetParams params) {
        String uuid = params.getDevice_uuid();
        DeviceManager deviceManager = new DeviceManager();
        RoomDevice roomDevice = deviceManager.getDeviceByUUID(uuid);
        if (null != roomDevice) {
            AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
            airConditionAttrBean.setConnectivity("offline");
            roomDevice.setAttribute(airConditionAttrBean);
            deviceManager.syncDeviceToLocal(roomDevice);
        }
    }


    /**
     * Carries no user or family id; the method tag in both callbacks comes from the request
     * itself, not from a literal string.
     */
    public void subscribeRouterSpeed(String mode,
                                     String subject, final ModelCallback<String> callback){
        final SubscribeRouterSpeedRequest request = new SubscribeRouterSpeedRequest();
        request.setMode(mode);
        request.setSubject(subject);

        SubscribeRouterSpeedRequest.QueryAction action = new SubscribeRouterSpeedRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int code, String msg, NoMsgResponse result) {
                if (code == 0){
                    BHLog.i(TAG, "subscribeRouterSpeed onSuccess response = " + result);
                    callback.onResponse(request.getRequestMethod(), null);
                }else {
                    BHLog.e(TAG, "subscribeRouterSpeed " + code);
                    callback.onFailure(request.getRequestMethod(), code,
                            RemoteProxyHelper.getErrorMsg(code));
                }
            }
        });
    }

    /**
     * Adds the last user and that user's last family to the subscription, along with the list of
     * device MACs passed in.
     */
    public void subscribeDeviceSpeed(List<String> arryMac, String mode,
                                     String subject, final ModelCallback<String> callback){
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        final SubscribeDeviceSpeedRequest request = new SubscribeDeviceSpeedRequest();
        request.setUser_id(userId);
        request.setFamily_id(familyId);
        request.setMode(mode);
        request.setSubject(subject);
        request.setDevice_mac(arryMac);

        SubscribeDeviceSpeedRequest.QueryAction action = new SubscribeDeviceSpeedRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int code, String msg, NoMsgResponse result) {
                if (code == 0){
                    BHLog.i(TAG, "subscribeDeviceSpeed onSuccess response = " + result);
                    callback.onResponse(request.getRequestMethod(), null);
                }else {
                    BHLog.e(TAG, "subscribeDeviceSpeed " + code);
                    callback.onFailure(request.getRequestMethod(), code,
                            RemoteProxyHelper.getErrorMsg(code));
                }
            }
        });
    }



    /**
     * The client type is always "Router". Success reports 0 as the value; failure passes the
     * server message without the local error lookup.
     */
    public void checkClientOnline(long client_id, final ModelCallback<Integer> callback) {
        final CheckoutClientOnlieRequest request = new CheckoutClientOnlieRequest();
        request.setClient_id(client_id);
        request.setType("Router");

        CheckoutClientOnlieRequest.QueryAction action = new CheckoutClientOnlieRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>(){

            @Override
            public void onResult(int code, String msg, NoMsgResponse result) {
                if (code == 0) {
                    BHLog.i(TAG, "checkClientOnline onSuccess  ### code=" + code);
                    callback.onResponse(request.getRequestMethod(), 0);
                }

                else {
                    BHLog.e(TAG, "checkClientOnline onError errorCode=" + code);
                    callback.onFailure(request.getRequestMethod(), code, msg);
                }
            }
        });
    }


    /**
     * Stores a successful response through setResponse before calling back, so getResponse already
     * returns the new value inside the callback.
     */
    public void getAllSuperTypeList(final ModelCallback<GetProductSuperTypeResponse> modelCallback) {
        GetProductSuperTypeRequest request = new GetProductSuperTypeRequest();
        final GetProductSuperTypeRequest.QueryAction action = new GetProductSuperTypeRequest.QueryAction();
        action.start(request, new IModCallback<GetProductSuperTypeResponse>() {
            @Override
            public void onResult(int code, String msg, GetProductSuperTypeResponse response) {
                if (code == 0) {
                    // Code 0 with no body is treated as failure -1 and leaves the stored response
                    // unchanged.
                    if (response == null) {
                        modelCallback.onFailure("3d_get_product_apptype", -1, msg);
                    } else {
                        setResponse(response);
                        modelCallback.onResponse("3d_get_product_apptype", response);
                    }
                } else {
                    modelCallback.onFailure("3d_get_product_apptype", code, msg);
                }
            }
        });
    }

    /**
     * Starts from time 0 with pages of 10, so every category is fetched again whatever update time
     * is stored under KEY_CATEGORY_UPDATED_TIME.
     */
    public void dmGetAllDevTypeListIgnoreTime(final ModelCallback<List<DeviceCategory>> modelCallback) {
        List<DeviceCategory> resultList = new ArrayList<>();
        int pageSize = 10;
        long time = 0;
        dmGetAllDevTypeListRecursively(time, pageSize, resultList, modelCallback);
    }


    /**
     * Pages by update time: each page is sorted, and the updated_at of its last item becomes the
     * time of the next request. resultList is shared across all calls and only the last page
     * triggers the callback. For example with pages answering more=1, 1, 0, three requests run and
     * up to 30 categories are returned together.
     */
    private void dmGetAllDevTypeListRecursively(long time, int pageSize, List<DeviceCategory> resultList, ModelCallback<List<DeviceCategory>> modelCallback) {

        GetDevTypeListRequest request = new GetDevTypeListRequest();
        request.setNumber(pageSize);
        request.setTime(time);
        GetDevTypeListRequest.QueryAction action = new GetDevTypeListRequest.QueryAction();
        action.start(request, new IModCallback<GetDevTypeListResponse>() {
            @Override
            public void onResult(int code, String msg, GetDevTypeListResponse response) {
                if (code == 0) {
                    if (response != null) {
                        int more = response.getMore();
                        if (more > 0) {
                            BHLog.i(TAG, "dmGetAllDevTypeListRecursively onSuccess ,more=" + more);
                            List<DmGetDevTypeListResultBean.DeviceCategory> listBean = response.getList();
                            // Sorting uses the ordering the category type defines for itself; the
                            // last item after sorting supplies the cursor, so the sort must come
                            // before newTime is read.
                            Collections.sort(listBean);
                            long newTime = listBean.get(listBean.size() - 1).getUpdated_at();
                            List<DeviceCategory> tempList = ConversionType(listBean);
                            resultList.addAll(tempList);
                            // Called from inside the callback, so each page waits for the previous
                            // answer; a failure on any page reports only the error and drops the
                            // categories gathered so far.
                            dmGetAllDevTypeListRecursively(newTime, pageSize, resultList, modelCallback);
                        } else {
                            BHLog.i(TAG, "dmGetAllDevTypeListRecursively onSuccess resultList=" + String.valueOf(resultList));
                            List<DmGetDevTypeListResultBean.DeviceCategory> listBean = response.getList();
                            Collections.sort(listBean);
                            List<DeviceCategory> tempList = ConversionType(listBean);
                            resultList.addAll(tempList);
                            // Stores the last category's updated_at for the current family; with
                            // no current family, or an empty result, nothing is stored.
                            int size = resultList.size();
                            if (size > 0) {
                                long updatedAt = resultList.get(size - 1).getUpdated_at();
                               FamilyBean currentFamily = FamilyModel.getInstance().getCurrentFamily();
                                if (currentFamily != null) {

                                    SPUtils.put("preset_sp_file", KEY_CATEGORY_UPDATED_TIME + currentFamily.getFamily_id(), updatedAt);
                                }
                            }

                            BHLog.i(TAG, " getCacheDeviceCategoryList    resultList size:" + (resultList == null ? 0 : resultList));
                            // The caller gets the filtered list, while the stored update time
                            // comes from the unfiltered list.
                            List<DeviceCategory> dlResultList = FilterManager.getManager().filterCategoryList(resultList);
                            BHLog.i(TAG, " getCacheDeviceCategoryList    filterCategoryList size:" + (dlResultList == null ? 0 : dlResultList));

                            modelCallback.onResponse("3d_get_dev_type_list", dlResultList);
                        }
                    } else {
                        modelCallback.onFailure("3d_get_dev_type_list", -1, msg);
                    }

                } else {
                    modelCallback.onFailure("3d_get_dev_type_list", code, msg);
                }
            }
        });
    }


    /**
     * Copies each protocol bean field by field into the toolkit DeviceCategory. An empty
     * IconListBean is set when the source has no icons, so getIcon_list on the result is never
     * null.
     */
    private List<DeviceCategory> ConversionType(List<DmGetDevTypeListResultBean.DeviceCategory> list) {
        List<DeviceCategory> tempList = new ArrayList<>();
        for (DmGetDevTypeListResultBean.DeviceCategory deviceCategory : list) {
            DeviceCategory pojo = new DeviceCategory();
            pojo.setName(deviceCategory.getName());
            pojo.setName_e(deviceCategory.getName_e());
            pojo.setIs_relate_switch(deviceCategory.getIs_relate_switch());
            pojo.setIs_high_frequency(deviceCategory.getIs_high_frequency());
            pojo.setOrder(deviceCategory.getOrder());
            // created_at and updated_at arrive as Long and are narrowed to int by the cast.
            pojo.setCreated_at((int) deviceCategory.getCreated_at().longValue());
            pojo.setUpdated_at((int) deviceCategory.getUpdated_at().longValue());
            pojo.setId(deviceCategory.getId());
            pojo.setDes(deviceCategory.getDes());
            pojo.setOffline_hint(deviceCategory.getOffline_hint());
            pojo.setIs_depend_router(deviceCategory.getIs_depend_router());
            DmGetDevTypeListResultBean.DeviceCategory.IconListBean iconListBean = deviceCategory.getIcon_list();
            IconListBean tempListBean = new IconListBean();
            if (iconListBean != null) {
                tempListBean.setDisabled(iconListBean.getDisabled());
                tempListBean.setNormal(iconListBean.getNormal());
                tempListBean.setNormal_s(iconListBean.getNormal_s());
                tempListBean.setHigh_light(iconListBean.getHigh_light());
            }
            pojo.setIcon_list(tempListBean);
            pojo.setShow_in_select_list(deviceCategory.getShow_in_select_list());
            pojo.setOnline_num(deviceCategory.getOnline_num());
            tempList.add(pojo);
        }
        return tempList;
    }



    /**
     * Null or empty lists are ignored, so an empty server result never overwrites a cached list;
     * with no current family the list is only logged.
     */
    public void saveDeviceCategoryList(List<DeviceCategory> deviceCategoryList) {
        if (deviceCategoryList != null && deviceCategoryList.size() > 0) {

            BHLog.i(TAG, "saveDeviceCategoryList start..");
            FamilyBean currentFamily = FamilyModel.getInstance().getCurrentFamily();
            if (currentFamily == null) {
                BHLog.e(TAG, " saveDeviceCategoryList  family==null");
            } else {
                long familyId = currentFamily.getFamily_id();
                DeviceCacheManager.getDeviceCacheManager().inputCacheCategoryList(familyId, deviceCategoryList);

                BHLog.i(TAG, " saveDeviceCategoryList  familyId:" + familyId + "   deviceCategoryList size:" + (deviceCategoryList == null ? 0 : deviceCategoryList.size()));
            }

        }
    }


    /**
     * Returns null when there is no current family. Otherwise it uses the family's cached list,
     * falls back to the preset categories when the cache is null or empty, and always passes the
     * chosen list through the filter.
     */
    public List<DeviceCategory> getCacheDeviceCategoryList() {
        FamilyBean currentFamily = getCurrentFamily();

        List<DeviceCategory> deviceCategoryList;

        if (currentFamily == null) {
            BHLog.e(TAG, " getCacheDeviceCategoryList  family==null");
            deviceCategoryList = null;
        } else {
            long familyId = currentFamily.getFamily_id();
            deviceCategoryList = DeviceCacheManager.getDeviceCacheManager().loadCacheCategoryList(familyId);
            if (deviceCategoryList == null || deviceCategoryList.size() <= 0) {
                deviceCategoryList = PresetManager.getInstance().loadAllCategory();
            }

            List<DeviceCategory> result = FilterManager.getManager().filterCategoryList(deviceCategoryList);

            deviceCategoryList = result;
        }
        return deviceCategoryList;
    }


    /**
     * Delegates to FamilyModel; may return null when no family is selected.
     */
    public FamilyBean getCurrentFamily() {

        return FamilyModel.getInstance().getCurrentFamily();
    }

    /**
     * Reads a JSON array stored per family in "sp_user_info" and parses it with Gson into
     * DeviceCategory objects; no filter is applied, unlike getCacheDeviceCategoryList. Returns
     * null when there is no current family.
     */
    public List<DeviceCategory> getCacheHaveDeviceCategoryList() {
        FamilyBean currentFamily = FamilyModel.getInstance().getCurrentFamily();

        List<DeviceCategory> deviceCategoryList;

        if (currentFamily == null) {
            BHLog.e(TAG, " getCacheHaveDeviceCategoryList  family==null");
            deviceCategoryList = null;
        } else {
            long familyId = currentFamily.getFamily_id();
            String deviceCategoryListJson = SPUtils.getString("sp_user_info", KEY_HAVED_DEVICE_CATEGORY_BY + "_familyId_" + familyId, "");
            BHLog.i(TAG, " getCacheHaveDeviceCategoryList  familyId:" + familyId + " json:" + deviceCategoryListJson);
            Gson gson = new Gson();
            deviceCategoryList = gson.fromJson(deviceCategoryListJson, new TypeToken<ArrayList<DeviceCategory>>() {
            }.getType());

        }
        return deviceCategoryList;
    }




    /**
     * product_id and device_name are set only when non-empty, so empty values are left unset on
     * the request; the other fields are always set.
     */
    public void dlReportUpgradeState(String version, int pkg_type, String product_id, int upgrade_sta,
                                     String uuid, long family_id, String device_name, final ModelCallback<NoMsgResponse> callback) {

        final ReportUpgradeStatusRequest request = new ReportUpgradeStatusRequest();
        request.setVersion(version);
        request.setPkg_type(pkg_type);
        if (!TextUtils.isEmpty(product_id)) {
            request.setProduct_id(product_id);
        }
        request.setUpgrade_sta(upgrade_sta);
        request.setUuid(uuid);
        request.setFamily_id(family_id);
        if (!TextUtils.isEmpty(device_name)) {
            request.setDevice_name(device_name);
        }

        ReportUpgradeStatusRequest.QueryAction action = new ReportUpgradeStatusRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {

            @Override
            public void onResult(int code, String msg, NoMsgResponse result) {
                if (code == 0) {
                    callback.onResponse("dl_report_upgrade_sta", result);
                } else {
                    BHLog.e(TAG, "dlReportUpgradeState onError errorCode = " + code);

                    callback.onFailure("dl_report_upgrade_sta", code,
                            RemoteProxyHelper.getErrorMsg(code));
                }
            }
        });

    }


    /**
     * A non-null result is cached as JSON under the product id before the callback; a null result
     * on success is still passed to onResponse.
     */
    public void getProductAttrs(final String productId, final ModelCallback<ProductProps> callback) {
        GetProductPropRequest request = new GetProductPropRequest();
        request.setProduct_id(productId);
        GetProductPropRequest.QueryAction query = new GetProductPropRequest.QueryAction();
        query.start(request, new IModCallback<ProductProps>() {
            @Override
            public void onResult(int code, String msg, ProductProps productProps) {
                if (code == 0) {

                    if (productProps != null) {
                        DeviceCacheManager.getDeviceCacheManager().inputProductAttr(productId, GsonUtil.objectToJson(productProps, ProductProps.class));
                    }
                    callback.onResponse("3d_get_product_key_property", productProps);
                } else {
                    BHLog.e(TAG, "3d_get_product_key_property onError errorCode = " + code);
                    callback.onFailure("3d_get_product_key_property", code, RemoteProxyHelper.getErrorMsg(code));
                }
            }
        });

    }

    /**
     * The public order is number then begin; the call below swaps them to match the helper's
     * parameter order.
     */
    public void searchDeviceProductList(String keyword, int category_id, int status, int number, int begin,
                                        final ModelCallback<List<RemoteProductModel>> callback) {

        final List<RemoteProductModel> list = new ArrayList<RemoteProductModel>();
        BHLog.i(TAG, "getDeviceProductList begin!");
        searchDeviceProductListRecursively(list, keyword, category_id, status, begin, number, callback);
    }

    /**
     * Offset paging: each follow-up request starts after the items received so far, counted from begin. For
     * example, begin 0 and number 20 with a full first page and more > 0 makes the next request
     * start at begin 20. Here begin comes before number, the reverse of the public method's order.
     */
    private void searchDeviceProductListRecursively(final List<RemoteProductModel> list, final String keyword, final int category_id,
                                                    final int status, final int begin, final int number, final ModelCallback<List<RemoteProductModel>> callback) {


        BHLog.i(TAG, "dmGetDeviceProductList  ====number=" + number);
        // Optional filters are added only when set: keyword when non-empty, parent_type_id when
        // category_id is not 0, status and begin when not negative; number is always sent.
        JsonObject object = new JsonObject();
        if (!TextUtils.isEmpty(keyword)) {
            object.addProperty("keyword", keyword);
        }
        if (category_id != 0) {
            object.addProperty("parent_type_id", category_id);
        }
        if (status >= 0) {
            object.addProperty("status", status);
        }
        if (begin >= 0) {
            object.addProperty("begin", begin);
        }

        object.addProperty("number", number);

        GetProductListRequest.QueryAction action = new GetProductListRequest.QueryAction();
        action.start(object.toString(), new IModCallback<GetProductListResponse>() {
            @Override
            public void onResult(int code, String msg, GetProductListResponse response) {
                if (code == 0) {
                    if (response != null && response.getList() != null) {
                        int more = response.getMore();
                        List<RemoteProductModel> listBean = response.getList();
                        // The caller's list grows across pages and is the one handed to
                        // onResponse, so a caller should not reuse it while paging runs.
                        list.addAll(listBean);
                        int size = list.size();
                        if (more > 0) {
                            list.get(size - 1).getUpdated_at();
                            BHLog.i(TAG, "getDeviceProductList =============>more >0 ======more=" + more + "   ======size=" + size);
                            // Math.max clamps a negative begin, which was left out of the first
                            // request, to 0, so the second request starts at the count of items
                            // already received.
                            searchDeviceProductListRecursively(list, keyword, category_id, status, Math.max(begin, 0) + listBean.size(), number, callback);
                        } else {
                            BHLog.i(TAG, "getDeviceProductList =====>more <0");
                            callback.onResponse("3d_get_dev_product_list_ext", list);
                        }
                    } else {
                        BHLog.i(TAG, "getDeviceProductList =====>listJo is null");
                        // A success without a list ends paging and returns whatever was gathered
                        // so far, which may be empty.
                        callback.onResponse("3d_get_dev_product_list_ext", list);
                    }
                } else {
                    BHLog.e(TAG, "getDeviceProductList onError " + code);
                    callback.onFailure("3d_get_dev_product_list_ext", code,
                            RemoteProxyHelper.getErrorMsg(code));
                }
            }

        });
    }




    /**
     * The request always carries app_id 100010; product_id is sent only when non-empty and type_id
     * only when 0 or more.
     */
    public void getProductGuideInfo(String product_id, int type_id, final ModelCallback<ProductGuideInfo> callback) {

        GetProdGuideInfoRequest.QueryAction action = new GetProdGuideInfoRequest.QueryAction();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_id", 100010);
        if (!TextUtils.isEmpty(product_id)) {
            jsonObject.addProperty("product_id", product_id);
        }
        if (type_id >= 0) {
            jsonObject.addProperty("type_id", type_id);
        }
        String param = jsonObject.toString();
        action.start(param, new IModCallback<ProductGuideInfo>() {
            @Override
            public void onResult(int code, String msg, ProductGuideInfo response) {
                if (code == 0) {
                    // A successful reply counts only when both step1 and step2 are present;
                    // otherwise failure -11082 is returned.
                    if (response != null && response.getStep1() !=null && response.getStep2() !=null ) {
                        callback.onResponse("3d_get_product_guide_info", response);
                    } else {
                        BHLog.e(TAG, "getProductGuideInfo onSuccess but response =" + response);
                        callback.onFailure("3d_get_product_guide_info", -11082, RemoteProxyHelper.getErrorMsg(-11082));
                    }
                } else {
                    BHLog.e(TAG, "getProductGuideInfo onError " + code);
                    callback.onFailure("3d_get_product_guide_info", code,
                            RemoteProxyHelper.getErrorMsg(code));
                }
            }
        });
    }



    /**
     * Sends an empty body and hands the raw JSON reply to the caller without parsing.
     */
    public void getAppConfig(final ModelCallback<String> modelCallback) {
        BHLog.i(TAG, "getAppConfig start ");
        AppConfigRequest.QueryAction action = new AppConfigRequest.QueryAction();
        action.start("", new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String response) {
                BHLog.i(TAG, "getAppConfig onSuccess code = " + code + "  response= " + response);
                if (code == 0) {
                    modelCallback.onResponse("3d_get_app_config_list", response);
                } else {
                    modelCallback.onFailure("3d_get_app_config_list", code,
                            RemoteProxyHelper.getErrorMsg(code));
                }
            }
        });

    }


    /**
     * Uses the current family and the router MAC as device uuid. With no current family a toast is
     * shown and the method returns without calling the callback.
     */
    public void dmSetAIRouterNightMode(int enable, int beginHour, int endHour, int beginMin, int endMin, final ModelCallback<OperateAIRouterNightModeResponse> callback) {
        UserModel userModel = UserModel.getInstance();
        long userId = userModel.getLastUserId();
        FamilyModel familyModel = FamilyModel.getInstance();
        FamilyBean currentFamily = familyModel.getCurrentFamily();

        if (currentFamily == null) {
            ToastUtil.toastNormal("FamilyBean is null");
            return;
        }
        long familyId = currentFamily.getFamily_id();
        String deviceUuid = RemoteProxyHelper.getRouterMac(AppTrace.getContext());

        // Inputs are clamped, not rejected: any nonzero enable becomes 1, hours are kept within 0
        // to 23 and minutes within 0 to 59. For example beginHour 25 becomes 23 and endMin -5
        // becomes 0.
        enable = enable == 0 ? 0 : 1;
        beginHour = beginHour < 0 ? 0 : beginHour;
        beginHour = beginHour > 23 ? 23 : beginHour;
        beginMin = beginMin < 0 ? 0 : beginMin;
        beginMin = beginMin > 59 ? 59 : beginMin;
        endHour = endHour < 0 ? 0 : endHour;
        endHour = endHour > 23 ? 23 : endHour;
        endMin = endMin < 0 ? 0 : endMin;
        endMin = endMin > 59 ? 59 : endMin;


        OperateAIRouterNightModeRequest request = new OperateAIRouterNightModeRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        request.setDevice_uuid(deviceUuid);
        OperateAIRouterNightModeRequest.AttributeBean attributeBean = new OperateAIRouterNightModeRequest.AttributeBean();
        attributeBean.setEnable(enable);
        attributeBean.setBegin_hour(beginHour);
        attributeBean.setEnd_hour(endHour);
        attributeBean.setBegin_min(beginMin);
        attributeBean.setEnd_min(endMin);
        request.setAttribute(attributeBean);
        Log.i(TAG, request.toString());
        // The same request class serves both set and get; the method name given to the action
        // constructor picks which operation runs.
        OperateAIRouterNightModeRequest.QueryAction action = new OperateAIRouterNightModeRequest.QueryAction("dm_set_night");
        action.start(request, new IModCallback<OperateAIRouterNightModeResponse>() {
            @Override
            public void onResult(int code, String msg, OperateAIRouterNightModeResponse response) {
                if (code == 0) {
                    callback.onResponse("dm_set_night", response);
                } else {
                    callback.onFailure("dm_set_night", code, msg);
                }
            }
        });
    }

    /**
     * Same identity lookup as the setter but with no attribute, so only family, user and router
     * uuid are sent. Returns without a callback when there is no current family.
     */
    public void dmGetAIRouterNightMode(final ModelCallback<OperateAIRouterNightModeResponse> callback) {
        UserModel userModel = UserModel.getInstance();
        long userId = userModel.getLastUserId();
        FamilyModel familyModel = FamilyModel.getInstance();
        FamilyBean currentFamily = familyModel.getCurrentFamily();

        if (currentFamily == null) {
            ToastUtil.toastNormal("FamilyBean is null");
            return;
        }
        long familyId = currentFamily.getFamily_id();
        String deviceUuid = RemoteProxyHelper.getRouterMac(AppTrace.getContext());
        OperateAIRouterNightModeRequest request = new OperateAIRouterNightModeRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        request.setDevice_uuid(deviceUuid);
        OperateAIRouterNightModeRequest.QueryAction action = new OperateAIRouterNightModeRequest.QueryAction("dm_get_night");
        action.start(request, new IModCallback<OperateAIRouterNightModeResponse>() {
            @Override
            public void onResult(int code, String msg, OperateAIRouterNightModeResponse response) {
                if (code == 0) {
                    callback.onResponse("dm_get_night", response);
                } else {
                    callback.onFailure("dm_get_night", code, msg);
                }
            }
        });
    }

    /**
     * Returns without a callback when there is no current family. Sends the one event as a
     * one-item list under "dm_update_event".
     */
    public void dmUpdateAIRouterScheduleEvent(OperateScheduleEventRequest.ScheduleEventBean scheduleEventBean, final ModelCallback<OperateScheduleEventResponse> callback) {
        UserModel userModel = UserModel.getInstance();
        long userId = userModel.getLastUserId();
        FamilyModel familyModel = FamilyModel.getInstance();
        FamilyBean currentFamily = familyModel.getCurrentFamily();

        if (currentFamily == null) {
            ToastUtil.toastNormal("FamilyBean is null");
            return;
        }
        long familyId = currentFamily.getFamily_id();
        String deviceUuid = RemoteProxyHelper.getRouterMac(AppTrace.getContext());



        // Modifies the caller's bean: its name is overwritten with its event value before sending.
        scheduleEventBean.setName(scheduleEventBean.getEvent());

        // The list always holds exactly one event, so the non-empty check below always passes.
        List<OperateScheduleEventRequest.ScheduleEventBean> listEvents = new ArrayList<>();
        listEvents.add(scheduleEventBean);

        OperateScheduleEventRequest request = new OperateScheduleEventRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        request.setDevice_uuid(deviceUuid);
        if (listEvents != null && !listEvents.isEmpty()) {
            List<OperateScheduleEventRequest.ScheduleEventBean> list = new ArrayList<>();
            list.addAll(listEvents);
            request.setList(list);
        }
        OperateScheduleEventRequest.QueryAction action = new OperateScheduleEventRequest.QueryAction("dm_update_event");
        action.start(request, new IModCallback<OperateScheduleEventResponse>() {
            @Override
            public void onResult(int code, String msg, OperateScheduleEventResponse response) {
                if (code == 0) {
                    callback.onResponse("dm_update_event", response);
                } else {
                    callback.onFailure("dm_update_event", code, msg);
                }
            }
        });
    }

    /**
     * The raw callback gets the typed response. Returns without a callback when there is no
     * current family.
     */
    public void dmGetAIRouterScheduleEvent(int  totalCount, int offset, final ModelCallback callback) {
        UserModel userModel = UserModel.getInstance();
        long userId = userModel.getLastUserId();
        FamilyModel familyModel = FamilyModel.getInstance();
        FamilyBean currentFamily = familyModel.getCurrentFamily();

        if (currentFamily == null) {
            ToastUtil.toastNormal("FamilyBean is null");
            return;
        }
        long familyId = currentFamily.getFamily_id();
        String deviceUuid = RemoteProxyHelper.getRouterMac(AppTrace.getContext());

        OperateScheduleEventRequest request = new OperateScheduleEventRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        request.setDevice_uuid(deviceUuid);
        // Both numbers are passed straight to PageBean in the order given, with no range check
        // here.
        PageBean page = new PageBean(totalCount, offset);
        request.setPage(page);

        OperateScheduleEventRequest.QueryAction action = new OperateScheduleEventRequest.QueryAction("dm_get_event_list");
        action.start(request, new IModCallback<OperateScheduleEventResponse>() {
            @Override
            public void onResult(int code, String msg, OperateScheduleEventResponse response) {
                if (code == 0) {
                    callback.onResponse("dm_get_event_list", response);
                } else {
                    callback.onFailure("dm_get_event_list", code, msg);
                }
            }
        });
    }

    /**
     * Deletes by id only: a one-item list holding the bean's event_id is sent. Returns without a
     * callback when there is no current family.
     */
    public void dmDeleteAIRouterScheduleEvent(OperateScheduleEventRequest.ScheduleEventBean scheduleEventBean ,
                                              final ModelCallback<DelScheduleEventResponse> callback) {
        UserModel userModel = UserModel.getInstance();
        long userId = userModel.getLastUserId();
        FamilyModel familyModel = FamilyModel.getInstance();
        FamilyBean currentFamily = familyModel.getCurrentFamily();

        if (currentFamily == null) {
            ToastUtil.toastNormal("FamilyBean is null");
            return;
        }
        long familyId = currentFamily.getFamily_id();
        String deviceUuid = RemoteProxyHelper.getRouterMac(AppTrace.getContext());
        // The caller's bean still has its name overwritten with its event, although the name is
        // not part of the delete request.
        scheduleEventBean.setName(scheduleEventBean.getEvent());

        List<Integer> listEventIDs = new ArrayList<>();
        listEventIDs.add(scheduleEventBean.getEvent_id());

        DelScheduleEventRequest request = new DelScheduleEventRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        request.setDevice_uuid(deviceUuid);

        if (listEventIDs != null && !listEventIDs.isEmpty()) {
            List<Integer> list = new ArrayList<>();
            list.addAll(listEventIDs);
            request.setList(list);
        }
        DelScheduleEventRequest.QueryAction action = new DelScheduleEventRequest.QueryAction();
        action.start(request, new IModCallback<DelScheduleEventResponse>() {
            @Override
            public void onResult(int code, String msg, DelScheduleEventResponse response) {
                if (code == 0) {
                    callback.onResponse("dm_del_event", response);
                } else {
                    callback.onFailure("dm_del_event", code, msg);
                }
            }
        });
    }

    private void dmCommonDeviceReport(BaseDmSetParams request) {

    }


    /**
     * Looks up the cached device by uuid and records a click for it; a null request is ignored.
     */
    private void onAspectClick(BaseDmSetParams request) {
        if (request != null) {
            DeviceManager deviceManager = new DeviceManager();
            RoomDevice deviceByUUID = deviceManager.getDeviceByUUID(request.getDevice_uuid());
            DataBuryPointUtil.onClickDevice(deviceByUUID);
        }

    }

    /**
     * For a batch, only the device of the first command is recorded; null or empty command lists
     * record nothing.
     */
    private void onBatchAspectClick(BatchSetRequest request) {
        if (request != null) {
            List<BatchSetRequest.Command> list = request.getList();
            if (list != null && list.size() !=0) {
                DeviceManager deviceManager = new DeviceManager();
                RoomDevice deviceByUUID = deviceManager.getDeviceByUUID(list.get(0).getDevice_uuid());
                DataBuryPointUtil.onClickDevice(deviceByUUID);
            }

        }

    }


    /**
     * The family id is the last family of the last user; the method tag comes from the request's
     * QueryAction.
     */
    public void getWakeUpStatus( final ModelCallback<GetWakeUpStatusResp> callback) {
        GetWakeUpStatusRequest request = new GetWakeUpStatusRequest();
        request.setFamily_id(FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()));
        GetWakeUpStatusRequest.QueryAction action = new GetWakeUpStatusRequest.QueryAction();
        action.start(request, new IModCallback<GetWakeUpStatusResp>() {
            @Override
            public void onResult(int code, String msg, GetWakeUpStatusResp response) {
                if (code == 0) {
                    callback.onResponse(GetWakeUpStatusRequest.QueryAction.method, response);
                } else {
                    callback.onFailure(GetWakeUpStatusRequest.QueryAction.method, code, msg);
                }
            }
        });
    }

    /**
     * Sends the open flag and sensitivity as given, with no range check; both callbacks are tagged
     * with GetWakeUpStatusRequest's method name.
     */
    public void setWakeUpStatus( int is_open_wake_up, int sensitivity, final ModelCallback callback) {
        SetWakeUpStatusRequest request = new SetWakeUpStatusRequest();
        request.setFamily_id(FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()));
        request.setIs_open_wake_up(is_open_wake_up);
        request.setSensitivity(sensitivity);
        SetWakeUpStatusRequest.QueryAction action = new SetWakeUpStatusRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int code, String msg, NoMsgResponse response) {
                if (code == 0) {
                    callback.onResponse(GetWakeUpStatusRequest.QueryAction.method, response);
                } else {
                    callback.onFailure(GetWakeUpStatusRequest.QueryAction.method, code, msg);
                }
            }
        });
    }


    private long getUserId() {
        return UserModel.getInstance().getLastUserId();
    }

    /**
     * Shared by the timer methods: the last family recorded for the last user, not FamilyModel's
     * current family.
     */
    private long getFamilyId() {
        long userId = getUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        return familyId;
    }



    /**
     * Copies every timer field onto the request and adds the user and family ids looked up at call
     * time.
     */
    public void addOntime(final TimerBean timerBean, final ModelCallback<DmOntimeAddResponse> modelCallback) {
        DmOntimeAddRequest request = new DmOntimeAddRequest();
        request.setFamily_id(getFamilyId());
        request.setUser_id(getUserId());
        request.setDevice_uuid(timerBean.getDevice_uuid());

        request.setCategory_id(timerBean.getCategory_id());
        request.setSet_time(timerBean.getSet_time());
        request.setSet_type(timerBean.getSet_type());
        // set_content is stored as a string on the timer and parsed into a JSON object here, so it
        // goes out as nested JSON, not as a quoted string.
        request.setSet_content(GsonUtil.str2JsonObj(timerBean.getSet_content()));
        request.setIs_once(timerBean.getIs_once());
        request.setWeek_day(timerBean.getWeek_day());
        request.setDesc(timerBean.getDesc());
        request.setIs_enable(timerBean.getIs_enable());

        DmOntimeAddRequest.QueryAction action = new DmOntimeAddRequest.QueryAction();
        action.start(request, new IModCallback<DmOntimeAddResponse>() {
            @Override
            public void onResult(int code, String msg, DmOntimeAddResponse response) {
                if (code == 0) {
                    modelCallback.onResponse(DmOntimeAddRequest.QueryAction.method, response);
                } else {
                    modelCallback.onFailure(DmOntimeAddRequest.QueryAction.method, code, msg);
                }
            }
        });
    }


    /**
     * A timer is identified by timer_id together with device_uuid; the other timer fields are not
     * sent.
     */
    public void deleteOntime(final TimerBean timerBean, final ModelCallback modelCallback) {
        DmOntimeDeleteRequest request = new DmOntimeDeleteRequest();
        request.setFamily_id(getFamilyId());
        request.setUser_id(getUserId());
        request.setTimer_id(timerBean.getTimer_id());
        request.setDevice_uuid(timerBean.getDevice_uuid());
        DmOntimeDeleteRequest.QueryAction action = new DmOntimeDeleteRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int code, String msg, NoMsgResponse result) {
                if (code == 0) {
                    modelCallback.onResponse(DmOntimeDeleteRequest.QueryAction.method, result);
                } else {
                    modelCallback.onFailure(DmOntimeDeleteRequest.QueryAction.method, code, msg);
                }
            }
        });
    }


    /**
     * Queries by family and device only; no user id is set on this request.
     */
    public void queryOntime(String deviceUuid, final ModelCallback<DmOntimeQueryResponse> modelCallback) {
        DmOntimeQueryRequest request = new DmOntimeQueryRequest();
        request.setFamily_id(getFamilyId());
        request.setDevice_uuid(deviceUuid);


        DmOntimeQueryRequest.QueryAction action = new DmOntimeQueryRequest.QueryAction();
        action.start(request, new IModCallback<DmOntimeQueryResponse>() {
            @Override
            public void onResult(int code, String msg, DmOntimeQueryResponse response) {
                if (code == 0) {
                    modelCallback.onResponse(DmOntimeQueryRequest.QueryAction.method, response);
                } else {
                    modelCallback.onFailure(DmOntimeQueryRequest.QueryAction.method, code, msg);
                }
            }
        });
    }


    /**
     * Sends the full timer like addOntime plus timer_id, so fields left unset on the bean go out
     * with whatever values it holds, not as unchanged.
     */
    public void updateOntime(final TimerBean timerBean, final ModelCallback modelCallback) {
        DmOntimeUpdateRequest request = new DmOntimeUpdateRequest();
        request.setFamily_id(getFamilyId());
        request.setUser_id(getUserId());
        request.setTimer_id(timerBean.getTimer_id());
        request.setDevice_uuid(timerBean.getDevice_uuid());
        request.setCategory_id(timerBean.getCategory_id());
        request.setSet_time(timerBean.getSet_time());
        request.setSet_type(timerBean.getSet_type());
        request.setSet_content(GsonUtil.str2JsonObj(timerBean.getSet_content()));
        request.setIs_once(timerBean.getIs_once());
        request.setWeek_day(timerBean.getWeek_day());
        request.setDesc(timerBean.getDesc());
        request.setIs_enable(timerBean.getIs_enable());


        DmOntimeUpdateRequest.QueryAction action = new DmOntimeUpdateRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int code, String msg, NoMsgResponse result) {
                if (code == 0) {
                    modelCallback.onResponse(DmOntimeUpdateRequest.QueryAction.method, result);
                } else {
                    modelCallback.onFailure(DmOntimeUpdateRequest.QueryAction.method, code, msg);
                }
            }
        });

    }


}
