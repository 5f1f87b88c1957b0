package cn.alrebex.it.phone.modularity.Entity;

import cn.alrebex.it.phone.modularity.fragment.home.DeviceFragment;

/**
 * Equality looks only at roomId, so two entries for the same room count as equal whatever fragment
 * they hold; ordering follows the room's place in the room list (order), as the tabs do.
 */
public class DevFragmentEntity implements Comparable<DevFragmentEntity>{
    private long roomId;
    private int order;
    private DeviceFragment deviceFragment;

    public DevFragmentEntity(long roomId, DeviceFragment deviceFragment) {
        this.roomId = roomId;
        this.deviceFragment = deviceFragment;
    }

    public DevFragmentEntity(long roomId, int order, DeviceFragment deviceFragment) {
        this(roomId, deviceFragment);
        this.order = order;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public DeviceFragment getDeviceFragment() {
        return deviceFragment;
    }

    public void setDeviceFragment(DeviceFragment deviceFragment) {
        this.deviceFragment = deviceFragment;
    }

    @Override
    public int compareTo(DevFragmentEntity another) {
        // Sorts by the rooms' places in the room list, the tabs' order.
        return order - another.order;
    }
    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof DevFragmentEntity)) {
            return false;
        }
        DevFragmentEntity other = (DevFragmentEntity) obj;
        return this.roomId == other.roomId ;
    }

    @Override
    public int hashCode() {
        return (int) (roomId ^ (roomId >>> 32));
    }
}
