/*
 * Binding of a panel key to a target, given as a key id, a bound id and a type string, that can
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor move
 * the fields in one fixed order, and CREATOR rebuilds instances through that constructor.
 */
package cn.alrebex.it.hdhome.protocol.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PanelOperateBean implements Parcelable {

    /**
     * panel_key_id : 1
     * binded_id : device2039DFA2920DE3960069VL6963E464
     * type : device
     */

    private int panel_key_id;
    private String binded_id;
    private String type;

    public int getPanel_key_id() {
        return panel_key_id;
    }

    public void setPanel_key_id(int panel_key_id) {
        this.panel_key_id = panel_key_id;
    }

    public String getBinded_id() {
        return binded_id;
    }

    public void setBinded_id(String binded_id) {
        this.binded_id = binded_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PanelOperateBean(int panel_key_id, String binded_id, String type) {
        this.panel_key_id = panel_key_id;
        this.binded_id = binded_id;
        this.type = type;
    }

    @Override
    public String toString() {
        return "PanelOperateBean{" +
                "panel_key_id=" + panel_key_id +
                ", binded_id='" + binded_id + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Reads int, string, string in the order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    protected PanelOperateBean(Parcel in) {
        panel_key_id = in.readInt();
        binded_id = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(panel_key_id);
        dest.writeString(binded_id);
        dest.writeString(type);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to unparcel instances; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<PanelOperateBean> CREATOR = new Parcelable.Creator<PanelOperateBean>() {
        @Override
        public PanelOperateBean createFromParcel(Parcel in) {
            return new PanelOperateBean(in);
        }

        @Override
        public PanelOperateBean[] newArray(int size) {
            return new PanelOperateBean[size];
        }
    };
}
