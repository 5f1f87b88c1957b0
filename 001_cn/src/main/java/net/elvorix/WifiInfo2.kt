package net.elvorix

/**
 * One network in the device's Wi-Fi list: name, signal strength and encryption.
 */
data class WifiInfo2(var ssid: String = "", var rssi: Int = 0, var encrypt: Int = 0)
