/*
 * A read-only holder of the fields a heartbeat search reports. It has no setters and no
 * constructor arguments, so values arrive only through field-level reflection, and any field
 * absent from the source stays null. ip and port are kept as text, so callers parse them.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.bean;

/**
 * The device the Konke-type AP provisioning found, as its heartbeat search reports it.
 */
public class KonkeDeviceInfo {
    private String mac;
    private String type;
    private String ip;
    private String port;
    private String devEncryptType;
    private String devpassword;
    private String status;

    public String getMac() {
        return mac;
    }

    public String getType() {
        return type;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getDevEncryptType() {
        return devEncryptType;
    }

    public String getDevpassword() {
        return devpassword;
    }

    public String getStatus() {
        return status;
    }
}
