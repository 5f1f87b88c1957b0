/*
 * Request parameters for fetching a device's status record list: family, device and user ids plus
 * a PageBean for paging. The bean travels through an Android Parcel as the parent's data, three
 * longs, and then the page as a nested Parcelable. The protected constructor, called from CREATOR,
 * reads the same sequence back.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.PageBean;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 获取设备状态记录列表的请求参数
 */

public class DmGetDevStatusListParamsBean extends ParamsBean {

    /**
     * 家id
     */
    private long family_id;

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

    public DmGetDevStatusListParamsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the parent first matches the super(in) call that starts the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.family_id);
        dest.writeLong(this.device_id);
        dest.writeLong(this.user_id);
        // The page is written last. Its class name is stored with it, and a null page is recorded
        // as null.
        dest.writeParcelable(this.page, flags);
    }

    /**
     * Three longs are read in write order: family, device, user. Swapping any two would silently
     * exchange the ids.
     */
    protected DmGetDevStatusListParamsBean(Parcel in) {
        super(in);
        this.family_id = in.readLong();
        this.device_id = in.readLong();
        this.user_id = in.readLong();
        // PageBean's class loader lets readParcelable resolve the class name that writeParcelable
        // stored.
        this.page = in.readParcelable(PageBean.class.getClassLoader());
    }

    /**
     * Android locates this field by name when it rebuilds the bean from a Parcel.
     */
    public static final Parcelable.Creator<DmGetDevStatusListParamsBean> CREATOR = new Parcelable.Creator<DmGetDevStatusListParamsBean>() {
        @Override
        public DmGetDevStatusListParamsBean createFromParcel(Parcel source) {
            return new DmGetDevStatusListParamsBean(source);
        }

        @Override
        public DmGetDevStatusListParamsBean[] newArray(int size) {
            return new DmGetDevStatusListParamsBean[size];
        }
    };


}
