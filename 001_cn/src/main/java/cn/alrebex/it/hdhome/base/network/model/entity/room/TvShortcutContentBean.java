/*
 * Carries the TV form of a shortcut's content, which the shortcut list parser builds for
 * device_category_id 3: the device uuid from DeviceShortcutContentBean plus a TvAttrBean
 * attribute. The inherited part is parceled first and the attribute after it as a JSON string, and
 * the parcel constructor reads them back in that order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.TvAttrBean;

import com.google.gson.Gson;

/**
 * desc:电视快捷方式对象
 */

public class TvShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills it from the content object's attribute key.
     */
    private TvAttrBean attribute;

    /**
     * TvAttrBean parcels only its connectivity, so the attribute travels as its JSON, the form Gson
     * fills it from, after the device part.
     */
    protected TvShortcutContentBean(Parcel in) {
        super(in);
        // A null attribute round-trips: toJson writes the text null and fromJson returns null.
        attribute = new Gson().fromJson(in.readString(), TvAttrBean.class);
    }

    public TvShortcutContentBean() {
        super();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(new Gson().toJson(attribute));
    }

    public static final Parcelable.Creator<TvShortcutContentBean> CREATOR = new Parcelable.Creator<TvShortcutContentBean>() {
        @Override
        public TvShortcutContentBean createFromParcel(Parcel in) {
            return new TvShortcutContentBean(in);
        }

        @Override
        public TvShortcutContentBean[] newArray(int size) {
            return new TvShortcutContentBean[size];
        }
    };

    public TvAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(TvAttrBean attribute) {
        this.attribute = attribute;
    }
}
