/*
 * Carries the Long values exitTime and saveTime and implements Parcelable so both can be written
 * to a Parcel and rebuilt from one.
 */
package cn.alrebex.it.phone.activity.devicenative.bean

import android.os.Parcel
import android.os.Parcelable

data class CountTimeLockUpdate(var exitTime: Long, var saveTime: Long) : Parcelable {
    /**
     * The reads follow the write order in writeToParcel, exitTime then saveTime. Both are Longs,
     * so a mismatched order would swap the values silently rather than fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(exitTime)
        parcel.writeLong(saveTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountTimeLockUpdate> {
        override fun createFromParcel(parcel: Parcel): CountTimeLockUpdate {
            return CountTimeLockUpdate(parcel)
        }

        override fun newArray(size: Int): Array<CountTimeLockUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
