/*
 * Per-device settings for whether a device is common and visible, keyed by its uuid.
 */
package cn.alrebex.it.hdhome.protocol.scene.bean;

import android.text.TextUtils;

public class DeviceConfigBean {
    private String device_uuid;
    // 是否常用，1：是，0：否
    private int is_common;
    // 是否显示，1：是，0：否
    private int is_visible;

    public DeviceConfigBean() {
    }

    public DeviceConfigBean(String deviceUuid) {
        this.device_uuid = deviceUuid;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public int getIs_common() {
        return is_common;
    }

    public void setIs_common(int is_common) {
        this.is_common = is_common;
    }

    public int getIs_visible() {
        return is_visible;
    }

    public void setIs_visible(int is_visible) {
        this.is_visible = is_visible;
    }

    /**
     * True only when the flag is exactly 1; 0, 2 or any other value gives false, and isCommon
     * works the same way.
     */
    public boolean isVisible() {
        return is_visible == 1;
    }

    public boolean isCommon() {
        return is_common == 1;
    }


    /**
     * Equality rests on device_uuid alone, so two beans for one device with different flags are
     * equal; TextUtils.equals treats two null uuids as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof DeviceConfigBean)){
            return false;
        }

        return TextUtils.equals(device_uuid, ((DeviceConfigBean)obj).getDevice_uuid());
    }

    /**
     * Matches equals: hashes only the uuid, giving 0 for null.
     */
    @Override
    public int hashCode() {
        return device_uuid == null ? 0 : device_uuid.hashCode();
    }
}
