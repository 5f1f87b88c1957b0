/*
 * Holds one app update record: whether an upgrade is offered and whether it is forced, the
 * download link, the md5 checksum, the size, and the text and image to show. It travels between
 * Android components as a Parcel. The protected constructor reads each field back in the order
 * writeToParcel wrote it, and CREATOR connects the two for the framework. Through IVersionInfo it
 * offers the same read view as RouterVersionInfo, so one display path can handle either record.
 * Two records count as the same update when their md5 or their version matches.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.system;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AppVersionInfo implements Parcelable,IVersionInfo {

    private int     upgrade;           //是否应该升级
    private String  download_url;  //下载URL
    private String  version;    //APP版本
    private int     force;      //强制升级
    private String  name;
    private String  description;//升级描述
    private String  notice;
    private String img_url;//版本图片
    private long    size;
    private String  md5;
    /**
     * Returned by getState for IVersionInfo callers; RouterVersionInfo answers the same call from
     * its upgrade status instead.
     */
    private int     state;
    private int     category_id;

    public AppVersionInfo() {
    }

    /**
     * A Parcel carries no field names, so this must read in exactly the order writeToParcel
     * writes, from upgrade through category_id. Adding, removing or moving a field on one side
     * only shifts every later read and gives a corrupted object.
     */
    protected AppVersionInfo(Parcel in) {
        upgrade = in.readInt();
        download_url = in.readString();
        version = in.readString();
        force = in.readInt();
        name = in.readString();
        description = in.readString();
        notice = in.readString();
        img_url = in.readString();
        size = in.readLong();
        md5 = in.readString();
        state = in.readInt();
        category_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(upgrade);
        dest.writeString(download_url);
        dest.writeString(version);
        dest.writeInt(force);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(notice);
        dest.writeString(img_url);
        dest.writeLong(size);
        dest.writeString(md5);
        dest.writeInt(state);
        dest.writeInt(category_id);
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework rebuilds instances from a Parcel through the protected constructor; newArray
     * only allocates an array of nulls of the requested length.
     */
    public static final Creator<AppVersionInfo> CREATOR = new Creator<AppVersionInfo>() {
        @Override
        public AppVersionInfo createFromParcel(Parcel in) {
            return new AppVersionInfo(in);
        }

        @Override
        public AppVersionInfo[] newArray(int size) {
            return new AppVersionInfo[size];
        }
    };

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int getCategory_id() {
        return  category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        return "AppVersionInfo{" +
                "upgrade=" + upgrade +
                ", download_url='" + download_url + '\'' +
                ", version='" + version + '\'' +
                ", force=" + force +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", notice='" + notice + '\'' +
                ", img_url='" + img_url + '\'' +
                ", size=" + size +
                ", md5='" + md5 + '\'' +
                ", state=" + state +
                ", category_id=" + category_id +
                '}';
    }
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof AppVersionInfo) {
            AppVersionInfo info = (AppVersionInfo) obj;
            // True when the md5 values match, or else when the versions match. TextUtils.equals
            // treats two nulls as equal, so two records that both lack an md5 compare equal even
            // if their versions differ. For example, md5 null on both sides with versions "1.0"
            // and "2.0" gives true.
            return TextUtils.equals(md5,  info.getMd5()) || TextUtils.equals(version, info.getVersion());
        }
        return false;
    }
}
