/*
 * Carries one group device's id, name and icon id between screens as a Parcelable. writeToParcel
 * writes the three strings in the order devId, devName, iconId. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must change together.
 */
package com.alrebex.panel.config.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device of a panel device group: its uuid, name and icon.
 */
public class PanelGroupListDevBean implements Parcelable {

    private String devId;
    private String devName;
    private String iconId;

    public PanelGroupListDevBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Because all three fields are strings,
     * reordering either side would swap the values without any error.
     */
    protected PanelGroupListDevBean(Parcel in) {
        devId = in.readString();
        devName = in.readString();
        iconId = in.readString();
    }

    /**
     * Android uses this to rebuild single objects and arrays of them from a Parcel.
     */
    public static final Creator<PanelGroupListDevBean> CREATOR = new Creator<PanelGroupListDevBean>() {
        @Override
        public PanelGroupListDevBean createFromParcel(Parcel in) {
            return new PanelGroupListDevBean(in);
        }

        @Override
        public PanelGroupListDevBean[] newArray(int size) {
            return new PanelGroupListDevBean[size];
        }
    };

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devId);
        dest.writeString(devName);
        dest.writeString(iconId);
    }
}
