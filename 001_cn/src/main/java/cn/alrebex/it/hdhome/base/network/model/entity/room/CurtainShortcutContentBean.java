/*
 * Carries the curtain form of a shortcut's content, which the shortcut list parser builds for
 * device_category_id 2: the device uuid from DeviceShortcutContentBean plus a CurtainAttrBean
 * attribute. Parceling writes the inherited part first and the attribute after it as a JSON
 * string, read back by the parcel constructor in that order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;

import com.google.gson.Gson;

/**
 * desc:窗帘快捷方式对象
 */

public class CurtainShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills it from the content object's attribute key, matched by field name.
     */
    private CurtainAttrBean attribute;

    /**
     * CurtainAttrBean parcels only its connectivity, so the attribute travels as its JSON, the form
     * Gson fills it from, after the device part.
     */
    protected CurtainShortcutContentBean(Parcel in) {
        super(in);
        // A null attribute round-trips: toJson writes the text null and fromJson returns null for
        // it.
        attribute = new Gson().fromJson(in.readString(), CurtainAttrBean.class);
    }

    public CurtainShortcutContentBean() {
        super();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(new Gson().toJson(attribute));
    }

    public static final Parcelable.Creator<CurtainShortcutContentBean> CREATOR = new Parcelable.Creator<CurtainShortcutContentBean>() {
        @Override
        public CurtainShortcutContentBean createFromParcel(Parcel in) {
            return new CurtainShortcutContentBean(in);
        }

        @Override
        public CurtainShortcutContentBean[] newArray(int size) {
            return new CurtainShortcutContentBean[size];
        }
    };

    public CurtainAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(CurtainAttrBean attribute) {
        this.attribute = attribute;
    }
}
