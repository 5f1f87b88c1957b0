/*
 * Declares live-stream control: play, pause, stop, ask whether streaming, and read or switch the
 * live rate level.
 */
package com.alrebex.dahua.player.capacity;

/**
 * @function: 直播能力
 */

public interface IPlayerLive {

    /**
     * Rate level codes 0 and 1; changeLiveBate takes a plain int, so the interface itself does not
     * enforce them.
     */
    public static final int BATE_720 = 0;
    public static final int BATE_480 = 1;

    /**
     * 播放直播
     */
    public void playLive();

    /**
     * 暂停直播
     */
    public void pauseLive();

    /**
     * 停止直播
     */
    public void stopLive();

    /**
     * 获取当前直播码率
     * @return
     */
    public int getLiveBate();

    /**
     * 切换码率
     */
    public void changeLiveBate(int bate);

    /**
     * 当前是否直播中
     * @return
     */
    public boolean isLiving();
}
