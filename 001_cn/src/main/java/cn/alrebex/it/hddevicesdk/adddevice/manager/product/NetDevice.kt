/*
 * Declares the contract for a network-configuration routine: start and stop both suspend and
 * report a NetCfgState, plus a name string for the configuration type.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.product

import cn.alrebex.it.hddevicesdk.error.NetCfgState

interface NetDevice {
    /**
     * 启动配网
     */
    suspend fun startCfgNet(): NetCfgState

    /**
     * 停止配网
     */
    suspend fun stopCfgNet(): NetCfgState
    /*********************************************************************
    @ 函数名称: getCfgNetTypeName
    @ 函数描述: 获取配网类型名称
    *********************************************************************/
    fun getCfgNetTypeName(): String
}
