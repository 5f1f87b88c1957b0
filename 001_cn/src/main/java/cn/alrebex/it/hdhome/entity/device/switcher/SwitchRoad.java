/*
 * Describes one selectable switch button and carries it through Android Parcels. It holds a
 * selection flag, a display name, an avatar string, a numeric channel id and a drawable string.
 * Parceling writes the flag byte, two strings, the int id and the last string, and the Parcel
 * constructor reads them back in exactly that order. The string constants are Chinese labels for
 * the left, middle, right and single key.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchRoad implements Parcelable {
    /**
     * Chinese label meaning "left key"; the next three mean middle key, right key and single key.
     */
    public static final String LEFT_ROAD = "左键";

    public static final String MIDDLE_ROAD = "中键";
    public static final String RIGHT_ROAD = "右键";
    public static final String SINGLE_ROAD = "单键";
    public static final Creator<SwitchRoad> CREATOR = new Creator<SwitchRoad>() {
        @Override
        public SwitchRoad createFromParcel(Parcel source) {
            return new SwitchRoad(source);
        }

        @Override
        public SwitchRoad[] newArray(int size) {
            return new SwitchRoad[size];
        }
    };
    /**
     * Starts false in a new instance and, like the other fields, survives parceling.
     */
    private boolean selected;
    private String name;
    private String chanAvatar;
    private int chan_id;
    private String drawableStr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getChanAvatar() {
        return chanAvatar;
    }

    public void setChanAvatar(String chanAvatar) {
        this.chanAvatar = chanAvatar;
    }

    public int getChan_id() {
        return chan_id;
    }

    public void setChan_id(int chan_id) {
        this.chan_id = chan_id;
    }

    public String getDrawableStr() {
        return drawableStr;
    }

    public void setDrawableStr(String drawableStr) {
        this.drawableStr = drawableStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as one byte, 1 or 0; the constructor treats any nonzero byte as selected.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.chanAvatar);
        // The int sits between the avatar and drawable strings, so reading must use readInt at
        // this same position or the strings after it shift.
        dest.writeInt(this.chan_id);
        dest.writeString(this.drawableStr);
    }

    /**
     * For building a button through setters; strings start null and chan_id starts at 0.
     */
    public SwitchRoad() {
    }

    protected SwitchRoad(Parcel in) {
        this.selected = in.readByte() != 0;
        this.name = in.readString();
        this.chanAvatar = in.readString();
        this.chan_id = in.readInt();
        this.drawableStr = in.readString();
    }

    @Override
    public String toString() {
        // Lists all five fields, including the selection flag, for logging.
        return "SwitchRoad{" +
                "selected=" + selected +
                ", name='" + name + '\'' +
                ", chanAvatar='" + chanAvatar + '\'' +
                ", chan_id=" + chan_id +
                ", drawableStr='" + drawableStr + '\'' +
                '}';
    }
}
