/*
 * Parses a JSON attribute string into a SmartPillowBean with Moshi and returns null if parsing
 * throws an IOException.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import cn.alrebex.it.phone.activity.devicenative.bean.SmartPillowBean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public class SmartPillowUtil {

    private static final String TAG = SmartPillowUtil.class.getSimpleName();

    public static SmartPillowBean decodeSmartPillowAttrBean(String attr) {

        // Each call builds a new Moshi instance and adapter; nothing is cached between calls.
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<SmartPillowBean> jsonAdapter = moshi.adapter(SmartPillowBean.class);
        // Stays null when fromJson throws, so callers must handle a null result.
        SmartPillowBean smartPillowAttr = null;
        try {
            smartPillowAttr = jsonAdapter.fromJson(attr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return smartPillowAttr;
    }
}
