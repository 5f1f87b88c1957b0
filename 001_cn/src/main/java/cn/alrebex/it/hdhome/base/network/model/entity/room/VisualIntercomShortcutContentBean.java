/*
 * Carries the visual intercom form of a shortcut's content, which the shortcut list parser builds
 * for device_category_id 14: the inherited device uuid plus a VisualIntercomAttrBean attribute.
 * Parceling writes the inherited part first and the attribute after it as a JSON string, and the
 * parcel constructor reads both back in that order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.VisualIntercomAttrBean;

import com.google.gson.Gson;

/**
 * desc:可视对讲模式快捷方式对象
 */

public class VisualIntercomShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills it from the content object's attribute key, matched by field name.
     */
    private VisualIntercomAttrBean attribute;

    /**
     * VisualIntercomAttrBean parcels only its connectivity, so the attribute travels as its JSON,
     * the form Gson fills it from, after the device part.
     */
    protected VisualIntercomShortcutContentBean(Parcel in) {
        super(in);
        attribute = new Gson().fromJson(in.readString(), VisualIntercomAttrBean.class);
    }

    public VisualIntercomShortcutContentBean() {
        super();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Must stay after super.writeToParcel, since the constructor reads the attribute only once
        // the inherited uuid has been read.
        parcel.writeString(new Gson().toJson(attribute));
    }

    public static final Parcelable.Creator<VisualIntercomShortcutContentBean> CREATOR = new Parcelable.Creator<VisualIntercomShortcutContentBean>() {
        @Override
        public VisualIntercomShortcutContentBean createFromParcel(Parcel in) {
            return new VisualIntercomShortcutContentBean(in);
        }

        @Override
        public VisualIntercomShortcutContentBean[] newArray(int size) {
            return new VisualIntercomShortcutContentBean[size];
        }
    };

    public VisualIntercomAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(VisualIntercomAttrBean attribute) {
        this.attribute = attribute;
    }
}
