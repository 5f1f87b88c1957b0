/*
 * Parameters for setting the attributes of a bulb device on behalf of a user, with the attributes
 * held in a BaseAttrBean. The object can be built empty and filled through setters, or in one step
 * through the three-argument constructor. As a Parcelable it writes ParamsBean's part, then
 * user_id, device_uuid and attribute, and the protected Parcel constructor reads the same
 * sequence.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmSetZigbeeBulbParamsBean extends ParamsBean {

    /**
     * The fields are package-private rather than private, so classes in this package can read and
     * write them without the accessors.
     */
    long user_id;
    String device_uuid;
    BaseAttrBean attribute;

    public DmSetZigbeeBulbParamsBean() {

    }

    public DmSetZigbeeBulbParamsBean(long user_id, String device_uuid, BaseAttrBean attribute) {
        super();
        this.user_id = user_id;
        this.device_uuid = device_uuid;
        this.attribute = attribute;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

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


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.user_id);
        dest.writeString(this.device_uuid);
        dest.writeParcelable(this.attribute, flags);
    }

    protected DmSetZigbeeBulbParamsBean(Parcel in) {
        super(in);
        this.user_id = in.readLong();
        this.device_uuid = in.readString();
        // Passing BaseAttrBean's class loader lets readParcelable find the attribute class by the
        // concrete class name that writeParcelable stored; a null attribute comes back as null.
        this.attribute = in.readParcelable(BaseAttrBean.class.getClassLoader());
    }

    public static final Creator<DmSetZigbeeBulbParamsBean> CREATOR = new Creator<DmSetZigbeeBulbParamsBean>() {
        @Override
        public DmSetZigbeeBulbParamsBean createFromParcel(Parcel source) {
            return new DmSetZigbeeBulbParamsBean(source);
        }

        @Override
        public DmSetZigbeeBulbParamsBean[] newArray(int size) {
            return new DmSetZigbeeBulbParamsBean[size];
        }
    };
}
