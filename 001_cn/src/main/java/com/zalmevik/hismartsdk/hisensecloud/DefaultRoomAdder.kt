/*
 * Registers handlers on a room-list callback so that, once the rooms arrive, the given device is
 * added to the default room through deviceService.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.deviceService
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.device.bean.DeviceBean
import com.zalmevik.hismartsdk.service.home.bean.RoomBean

internal class DefaultRoomAdder(private val device: DeviceBean) :
    (Callback<List<RoomBean>>) -> Unit {
    override fun invoke(getRoomList: Callback<List<RoomBean>>) {
        // Puts the device into the room flagged as the default one, if any
        getRoomList
            .success {
                // Takes the first room whose defaultRoom equals the string "1"; with no match or
                // an empty list the result is null and no request is made.
                val roomId = it.find { room ->
                    room.defaultRoom == "1"
                }
                // The outcome of addDeviceToRoom is dropped by its empty callback.
                roomId?.let { roomBean ->
                    deviceService.addDeviceToRoom(
                        device.wifiId,
                        device.devId,
                        roomBean.roomId
                    ) { }
                }
            }
        // A failed room lookup is swallowed, so the device silently stays out of any room.
        getRoomList
            .failure { }
    }

}
