package cn.alrebex.it.phone.modularity.presenter

import android.content.Intent

import cn.alrebex.it.hdhome.entity.device.common.Category
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean

interface ButtonConfigRepository : CoroutineScopeLifecycle {

    fun readIntent(intent: Intent): ButtonConfigParams

    /**
     * Suspends and may return null, unlike readIntent, so callers must handle a missing result.
     */
    suspend fun parsePadButtonConfigParams(intent: Intent): ButtonConfigParams?

    val devicesGroupByRoom: Map<Long, List<RoomDevice>>

    val categories: List<Category>

    /**
     * A null result is an outcome callers must handle apart from a thrown error.
     */
    suspend fun bindButton(padUuid: String, operatorBean: PanelOperateBean, roomDevices: List<RoomDevice>): BindButtonResult?
}
