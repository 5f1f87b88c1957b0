/*
 * Holds an integer channel count and two channel string values on top of BaseAttrBean. Each value
 * is reached through a plain getter and setter that stores or returns it unchanged, with no null
 * handling or range checks.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

public class SmartSwitchAttrBean extends BaseAttrBean {
    private int chan_num;
    private String switch_chan0;
    private String switch_chan1;

    public int getChan_num() {
        return chan_num;
    }

    public void setChan_num(int chan_num) {
        this.chan_num = chan_num;
    }

    public String getSwitch_chan0() {
        return switch_chan0;
    }

    public void setSwitch_chan0(String switch_chan0) {
        this.switch_chan0 = switch_chan0;
    }

    public String getSwitch_chan1() {
        return switch_chan1;
    }

    public void setSwitch_chan1(String switch_chan1) {
        this.switch_chan1 = switch_chan1;
    }
}
