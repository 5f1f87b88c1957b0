package cn.alrebex.it.phone.modularity.Entity;

import cn.alrebex.it.phone.modularity.fragment.home.DeviceFragment;

/**
 * Ordering and equality both look only at roomId, so two entries for the same room count as equal
 * whatever fragment they hold.
 */
public class DevFragmentEntity implements Comparable<DevFragmentEntity>{
    private long roomId;
    private DeviceFragment deviceFragment;

    public DevFragmentEntity(long roomId, DeviceFragment deviceFragment) {
        this.roomId = roomId;
        this.deviceFragment = deviceFragment;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public DeviceFragment getDeviceFragment() {
        return deviceFragment;
    }

    public void setDeviceFragment(DeviceFragment deviceFragment) {
        this.deviceFragment = deviceFragment;
    }

    @Override
    public int compareTo(DevFragmentEntity another) {
        // Sorts by ascending roomId; for example, room 3 comes before room 5.
        return  (int)(roomId - another.roomId);
    }
    @Override
    public boolean equals(Object obj) {

        DevFragmentEntity other = (DevFragmentEntity) obj;
        return this.roomId == other.roomId ;
    }
}
