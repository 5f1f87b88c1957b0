/*
 * Parcelable pair of a panel uuid and a panel key id, so a panel link can be passed between
 * Android components. The parcel constructor and writeToParcel move the two strings in the same
 * order.
 */
package cn.alrebex.it.hdhome.protocol.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PanelInfo implements Parcelable {

    private String panel_uuid; // 面板uuid
    private String panel_key_id; // 面板key_id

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

    /**
     * Reads the uuid first, then the key id, mirroring writeToParcel. Swapping either side would
     * swap the two values on the receiving end.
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

    /**
     * Creator the platform uses to rebuild instances from a parcel. newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<PanelInfo> CREATOR = new Parcelable.Creator<PanelInfo>() {
        @Override
        public PanelInfo createFromParcel(Parcel in) {
            return new PanelInfo(in);
        }

        @Override
        public PanelInfo[] newArray(int size) {
            return new PanelInfo[size];
        }
    };
}
