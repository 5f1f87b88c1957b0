/*
 * Looks up the current family's devices by room, category or group tag. The device list is reread
 * from DeviceManager on every call, and a null list is treated as empty.
 */
package cn.alrebex.it.hdhome.entity.device.common

import cn.alrebex.it.hdhome.service.DeviceManager

/**
 * 当前家庭的设备集合：按房间、按分类、按分组取设备
 */
class RoomDeviceCollection {

    /**
     * This is a computed getter, not a cached field: each access builds a new DeviceManager and
     * reads its list again.
     */
    private val devices: List<RoomDevice>
        get() = DeviceManager().devicesByFamily ?: emptyList()

    /** 房间id -> 该房间的设备 */
    fun getDevicesGroupByRoom(): Map<Long, List<RoomDevice>> = devices.groupBy { it.room_id }

    /** 设备分类id -> 该分类的设备 */
    fun getDevicesGroupByCategory(): Map<Int, List<RoomDevice>> = devices.groupBy { it.device_category_id }

    fun getSameRoomDevices(roomId: Long): List<RoomDevice> = devices.filter { it.room_id == roomId }

    fun getDevicesByGroupTagId(groupTagId: Long): List<RoomDevice> = devices.filter { it.group_tag_id == groupTagId }

    companion object Utils {
        @JvmStatic
        fun filter(list: List<RoomDevice>, predicate: (RoomDevice) -> Boolean): List<RoomDevice> = list.filter(predicate)
    }
}
