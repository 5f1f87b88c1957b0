/*
 * Gives callers a single IPlay entry point that forwards every call to a NetRemotePlayer created
 * in the constructor. Each method checks the inner player for null first. Void calls then do
 * nothing, and getters fall back to fixed defaults: 0 for numbers, null for objects and lists, and
 * 10 for play speed. The play task uses the order setDataSource(), setOnPreparedListener(),
 * prepareAsync(), then start() from the prepared callback.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

import cn.alrebex.it.audiodevice.interfaces.IAudioDeviceActionListener;
import cn.alrebex.it.audiodevice.interfaces.IOnCompletionListener;
import cn.alrebex.it.audiodevice.interfaces.IOnPreparedListener;
import cn.alrebex.it.audiodevice.interfaces.IPlay;
import cn.alrebex.it.audiodevice.interfaces.IPlayErrorListener;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.List;

public class AudioPlayer implements IPlay {

    private IPlay player = null;

    private static final int playerType = 2;

    /**
     * The remote player is the only implementation wired in; callers cannot supply another.
     */
    public AudioPlayer() {
        player = new NetRemotePlayer();
    }

    @Override
    public void setDeviceUuid(RoomDevice mRoomDevice, String orderFrom) {
        if (player != null) {
            player.setDeviceUuid(mRoomDevice, orderFrom);
        }
    }

    @Override
    public void changeDeviceUuid(RoomDevice mRealRoomDevice) {
        if (player != null) {
            player.changeDeviceUuid(mRealRoomDevice);
        }
    }

    @Override
    public void setDataSource(String audioPath, String playList) {
        if (player != null) {
            player.setDataSource(audioPath, playList);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }


    @Override
    public void resume(String uuid, String position) {
        if (player != null) {
            player.resume(uuid, position);
        }
    }

    @Override
    public void seekTo(String position, String deviceUuId) {
        if (player != null) {
            player.seekTo(position, deviceUuId);
        }
    }

    @Override
    public void next() {
        if (player != null) {
            player.next();
        }
    }

    @Override
    public void prev() {
        if (player != null) {
            player.prev();
        }
    }

    @Override
    public void prepareAsync() {
        if (player != null) {
            player.prepareAsync();
        }
    }

    @Override
    public int getCurPosition() {
        // Holds the result of getCurPosition() despite its name; 0 when there is no inner player.
        int mDuration = 0;
        if (player != null) {
            mDuration = player.getCurPosition();
        }
        return mDuration;
    }

    @Override
    public int getCurPlayPosition() {
        int curPosition = 0;
        if (player != null) {
            curPosition = player.getCurPlayPosition();
        }
        return curPosition;
    }

    @Override
    public int getCurPlayDuration() {
        int curDuration = 0;
        if (player != null) {
            curDuration = player.getCurPlayDuration();
        }
        return curDuration;
    }


    @Override
    public void setVolume(int volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    @Override
    public int getVolume() {
        int volume = 0;
        if (player != null) {
            volume = player.getVolume();
        }
        return volume;

    }

    @Override
    public void setMetaData(String metaData) {
        if (player != null) {
            player.setMetaData(metaData);
        }
    }

    @Override
    public void getCurPlayInfoFromPad() {
        if (player != null) {
            player.getCurPlayInfoFromPad();
        }
    }

    @Override
    public int getCurPlayListIndex() {
        // 0 is also a valid list index, so this value alone cannot tell a missing player from the
        // first item.
        int index = 0;
        if (player != null) {
            index = player.getCurPlayListIndex();
        }
        return index;
    }

    @Override
    public int getCurPlayStatus() {
        int status = 0;
        if (player != null) {
            status = player.getCurPlayStatus();
        }
        return status;
    }

    @Override
    public int getDuration() {
        int duration = 0;
        if (player != null) {
            duration = player.getDuration();
        }
        return duration;
    }

    @Override
    public void setCurPlayAudio(MusicInfo musicInfo) {
        if (player != null) {
            player.setCurPlayAudio(musicInfo);
        }
    }

    @Override
    public MusicInfo getCurPlayAudio() {
        MusicInfo audio = null;
        if (player != null) {
            audio = player.getCurPlayAudio();
        }
        return audio;
    }

    @Override
    public List<MusicInfo> getCurPlayList() {
        List<MusicInfo> results = null;
        if (player != null) {
            results = player.getCurPlayList();
        }
        return results;
    }


    @Override
    public String getPlayMode() {
        String playMode = null;
        if (player != null) {
            playMode = player.getPlayMode();
        }
        return playMode;
    }

    @Override
    public void setPlayMode(String playMode) {
        if (player != null) {
            player.setPlayMode(playMode);
        }
    }

    @Override
    public int getPlaySpeed() {
        // Defaults to 10 rather than 0 when there is no inner player.
        int playmode = 10;
        if (player != null) {
            playmode = player.getPlaySpeed();
        }
        return playmode;
    }

    @Override
    public void setPlaySpeed(int speed) {
        if (player != null) {
            player.setPlaySpeed(speed);
        }
    }

    @Override
    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
        }
    }


    @Override
    public void setAudioDeviceActionListener(IAudioDeviceActionListener iActionListener) {
        if (player != null) {
            player.setAudioDeviceActionListener(iActionListener);
        }
    }


    @Override
    public void setOnCompletionListener(IOnCompletionListener iOnCompletionListener) {
        if (player != null) {
            player.setOnCompletionListener(iOnCompletionListener);
        }
    }

    @Override
    public void setOnPreparedListener(IOnPreparedListener iOnPreparedListener) {
        if (player != null) {
            player.setOnPreparedListener(iOnPreparedListener);
        }
    }

    @Override
    public void setPlayErrorListener(IPlayErrorListener iPlayErrorListener) {
        if (player != null) {
            player.setPlayErrorListener(iPlayErrorListener);
        }
    }

}
