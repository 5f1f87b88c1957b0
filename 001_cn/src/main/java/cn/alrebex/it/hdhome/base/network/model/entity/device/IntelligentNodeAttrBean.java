/*
 * Holds a node's reported state: a main on/off string, a power level string, a channel count and a
 * per-channel list. Two helpers test the strings against fixed values.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.text.TextUtils;

import java.util.List;

/******************************************************************
 ** The class is used for
 ** @desc  智能节点网关
 ******************************************************************/
public class IntelligentNodeAttrBean extends BaseAttrBean {
    /**
     * 本体开关状态
     */
    private String IASWD;
    /**
     * 强度level 分为high、low两档
     */
    private String electriclevel;
    /**
     * 一共可以多少开关
     */
    private int chan_num;

    /**
     * 多路开关状态
     */
    private List<IntelligentNodeElectricBean> list;

    public String getIASWD() {
        return IASWD;
    }

    public void setIASWD(String IASWD) {
        this.IASWD = IASWD;
    }

    public String getElectriclevel() {
        return electriclevel;
    }

    public void setElectriclevel(String electriclevel) {
        this.electriclevel = electriclevel;
    }

    public int getChan_num() {
        return chan_num;
    }

    public void setChan_num(int chan_num) {
        this.chan_num = chan_num;
    }

    /**
     * Returns null when no list was supplied. chan_num is stored separately, and nothing here ties
     * it to the list's size.
     */
    public List<IntelligentNodeElectricBean> getList() {
        return list;
    }

    public void setList(List<IntelligentNodeElectricBean> list) {
        this.list = list;
    }

    /**
     * 判断电源Control是否高模式
     *
     * @return true是 false 低模式
     */
    public boolean isHighMode() {
        // Only exactly "high" yields true, so "low", null or any other value all read as not high.
        return TextUtils.equals(getElectriclevel(), "high");
    }

    /**
     * 判断Control是否开启
     *
     * @return true是开启 false未开启
     */
    public boolean isOpen() {
        // TextUtils.equals accepts null, so a missing IASWD reads as off instead of throwing.
        return TextUtils.equals(getIASWD(), "on");
    }


}
