/*
 * Holds a single family id and moves it through a Parcel, written after the base class's data and
 * read back after super(in).
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class FmGetInvitationParamsBean extends ParamsBean implements Parcelable {

    private long family_id;

    /**
     * Leaves family_id at 0 until setFamily_id is called. A zero id is parcelled like any other
     * value.
     */
    public FmGetInvitationParamsBean() {
    }

    protected FmGetInvitationParamsBean(Parcel in) {
        super(in);
        family_id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(family_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up a public static field named exactly CREATOR to rebuild the bean from a
     * Parcel.
     */
    public static final Creator<FmGetInvitationParamsBean> CREATOR = new Creator<FmGetInvitationParamsBean>() {
        @Override
        public FmGetInvitationParamsBean createFromParcel(Parcel in) {
            return new FmGetInvitationParamsBean(in);
        }

        @Override
        public FmGetInvitationParamsBean[] newArray(int size) {
            return new FmGetInvitationParamsBean[size];
        }
    };

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }
}
