/*
 * Pairs a device uuid with an int flag for one device in a scene, and implements Parcelable so it
 * can be passed between Android components. writeToParcel writes device_uuid and then is_control,
 * and the Parcel constructor reads them back in that same order.
 */
package cn.alrebex.it.hdhome.protocol.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 场景中的设备：is_control为1表示场景控制该设备
 */
public class SceneDevice implements Parcelable {

    private String device_uuid;
    private int is_control;

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public int getIs_control() {
        return is_control;
    }

    public void setIs_control(int is_control) {
        this.is_control = is_control;
    }

    /**
     * Used when building an instance by hand; the other constructor reads from a Parcel and is
     * called by CREATOR.
     */
    public SceneDevice() {
    }

    protected SceneDevice(Parcel in) {
        this.device_uuid = in.readString();
        this.is_control = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.device_uuid);
        dest.writeInt(this.is_control);
    }

    public static final Creator<SceneDevice> CREATOR = new Creator<SceneDevice>() {
        @Override
        public SceneDevice createFromParcel(Parcel source) {
            return new SceneDevice(source);
        }

        @Override
        public SceneDevice[] newArray(int size) {
            return new SceneDevice[size];
        }
    };
}
