/*
 * The DAM that DAMManager hands out for every distribute type other than 34. It is always built
 * with id 0, so it logs as "dam-0".
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam

import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMManager
import cn.alrebex.it.hddevicesdk.adddevice.manager.product.NetDevice
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo

/**
 * The manager is fixed to the DAMManager singleton, so callers pass only the id.
 */
class XingluoDAM2(
    id: Int
) : AbsDAM(
    id,
    manager = DAMManager
) {
    override fun produce(
        remoteProductModel: RemoteProductModel?,
        addDeviceGuideInfo: AddDeviceGuideInfo?,
        roomInfo: RoomInfo?
    ): NetDevice {
        TODO("Not yet implemented")
    }

    override suspend fun initSDK(): Boolean {
        TODO("Not yet implemented")
    }
}
