/*
 * Models an electric oven's state as plain fields that can be passed between components as a
 * Parcelable. writeToParcel writes the BaseAttrBean fields first and then this class's fields in
 * declaration order. The Parcel constructor reads super(in) first and then follows the same order.
 * CREATOR hooks that constructor into Android's unparcelling, so the write order and the read
 * order must always change together.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ElectricOvenAttrBean extends BaseAttrBean implements Parcelable {
    /**
     * switch is a Java keyword, so this annotation maps the JSON key "switch" onto switchStatus.
     */
    @SerializedName("switch")
    private String switchStatus;
    private String child_lock;
    private int bake_duration;
    /**
     * time is kept as a string, unlike the int duration and remaining fields, and it is not parsed
     * here.
     */
    private String time;
    private int remaining;
    private int temperature;
    private String status;
    private String light;

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getChild_lock() {
        return child_lock;
    }

    public void setChild_lock(String child_lock) {
        this.child_lock = child_lock;
    }

    public int getBake_duration() {
        return bake_duration;
    }

    public void setBake_duration(int bake_duration) {
        this.bake_duration = bake_duration;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    /**
     * Returns 0 because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, so the reader's super(in) consumes them before the reads of this
        // class's fields start.
        super.writeToParcel(dest, flags);
        // This order must match the constructor's reads one for one. A new field has to be added
        // at the same position on both sides.
        dest.writeString(this.switchStatus);
        dest.writeString(this.child_lock);
        dest.writeInt(this.bake_duration);
        dest.writeString(this.time);
        dest.writeInt(this.remaining);
        dest.writeInt(this.temperature);
        dest.writeString(this.status);
        dest.writeString(this.light);
    }

    public ElectricOvenAttrBean() {
    }

    /**
     * Only CREATOR calls this. Any mismatch with writeToParcel's order would shift every later
     * value; for example, the int meant for remaining could end up in a different int field.
     */
    protected ElectricOvenAttrBean(Parcel in) {
        super(in);
        this.switchStatus = in.readString();
        this.child_lock = in.readString();
        this.bake_duration = in.readInt();
        this.time = in.readString();
        this.remaining = in.readInt();
        this.temperature = in.readInt();
        this.status = in.readString();
        this.light = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances.
     */
    public static final Parcelable.Creator<ElectricOvenAttrBean> CREATOR = new Parcelable.Creator<ElectricOvenAttrBean>() {
        @Override
        public ElectricOvenAttrBean createFromParcel(Parcel source) {
            return new ElectricOvenAttrBean(source);
        }

        @Override
        public ElectricOvenAttrBean[] newArray(int size) {
            return new ElectricOvenAttrBean[size];
        }
    };
}
