/*
 * Plain data holder for one device entry of a device message. TempletUtils fills it through Gson
 * from message JSON, whose keys match these snake_case field names.
 */
package cn.alrebex.it.msgcenter.bean;

public class DeviceMsgBean {
    /**
     * Used as the display name when device_name is empty or equals "unkown" in any letter case.
     */
    private String mac;
    private String ip;
    private String device_name;
    private String brand_name;
    private String type;
    private long updated_at;
    /**
     * Nested JSON object. Its only field, connect_type, is read into the inner Attribute class.
     */
    private Attribute attribute;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public class Attribute {
        private String connect_type;

        public void setConnect_type(String connect_type) {
            this.connect_type = connect_type;
        }

        public String getConnect_type() {
            return connect_type;
        }
    }
}
