/*
 * Holds one key of a switch: a selection flag, name, avatar, channel id and drawable string. It is
 * Parcelable, so writeToParcel and the Parcel constructor must keep the same field order:
 * selected, name, chanAvatar, chan_id, drawableStr. A new field has to be added at the same
 * position in both. The string constants give Chinese labels for left, middle, right and single
 * keys.
 */
package cn.alrebex.it.phone.service;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchRoad implements Parcelable {
    /**
     * 配置的键位
     */
    private boolean selected;
    private String name;
    private String chanAvatar;
    private int chan_id;
    private String drawableStr;
    /**
     * Fixed label values; nothing in this class assigns them to name.
     */
    public final static String LEFT_ROAD = "左键";
    public final static String MIDDLE_ROAD = "中键";
    public final static String RIGHT_ROAD = "右键";
    public final static String SINGLE_ROAD = "单键";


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
        // selected is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.chanAvatar);
        dest.writeInt(this.chan_id);
        dest.writeString(this.drawableStr);
    }

    public SwitchRoad() {
    }

    protected SwitchRoad(Parcel in) {
        // Reads follow the exact write order of writeToParcel; any mismatch would shift every
        // later field into the wrong member.
        this.selected = in.readByte() != 0;
        this.name = in.readString();
        this.chanAvatar = in.readString();
        this.chan_id = in.readInt();
        this.drawableStr = in.readString();
    }

    /**
     * Android rebuilds instances through this creator, which delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<SwitchRoad> CREATOR = new Parcelable.Creator<SwitchRoad>() {
        @Override
        public SwitchRoad createFromParcel(Parcel source) {
            return new SwitchRoad(source);
        }

        @Override
        public SwitchRoad[] newArray(int size) {
            return new SwitchRoad[size];
        }
    };

    @Override
    public String toString() {
        return "SwitchRoad{" +
                "selected=" + selected +
                ", name='" + name + '\'' +
                ", chanAvatar='" + chanAvatar + '\'' +
                ", chan_id=" + chan_id +
                ", drawableStr='" + drawableStr + '\'' +
                '}';
    }
}
