/*
 * Request parameters for fetching shortcut filters, holding only a family id. The bean is written
 * to an Android Parcel as the parent's data followed by that long. The protected constructor, used
 * by CREATOR, reads both back in the same order.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmGetShortcutFilterParamsBean extends ParamsBean implements Parcelable {

    /**
     * The family id sent with the request. It stays 0 until setFamily_id is called.
     */
    private long family_id;

    public static final Creator<DmGetShortcutFilterParamsBean> CREATOR = new Creator<DmGetShortcutFilterParamsBean>() {
        @Override
        public DmGetShortcutFilterParamsBean createFromParcel(Parcel in) {
            return new DmGetShortcutFilterParamsBean(in);
        }

        @Override
        public DmGetShortcutFilterParamsBean[] newArray(int size) {
            return new DmGetShortcutFilterParamsBean[size];
        }
    };

    public DmGetShortcutFilterParamsBean() {
    }

    /**
     * super(in) consumes the parent's data before the family id is read. This mirrors the order in
     * writeToParcel.
     */
    protected DmGetShortcutFilterParamsBean(Parcel in) {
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

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }
}
