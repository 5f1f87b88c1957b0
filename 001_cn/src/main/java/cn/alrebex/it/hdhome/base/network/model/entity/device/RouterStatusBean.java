/*
 * Carries a router's status report: family and user ids, a device id string, and a nested object
 * holding the network status code.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

/**
 * The class is used for
 *
 * @desc 路由器状态
 */
public class RouterStatusBean {
    /**
     * 家庭id
     */
    private int family_id;
    /**
     * 用户id
     */
    private int user_id;
    /**
     * 设备智能id
     */
    private String device_uuid;
    /**
     * 在线状态
     */
    private Attribute attribute;

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public int getFamily_id() {
        return family_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    /**
     * May be null when no attribute object was set, so callers must check it before reading
     * net_status.
     */
    public Attribute getAttribute() {
        return attribute;
    }

    /**
     * Non-static inner class holding one int; a net_status that was never set reads as 0.
     */
    public class Attribute {
        private int net_status;

        public void setNet_status(int net_status) {
            this.net_status = net_status;
        }

        public int getNet_status() {
            return net_status;
        }
    }
}
