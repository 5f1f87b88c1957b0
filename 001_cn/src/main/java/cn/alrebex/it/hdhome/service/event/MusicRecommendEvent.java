/*
 * Holds one RoomDevice given to the constructor and replaceable through the setter; the class adds
 * no behavior beyond access.
 */
package cn.alrebex.it.hdhome.service.event;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class MusicRecommendEvent {
    private RoomDevice roomDevice;

    public MusicRecommendEvent(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }
}
