/*
 * Carries one device-binding row for a music panel: room, device, family and bound-user fields,
 * list item and position types, and a selection flag. Callers fill it through its setters, then
 * toAuthBean turns it into one entry of a batch authorization request.
 */
package cn.alrebex.it.audiodevice.bean;

import cn.alrebex.it.audiodevice.request.AuthMediaBatchRequest;

/**
 * 音乐面板和设备绑定相关数据
 */

public class MusicPanelBindingBean {

    private String roomName ;
    private String deviceName ;
    private String deviceUuid ;
    private int loginStatus ;

    private int deviceId ;
    private int roomId ;

    private int itemType ;
    private int posType;

    private int familyId;
    private String familyName;

    private long userId;//绑定的用户id
    private String userName;//绑定的用户名

    private boolean isSelected;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public long getUserId() {
        return userId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPosType() {
        return posType;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Copies deviceId, familyId, deviceUuid and userId as they are at call time, together with the
     * caller's authType. Room, device and family names, item and position types and login status
     * are not passed on. Unset ints and the long userId are 0, and an unset uuid is null.
     */
    public AuthMediaBatchRequest.AuthBean toAuthBean(int authType) {
        return new AuthMediaBatchRequest.AuthBean(deviceId, familyId, deviceUuid, authType,userId);
    }
}
