/*
 * Carries a device uuid and a BaseAttrBean attribute, parcelled after the base class's data. It is
 * the nested params payload of DmWifiRequestParamsBean.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmWifiParamsBean extends ParamsBean {

    private String device_uuid;
    private BaseAttrBean attribute;

    @Override
    public int describeContents() {
        return 0;
    }

    public DmWifiParamsBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.device_uuid);
        // writeParcelable records the attribute's class name before its data. A null attribute is
        // written as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(this.attribute, flags);
    }

    protected DmWifiParamsBean(Parcel in) {
        super(in);
        this.device_uuid = in.readString();
        // BaseAttrBean's class loader is used to resolve the class named in the Parcel and to find
        // its CREATOR.
        this.attribute = in.readParcelable(BaseAttrBean.class.getClassLoader());
    }

    public static final Creator<DmWifiParamsBean> CREATOR = new Creator<DmWifiParamsBean>() {
        @Override
        public DmWifiParamsBean createFromParcel(Parcel source) {
            return new DmWifiParamsBean(source);
        }

        @Override
        public DmWifiParamsBean[] newArray(int size) {
            return new DmWifiParamsBean[size];
        }
    };

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public BaseAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(BaseAttrBean attribute) {
        this.attribute = attribute;
    }
}
