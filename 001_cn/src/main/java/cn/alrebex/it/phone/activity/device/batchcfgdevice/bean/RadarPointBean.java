/*
 * Holds one dot of the radar view. Position and radius are fixed in the constructor, and only
 * alpha has a setter, so transparency is the one value that can change later.
 */
package cn.alrebex.it.phone.activity.device.batchcfgdevice.bean;

import android.graphics.Point;

/**
 * 雷达图上一个发现设备的点: 位置, 透明度, 半径
 */
public class RadarPointBean {
    /**
     * The Point is stored as passed in, not copied.
     */
    private Point point;
    private float alpha;
    private int radius;

    public RadarPointBean(Point point, float alpha, int radius) {
        this.point = point;
        this.alpha = alpha;
        this.radius = radius;
    }

    public Point getPoint() {
        return point;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getRadius() {
        return radius;
    }
}
