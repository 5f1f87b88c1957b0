/*
 * Carries the parameters of a request that edits a family: its id plus a new name, avatar and
 * background. Instances come from the four-argument constructor or the setters. They are flattened
 * into an Android Parcel after the ParamsBean part and restored through CREATOR.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 请求-修改家庭组信息
 */
public class FmUpdateFamilyParamsBean extends ParamsBean {

    /**
    {
        "jsonrpc":"2.0",
        "method":"fm.update_family",
        "parameters":{
            "family_id":"6342244249428160460",
            "family_name":"2333332",  不传或传空字符串则不修改,
            "family_avatar":"zRLbREa7",  不传或传空字符串则不修改,
            "family_backgroud":"zRL7RfIM",  不传或传空字符串则不修改,
        },
        "id":1.1
    }
     */
    private long family_id;
    /**
     * The three strings stay null until they are set. Parcel.writeString records null as its own
     * marker and readString returns null again, so an unset field comes back from a round trip as
     * null, not as an empty string.
     */
    private String family_name;
    private String family_avatar;
    private String family_backgroud;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public String getFamily_avatar() {
        return family_avatar;
    }

    public void setFamily_avatar(String family_avatar) {
        this.family_avatar = family_avatar;
    }

    public String getFamily_backgroud() {
        return family_backgroud;
    }

    public void setFamily_backgroud(String family_backgroud) {
        this.family_backgroud = family_backgroud;
    }

    public FmUpdateFamilyParamsBean() {

    }

    /**
     * Sets all four fields at once and stores the strings exactly as given.
     */
    public FmUpdateFamilyParamsBean(long family_id, String family_name, String family_avatar, String family_backgroud) {
        this.family_id = family_id;
        this.family_name = family_name;
        this.family_avatar = family_avatar;
        this.family_backgroud = family_backgroud;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is parent part, family_id, then name, avatar and background. The Parcel
        // constructor must read in exactly this order, because the three strings carry no labels
        // in the stream and a swap would silently exchange their values.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.family_id);
        dest.writeString(this.family_name);
        dest.writeString(this.family_avatar);
        dest.writeString(this.family_backgroud);
    }

    protected FmUpdateFamilyParamsBean(Parcel in) {
        super(in);
        this.family_id = in.readLong();
        this.family_name = in.readString();
        this.family_avatar = in.readString();
        this.family_backgroud = in.readString();
    }

    public static final Parcelable.Creator<FmUpdateFamilyParamsBean> CREATOR = new Parcelable.Creator<FmUpdateFamilyParamsBean>() {
        @Override
        public FmUpdateFamilyParamsBean createFromParcel(Parcel source) {
            return new FmUpdateFamilyParamsBean(source);
        }

        @Override
        public FmUpdateFamilyParamsBean[] newArray(int size) {
            return new FmUpdateFamilyParamsBean[size];
        }
    };
}
