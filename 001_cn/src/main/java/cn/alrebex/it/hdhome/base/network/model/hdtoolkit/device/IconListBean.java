/*
 * Holds four image strings for one icon, in its high_light, normal, normal_s and disabled forms,
 * with plain accessors and Parcelable support so a DeviceCategory can carry it inside its own
 * Parcel. Serialization writes and reads the four strings in one fixed order, and toString prints
 * all of them for logging.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

import android.os.Parcel;
import android.os.Parcelable;

public class IconListBean implements Parcelable {
    /**
     * high_light : image
     * normal : image
     * normal_s : image
     * disabled : image
     */
    private String high_light;
    private String normal;
    private String normal_s;
    private String disabled;

    public String getHigh_light() {
        return high_light;
    }

    public void setHigh_light(String high_light) {
        this.high_light = high_light;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getNormal_s() {
        return normal_s;
    }

    public void setNormal_s(String normal_s) {
        this.normal_s = normal_s;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public IconListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is high_light, normal, normal_s, disabled; the Parcel constructor below reads in
     * the same sequence, so both must change together or values land in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.high_light);
        dest.writeString(this.normal);
        dest.writeString(this.normal_s);
        dest.writeString(this.disabled);
    }

    /**
     * A null string written by writeString reads back as null, so an absent icon stays null
     * instead of becoming an empty string.
     */
    protected IconListBean(Parcel in) {
        this.high_light = in.readString();
        this.normal = in.readString();
        this.normal_s = in.readString();
        this.disabled = in.readString();
    }

    public static final Creator<IconListBean> CREATOR = new Creator<IconListBean>() {
        @Override
        public IconListBean createFromParcel(Parcel source) {
            return new IconListBean(source);
        }

        @Override
        public IconListBean[] newArray(int size) {
            return new IconListBean[size];
        }
    };

    @Override
    public String toString() {
        return "IconListBean{" +
                "high_light='" + high_light + '\'' +
                ", normal='" + normal + '\'' +
                ", normal_s='" + normal_s + '\'' +
                ", disabled='" + disabled + '\'' +
                '}';
    }
}
