/*
 * Holds one device's row for the wake-up screens: its uuid, room and panel names, whether it is a
 * pad with a physical button, its wake-up state and whether it is online. It has only getters and
 * setters. WakeUpPresenter fills every field from one status item and sorts entities by their
 * online and wake-up flags.
 */
package com.alrebex.iot.wakeup.entity;

public class WakeUpEntity {

    String deviceUuid; //设备deviceUuid

    String roomName; //房间名称
    String panelName; //面板名称
    boolean hasButton;  // 是否为带物理按键的ai pad

    /**
     * The fields are package-private, so code in this package can read or write them without the
     * setters.
     */
    boolean wakeUpStatus; //设备唤醒状态
    boolean isOnline; //设备是否在线

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public boolean isWakeUpStatus() {
        return wakeUpStatus;
    }

    public void setWakeUpStatus(boolean wakeUpStatus) {
        this.wakeUpStatus = wakeUpStatus;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPanelName() {
        return panelName;
    }

    public void setPanelName(String panelName) {
        this.panelName = panelName;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isHasButton() {
        return hasButton;
    }

    public void setHasButton(boolean hasButton) {
        this.hasButton = hasButton;
    }
}
