/*
 * Static wrappers that report page and event analytics to Umeng's MobclickAgent and write a
 * matching line to BHLog. Page start and end calls go to Umeng as they are. event sends the map
 * through onEventObject. eventBegin and eventEnd only write to the log. The overloads without a
 * Context fill it in from AppTrace.getContext().
 */
package cn.alrebex.it.common.mta;

import android.content.Context;

import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class HdMobAnalytics {
    private static final String TAG = HdMobAnalytics.class.getSimpleName();

    public static void pageStart(final String pageName) {
        MobclickAgent.onPageStart(pageName);
        BHLog.i(TAG, String.format("page start : %s", pageName));
    }

    public static void onResume(final Context context) {
        MobclickAgent.onResume(context);
        // A null context is logged as "unknown page", but the null itself is still passed to
        // MobclickAgent.onResume.
        BHLog.i(TAG,
            String.format("page start : %s", context == null ? "unknown page" : context.getClass().getSimpleName()));
    }

    public static void pageEnd(final String pageName) {
        MobclickAgent.onPageEnd(pageName);
        BHLog.i(TAG, String.format("page end : %s", pageName));
    }

    public static void onPause(final Context context) {
        MobclickAgent.onPause(context);
        BHLog.i(TAG,
            String.format("page end : %s", context == null ? "unknown page" : context.getClass().getSimpleName()));
    }

    public static void event(final Context context, final String eventId, final Map paramsMap) {
        MobclickAgent.onEventObject(context, eventId, paramsMap);
        // A new Gson is built on each call just to log the map; a null map is printed as "null".
        BHLog.i(TAG, String.format("UI event report : eventId = %s, params = %s", eventId, new Gson().toJson(paramsMap)));
    }

    public static void event(final String eventId, final Map paramsMap) {
        event(AppTrace.getContext(), eventId, paramsMap);
    }

    public static void eventBegin(final Context context, final String eventId, final Map paramsMap) {
        // Nothing is reported to Umeng here, and the context parameter is not used.
        BHLog.i(TAG,
            String.format("UI eventBegin report : eventId = %s, params = %s", eventId, new Gson().toJson(paramsMap)));
    }

    public static void eventBegin(final String eventId, final Map paramsMap) {
        eventBegin(AppTrace.getContext(), eventId, paramsMap);
    }

    public static void eventEnd(final Context context, final String eventId, final Map paramsMap) {
        BHLog.i(TAG,
            String.format("UI eventEnd report : eventId = %s, params = %s", eventId, new Gson().toJson(paramsMap)));
    }

    public static void eventEnd(final String eventId, final Map paramsMap) {
        eventEnd(AppTrace.getContext(), eventId, paramsMap);
    }

}
