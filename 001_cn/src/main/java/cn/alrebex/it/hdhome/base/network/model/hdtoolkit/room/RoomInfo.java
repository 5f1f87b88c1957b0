/*
 * Holds a room's id, family id, name, order, icon, two timestamps and a selected flag. It
 * implements Parcelable so a room can be handed between Android components. writeToParcel and the
 * protected constructor used by CREATOR share one field order. Because Parcel is given a byte here
 * rather than a boolean, selected travels as a single byte.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间信息：房间列表缓存、页面之间传递的房间
 */
public class RoomInfo implements Parcelable {

    private long room_id;
    private long family_id;
    private String room_name;
    private int order;
    private String icon;
    private long create_at;
    private long update_at;
    /**
     * Selection state lives on the model and is included in the parcel, so a receiver sees the
     * sender's selection as it was.
     */
    private boolean selected;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public RoomInfo() {
    }

    protected RoomInfo(Parcel in) {
        this.room_id = in.readLong();
        this.family_id = in.readLong();
        this.room_name = in.readString();
        this.order = in.readInt();
        this.icon = in.readString();
        this.create_at = in.readLong();
        this.update_at = in.readLong();
        // Any nonzero byte reads as true. The writer below only produces 1 or 0.
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.room_id);
        dest.writeLong(this.family_id);
        dest.writeString(this.room_name);
        dest.writeInt(this.order);
        dest.writeString(this.icon);
        dest.writeLong(this.create_at);
        dest.writeLong(this.update_at);
        // Encodes the boolean as 1 or 0 so the constructor can read it back with readByte.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel source) {
            return new RoomInfo(source);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };
}
