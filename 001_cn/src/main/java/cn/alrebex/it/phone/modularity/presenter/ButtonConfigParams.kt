/*
 * Holds the settings for configuring a key panel button and passes them between Android components
 * as a Parcelable. The secondary constructor and writeToParcel must read and write the fields in
 * the same order, and the CREATOR companion rebuilds instances through that constructor. Room
 * helpers search the room list by id.
 */
package cn.alrebex.it.phone.modularity.presenter

import android.os.Parcel
import android.os.Parcelable

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean

/**
 * 按键面板配置参数
 */
data class ButtonConfigParams(
    val parentUuid: String,// 按键面板uuid
    val title: String,
    var operateBean: PanelOperateBean,
    val bindType: Int,// 绑定类型
    val category_id: Int,// 一级类型
    val sub_category_id: Int,// 二级类型
    /*是否取反*/
    val sub_category_except: Boolean,
    var roomInfoList: List<RoomInfo> = listOf(),// 房间列表
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; each !! throws if a string, the
     * operate bean or the room list comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(PanelOperateBean::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(RoomInfo.CREATOR)!!
    )

    fun getAllRoomNames(): List<String> {
        return roomInfoList.map { it.room_name }
    }

    fun findRoomInfoById(roomId: Long): RoomInfo? {
        return roomInfoList.find { it.room_id == roomId }
    }

    /**
     * Returns the first matching room's name, or an empty string when no room has that id.
     */
    fun getRoomNameById(roomId: Long): String {
        return roomInfoList.find { it.room_id == roomId }?.room_name ?: ""
    }

    override fun toString(): String {
        return "PadButtonConfigParams(padUuid='$parentUuid', title='$title', operateBean=$operateBean, bindType=$bindType, roomInfoList=$roomInfoList)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentUuid)
        parcel.writeString(title)
        parcel.writeParcelable(operateBean, flags)
        parcel.writeInt(bindType)
        parcel.writeInt(category_id)
        parcel.writeInt(sub_category_id)
        // The flag is stored as byte 1 or 0 and read back as true for any nonzero byte.
        parcel.writeByte(if (sub_category_except) 1 else 0)
        parcel.writeTypedList(roomInfoList)
    }

    companion object CREATOR : Parcelable.Creator<ButtonConfigParams> {
        override fun createFromParcel(parcel: Parcel): ButtonConfigParams {
            return ButtonConfigParams(parcel)
        }

        override fun newArray(size: Int): Array<ButtonConfigParams?> {
            return arrayOfNulls(size)
        }
    }


}
