/*
 * Event that describes a change to a folder in a room. The room id is fixed at construction, and
 * the kind of change, folder and device are filled in afterwards through setters.
 */
package cn.alrebex.it.phone.bus;

import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class FolderChangeEvent {

    /**
     * type is meant to hold one of these four codes. Nothing checks it, and it stays 0, which
     * matches none of them, until setType is called.
     */
    public static final int NAME_CHANGE = 1;
    public static final int DEVICE_REMOVE = 2;
    public static final int FOLDER_DELETE = 3;
    public static final int FOLDER_DEVICE_ORDER_CHANGED = 4;

    private int type;
    private FolderBean folderBean;
    private RoomDevice roomDevice;
    private long roomId;
    /**
     * Defaults to false unless setNeedHideNext is called.
     */
    private boolean needHideNext;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FolderBean getFolderBean() {
        return folderBean;
    }

    public void setFolderBean(FolderBean folderBean) {
        this.folderBean = folderBean;
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public FolderChangeEvent(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }

    public boolean isNeedHideNext() {
        return needHideNext;
    }

    public void setNeedHideNext(boolean needHideNext) {
        this.needHideNext = needHideNext;
    }
}
