/*
 * Holds a device type and the Wi-Fi name the device should switch to, and carries the pair between
 * Android components as a Parcelable. Equality and hashing compare both strings, and either one
 * may be null.
 */
package cn.alrebex.it.hddevicesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ConfigDeviceBean implements Parcelable {
    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * 要切换到设备的wifi名称
     */
    private String wifiId;


    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getWifiId() {
        return wifiId;
    }

    public void setWifiId(String wifiId) {
        this.wifiId = wifiId;
    }

    public ConfigDeviceBean(String deviceType, String wifiId) {
        this.deviceType = deviceType;
        this.wifiId = wifiId;
    }

    public ConfigDeviceBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, deviceType then wifiId.
     * Changing one order without the other would swap the two values.
     */
    protected ConfigDeviceBean(Parcel in) {
        deviceType = in.readString();
        wifiId = in.readString();
    }

    public static final Creator<ConfigDeviceBean> CREATOR = new Creator<ConfigDeviceBean>() {
        @Override
        public ConfigDeviceBean createFromParcel(Parcel in) {
            return new ConfigDeviceBean(in);
        }

        @Override
        public ConfigDeviceBean[] newArray(int size) {
            return new ConfigDeviceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceType);
        dest.writeString(wifiId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConfigDeviceBean that = (ConfigDeviceBean) o;
        // TextUtils.equals counts two nulls as equal, which matches hashCode mapping a null field
        // to 0.
        return TextUtils.equals(deviceType, that.deviceType) && TextUtils.equals(wifiId, that.wifiId);
    }

    @Override
    public int hashCode() {
        int result = deviceType != null ? deviceType.hashCode() : 0;
        // Example: with deviceType null and wifiId "a", the result is 31 * 0 + 97 = 97.
        result = 31 * result + (wifiId != null ? wifiId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ConfigDeviceBean{" +
                "deviceType='" + deviceType + '\'' +
                ", wifiId='" + wifiId + '\'' +
                '}';
    }
}
