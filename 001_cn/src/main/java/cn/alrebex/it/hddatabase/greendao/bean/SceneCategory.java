/*
 * Holds one scene category: its id, name and icon, a has_device int, several title strings,
 * purchace_link and an add_dev_num count. It travels between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel must handle the nine fields in the same order, with
 * three ints and six strings interleaved as declared. toString prints every field and wraps the
 * string fields in quotes.
 */
package cn.alrebex.it.hddatabase.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No equals or hashCode override, so identity applies: two categories with identical fields are
 * separate keys in a HashSet.
 */
public class SceneCategory implements Parcelable {
    private int category_id;    // 场景分类ID
    private int has_device;
    private String category_name;   // 场景分类名称
    private String category_icon;   // 场景分类图标
    private String status_title;
    private String link_title;
    private String purchace_link;
    private String add_title;
    private int add_dev_num;

    /**
     * No-arg constructor for building an instance through setters, apart from the Parcel path.
     */
    public SceneCategory() {
    }

    @Override
    public String toString() {
        return "SceneCategory{" +
                "category_id=" + category_id +
                ", has_device=" + has_device +
                ", category_name='" + category_name + '\'' +
                ", category_icon='" + category_icon + '\'' +
                ", status_title='" + status_title + '\'' +
                ", link_title='" + link_title + '\'' +
                ", purchace_link='" + purchace_link + '\'' +
                ", add_title='" + add_title + '\'' +
                ", add_dev_num=" + add_dev_num +
                '}';
    }

    /**
     * Reads two ints, then six strings, then a final int; writeToParcel must emit the same
     * sequence, or add_dev_num, for example, would be read from a string slot.
     */
    protected SceneCategory(Parcel in) {
        category_id = in.readInt();
        has_device = in.readInt();
        category_name = in.readString();
        category_icon = in.readString();
        status_title = in.readString();
        link_title = in.readString();
        purchace_link = in.readString();
        add_title = in.readString();
        add_dev_num = in.readInt();
    }

    /**
     * This order is the contract with the Parcel constructor: category_id, has_device, the six
     * strings from category_name to add_title, then add_dev_num.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category_id);
        dest.writeInt(has_device);
        dest.writeString(category_name);
        dest.writeString(category_icon);
        dest.writeString(status_title);
        dest.writeString(link_title);
        dest.writeString(purchace_link);
        dest.writeString(add_title);
        dest.writeInt(add_dev_num);
    }

    /**
     * Returns 0 because only ints and strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<SceneCategory> CREATOR = new Creator<SceneCategory>() {
        @Override
        public SceneCategory createFromParcel(Parcel in) {
            return new SceneCategory(in);
        }

        @Override
        public SceneCategory[] newArray(int size) {
            return new SceneCategory[size];
        }
    };

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_icon() {
        return category_icon;
    }

    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }

    public int getHas_device() {
        return has_device;
    }

    public void setHas_device(int has_device) {
        this.has_device = has_device;
    }

    public String getLink_title() {
        return link_title;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public String getPurchace_link() {
        return purchace_link;
    }

    public void setPurchace_link(String purchace_link) {
        this.purchace_link = purchace_link;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public String getAdd_title() {
        return add_title;
    }

    public void setAdd_title(String add_title) {
        this.add_title = add_title;
    }

    public int getAdd_dev_num() {
        return add_dev_num;
    }

    public void setAdd_dev_num(int add_dev_num) {
        this.add_dev_num = add_dev_num;
    }
}
