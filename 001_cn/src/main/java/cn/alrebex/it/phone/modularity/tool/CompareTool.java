/*
 * Decides whether two snapshots of a family, a room device or a common device are equal on the
 * fields the app cares about, and returns false whenever either side is null. Each method compares
 * numeric ids with == and strings with TextUtils.equals, which also treats two nulls as equal.
 * Device comparison has a second stage, chosen by category id, that also compares attribute
 * objects, so a change in those attributes alone counts as different. A single shared instance is
 * handed out by getInstance.
 */
package cn.alrebex.it.phone.modularity.tool;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.DoorLockBean;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.entity.device.common.CommonDeviceEntity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchAttrBean;

public class CompareTool {
    /**
     * volatile makes sure a thread that reads a non-null reference also sees a fully built object
     * under double-checked locking.
     */
    private static volatile CompareTool sInstance;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the outer one from each creating an instance.
     */
    public static CompareTool getInstance() {
        if (sInstance == null) {
            synchronized (CompareTool.class) {
                if (sInstance == null) {
                    sInstance = new CompareTool();
                }
            }
        }
        return sInstance;
    }

    /**
     * True only when id, name, owner id and router id all match; for example, equal ids with names
     * "A" and "B" give false.
     */
    public boolean isSameFamily(FamilyBean oldFamily, FamilyBean newFamily) {
        boolean same = false;
        if (oldFamily != null && newFamily != null) {
            if (oldFamily.getFamily_id() == newFamily.getFamily_id() && TextUtils.equals(oldFamily.getFamily_name(), newFamily.getFamily_name())
                    && oldFamily.getOwner_id() == newFamily.getOwner_id() && oldFamily.getRouter_id() == newFamily.getRouter_id()) {
                same = true;
                return same;
            }
        }

        return same;
    }

    /**
     * The first stage compares uuid, name, category id, family id and room id; the category switch
     * runs only when all of them match.
     */
    public boolean isSameDevice(RoomDevice oldDevice, RoomDevice newRoomDevice) {
        boolean same = false;
        if (oldDevice != null && newRoomDevice != null) {
            if (TextUtils.equals(oldDevice.getDevice_uuid(), newRoomDevice.getDevice_uuid()) && TextUtils.equals(oldDevice.getDevice_name(), newRoomDevice.getDevice_name())
                    && oldDevice.getDevice_category_id() == newRoomDevice.getDevice_category_id()
                    && oldDevice.getFamily_id() == newRoomDevice.getFamily_id() && oldDevice.getRoom_id() == newRoomDevice.getRoom_id()) {
                // Both devices have this id, because the condition above compared it, so either
                // device's category picks the attribute type.
                int category = oldDevice.getDevice_category_id();
                switch (category) {
                    // Category 5 reads both attribute sets as LightAttrBean; both connectivity and
                    // switch status must match.
                    case 5:
                        LightAttrBean oldLightAttrBean = oldDevice.getAttribute(LightAttrBean.class);
                        LightAttrBean newLightAttrBean = newRoomDevice.getAttribute(LightAttrBean.class);
                        if (TextUtils.equals(oldLightAttrBean.connectivity, newLightAttrBean.connectivity)
                                && TextUtils.equals(oldLightAttrBean.getSwitchStatus(), newLightAttrBean.getSwitchStatus())) {
                            same = true;
                        }
                        break;
                    // Categories 8 and 23 compare connectivity only, so other attribute changes
                    // there still count as the same.
                    case 8:
                        SwitchAttrBean oldSwitchAttrBean = oldDevice.getAttribute(SwitchAttrBean.class);
                        SwitchAttrBean newSwitchAttrBean = newRoomDevice.getAttribute(SwitchAttrBean.class);
                        if (TextUtils.equals(oldSwitchAttrBean.connectivity, newSwitchAttrBean.connectivity)) {
                            same = true;
                        }
                        break;
                    case 23:
                        DoorLockBean oldDoorLockBean = oldDevice.getAttribute(DoorLockBean.class);
                        DoorLockBean newDoorLockBean = newRoomDevice.getAttribute(DoorLockBean.class);
                        if (TextUtils.equals(oldDoorLockBean.connectivity, newDoorLockBean.connectivity)) {
                            same = true;
                        }
                        break;
                    // Category 2 also compares open percentage; for example, 30 against 60 gives
                    // false even when connectivity is equal.
                    case 2:
                        CurtainAttrBean oldCurtainAttrBean = oldDevice.getAttribute(CurtainAttrBean.class);
                        CurtainAttrBean newCurtainAttrBean = newRoomDevice.getAttribute(CurtainAttrBean.class);
                        if (TextUtils.equals(oldCurtainAttrBean.connectivity, newCurtainAttrBean.connectivity)
                                && oldCurtainAttrBean.getOpen_percentage() == newCurtainAttrBean.getOpen_percentage()) {
                            same = true;
                        }
                        break;
                    // Any other category counts as the same once the base fields match, so
                    // attribute changes there are not detected.
                    default:
                        same = true;
                }
            }
        }
        return same;
    }

    /**
     * All six fields must match, so a change in order alone, such as 1 against 2, gives false.
     */
    public boolean isSameCommonDevice(CommonDeviceEntity oldCommonDevice, CommonDeviceEntity newCommonDevice) {
        boolean same = false;
        if (oldCommonDevice != null && newCommonDevice != null) {
            if (oldCommonDevice.getCommon_id() == newCommonDevice.getCommon_id() && TextUtils.equals(oldCommonDevice.getName(), newCommonDevice.getName())
                    && oldCommonDevice.getDevice_category_id() == newCommonDevice.getDevice_category_id() && oldCommonDevice.getOrder() == newCommonDevice.getOrder()
                    && TextUtils.equals(oldCommonDevice.getDevice_uuid(), newCommonDevice.getDevice_uuid()) && oldCommonDevice.getApp_visible() == newCommonDevice.getApp_visible()) {
                same = true;
            }
        }
        return same;
    }
}
