/*
 * A lazily created, process-wide singleton that turns pushed device messages into state-change
 * events and sends switch on/off commands through SwitchModel. Construction subscribes to
 * "dm_del_device" messages. load(device) subscribes to updates for that device's UUID and requests
 * its info, whose reply comes back through updateDeviceAttr. Deletions raise EVENT_ID_DEL_DEVICE
 * with the UUID string. Category-8 updates raise EVENT_ID_UPDATE_ATTR with {uuid, RoomDevice}, and
 * updateDeviceRemarks reuses that id with {uuid, SwitchRoad}, so listeners must check the second
 * element's type.
 */
package cn.alrebex.it.phone.service;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SwitchDeviceService extends BaseDeviceService implements ISwitchService<RoomDevice>,
        RemoteNotifier.OnMdpMsgListener {
    private static final String TAG = SwitchDeviceService.class.getSimpleName();
    public static final int EVENT_ID_UPDATE_ATTR = 0;
    public static final int EVENT_ID_DEL_DEVICE = 1;
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile SwitchDeviceService sInstance = null;

    /**
     * Runs once, since only getInstance calls it, so the delete listener is registered a single
     * time.
     */
    private SwitchDeviceService() {
        RemoteNotifier.getInstance().registerGeneralMdpListener("dm_del_device", this);
    }

    public static SwitchDeviceService getInstance() {
        if (sInstance == null) {
            synchronized (SwitchDeviceService.class) {
                if (sInstance == null) {
                    sInstance = new SwitchDeviceService();
                }
            }
        }

        return sInstance;
    }

    @Override
    public void onReceived(String method, String jsonProtocol) {
        BHLog.i(TAG, "onReceived " + method + " " + jsonProtocol);

        // Delete messages are read from content, then result, then device_uuid, and raise an event
        // carrying just the UUID.
        if (!TextUtils.isEmpty(method) && method.equals("dm_del_device")) {
            String key = "content";
            JsonObject json = GsonUtil.getJsonObjProp(key, jsonProtocol);
            if (json != null) {
                JsonObject r = json.get("result").getAsJsonObject();
                if (r != null) {
                    String deviceUUID = r.get("device_uuid").getAsString();
                    // The two integer arguments are unused here and passed as 0.
                    notifyStateChanged(EVENT_ID_DEL_DEVICE, 0, 0, deviceUUID);
                }
            }
        } else {
            // 获取数据段.
            String contentJson = GsonUtil.getStrJsonProp("content", jsonProtocol);

            String resultJsonStr = GsonUtil.getResultJsonStr(contentJson);
            if (resultJsonStr == null) {
                BHLog.e(TAG,
                        "Get new message!! EventType=" + method + "failed, the result json miss .");

            } else {
                // 获取设备类别id.
                int deviceCategoryId = GsonUtil.getIntProp("device_category_id", resultJsonStr);

                // 如果不是开关不处理.
                if (deviceCategoryId != 8) {
                    // Only device_category_id 8 is handled; for any other category the message is
                    // logged and dropped.
                    BHLog.i(TAG,
                            "Get new message!! ====== not switch开关 ! EventType=" + method
                                    + " device is {" + deviceCategoryId + " , "
                                    + DeviceUtil.getDevieTypeById(deviceCategoryId) + "}");
                } else {

                    // 获取设备UUID.
                    String deviceUUID = GsonUtil.getStringProp("device_uuid", resultJsonStr);
                    // With no device_uuid field the message is logged and no event is raised.
                    if (deviceUUID == null) {
                        BHLog.e(TAG,
                                "Get new message!! EventType=" + method
                                        + "failed, the result json miss device_uuid field.");
                    } else {
                        BHLog.i(TAG,
                                "Get new message!! 开关！EventType=" + method
                                        + " : contentJson=" + contentJson);

                        // The decoded device goes through updateDeviceAttr, which drops it if it
                        // is null.
                        RoomDevice device = DeviceUtil.decodeDevice(resultJsonStr);
                        updateDeviceAttr(deviceUUID, device);
                    }
                }
            }
        }
    }

    @Override
    protected void updateDeviceAttr(String deviceUUID, RoomDevice device) {
        // Either an empty UUID or a null device means no event is sent.
        if (!TextUtils.isEmpty(deviceUUID) && device != null) {
            BHLog.i(TAG, String.format("update device %s attr: %s", deviceUUID, device));

            // Listeners receive the payload as the array [uuid, device].
            Object[] result = {deviceUUID, device};
            notifyStateChanged(EVENT_ID_UPDATE_ATTR, 0, 0, result);
        }
    }

    @Override
    public void updateDeviceRemarks(String deviceUUID, SwitchRoad road) {
        // Unlike updateDeviceAttr, neither argument is checked before the event is sent.
        BHLog.i(TAG, String.format("update device %s remarks: %s", deviceUUID, road));

        Object[] result = {deviceUUID, road};
        notifyStateChanged(EVENT_ID_UPDATE_ATTR, 0, 0, result);
    }

    @Override
    public void open(RoomDevice roomDevice, int delayTime) {
        open(roomDevice, delayTime, null);
    }

    /**
     * 对开关进行开操作.
     */
    public void open(RoomDevice roomDevice, int delayTime, ModelCallback<String> callBack) {
        // A null callback is replaced with a no-op, so SwitchModel always gets a callback and the
        // result is ignored.
        if (callBack == null) {
            callBack = new ModelCallback<String>() {
                @Override
                public void onResponse(String tag, String obj) {

                }

                @Override
                public void onFailure(String tag, int code, String error) {

                }
            };
        }

        // roomDevice must be non-null. The user and family ids come from the base class, so the
        // family id is 0 when no family is current.
        SwitchModel.getSwitchModel().setSwitch(getUserId(), getFamilyId(), roomDevice.getDevice_uuid(), delayTime,
                "on", callBack);

    }

    @Override
    public void close(RoomDevice roomDevice, int delayTime) {
        close(roomDevice, delayTime, null);
    }

    /**
     * 对开关进行关操作.
     */
    public void close(RoomDevice roomDevice, int delayTime, ModelCallback<String> callBack) {
        if (callBack == null) {
            callBack = new ModelCallback<String>() {
                @Override
                public void onResponse(String tag, String obj) {

                }

                @Override
                public void onFailure(String tag, int code, String error) {

                }
            };
        }

        // Identical to open except for the "off" value.
        SwitchModel.getSwitchModel().setSwitch(getUserId(), getFamilyId(), roomDevice.getDevice_uuid(), delayTime,
                "off", callBack);
    }

    /**
     * This and the other overrides below with empty bodies do nothing; only load(RoomDevice), open
     * and close act.
     */
    @Override
    public void load() {

    }

    @Override
    public void load(RoomDevice roomDevice) {
        // A null device is ignored.
        if (roomDevice != null) {
            BHLog.i(TAG, "switch service load device " + roomDevice.getDevice_uuid() + " " + roomDevice.getDevice_name());

            List<String> listUUID = new ArrayList<>();
            listUUID.add(roomDevice.getDevice_uuid());
            // After this registration, update messages for the UUID arrive in onReceived's update
            // branch.
            RemoteNotifier.getInstance().registerDeviceUpdateListener(listUUID, this);

            // The reply reaches listeners through updateDeviceAttr as an EVENT_ID_UPDATE_ATTR
            // event.
            getDeviceInfo(roomDevice.getDevice_id(), roomDevice.getDevice_uuid());
        }
    }

    @Override
    public void unload() {

    }

    @Override
    public void unload(RoomDevice roomDevice) {

    }

    @Override
    public void recycle() {

    }


    @Override
    public void loadUrl(String url) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setValue(int value) {

    }

    @Override
    public void increase() {

    }

    @Override
    public void decrease() {

    }

    @Override
    public void open() {

    }

    @Override
    public void close() {

    }

    @Override
    public void doAction(String action) {

    }
}
