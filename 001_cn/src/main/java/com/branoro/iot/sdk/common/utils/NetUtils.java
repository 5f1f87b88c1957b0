/*
 * Static helpers that derive a hex device type from a Wi-Fi SSID, compose a device ID string, trim
 * surrounding quotes and split a URL path into its path and query parameters.
 */
package com.branoro.iot.sdk.common.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class NetUtils {

    public static String getDeviceType(String wifiName) {
        // An empty or null SSID throws, unlike an SSID that matches no pattern, which returns
        // null.
        if (TextUtils.isEmpty(wifiName)) {
            throw new IllegalArgumentException("SSID is null");
        }

        // 检查SSID是否以"midea"开头
        if (wifiName.startsWith("midea")) {
            // 提取deviceType，位于SSID的第6个字符到第7个字符（0基索引）
            String deviceType = wifiName.substring(6, 8);
            // Takes the characters at indices 6 and 7, after the five-letter prefix and one
            // separator. An SSID shorter than 8 characters throws StringIndexOutOfBoundsException.
            return "0x" + deviceType;
        } else {
            // Other SSIDs need exactly three underscore parts: "net_B5_1234" gives "0xB5", while
            // "a_b" or "a_b_c_d" give null.
            String deviceType = extractSsidSegment(wifiName);
            if (!TextUtils.isEmpty(deviceType)) {
                return "0x" + deviceType;
            } else {
                return null;
            }
        }
    }

    public static String buildDeviceId(String deviceName, String deviceType) {
        StringBuilder deviceId = new StringBuilder("");

        // Without a name the ID is twelve zeros and deviceType is ignored.
        if (TextUtils.isEmpty(deviceName)) {
            deviceId.append("000000000000");
        } else {
            if (TextUtils.isEmpty(deviceType)) {
                // Falls back to the name's characters at indices 4 and 5, so such a name needs at
                // least 6 characters.
                deviceType = deviceName.substring(4, 6);
            }
            byte[] bytes = ByteUtils.toBytes(deviceName.hashCode());
            String hexId = ByteUtils.toHex(bytes);
            // Removes every "0x", so "0xB5" from getDeviceType becomes "B5". The ID is then the
            // hash hex, then the type, then "FF".
            deviceType = deviceType.replace("0x", "");

            deviceId.append(hexId);
            deviceId.append(deviceType);
            deviceId.append("FF");
        }
        return deviceId.toString();
    }

    // 去除字符串首尾的引号
    public static String stripQuotes(String input) {
        // Strips only when both ends are quotes, so "\"home\"" becomes "home". Null, empty or
        // one-sided input is returned unchanged.
        if (!TextUtils.isEmpty(input) && input.startsWith("\"") && input.endsWith("\"")) {
            return input.substring(1, input.length() - 1);
        }
        return input;
    }

    // 提取 SSID 中以下划线分隔的中间段
    private static String extractSsidSegment(String ssid) {
        if (!TextUtils.isEmpty(ssid)) {
            String[] parts = ssid.split("_");
            if (parts.length == 3) { // 确保 SSID 按预期分割
                return parts[1];
            }
        }
        return null;
    }


    /**
     * 解析url路径上面的参数，形如以下格式：
     * urlPath?cmd=wifistatconfall
     * <br>
     * 其中cmd作为key、wifistatconfall作为value存入map，并且问号之前的部分以"urlPath"
     * 作为key存入map
     */
    public static Map<String, String> parseUrlParams(String urlPath) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(urlPath)) {
            // Only the first '?' separates the path from the query; any later '?' stays inside the
            // parameter text.
            int index = urlPath.indexOf("?");
            if (index == -1) {
                map.put("urlPath", urlPath);
            } else {
                map.put("urlPath", urlPath.substring(0, index));
                String result = urlPath.substring(index + 1);
                if (!TextUtils.isEmpty(result)) {
                    String[] results = result.split("&");
                    for (String param : results) {
                        String[] paramsMap = param.split("=");
                        // A pair with more than one '=' is skipped, as in "z=1=2". "y" alone or
                        // "y=" maps to an empty string, and a repeated key keeps its last value.
                        if (paramsMap.length > 2) {
                            continue;
                        }
                        map.put(paramsMap[0], paramsMap.length == 2 ? paramsMap[1] : "");
                    }
                }
            }
        }
        return map;
    }
}
