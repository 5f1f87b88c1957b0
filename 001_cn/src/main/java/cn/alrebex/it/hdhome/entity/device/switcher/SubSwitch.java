/*
 * Models one sub-switch by id, name, icon, display order, category and visibility, plus a
 * SubSwitchContent that holds the related device UUIDs. The setRelatedUUID overloads create the
 * content on first use and pass the UUID or list to it. geRelatedUUID and geRelatedUUIDList read
 * the UUIDs back through content.getDeviceUUID. compareTo sorts by the nullable order field, and
 * the whole object, content included, passes through Parcel.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

public class SubSwitch implements Parcelable, Comparable<SubSwitch> {
    public static final Creator<SubSwitch> CREATOR = new Creator<SubSwitch>() {
        @Override
        public SubSwitch createFromParcel(Parcel source) {
            return new SubSwitch(source);
        }

        @Override
        public SubSwitch[] newArray(int size) {
            return new SubSwitch[size];
        }
    };
    private long subswc_id;
    private String name;
    private int icon_id;
    /**
     * Boxed so that an order can be absent. compareTo and the Parcel code handle null, but
     * setOrder takes an int, so this setter can never reset the field to null.
     */
    private Integer order;
    private int device_category_id;
    private int app_visible;
    private SubSwitchContent content;

    public long getSubswc_id() {
        return subswc_id;
    }

    public void setSubswc_id(long subswc_id) {
        this.subswc_id = subswc_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(int icon_id) {
        this.icon_id = icon_id;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public int getApp_visible() {
        return app_visible;
    }

    public void setApp_visible(int app_visible) {
        this.app_visible = app_visible;
    }

    public SubSwitchContent getContent() {
        return content;
    }

    public void setContent(SubSwitchContent content) {
        this.content = content;
    }

    public SubSwitch() {

    }

    /**
     * Creating the content lazily lets callers set a UUID on a sub-switch that has none yet. The
     * content then fills both its list and its JSON form.
     */
    public void setRelatedUUID(String deviceUUID) {
        if (content == null) {
            content = new SubSwitchContent();
        }
        content.setDeviceUUID(deviceUUID);
    }

    public void setRelatedUUID(List<String> relatedUUIDList) {
        if (content == null) {
            content = new SubSwitchContent();
        }
        content.setDeviceUUID(relatedUUIDList);
    }

    /**
     * Returns the first related UUID. It returns null when there is no content, when the list is
     * null or when the list is empty.
     */
    public String geRelatedUUID() {
        if (content != null) {
            List<String> uuidList = content.getDeviceUUID();
            if (uuidList == null) {
                return null;
            }
            if (uuidList.size() > 0) {
                return uuidList.get(0);
            }
        }
        return null;
    }

    public List<String> geRelatedUUIDList() {
        return content != null ? content.getDeviceUUID() : null;
    }

    @Override
    public int compareTo(@NonNull SubSwitch o) {
        // Ascending: lower order values sort first; a missing order sorts last.
        if (order == null || o.order == null) {
            // With order 3 against null the result is -1, so 3 sorts first. With two nulls, ==
            // compares two null references and gives 0.
            return order == o.order ? 0 : (order == null ? 1 : -1);
        }
        return order.compareTo(o.order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.subswc_id);
        dest.writeString(this.name);
        dest.writeInt(this.icon_id);
        // writeValue adds a type tag, so a null order survives the round trip. readValue in the
        // Parcel constructor returns it as null or as an Integer.
        dest.writeValue(this.order);
        dest.writeInt(this.device_category_id);
        dest.writeInt(this.app_visible);
        // writeParcelable stores the content's class name ahead of its data, so a null content
        // round-trips as null. readParcelable in the constructor resolves the class with
        // SubSwitchContent's class loader.
        dest.writeParcelable(this.content, flags);
    }

    protected SubSwitch(Parcel in) {
        this.subswc_id = in.readLong();
        this.name = in.readString();
        this.icon_id = in.readInt();
        this.order = (Integer) in.readValue(Integer.class.getClassLoader());
        this.device_category_id = in.readInt();
        this.app_visible = in.readInt();
        this.content = in.readParcelable(SubSwitchContent.class.getClassLoader());
    }
}
