/*
 * Scene record used both as a list item, through the itemType returned by getItemType, and as a
 * Parcelable passed between components. It holds data fields such as ids, name, icons, on/off
 * state and order, plus UI flags for edit mode, selection and empty placeholder rows. equals and
 * hashCode cover the same data fields and leave the UI flags out, and compareTo sorts by order.
 * Only part of the state goes into a parcel: sortType, list_pic, isEditModel, listScene, list and
 * isSelect are not written, so a rebuilt copy has them as null, zero or false.
 */
package cn.alrebex.it.hdhome.protocol.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.common.ui.adapter.base.MultiItemEntity;

import java.util.List;
import java.util.Objects;

public class SceneInfoBean implements Parcelable, MultiItemEntity, Comparable<SceneInfoBean> {
    private int scene_id; // 情景id
    private int family_id;
    private String scene_name;
    /**
     * Kept only in memory; it is not in equals, hashCode or the parcel.
     */
    private int sortType; // 排序优先级
    private int control_state;
    private int type;
    /**
     * isOpen() is true only when this equals 1, and any other value reads as off.
     */
    private int status; // 手动控制状态 1：已开启
    private int order; // 手动控制 排序 order
    /**
     * isEnable() tests for exactly 1, while getEnable returns the raw int.
     */
    private int enable; // 1:  已开启
    private String icon; // 场景图标
    private SceneIcon list_pic; // 场景列表中icon
    private String detail_pic; // 场景详情中icon
    private long room_id; // 房间id
    private String room_name;
    private int board_key;
    /**
     * UI flag left out of equals, hashCode and the parcel, so toggling it does not change
     * equality.
     */
    private boolean isEditModel;
    /**
     * Set through the chaining setEmpty. It is parceled as one byte and ignored by equals.
     */
    private boolean isEmpty; // 是否占位空 bean
    private List<SceneCategory> listScene; // 智能化品类列表
    private List<PanelInfo> list; // 情景关联面板列表
    /**
     * Left out of equals, hashCode and the parcel, so a parceled copy starts unselected.
     */
    private boolean isSelect; // 是否选中

    /**
     * Value returned by getItemType. It is parceled but left out of equals and hashCode.
     */
    private int itemType;

    public SceneInfoBean() {
    }

    public int getEnable() {
        return enable;
    }

