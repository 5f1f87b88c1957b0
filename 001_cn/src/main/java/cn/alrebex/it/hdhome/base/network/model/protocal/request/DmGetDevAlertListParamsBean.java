/*
 * Request parameters for fetching a device's alarm record list, scoped by family, room, device and
 * user ids, with a PageBean for paging. writeToParcel writes the parent's data, then the four
 * longs, then the page as a nested Parcelable. The protected constructor reads them in that order.
 * The page needs PageBean's class loader to be rebuilt.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.PageBean;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 获取设备报警记录列表的请求参数
 */

public class DmGetDevAlertListParamsBean extends ParamsBean {

    /**
     * 家id
     */
    private long family_id;

    /**
     * 房间id
     */
    private long room_id;

    /**
     * 设备id
     */
    private long device_id;

    /**
     * 当前用户token获取的用户id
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

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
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

    public DmGetDevAlertListParamsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data comes before the subclass fields because the constructor calls
        // super(in) first.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.family_id);
        dest.writeLong(this.room_id);
        dest.writeLong(this.device_id);
        dest.writeLong(this.user_id);
        // writeParcelable stores the page's class name ahead of its data. A null page is written
        // as a null marker, and readParcelable turns it back into null.
        dest.writeParcelable(this.page, flags);
    }

    /**
     * Reads family, room, device and user ids in the order they were written. Since all four are
     * longs, reordering would not raise an error, but it would mix up the ids.
     */
    protected DmGetDevAlertListParamsBean(Parcel in) {
        super(in);
        this.family_id = in.readLong();
        this.room_id = in.readLong();
        this.device_id = in.readLong();
        this.user_id = in.readLong();
        // PageBean's class loader is passed so the class name stored by writeParcelable can be
        // resolved when the page is unparcelled.
        this.page = in.readParcelable(PageBean.class.getClassLoader());
    }

    /**
     * Android finds this field by name. createFromParcel hands the Parcel to the protected
     * constructor.
     */
    public static final Parcelable.Creator<DmGetDevAlertListParamsBean> CREATOR = new Parcelable.Creator<DmGetDevAlertListParamsBean>() {
        @Override
        public DmGetDevAlertListParamsBean createFromParcel(Parcel source) {
            return new DmGetDevAlertListParamsBean(source);
        }

        @Override
        public DmGetDevAlertListParamsBean[] newArray(int size) {
            return new DmGetDevAlertListParamsBean[size];
        }
    };
}
