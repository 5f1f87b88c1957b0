/* Stand-in for a module found by the Hi-Flying SmartLink SDK (com.hiflying), a vendor SDK not on
 * any registry. */
package com.hiflying.smartlink;

public class SmartLinkedModule {

    private String id;
    private String mac;
    private String moduleIP;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModuleIP() {
        return moduleIP;
    }

    public void setModuleIP(String moduleIP) {
        this.moduleIP = moduleIP;
    }
}
