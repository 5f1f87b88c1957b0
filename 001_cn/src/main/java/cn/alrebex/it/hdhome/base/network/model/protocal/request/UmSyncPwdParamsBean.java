/*
 * Carries a token and a device type string as request parameters that can travel as a Parcelable.
 * The Parcel constructor reads token and then os_type after the ParamsBean part, matching the
 * order in which writeToParcel writes them.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 用户信息同步请求参数
 */
public class UmSyncPwdParamsBean extends ParamsBean{

    private String token;

    private String os_type = "Android";//注册设备类型 默认值 Android  Android | Android_Pad | IOS | IOS_Pad

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UmSyncPwdParamsBean() {
    }

    /**
     * Overwrites the "Android" default with the parcelled value, so a null that writeToParcel
     * wrote comes back as null rather than as the default.
     */
    protected UmSyncPwdParamsBean(Parcel in) {
        super(in);
        this.token = in.readString();
        this.os_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.token);
        dest.writeString(this.os_type);
    }

    public static final Parcelable.Creator<UmSyncPwdParamsBean> CREATOR = new Parcelable.Creator<UmSyncPwdParamsBean>() {
        @Override
        public UmSyncPwdParamsBean createFromParcel(Parcel in) {
            return new UmSyncPwdParamsBean(in);
        }

        @Override
        public UmSyncPwdParamsBean[] newArray(int size) {
            return new UmSyncPwdParamsBean[size];
        }
    };
}
