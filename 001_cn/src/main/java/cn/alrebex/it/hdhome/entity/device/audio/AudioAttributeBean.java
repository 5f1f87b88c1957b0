/*
 * Parcelable holder for an audio device's uuid, IP address and two MAC address strings. The parcel
 * carries the four strings in a fixed order, tv_mac, bt_mac, audio_uuid, ip, and the parcel
 * constructor reads them back in that same order.
 */
package cn.alrebex.it.hdhome.entity.device.audio;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;

public class AudioAttributeBean extends BaseAttrBean {
    private String audio_uuid;
    /**
     * Exposed through getAudio_ip and setAudio_ip rather than an accessor named after the field.
     */
    private String ip;
    private String tv_mac;
    private String bt_mac;

    public String getTv_mac() {
        return tv_mac;
    }

    public void setTv_mac(String tv_mac) {
        this.tv_mac = tv_mac;
    }

    public String getBt_mac() {
        return bt_mac;
    }

    public void setBt_mac(String bt_mac) {
        this.bt_mac = bt_mac;
    }

    public String getAudio_uuid() {
        return audio_uuid;
    }

    public void setAudio_uuid(String audio_uuid) {
        this.audio_uuid = audio_uuid;
    }

    public String getAudio_ip() {
        return ip;
    }

    public void setAudio_ip(String ip) {
        this.ip = ip;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format; reordering here without changing the constructor
        // would swap values on the receiving side.
        dest.writeString(this.tv_mac);
        dest.writeString(this.bt_mac);
        dest.writeString(this.audio_uuid);
        dest.writeString(this.ip);
    }

    /**
     * Reached only through CREATOR. Each readString consumes the next string, so the order must
     * match writeToParcel.
     */
    protected AudioAttributeBean(final Parcel in) {
        this.tv_mac = in.readString();
        this.bt_mac = in.readString();
        this.audio_uuid = in.readString();
        this.ip = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<AudioAttributeBean> CREATOR = new Parcelable.Creator<AudioAttributeBean>() {
        @Override
        public AudioAttributeBean createFromParcel(final Parcel source) {
            return new AudioAttributeBean(source);
        }

        @Override
        public AudioAttributeBean[] newArray(final int size) {
            return new AudioAttributeBean[size];
        }
    };
}
