/*
 * Parameters for unbinding a router from a family, carrying a phone string and a clear_data int
 * alongside family_id, as the sample values above show. The object is Parcelable: ParamsBean's
 * part is written and read first, followed by family_id, phone and clear_data, in that order.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmUnbindRouterParamsBean extends ParamsBean implements Parcelable {


    /**
     * family_id : 123
     * phone : 123434
     * clear_data : 1
     */

    private long family_id;
    private String phone;
    /**
     * An int rather than a boolean; the sample above shows 1, and the shown code passes any value
     * through unchanged without checking its range.
     */
    private int clear_data;

    public DmUnbindRouterParamsBean() {
    }

    protected DmUnbindRouterParamsBean(Parcel in) {
        super(in);
        family_id = in.readLong();
        phone = in.readString();
        clear_data = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(family_id);
        dest.writeString(phone);
        // clear_data is the last field written, so it must also be the last field read in the
        // Parcel constructor above.
        dest.writeInt(clear_data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DmUnbindRouterParamsBean> CREATOR = new Creator<DmUnbindRouterParamsBean>() {
        @Override
        public DmUnbindRouterParamsBean createFromParcel(Parcel in) {
            return new DmUnbindRouterParamsBean(in);
        }

        @Override
        public DmUnbindRouterParamsBean[] newArray(int size) {
            return new DmUnbindRouterParamsBean[size];
        }
    };

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getClear_data() {
        return clear_data;
    }

    public void setClear_data(int clear_data) {
        this.clear_data = clear_data;
    }
}
