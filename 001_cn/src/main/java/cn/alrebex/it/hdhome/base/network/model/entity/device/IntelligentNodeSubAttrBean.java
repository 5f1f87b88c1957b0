/*
 * Holds one child channel's attributes on top of the inherited ones. Four string fields pass
 * through getters and setters that turn null into "", while IASWD and electriclevel keep null. The
 * helper checks compare those strings against fixed values.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The class is used for
 *
 * @desc 智能节点网关 子类属性
 */
public class IntelligentNodeSubAttrBean extends VirtualAttrBean {
    private String title;
    /**
     * Mapped by annotation because "switch" is a Java keyword and cannot be used as the field
     * name.
     */
    @SerializedName("switch")
    private String aSwitch;
    private String io_type;
    private String switch_status;

    /**
     * 多路开关相关
     */
    private String IASWD;
    /**
     * 强度level 分为high、low两档
     */
    private String electriclevel;

    /**
     * 判断是否是输入模式
     *
     * @return true是输入 false是输出模式
     */
    public boolean isInput() {
        // getIo_type never returns null, so an absent or empty io_type counts as input. Otherwise
        // only exactly "input" does, and "output" gives false.
        return TextUtils.isEmpty(getIo_type()) ? true : TextUtils.equals(getIo_type(), "input");
    }

    /**
     * 判断switchstatus是否开启
     *
     * @return true是开启 false未开启
     */
    public boolean isOpen() {
        // Reads switch_status, not the field bound to the "switch" key; the two come from separate
        // keys.
        return TextUtils.equals(getSwitch_status(), "on");
    }


    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getSwitch() {
        return aSwitch == null ? "" : aSwitch;
    }

    public void setSwitch(String aSwitch) {
        this.aSwitch = aSwitch == null ? "" : aSwitch;
    }

    public String getIo_type() {
        return io_type == null ? "" : io_type;
    }

    public void setIo_type(String io_type) {
        this.io_type = io_type == null ? "" : io_type;
    }

    public String getSwitch_status() {
        return switch_status == null ? "" : switch_status;
    }

    public void setSwitch_status(String switch_status) {
        this.switch_status = switch_status == null ? "" : switch_status;
    }

    /**
     * Unlike the four fields above, these two are returned as stored, so callers may get null.
     */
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

    /**
     * 判断强度是否高模式
     *
     * @return true是高模式 false不是
     */
    public boolean isHighMode() {
        return TextUtils.equals(getElectriclevel(), "high");
    }

    /**
     * 判断IASWD是否开启
     *
     * @return true是开启 false未开启
     */
    public boolean isXOpen() {
        // Tests IASWD rather than switch_status, so its result can differ from isOpen.
        return TextUtils.equals(getIASWD(), "on");
    }
}
