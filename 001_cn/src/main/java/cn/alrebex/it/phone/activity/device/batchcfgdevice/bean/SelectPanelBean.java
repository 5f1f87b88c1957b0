/*
 * Plain holder for one panel that can be picked in batch network setup: name, room, model, device
 * uuid, online flag and icon resource id. Each field has a getter and setter that neither check
 * nor copy their input.
 */
package cn.alrebex.it.phone.activity.device.batchcfgdevice.bean;

/**
 * 批量配网可选的面板
 */
public class SelectPanelBean {
    private String name;
    private String roomName;
    private String model;
    private String deviceUuid;
    /**
     * Stays false until setOnline is called, so a bean nobody marked shows as offline.
     */
    private boolean online;
    /**
     * Stays 0 until setIconId is called.
     */
    private int iconId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
