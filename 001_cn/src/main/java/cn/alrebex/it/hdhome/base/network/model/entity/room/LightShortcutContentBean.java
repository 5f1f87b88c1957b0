/*
 * Carries the light form of a shortcut's content, which the shortcut list parser builds for
 * device_category_id 5: the inherited device uuid plus a LightAttrBean attribute. Unlike the
 * subclasses here that parcel their attribute as a JSON string, this one uses writeParcelable, so
 * LightAttrBean's own Parcelable code decides what survives a round trip.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;

/**
 * desc:灯光快捷方式对象
 */

public class LightShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills it from the content object's attribute key.
     */
    private LightAttrBean attribute;

    /**
     * super(in) reads the device part first, as writeToParcel writes it before the attribute.
     */
    protected LightShortcutContentBean(Parcel in) {
        super(in);
        // LightAttrBean's class loader lets readParcelable find the CREATOR of the class name that
        // writeParcelable stored.
        attribute = in.readParcelable(LightAttrBean.class.getClassLoader());
    }

    public LightShortcutContentBean() {
        super();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(attribute, i);
    }

    public static final Parcelable.Creator<LightShortcutContentBean> CREATOR = new Parcelable.Creator<LightShortcutContentBean>() {
        @Override
        public LightShortcutContentBean createFromParcel(Parcel in) {
            return new LightShortcutContentBean(in);
        }

        @Override
        public LightShortcutContentBean[] newArray(int size) {
            return new LightShortcutContentBean[size];
        }
    };

    public LightAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(LightAttrBean attribute) {
        this.attribute = attribute;
    }
}
