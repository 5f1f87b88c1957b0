/*
 * Pairs a panel UUID with a panel key id string and can be passed between Android components as a
 * Parcelable. writeToParcel writes panel_uuid and then panel_key_id, and the Parcel constructor
 * reads them back in that same order. Without an equals override, instances compare by identity.
 */
package cn.alrebex.it.hddatabase.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PanelInfo implements Parcelable {

    private String panel_uuid;
    private String panel_key_id;

    public String getPanel_uuid() {
        return panel_uuid;
    }

    public void setPanel_uuid(String panel_uuid) {
        this.panel_uuid = panel_uuid;
    }

    public String getPanel_key_id() {
        return panel_key_id;
    }

    public void setPanel_key_id(String panel_key_id) {
        this.panel_key_id = panel_key_id;
    }

    public PanelInfo() {
    }

    @Override
    public String toString() {
        return "PanelInfo{" +
                "panel_uuid='" + panel_uuid + '\'' +
                ", panel_key_id=" + panel_key_id +
                '}';
    }

    public static final Creator<PanelInfo> CREATOR = new Creator<PanelInfo>() {
        @Override
        public PanelInfo createFromParcel(Parcel in) {
            return new PanelInfo(in);
        }

        @Override
        public PanelInfo[] newArray(int size) {
            return new PanelInfo[size];
        }
    };

    /**
     * Both fields are strings, so swapping these two reads would raise no error but would silently
     * exchange uuid and key id.
     */
    protected PanelInfo(Parcel in) {
        panel_uuid = in.readString();
        panel_key_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(panel_uuid);
        dest.writeString(panel_key_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
