/*
 * Static helpers that read a RoomDevice's online state and room name. Both public methods first
 * run the same validity check, which rejects a null device or one whose category id is -1 with a
 * null uuid and null attribute JSON. getOnlineStatus then either asks the shared offline manager,
 * for the router category, or parses the device's attribute JSON with Gson and compares its
 * connectivity field. getRoomName looks the room id up in the shared room model.
 */
package cn.alrebex.it.phone.modularity.tool;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;

/**
 * 公共方法：设备在线/离线状态、房间名称获取
 */
public class DeviceTranslateUtils {
    private static final String TAG = DeviceTranslateUtils.class.getSimpleName();


    /**
     * Invalid input gives false. For example, attrJson {"connectivity":"online"} parses to a bean
     * whose connectivity equals "online", giving true; any other value, a missing field or JSON
     * that Gson turns into null gives false.
     */
    public static boolean getOnlineStatus(RoomDevice roomDevice) {
        if (isInValidRoomDevice(roomDevice)) {
            return false;
        }

        int cateGoryId = roomDevice.getDevice_category_id();

        boolean connected;

        // 22 为路由器类别
        if (cateGoryId == 22) {
            return isRouterOnline();
        } else {
            // 获取设备状态
            String attributeJson = roomDevice.getAttrJson();
            Gson gson = new Gson();
            BaseAttrBean baseAttrBean = gson.fromJson(attributeJson, BaseAttrBean.class);
            connected = baseAttrBean != null && isConnected(baseAttrBean.connectivity);
        }
        return connected;
    }

    /**
     * A router counts as online unless the offline manager reports one of the two router error
     * states; a null status therefore counts as online, since TextUtils.equals accepts null.
     */
    private static boolean isRouterOnline() {
        boolean connected = true;
        String offlineStatus = DeviceOfflineManager.getInstance().getOfflineStatus();
        if (TextUtils.equals("router_network_error", offlineStatus)
                || TextUtils.equals("router_offline", offlineStatus)) {
            connected = false;
        }
        return connected;
    }


    /**
     * An empty string comes back for invalid input or a negative room id; otherwise the result is
     * whatever the room model maps the id to, id 0 included.
     */
    public static String getRoomName(RoomDevice roomDevice) {
        String roomName = "";
        if (isInValidRoomDevice(roomDevice)) {
            return roomName;
        }
        long id = roomDevice.getRoom_id();
        if (id >= 0) {
            roomName = RoomModel.getInstance().getRoomNameById(id);
        }
        return roomName;
    }

    /**
     * A device is rejected only when all three fields hold their empty markers at once; category
     * -1 with a non-null uuid, for example, still counts as valid and goes on to the JSON check.
     */
    private static boolean isInValidRoomDevice(RoomDevice roomDevice) {
        if (roomDevice == null) {
            BHLog.e(TAG, "inValidInput input error !");
            return true;
        }
        int deviceCategoryId = roomDevice.getDevice_category_id();
        String deviceUUID = roomDevice.getDevice_uuid();
        String attrJson = roomDevice.getAttrJson();

        if (deviceCategoryId == -1 && deviceUUID == null && attrJson == null) {
            BHLog.e(TAG, "inValidInput input invalid !");
            return true;
        }
        return false;
    }

    private static boolean isConnected(String conStr) {
        return TextUtils.equals(conStr, "online");
    }
}
