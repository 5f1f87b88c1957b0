package cn.alrebex.it.hddevicesdk.brand.hiflying.blelink;

/**
 * A module that took the Wi-Fi settings over BLE: its MAC, and the address it got on the network.
 */
public class LinkedModule {
    private final String mac;
    private final String ip;

    public LinkedModule(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public String toString() {
        return "LinkedModule{mac=" + mac + ", ip=" + ip + "}";
    }
}
