/*
 * Describes one channel of a node: its index and its power level string, both plain fields with
 * accessors and no checks.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

/******************************************************************
 ** The class is used for
 ** @desc 智能节点电源开关属性
 ******************************************************************/
public class IntelligentNodeElectricBean {
    /**
     * 第几路开关
     */
    private int chan_index;

    /**
     * 强度
     */
    private String electriclevel;

    /**
     * An int, so a channel whose index was never set reads as 0.
     */
    public int getChan_index() {
        return chan_index;
    }

    public void setChan_index(int chan_index) {
        this.chan_index = chan_index;
    }

    public String getElectriclevel() {
        return electriclevel;
    }

    public void setElectriclevel(String electriclevel) {
        this.electriclevel = electriclevel;
    }
}
