/*
 * Room create-or-update, delete and listing calls against the cloud service, each built with the
 * http request builder from a URL constant, optional parameters and success and fail handlers.
 * Every method first wraps the caller's lambda with Callback.create, then forwards the parsed body
 * to onSuccess or the failure value unchanged to onFailure.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.hisensecloud.utils.http.http
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.home.IHomeService
import com.zalmevik.hismartsdk.service.home.bean.RoomBean
import org.json.JSONObject

/**
 * 房间管理功能
 */
object HomeServiceImpl : IHomeService {

    private var TAG = javaClass.simpleName

    override fun saveRoom(room: RoomBean, callback: (Callback<String>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.SAVE_ROOM_INFO
            paramsMap = hashMapOf(
                "roomId" to room.roomId,
                "roomName" to room.roomName,
                "roomDesc" to room.roomDesc,
                "defaultRoom" to room.defaultRoom.toInt()
            )
            success { body ->
                cb.onSuccess?.invoke(JSONObject(body).getJSONObject("response").optInt("roomId").toString())
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun deleteRoom(roomId: String, callback: (Callback<Unit>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.DEL_ROOM
            paramsMap = hashMapOf("roomId" to roomId)
            // The response body is ignored; reaching success alone counts as deletion.
            success {
                cb.onSuccess?.invoke(Unit)
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

    override fun getRoomList(callback: (Callback<List<RoomBean>>) -> Unit) {
        val cb = Callback.create(callback)
        http {
            url = UrlInternal.GET_ROOM_LIST
            // Only this call sets post to false.
            post = false
            success { body ->
                val result = mutableListOf<RoomBean>()
                try {
                    val response = JSONObject(body)
                        .getJSONObject("response")
                        .getJSONArray("roomList")
                        .toString()
                    // The array is turned back into a string so Gson can map it; the TypeToken
                    // keeps the generic List<RoomBean> type.
                    result.addAll(Gson().fromJson(response, object :
                        TypeToken<List<RoomBean>>() {}.type))

                } catch (e: Exception) {
                    e.printStackTrace()
                    log(TAG, " [getRoomList] success : " + e.message)
                }
                // A parse failure still reaches onSuccess, with an empty list, since addAll runs
                // only after parsing succeeds.
                cb.onSuccess?.invoke(result)
            }
            fail {
                cb.onFailure?.invoke(it)
            }
        }
    }

}
