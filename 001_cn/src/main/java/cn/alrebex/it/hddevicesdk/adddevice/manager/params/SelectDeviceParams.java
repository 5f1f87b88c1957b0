/*
 * Parcelable page parameter that carries a list of ConfigDeviceBean entries between add-device
 * screens.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.params;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hddevicesdk.bean.ConfigDeviceBean;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;

import java.util.List;

/**
 * 选择设备跳转携带参数
 */

public class SelectDeviceParams implements BaseExtraParams, Parcelable {
    private List<ConfigDeviceBean> configDeviceList;

    public SelectDeviceParams() {
    }

    protected SelectDeviceParams(Parcel in) {
        // createTypedArrayList rebuilds each entry through ConfigDeviceBean.CREATOR into an
        // ArrayList. A null list written by writeTypedList reads back as null.
        this.configDeviceList = in.createTypedArrayList(ConfigDeviceBean.CREATOR);
    }

    public static final Creator<SelectDeviceParams> CREATOR = new Creator<SelectDeviceParams>() {
        @Override
        public SelectDeviceParams createFromParcel(Parcel in) {
            return new SelectDeviceParams(in);
        }

        @Override
        public SelectDeviceParams[] newArray(int size) {
            return new SelectDeviceParams[size];
        }
    };

    public List<ConfigDeviceBean> getConfigDeviceList() {
        return configDeviceList;
    }

    public void setConfigDeviceList(List<ConfigDeviceBean> configDeviceList) {
        this.configDeviceList = configDeviceList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count and then each element without its class name. That is why
        // reading uses the CREATOR rather than a class loader.
        dest.writeTypedList(this.configDeviceList);
    }
}
