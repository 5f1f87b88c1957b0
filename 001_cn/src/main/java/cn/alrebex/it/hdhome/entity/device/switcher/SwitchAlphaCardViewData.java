/*
 * Holds a switch card's device uuid, name, connectivity text, a wireless flag and a list of
 * ChanAlphaBean channels, and carries them between Android components as a Parcel. writeToParcel
 * and the Parcel constructor must keep the same field order: three strings, one byte for the flag,
 * then the typed list. CREATOR rebuilds instances through that constructor.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SwitchAlphaCardViewData implements Parcelable {

    public static final Creator<SwitchAlphaCardViewData> CREATOR = new Creator<SwitchAlphaCardViewData>() {
        @Override
        public SwitchAlphaCardViewData createFromParcel(Parcel source) {
            return new SwitchAlphaCardViewData(source);
        }

        @Override
        public SwitchAlphaCardViewData[] newArray(int size) {
            return new SwitchAlphaCardViewData[size];
        }
    };
    private String device_uuid;
    private String device_name;
    private String connectivity;
    /**
     * Set by setWireless; a new instance starts with false.
     */
    private boolean isWireless;
    private List<ChanAlphaBean> chanList;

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

    public boolean isWireless() {
        return isWireless;
    }

    public void setWireless(boolean wireless) {
        isWireless = wireless;
    }

    public List<ChanAlphaBean> getChanList() {
        return chanList;
    }

    public void setChanList(List<ChanAlphaBean> chanList) {
        this.chanList = chanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.device_uuid);
        dest.writeString(this.device_name);
        dest.writeString(this.connectivity);
        // The flag travels as one byte, 1 for true and 0 for false; on reading, any nonzero byte
        // counts as true.
        dest.writeByte(this.isWireless ? (byte) 1 : (byte) 0);
        // writeTypedList writes a null marker for a null list, so a null chanList comes back as
        // null.
        dest.writeTypedList(this.chanList);
    }

    public SwitchAlphaCardViewData() {
    }

    protected SwitchAlphaCardViewData(Parcel in) {
        this.device_uuid = in.readString();
        this.device_name = in.readString();
        this.connectivity = in.readString();
        this.isWireless = in.readByte() != 0;
        // Uses ChanAlphaBean.CREATOR to rebuild each element, so it reads the same layout
        // ChanAlphaBean writes.
        this.chanList = in.createTypedArrayList(ChanAlphaBean.CREATOR);
    }
}
