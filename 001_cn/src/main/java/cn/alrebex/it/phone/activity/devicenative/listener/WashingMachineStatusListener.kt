/*
 * Callback contract that receives the previous and the new washing machine status whenever a
 * change is reported.
 */
package cn.alrebex.it.phone.activity.devicenative.listener

import cn.alrebex.it.phone.modularity.adapter.control.WashingMachineStatus

interface WashingMachineStatusListener {
    fun onChanged(oldStatus: WashingMachineStatus, newStatus: WashingMachineStatus)
}
