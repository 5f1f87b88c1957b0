/*
 * Holds one channel's index, its name and the RoomDevice objects bound to it, and carries them
 * across Android Parcel boundaries. CREATOR calls the Parcel constructor, which reads the fields
 * back in the same order writeToParcel wrote them, so the two methods have to change together.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.List;

public class ChanAlphaBean implements Parcelable {

    public static final Creator<ChanAlphaBean> CREATOR = new Creator<ChanAlphaBean>() {
        @Override
        public ChanAlphaBean createFromParcel(Parcel source) {
            return new ChanAlphaBean(source);
        }

        @Override
        public ChanAlphaBean[] newArray(int size) {
            return new ChanAlphaBean[size];
        }
    };
    private int chan_index;
    private String chan_name;
    private List<RoomDevice> bind_devices;

    public ChanAlphaBean() {

    }

    public int getChan_index() {
        return chan_index;
    }

    public void setChan_index(int chan_index) {
        this.chan_index = chan_index;
    }

    public String getChan_name() {
        return chan_name;
    }

    public void setChan_name(String chan_name) {
        this.chan_name = chan_name;
    }

    public List<RoomDevice> getBind_devices() {
        return bind_devices;
    }

    public void setBind_devices(List<RoomDevice> bind_devices) {
        this.bind_devices = bind_devices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is index, then name, then device list. The Parcel constructor reads in
        // that same order, so any added or reordered field needs the matching change there.
        dest.writeInt(this.chan_index);
        dest.writeString(this.chan_name);
        dest.writeTypedList(this.bind_devices);
    }

    protected ChanAlphaBean(Parcel in) {
        this.chan_index = in.readInt();
        this.chan_name = in.readString();
        // writeTypedList stores a null list as a marker, and that marker is read back here as
        // null. An empty list comes back as a new empty ArrayList.
        this.bind_devices = in.createTypedArrayList(RoomDevice.CREATOR);
    }

    @Override
    public String toString() {
        return "ChanAlphaBean{" +
                "chan_index=" + chan_index +
                ", chan_name='" + chan_name + '\'' +
                ", bind_devices=" + bind_devices +
                '}';
    }
}
