/*
 * Int codes for toilet attributes: wash mode, flush strength, and the wind, water and seat heating
 * groups. The groups reuse the same numbers (TOILET_WASH, LOW and WIND are all 1), so a value has
 * meaning only next to the attribute it was read from. CLOSE also shares 0 with INVALID_MODE.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

/**
 * 坐便器设备属性
 */

public class ClosestoolConstraint {

    /**
     * 模式
     */
    public static final int INVALID_MODE = 0;

    public static final int TOILET_WASH = 1;

    public static final int WOMAN_WASH = 2 ;

    public static final int DRY = 3;

    public static final int FLUSH = 4;

    public static final int AUTO_TOILET_WASH = 5 ;

    public static final int AUTO_WOMAN_WASH = 6;

    /**
     * 冲洗力度档位
     */
    public static final int LOW = 1;

    public static final int MIDDLE = 2;

    public static final int HIGH = 3;

    /**
     * 风温档位
     */
    public static final int WIND = 1;

    public static final int WATER = 2;

    public static final int SEAT = 3;

    public static final int CLOSE = 0 ;  ///有些属性是open close，有些是0 1，暂时手动修改其中一个

}
