/*
 * Maps each request-type code to a fixed URL prefix and builds request URLs by appending caller
 * content. The map is filled once when the class loads and is never changed here. Some codes share
 * one prefix (1 and 3, 4 and 5), so the code rather than the URL tells those requests apart.
 * Prefixes ending in = expect a bare value, those ending in ? expect key=value text, and the rest
 * end at a path.
 */
package cn.alrebex.it.phone.visibleconversation.manager;

import android.text.TextUtils;

import java.util.HashMap;

public class UrlConfig {
    public static final int REQ_QUERY_INNER_DEVICE_BINDED = 1;//绑定查询接口

    //绑定设备
    public static final int REQ_SCAN_BIND_INNER_DEVICE = 2;

    //解除绑定设备
    public static final int REQ_SCAN_UNBIND_INNER_DEVICE = 3;

    public static final int REQ_UNBIND_DEVICE_BY_FAMILY = 4;//根据户号解除绑定设备
    public static final int REQ_QUERY_DEVICE_BY_FAMILY = 5;//根据户号查询绑定设备

    public static final int REQ_QUERY_ENTRANCE_MACHINE = 6;
    public static final int REQ_QUERY_OFFLINE_OPEN_PASSWORD = 7;
    public static final int REQ_QUERY_OFFLINE_REAL_MONITOR = 8;
    public static final int REQ_QUERY_OFFLINE_REAL_MONITOR_RING = 13;
    public static final int REQ_QUERY_OFFLINE_QR_OPEN_DOOR = 9;
    public static final int REQ_QUERY_OPEN_DOOR = 10;
    public static final int REQ_QUERY_OREAL_MONITOR_HANG_UP = 11;
    public static final int REQ_QUERY_OFFLINE_REAL_MONITOR_RING_HANGUP = 14;


    public static final int REQ_QUERY_SAVE_SELECT_ENTRANCE = 15;


    //扫码开门
    public static final int REQ_QUERY_SCAN_OPEN_DOOR = 12;


    /**
     * Double-brace initialisation: an anonymous HashMap subclass whose instance block fills the
     * table. Codes are not in numeric order; for example, 13 and 14 sit among 8 to 11.
     */
    private static final HashMap<Integer, String> reqTypeMap = new HashMap<Integer, String>() {
        {
            put(REQ_QUERY_INNER_DEVICE_BINDED, "https://sms.example/community/room/device?qrcode=");
            put(REQ_SCAN_BIND_INNER_DEVICE, "https://sms.example/community/room/device");
            put(REQ_SCAN_UNBIND_INNER_DEVICE, "https://sms.example/community/room/device?qrcode=");
            put(REQ_UNBIND_DEVICE_BY_FAMILY,  "https://sms.example/community/room/device/family?familyId=");
            put(REQ_QUERY_DEVICE_BY_FAMILY,  "https://sms.example/community/room/device/family?familyId=");
            put(REQ_QUERY_ENTRANCE_MACHINE,  "https://sms.example/community/unit/device/list?familyId=");
            put(REQ_QUERY_OFFLINE_OPEN_PASSWORD,  "https://sms.example/community/unit/device/offlinePassword?");
            put(REQ_QUERY_OFFLINE_REAL_MONITOR,  "https://sms.example/community/monitor/call?");
            put(REQ_QUERY_OFFLINE_REAL_MONITOR_RING,  "https://sms.example/community/call/video?");
            put(REQ_QUERY_OFFLINE_QR_OPEN_DOOR,  "https://sms.example/community/unit/device/qrcode?");
            put(REQ_QUERY_OPEN_DOOR,  "https://sms.example/community/unit/device/open?");
            put(REQ_QUERY_OREAL_MONITOR_HANG_UP,  "https://sms.example/community/monitor/hangup");
            put(REQ_QUERY_OFFLINE_REAL_MONITOR_RING_HANGUP,  "https://sms.example/community/call/hangup?");

            put(REQ_QUERY_SAVE_SELECT_ENTRANCE,"https://sms.example/community/unit/device/default");
            put(REQ_QUERY_SCAN_OPEN_DOOR,"https://sms.example/community/unit/device/qrcode");
        }
    };

    /**
     * Concatenates prefix and content. For example, getTotalUrl(REQ_QUERY_ENTRANCE_MACHINE, "42")
     * gives the familyId= prefix followed by 42. Null or empty content yields the bare prefix, and
     * an unmapped code gets a null prefix, which is printed as the text null.
     */
    public static String getTotalUrl(int reqType, String content) {
        String prefix = reqTypeMap.get(reqType);
        return prefix + (TextUtils.isEmpty(content) ? "" : content);
    }
}
