/*
 * Carries three strings for one guide screen (an image key, a description and a button label) and
 * implements Parcelable so it can be passed between Android components. writeToParcel writes the
 * strings in field order. The protected constructor, invoked by CREATOR, reads them back in that
 * same order.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加设备引导的第一步
 */
public class GuideInfoStep1 implements Parcelable {

    private String img_key;
    private String desc;
    private String button;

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

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public GuideInfoStep1() {
    }

    /**
     * All three fields are strings, so only the order of these reads ties each value to its field.
     * Swapping two lines here would swap the texts silently, with no error.
     */
    protected GuideInfoStep1(Parcel in) {
        this.img_key = in.readString();
        this.desc = in.readString();
        this.button = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img_key);
        dest.writeString(this.desc);
        dest.writeString(this.button);
    }

    public static final Creator<GuideInfoStep1> CREATOR = new Creator<GuideInfoStep1>() {
        @Override
        public GuideInfoStep1 createFromParcel(Parcel source) {
            return new GuideInfoStep1(source);
        }

        @Override
        public GuideInfoStep1[] newArray(int size) {
            return new GuideInfoStep1[size];
        }
    };
}
