/*
 * Plain data holder that pairs a device UUID with an int open_flag.
 */
package cn.alrebex.it.hddatabase.greendao.bean;

import java.util.Objects;

public class EnvironmentDeviceBean {

    private String device_uuid;
    private int open_flag;

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public int getOpen_flag() {
        return open_flag;
    }

    public void setOpen_flag(int open_flag) {
        this.open_flag = open_flag;
    }

    /**
     * Equality and hashCode use only device_uuid, so two beans for the same device with different
     * open_flag values are equal and collapse into one HashSet entry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EnvironmentDeviceBean that = (EnvironmentDeviceBean) o;
        return Objects.equals(device_uuid, that.device_uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(device_uuid);
    }
}
