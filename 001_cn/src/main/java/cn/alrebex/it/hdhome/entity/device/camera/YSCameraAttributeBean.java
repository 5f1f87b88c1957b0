/*
 * Extends BaseAttrBean with three camera strings: device type, serial and validate code. The base
 * class's parcel data always comes first, and these three strings follow in a fixed order on both
 * the read and write sides.
 */
package cn.alrebex.it.hdhome.entity.device.camera;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;

/**
 * <p>
 * 萤石摄像头的属性
 * <p>
 */

public class YSCameraAttributeBean extends BaseAttrBean {

    private String device_type;
    private String device_serial;
    private String validate_code;

    /**
     * super(in) must run first so the base fields are consumed before these three strings. Reading
     * them in any other order than writeToParcel uses would misassign the values.
     */
    public YSCameraAttributeBean(Parcel in) {
        super(in);
        this.device_type = in.readString();
        this.device_serial = in.readString();
        this.validate_code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base data is written before the subclass strings, mirroring the constructor's read
        // order.
        super.writeToParcel(dest, flags);
        dest.writeString(device_type);
        dest.writeString(device_serial);
        dest.writeString(validate_code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel goes through this class's constructor, so an instance unparceled with this
     * CREATOR comes back as this subclass, with its three extra fields.
     */
    public static final Parcelable.Creator<YSCameraAttributeBean> CREATOR = new Parcelable.Creator<YSCameraAttributeBean>() {
        @Override
        public YSCameraAttributeBean createFromParcel(Parcel in) {
            return new YSCameraAttributeBean(in);
        }

        @Override
        public YSCameraAttributeBean[] newArray(int size) {
            return new YSCameraAttributeBean[size];
        }
    };

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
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
