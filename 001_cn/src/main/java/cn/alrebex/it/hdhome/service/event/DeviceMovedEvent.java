/*
 * Carries a target room id and the uuids of the moved devices, both changeable through setters.
 */
package cn.alrebex.it.hdhome.service.event;

import java.util.List;

public class DeviceMovedEvent {
    private List<String> uuids;

    private long         toRoomId;

    public DeviceMovedEvent(long toRoomId, List<String> uuids) {
        this.toRoomId = toRoomId;
        this.uuids = uuids;
    }

    /**
     * Leaves uuids null, so readers of getUuids must handle null unless setUuids is called
     * afterwards.
     */
    public DeviceMovedEvent(long toRoomId) {
        this.toRoomId = toRoomId;
    }

    public List<String> getUuids() {
        return uuids;
    }

    public void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }

    public long getToRoomId() {
        return toRoomId;
    }

    public void setToRoomId(long toRoomId) {
        this.toRoomId = toRoomId;
    }

}
