/*
 * Declares playback control for a room device: transport and seek, play mode, volume and speed,
 * queue changes built from MusicInfo items, and choosing the RoomDevice to act on. Queue edits
 * such as removeAudio and stop take an isDialog flag, and getCurAudio has an overload that names a
 * RoomDevice explicitly.
 */
package cn.alrebex.it.audiodevice.interfaces;

import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.List;

/**
 * Description: 播放音频的控制
 */
public interface IAudioControl {

    public void pause();

    public void resume();

    public void next();

    public void prev();

    public void seek(int position);

    public void setPlayMode(String mode);

    public String getPlayMode();

    public int getVolume();

    /**
     * No range is given for volume here, so the valid values are set by the implementing class.
     */
    public void setVolume(int volume);

    public void loadRoomDevice(RoomDevice device);

    public void changeDeviceId(RoomDevice device);

    public int getPlaySpeed();

    public void setPlaySpeed(int speed);

    public void playlist(List<MusicInfo> list, int index, boolean isAsk, boolean isPlay);

    //指定音频，
    public void playAudio(MusicInfo audio);

    //插入音频，插入到播放队列下一首的位置
    public void insertAudioPlayNext(MusicInfo audio);

    //移除播放队列中的音频
    public void removeAudio(MusicInfo audio, boolean isDialog);

    //停止播放，删除播放列表
    public void stop(boolean isDialog);

    public MusicInfo getCurAudio();

    public MusicInfo getCurAudio(RoomDevice roomDevice);

    //从设备上获取播放列表
    public void getPlayInfoFromPad();

    public void asyncFreshUi();



}
