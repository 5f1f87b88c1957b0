/*
 * Maps an action-source code to the icon and text resources that describe it. The codes are the
 * five int constants. getOperationSrcIcon turns a code into an int pair.
 */
package com.alrebex.iot.operation.util;

import com.alrebex.iot.R;

public class OperationUtil {

    /**
     * app类型
     */
    public final static int APP_TYPE = 1;
    /*
    智能面板
     */
    public final static int PANEL_TYPE = 2;
    /*
    语音类型
     */
    public final static int VOICE_TYPE = 3;
    /*
    按键面板
     */
    public final static int BUTTON_PANEL = 4;
    /*
    智能按键
     */
    public final static int SWITCH_BUTTON = 5;

    /**
     * 获取action 和 来源对应的图标
     */
    public static int[] getOperationSrcIcon(int actionOpenSrc) {
        // The array always has two entries: index 0 is a drawable resource id and index 1 is a
        // string resource id. For example, VOICE_TYPE (3) gives the voice icon with
        // open_voice_content.
        int[] resources;
        switch (actionOpenSrc) {
            case PANEL_TYPE:
                resources = new int[]{R.drawable.ic_zhinengmianban, R.string.open_panel_content};
                break;
            case VOICE_TYPE:
                resources = new int[]{R.drawable.ic_yuyin, R.string.open_voice_content};
                break;
            case BUTTON_PANEL:
                resources = new int[]{R.drawable.ic_anjianmianban, R.string.open_button_panel_content};
                break;
            case SWITCH_BUTTON:
                resources = new int[]{R.drawable.ic_zhinenganjianmianban, R.string.open_switch_button_content};
                break;
            case APP_TYPE:
            // APP_TYPE and every unrecognised code, such as 0 or 9, fall through to the phone icon
            // and open_app_content, so a valid pair is always returned.
            default:
                resources = new int[]{R.drawable.ic_shouji, R.string.open_app_content};
        }
        return resources;
    }
}
