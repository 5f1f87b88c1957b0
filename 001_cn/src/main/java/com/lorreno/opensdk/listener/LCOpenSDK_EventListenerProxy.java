/*
 * Sits between the player and an LCOpenSDK_PlayWindow's listener. Most callbacks pass straight to
 * the delegate; onPlayBegan first resets the window's video parameter, and onPlayerResult may
 * restart playback instead of reporting. The window is held weakly, so the proxy does not keep it
 * alive once the app drops it.
 */
package com.lorreno.opensdk.listener;

import com.lorreno.common.play.PlayWindow;
import com.lorreno.opensdk.media.IPlayerListener;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;
import com.lorreno.opensdk.media.RunnableRest;
import com.lorreno.opensdk.runnable.PlayAddressRunnable;
import com.lorreno.opensdk.runnable.RePlayRunnable;

import java.lang.ref.WeakReference;

/**
 * 这个类用于代理LCOpenSDK_PlayWindow内部的播放器状态和事件监听器
 */
public class LCOpenSDK_EventListenerProxy implements IPlayerListener {
    /**
     * Receives every callback except onPlayerResult; it must be non-null, as each forwarding
     * method calls it without a check.
     */
    private IPlayerListener delegate;
    /**
     * Weak so a window no longer referenced elsewhere can be collected; every use has to handle
     * get() returning null.
     */
    private WeakReference<LCOpenSDK_PlayWindow> windowRef;

    public LCOpenSDK_EventListenerProxy(LCOpenSDK_PlayWindow playWindow, IPlayerListener delegate) {
        this.delegate = delegate;
        this.windowRef = new WeakReference<LCOpenSDK_PlayWindow>(playWindow);
    }

    @Override
    public void onBadFile(int i) {
        this.delegate.onBadFile(i);
    }

    @Override
    public void onConnectInfoConfig(int i, String s, String s1, int i1, int i2) {
        this.delegate.onConnectInfoConfig(i, s, s1, i1, i2);
    }

    @Override
    public void onFileTime(int i, long l, long l1) {
        this.delegate.onFileTime(i, l, l1);
    }

    @Override
    public void onFrameLost(int i) {
        this.delegate.onFrameLost(i);
    }

    @Override
    public void onIVSInfo(int x, String s, long l, long l2, long l3) {
        this.delegate.onIVSInfo(x, s, l, l2, l3);
    }

    @Override
    public void onNetworkDisconnected(int i) {
        this.delegate.onNetworkDisconnected(i);
    }

    @Override
    public void onPlayBegan(int i) {
        // If the window is gone, the video parameter step is skipped, but the delegate is still
        // told.
        LCOpenSDK_PlayWindow playWindow = windowRef.get();
        if (playWindow != null)
            playWindow.setVideoParameter(null);
        this.delegate.onPlayBegan(i);
    }

    @Override
    public void onPlayFinished(int i) {
        this.delegate.onPlayFinished(i);
    }

    @Override
    public void onPlayerResult(int i, String s, int i1) {
        // Results go to the window's own listener, not the delegate, and are dropped entirely once
        // the window has been collected.
        LCOpenSDK_PlayWindow window = windowRef.get();
        if (window != null) {
            // The result string decides the path: when the window reports that it needs a Lorreno
            // or Easy4ip replay, the stream is stopped, the play window reset and a restart task
            // queued under a key made of the window id plus "PlayWindow"; only other results reach
            // the listener.
            if (window.isReplayWithLorreno(s)) {
                window.stopRtspReal(false);
                PlayWindow playWindow = window.getPlayWindow();
                if (playWindow != null) {
                    playWindow.resetForReplay();
                    // The Lorreno case queues PlayAddressRunnable, while the Easy4ip case below
                    // queues RePlayRunnable.
                    RunnableRest.addTask(new PlayAddressRunnable(window), playWindow.getWindowId() + "PlayWindow", 1, 0);
                }
            } else if (window.isReplayWithEasy4ip(s)) {
                window.stopRtspReal(false);
                PlayWindow playWindow = window.getPlayWindow();
                if (playWindow != null) {
                    playWindow.resetForReplay();
                    RunnableRest.addTask(new RePlayRunnable(window), playWindow.getWindowId() + "PlayWindow", 1, 0);
                }
            } else {
                window.getWindowListener().onPlayerResult(i, s, i1);
            }
        }
    }

    @Override
    public void onPlayerTime(int i, long l) {
        this.delegate.onPlayerTime(i, l);
    }

    @Override
    public void onProgressStatus(int i, String s) {
        this.delegate.onProgressStatus(i, s);
    }

    @Override
    public void onReceiveData(int i, int i1) {
        this.delegate.onReceiveData(i, i1);
    }

    @Override
    public void onRecordStop(int i, int i1) {
        this.delegate.onRecordStop(i, i1);
    }

    @Override
    public void onResolutionChanged(int i, int i1, int i2) {
        this.delegate.onResolutionChanged(i, i1, i2);
    }

    @Override
    public void onStreamCallback(int x, byte[] bytes, int i) {
        this.delegate.onStreamCallback(x, bytes, i);
    }

    @Override
    public void onStreamLogInfo(int i, String s) {
        this.delegate.onStreamLogInfo(i, s);
    }
}
