/*
 * Turns the extras JSON of a push into the bean for its kind through one shared decode, which
 * parses with GsonUtil and logs instead of throwing.
 */
package com.alrebex.iot.msgpush;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.devicenative.bean.DeviceUpdatePushAttrBean;
import cn.alrebex.it.phone.activity.devicenative.bean.TuyaAIdoorPushAttrBean;

/**
 * Reads the extras (JSON) of the pushes the app routes; null where they don't parse.
 */
public class JPushApiUtil {
    private static final String TAG = JPushApiUtil.class.getSimpleName();

    public static DeviceUpdatePushAttrBean decodeDeviceUpdatePushAttrBean(String json) {
        return decode(json, DeviceUpdatePushAttrBean.class);
    }

    public static TuyaAIdoorPushAttrBean decodeTuyaAIdoorPushAttrBean(String json) {
        return decode(json, TuyaAIdoorPushAttrBean.class);
    }

    private static <T> T decode(String json, Class<T> type) {
        try {
            return GsonUtil.jsonToObject(json, type);
        } catch (RuntimeException e) {
            BHLog.e(TAG, "bad push extras " + json + ": " + e);
            return null;
        }
    }
}
