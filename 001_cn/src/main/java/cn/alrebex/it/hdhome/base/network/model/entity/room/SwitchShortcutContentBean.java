/*
 * Carries the switch form of a shortcut's content, which the shortcut list parser picks for
 * device_category_id -1, -3 and -4. It extends the base directly, not the device base, and keeps
 * device_uuid as a list of strings, followed by mode, category_id and level. The parcel
 * constructor reads these four fields in the order writeToParcel writes them, after the empty base
 * part.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:开关类快捷方式content对象
 */

public class SwitchShortcutContentBean extends BaseShortcutContentBean {
    /**
     * Gson fills this list from the content object's device_uuid array.
     */
    private List<String> device_uuid;
    private String mode;
    private int category_id;
    private int level;

    protected SwitchShortcutContentBean(Parcel in) {
        super(in);
        // readArrayList rebuilds an ArrayList from what writeList wrote; strings need no app class
        // loader, so the loader of ArrayList itself serves.
        device_uuid = in.readArrayList(ArrayList.class.getClassLoader());
        mode = in.readString();
        category_id = in.readInt();
        level = in.readInt();
    }

    public SwitchShortcutContentBean() {
        super();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // writeList writes each uuid as a tagged value, which readArrayList reads back one element
        // at a time.
        parcel.writeList(device_uuid);
        parcel.writeString(mode);
        parcel.writeInt(category_id);
        parcel.writeInt(level);
    }

    public static final Parcelable.Creator<SwitchShortcutContentBean> CREATOR = new Parcelable.Creator<SwitchShortcutContentBean>() {
        @Override
        public SwitchShortcutContentBean createFromParcel(Parcel in) {
            return new SwitchShortcutContentBean(in);
        }

        @Override
        public SwitchShortcutContentBean[] newArray(int size) {
            return new SwitchShortcutContentBean[size];
        }
    };

    public List<String> getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(List<String> device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
