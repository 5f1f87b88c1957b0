/*
 * A Parcelable wrapper for one string, so it can travel in an Intent or Bundle between add-device
 * pages; the parcel carries just that string.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.params;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;

/**
 * Carries the text read from a scanned code (or a device id the QR page received) between pages.
 */
public class ScanExtraParams implements BaseExtraParams, Parcelable {
    private String result;

    public ScanExtraParams() {
    }

    /**
     * Reads the string back at the position writeToParcel wrote it, so a null result comes back as
     * null.
     */
    protected ScanExtraParams(Parcel in) {
        this.result = in.readString();
    }

    public static final Creator<ScanExtraParams> CREATOR = new Creator<ScanExtraParams>() {
        @Override
        public ScanExtraParams createFromParcel(Parcel in) {
            return new ScanExtraParams(in);
        }

        @Override
        public ScanExtraParams[] newArray(int size) {
            return new ScanExtraParams[size];
        }
    };

    /**
     * Any field added later must be written here and read in the Parcel constructor in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
