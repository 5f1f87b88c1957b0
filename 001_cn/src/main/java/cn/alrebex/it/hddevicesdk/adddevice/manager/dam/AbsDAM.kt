/*
 * Base class for DAM implementations that forwards both lifecycle callbacks to the manager it was
 * built with. initDAM starts setup by calling onInit and returns the DAM itself, so getDAM can
 * cache it and return it in one expression.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam

import cn.alrebex.it.hddevicesdk.NetConfigConstant
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMManager
import cn.alrebex.it.hddevicesdk.adddevice.manager.product.NetDevice
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo

abstract class AbsDAM(
    val id: Int,
    val manager: DAMManager
) : DAM {

    fun initDAM(): DAM = apply {
        onInit(this)
    }

    override fun onInit(dam: DAM) {
        manager.onInit(dam)
    }

    override fun onDestroy(dam: DAM) {
        manager.onDestroy(dam)
    }

    /**
     * Produces log names such as "dam-34".
     */
    override fun toString() = "dam-$id"

    /**
     * A network device backed by a remote product model. Its config type name is the model's proto
     * field, and it counts as soft AP only when that proto equals NET_CONFIG_AP.
     */
    abstract class HDNetDevice(
        val remoteProductModel: RemoteProductModel,
        val addDeviceGuideInfo: AddDeviceGuideInfo?,
        val roomInfo: RoomInfo?
    ) : NetDevice {

        override fun getCfgNetTypeName(): String {
            return remoteProductModel.proto
        }

        /**
         * 是否是软ap配网
         * 比较proto字段为APNetworkConfig
         */
        fun isSoftAP() = NetConfigConstant.NET_CONFIG_AP == remoteProductModel.proto
    }
}
