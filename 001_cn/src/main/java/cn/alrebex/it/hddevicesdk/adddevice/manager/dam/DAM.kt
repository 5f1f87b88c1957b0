/*
 * Contract for each device-adding manager: build a NetDevice from product, guide and room data,
 * and set up its SDK. A false result from initSDK makes DAMManager discard the manager.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam

import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMLifeCycleObserver
import cn.alrebex.it.hddevicesdk.adddevice.manager.product.NetDevice
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo

interface DAM : DAMLifeCycleObserver {

    fun produce(
        remoteProductModel: RemoteProductModel?,
        addDeviceGuideInfo: AddDeviceGuideInfo?,
        roomInfo: RoomInfo?
    ): NetDevice

    suspend fun initSDK(): Boolean
}
