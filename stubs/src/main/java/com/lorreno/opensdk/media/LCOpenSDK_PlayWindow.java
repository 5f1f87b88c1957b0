package com.lorreno.opensdk.media;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the player
 * window: every stream fails at once (reported to the window listener as type 99), and snapshots,
 * recordings and sound fail. No camera device, stream or camera cloud is available; the stand-in
 * answers so.
 */

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;

public class LCOpenSDK_PlayWindow {
    /**
     * The result every stream gets: no device or stream is available.
     */
    public static final String NOT_AVAILABLE = "-1";
    public static final int ERROR_TYPE = 99;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LCOpenSDK_EventListener mListener;
    private ViewGroup mContainer;
    private int mIndex;
    private float mScale = 1f;

    public void initPlayWindow(Context context, ViewGroup container, int index, boolean isOpt) {
        mContainer = container;
        mIndex = index;
    }

    public void uninitPlayWindow() {
        mContainer = null;
        mListener = null;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        mListener = listener;
    }

    public void openTouchListener() {
    }

    public void setStreamCallback(int enable) {
    }

    private int fail() {
        final LCOpenSDK_EventListener listener = mListener;
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayerResult(mIndex, NOT_AVAILABLE, ERROR_TYPE);
                }
            });
        }
        return -1;
    }

    public int playRtspReal(LCOpenSDK_ParamReal param) {
        return fail();
    }

    public int stopRtspReal(boolean isKeepLastFrame) {
        return 0;
    }

    public int playRtspPlayback(String token, String deviceId, int channel, String psk, String recordId,
                                long startTime, long endTime, int offsetTime, int recordType, boolean isOpt) {
        return fail();
    }

    public int stopRtspPlayback(boolean isKeepLastFrame) {
        return 0;
    }

    public int playCloud(String token, String deviceId, String channel, String psk, String recordRegionId,
                         int type, int offsetTime, int timeout) {
        return fail();
    }

    public int stopCloud(boolean isKeepLastFrame) {
        return 0;
    }

    public void pauseAsync() {
    }

    public void resumeAsync() {
    }

    public void seek(long seconds) {
    }

    public int playAudio() {
        return -1;
    }

    public int stopAudio() {
        return 0;
    }

    public int snapShot(String filePath) {
        return -1;
    }

    public int startRecord(String filePath, int recordType, long maxSize) {
        return -1;
    }

    public int stopRecord() {
        return 0;
    }

    public float getScale() {
        return mScale;
    }

    public void doScale(float scale) {
        mScale = scale;
    }

    public void doTranslate(float x, float y) {
    }
}
