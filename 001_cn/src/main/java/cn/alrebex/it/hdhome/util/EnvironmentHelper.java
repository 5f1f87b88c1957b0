/*
 * Maps environment sensor types and levels to Android drawable ids, status string ids and coloured
 * oval drawables. The icon lookups build a drawable name from type and level keywords, resolve it
 * by name through the Resources of AppTrace.getContext(), and fall back to the lamp icon when no
 * drawable of that name exists. Every method reads resources through that context, so it must be
 * set before any call.
 */
package cn.alrebex.it.hdhome.util;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

public class EnvironmentHelper {

    public static final int LEVEL_HIGH = 1;  // 高
    public static final int LEVEL_MIDDLE = 0;  // 中
    public static final int LEVEL_LOW = -1; // 低
    public static final int LEVEL_NULL = -100; // 空
    public static final int TYPE_TEMP = 1;  // 温度
    public static final int TYPE_HUM = 2;  //  湿度
    public static final int TYPE_PM25 = 4;  // pm2.5
    public static final int TYPE_BRIGHT = 3;  //  光感
    public static final int TYPE_CO2 = 5;  // 二氧化碳
    public static final int TYPE_CH2O = 6;  // 甲醛


    /**
     * For example, TYPE_PM25 with LEVEL_HIGH builds "ic_family_environ_pm_high"; an unknown type
     * or level leaves its segment empty, such as "ic_family_environ__low", which falls back to the
     * lamp icon unless a drawable of that name exists.
     */
    public int getTypeIcon(int type, int level) {
        String temp = "";
        String leve = "";
        if (type == TYPE_TEMP) {
            temp = "temp";
        } else if (type == TYPE_HUM) {
            temp = "hum";
        } else if (type == TYPE_PM25) {
            temp = "pm";
        } else if (type == TYPE_BRIGHT) {
            temp = "bright";
        } else if (type == TYPE_CO2) {
            temp = "co";
        } else if (type == TYPE_CH2O) {
            temp = "cho";
        }

        if (level == LEVEL_LOW) {
            leve = "low";
        } else if (level == LEVEL_MIDDLE) {
            leve = "middle";
        } else if (level == LEVEL_HIGH) {
            leve = "high";
        }

        String variableName = "ic_family_environ_" + temp + "_" + leve;
        if (variableName.contains("ai_pad")) variableName = variableName.replace("offline", "on");

        // getIdentifier returns 0 when nothing matches, which the check below turns into the
        // fallback.
        int deviceResId = AppTrace.getContext().getResources().getIdentifier(variableName, "drawable", AppTrace.getContext().getPackageName());
        if(deviceResId<=0){
            deviceResId=R.drawable.ic_btn_ac_lamp;
        }
        return deviceResId;
    }

    /**
     * Uses the same type keywords with no level, so TYPE_CO2 resolves "ic_home_env_co", with the
     * same lamp fallback.
     */
    public int getHomeTypeIcon(int type) {
        String temp = "";
        if (type == TYPE_TEMP) {
            temp = "temp";
        } else if (type == TYPE_HUM) {
            temp = "hum";
        } else if (type == TYPE_PM25) {
            temp = "pm";
        } else if (type == TYPE_BRIGHT) {
            temp = "bright";
        } else if (type == TYPE_CO2) {
            temp = "co";
        } else if (type == TYPE_CH2O) {
            temp = "cho";
        }

        String variableName = "ic_home_env_" + temp;
        int deviceResId = AppTrace.getContext().getResources().getIdentifier(variableName, "drawable", AppTrace.getContext().getPackageName());
        if(deviceResId<=0){
            deviceResId=R.drawable.ic_btn_ac_lamp;
        }
        return deviceResId;
    }

    /**
     * Returns a string resource id rather than text, so the caller must resolve it with getString.
     */
    public int getDeviceStatus(boolean open) {
        int name = open ? R.string.already_open : R.string.already_close;
        return name;
    }

    public Drawable getOvalDrawable(int level) {
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable drawable = new ShapeDrawable(ovalShape);
        int color;
        // Low and middle both stay transparent, only high gets the highlight colour, and
        // LEVEL_NULL or any other value gets grey.
        if (level == LEVEL_LOW) {
            color = R.color.transparent;
        }else  if (level == LEVEL_MIDDLE) {
            color = R.color.transparent;
        } else if (level == LEVEL_HIGH) {
            color = R.color.color_FF53A0;
        } else{
            color = R.color.color_B1B1B1;
        }
        // The resource id is resolved to an ARGB value here; passing the id itself to setColor
        // would paint the wrong colour.
        drawable.getPaint().setColor(AppTrace.getContext().getResources().getColor(color));
        drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        return drawable;
    }
}
