/*
 * Parcelable page parameter that carries one RoomDevice, kept as padDevice, between add-device
 * screens. The device moves as a nested Parcelable, written by writeToParcel and read by the
 * Parcel constructor.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.params;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class SelectCentralParams implements BaseExtraParams, Parcelable {
    private RoomDevice padDevice;

    public SelectCentralParams() {
    }

    protected SelectCentralParams(Parcel in) {
        // The RoomDevice class loader is needed to rebuild the nested object. A null padDevice
        // written by writeParcelable reads back as null.
        this.padDevice = in.readParcelable(RoomDevice.class.getClassLoader());
    }

    public static final Creator<SelectCentralParams> CREATOR = new Creator<SelectCentralParams>() {
        @Override
        public SelectCentralParams createFromParcel(Parcel in) {
            return new SelectCentralParams(in);
        }

        @Override
        public SelectCentralParams[] newArray(int size) {
            return new SelectCentralParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(padDevice, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only a nested Parcelable is written, with no file descriptors declared
        // here.
        return 0;
    }

    public RoomDevice getPadDevice() {
        return padDevice;
    }

    public void setPadDevice(RoomDevice padDevice) {
        this.padDevice = padDevice;
    }

}
