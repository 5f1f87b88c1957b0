/*
 * Turns remote-control key codes into commands sent through the TclSocketManager singleton, and
 * repeats volume keys while a button is held. sendEvent forwards each recognised code as the value
 * of a keycode command. The continual volume methods start a Timer whose task calls sendEvent
 * again at a fixed rate until the release call cancels it. Both volume directions share one timer
 * field, so at most one repeat loop runs per instance.
 */
package com.alrebex.tv.core.tcl;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.tv.contents.TvConstants;
import com.alrebex.tv.contents.TvContentConstant;
import com.alrebex.tv.interfaces.IRemoteControl;

import java.util.Timer;
import java.util.TimerTask;

public class TclRemoteControl implements IRemoteControl {

    /**
     * Repeats start 100 ms after the press and then fire every 400 ms, so a button held for one
     * second sends the key at about 100, 500 and 900 ms.
     */
    private static final int CONTINUAL_DELAY = 100;
    private static final int CONTINUAL_INTERVAL = 400;
    private static final String TAG = TclRemoteControl.class.getSimpleName();

    /**
     * Null while no volume button is held. Starting either direction cancels whatever timer is
     * here first, so pressing down while up is repeating switches direction instead of running
     * both.
     */
    private Timer mVolumeAdjustTimer = null;

    @Override
    public void sendEvent(String keyCode) {
        // keyCode must not be null, since switching on a null String throws NullPointerException.
        // Every recognised code, including the literal -16001 case, is forwarded unchanged with
        // tag KEY_CODE and key CODE. Any other code is dropped without a log.
        switch (keyCode) {
            case TvContentConstant.SK_KEY_POWER:
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_POWER);
                break;
            case TvContentConstant.SK_KEY_HOME:
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_HOME);
                break;
            case TvContentConstant.SK_KEY_MENU:
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_MENU);
                break;
            case TvContentConstant.SK_KEY_INCREASE_VOLUME:
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_INCREASE_VOLUME);
                break;
            case TvContentConstant.SK_KEY_DECREASE_VOLUME:
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_DECREASE_VOLUME);
                break;
            case TvContentConstant.SK_KEY_BACK:
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_BACK);
                break;
            case TvContentConstant.SK_KEY_OK:
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_OK);
                break;
            case TvContentConstant.SK_KEY_LEFT:
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_LEFT);
                break;
            case TvContentConstant.SK_KEY_RIGHT:
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_RIGHT);
                break;
            case TvContentConstant.SK_KEY_UP:
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_UP);
                break;
            case TvContentConstant.SK_KEY_DOWN:
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_DOWN);
                break;
            case "-16001":
                TclSocketManager.getInstance().control(TvConstants.KEY_CODE, TvConstants.CODE, keyCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void increaseVolumeContinual(boolean isPress) {
        BHLog.i(TAG, "increaseVolumeContinual: " + isPress);
        // A new Timer is created for each press because a cancelled Timer cannot schedule again.
        // Cancelling the old one first keeps a second press from leaving two loops sending volume
        // keys.
        if (isPress) {
            if (mVolumeAdjustTimer != null) {
                mVolumeAdjustTimer.cancel();
            }
            mVolumeAdjustTimer = new Timer();
            // The task runs on the Timer's own background thread, so sendEvent and the socket or
            // cloud call behind it run off the caller's thread.
            mVolumeAdjustTimer.schedule(new VolumeTimerTask(TvContentConstant.SK_KEY_INCREASE_VOLUME), CONTINUAL_DELAY, CONTINUAL_INTERVAL);
        } else {
            // A release with no running timer does nothing.
            if (mVolumeAdjustTimer != null) {
                mVolumeAdjustTimer.cancel();
                mVolumeAdjustTimer = null;
            }
        }
    }


    @Override
    public void decreaseVolumeContinual(boolean isPress) {
        BHLog.i(TAG, "decreaseVolumeContinual: " + isPress);
        if (isPress) {
            if (mVolumeAdjustTimer != null) {
                mVolumeAdjustTimer.cancel();
            }
            mVolumeAdjustTimer = new Timer();
            mVolumeAdjustTimer.schedule(new VolumeTimerTask(TvContentConstant.SK_KEY_DECREASE_VOLUME), CONTINUAL_DELAY, CONTINUAL_INTERVAL);
        } else {
            if (mVolumeAdjustTimer != null) {
                mVolumeAdjustTimer.cancel();
                mVolumeAdjustTimer = null;
            }
        }
    }

    /**
     * Calls the outer sendEvent, so repeated volume keys go through the same switch and routing as
     * single presses.
     */
    private class VolumeTimerTask extends TimerTask {

        private static final String VOLUME_UP = "24";
        private static final String VOLUME_DOWN = "25";

        private String volumeKeyCode;

        private VolumeTimerTask(String keyCode) {
            this.volumeKeyCode = keyCode;
        }

        @Override
        public void run() {
            sendEvent(volumeKeyCode);
        }
    }
}
