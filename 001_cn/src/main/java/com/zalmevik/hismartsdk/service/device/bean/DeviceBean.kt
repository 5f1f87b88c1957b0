/*
 * Carries one device's identifiers, names, room, model, admin flag, MAC address, network status
 * and an open property map, and is parcelable so it can pass between Android components.
 */
package com.zalmevik.hismartsdk.service.device.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class DeviceBean(
    var devId: String = "",
    var wifiId: String = "",
    var devName: String = "",
    var devNickName: String = "",
    var devTypeCode: String = "",
    var devTypeName: String = "",
    var devSubTypeCode: String = "",
    var roomId: String = "",
    var roomName: String = "",
    var devModel: String = "",
    var isAdmin: String = "",
    var devMacAddress: String = "",
    var deviceNetStatus: DeviceNetStatusEnum = DeviceNetStatusEnum.OFFLINE,
    var devicePropList: MutableMap<String, @RawValue Any> = mutableMapOf()
) : Parcelable {
    // Devices are identified by devId alone
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else {
            other as DeviceBean
            devId == other.devId
        }
    }

    /**
     * Hashes devId only, matching equals, so beans that differ only in other fields count as one
     * set entry.
     */
    override fun hashCode(): Int {
        return devId.hashCode()
    }
}
