package com.alrebex.dahua.player.capacity;

/**
 * @function: 信息插入
 */

public interface IPlayerInfo {

    /**
     * 开始播放信息
     * @param info
     */
    public void playInfo(Object info);

    /**
     * 暂停播放信息
     */
    public void pauseInfo();

    /**
     * 恢复播放信息
     */
    public void resumeInfo();

    /**
     * 停止播放信息
     */
    public void stopInfo();

    /**
     * 是否正在播放信息
     * @return
     */
    public boolean isPlayingInfo();
}
