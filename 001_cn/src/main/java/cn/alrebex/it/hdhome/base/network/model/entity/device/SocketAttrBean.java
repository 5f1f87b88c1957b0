/*
 * Holds electrical readings and on/off strings on top of BaseAttrBean, and implements Parcelable
 * so it can pass between Android components. The boolean helpers turn stored strings into flags by
 * exact comparison with "on" or "online". The string getters and setters turn null into "".
 * writeToParcel and the Parcel constructor handle the base fields first and then this class's
 * fields, in one shared order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SocketAttrBean extends BaseAttrBean implements Parcelable {
    private int endp_num;
    private int voltage;
    private double current;
    private int electrical;
    private int power;
    private String icon;
    /**
     * The field is named switchX because switch is a Java keyword. Gson reads and writes it under
     * the JSON key "switch".
     */
    @SerializedName(value = "switch")
    private String switchX;
    private String usb;
    private String child;

    /**
     * TextUtils.equals handles null, so a missing switch value gives false instead of throwing.
     * Only the exact lowercase "on" counts as true.
     */
    public boolean isSwitchStatus() {
        return TextUtils.equals(switchX, "on");
    }

    /**
     * Checks the inherited connectivity field. Anything other than exactly "online", including
     * null, reads as offline.
     */
    @Override
    public boolean isOnlineStatus() {
        return TextUtils.equals(connectivity, "online");
    }

    public boolean isUSBStatus() {
        return TextUtils.equals(usb, "on");
    }

    /**
     * Returns "" for a null icon, so callers need no null check; switchX, usb and child follow the
     * same pattern.
     */
    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon == null ? "" : icon;
    }

    public int getEndp_num() {
        return endp_num;
    }

    public void setEndp_num(int endp_num) {
        this.endp_num = endp_num;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public double getCurrent() {
        return current;
    }

    /**
     * This overload takes an int and widens it to double, e.g. setCurrent(2) stores 2.0.
     */
    public void setCurrent(int current) {
        this.current = current;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public int getElectrical() {
        return electrical;
    }

    public void setElectrical(int electrical) {
        this.electrical = electrical;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public String getSwitchX() {
        return switchX == null ? "" : switchX;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX == null ? "" : switchX;
    }

    public String getUsb() {
        return usb == null ? "" : usb;
    }

    public void setUsb(String usb) {
        this.usb = usb == null ? "" : usb;
    }

    public String getChild() {
        return child == null ? "" : child;
    }

    public void setChild(String child) {
        this.child = child == null ? "" : child;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, and the constructor calls super(in) first, so the reads
        // line up with the writes.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.endp_num);
        dest.writeInt(this.voltage);
        dest.writeInt(this.electrical);
        dest.writeInt(this.power);
        // current is written after power, not in field order. The constructor reads it at the same
        // position, so moving only one side would shift every later read.
        dest.writeDouble(this.current);
        // These strings may be null. readString returns null for them, and the getters then report
        // "".
        dest.writeString(this.switchX);
        dest.writeString(this.usb);
        dest.writeString(this.child);
    }

    public SocketAttrBean() {
    }

    protected SocketAttrBean(Parcel in) {
        super(in);
        this.endp_num = in.readInt();
        this.voltage = in.readInt();
        this.electrical = in.readInt();
        this.power = in.readInt();
        this.current = in.readDouble();
        this.switchX = in.readString();
        this.usb = in.readString();
        this.child = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances. newArray only
     * allocates an array of the given size.
     */
    public static final Parcelable.Creator<SocketAttrBean> CREATOR = new Parcelable.Creator<SocketAttrBean>() {
        @Override
        public SocketAttrBean createFromParcel(Parcel source) {
            return new SocketAttrBean(source);
        }

        @Override
        public SocketAttrBean[] newArray(int size) {
            return new SocketAttrBean[size];
        }
    };
}
