/*
 * Holds one row of device configuration: a database id, the device uuid, two int flags and a
 * family id, each with a getter and setter. Identity is defined by the uuid alone.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.text.TextUtils;

public class DeviceConfigEntity {
    private Long id;
    private String device_uuid;
    private int is_common = 0;
    private int is_visible = 0;
    private long family_id;

    public DeviceConfigEntity() {}

    public DeviceConfigEntity(Long id, String device_uuid, int is_common, int is_visible, long family_id) {
        this.id = id;
        this.device_uuid = device_uuid;
        this.is_common = is_common;
        this.is_visible = is_visible;
        this.family_id = family_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
     * Equality rests on device_uuid only; id, both flags and family_id are ignored.
     * TextUtils.equals counts two null uuids as equal. A null or non-entity argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DeviceConfigEntity))
            return false;
        DeviceConfigEntity other = (DeviceConfigEntity) obj;
        return TextUtils.equals(device_uuid, other.getDevice_uuid());
    }

    @Override
    public int hashCode() {
        return device_uuid == null ? 0 : device_uuid.hashCode();
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }
}
