/*
 * Parcelable holder for a third-party device's serial and validation code. The two strings are
 * written and read in that order, and subclasses can reuse the Parcel constructor because it is
 * protected.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方设备属性BaseBean
 */

public class BaseThirdAttrBean implements Parcelable {
    private String device_serial;
    private String validate_code;

    public BaseThirdAttrBean() {
    }

    /**
     * Must read device_serial then validate_code, mirroring writeToParcel; swapping them would
     * exchange the two values.
     */
    protected BaseThirdAttrBean(Parcel in) {
        device_serial = in.readString();
        validate_code = in.readString();
    }

    public static final Creator<BaseThirdAttrBean> CREATOR = new Creator<BaseThirdAttrBean>() {
        @Override
        public BaseThirdAttrBean createFromParcel(Parcel in) {
            return new BaseThirdAttrBean(in);
        }

        @Override
        public BaseThirdAttrBean[] newArray(int size) {
            return new BaseThirdAttrBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_serial);
        dest.writeString(validate_code);
    }

    @Override
    public String toString() {
        // The fields are joined with no separator, so serial A1 and code B2 print as
        // BaseThirdAttrBean{device_serial= A1validate_code= B2'}.
        return "BaseThirdAttrBean{" +
                "device_serial= " + device_serial +
                "validate_code= " + validate_code +
                '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDevice_serial() {
        return device_serial;
    }

    public void setDevice_serial(String device_serial) {
        this.device_serial = device_serial;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }
}
