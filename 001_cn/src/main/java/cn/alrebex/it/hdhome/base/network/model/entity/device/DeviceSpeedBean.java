/*
 * Carries a device MAC string together with an Attribute object that holds up and down speeds as
 * ints, with plain accessors and no logic.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

public class DeviceSpeedBean {

    private String device_mac;
    private Attribute attribute;

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    /**
     * Attribute is a non-static inner class, so creating one with new needs an enclosing
     * DeviceSpeedBean instance, for example bean.new Attribute().
     */
    public class Attribute {

        private int up_speed;
        private int down_speed;

        public void setUp_speed(int up_speed) {
            this.up_speed = up_speed;
        }

        public int getUp_speed() {
            return up_speed;
        }

        public void setDown_speed(int down_speed) {
            this.down_speed = down_speed;
        }

        public int getDown_speed() {
            return down_speed;
        }
    }
}
