/*
 * Callback contract notified with both the previous and the new washing machine mode.
 */
package cn.alrebex.it.phone.activity.devicenative.listener

import cn.alrebex.it.phone.modularity.adapter.control.WashingMachineMode

interface WashingMachineModeListener {
    fun onChanged(oldMode: WashingMachineMode, newMode: WashingMachineMode)
}
