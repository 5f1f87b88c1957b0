/*
 * Keeps one static map from folder names to OSS server paths that is shared by every caller.
 * addOssUrlPrefix fills the map, and isOssUrl and getOssServerPath read it. Until at least one
 * entry is added, both readers return false or an empty string.
 */
package cn.alrebex.it.common.oss;

import android.text.TextUtils;

import java.util.HashMap;

public class OssConfig {
    private static HashMap<String, String> sOssUrlPrefix = new HashMap<String, String>();

    /**
     * Null or empty folder names are dropped. A repeated name replaces its earlier path, and the
     * path itself is stored unchecked.
     */
    public static void addOssUrlPrefix(String ossUrlPrefix, String ossServerPath) {
        if (!TextUtils.isEmpty(ossUrlPrefix)) {
            sOssUrlPrefix.put(ossUrlPrefix, ossServerPath);
        }
    }

    // A relative path (no http/https scheme) counts as an OSS object key once prefixes are configured
    public static boolean isOssUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (sOssUrlPrefix == null || sOssUrlPrefix.size() <= 0) {
            return false;
        }

        // The "http" test already covers "https" urls. For example, "device/a.png" gives true and
        // "a.png" gives false.
        return !url.startsWith("http") && !url.startsWith("https") && url.contains("/");
    }

    // Picks the configured server path by the object key's leading folder, falling back to "default"
    public static String getOssServerPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (sOssUrlPrefix == null || sOssUrlPrefix.size() <= 0) {
            return "";
        }

        // Head image and scene keys get an empty path. For example, "device/x.jpg" reaches the
        // "device" entry.
        if (url.startsWith("UserCenter/head")) {
            return "";
        } else if (url.startsWith("scene")) {
            return "";
        } else if (url.startsWith("product_type")) {
            // HashMap.get returns null, not "", when this folder was never registered, and the
            // same holds for every lookup below.
            return sOssUrlPrefix.get("product_type");
        } else if (url.startsWith("business_license")) {
            return sOssUrlPrefix.get("business_license");
        } else if (url.startsWith("distributory")) {
            return sOssUrlPrefix.get("distributory");
        } else if (url.startsWith("device")) {
            return sOssUrlPrefix.get("device");
        } else {
            return sOssUrlPrefix.get("default");
        }
    }
}
