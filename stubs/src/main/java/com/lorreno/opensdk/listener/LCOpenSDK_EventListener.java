package com.lorreno.opensdk.listener;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the player
 * window's event listener. No camera device, stream or camera cloud is available; the stand-in
 * answers so.
 */

/**
 * Events of a player window; every one does nothing unless overridden.
 */
public abstract class LCOpenSDK_EventListener {

    /**
     * The way a finger moves over the window.
     */
    public enum Direction {
        Left, Right, Up, Down, LeftUp, LeftDown, RightUp, RightDown
    }

    /**
     * A stream could not be played: errorType 99 with a code, as the window reports it.
     */
    public void onPlayerResult(int index, String code, int type) {
    }

    public void onPlayBegan(int index) {
    }

    public void onPlayFinished(int index) {
    }

    public void onPlayerTime(int index, long time) {
    }

    public void onStreamCallback(int index, byte[] data, int len) {
    }

    public void onProgressStatus(int index, String status) {
    }

    public void onIVSInfo(int index, String info, long type, long subType, long regionSubType) {
    }

    public void onWindowDBClick(int index, float x, float y) {
    }

    public void onWindowLongPressBegin(int index, Direction direction, float x, float y) {
    }

    public boolean onSlipBegin(int index, Direction direction, float x, float y) {
        return false;
    }

    public void onSlipping(int index, Direction direction, float prex, float prey, float x, float y) {
    }

    public void onSlipEnd(int index, Direction direction, float x, float y) {
    }

    public void onZooming(int index, float scale) {
    }
}
