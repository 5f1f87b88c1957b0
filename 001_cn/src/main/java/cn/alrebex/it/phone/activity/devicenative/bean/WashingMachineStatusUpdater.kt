/*
 * Holds one washing machine status, starting at standby, and logs each assignment and passes it to
 * the registered listeners.
 */
package cn.alrebex.it.phone.activity.devicenative.bean

import cn.alrebex.it.logger.BHLog
import cn.alrebex.it.phone.activity.devicenative.listener.WashingMachineStatusListener
import cn.alrebex.it.phone.modularity.adapter.control.WashingMachineStatus
import kotlin.properties.Delegates

class WashingMachineStatusUpdater{

    /**
     * A set, so adding the same listener twice still gives it one callback per update.
     */
    var listeners = mutableSetOf<WashingMachineStatusListener>()

    // Notifies every listener whenever the status is set
    var status by Delegates.observable(WashingMachineStatus.STATUS_STANDBY) { _, oldValue, newValue ->
        BHLog.d("WashingMachine", " status onChanged: $oldValue --> $newValue")
        // Runs after the new value is stored.
        for(listener in listeners) {
            listener.onChanged(oldValue, newValue)
        }
    }

}
