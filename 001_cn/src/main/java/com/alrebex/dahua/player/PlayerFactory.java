/*
 * Each createPlayer call returns a new DahuaPlayer typed as IPlayer.
 */
package com.alrebex.dahua.player;

/**
 * 提供播放器
 */
public class PlayerFactory {

    public static IPlayer createPlayer() {
        return new DahuaPlayer();
    }

}
