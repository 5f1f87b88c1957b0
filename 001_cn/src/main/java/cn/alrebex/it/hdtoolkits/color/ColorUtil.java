/*
 * Converts between RGB and one hue value in 0..253, with 254 kept for white, for values sent to
 * hardware, and tells from a device uuid whether color is allowed. RGBToHSL keeps only the hue.
 * HSLToRGB uses getRgb to rebuild a fully saturated mid-light color, so a round trip keeps only
 * the hue. Two deprecated helpers paint a TextView's text with a gradient.
 */
package cn.alrebex.it.hdtoolkits.color;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import cn.alrebex.it.hdtoolkits.R;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

public class ColorUtil {
    private static final String TAG = "ColorUtil";

    private static final float MAX_COLOR_VALUE = 255.0f;
    public static final int WHITE_RGB = 255;
    public static final int WHITE_HUE = 254;
    private static final float MAX_HUE = 254.0f;

    /**
     * isColorEnable returns false for any uuid starting with this prefix.
     */
    public static final String COLOR_DISABLE_LIGHT_UUID_PREFIX = "0500000002";

    //与硬件交互时，颜色值相关参数，勿修改
    public static int LIGHT_CONTROL_TRANSITION_TIME = 2;
    public static int LIGHT_CONTROL_SATURATION = 254;
    public static int LIGHT_CONTROL_WHITE_SATURATION = 0;
    public static int INVALID_RGB = 0;

    //rgb颜色到hsl颜色系统
    public static int RGBToHSL(int red, int green, int blue) {
        float tmpR, tmpG, tmpB;
        float hue;
        float maxRGB, minRGB, d;
        float h, s, l;
        int hslValue = 0;
        // Pure white maps to 254, the value HSLToRGB turns back into white. Any other color
        // returns only its hue, scaled to 0..253.
        if (blue == WHITE_RGB && red == WHITE_RGB && green == WHITE_RGB) {
            hslValue = (int) MAX_HUE;
        } else {
            h = 0;
            tmpR = (float) red / MAX_COLOR_VALUE;
            tmpG = (float) green / MAX_COLOR_VALUE;
            tmpB = (float) blue / MAX_COLOR_VALUE;
            maxRGB = Math.max(Math.max(tmpR, tmpG), tmpB);
            minRGB = Math.min(Math.min(tmpR, tmpG), tmpB);
            d = maxRGB - minRGB;
            l = (maxRGB + minRGB) / 2;
            // Greys have d = 0 and keep h = 0, so they map to the same value as red.
            if (0 == d) hue = 0;
            else {
                if (maxRGB == tmpR) hue = (tmpG - tmpB) / d + (tmpG < tmpB ? 6 : 0);
                else if (maxRGB == tmpG) hue = 2 + (tmpB - tmpR) / d;
                else hue = 4 + (tmpR - tmpG) / d;
                // Pure red gives hue 0, pure green hue 2 (h = 2/6 * 254 = 84.67), pure blue hue 4
                // (h = 169.33).
                h = hue / 6 * MAX_HUE;
                s = (l > 0.5) ? d / (2 - maxRGB - minRGB) : d / (maxRGB + minRGB);
            }
            // Modulo 254 keeps results in 0..253: reds just under 360 degrees that round to 254
            // wrap to 0, so they cannot be read as white. Green becomes 85.
            hslValue = Math.round(h) % (int) MAX_HUE;
        }
        return hslValue;
    }

    //hsl颜色系统到rgb颜色系统
    public static int[] HSLToRGB(int hslValue) {
        float hue, red, green, blue;
        int[] hslBuffer;
        if (hslValue == WHITE_HUE) {
            hslBuffer = new int[]{WHITE_RGB, WHITE_RGB, WHITE_RGB};
        } else {
            // Example: 85 gives hue 0.3346. Red is getRgb(0.668) = 0, green is getRgb(0.3346) = 1
            // and blue is getRgb(0.0013) = 0.0079, so the result is (0, 255, 2) after the
            // truncating casts.
            hue = (float) hslValue / MAX_HUE;
            // 将色调增加 120 度
            red = MAX_COLOR_VALUE * getRgb(hue + 0.33333333f);
            // 将色调增加 0 度
            green = MAX_COLOR_VALUE * getRgb(hue);
            // 将色调增加 -120 度 (240 度)
            blue = MAX_COLOR_VALUE * getRgb(hue - 0.33333333f);
            hslBuffer = new int[]{(int) red, (int) green, (int) blue};
        }
        return hslBuffer;
    }

    private static final float HUE_TO_RGB_PARAMS1 = 1f;
    private static final float HUE_TO_RGB_PARAMS2 = 0f;

    /**
     * HSL hue-to-channel step with its bounds fixed at 0 and 1. After one wrap into 0..1, the
     * channel rises over the first sixth, stays 1 until one half, falls until two thirds, then is
     * 0.
     */
    private static float getRgb(float hue) {
        if (hue < 0) hue += 1;
        if (hue > 1) hue -= 1;
        if ((6 * hue) < 1) return (HUE_TO_RGB_PARAMS2 + (HUE_TO_RGB_PARAMS1 - HUE_TO_RGB_PARAMS2) * (6 * hue));
        if ((2 * hue) < 1) return (HUE_TO_RGB_PARAMS1);
        if ((3 * hue) < 2)
            return (HUE_TO_RGB_PARAMS2 + (HUE_TO_RGB_PARAMS1 - HUE_TO_RGB_PARAMS2) * (0.66666666f - hue) * 6);
        return (HUE_TO_RGB_PARAMS2);
    }

    public static boolean isColorEnable(String device_uuid) {
        // A null uuid throws NullPointerException.
        return !device_uuid.startsWith(COLOR_DISABLE_LIGHT_UUID_PREFIX);
    }

    @Deprecated
    public static void setTextGradient(TextView text, int startColor, int endColor) {
        // The gradient spans x = 0 to the text size in pixels, and CLAMP repeats endColor past
        // that point.
        LinearGradient linearGradient = new LinearGradient(0.0F, 0.0F, text.getPaint().getTextSize(), 0.0F, startColor, endColor, Shader.TileMode.CLAMP);
        text.getPaint().setShader(linearGradient);
        text.invalidate();
    }

    @Deprecated
    public static void setTextGradient(TextView text) {
        setTextGradient(text, AppTrace.getContext().getResources().getColor(R.color.color_EF6D5E), AppTrace.getContext().getResources().getColor(R.color.color_F9BB6B));
    }
}
