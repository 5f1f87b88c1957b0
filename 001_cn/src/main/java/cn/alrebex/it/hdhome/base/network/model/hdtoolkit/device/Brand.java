/*
 * Describes one brand record: an id, two names, an open flag, two timestamps, logo and qrcode
 * strings, an online count, a sort value and a third_info string. It implements Parcelable so a
 * Brand can travel between Android components. writeToParcel flattens the eleven fields in
 * declaration order, and the protected Parcel constructor, called by CREATOR, reads them back in
 * the same order. Both lists must always change together. Apart from that the class is plain field
 * access with no validation.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 品牌（第三方厂商）；sort为厂商编号
 */
public class Brand implements Parcelable {

    private long id;
    private String name;
    private String name_e;
    /**
     * Kept as an int rather than a boolean, so callers compare it numerically. It goes through the
     * parcel with writeInt and readInt.
     */
    private int is_open;
    /**
     * Timestamps are longs and default to 0 when never set.
     */
    private long created_at;
    private long updated_at;
    private String logo;
    private String qrcode;
    private int online_num;
    private int sort;
    private String third_info;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_e() {
        return name_e;
    }

    public void setName_e(String name_e) {
        this.name_e = name_e;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getOnline_num() {
        return online_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getThird_info() {
        return third_info;
    }

    public void setThird_info(String third_info) {
        this.third_info = third_info;
    }

    public Brand() {
    }

    /**
     * Each read must match the type and position of its write: readLong for id and the two
     * timestamps, readInt for is_open, online_num and sort, and readString for the five strings.
     * One out-of-place read misaligns every field after it.
     */
    protected Brand(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.name_e = in.readString();
        this.is_open = in.readInt();
        this.created_at = in.readLong();
        this.updated_at = in.readLong();
        this.logo = in.readString();
        this.qrcode = in.readString();
        this.online_num = in.readInt();
        this.sort = in.readInt();
        this.third_info = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.name_e);
        dest.writeInt(this.is_open);
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        dest.writeString(this.logo);
        dest.writeString(this.qrcode);
        dest.writeInt(this.online_num);
        dest.writeInt(this.sort);
        dest.writeString(this.third_info);
    }

    /**
     * Lets the Parcelable machinery rebuild a Brand from a parcel and allocate typed arrays.
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
