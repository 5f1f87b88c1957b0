/*
 * One row of the room-grouped family-safety list: a title row built from a room id, or a device
 * row built from a RoomDevice. Each row carries an int type that the delegates match (10 for
 * titles, 11 for devices). The type is set independently of isTitle.
 */
package cn.alrebex.it.phone.familysafety.bean;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class FamilySafetyDetailBean {
    private boolean isTitle;
    private long roomId;
    private RoomDevice roomDevice;
    private int type;

    /**
     * Title-row constructor. roomDevice stays null, and the device delegate returns early when it
     * finds a null device.
     */
    public FamilySafetyDetailBean(long roomId, boolean isTitle, int type) {
        this.isTitle = isTitle;
        this.roomId = roomId;
        this.type = type;
    }

    /**
     * Device-row constructor. roomId keeps the long default of 0.
     */
    public FamilySafetyDetailBean(RoomDevice roomDevice, boolean isTitle, int type) {
        this.roomDevice = roomDevice;
        this.isTitle = isTitle;
        this.type = type;

    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
