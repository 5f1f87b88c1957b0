/*
 * Carries exitTime, saveTime and a password string, and implements Parcelable so the three values
 * can be written to a Parcel and rebuilt from one.
 */
package cn.alrebex.it.phone.activity.devicenative.bean

import android.os.Parcel
import android.os.Parcelable

data class CountTimeDmcPassword(var exitTime: Long, var saveTime: Long, var password: String) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: exitTime, saveTime, password. Changing either
     * order alone would swap the two Longs. The !! throws if the parcel holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(exitTime)
        parcel.writeLong(saveTime)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances when reading a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CountTimeDmcPassword> {
        override fun createFromParcel(parcel: Parcel): CountTimeDmcPassword {
            return CountTimeDmcPassword(parcel)
        }

        override fun newArray(size: Int): Array<CountTimeDmcPassword?> {
            return arrayOfNulls(size)
        }
    }

}
