/*
 * No-op adapter for PlayerListener in which every callback has an empty body, so a subclass
 * overrides only the events it needs; BasePlayer passes status changes to it.
 */
package com.alrebex.dahua.player;

public class DahuaPlayListener implements PlayerListener {
    @Override
    public void onPlayerStatusChange(int status) {

    }


    @Override
    public void onPlayFail(int error, String flag) {

    }


    @Override
    public void onVideoBitrateChanged() {

    }


    @Override
    public void onPlayTime(long time) {

    }


    /**
     * Not part of PlayerListener, so only callers typed as this class reach it.
     */
    public void onProgress(long time, long length) {

    }


    @Override
    public void onRecordStatus(boolean recording, long time) {

    }


    @Override
    public void onRecordStart(boolean success) {

    }


    @Override
    public void onTalkReady() {

    }


    @Override
    public void onTalkStop() {

    }
}
