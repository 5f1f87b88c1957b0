/*
 * Carries a phone number, a code and several device details as request parameters, set only
 * through setters and passed between components as a Parcelable. writeToParcel lets ParamsBean
 * write its own part first and then appends the eight fields in a fixed order. The Parcel
 * constructor reads them back in that same order after super(in), so the two lists must always
 * change together. The CREATOR rebuilds an instance through that constructor.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class UmLoginCodeParamsBean extends ParamsBean {
    private String phone;

    private String code;

    /**
     * Defaults to "Android_Pad" only for beans built with the no-argument constructor; a bean
     * rebuilt from a Parcel takes whatever string was written, including null.
     */
    private String os_type = "Android_Pad";

    private String app_version;

    private String os_version;

    private String hardware_version;

    private String phone_name;

    /**
     * A plain int, so it starts at 0 and, unlike the string fields, can never be null.
     */
    private int sso;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public void setPhone_name(String phone_name) {
        this.phone_name = phone_name;
    }

    public void setSso(int sso) {
        this.sso = sso;
    }


    /**
     * Leaves every field except os_type at its Java default: strings null and sso 0.
     */
    public UmLoginCodeParamsBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first, because the Parcel constructor calls super(in) before
        // it reads any of these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.phone);
        dest.writeString(this.code);
        dest.writeString(this.os_type);
        dest.writeString(this.app_version);
        dest.writeString(this.os_version);
        dest.writeString(this.hardware_version);
        dest.writeString(this.phone_name);
        dest.writeInt(this.sso);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel holds no field
     * names, so one mismatch would shift every later value, for example putting code into phone.
     */
    protected UmLoginCodeParamsBean(Parcel in) {
        super(in);
        this.phone = in.readString();
        this.code = in.readString();
        this.os_type = in.readString();
        this.app_version = in.readString();
        this.os_version = in.readString();
        this.hardware_version = in.readString();
        this.phone_name = in.readString();
        this.sso = in.readInt();
    }

    public static final Parcelable.Creator<UmLoginCodeParamsBean> CREATOR = new Parcelable.Creator<UmLoginCodeParamsBean>() {
        @Override
        public UmLoginCodeParamsBean createFromParcel(Parcel source) {
            return new UmLoginCodeParamsBean(source);
        }

        @Override
        public UmLoginCodeParamsBean[] newArray(int size) {
            return new UmLoginCodeParamsBean[size];
        }
    };
}
