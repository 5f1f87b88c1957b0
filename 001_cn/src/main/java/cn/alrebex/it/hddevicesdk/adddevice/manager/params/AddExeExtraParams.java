/*
 * Carries the outcome of the execute step to the next page: a room device, a title and an error
 * code. YYKDAM.startNextPage reads the error code to choose the success, already-bound or failed
 * page. The class is Parcelable so it can travel between screens. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.params;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class AddExeExtraParams implements BaseExtraParams, Parcelable {
    RoomDevice roomDevice;

    /**
     * SUCCESS equals the default int value, so an instance whose error code is never set counts as
     * a success.
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = -1;
    public static final int FAIL_BINDED = -2;

    String centerTitle;
    int errorCode;


    public AddExeExtraParams() {
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }


    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Reads in the order writeToParcel writes: roomDevice, then centerTitle, then errorCode.
     * Changing one order without the other mixes up the values.
     */
    protected AddExeExtraParams(Parcel in) {
        // The RoomDevice class loader lets the nested object be rebuilt.
        roomDevice = in.readParcelable(RoomDevice.class.getClassLoader());
        centerTitle = in.readString();
        errorCode = in.readInt();
    }

    public static final Creator<AddExeExtraParams> CREATOR = new Creator<AddExeExtraParams>() {
        @Override
        public AddExeExtraParams createFromParcel(Parcel in) {
            return new AddExeExtraParams(in);
        }

        @Override
        public AddExeExtraParams[] newArray(int size) {
            return new AddExeExtraParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(roomDevice, flags);
        dest.writeString(centerTitle);
        dest.writeInt(errorCode);
    }
}
