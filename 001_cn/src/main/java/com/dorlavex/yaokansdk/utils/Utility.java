/*
 * Null-tolerant emptiness checks: null and empty count as empty, but a string of spaces does not.
 */
package com.dorlavex.yaokansdk.utils;

import java.util.List;

public final class Utility {

    private Utility() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
