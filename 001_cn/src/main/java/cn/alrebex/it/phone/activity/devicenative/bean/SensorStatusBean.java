/*
 * Pairs a status text with a drawable resource id for the sensor panel. drawableId stays 0 until
 * it is set, and neither setter checks its input.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

/**
 * 传感器面板显示的布防状态: 文字和图标
 */
public class SensorStatusBean {
    private String status;
    private int drawableId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
