/*
 * Extends the shared attribute bean with a curtain's open percentage and parcels it after the
 * superclass fields. The write and read sides must keep that order: super first, then one int. Its
 * own CREATOR makes a parcel rebuild this subclass rather than the base type.
 */
package cn.alrebex.it.hdhome.entity.device.windowcurtain;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;

public class WindowCurtainAttrBean extends BaseAttrBean {

    public static final Parcelable.Creator<WindowCurtainAttrBean> CREATOR = new Parcelable.Creator<WindowCurtainAttrBean>() {
        @Override
        public WindowCurtainAttrBean createFromParcel(Parcel in) {
            return new WindowCurtainAttrBean(in);
        }

        @Override
        public WindowCurtainAttrBean[] newArray(int size) {
            return new WindowCurtainAttrBean[size];
        }
    };
    /**
     * Any int is accepted; the setter and the parcel pass it through unchanged.
     */
    private int open_percentage;


    public WindowCurtainAttrBean() {
    }

    protected WindowCurtainAttrBean(Parcel in) {
        super(in);
        // Read only after super(in) has consumed the base fields, matching the order of
        // writeToParcel.
        open_percentage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.open_percentage);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public int getOpen_percentage() {
        return open_percentage;
    }

    public void setOpen_percentage(int open_percentage) {
        this.open_percentage = open_percentage;
    }


}
