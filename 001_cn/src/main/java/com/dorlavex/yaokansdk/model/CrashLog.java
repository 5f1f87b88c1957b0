package com.dorlavex.yaokansdk.model;

import com.dorlavex.litepal.crud.LitePalSupport;

/**
 * A stored error entry: its kind, text and time.
 */
public class CrashLog extends LitePalSupport {

    private String type;
    private String msg;
    private long time;

    public CrashLog() {
    }

    public CrashLog(String type, String msg, long time) {
        this.type = type;
        this.msg = msg;
        this.time = time;
    }
}
