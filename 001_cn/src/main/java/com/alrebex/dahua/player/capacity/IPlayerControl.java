package com.alrebex.dahua.player.capacity;

/**
 * @function: 播放器控制能力
 */

public interface IPlayerControl {

    /**
     * 控制摄像机
     * @param control -- 控制编号
     * @param stop -- 是否停止
     */
    public boolean controlCamera(int control, boolean stop, boolean isEncrypt);

    /**
     * The listener receives IVS or motion detection events through onIVSInfo(type, status).
     */
    public void setOnControlListener(IControlListener controlListener);

    /**
     * 是否打开声音
     * @return
     */
    public boolean isSoundOpen();

    /**
     * 打开声音
     */
    public boolean openSound();

    /**
     * 关闭声音
     */
    public boolean closeSound();

}