    public boolean isEnable() {
        return enable == 1;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public List<SceneCategory> getListScene() {
        return listScene;
    }

    public void setListScene(List<SceneCategory> listScene) {
        this.listScene = listScene;
    }

    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public int getFamily_id() {
        return family_id;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public int getControl_state() {
        return control_state;
    }

    public void setControl_state(int control_state) {
        this.control_state = control_state;
    }

    public SceneIcon getList_pic() {
        return list_pic;
    }

    public void setList_pic(SceneIcon list_pic) {
        this.list_pic = list_pic;
    }

    public String getDetail_pic() {
        return detail_pic;
    }

    /**
     * Returns this, so a caller can build and tag a bean in one expression, such as new
     * SceneInfoBean().setEmpty(true).setItemType(type).
     */
    public SceneInfoBean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    /**
     * A name that was never set stays null in the field but is returned here as "".
     */
    public String getRoom_name() {
        return room_name == null ? "" : room_name;
    }

    /**
     * A null argument is stored as "", so after this setter runs the field is not null.
     */
    public void setRoom_name(String room_name) {
        this.room_name = room_name == null ? "" : room_name;
    }

    public void setDetail_pic(String detail_pic) {
        this.detail_pic = detail_pic;
    }

    public int getBoard_key() {
        return board_key;
    }

    public void setBoard_key(int board_key) {
        this.board_key = board_key;
    }

    public boolean isEditModel() {
        return isEditModel;
    }

    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public SceneInfoBean setEmpty(boolean empty) {
        isEmpty = empty;
        return this;
    }

    public List<PanelInfo> getList() {
        return list;
    }

    public void setList(List<PanelInfo> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOpen() {
        return status == 1;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Compares ids, control state, enable, icons, name, room name, the panel and category lists,
     * room id, type, order and status. board_key, sortType, itemType and the edit, empty and
     * select flags play no part. list_pic matches by SceneIcon's normal string. PanelInfo and
     * SceneCategory keep Object's equals, so those lists match only when they hold the same
     * instances in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        SceneInfoBean that = (SceneInfoBean) o;
        return scene_id == that.scene_id &&
                family_id == that.family_id &&
                control_state == that.control_state &&
                enable == that.enable &&
                Objects.equals(icon, that.icon) &&
                Objects.equals(scene_name, that.scene_name) &&
                Objects.equals(list_pic, that.list_pic) &&
                Objects.equals(detail_pic, that.detail_pic) &&
                Objects.equals(room_name, that.room_name) &&
                Objects.equals(list, that.list) &&
                Objects.equals(listScene, that.listScene) &&
                Objects.equals(room_id, that.room_id) &&
                Objects.equals(type, that.type) &&
                Objects.equals(order, that.order) &&
                Objects.equals(status, that.status);
    }

    @Override
    public String toString() {
        return "SceneInfoBean{" +
                "scene_id=" + scene_id +
                ", scene_name='" + scene_name + '\'' +
                ", control_state=" + control_state +
                ", enable=" + enable +
                ", icon='" + icon + '\'' +
                ", list_pic=" + list_pic +
                ", detail_pic='" + detail_pic + '\'' +
                ", room_id=" + room_id +
                ", board_key=" + board_key +
                ", isEditModel=" + isEditModel +
                ", listScene=" + listScene +
                ", itemType=" + itemType +
                ", isEmpty=" + isEmpty +
                ", sortType=" + sortType +
                ", list=" + list +
                ", isSelect=" + isSelect +
                ", type=" + type +
                ", status=" + status +
                '}';
    }

    /**
     * Hashes exactly the fields that equals compares, so equal beans get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(scene_id, family_id, scene_name, control_state, enable, icon, list_pic, detail_pic, room_name,
                list, listScene, room_id, type, status, order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the parcel constructor field for field. isEmpty is written as a
     * byte (1 or 0) and room_id as a long.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.scene_id);
        dest.writeInt(this.family_id);
        dest.writeString(this.scene_name);
        dest.writeInt(this.control_state);
        dest.writeInt(this.enable);
        dest.writeInt(this.itemType);
        dest.writeString(this.icon);
        dest.writeString(this.detail_pic);
        dest.writeString(this.room_name);
        dest.writeInt(this.board_key);
        dest.writeByte((byte) (this.isEmpty ? 1 : 0));
        dest.writeLong(this.room_id);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeInt(this.order);
    }

    /**
     * Reads fields back in writeToParcel order. Fields that were not written (list_pic, listScene,
     * list, sortType, isEditModel, isSelect) keep their Java defaults.
     */
    protected SceneInfoBean(Parcel in) {
        this.scene_id = in.readInt();
        this.family_id = in.readInt();
        this.scene_name = in.readString();
        this.control_state = in.readInt();
        this.enable = in.readInt();
        this.itemType = in.readInt();
        this.icon = in.readString();
        this.detail_pic = in.readString();
        this.room_name = in.readString();
        this.board_key = in.readInt();
        this.isEmpty = in.readByte() != 0;
        this.room_id = in.readLong();
        this.type = in.readInt();
        this.status = in.readInt();
        this.order = in.readInt();
    }

    /**
     * Creator the platform uses to rebuild beans from a parcel. newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<SceneInfoBean> CREATOR = new Parcelable.Creator<SceneInfoBean>() {
        @Override
        public SceneInfoBean createFromParcel(Parcel in) {
            return new SceneInfoBean(in);
        }

        @Override
        public SceneInfoBean[] newArray(int size) {
            return new SceneInfoBean[size];
        }
    };

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Sorts ascending by order. With orders 3 and 5 the result is 3 - 5 = -2, so the bean with
     * order 3 sorts first.
     */
    @Override
    public int compareTo(SceneInfoBean o) {
        return this.getOrder() - o.getOrder();
    }
}
