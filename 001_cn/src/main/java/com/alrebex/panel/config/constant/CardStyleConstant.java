package com.alrebex.panel.config.constant;

/**
 * 大屏卡片样式定义
 */
public class CardStyleConstant {

    /***标题***/
    public static final int STYLE_TITLE = 1;
    /***顶部平铺***/
    public static final int STYLE_TOP = 2;
    /***中间区域***/
    public static final int STYLE_BODY = 3;
    /***底部平铺***/
    public static final int STYLE_BOTTOM = 4;
    /***单独一张***/
    public static final int STYLE_SINGLE = 5;

}
