/*
 * Base for players that keeps one playback status code and reports each change to the
 * DahuaPlayListener. Subclasses call updatePlayerStatus, which stamps the time loading began and
 * clears that stamp on any other status. setLoadingTimeoutChecker reads the stamp to tell whether
 * the same loading run has lasted past a delay. The UI listener is only stored here, for
 * subclasses to use.
 */
package com.alrebex.dahua.player;

import android.os.Handler;
import android.os.Looper;

/**
 * 播放器抽象层
 */
public abstract class BasePlayer implements IPlayer {
    /**
     * Used when the caller passes a delay of 50 ms or less, so 30 gives 6000 while 51 stays 51.
     */
    private static final int DEFAULT_LOADING_TIMEOUT = 6000;
    private int mPlayerStatus = PlayerListener.STATUS_UNKNOW;
    /**
     * Start of the current loading run in milliseconds, or 0 when not loading; volatile because
     * the delayed check reads it from the main thread.
     */
    private volatile long mLoadBeginMs;

    protected IPlayerListener mIPlayerListener;
    protected DahuaPlayListener mPlayerListener;


    @Override
    public void setPlayerListener(IPlayerListener listener) {
        mIPlayerListener = listener;
    }


    @Override
    public void setDahuaPlayListener(DahuaPlayListener listener) {
        mPlayerListener = listener;
    }


    protected final void updatePlayerStatus(int status) {
        // Setting the status it already has does nothing, so the listener hears only real changes.
        if (status == mPlayerStatus) {
            return;
        }

        synchronized (this) {
            mPlayerStatus = status;
            if (mPlayerStatus == PlayerListener.STATUS_LOADING) {
                mLoadBeginMs = System.currentTimeMillis();
            } else {
                mLoadBeginMs = 0;
            }
            if (mPlayerListener != null) {
                mPlayerListener.onPlayerStatusChange(mPlayerStatus);
            }
        }
    }


    protected final boolean checkCurrentPlayerStatus(int status) {
        return mPlayerStatus == status;
    }


    @Override
    public boolean isPlaying() {
        // Loading counts as playing, so this is true for status 2 or 3.
        return checkCurrentPlayerStatus(PlayerListener.STATUS_PLAYING) || checkCurrentPlayerStatus(PlayerListener.STATUS_LOADING);
    }


    @Override
    public int getPlayerStatus() {
        return mPlayerStatus;
    }


    public final void setLoadingTimeoutChecker(final LoadingTimeoutCallback callback, int delay) {
        if (callback == null) {
            return;
        }

        final int finalDelay = delay > 50 ? delay : DEFAULT_LOADING_TIMEOUT;
        // Nothing is scheduled unless loading is already under way, so set the status before
        // calling this.
        if (getPlayerStatus() == PlayerListener.STATUS_LOADING) {
            // load start
            final long loadBegin = mLoadBeginMs;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getPlayerStatus() == PlayerListener.STATUS_LOADING) {
                        // still loading from the same start: timed out
                        if (mLoadBeginMs == loadBegin) {
                            // For example, with a 6000 ms delay and loading begun at t, a run at
                            // t+6010 or later still sees start t and fires. A reload at t+2000
                            // changes the start and gives no call.
                            callback.onTimeout();
                        }
                    }
                }
            }, finalDelay);
        }
    }
}
