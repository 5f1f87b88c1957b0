/*
 * Extension predicates usable as filters on devices and rooms, each comparing one field to the
 * given value.
 */
package cn.alrebex.it.hdhome.entity.device.common

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo

fun RoomDevice.sameCategory(categoryId:Int) = device_category_id == categoryId
fun RoomDevice.sameRoom(roomId:Long) = room_id == roomId
fun RoomInfo.sameRoom(roomId:Long) = room_id == roomId
fun RoomDevice.sameSubCategory(subCategoryId: Int) = category_sub == subCategoryId
fun RoomDevice.sameBusinessId(bid:Int) = business_id == bid
fun RoomDevice.samePid(pid: String) = product_id == pid
fun RoomDevice.sameFolder(folderId: Long) = this.folderId == folderId
/**
 * Treats a device as normal only when its virtual_device_type is zero.
 */
fun RoomDevice.isNormal() = this.virtual_device_type == 0
