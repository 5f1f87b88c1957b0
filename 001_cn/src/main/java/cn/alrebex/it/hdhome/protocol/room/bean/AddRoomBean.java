/*
 * Holds one room as returned after it is added, with ids, name, order, type and two timestamps,
 * and implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor move the seven fields in one fixed order, and CREATOR is the hook Android
 * uses to rebuild instances.
 */
package cn.alrebex.it.hdhome.protocol.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新增房间的回复项
 */
public class AddRoomBean implements Parcelable {

    private long room_id;
    private long family_id;
    private String room_name;
    private int order;
    private String type;
    private long create_at;
    private long update_at;

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    /**
     * Needed for building an instance field by field, since the only other constructor reads from
     * a Parcel.
     */
    public AddRoomBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: room_id, family_id,
     * room_name, order, type, create_at, update_at. A change in either method must be mirrored in
     * the other, or values land in the wrong fields.
     */
    protected AddRoomBean(Parcel in) {
        this.room_id = in.readLong();
        this.family_id = in.readLong();
        this.room_name = in.readString();
        this.order = in.readInt();
        this.type = in.readString();
        this.create_at = in.readLong();
        this.update_at = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.room_id);
        dest.writeLong(this.family_id);
        dest.writeString(this.room_name);
        dest.writeInt(this.order);
        dest.writeString(this.type);
        dest.writeLong(this.create_at);
        dest.writeLong(this.update_at);
    }

    /**
     * Android finds this static field by name when unparcelling, so it must stay public static
     * final and named CREATOR.
     */
    public static final Creator<AddRoomBean> CREATOR = new Creator<AddRoomBean>() {
        @Override
        public AddRoomBean createFromParcel(Parcel source) {
            return new AddRoomBean(source);
        }

        @Override
        public AddRoomBean[] newArray(int size) {
            return new AddRoomBean[size];
        }
    };
}
