package com.lorreno.opensdk.media;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the two-way
 * talk: a talk can't be opened, the listener hears that at once. No camera device, stream or
 * camera cloud is available; the stand-in answers so.
 */

import android.os.Handler;
import android.os.Looper;

import com.lorreno.opensdk.listener.LCOpenSDK_TalkerListener;

public class LCOpenSDK_Talk {
    /**
     * The result a talk gets: no device answers.
     */
    public static final String NOT_AVAILABLE = "-1";

    private static LCOpenSDK_TalkerListener sListener;

    public static void setListener(LCOpenSDK_TalkerListener listener) {
        sListener = listener;
    }

    public static LCOpenSDK_TalkerListener getListener() {
        return sListener;
    }

    /**
     * Tells the listener (on the main thread) that the talk failed.
     */
    public static int playTalk(LCOpenSDK_ParamTalk param) {
        final LCOpenSDK_TalkerListener listener = sListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onTalkResult(NOT_AVAILABLE, 99);
                }
            });
        }
        return -1;
    }

    public static int stopTalk() {
        return 0;
    }
}
