/*
 * Holds a device update record: the current and new version, the device identity, the owning user
 * and family, the download and upgrade status, and the text and image to show. It is passed
 * between components as a Parcel, and the Parcel constructor reads fields in the same order
 * writeToParcel writes them. The identity can arrive in either of two fields, device_uuid or uuid.
 * The id getters and equals fall back from one to the other so that whichever field is filled gets
 * used. Through IVersionInfo, getName exposes device_name and getState exposes upgrade_sta.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.system;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RouterVersionInfo implements Parcelable,IVersionInfo{
    private String  device_uuid;            //设备UUID
    private String  product_id;             //产品类型
    private String  old_version;            //当前版本号
    private String  version;                //新版本号
    private String  device_name;            //设备名字
    private String  img_url;
    private String user_id;
    private String family_id;
    private long    size;
    private int     upgrade_sta;            //升级状态
    private int     down_sta;               //下载升级状态
    private String  notice;
    private String  description;            //升级描述
    private String  uuid;
    private int category_id;

    public RouterVersionInfo() {
    }

    /**
     * Must match writeToParcel value for value. user_id and family_id come last, after
     * category_id, not where they are declared. Changing the order on one side only misaligns
     * every value after the change.
     */
    protected RouterVersionInfo(Parcel in) {
        device_uuid = in.readString();
        product_id = in.readString();
        old_version = in.readString();
        version = in.readString();
        device_name = in.readString();
        img_url = in.readString();
        size = in.readLong();
        upgrade_sta = in.readInt();
        down_sta = in.readInt();
        notice = in.readString();
        description = in.readString();
        uuid = in.readString();
        category_id = in.readInt();
        user_id = in.readString();
        family_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_uuid);
        dest.writeString(product_id);
        dest.writeString(old_version);
        dest.writeString(version);
        dest.writeString(device_name);
        dest.writeString(img_url);
        dest.writeLong(size);
        dest.writeInt(upgrade_sta);
        dest.writeInt(down_sta);
        dest.writeString(notice);
        dest.writeString(description);
        dest.writeString(uuid);
        dest.writeInt(category_id);
        dest.writeString(user_id);
        dest.writeString(family_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouterVersionInfo> CREATOR = new Creator<RouterVersionInfo>() {
        @Override
        public RouterVersionInfo createFromParcel(Parcel in) {
            return new RouterVersionInfo(in);
        }

        @Override
        public RouterVersionInfo[] newArray(int size) {
            return new RouterVersionInfo[size];
        }
    };

    /**
     * Prefers uuid and falls back to device_uuid only when uuid is null or empty. Example:
     * device_uuid "A" and uuid "B" gives "B" here but "A" from getUuid.
     */
    public String getDevice_uuid() {
        return !TextUtils.isEmpty(uuid) ? uuid : device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    /**
     * Mirrors getDevice_uuid with the preference reversed, so either getter yields an id as long
     * as one of the two fields is filled.
     */
    public String getUuid() {
        return !TextUtils.isEmpty(device_uuid) ? device_uuid : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getOld_version() {
        return old_version;
    }

    public void setOld_version(String old_version) {
        this.old_version = old_version;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    @Override
    public String getName() {
        return device_name;
    }

    /**
     * A second setter for the same device_name field besides setDevice_name; both change what
     * getName and getDevice_name return.
     */
    public void setDevice_Name(String device_name) {
        this.device_name = device_name;
    }

    @Override
    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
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

    public int getUpgrade_sta() {
        return upgrade_sta;
    }

    public void setUpgrade_sta(int upgrade_sta) {

        this.upgrade_sta = upgrade_sta;
    }

    public int getDown_sta() {
        return down_sta;
    }

    public void setDown_sta(int down_sta) {
        this.down_sta = down_sta;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Exposes the upgrade status as the generic state, so IVersionInfo callers see upgrade_sta,
     * not down_sta.
     */
    @Override
    public int getState() {
        return upgrade_sta;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof RouterVersionInfo)) {
            return false;
        }else {
            RouterVersionInfo info = (RouterVersionInfo) obj;
            // Matches when this object's non-empty device_uuid equals the other's getDevice_uuid,
            // or this object's non-empty uuid equals the other's getUuid. The other side goes
            // through its fallback getters. Example: ours has device_uuid "A"; theirs has uuid "A"
            // and an empty device_uuid; their getDevice_uuid gives "A", so the result is true. If
            // both ids on this side are empty, the result is false.
            return (!TextUtils.isEmpty(device_uuid) && device_uuid.equals(info.getDevice_uuid())) ||
                    (!TextUtils.isEmpty(uuid)  &&uuid.equals(info.getUuid()));
        }
    }

    public String getUser_id() {
        // Both branches yield user_id, so the stored value is returned as is, null or empty
        // included.
        return !TextUtils.isEmpty(user_id) ? user_id : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFamily_id() {
        return !TextUtils.isEmpty(family_id) ? family_id : family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    @Override
    public String toString() {
        // Prints both id fields as stored, not the fallback values the getters return.
        return "RouterVersionInfo{" +
                "device_uuid='" + device_uuid + '\'' +
                ", product_id='" + product_id + '\'' +
                ", old_version='" + old_version + '\'' +
                ", version='" + version + '\'' +
                ", device_name='" + device_name + '\'' +
                ", img_url='" + img_url + '\'' +
                ", user_id='" + user_id + '\'' +
                ", family_id='" + family_id + '\'' +
                ", size=" + size +
                ", upgrade_sta=" + upgrade_sta +
                ", down_sta=" + down_sta +
                ", notice='" + notice + '\'' +
                ", description='" + description + '\'' +
                ", uuid='" + uuid + '\'' +
                ", category_id=" + category_id +
                '}';
    }
}
