/*
 * Converts washing machine status strings into enum constants; the paused state arrives as "halt".
 */
package cn.alrebex.it.phone.modularity.adapter.control

enum class WashingMachineStatus constructor(val status: String) {
    STATUS_STANDBY("standby"),
    STATUS_RUN("run"),
    STATUS_PAUSE("halt"),
    STATUS_FINISH("finish"),
    STATUS_OFFLINE("offline"),
    STATUS_SWITCH_OFF("switch_off"),
    STATUS_SWITCH_ON("switch_on"),
    STATUS_UNKNOWN("unknown");

    companion object Helper {
        /**
         * A string that matches no constant maps to STATUS_UNKNOWN; unlike getModeOf, null is not
         * accepted.
         */
        fun getStatusOf(status: String): WashingMachineStatus {
            return WashingMachineStatus.values().firstOrNull { it.status == status }
                    ?: STATUS_UNKNOWN
        }
    }
}
