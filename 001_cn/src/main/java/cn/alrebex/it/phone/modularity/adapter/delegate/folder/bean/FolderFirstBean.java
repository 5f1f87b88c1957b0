/*
 * Holds one room device together with its open, online and all-offline flags and the counts of
 * opened and online devices, all set and read through plain accessors that do no checks.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class FolderFirstBean {

    /**
     * The device this entry describes; it may be null until setRoomDevice is called.
     */
    private RoomDevice mRoomDevice;

    //是否开启了
    private boolean isOpen;

    //是否在线的
    private boolean isOnline;

    //是否全离线
    private boolean isAllOffline;

    //开启了几个
    private int countOpened;

    //在线几个
    private int countOnline;

    public RoomDevice getRoomDevice() {
        return mRoomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        mRoomDevice = roomDevice;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isAllOffline() {
        return isAllOffline;
    }

    public void setAllOffline(boolean allOffline) {
        isAllOffline = allOffline;
    }

    public int getCountOpened() {
        return countOpened;
    }

    /**
     * Stored exactly as given, with no check against countOnline or for negative values.
     */
    public void setCountOpened(int countOpened) {
        this.countOpened = countOpened;
    }

    public int getCountOnline() {
        return countOnline;
    }

    public void setCountOnline(int countOnline) {
        this.countOnline = countOnline;
    }
}
