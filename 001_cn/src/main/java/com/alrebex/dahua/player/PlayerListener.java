/*
 * Playback event callbacks plus the integer status codes the players share, running from -1 for
 * unknown to 7 for failure. BasePlayer reports these codes through onPlayerStatusChange.
 */
package com.alrebex.dahua.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PlayerListener {
    int STATUS_UNKNOW = -1;
    int STATUS_UNINIT = 0;
    int STATUS_IDLE = 1;
    int STATUS_LOADING = 2;
    int STATUS_PLAYING = 3;
    int STATUS_PAUSE = 4;
    int STATUS_STOP = 5;
    int STATUS_COMPLETE = 6;
    int STATUS_FAIL = 7;


    /**
     * 播放状态改变
     */
    void onPlayerStatusChange(@PlayerStatus int status);


    /**
     * 播放失败
     */
    void onPlayFail(int error, String flag);


    /**
     * 播放码率改变
     */
    void onVideoBitrateChanged();


    /**
     * 播放时间变化监听
     *
     * @param time 播放时间
     */
    void onPlayTime(long time);


    void onRecordStatus(boolean isRecording, long time);


    void onRecordStart(boolean success);


    void onTalkReady();


    void onTalkStop();


    /**
     * Marks int values as status codes. With SOURCE retention it is dropped at compile time and
     * has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayerStatus {
    }



}
