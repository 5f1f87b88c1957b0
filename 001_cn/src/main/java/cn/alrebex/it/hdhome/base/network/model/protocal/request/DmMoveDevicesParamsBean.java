/*
 * Carries the request parameters for moving a list of devices, identified by uuid strings, into a
 * room of a family on behalf of a user. Callers fill the values through the setters. The object
 * can travel between Android components as a Parcelable: writeToParcel lets ParamsBean write its
 * part first, then appends family_id, the uuid list, room_id and user_id, and the Parcel
 * constructor reads them back in exactly that order.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

import java.util.List;

public class DmMoveDevicesParamsBean extends ParamsBean{
    /**
     * family_id : 11
     * device_uuid : ["r:70:3124343:1", "r:71:1214343:2"]
     * room_id : 4
     * user_id : 10
     */

    private long family_id;
    private List<String> device_uuid;
    private long room_id;
    private long user_id;

    public void setDevice_uuid(List<String> device_uuid) {
        this.device_uuid = device_uuid;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }


    public DmMoveDevicesParamsBean(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.family_id);
        // writeStringList also accepts a null list, and createStringArrayList on the read side
        // returns null for it, so an unset device_uuid survives the round trip as null rather than
        // as an empty list.
        dest.writeStringList(this.device_uuid);
        dest.writeLong(this.room_id);
        dest.writeLong(this.user_id);
    }

    protected DmMoveDevicesParamsBean(Parcel in) {
        // The superclass part must be read first because writeToParcel writes it first; swapping
        // the order would misalign every field that follows.
        super(in);
        this.family_id = in.readLong();
        this.device_uuid = in.createStringArrayList();
        this.room_id = in.readLong();
        this.user_id = in.readLong();
    }

    public static final Creator<DmMoveDevicesParamsBean> CREATOR = new Creator<DmMoveDevicesParamsBean>() {
        @Override
        public DmMoveDevicesParamsBean createFromParcel(Parcel source) {
            return new DmMoveDevicesParamsBean(source);
        }

        @Override
        public DmMoveDevicesParamsBean[] newArray(int size) {
            return new DmMoveDevicesParamsBean[size];
        }
    };
}
