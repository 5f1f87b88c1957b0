package com.alrebex.dahua.player.capacity;

/**
 * @function: 控制回调
 */

public interface IControlListener {

    /**
     * IVS信息，运动侦测
     * @param type
     * @param status
     */
    public void onIVSInfo(int type, int status);
}
