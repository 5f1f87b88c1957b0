/*
 * Mutable holder that pairs a RoomDevice with one condition, given as an id and a name, and an
 * integer selection flag. It has no logic, and its fields stay null or 0 until a setter runs.
 */
package cn.alrebex.it.hdhome.protocol.auto.bean;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

/**
 * 自动化创建：选择设备时所需要的执行动作列表对象
 * 
 */

public class DeviceAutoAction {
    private RoomDevice roomDevice;
    private int cond_id;
    private String cond_name;
    /**
     * Kept as a raw int with no boolean accessor, so callers decide which values count as
     * selected.
     */
    private int is_select;

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public int getCond_id() {
        return cond_id;
    }

    public void setCond_id(int cond_id) {
        this.cond_id = cond_id;
    }

    public String getCond_name() {
        return cond_name;
    }

    public void setCond_name(String cond_name) {
        this.cond_name = cond_name;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }
}
