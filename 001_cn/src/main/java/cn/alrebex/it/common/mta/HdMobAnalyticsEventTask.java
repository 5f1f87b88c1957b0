/*
 * Builder for one analytics event that is handed to HdMobAnalytics. A caller sets the event key,
 * adds attributes one by one or from a JSON string, and then calls push, pushBegin or pushEnd.
 * Nothing is cleared after a push, so the same task can be pushed again with the attributes it has
 * gathered.
 */
package cn.alrebex.it.common.mta;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HdMobAnalyticsEventTask {
    private static final String TAG = HdMobAnalyticsEventTask.class.getSimpleName();
    private String mEventKey = "";
    /**
     * Stays null until an attribute is added, so pushing an event with no attributes passes a null
     * map.
     */
    private Map<String, Object> mAttr = null;

    public static HdMobAnalyticsEventTask newInstance() {
        return new HdMobAnalyticsEventTask();
    }

    public HdMobAnalyticsEventTask setEventKey(String key) {
        mEventKey = key;
        return this;
    }

    public HdMobAnalyticsEventTask addKeyValue(String key, String value) {
        if (mAttr == null) {
            mAttr = new HashMap<String, Object>();
        }
        // A repeated key replaces the earlier value.
        mAttr.put(key, value);
        return this;
    }

    public HdMobAnalyticsEventTask addKeyValue(String key, int value) {
        // Numbers are stored as strings, so 42 becomes "42".
        return addKeyValue(key, String.valueOf(value));
    }

    public HdMobAnalyticsEventTask addKeyValue(String key, long value) {
        return addKeyValue(key, String.valueOf(value));
    }

    public HdMobAnalyticsEventTask addJSONString(String jsonStr) {
        if (mAttr == null) {
            mAttr = new HashMap<String, Object>();
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.length() > 0) {
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // Each value is turned into a string, so {"n":3,"ok":true} stores n="3"
                        // and ok="true", and a nested object is stored as its JSON text.
                        String value = String.valueOf(jsonObject.opt(key));
                        mAttr.put(key, value);
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON the error is logged and the existing attributes are kept, but
                // the map has already been created at this point.
                BHLog.e(e.getMessage());
            }
        }
        return this;
    }

    public void push() {
        HdMobAnalytics.event(AppTrace.getContext(), mEventKey, mAttr);
    }

    public void push(final Context context) {
        HdMobAnalytics.event(context, mEventKey, mAttr);
    }

    public void pushBegin() {
        HdMobAnalytics.eventBegin(AppTrace.getContext(), mEventKey, mAttr);
    }

    public void pushBegin(final Context context) {
        HdMobAnalytics.eventBegin(context, mEventKey, mAttr);
    }

    public void pushEnd() {
        HdMobAnalytics.eventEnd(AppTrace.getContext(), mEventKey, mAttr);
    }

    public void pushEnd(final Context context) {
        HdMobAnalytics.eventEnd(context, mEventKey, mAttr);
    }

    /**
     * Does not depend on this task's key or attributes and only forwards the page name.
     */
    public void onPageBegin(final String pageName) {
        HdMobAnalytics.pageStart(pageName);
    }

    public void onPageEnd(final String pageName) {
        HdMobAnalytics.pageEnd(pageName);
    }

}
