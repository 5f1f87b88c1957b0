/*
 * Carries one guide step: an int type, a long time, an image key and a description. It implements
 * Parcelable so it can be passed between Android components. writeToParcel writes int, long,
 * string, string, and the protected constructor, reached through CREATOR, reads the same types in
 * the same order.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加设备引导的第二步
 */
public class GuideInfoStep2 implements Parcelable {

    private int type;
    /**
     * A long, so it is written with writeLong. This class fixes neither its unit nor its meaning.
     */
    private long time;
    private String img_key;
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getImg_key() {
        return img_key;
    }

    public void setImg_key(String img_key) {
        this.img_key = img_key;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public GuideInfoStep2() {
    }

    /**
     * The reads must mirror writeToParcel type for type. For example, reading time with readInt
     * would leave the parcel position misaligned for img_key and desc.
     */
    protected GuideInfoStep2(Parcel in) {
        this.type = in.readInt();
        this.time = in.readLong();
        this.img_key = in.readString();
        this.desc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.time);
        dest.writeString(this.img_key);
        dest.writeString(this.desc);
    }

    public static final Creator<GuideInfoStep2> CREATOR = new Creator<GuideInfoStep2>() {
        @Override
        public GuideInfoStep2 createFromParcel(Parcel source) {
            return new GuideInfoStep2(source);
        }

        @Override
        public GuideInfoStep2[] newArray(int size) {
            return new GuideInfoStep2[size];
        }
    };
}
