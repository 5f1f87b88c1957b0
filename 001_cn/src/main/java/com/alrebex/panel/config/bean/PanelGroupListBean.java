/*
 * Holds a device group's id, name, icon, type, command, attribute and device list, and can be
 * passed through an Android Parcel. writeToParcel writes the six scalar fields and then the device
 * list. The Parcel constructor, which CREATOR calls when rebuilding an instance, reads them back
 * in the same order.
 */
package com.alrebex.panel.config.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PanelGroupListBean implements Parcelable {

    private String devArrayId;
    private String devArrayName;
    private String iconId;
    private int devArrayType;
    private String devArrayCmd;
    private String devArrayAttribute;
    private List<PanelGroupListDevBean> devList;

    /**
     * The no-argument constructor leaves every field at its default, null or 0, until setters fill
     * them.
     */
    public PanelGroupListBean() {
    }

    /**
     * Reads must follow writeToParcel field for field: swapping two readString calls would put
     * values into the wrong fields without any error, and misplacing readInt would shift every
     * later read.
     */
    protected PanelGroupListBean(Parcel in) {
        devArrayId = in.readString();
        devArrayName = in.readString();
        iconId = in.readString();
        devArrayType = in.readInt();
        devArrayCmd = in.readString();
        devArrayAttribute = in.readString();
        // Builds the list with PanelGroupListDevBean.CREATOR to match writeTypedList; a null list
        // written there comes back as null.
        devList = in.createTypedArrayList(PanelGroupListDevBean.CREATOR);
    }

    public static final Creator<PanelGroupListBean> CREATOR = new Creator<PanelGroupListBean>() {
        @Override
        public PanelGroupListBean createFromParcel(Parcel in) {
            return new PanelGroupListBean(in);
        }

        @Override
        public PanelGroupListBean[] newArray(int size) {
            return new PanelGroupListBean[size];
        }
    };

    public String getDevArrayId() {
        return devArrayId;
    }

    public void setDevArrayId(String devArrayId) {
        this.devArrayId = devArrayId;
    }

    public String getDevArrayName() {
        return devArrayName;
    }

    public void setDevArrayName(String devArrayName) {
        this.devArrayName = devArrayName;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public int getDevArrayType() {
        return devArrayType;
    }

    public void setDevArrayType(int devArrayType) {
        this.devArrayType = devArrayType;
    }

    public String getDevArrayCmd() {
        return devArrayCmd;
    }

    public void setDevArrayCmd(String devArrayCmd) {
        this.devArrayCmd = devArrayCmd;
    }

    public String getDevArrayAttribute() {
        return devArrayAttribute;
    }

    public void setDevArrayAttribute(String devArrayAttribute) {
        this.devArrayAttribute = devArrayAttribute;
    }

    public List<PanelGroupListDevBean> getDevList() {
        return devList;
    }

    public void setDevList(List<PanelGroupListDevBean> devList) {
        this.devList = devList;
    }

    @Override
    public int describeContents() {
        // Zero, since the written data holds no file descriptors that need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devArrayId);
        dest.writeString(devArrayName);
        dest.writeString(iconId);
        dest.writeInt(devArrayType);
        dest.writeString(devArrayCmd);
        dest.writeString(devArrayAttribute);
        dest.writeTypedList(devList);
    }
}
