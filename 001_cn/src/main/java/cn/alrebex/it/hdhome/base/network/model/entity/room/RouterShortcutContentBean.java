/*
 * Carries the router form of a shortcut's content, which the shortcut list parser builds for both
 * device_category_id 11 and 18: the inherited device uuid plus a RouterAttrBean attribute. The
 * attribute is parceled with writeParcelable after the inherited part, so RouterAttrBean's own
 * Parcelable code decides what crosses a parcel.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.RouterAttrBean;

/**
 * desc:路由器快捷模式对象
 */

public class RouterShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills it from the content object's attribute key.
     */
    private RouterAttrBean attribute;

    /**
     * super(in) reads the device part first, as writeToParcel writes it before the attribute.
     */
    protected RouterShortcutContentBean(Parcel in) {
        super(in);
        // Passing RouterAttrBean's class loader lets readParcelable find the CREATOR named in the
        // parcel.
        attribute = in.readParcelable(RouterAttrBean.class.getClassLoader());
    }

    public RouterShortcutContentBean() {
        super();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(attribute, i);
    }

    public static final Parcelable.Creator<RouterShortcutContentBean> CREATOR = new Parcelable.Creator<RouterShortcutContentBean>() {
        @Override
        public RouterShortcutContentBean createFromParcel(Parcel in) {
            return new RouterShortcutContentBean(in);
        }

        @Override
        public RouterShortcutContentBean[] newArray(int size) {
            return new RouterShortcutContentBean[size];
        }
    };

    public RouterAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(RouterAttrBean attribute) {
        this.attribute = attribute;
    }
}
