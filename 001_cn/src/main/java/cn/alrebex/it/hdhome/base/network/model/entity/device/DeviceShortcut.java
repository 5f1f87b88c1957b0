/*
 * Represents one shortcut entry that is tied to a room, category, mode and level and holds a list
 * of DeviceShortcutBean items. It serves both as a drag-and-drop list item through BaseDragModel
 * and as a Parcelable. The drag model reads its id and name from shortcut_id and name, and its
 * fixed flag from isFixed. Identity rests on shortcut_id alone: equals and hashCode use only that
 * field, so two instances with the same id match in sets and list lookups even when other fields
 * differ. The parcel constructor and writeToParcel share one field order that ends with the nested
 * list and then the fixed flag.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.common.ui.widget.draglistview.BaseDragModel;

import java.util.List;

public class DeviceShortcut extends BaseDragModel implements Parcelable {
    /**
     * Starts false and is changed through setFixed. The parcel carries it as one byte, 1 for true
     * and 0 for false.
     */
    boolean isFixed = false;
    private int shortcut_id;
    private String name;
    private long room_id;
    /**
     * order is stored as given, and nothing in this class sorts by it.
     */
    private int order;
    private int device_category_id;
    private String mode;
    private int level;
    private String attribute;
    private List<DeviceShortcutBean> content;

    public DeviceShortcut() {
    }

    /**
     * Reads in the exact order writeToParcel writes. createTypedArrayList rebuilds each item
     * through DeviceShortcutBean.CREATOR, and a list written as null comes back as null.
     */
    protected DeviceShortcut(Parcel in) {
        this.shortcut_id = in.readInt();
        this.name = in.readString();
        this.room_id = in.readLong();
        this.order = in.readInt();
        this.device_category_id = in.readInt();
        this.mode = in.readString();
        this.level = in.readInt();
        this.attribute = in.readString();
        this.content = in.createTypedArrayList(DeviceShortcutBean.CREATOR);
        // Any nonzero byte means true, which matches the 1 or 0 written by writeToParcel.
        this.isFixed = in.readByte() != 0;
    }

    public static final Creator<DeviceShortcut> CREATOR = new Creator<DeviceShortcut>() {
        @Override
        public DeviceShortcut createFromParcel(Parcel in) {
            return new DeviceShortcut(in);
        }

        @Override
        public DeviceShortcut[] newArray(int size) {
            return new DeviceShortcut[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shortcut_id);
        dest.writeString(name);
        dest.writeLong(room_id);
        dest.writeInt(order);
        dest.writeInt(device_category_id);
        dest.writeString(mode);
        dest.writeInt(level);
        dest.writeString(attribute);
        // writeTypedList stores the size and then each element through its own writeToParcel. The
        // constructor reads the list back at this same position.
        dest.writeTypedList(content);
        dest.writeByte((byte) (isFixed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getShortcut_id() {
        return shortcut_id;
    }

    public void setShortcut_id(int shortcut_id) {
        this.shortcut_id = shortcut_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getOrder() {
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

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    @Override
    public boolean isFixed() {
        return isFixed;
    }

    /**
     * The int shortcut_id widens to long, so the drag id equals the shortcut id; for example, 42
     * becomes 42L.
     */
    @Override
    public long getDragId() {
        return shortcut_id;
    }

    @Override
    public void setDragId(long id) {

    }

    @Override
    public String getDragName() {
        return name;
    }

    @Override
    public void setDragName(String name) {

    }

    public List<DeviceShortcutBean> getContent() {
        return content;
    }

    public void setContent(List<DeviceShortcutBean> content) {
        this.content = content;
    }

    @Override
    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }

    /**
     * Only shortcut_id is compared. A null or an object of any other type gives false, because
     * instanceof is false for null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DeviceShortcut) {
            DeviceShortcut other = (DeviceShortcut) obj;
            return shortcut_id == other.getShortcut_id();
        }
        return false;
    }

    /**
     * Returns the id itself, so equal objects share a hash as the equals contract requires.
     */
    @Override
    public int hashCode() {
        return shortcut_id;
    }

    @Override
    public String toString() {
        return "DeviceShortcut{" +
                "shortcut_id=" + shortcut_id +
                ", name='" + name + '\'' +
                ", room_id=" + room_id +
                ", order=" + order +
                ", device_category_id=" + device_category_id +
                ", mode='" + mode + '\'' +
                ", level=" + level +
                ", attribute='" + attribute + '\'' +
                ", content=" + content +
                ", isFixed=" + isFixed +
                '}';
    }
}
