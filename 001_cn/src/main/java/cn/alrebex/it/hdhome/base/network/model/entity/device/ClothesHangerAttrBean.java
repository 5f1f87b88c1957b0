/*
 * Models a clothes-hanger device: its fields hold the device state, boolean helpers read the
 * on/off string fields, and the Parcelable code lets an instance travel between Android
 * components. writeToParcel first lets BaseAttrBean write the inherited fields and then writes
 * this class's fields in a fixed order. The Parcel constructor reads them back with super(in)
 * first and then in that same order, so the two must always change together. CREATOR is the hook
 * Android uses to rebuild instances through that constructor.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ClothesHangerAttrBean extends BaseAttrBean {

    /**
     * This is an int, unlike the string switch fields below, and its values are not checked here.
     */
    private int open_status;
    private String sterilization;
    private String drying;
    private String light;
    private String air_drying;
    private int open_percentage;
    /**
     * The three remain_ values are longs and travel through the parcel as longs. This class does
     * no unit conversion on them.
     */
    private long remain_sterilization;
    private long remain_drying;
    private long remain_air_drying;
    private int position;

    @Override
    public String toString() {
        return "ClothesHangerAttrBean{" +
                "open_status=" + open_status +
                ", sterilization='" + sterilization + '\'' +
                ", drying='" + drying + '\'' +
                ", light='" + light + '\'' +
                ", air_drying='" + air_drying + '\'' +
                ", open_percentage=" + open_percentage +
                ", remain_sterilization=" + remain_sterilization +
                ", remain_drying=" + remain_drying +
                ", remain_air_drying=" + remain_air_drying +
                ", position=" + position +
                '}';
    }

    public long getRemain_sterilization() {
        return remain_sterilization;
    }

    public void setRemain_sterilization(long remain_sterilization) {
        this.remain_sterilization = remain_sterilization;
    }

    public long getRemain_drying() {
        return remain_drying;
    }

    public void setRemain_drying(long remain_drying) {
        this.remain_drying = remain_drying;
    }

    public long getRemain_air_drying() {
        return remain_air_drying;
    }

    public void setRemain_air_drying(long remain_air_drying) {
        this.remain_air_drying = remain_air_drying;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public String getSterilization() {
        return sterilization;
    }

    public void setSterilization(String sterilization) {
        this.sterilization = sterilization;
    }

    public String getDrying() {
        return drying;
    }

    public void setDrying(String drying) {
        this.drying = drying;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getAir_drying() {
        return air_drying;
    }

    public void setAir_drying(String air_drying) {
        this.air_drying = air_drying;
    }

    public int getOpen_percentage() {
        return open_percentage;
    }

    public void setOpen_percentage(int open_percentage) {
        this.open_percentage = open_percentage;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Each of these helpers is true only for the exact text "on". null, empty text or other casing
     * gives false, through the null-safe TextUtils.equals.
     */
    public boolean isSterilizationOn(){
        return TextUtils.equals(sterilization, "on");
    }
    public boolean isDryingOn(){
        return TextUtils.equals(drying, "on");
    }
    public boolean isLightOn(){
        return TextUtils.equals(light, "on");
    }
    public boolean isAirDryingOn(){
        return TextUtils.equals(air_drying, "on");
    }
    /**
     * connectivity comes from BaseAttrBean and must equal "online" exactly, so null reads as
     * offline.
     */
    public boolean isOnline(){
        return TextUtils.equals(connectivity, "online");
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so that the reading constructor's super(in) consumes exactly those
        // values before this class reads its own.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.open_status);
        dest.writeString(this.sterilization);
        dest.writeString(this.drying);
        dest.writeString(this.light);
        dest.writeString(this.air_drying);
        dest.writeInt(this.open_percentage);
        // position is written before the three remain_ longs, not in declaration order. The
        // reading constructor mirrors this order, and changing one side alone would make later
        // reads land on the wrong fields.
        dest.writeInt(this.position);
        dest.writeLong(this.remain_sterilization);
        dest.writeLong(this.remain_drying);
        dest.writeLong(this.remain_air_drying);
    }

    /**
     * The no-argument constructor leaves every field at its Java default, 0 or null, until setters
     * or a parser fill it.
     */
    public ClothesHangerAttrBean() {
    }

    /**
     * Only CREATOR calls this. It must read in the exact order writeToParcel wrote, with the base
     * fields first.
     */
    protected ClothesHangerAttrBean(Parcel in) {
        super(in);
        this.open_status = in.readInt();
        this.sterilization = in.readString();
        this.drying = in.readString();
        this.light = in.readString();
        this.air_drying = in.readString();
        this.open_percentage = in.readInt();
        this.position = in.readInt();
        this.remain_sterilization = in.readLong();
        this.remain_drying = in.readLong();
        this.remain_air_drying = in.readLong();
    }



    /**
     * Android looks up this public static field by name when unparcelling; newArray supplies typed
     * arrays of the bean.
     */
    public static final Parcelable.Creator<ClothesHangerAttrBean> CREATOR = new Parcelable.Creator<ClothesHangerAttrBean>() {
        @Override
        public ClothesHangerAttrBean createFromParcel(Parcel source) {
            return new ClothesHangerAttrBean(source);
        }

        @Override
        public ClothesHangerAttrBean[] newArray(int size) {
            return new ClothesHangerAttrBean[size];
        }
    };
}
