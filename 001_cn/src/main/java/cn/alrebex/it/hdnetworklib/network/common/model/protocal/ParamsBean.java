package cn.alrebex.it.hdnetworklib.network.common.model.protocal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the "params" part of a request. It holds nothing itself: each request's subclass adds
 * its fields and writes them to the Parcel after this class's (empty) state.
 */
public class ParamsBean implements Parcelable {

    public ParamsBean() {
    }

    protected ParamsBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
