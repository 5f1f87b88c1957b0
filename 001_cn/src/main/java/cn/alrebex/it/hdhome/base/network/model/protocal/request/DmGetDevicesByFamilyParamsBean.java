/*
 * Request parameters for listing the devices in a family, filtered by a device category id and
 * tied to a user id, with a PageBean for paging. The bean goes through an Android Parcel as the
 * parent's data, a long, an int, a long, and then the page. The protected constructor reads them
 * in that order, using PageBean's class loader for the page.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.PageBean;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 获取家下设备列表的请求参数
 */

public class DmGetDevicesByFamilyParamsBean extends ParamsBean {

    /**
     * 家id
     */
    private long family_id;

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
     * Android locates this field by name and builds the bean from the Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<DmGetDevicesByFamilyParamsBean> CREATOR = new Parcelable.Creator<DmGetDevicesByFamilyParamsBean>() {
        @Override
        public DmGetDevicesByFamilyParamsBean createFromParcel(Parcel source) {
            return new DmGetDevicesByFamilyParamsBean(source);
        }

        @Override
        public DmGetDevicesByFamilyParamsBean[] newArray(int size) {
            return new DmGetDevicesByFamilyParamsBean[size];
        }
    };

    public DmGetDevicesByFamilyParamsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data is written first so that super(in) in the constructor reads exactly
        // those bytes back.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.family_id);
        // The category id is an int, written with writeInt. It has to be read back with readInt;
        // reading it as a long would shift user_id and page.
        dest.writeInt(this.device_category_id);
        dest.writeLong(this.user_id);
        // The page is written last with its class name, and a null page is kept as null.
        dest.writeParcelable(this.page, flags);
    }

    protected DmGetDevicesByFamilyParamsBean(Parcel in) {
        super(in);
        this.family_id = in.readLong();
        this.device_category_id = in.readInt();
        this.user_id = in.readLong();
        // PageBean's class loader is needed to resolve the class name stored with the page.
        this.page = in.readParcelable(PageBean.class.getClassLoader());
    }
}
