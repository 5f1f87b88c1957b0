/*
 * Stores the current washing machine mode and pushes each change to the registered listeners.
 */
package cn.alrebex.it.phone.activity.devicenative.bean

import cn.alrebex.it.logger.BHLog
import cn.alrebex.it.phone.activity.devicenative.listener.WashingMachineModeListener
import cn.alrebex.it.phone.modularity.adapter.control.WashingMachineMode
import java.util.LinkedHashSet
import kotlin.properties.Delegates

class WashingMachineModeUpdater {

    /**
     * LinkedHashSet keeps listeners in the order they were added and ignores a listener that is
     * added twice.
     */
    var listeners: MutableSet<WashingMachineModeListener> = LinkedHashSet()

    // Notifies the listeners only when the mode actually changes
    var mode: WashingMachineMode by Delegates.observable(WashingMachineMode.CMD_MODE_EMPTY) { _, old, new ->
        BHLog.d("WashingMachine", " mode changed: $old <<< $new")
        // Setting CMD_MODE_EMPTY while the mode is already CMD_MODE_EMPTY still writes the log
        // line but calls no listener.
        if (old != new) {
            listeners.forEach { it.onChanged(old, new) }
        }
    }
}
