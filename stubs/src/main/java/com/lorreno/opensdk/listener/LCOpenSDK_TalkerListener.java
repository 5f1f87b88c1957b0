package com.lorreno.opensdk.listener;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the two-way
 * talk listener. No camera device, stream or camera cloud is available; the stand-in answers so.
 */

/**
 * Events of a two-way talk; every one does nothing unless overridden.
 */
public abstract class LCOpenSDK_TalkerListener {

    public void onTalkResult(String error, int type) {
    }

    public void onTalkPlayReady() {
    }

    public void onAudioRecord(byte[] data, int length, int audioFormat, int sampleRate, int sampleDepth) {
    }

    public void onAudioReceive(byte[] data, int length, int audioFormat, int sampleRate, int sampleDepth) {
    }
}
