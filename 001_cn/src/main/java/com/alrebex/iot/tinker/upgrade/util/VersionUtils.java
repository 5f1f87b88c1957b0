/*
 * Compares two dot-separated version strings segment by segment as integers and returns 1 when the
 * first is higher, -1 when it is lower, and 0 when they are equal.
 */
package com.alrebex.iot.tinker.upgrade.util;

import android.text.TextUtils;

public class VersionUtils {

    public static int belowVersion(String versionCurrent, String versionOther) {
        if (TextUtils.isEmpty(versionCurrent) || TextUtils.isEmpty(versionOther)) {
            // Empty or null input also returns -1, the same value as a lower version.
            return -1;
        }

        String[] arrayCurrent = versionCurrent.split("\\.");
        String[] arrayOther = versionOther.split("\\.");
        if (arrayCurrent == null || arrayOther == null) {
            return -1;
        }
        int valueCurrent;
        int valueOther;
        int lengthCurrent = arrayCurrent.length;
        int lengthOther = arrayOther.length;
        // Only the segments that both strings have are compared, so "1.2" against "1.2.3" compares
        // 1 with 1 and 2 with 2 and returns 0.
        int len = (lengthCurrent < lengthOther) ? lengthCurrent : lengthOther;
        for (int i = 0; i < len; i++) {
            // Each segment is parsed as a decimal number, so "1.10" is above "1.9" (10 - 9 > 0
            // gives 1). A non-numeric segment makes Integer.valueOf throw NumberFormatException.
            valueCurrent = Integer.valueOf(arrayCurrent[i]);
            valueOther = Integer.valueOf(arrayOther[i]);
            if ((valueCurrent - valueOther) == 0) {
                continue;
            } else {
                return (valueCurrent - valueOther) > 0 ? 1 : -1;
            }
        }
        return 0;
    }

}
