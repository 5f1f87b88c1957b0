/*
 * Parcelable holder for the social option: open and notice flags stored as ints, a family id, a
 * device id and a text content. It is parceled field by field in a fixed order and rebuilt through
 * CREATOR, which calls the public Parcel constructor.
 */
package cn.alrebex.it.hdhome.protocol.auto.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能列表中内置的社交选项
 */
public class SocialBean implements Parcelable {
    private int is_open;
    private long family_id;
    private int is_notice;
    private long device_id;
    private String content;

    public SocialBean() {
    }

    /**
     * Read order must match writeToParcel exactly: int is_open, long family_id, int is_notice,
     * long device_id, String content. Swapping an int slot with a long slot would misread every
     * value after it.
     */
    public SocialBean(Parcel in) {
        is_open = in.readInt();
        family_id = in.readLong();
        is_notice = in.readInt();
        device_id = in.readLong();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_open);
        dest.writeLong(family_id);
        dest.writeInt(is_notice);
        dest.writeLong(device_id);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SocialBean> CREATOR = new Creator<SocialBean>() {
        @Override
        public SocialBean createFromParcel(Parcel in) {
            return new SocialBean(in);
        }

        @Override
        public SocialBean[] newArray(int size) {
            return new SocialBean[size];
        }
    };

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(int is_notice) {
        this.is_notice = is_notice;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * True only for the value 1; any other int, including 2, counts as false.
     */
    public boolean isNotice() {
        return is_notice == 1;
    }

    /**
     * Same rule as isNotice: only 1 means open, and getIs_open still returns the raw value.
     */
    public boolean isOpen() {
        return is_open == 1;
    }
}
