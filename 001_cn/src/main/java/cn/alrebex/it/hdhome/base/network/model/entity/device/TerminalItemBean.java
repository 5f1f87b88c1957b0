/*
 * Holds one entry made of address and name strings, integer flags and integer counters, and
 * implements Parcelable directly rather than through a base class. Every field has a plain setter
 * and getter. writeToParcel flattens the twelve fields into a Parcel, and the protected
 * constructor reads them back in the same order. Android calls that constructor through CREATOR.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

//智能移动终端
public class TerminalItemBean implements Parcelable {

    // mac 地址
    private String mac;
    // ip 地址
    private String ip;
    // 是否在线
    private int is_online;
    // 是否是隶属于本应用控制的设备
    private int is_our_device;

    //设备自定义名称或者设备默认名称
    private String device_name;
    //类别名称
    private String category_name;

    // 品牌名称
    private String brand_name;
    //网络连接方式
    private String connect_type;

    /**
     * These four values are ints and default to 0 when the JSON leaves them out. The setters and
     * the Parcel code copy them as-is, with no unit conversion.
     */
    private int up_limit_speed;
    private int down_limit_speed;
    private int last_at;
    private int updated_at;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    /**
     * is_online and is_our_device are ints, not booleans, so callers compare them against numbers;
     * this class defines no mapping to true or false.
     */
    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_our_device(int is_our_device) {
        this.is_our_device = is_our_device;
    }

    public int getIs_our_device() {
        return is_our_device;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setConnect_type(String connect_type) {
        this.connect_type = connect_type;
    }

    public String getConnect_type() {
        return connect_type;
    }

    public void setUp_limit_speed(int up_limit_speed) {
        this.up_limit_speed = up_limit_speed;
    }

    public int getUp_limit_speed() {
        return up_limit_speed;
    }

    public void setDown_limit_speed(int down_limit_speed) {
        this.down_limit_speed = down_limit_speed;
    }

    public int getDown_limit_speed() {
        return down_limit_speed;
    }

    public void setLast_at(int last_at) {
        this.last_at = last_at;
    }

    public int getLast_at() {
        return last_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }


    /**
     * Without this explicit no-argument constructor, declaring the Parcel constructor would leave
     * the class with no default constructor for Gson or callers.
     */
    public TerminalItemBean() {

    }


    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in declaration order. Null strings are allowed and come back as null.
        dest.writeString(this.mac);
        dest.writeString(this.ip);
        dest.writeInt(this.is_online);
        dest.writeInt(this.is_our_device);
        dest.writeString(this.device_name);
        dest.writeString(this.category_name);
        dest.writeString(this.brand_name);
        dest.writeString(this.connect_type);
        dest.writeInt(this.up_limit_speed);
        dest.writeInt(this.down_limit_speed);
        dest.writeInt(this.last_at);
        dest.writeInt(this.updated_at);
    }

    /**
     * This must read exactly the sequence writeToParcel wrote, e.g. the fifth value read is
     * device_name because it was the fifth written. Reordering only one side would put strings
     * into the wrong fields or read ints as strings.
     */
    protected TerminalItemBean(Parcel in) {
        this.mac = in.readString();
        this.ip = in.readString();
        this.is_online = in.readInt();
        this.is_our_device = in.readInt();
        this.device_name = in.readString();
        this.category_name = in.readString();
        this.brand_name = in.readString();
        this.connect_type = in.readString();
        this.up_limit_speed = in.readInt();
        this.down_limit_speed = in.readInt();
        this.last_at = in.readInt();
        this.updated_at = in.readInt();
    }

    /**
     * CREATOR is the field name Android looks up on Parcelable classes. newArray only allocates a
     * TerminalItemBean array of the given length, with every slot null.
     */
    public static final Creator<TerminalItemBean> CREATOR = new Creator<TerminalItemBean>() {
        @Override
        public TerminalItemBean createFromParcel(Parcel source) {
            return new TerminalItemBean(source);
        }

        @Override
        public TerminalItemBean[] newArray(int size) {
            return new TerminalItemBean[size];
        }
    };
}
