package cn.alrebex.it.hddevicesdk.brand.yyk;

/**
 * The IR hub a network configuration reached: its device id and MAC.
 */
public class YYKResultBean {
    private String did;
    private String mac;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "YYKResultBean{did=" + did + ", mac=" + mac + "}";
    }
}
