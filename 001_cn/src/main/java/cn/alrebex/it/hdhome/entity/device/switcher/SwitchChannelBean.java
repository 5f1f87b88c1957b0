/*
 * Pairs a channel label with the RoomDevice bound to it and makes the pair Parcelable. There is no
 * no-argument constructor, so callers build it from both values. CREATOR uses the Parcel
 * constructor.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class SwitchChannelBean implements Parcelable {

    public static final Creator<SwitchChannelBean> CREATOR = new Creator<SwitchChannelBean>() {
        @Override
        public SwitchChannelBean createFromParcel(Parcel source) {
            return new SwitchChannelBean(source);
        }

        @Override
        public SwitchChannelBean[] newArray(int size) {
            return new SwitchChannelBean[size];
        }
    };
    /**
     * Package-private, so classes in this package can reach both fields without the getters.
     */
    String channel;
    RoomDevice bind_device;

    public SwitchChannelBean(String channel, RoomDevice bind_device) {
        this.channel = channel;
        this.bind_device = bind_device;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public RoomDevice getBind_device() {
        return bind_device;
    }

    public void setBind_device(RoomDevice bind_device) {
        this.bind_device = bind_device;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SwitchChannelBean{" +
                "channel='" + channel + '\'' +
                ", bind_device=" + bind_device +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channel);
        // writeParcelable records the object's class before its data, and writes a null marker for
        // a null bind_device, which reads back as null.
        dest.writeParcelable(this.bind_device, flags);
    }

    protected SwitchChannelBean(Parcel in) {
        this.channel = in.readString();
        // RoomDevice's class loader lets the recorded class be resolved. This read must follow the
        // channel string, as in writeToParcel.
        this.bind_device = in.readParcelable(RoomDevice.class.getClassLoader());
    }
}
