package com.tuya.smart.android.common.utils;

/**
 * Stand-in for the smart-plug vendor SDK's log switch (the stand-in writes no vendor log).
 */
public final class L {

    private L() {
    }

    public static void setLogSwitcher(boolean on) {
    }
}
