/*
 * Derives a TV online status code and turns it into a javascript: URL that calls the page function
 * onScreenProjectStatusChanged with a small status object. getOffLineState combines the app-wide
 * offline status with TclSocketManager's stored connectivity.
 */
package com.alrebex.tv.core.tcl;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;

import com.alrebex.tv.contents.TvContentConstant;

public class TclTvUtil {
    private static final String TAG = TclTvUtil.class.getSimpleName();
    public final static int NETWORK_OFF_LINE = -1;
    public final static int ROUTER_OFF_LINE = -2;
    public final static int DEVICE_OFF_LINE = -3;
    public final static int CONNECTING = 0;
    public final static int DEVICE_ON_LINE = 1;


    /**
     * Returns only -1, 1 or -3. A network_offline status wins; otherwise the device's connectivity
     * attribute decides.
     */
    public static int getOffLineState() {
        int flag;
        if (TextUtils.equals(DeviceOfflineManager.getInstance().getOfflineStatus(),
                "network_offline")) {
            flag = NETWORK_OFF_LINE;
        } else {
            if (TclSocketManager.getInstance().isConnect()) {
                flag = DEVICE_ON_LINE;
            } else {
                flag = DEVICE_OFF_LINE;
            }
        }
        return flag;
    }

    public static String getStatusUrl() {
        int tvOnlineStatus = getOffLineState();
        String content = getScreenProjectContent(tvOnlineStatus);
        // The try/catch inside the script keeps a page that lacks the function from raising an
        // error. For code 1 the URL is
        // javascript:try{window.onScreenProjectStatusChanged({"tvOnlineStatus":1,"screenProjectType":0,"screenProjectTitle":""});}catch(error){}.
        String url = "javascript:try{window.onScreenProjectStatusChanged(" + content + ");}catch(error){}";
        return url;
    }

    public static String getStatusUrl(int code) {
        String content = getScreenProjectContent(code);
        String url = "javascript:try{window.onScreenProjectStatusChanged(" + content + ");}catch(error){}";
        return url;
    }

    /**
     * Builds the object text by hand. The projection type is always 0 and the title always empty,
     * so only the status argument varies.
     */
    public static String getScreenProjectContent(int tvOnlineStatus) {
        int screenProjectType = 0;
        String screenProjectTitle = "";
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"").append(TvContentConstant.PARAMS_TV_ONLINE_STATUS)
                .append("\"").append(":").append(tvOnlineStatus).append(",");
        sb.append("\"").append(TvContentConstant.PARAMS_TV_SCREEN_PROJECT_STATUS)
                .append("\"").append(":").append(screenProjectType).append(",");
        sb.append("\"").append(TvContentConstant.PARAMS_TV_SCREEN_PROJECT_TITLE)
                .append("\"").append(":").append("\"").append(screenProjectTitle).append("\"");
        sb.append("}");

        return sb.toString();
    }

}
