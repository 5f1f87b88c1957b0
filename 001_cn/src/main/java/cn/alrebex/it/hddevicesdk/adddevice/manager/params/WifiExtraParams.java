/*
 * Carries the home network's SSID, secret and encryption type, plus a device SSID, from the Wi-Fi
 * secret page into configuration. YYKDAM passes it to the AP configuration action. All four values
 * are plain strings and may be null. Parcel writing and reading follow one fixed order:
 * familySsid, familySecret, familyEncryptType, deviceSsid.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.params;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;

public class WifiExtraParams implements BaseExtraParams, Parcelable {
    String familySsid;
    String familySecret;
    String familyEncryptType;
    String deviceSsid;

    public WifiExtraParams() {
    }

    /**
     * The four strings are read by position only, so this order must match writeToParcel. Swapping
     * two lines would silently exchange values, for example the SSID and the secret.
     */
    protected WifiExtraParams(Parcel in) {
        familySsid = in.readString();
        familySecret = in.readString();
        familyEncryptType = in.readString();
        deviceSsid = in.readString();
    }

    public static final Creator<WifiExtraParams> CREATOR = new Creator<WifiExtraParams>() {
        @Override
        public WifiExtraParams createFromParcel(Parcel in) {
            return new WifiExtraParams(in);
        }

        @Override
        public WifiExtraParams[] newArray(int size) {
            return new WifiExtraParams[size];
        }
    };

    public String getFamilySsid() {
        return familySsid;
    }

    public void setFamilySsid(String familySsid) {
        this.familySsid = familySsid;
    }

    public String getFamilySecret() {
        return familySecret;
    }

    public void setFamilySecret(String familySecret) {
        this.familySecret = familySecret;
    }

    public String getFamilyEncryptType() {
        return familyEncryptType;
    }

    public void setFamilyEncryptType(String familyEncryptType) {
        this.familyEncryptType = familyEncryptType;
    }

    public String getDeviceSsid() {
        return deviceSsid;
    }

    public void setDeviceSsid(String deviceSsid) {
        this.deviceSsid = deviceSsid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this write order must be made in the Parcel constructor too.
        dest.writeString(familySsid);
        dest.writeString(familySecret);
        dest.writeString(familyEncryptType);
        dest.writeString(deviceSsid);
    }

    @Override
    public String toString() {
        // Lists all four fields with values in single quotes. A null field shows as the text null.
        return "WifiExtraParams{" +
                "familySsid='" + familySsid + '\'' +
                ", familySecret='" + familySecret + '\'' +
                ", familyEncryptType='" + familyEncryptType + '\'' +
                ", deviceSsid='" + deviceSsid + '\'' +
                '}';
    }
}
