package cn.alrebex.it.phone.modularity.presenter

import android.content.Intent

import cn.alrebex.it.hdhome.entity.device.common.Category
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean

interface ButtonConfigRepository : CoroutineScopeLifecycle {

    fun readIntent(intent: Intent): ButtonConfigParams

    /**
     * Suspends until the room list is read, unlike readIntent.
     */
    suspend fun parsePadButtonConfigParams(intent: Intent): ButtonConfigParams

    val devicesGroupByRoom: Map<Long, List<RoomDevice>>

    val categories: List<Category>

    /**
     * A failure comes back as a result whose result flag is false, not as a thrown error.
     */
    suspend fun bindButton(padUuid: String, operatorBean: PanelOperateBean, roomDevices: List<RoomDevice>): BindButtonResult
}
