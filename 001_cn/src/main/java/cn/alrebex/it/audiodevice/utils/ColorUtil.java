/*
 * Builds Android color ints from hex strings or existing ints with a chosen alpha. Each variant
 * masks out the red, green and blue bytes and rebuilds the color with Color.argb, so any alpha
 * already in the input is dropped. The string forms go through Color.parseColor, which throws on
 * malformed text.
 */
package cn.alrebex.it.audiodevice.utils;

import android.graphics.Color;

/**
 * 颜色处理
 */

public class ColorUtil {

    public static int parserColor(String rgb,int alpha){
        int red;	//定义红、绿、蓝的颜色值
        int green;
        int blue;
        int intColor = parserColor(rgb);
        // For #80FF8800 with alpha 255, red is 0xFF, green 0x88 and blue 0x00, and the original
        // 0x80 alpha is replaced.
        red = (intColor & 0xff0000) >> 16;
        green = (intColor & 0x00ff00) >> 8;
        blue = (intColor & 0x0000ff);
        return Color.argb(alpha,red,green,blue);
    }


    public static int parserColor(int intColor,int alpha){
        int red;	//定义红、绿、蓝的颜色值
        int green;
        int blue;
        red = (intColor & 0xff0000) >> 16;
        green = (intColor & 0x00ff00) >> 8;
        blue = (intColor & 0x0000ff);
        return Color.argb(alpha,red,green,blue);
    }

    /**
     * 将int颜色值转为不透明的颜色值
     */
    public static int parserColor(int intColor) {
        int red;	//定义红、绿、蓝的颜色值
        int green;
        int blue;
        red = (intColor & 0xff0000) >> 16;
        green = (intColor & 0x00ff00) >> 8;
        blue = (intColor & 0x0000ff);
        return Color.argb(255,red,green,blue);
    }
    /**
     * 将16进制颜色码转为int类型颜色值
     * @param rgbColor 如#ffffff
     */
    public static int parserColor(String rgbColor) {
        return Color.parseColor(rgbColor);
    }
}
