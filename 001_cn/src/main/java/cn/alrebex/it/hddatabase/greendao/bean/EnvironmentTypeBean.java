/*
 * Carries one environment entry (title, env_type, value, level, socre, human, order, unit and
 * device UUID) and can be passed between Android components as a Parcelable. Instances sort by the
 * order field through compareTo, while equals and hashCode compare all nine fields. The Parcel
 * constructor reads the fields in exactly the sequence writeToParcel writes them.
 */
package cn.alrebex.it.hddatabase.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class EnvironmentTypeBean implements Parcelable,Comparable<EnvironmentTypeBean>{
    /**
     * The Parcelable contract needs this static CREATOR to rebuild instances; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<EnvironmentTypeBean> CREATOR = new Creator<EnvironmentTypeBean>() {
        @Override
        public EnvironmentTypeBean createFromParcel(Parcel in) {
            return new EnvironmentTypeBean(in);
        }

        @Override
        public EnvironmentTypeBean[] newArray(int size) {
            return new EnvironmentTypeBean[size];
        }
    };
    private String title;
    private int env_type;
    private String value;
    private int level;
    private int socre;
    private String human;
    private int order;
    private String device_uuid;
    private String unit;

    /**
     * The read order must match writeToParcel field for field because values are stored without
     * names. Swapping two int reads, for example level and socre, would silently swap their
     * values, and mixing up a string and an int read shifts every later field.
     */
    protected EnvironmentTypeBean(Parcel in) {
        title = in.readString();
        env_type = in.readInt();
        value = in.readString();
        level = in.readInt();
        socre = in.readInt();
        human = in.readString();
        order = in.readInt();
        device_uuid = in.readString();
        unit = in.readString();
    }

    public EnvironmentTypeBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEnv_type() {
        return env_type;
    }

    public void setEnv_type(int env_type) {
        this.env_type = env_type;
    }

    /**
     * Returns "" in place of null, yet equals and hashCode still see the raw field. A bean whose
     * value is null and one whose value is "" therefore both read as "" but are unequal.
     */
    public String getValue() {
        return null==value?"":value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSocre() {
        return socre;
    }

    public void setSocre(int socre) {
        this.socre = socre;
    }

    public String getHuman() {
        return human;
    }

    public void setHuman(String human) {
        this.human = human;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeInt(env_type);
        parcel.writeString(value);
        parcel.writeInt(level);
        parcel.writeInt(socre);
        parcel.writeString(human);
        parcel.writeInt(order);
        parcel.writeString(device_uuid);
        parcel.writeString(unit);
    }

    /**
     * Compares every field, unlike compareTo, so two beans with the same order compare as 0 and
     * can still be unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EnvironmentTypeBean that = (EnvironmentTypeBean) o;
        return env_type == that.env_type &&
                Objects.equals(value, that.value) &&
                level == that.level &&
                socre == that.socre &&
                order == that.order &&
                Objects.equals(title, that.title) &&
                Objects.equals(human, that.human) &&
                Objects.equals(unit, that.unit) &&
                Objects.equals(device_uuid, that.device_uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, env_type, value, level, socre, human, order, unit, device_uuid);
    }


    /**
     * Sorts ascending by order: a bean with order 2 against one with order 5 gives 2 - 5 = -3,
     * which puts this bean first.
     */
    @Override
    public int compareTo(EnvironmentTypeBean environmentTypeBean) {
        return this.getOrder() - environmentTypeBean.getOrder();
    }
}
