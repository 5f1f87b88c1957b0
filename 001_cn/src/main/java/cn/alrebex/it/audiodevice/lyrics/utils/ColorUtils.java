/*
 * Forces full opacity on a color whose alpha is zero by rebuilding it from its RGB parts. Any
 * other alpha is returned unchanged.
 */
package cn.alrebex.it.audiodevice.lyrics.utils;

import android.graphics.Color;

/**
 * 歌词颜色
 */
public class ColorUtils {

    /**
     * 歌词画笔用的颜色：资源颜色不带透明度（alpha为0）时按不透明处理
     */
    public static int parserColor(int color) {
        if (Color.alpha(color) == 0) {
            return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
        }
        return color;
    }
}
