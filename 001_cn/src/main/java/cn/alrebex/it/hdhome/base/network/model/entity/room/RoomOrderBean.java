/*
 * Holds one room's place in an ordering as a room id and an order value, and implements Android's
 * Parcelable so it can be passed between components. writeToParcel writes a long and then an int.
 * The protected constructor, reached through CREATOR, reads them back in that same order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间排序的一项：房间id和它的位置
 */
public class RoomOrderBean implements Parcelable {

    private long room_id;
    private int order;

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

    public RoomOrderBean() {
    }

    /**
     * The reads must mirror writeToParcel exactly. Swapping the long and int reads would
     * misinterpret the bytes of both fields.
     */
    protected RoomOrderBean(Parcel in) {
        this.room_id = in.readLong();
        this.order = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.room_id);
        dest.writeInt(this.order);
    }

    public static final Creator<RoomOrderBean> CREATOR = new Creator<RoomOrderBean>() {
        @Override
        public RoomOrderBean createFromParcel(Parcel source) {
            return new RoomOrderBean(source);
        }

        @Override
        public RoomOrderBean[] newArray(int size) {
            return new RoomOrderBean[size];
        }
    };

    @Override
    public String toString() {
        return "RoomOrderBean{room_id=" + room_id + ", order=" + order + '}';
    }
}
