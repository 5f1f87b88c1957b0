/*
 * Called by BasePlayer.setLoadingTimeoutChecker when one loading run outlasts its delay.
 */
package com.alrebex.dahua.player;

public interface LoadingTimeoutCallback {
    /**
     * 检查超时接口
     */
    void onTimeout();
}
