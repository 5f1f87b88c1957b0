package com.alrebex.panel.util;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.SwitchUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;

/**
 * Names shown on the panel settings screens (keys, relays, bound devices) and the small checks
 * those screens share.
 */
public class PanelUtil {

    /**
     * The title a panel gives its relay or node channel, held in the device's attribute "title";
     * "" when it has none.
     */
    public static String getTitle(RoomDevice roomDevice) {
        if (roomDevice == null || TextUtils.isEmpty(roomDevice.getAttrJson())) {
            return "";
        }
        String title = GsonUtil.getStringProp("title", roomDevice.getAttrJson());
        return title == null ? "" : title;
    }

    /**
     * The name of a panel key by its position: position 0 is "按键1".
     */
    public static String getPanelKey(int position) {
        return "按键" + (position + 1);
    }

    /**
     * The name of one key of a switch with keyCount keys: single, left, middle or right.
     */
    public static String getPanelKey(int keyCount, int position) {
        return SwitchUtil.getChanelNameByIndex(keyCount, position);
    }

    /**
     * A relay as the list shows it: "room | name", or the name alone when it has no room.
     */
    public static String getRelayTotalName(RoomDevice roomDevice) {
        return getTotalName(roomDevice);
    }

    /**
     * The device a key is bound to, as "room | name"; "" when the device is not known.
     */
    public static String getButtonTotalName(RoomDevice roomDevice) {
        return getTotalName(roomDevice);
    }

    private static String getTotalName(RoomDevice roomDevice) {
        if (roomDevice == null) {
            return "";
        }
        String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
        String name = roomDevice.getDevice_name() == null ? "" : roomDevice.getDevice_name();
        return TextUtils.isEmpty(roomName) ? name : roomName + " | " + name;
    }

    public static boolean isFastClick() {
        return FastClickUtil.isFastClick();
    }

    /**
     * A channel of an intelligent node (category 180 or 182) rather than the node itself.
     */
    public static boolean isNodeSubDevice(RoomDevice roomDevice) {
        if (roomDevice == null) {
            return false;
        }
        int cid = roomDevice.getDevice_category_id();
        return (cid == 180 || cid == 182) && roomDevice.getVirtual_device_type() != 0;
    }

    /**
     * The node a channel belongs to; null when it is not in the local device list.
     */
    public static RoomDevice getNodeParentDevice(RoomDevice roomDevice) {
        if (roomDevice == null || TextUtils.isEmpty(roomDevice.getParent_uuid())) {
            return null;
        }
        return new DeviceManager().getDeviceByUUID(roomDevice.getParent_uuid());
    }
}
