/*
 * Full player contract that joins the live, record, talk, control and info capability interfaces.
 * It adds lifecycle calls for data, surface, pause, resume, stop and release, plus snapshots,
 * status and listeners. PlayerFactory returns it as a DahuaPlayer.
 */
package com.alrebex.dahua.player;

import android.view.View;

import com.alrebex.dahua.player.capacity.IPlayerControl;
import com.alrebex.dahua.player.capacity.IPlayerInfo;
import com.alrebex.dahua.player.capacity.IPlayerLive;
import com.alrebex.dahua.player.capacity.IPlayerRecord;
import com.alrebex.dahua.player.capacity.IPlayerTalk;

/**
 * 播放接口
 */
public interface IPlayer extends IPlayerLive, IPlayerRecord, IPlayerTalk, IPlayerControl, IPlayerInfo {

    void initData(Object object);

    void init(View surface);

    void pause();

    void resume();

    String savePicture(String filePath);

    boolean isPlaying();

    void setPlayerListener(IPlayerListener listener);

    void setDahuaPlayListener(DahuaPlayListener listener);

    int getPlayerStatus();

    void release();

    void stop();
}
