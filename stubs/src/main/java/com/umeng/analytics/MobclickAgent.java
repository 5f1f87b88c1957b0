// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), a vendor service not
// rebuilt here: it keeps the page and event reports in memory and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static final List<String> sReports = Collections.synchronizedList(new ArrayList<String>());
    private static PageMode sPageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    public static void onPageStart(String page) {
        sReports.add("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        sReports.add("pageEnd:" + page);
    }

    public static void onResume(Context context) {
        sReports.add("resume:" + (context == null ? null : context.getClass().getSimpleName()));
    }

    public static void onPause(Context context) {
        sReports.add("pause:" + (context == null ? null : context.getClass().getSimpleName()));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        sReports.add("event:" + eventId + " " + params);
    }
}
