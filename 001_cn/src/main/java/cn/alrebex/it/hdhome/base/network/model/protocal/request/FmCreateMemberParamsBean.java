/*
 * Request bean holding a family id and a code string, parcelled after the base class's data. The
 * protected Parcel constructor reads family_id and then code, matching the order writeToParcel
 * writes them. CREATOR exposes that constructor for rebuilding instances.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class FmCreateMemberParamsBean extends ParamsBean implements Parcelable {

    private long family_id;
    private String code;

    public FmCreateMemberParamsBean() {
    }

    protected FmCreateMemberParamsBean(Parcel in) {
        super(in);
        family_id = in.readLong();
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The long must come before the string because the reading constructor consumes them in
        // that order. Swapping only one side would read the code's length and characters as the
        // id.
        dest.writeLong(family_id);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FmCreateMemberParamsBean> CREATOR = new Creator<FmCreateMemberParamsBean>() {
        @Override
        public FmCreateMemberParamsBean createFromParcel(Parcel in) {
            return new FmCreateMemberParamsBean(in);
        }

        @Override
        public FmCreateMemberParamsBean[] newArray(int size) {
            return new FmCreateMemberParamsBean[size];
        }
    };

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
