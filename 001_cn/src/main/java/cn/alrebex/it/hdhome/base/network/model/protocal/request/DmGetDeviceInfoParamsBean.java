/*
 * Request parameters for fetching one device's details. The device is described by a numeric
 * device id, a router id and a uuid string, alongside the family id and user id. The bean is
 * flattened into an Android Parcel as the parent's data, then family_id, device_id, router_id,
 * device_uuid and user_id. The protected constructor, reached through CREATOR, reads these back in
 * exactly that sequence.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 获取设备详细信息的请求参数
 */

public class DmGetDeviceInfoParamsBean extends ParamsBean {

    /**
     * 家id
     */
    private long family_id;

    /**
     * 设备id
     */
    private long device_id;

    /**
     * 设备路由id
     */
    private long router_id;

    /**
     * 设备unionID
     */
    private String device_uuid;

    /**
     * 当前用户token解析后得到的用户id
     */
    private long user_id;


    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public long getRouter_id() {
        return router_id;
    }

    public void setRouter_id(long router_id) {
        this.router_id = router_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }


    /**
     * Android finds this field by name and passes the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<DmGetDeviceInfoParamsBean> CREATOR = new Parcelable.Creator<DmGetDeviceInfoParamsBean>() {
        @Override
        public DmGetDeviceInfoParamsBean createFromParcel(Parcel source) {
            return new DmGetDeviceInfoParamsBean(source);
        }

        @Override
        public DmGetDeviceInfoParamsBean[] newArray(int size) {
            return new DmGetDeviceInfoParamsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must precede the fields below, mirroring super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.family_id);
        dest.writeLong(this.device_id);
        dest.writeLong(this.router_id);
        // The uuid string sits between longs, so its readString must stay in the same position
        // between the readLong calls. A null uuid is written and read back as null.
        dest.writeString(this.device_uuid);
        dest.writeLong(this.user_id);
    }

    public DmGetDeviceInfoParamsBean() {
    }

    /**
     * The read order mirrors writeToParcel field for field. If a read moved, every value after it
     * would come from the wrong bytes.
     */
    protected DmGetDeviceInfoParamsBean(Parcel in) {
        super(in);
        this.family_id = in.readLong();
        this.device_id = in.readLong();
        this.router_id = in.readLong();
        this.device_uuid = in.readString();
        this.user_id = in.readLong();
    }
}
