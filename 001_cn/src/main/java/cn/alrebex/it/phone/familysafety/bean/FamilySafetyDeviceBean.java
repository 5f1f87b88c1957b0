/*
 * Plain mutable holder pairing a RoomDevice with an item type and a selection flag, with no logic
 * of its own. Until a setter runs, isSelected is false, ItemType is 0 and roomDevice is null.
 */
package cn.alrebex.it.phone.familysafety.bean;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class FamilySafetyDeviceBean {
    private RoomDevice roomDevice;
    private int ItemType;
    private boolean isSelected;

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setItemType(int ItemType) {
        this.ItemType = ItemType;
    }

    public int getItemType() {
        return ItemType;
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }
}
