/*
 * Request bean that carries only a family id, appended as one long after the base class's
 * parcelled data and read back right after super(in).
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class FmGetApplyCodeParamsBean extends ParamsBean implements Parcelable {

    private long family_id;

    public FmGetApplyCodeParamsBean() {
    }

    protected FmGetApplyCodeParamsBean(Parcel in) {
        super(in);
        // super(in) must run first, so that the base class consumes its own values and the Parcel
        // position sits at family_id.
        family_id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(family_id);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled data holds no file descriptors.
        return 0;
    }

    public static final Creator<FmGetApplyCodeParamsBean> CREATOR = new Creator<FmGetApplyCodeParamsBean>() {
        @Override
        public FmGetApplyCodeParamsBean createFromParcel(Parcel in) {
            return new FmGetApplyCodeParamsBean(in);
        }

        @Override
        public FmGetApplyCodeParamsBean[] newArray(int size) {
            return new FmGetApplyCodeParamsBean[size];
        }
    };

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }
}
