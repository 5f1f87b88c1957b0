/*
 * Carries two strings, an image key and a description, across Android component boundaries as a
 * Parcelable; the Parcel constructor reads them in the same order writeToParcel writes them.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideInfoFail implements Parcelable {

    String img_key;
    String desc;

    public GuideInfoFail() {
    }

    /**
     * img_key must come before desc both here and in writeToParcel; swapping the order on one side
     * exchanges the two values on the receiving end.
     */
    protected GuideInfoFail(Parcel in) {
        img_key = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img_key);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuideInfoFail> CREATOR = new Creator<GuideInfoFail>() {
        @Override
        public GuideInfoFail createFromParcel(Parcel in) {
            return new GuideInfoFail(in);
        }

        @Override
        public GuideInfoFail[] newArray(int size) {
            return new GuideInfoFail[size];
        }
    };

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
}
