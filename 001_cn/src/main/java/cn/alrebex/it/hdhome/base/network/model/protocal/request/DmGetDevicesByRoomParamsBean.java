/*
 * Request parameters for listing the devices in one room of a family, filtered by a device
 * category id and tied to a user id, with a PageBean for paging. The bean is written to an Android
 * Parcel as the parent's data, family_id, room_id, device_category_id, user_id and page. The
 * protected constructor reads this same sequence back. A field added to one side must be added at
 * the same position on the other.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.PageBean;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 获取房间下设备列表的请求参数
 */

public class DmGetDevicesByRoomParamsBean extends ParamsBean {

    /**
     * 家id
     */
    private long family_id;

    /**
     * 房间id
     */
    private long room_id;

    /**
     * 设备的二级分类id
     */
    private int device_category_id;

    /**
     * 当前用户 token获取的用户id
     */
    private long user_id;

    /**
     * 分页对象
     */
    private PageBean page;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Android finds this field by name. createFromParcel passes the Parcel to the protected
     * constructor.
     */
    public static final Parcelable.Creator<DmGetDevicesByRoomParamsBean> CREATOR = new Parcelable.Creator<DmGetDevicesByRoomParamsBean>() {
        @Override
        public DmGetDevicesByRoomParamsBean createFromParcel(Parcel source) {
            return new DmGetDevicesByRoomParamsBean(source);
        }

        @Override
        public DmGetDevicesByRoomParamsBean[] newArray(int size) {
            return new DmGetDevicesByRoomParamsBean[size];
        }
    };

    public DmGetDevicesByRoomParamsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data precedes the subclass fields because the constructor calls super(in)
        // before any of its own reads.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.family_id);
        dest.writeLong(this.room_id);
        // The one int field sits between longs. Its readInt must stay in the same place, or
        // user_id and page would be read from shifted bytes.
        dest.writeInt(this.device_category_id);
        dest.writeLong(this.user_id);
        // writeParcelable stores the page's class name with its data. A null page is written as
        // null and read back as null.
        dest.writeParcelable(this.page, flags);
    }

    /**
     * Reads family and room ids, then the category int, then the user id and the page, exactly as
     * written. Swapping the two leading longs would raise no error, but it would exchange the
     * family and room ids.
     */
    protected DmGetDevicesByRoomParamsBean(Parcel in) {
        super(in);
        this.family_id = in.readLong();
        this.room_id = in.readLong();
        this.device_category_id = in.readInt();
        this.user_id = in.readLong();
        // PageBean's class loader lets readParcelable resolve the class name that writeParcelable
        // stored.
        this.page = in.readParcelable(PageBean.class.getClassLoader());
    }

}
