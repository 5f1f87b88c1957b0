/*
 * Event with a room id and a show flag. Only the default constructor exists, so unset fields stay
 * 0 and false.
 */
package cn.alrebex.it.hdhome.service.event;

/**
 * 设备文件夹的展开或收起
 */
public class PackageChangeEvent {

    private long roomId;
    private boolean show;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
