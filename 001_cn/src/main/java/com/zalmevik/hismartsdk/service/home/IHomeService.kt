package com.zalmevik.hismartsdk.service.home

import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.home.bean.RoomBean

/**
 * The user's rooms: save (add or rename), delete and list them.
 */
interface IHomeService {

    fun saveRoom(room: RoomBean, callback: (Callback<String>) -> Unit)

    fun deleteRoom(roomId: String, callback: (Callback<Unit>) -> Unit)

    fun getRoomList(callback: (Callback<List<RoomBean>>) -> Unit)
}
