/*
 * Holds a device name, a device category id and a list of FilterBean items, and moves them through
 * a Parcel in that order. The list goes out through writeTypedList and comes back through
 * createTypedArrayList with FilterBean's CREATOR, so no per-item class name is written and every
 * item is rebuilt by that one creator.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShortcutFilterBean implements Parcelable {
    private String device_name;
    /**
     * A primitive int, so it reads 0 when never set, unlike the boxed category id in
     * DeviceShortcut2.
     */
    private int device_category_id;
    private List<FilterBean> filter;

    public ShortcutFilterBean() {

    }

    protected ShortcutFilterBean(Parcel in) {
        device_name = in.readString();
        device_category_id = in.readInt();
        // Must match writeTypedList both in position and in the creator used, or the following
        // reads shift.
        filter = in.createTypedArrayList(FilterBean.CREATOR);
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public List<FilterBean> getFilter() {
        return filter;
    }

    public void setFilter(List<FilterBean> filter) {
        this.filter = filter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_name);
        dest.writeInt(device_category_id);
        dest.writeTypedList(filter);
    }

    public static final Creator<ShortcutFilterBean> CREATOR = new Creator<ShortcutFilterBean>() {
        @Override
        public ShortcutFilterBean createFromParcel(Parcel in) {
            return new ShortcutFilterBean(in);
        }

        @Override
        public ShortcutFilterBean[] newArray(int size) {
            return new ShortcutFilterBean[size];
        }
    };
}
