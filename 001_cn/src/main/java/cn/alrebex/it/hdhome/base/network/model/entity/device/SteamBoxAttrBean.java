/*
 * Holds state strings and integer settings on top of BaseAttrBean, and implements Parcelable so
 * instances can travel between Android components. Gson fills the fields from JSON and maps the
 * key "switch" to switchStatus. The Parcel constructor rebuilds an instance by reading the same
 * fields, in the same order, that writeToParcel wrote.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SteamBoxAttrBean extends BaseAttrBean implements Parcelable {

    /**
     * Only the JSON key "switch" maps here. Unlike SmartToWarmAttrBean, this class accepts no
     * alternate "switchStatus" key.
     */
    @SerializedName("switch")
    private String switchStatus;
    private String mode;
    /**
     * The integer fields default to 0 when the JSON leaves them out.
     */
    private int set_temperature;
    private int temperature;
    private int reserve;
    private String fault;
    private String heat_status;

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getSet_temperature() {
        return set_temperature;
    }

    public void setSet_temperature(int set_temperature) {
        this.set_temperature = set_temperature;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getReserve() {
        return reserve;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public String getFault() {
        return fault;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    public String getHeat_status() {
        return heat_status;
    }

    public void setHeat_status(String heat_status) {
        this.heat_status = heat_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields come first so that super(in) in the constructor reads them back before this
        // class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.switchStatus);
        dest.writeString(this.mode);
        // The order string, string, int, int, int, string, string must match the reads below
        // exactly. A Parcel carries no field names, so a mismatch quietly puts values into the
        // wrong fields.
        dest.writeInt(this.set_temperature);
        dest.writeInt(this.temperature);
        dest.writeInt(this.reserve);
        dest.writeString(this.fault);
        dest.writeString(this.heat_status);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this no-argument
     * constructor is declared explicitly; Gson uses it when it is present.
     */
    public SteamBoxAttrBean() {
    }

    protected SteamBoxAttrBean(Parcel in) {
        super(in);
        this.switchStatus = in.readString();
        this.mode = in.readString();
        this.set_temperature = in.readInt();
        this.temperature = in.readInt();
        this.reserve = in.readInt();
        this.fault = in.readString();
        this.heat_status = in.readString();
    }

    /**
     * The Android runtime uses this static field to recreate SteamBoxAttrBean objects from a
     * Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<SteamBoxAttrBean> CREATOR = new Parcelable.Creator<SteamBoxAttrBean>() {
        @Override
        public SteamBoxAttrBean createFromParcel(Parcel source) {
            return new SteamBoxAttrBean(source);
        }

        @Override
        public SteamBoxAttrBean[] newArray(int size) {
            return new SteamBoxAttrBean[size];
        }
    };
}
