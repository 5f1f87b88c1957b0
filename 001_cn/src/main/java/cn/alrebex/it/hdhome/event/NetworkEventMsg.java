/*
 * Wraps one integer connection state so it can be sent between Android components as a Parcelable.
 * writeToParcel writes that single int, the Parcel constructor reads it back, and CREATOR calls
 * that constructor. The no-argument constructor leaves the state at 0 until setNetworkConnState is
 * called.
 */
package cn.alrebex.it.hdhome.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网络通知消息记录类
 */

public class NetworkEventMsg implements Parcelable{

    private int networkConnState;


    public int getNetworkConnState() {
        return networkConnState;
    }

    public void setNetworkConnState(int networkConnState) {
        this.networkConnState = networkConnState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The state is the only value written, so the Parcel constructor reads exactly one int.
        dest.writeInt(this.networkConnState);
    }

    public NetworkEventMsg() {
    }

    public NetworkEventMsg(Parcel in) {
        this.networkConnState = in.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
     * nulls of the given size.
     */
    public static final Creator<NetworkEventMsg> CREATOR = new Creator<NetworkEventMsg>() {
        @Override
        public NetworkEventMsg createFromParcel(Parcel source) {
            return new NetworkEventMsg(source);
        }

        @Override
        public NetworkEventMsg[] newArray(int size) {
            return new NetworkEventMsg[size];
        }
    };
}
