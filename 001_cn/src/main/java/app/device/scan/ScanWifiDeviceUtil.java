/*
 * Holds a platform-dependent default scan interval and parses scanned Wi-Fi device names made of
 * seven '_'-separated alphanumeric fields, the first 1 to 6 characters long and the rest of fixed
 * length. Both parsers check the full name against the same pattern before splitting it.
 */
package app.device.scan;

import android.os.Build;
import android.text.TextUtils;

import app.log.Logger2;
import app.text.TextAppender;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanWifiDeviceUtil implements LogSink {

    public static int defaultScanInterval = 6000;

    static {
        // The interval is raised to 21000 on API level 28 and above.
        if (Build.VERSION.SDK_INT > 27) {
            defaultScanInterval = 21000;
            Logger2.logDebug("ScanWifiDeviceTask", TextAppender.newBuilder("static initializer() called DEFAULT_SCAN_INTERVAL_TIME=").append(defaultScanInterval).toString());
        }
    }


    // Joins the second and third '_'-separated parts; empty if the name does not match.
    public static String extractDeviceId(String name) {
        String result;
        if (TextUtils.isEmpty(name)) {
            result = "";
        } else if (!matchesPattern("^[0-9A-Za-z]{1,6}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{6}_[0-9A-Za-z]{2}", name)) {
            result = "";
        } else {
            String[] elements = name.split("_");
            // For example, AB_12_3456_78_9ABC_DEF012_1F yields 123456.
            result = elements[1] + elements[2];
        }
        return result;
    }

    // Reads the two hex digits after the last '_'; -5 if the name does not match.
    public static int parseHexField(String name) {
        // The full-string match makes the last field exactly two characters long, so the substring
        // never runs past the end; a name ending in _1F gives 31.
        return !TextUtils.isEmpty(name) && matchesPattern("^[0-9A-Za-z]{1,6}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{6}_[0-9A-Za-z]{2}", name) ?
                Integer.parseInt(name.substring(name.lastIndexOf("_") + 1, name.lastIndexOf("_") + 3), 16) : -5;
    }

    /**
     * matches() requires the whole text to fit the pattern, not just a prefix.
     */
    public static boolean matchesPattern(String pattern, String text) {
        Pattern regex = Pattern.compile(pattern);
        Matcher m = regex.matcher(text);
        return m.matches();
    }

}
