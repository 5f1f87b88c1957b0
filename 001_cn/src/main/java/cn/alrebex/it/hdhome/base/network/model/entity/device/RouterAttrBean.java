/*
 * Holds a router's Bluetooth MAC, platform code and speech_mac, and can be passed through Android
 * Parcels. The parcel constructor must read fields in exactly the order writeToParcel writes them:
 * base-class data first, then bt_mac, platform and speech_mac.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The class is used for
 *
 * @desc 路由器对象Attr
 */
public class RouterAttrBean extends BaseAttrBean implements Parcelable {
    /**
     * 蓝牙mac地址
     */
    private String bt_mac;
    /**
     * 基座类型（0:手机、1：新龙基座(息屏)、2：私版手机 、3：新龙基座(熄屏版本)、4：真我手机、 5：HDBT005基座、6：亮屏基座 、7：智能屏吸顶基座 ，8：智能屏桌面基座）
     */
    private int platform;
    /**
     * 声控model侧蓝牙mac地址
     */
    private String speech_mac;

    public String getBt_mac() {
        return bt_mac;
    }

    public void setBt_mac(String bt_mac) {
        this.bt_mac = bt_mac;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getSpeech_mac() {
        return speech_mac;
    }

    public void setSpeech_mac(String speech_mac) {
        this.speech_mac = speech_mac;
    }

    /**
     * Leaves speech_mac null; use the three-argument form when that value is known.
     */
    public RouterAttrBean(String bt_mac, int platform) {
        this.bt_mac = bt_mac;
        this.platform = platform;
    }

    public RouterAttrBean(String bt_mac, int platform, String speech_mac) {
        this.bt_mac = bt_mac;
        this.platform = platform;
        this.speech_mac = speech_mac;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel content carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, so its data sits at the front; swapping this with the lines
        // below would misalign every read in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.bt_mac);
        dest.writeInt(this.platform);
        dest.writeString(this.speech_mac);
    }

    protected RouterAttrBean(Parcel in) {
        super(in);
        this.bt_mac = in.readString();
        this.platform = in.readInt();
        this.speech_mac = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android calls createFromParcel to rebuild an object and
     * newArray to make typed arrays.
     */
    public static final Parcelable.Creator<RouterAttrBean> CREATOR = new Parcelable.Creator<RouterAttrBean>() {
        @Override
        public RouterAttrBean createFromParcel(Parcel source) {
            return new RouterAttrBean(source);
        }

        @Override
        public RouterAttrBean[] newArray(int size) {
            return new RouterAttrBean[size];
        }
    };
}
