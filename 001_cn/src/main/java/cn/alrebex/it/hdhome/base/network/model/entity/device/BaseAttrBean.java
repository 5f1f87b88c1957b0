/*
 * Common parent for the device attribute beans, holding connectivity in a public field with
 * accessors. isOnlineStatus treats only the text "online", in any letter case, as online. The
 * Parcelable code writes and reads that one string. The protected Parcel constructor lets
 * subclasses read it before their own fields.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备属性的公共部分：各类设备的属性bean都继承它；connectivity为"online"或"offline"
 */
public class BaseAttrBean implements Parcelable {

    public String connectivity;

    public BaseAttrBean() {
    }

    protected BaseAttrBean(Parcel in) {
        this.connectivity = in.readString();
    }

    public String getConnectivity() {
        return connectivity;
    }

    public void setConnectivity(String connectivity) {
        this.connectivity = connectivity;
    }

    public boolean isOnlineStatus() {
        // Calling equalsIgnoreCase on the literal means a null connectivity returns false instead
        // of throwing. "ONLINE" returns true, while "offline" or any other text returns false.
        return "online".equalsIgnoreCase(connectivity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.connectivity);
    }

    public static final Creator<BaseAttrBean> CREATOR = new Creator<BaseAttrBean>() {
        @Override
        public BaseAttrBean createFromParcel(Parcel source) {
            return new BaseAttrBean(source);
        }

        @Override
        public BaseAttrBean[] newArray(int size) {
            return new BaseAttrBean[size];
        }
    };

    @Override
    public String toString() {
        return "BaseAttrBean{connectivity='" + connectivity + "'}";
    }
}
