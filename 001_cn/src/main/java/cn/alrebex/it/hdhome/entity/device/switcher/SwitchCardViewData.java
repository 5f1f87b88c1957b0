/*
 * Carries one switch device's card data: numeric id, uuid, name, connectivity text and its
 * ChannelBean list. It passes this data between Android components as a Parcel. Both sides keep
 * one order: the long id, three strings, then the typed list. CREATOR rebuilds instances through
 * the Parcel constructor, and toString gives a readable dump.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SwitchCardViewData implements Parcelable {

    public static final Creator<SwitchCardViewData> CREATOR = new Creator<SwitchCardViewData>() {
        @Override
        public SwitchCardViewData createFromParcel(Parcel source) {
            return new SwitchCardViewData(source);
        }

        @Override
        public SwitchCardViewData[] newArray(int size) {
            return new SwitchCardViewData[size];
        }
    };
    private long device_id;
    private String device_uuid;
    private String device_name;
    private String connectivity;
    private List<ChannelBean> chanList;

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getConnectivity() {
        return connectivity;
    }

    public void setConnectivity(String connectivity) {
        this.connectivity = connectivity;
    }

    public List<ChannelBean> getChanList() {
        // Returns the stored reference as is, which may be null.
        return chanList;
    }

    public void setChanList(List<ChannelBean> chanList) {
        this.chanList = chanList;
    }

    @Override
    public String toString() {
        // device_id is not part of this text, so two cards that differ only in id print the same.
        return "SwitchCardViewData{" +
                "device_uuid='" + device_uuid + '\'' +
                ", device_name='" + device_name + '\'' +
                ", connectivity='" + connectivity + '\'' +
                ", chanList=" + chanList +
                '}';
    }

    /**
     * For building a card through setters; strings and the list start null and device_id starts at
     * 0.
     */
    public SwitchCardViewData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long id is written first, and the constructor reads it first with readLong. Changing
        // either side alone would shift every later field.
        dest.writeLong(this.device_id);
        dest.writeString(this.device_uuid);
        dest.writeString(this.device_name);
        dest.writeString(this.connectivity);
        dest.writeTypedList(this.chanList);
    }

    protected SwitchCardViewData(Parcel in) {
        this.device_id = in.readLong();
        this.device_uuid = in.readString();
        this.device_name = in.readString();
        this.connectivity = in.readString();
        // A null list written by writeTypedList is read back here as null, not as an empty list.
        this.chanList = in.createTypedArrayList(ChannelBean.CREATOR);
    }
}
