package com.lorreno.opensdk.api;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: what the open
 * API is set up with (context, host, token). No camera device, stream or camera cloud is
 * available; the stand-in answers so.
 */

import android.content.Context;

public class InitParams {
    public final Context context;
    public final String host;
    public final String token;

    public InitParams(Context context, String host, String token) {
        this.context = context;
        this.host = host;
        this.token = token;
    }
}
