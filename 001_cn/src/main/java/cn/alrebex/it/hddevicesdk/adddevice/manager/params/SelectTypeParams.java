/*
 * A Parcelable wrapper for one int, so the picked sub-type can cross between pages in an Intent or
 * Bundle.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.params;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;

/**
 * Carries the sub-type the user picked between pages.
 */
public class SelectTypeParams implements BaseExtraParams, Parcelable {
    /**
     * The value is 0 when it was never set, and 0 is then what the next page reads.
     */
    private int type;

    public SelectTypeParams() {
    }

    protected SelectTypeParams(Parcel in) {
        // Reads the int written by writeToParcel; a new field must be added to both methods in the
        // same order.
        this.type = in.readInt();
    }

    public static final Creator<SelectTypeParams> CREATOR = new Creator<SelectTypeParams>() {
        @Override
        public SelectTypeParams createFromParcel(Parcel in) {
            return new SelectTypeParams(in);
        }

        @Override
        public SelectTypeParams[] newArray(int size) {
            return new SelectTypeParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
