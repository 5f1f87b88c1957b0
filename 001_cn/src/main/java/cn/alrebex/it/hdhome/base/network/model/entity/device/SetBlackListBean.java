/*
 * Pairs a MAC address with an int flag and can be sent through Android Parcels, writing and then
 * reading mac before is_black in the same order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

public class SetBlackListBean implements Parcelable {
    private String mac;
    private int is_black;

    /**
     * The no-argument constructor leaves mac null and is_black 0.
     */
    public SetBlackListBean() {
    }

    public SetBlackListBean(String mac, int is_black) {
        this.mac = mac;
        this.is_black = is_black;
    }

    /**
     * Reads in the order writeToParcel writes; changing one side without the other corrupts both
     * values.
     */
    protected SetBlackListBean(Parcel in) {
        mac = in.readString();
        is_black = in.readInt();
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray supplies typed
     * arrays.
     */
    public static final Creator<SetBlackListBean> CREATOR = new Creator<SetBlackListBean>() {
        @Override
        public SetBlackListBean createFromParcel(Parcel in) {
            return new SetBlackListBean(in);
        }

        @Override
        public SetBlackListBean[] newArray(int size) {
            return new SetBlackListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeInt(is_black);
    }

    @Override
    public String toString() {
        return "SetBlackListBean{" +
                "mac=" + mac +
                ", is_black=" + is_black +
                '}';
    }
}
