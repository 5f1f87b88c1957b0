/*
 * Describes a device category that can sit in a draggable list and also travel between Android
 * components as a Parcelable. Drag support maps onto the category's own data: the drag id is the
 * numeric id, the drag name is name, every category reports itself as fixed, and the drag setters
 * discard their input. Parcel reading and writing share one fixed field order, and equality
 * compares only id.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.common.ui.widget.draglistview.BaseDragModel;

public class DeviceCategory extends BaseDragModel implements Parcelable {
    private String name;
    private String name_e;
    private int is_relate_switch;
    private int is_high_frequency;
    private int order;
    private long created_at;
    private long updated_at;
    private int id;
    private String des;
    private IconListBean icon_list;
    /**
     * Both default to 1 only for objects built with the no-argument constructor; the Parcel
     * constructor overwrites them with whatever was written.
     */
    private int show_in_select_list = 1;
    private int online_num = 1;
    private String offline_hint;
    private int is_depend_router;

    @Override
    public String toString() {
        return "DeviceCategory{" +
                "name='" + name + '\'' +
                ", name_e='" + name_e + '\'' +
                ", is_relate_switch=" + is_relate_switch +
                ", is_high_frequency=" + is_high_frequency +
                ", order=" + order +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                ", id=" + id +
                ", des='" + des + '\'' +
                ", icon_list=" + icon_list +
                ", show_in_select_list=" + show_in_select_list +
                ", online_num=" + online_num +
                ", offline_hint='" + offline_hint + '\'' +
                ", is_depend_router=" + is_depend_router +
                '}';
    }

    public DeviceCategory() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: strings, ints, two longs, id,
     * des, icon_list, then the rest. Adding, removing or reordering a field on one side but not
     * the other shifts every later read onto the wrong value.
     */
    protected DeviceCategory(Parcel in) {
        name = in.readString();
        name_e = in.readString();
        is_relate_switch = in.readInt();
        is_high_frequency = in.readInt();
        order = in.readInt();
        created_at = in.readLong();
        updated_at = in.readLong();
        id = in.readInt();
        des = in.readString();
        // icon_list is read with IconListBean's class loader so the nested Parcelable can be
        // rebuilt; a null written by writeParcelable comes back as null.
        icon_list = in.readParcelable(IconListBean.class.getClassLoader());
        show_in_select_list = in.readInt();
        online_num = in.readInt();
        offline_hint = in.readString();
        is_depend_router = in.readInt();
    }

    /**
     * Lets Android recreate categories, or arrays of them, from a Parcel by delegating to the
     * protected Parcel constructor.
     */
    public static final Creator<DeviceCategory> CREATOR = new Creator<DeviceCategory>() {
        @Override
        public DeviceCategory createFromParcel(Parcel source) {
            return new DeviceCategory(source);
        }

        @Override
        public DeviceCategory[] newArray(int size) {
            return new DeviceCategory[size];
        }
    };

    /**
     * The long drag id is the int id widened, so a category with id 12 yields drag id 12.
     */
    @Override
    public long getDragId() {
        return id;
    }

    /**
     * Ignores the given value; getDragId keeps returning id, so changing the drag id means calling
     * setId.
     */
    @Override
    public void setDragId(long id) {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_e() {
        return name_e;
    }

    public void setName_e(String name_e) {
        this.name_e = name_e;
    }

    public int getIs_relate_switch() {
        return is_relate_switch;
    }

    public void setIs_relate_switch(int is_relate_switch) {
        this.is_relate_switch = is_relate_switch;
    }

    public int getIs_high_frequency() {
        return is_high_frequency;
    }

    public void setIs_high_frequency(int is_high_frequency) {
        this.is_high_frequency = is_high_frequency;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public IconListBean getIcon_list() {
        return icon_list;
    }

    public void setIcon_list(IconListBean icon_list) {
        this.icon_list = icon_list;
    }

    public int getShow_in_select_list() {
        return show_in_select_list;
    }

    public void setShow_in_select_list(int show_in_select_list) {
        this.show_in_select_list = show_in_select_list;
    }

    public int getOnline_num() {
        return online_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public String getOffline_hint() {
        return offline_hint;
    }

    public void setOffline_hint(String offline_hint) {
        this.offline_hint = offline_hint;
    }

    /**
     * The drag name is read straight from name, so setName changes what the drag list shows while
     * setDragName does not.
     */
    @Override
    public String getDragName() {
        return name;
    }

    @Override
    public void setDragName(String name) {

    }

    @Override
    public void setFixed(boolean fixed) {

    }

    /**
     * Returns true regardless of what setFixed was given, because setFixed stores nothing.
     */
    @Override
    public boolean isFixed() {
        return true;
    }

    public int getIs_depend_router() {
        return is_depend_router;
    }

    public void setIs_depend_router(int is_depend_router) {
        this.is_depend_router = is_depend_router;
    }

    /**
     * 比较是否是相同的设备类型，根据设备ID进行比较
     */
    @Override
    public boolean equals(Object obj) {
        // Two categories are equal when their ids match, regardless of name, icons or order. For
        // example, two categories with id 7 and different names are equal, while null or any
        // non-DeviceCategory gives false because instanceof fails.
        boolean isEquals = false;
        if (obj instanceof DeviceCategory) {
            DeviceCategory deviceCategory = (DeviceCategory) obj;
            if (id == deviceCategory.getId()) {
                isEquals = true;
            }
        }
        return isEquals;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads; flags are passed on to icon_list so the
     * nested object is written under the same conditions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.name_e);
        dest.writeInt(this.is_relate_switch);
        dest.writeInt(this.is_high_frequency);
        dest.writeInt(this.order);
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        dest.writeInt(this.id);
        dest.writeString(this.des);
        dest.writeParcelable(this.icon_list, flags);
        dest.writeInt(this.show_in_select_list);
        dest.writeInt(this.online_num);
        dest.writeString(this.offline_hint);
        dest.writeInt(this.is_depend_router);
    }

}
