package com.dorlavex.yaokansdk.manager;

import android.util.Log;

/**
 * The SDK's step log: one line per step, tagged with the step's message type.
 */
final class LogU {

    private LogU() {
    }

    static void i(String step, String msg) {
        Log.i("YaokanStep", step + ": " + msg);
    }
}
