package cn.alrebex.it.hdnetworklib.network.common.model.protocal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the "result" part of a reply. It holds nothing itself: each reply's subclass adds its
 * fields and writes them to the Parcel after this class's (empty) state.
 */
public class ResultBean implements Parcelable {

    public ResultBean() {
    }

    protected ResultBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
