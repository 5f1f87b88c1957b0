/*
 * Holds one scene record: ids, name, room, icon strings, state codes, sort keys and two lists of
 * PicBean items. App code reads and writes it through getters and setters, and some of these turn
 * null into an empty string or an empty list. An Android Parcel carries a subset of the fields:
 * the Parcel constructor must read them in the same order writeToParcel writes them. The nested
 * PicBeanConverter turns a PicBean list into one JSON string and back. equals and hashCode cover a
 * chosen group of fields, and compareTo orders scenes by sort alone.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hddatabase.greendao.bean.PanelInfo;
import cn.alrebex.it.hddatabase.greendao.bean.PicBean;
import cn.alrebex.it.hddatabase.greendao.bean.SceneCategory;
import cn.alrebex.it.hddatabase.greendao.bean.SceneIcon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SceneInfoEntity implements Parcelable, Comparable<SceneInfoEntity> {
    private Long id;
    private int scene_id;
    private long family_id;
    private String scene_name;
    private int control_state;
    private String icon;
    private int scene_icon_id; //场景Icon LocalId
    private SceneIcon list_pic; //图标列表
    private String detail_pic;
    private long room_id;
    private int board_key;
    private boolean isEditModel;
    private List<SceneCategory> listScene;
    private int itemType;
    private boolean isEmpty;
    private int sortType; //排序方式
    private List<PanelInfo> list;
    private boolean isSelect;
    /**
     * Starts true, and is true again after unparceling, because the field initializer runs before
     * the Parcel constructor body and this flag is never written to the parcel.
     */
    private boolean isVisible = true;
    private boolean isAdd;

    private String room_name;
    private int type;
    private int status;
    private int order;
    private int sort;
    private String scene_icon;
    private String scene_bg_icon;
    private int is_new;
    private int is_display;
    private int is_enable;
    /**
     * 场景类型
     * 0-手动模式，1-自动模式，2-安防模式
     */
    private int scene_type;

    /**
     * This list is not carried by the parcel, so it is null after unparceling, and the getter then
     * returns an empty list.
     */
    private List<PicBean> pic_trigger_list;

    /**
     * When the field is null this returns a new empty list that is not stored, so items added to
     * it are lost; call the setter to keep a list.
     */
    public List<PicBean> getPic_execute_list() {
        return pic_execute_list == null ? new ArrayList<>() : pic_execute_list;
    }

    public void setPic_execute_list(List<PicBean> pic_execute_list) {
        this.pic_execute_list = pic_execute_list;
    }

    private List<PicBean> pic_execute_list;

    /**
     * True only when scene_id is exactly -100; every other id, 0 included, gives false.
     */
    public boolean isTitle() {
        return getScene_id() == -100;
    }

    public boolean isAutoType() {
        return getScene_type() == 1;
    }

    public boolean isManualType() {
        return getScene_type() == 0;
    }
    public boolean isSafetyType(){
        return getScene_type() == 2;
    }

    /**
     * Stores a PicBean list in one text column as JSON. A null column reads back as null, an empty
     * one as an empty list.
     */
    public static class PicBeanConverter implements PropertyConverter<List<PicBean>, String> {

        @Override
        public List<PicBean> convertToEntityProperty(String databaseValue) {
            // Null is kept as null, so a missing column stays separate from a stored empty list.
            if (databaseValue == null) {
                return null;
            } else if (databaseValue.isEmpty()) {
                return new ArrayList<>();
            } else {
                // The anonymous TypeToken subclass keeps the generic type List<PicBean>, so Gson
                // builds PicBean elements and not untyped maps.
                Type listType = new TypeToken<List<PicBean>>() {
                }.getType();
                return new Gson().fromJson(databaseValue, listType);
            }
        }

        @Override
        public String convertToDatabaseValue(List<PicBean> entityProperty) {
            // A null list and an empty list both become "", so both read back as an empty list. A
            // list of two items becomes a JSON array string.
            return entityProperty == null || entityProperty.size() == 0 ? "" : new Gson().toJson(entityProperty);
        }
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getScene_icon() {
        // The constructors store the raw argument, so the field can still be null here; the getter
        // returns "" in that case.
        return scene_icon == null ? "" : scene_icon;
    }

    public void setScene_icon(String scene_icon) {
        // Null is stored as "", so later reads never see null after this setter runs.
        this.scene_icon = scene_icon == null ? "" : scene_icon;
    }

    public String getScene_bg_icon() {
        return scene_bg_icon == null ? "" : scene_bg_icon;
    }

    public void setScene_bg_icon(String scene_bg_icon) {
        this.scene_bg_icon = scene_bg_icon == null ? "" : scene_bg_icon;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public boolean isControlEnable() {
        // False only for control_state 3 or 4; for example 0, 1, 2 and any other value give true.
        return getControl_state() != 3 && getControl_state() != 4;
    }

    public boolean isEnable() {
        // Only is_enable equal to 1 counts as enabled; 0, 2 or any other value gives false.
        return getIs_enable() == 1;
    }

    public List<PicBean> getPic_trigger_list() {
        return pic_trigger_list == null ? new ArrayList<>() : pic_trigger_list;
    }

    public void setPic_trigger_list(List<PicBean> pic_trigger_list) {
        this.pic_trigger_list = pic_trigger_list;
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

    public SceneInfoEntity() {
    }

    /**
     * family_id comes in as an int and is widened to long. id stays null and scene_icon_id stays
     * 0. list_pic, listScene, list, isEditModel and isAdd keep their defaults.
     */
    public SceneInfoEntity(int scene_id, int family_id, String scene_name, int control_state, String icon,
                           String detail_pic, long room_id, int board_key, int itemType, boolean isEmpty, int sortType,
                           boolean isSelct, String room_name, int type, final int status, final int order,
                           final int sort, String scene_icon, String scene_bg_icon,
                           int is_new, int is_display, int is_enable, int scene_type, List<PicBean> pic_trigger_list,
                           List<PicBean> pic_execute_list) {
        this.scene_id = scene_id;
        this.family_id = family_id;
        this.scene_name = scene_name;
        this.control_state = control_state;
        this.icon = icon;
        this.detail_pic = detail_pic;
        this.room_id = room_id;
        this.board_key = board_key;
        this.itemType = itemType;
        this.isEmpty = isEmpty;
        this.sortType = sortType;
        this.isSelect = isSelct;
        this.room_name = room_name;
        this.type = type;
        this.status = status;
        this.order = order;
        this.sort = sort;
        this.scene_icon = scene_icon;
        this.scene_bg_icon = scene_bg_icon;
        this.is_new = is_new;
        this.is_display = is_display;
        this.is_enable = is_enable;
        this.scene_type = scene_type;
        this.pic_trigger_list = pic_trigger_list;
        this.pic_execute_list = pic_execute_list;
    }

    /**
     * Stores every argument as given. Null strings are not turned into "" here, unlike in the
     * scene_icon, scene_bg_icon and room_name setters.
     */
    public SceneInfoEntity(Long id, int scene_id, long family_id, String scene_name, int control_state, String icon,
                           String detail_pic, long room_id, int board_key, int itemType, boolean isEmpty, int sortType,
                           boolean isSelect, String room_name, int type, int status, int order, int sort, String scene_icon,
                           String scene_bg_icon, int is_new, int is_display, int is_enable, int scene_type,
                           int scene_icon_id, List<PicBean> pic_trigger_list, List<PicBean> pic_execute_list) {
        this.id = id;
        this.scene_id = scene_id;
        this.family_id = family_id;
        this.scene_name = scene_name;
        this.control_state = control_state;
        this.icon = icon;
        this.detail_pic = detail_pic;
        this.room_id = room_id;
        this.board_key = board_key;
        this.itemType = itemType;
        this.isEmpty = isEmpty;
        this.sortType = sortType;
        this.isSelect = isSelect;
        this.room_name = room_name;
        this.type = type;
        this.status = status;
        this.order = order;
        this.sort = sort;
        this.scene_icon = scene_icon;
        this.scene_bg_icon = scene_bg_icon;
        this.is_new = is_new;
        this.is_display = is_display;
        this.is_enable = is_enable;
        this.scene_type = scene_type;
        this.scene_icon_id = scene_icon_id;
        this.pic_trigger_list = pic_trigger_list;
        this.pic_execute_list = pic_execute_list;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to either method must
     * be made in both. scene_icon_id, list_pic, isAdd and both PicBean lists are not in the
     * parcel, so they come back as 0, null, false and null.
     */
    protected SceneInfoEntity(Parcel in) {
        // The leading byte tells whether an id follows: 0 means the id was null, and any other
        // value means a long comes next.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        scene_id = in.readInt();
        family_id = in.readLong();
        scene_name = in.readString();
        control_state = in.readInt();
        icon = in.readString();
        detail_pic = in.readString();
        room_id = in.readLong();
        board_key = in.readInt();
        isEditModel = in.readByte() != 0;
        // Needs SceneCategory.CREATOR to rebuild each element; it pairs with
        // writeTypedList(listScene) in writeToParcel.
        listScene = in.createTypedArrayList(SceneCategory.CREATOR);
        itemType = in.readInt();
        isEmpty = in.readByte() != 0;
        sortType = in.readInt();
        list = in.createTypedArrayList(PanelInfo.CREATOR);
        isSelect = in.readByte() != 0;
        room_name = in.readString();
        type = in.readInt();
        status = in.readInt();
        order = in.readInt();
        sort = in.readInt();
        scene_icon = in.readString();
        scene_bg_icon = in.readString();
        is_new = in.readInt();
        is_display = in.readInt();
        is_enable = in.readInt();
        scene_type = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR: createFromParcel calls the Parcel constructor, and
     * newArray gives typed arrays of the requested size.
     */
    public static final Creator<SceneInfoEntity> CREATOR = new Creator<SceneInfoEntity>() {
        @Override
        public SceneInfoEntity createFromParcel(Parcel in) {
            return new SceneInfoEntity(in);
        }

        @Override
        public SceneInfoEntity[] newArray(int size) {
            return new SceneInfoEntity[size];
        }
    };

    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    /**
     * The cast keeps only the low 32 bits: 4294967297L becomes 1, and 2147483648L becomes
     * -2147483648.
     */
    public void setScene_id(long scene_id) {
        this.scene_id = (int) scene_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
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
     * Returns this so calls can be chained, for example new
     * SceneInfoEntity().setItemType(2).setEmpty(true).
     */
    public SceneInfoEntity setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public int getScene_type() {
        return scene_type;
    }

    public void setScene_type(int scene_type) {
        this.scene_type = scene_type;
    }

    public String getRoom_name() {
        return room_name == null ? "" : room_name;
    }

    public void setRoom_name(String room_name) {
        // Null is stored as "", matching the getter.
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

    /**
     * Writes the same field as setIsEmpty, and returns this so calls can be chained.
     */
    public SceneInfoEntity setEmpty(boolean empty) {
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
        // True only when control_state equals 1; 0, 2, 3 and every other value give false.
        return this.control_state != 0 && this.control_state == 1;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Compares scene_id, family_id, control_state, scene_icon_id, the icon and name strings,
     * list_pic, detail_pic, room_name, both lists, room_id, type, order and status. id, sort,
     * scene_type, the is_ flags, isSelect and the PicBean lists are ignored, so two scenes that
     * differ only in sort are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SceneInfoEntity that = (SceneInfoEntity) o;
        return scene_id == that.scene_id &&
                family_id == that.family_id &&
                control_state == that.control_state &&
                scene_icon_id == that.scene_icon_id &&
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
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal entities get equal hash codes.
        // The list parts depend on the elements' own hashCode.
        return Objects.hash(scene_id, family_id, control_state, scene_icon_id, icon, scene_name, list_pic,
                detail_pic, room_name, list, listScene, room_id, type, order, status);
    }



    @Override
    public int describeContents() {
        // 0 tells Parcelable that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the same null flag that the Parcel constructor reads first: 0 for no id, or 1
        // followed by the long value.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(id);
        }
        parcel.writeInt(scene_id);
        parcel.writeLong(family_id);
        parcel.writeString(scene_name);
        parcel.writeInt(control_state);
        parcel.writeString(icon);
        parcel.writeString(detail_pic);
        parcel.writeLong(room_id);
        parcel.writeInt(board_key);
        parcel.writeByte((byte) (isEditModel ? 1 : 0));
        // writeTypedList also accepts null, and createTypedArrayList then reads back null, so a
        // null listScene or list survives the round trip as null.
        parcel.writeTypedList(listScene);
        parcel.writeInt(itemType);
        parcel.writeByte((byte) (isEmpty ? 1 : 0));
        parcel.writeInt(sortType);
        parcel.writeTypedList(list);
        parcel.writeByte((byte) (isSelect ? 1 : 0));
        parcel.writeString(room_name);
        parcel.writeInt(type);
        parcel.writeInt(status);
        parcel.writeInt(order);
        parcel.writeInt(sort);
        parcel.writeString(scene_icon);
        parcel.writeString(scene_bg_icon);
        parcel.writeInt(is_new);
        parcel.writeInt(is_display);
        parcel.writeInt(is_enable);
        parcel.writeInt(scene_type);
    }

    @Override
    public String toString() {
        // Prints only some fields. id, family_id, order, sort, room_name, the scene icon strings,
        // the is_ flags, scene_type and the PicBean lists are left out.
        return "SceneInfoEntity{" +
                "scene_id=" + scene_id +
                ", scene_name='" + scene_name + '\'' +
                ", control_state=" + control_state +
                ", icon='" + icon + '\'' +
                ", scene_icon_id='" + scene_icon_id + '\'' +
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


    //按 sort 升序排列
    @Override
    public int compareTo(SceneInfoEntity o) {
        // Returns the difference of the two sort values. This scene at 3 against another at 5
        // gives -2, so this one comes first. Equal sort values give 0 even when equals is false.
        return getSort() - o.getSort();
    }

    public int getItemType() {
        return itemType;
    }

    public boolean getIsEmpty() {
        return this.isEmpty;
    }

    /**
     * Writes the same field as setEmpty, which returns this for chaining.
     */
    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    /**
     * Writes the same field as setSelect.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * id is the nullable Long that the Parcel code flags with its leading byte; it is separate
     * from the int scene_id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getScene_icon_id() {
        return this.scene_icon_id;
    }

    public void setScene_icon_id(int scene_icon_id) {
        this.scene_icon_id = scene_icon_id;
    }

    /**
     * isVisible is not part of equals, hashCode or the parcel.
     */
    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * isAdd is not written to the parcel, so it reads back false after unparceling.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }
}
