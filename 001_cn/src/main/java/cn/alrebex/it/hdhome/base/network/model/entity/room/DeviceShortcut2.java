/*
 * Holds one shortcut entry: id, name, device category, sort order, a visibility flag and a content
 * object that DeviceShortcutContentDeserializer replaces with the subclass for the category. It
 * parcels field by field, sorts by order through compareTo, and treats two entries as equal when
 * every field but content matches.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class DeviceShortcut2 implements Parcelable, Comparable<DeviceShortcut2>{
    /**
     * shortcut_id, device_category_id and order are boxed and stay null when never set;
     * writeToParcel and equals unbox all three and compareTo unboxes order, so a null there
     * throws.
     */
    private Integer shortcut_id;
    private String name;
    private Integer device_category_id;
    private Integer order;
    private int app_visible;//是否前台展示，0不在前台展示 1在前台展示
    /**
     * Gson fills this by its declared type, a bare base object that keeps none of the content
     * keys, so the concrete subclass has to be set afterwards.
     */
    private BaseShortcutContentBean content;

    public DeviceShortcut2() {

    }

    /**
     * Reads in the order writeToParcel writes; readParcelable finds the content's concrete class
     * from the name writeParcelable stored, so a CurtainShortcutContentBean, say, comes back
     * through its own CREATOR.
     */
    protected DeviceShortcut2(Parcel in) {
        shortcut_id = in.readInt();
        name = in.readString();
        device_category_id = in.readInt();
        order = in.readInt();
        app_visible = in.readInt();
        content = in.readParcelable(BaseShortcutContentBean.class.getClassLoader());
    }

    public Integer getShortcut_id() {
        return shortcut_id;
    }

    public void setShortcut_id(Integer shortcut_id) {
        this.shortcut_id = shortcut_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(Integer device_category_id) {
        this.device_category_id = device_category_id;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public int getApp_visible() {
        return app_visible;
    }

    public void setApp_visible(int app_visible) {
        this.app_visible = app_visible;
    }

    public BaseShortcutContentBean getContent() {
        return content;
    }

    public void setContent(BaseShortcutContentBean content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(shortcut_id);
        parcel.writeString(name);
        parcel.writeInt(device_category_id);
        parcel.writeInt(order);
        parcel.writeInt(app_visible);
        parcel.writeParcelable(content,i);
    }

    public static final Creator<DeviceShortcut2> CREATOR = new Creator<DeviceShortcut2>() {
        @Override
        public DeviceShortcut2 createFromParcel(Parcel in) {
            return new DeviceShortcut2(in);
        }

        @Override
        public DeviceShortcut2[] newArray(int size) {
            return new DeviceShortcut2[size];
        }
    };

    @Override
    public int compareTo(@NonNull DeviceShortcut2 otherDeviceShortcut) {
        // Ascending by order, e.g. 2 against 5 gives a negative result; equal orders give 0 even
        // when the other fields differ.
        return order.compareTo(otherDeviceShortcut.getOrder());
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if(!(obj instanceof DeviceShortcut2)) {
            isEqual = false;
        } else {
            DeviceShortcut2 deviceShortcut2 = (DeviceShortcut2) obj;
            // Name is compared with TextUtils.equals, so two null names match.
            if(shortcut_id.intValue() == deviceShortcut2.getShortcut_id().intValue()
                    && TextUtils.equals(name,deviceShortcut2.getName())
                    && device_category_id.intValue() == deviceShortcut2.getDevice_category_id().intValue()
                    && order.intValue() == deviceShortcut2.getOrder().intValue()
                    && app_visible == deviceShortcut2.app_visible) {
                isEqual = true;
            } else {
                isEqual = false;
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields equals compares, treating null as 0; e.g. id 1, null name,
        // category 5, order 2, visible 1 goes 1, 31, 966, 29948, 928389.
        int result = shortcut_id != null ? shortcut_id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (device_category_id != null ? device_category_id.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        result = 31 * result + app_visible;
        return result;
    }
}
