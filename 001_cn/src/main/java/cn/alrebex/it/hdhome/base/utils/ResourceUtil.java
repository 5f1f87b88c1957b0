/*
 * Static helpers over an Android Context that look up resource ids by name, read strings, copy
 * text to the clipboard, set a view's margins and test screen size. None of them keep state, so
 * they can be called in any order.
 */
package cn.alrebex.it.hdhome.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.alrebex.it.logger.BHLog;

public class ResourceUtil {

    public final static String TAG = "ResourceUtil";

    /**
     * Returns -1 when the name is null or empty, and also when the lookup throws. Otherwise it
     * returns the result of getIdentifier, which is 0 when this package has no drawable of that
     * name. Callers must treat both -1 and 0 as not found.
     */
    public static int getDrawbleResIdByName(Context context, String iconResName) {
        int resId = -1;
        if (!TextUtils.isEmpty(iconResName)) {
            try {
                resId = context.getResources().getIdentifier(iconResName, "drawable", context.getPackageName());
            } catch (Exception e) {
                BHLog.e(TAG, "Exception " + e.toString());
            }
        }
        
        return resId;
    }

    /**
     * When no resource matches (id 0), the name itself is returned. For example, getString(ctx,
     * "string/x") gives back "string/x" if that string does not exist.
     */
    public static String getString(Context context, String name) {
        int id = getResourceIdByName(context, name);
        return id > 0 ? context.getResources().getString(id) : name;
    }

    /**
     * The type argument is null, so the name must carry its own type, as in "string/title";
     * otherwise getIdentifier returns 0.
     */
    private static int getResourceIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, null, context.getPackageName());
    }

    /**
     * 向剪贴板中添加
     *
     * @param context
     */
    public static void setPrimaryClip(Context context, String content) {
        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个新的文本clip对象
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 把clip对象放在剪贴板中
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 设置view的margin
     */
    public static ViewGroup.LayoutParams setViewMargin(View view, boolean flag, int left, int right, int top, int bottom) {

        ViewGroup.LayoutParams lp = null;

        if (view == null) {
            return lp;
        }
        int px_left = left;
        int px_right = right;
        int px_top = top;
        int px_bottom = bottom;

        lp = view.getLayoutParams();
        final ViewGroup.MarginLayoutParams marginLp;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            marginLp = (ViewGroup.MarginLayoutParams)lp;
        } else {
            marginLp = new ViewGroup.MarginLayoutParams(lp);
        }
        // setMargins takes left, top, right, bottom, but this method's parameters are ordered
        // left, right, top, bottom, so the values are reordered here.
        marginLp.setMargins(px_left, px_top, px_right, px_bottom);
        view.setLayoutParams(marginLp);

        return marginLp;
    }

    public static String getResString(Context context, @StringRes int strId) {
        return context.getResources().getString(strId);
    }

    /* 判断设备是否为平板设备 */
    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
