/*
 * Holds a final list of RoomDevice objects, stored as the very reference passed to the
 * constructor.
 */
package cn.alrebex.it.hdhome.service.event;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.ArrayList;
import java.util.List;

public class PlcDeviceAddedEvent {

    public PlcDeviceAddedEvent(List<RoomDevice> rds) {
        this.rds = rds;
    }

    /**
     * 新增plc设备
     */
    private final List<RoomDevice> rds;


    public List<RoomDevice> getRds() {
        // Null becomes a new empty list on each call; the field itself cannot be reassigned.
        return rds == null ? new ArrayList<RoomDevice>() : rds;
    }
}
