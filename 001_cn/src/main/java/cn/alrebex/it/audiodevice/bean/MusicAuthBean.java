/*
 * Per-device music authorization record. The server-side fields are only read, while itemType and
 * selected are transient list state with setters. toAuthBean turns a record into one entry of a
 * batch authorization request, built from its device id, family id and uuid plus the requested
 * auth type.
 */
package cn.alrebex.it.audiodevice.bean;

import cn.alrebex.it.audiodevice.request.AuthMediaBatchRequest;

/**
 * 一台音箱的音乐账号授权状态：哪个用户的账号授权给了它
 */
public class MusicAuthBean {
    private int device_id;
    private String device_uuid;
    private String device_name;
    private String room_name;
    private long family_id;
    private String family_name;
    /**
     * 授权给该设备的用户，0为无人授权
     */
    private long audio_user_id;
    private String user_name;
    /**
     * 1：该设备已授权
     */
    private int auth_stat;
    private int login_status;

    /**
     * 列表中的位置类型（头、中间、尾），只在界面上用
     */
    private transient int itemType;
    /**
     * Transient like itemType, so Java serialization leaves this selection flag out.
     */
    private transient boolean selected;

    public int getDeviceId() {
        return device_id;
    }

    public String getDeviceUuid() {
        return device_uuid;
    }

    public String getDeviceName() {
        return device_name;
    }

    public String getRoomName() {
        return room_name;
    }

    public long getFamilyId() {
        return family_id;
    }

    public String getFamilyName() {
        return family_name;
    }

    /**
     * Returns audio_user_id, where 0 means no user has authorized this device; the getter name
     * drops the audio prefix.
     */
    public long getUserId() {
        return audio_user_id;
    }

    public String getUserName() {
        return user_name;
    }

    /**
     * Any auth_stat other than 1, including the default 0 when the value was never filled, counts
     * as not authorized.
     */
    public boolean isAuth() {
        return auth_stat == 1;
    }

    public int getLoginStatus() {
        return login_status;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 该设备的批量授权请求项
     *
     * @param authType 授权或取消授权
     */
    public AuthMediaBatchRequest.AuthBean toAuthBean(int authType) {
        // Only the device id, family id and uuid go into the request item; names and status fields
        // are not sent.
        return new AuthMediaBatchRequest.AuthBean(device_id, family_id, device_uuid, authType);
    }
}
