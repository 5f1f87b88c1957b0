/*
 * UI callbacks to show and hide a loading indicator over the player.
 */
package com.alrebex.dahua.player;

/**
 * 界面显示相关监听
 */
public interface IPlayerListener  {

    void showPlayerLoading();

    void hidePlayerLoading();
}
