/*
 * Contract for a player backend that plays URLs for a room device and reports back through
 * listeners. Control methods cover data source, preparation, transport, seeking, volume, play mode
 * and speed; outcomes arrive through the completion, prepared, error and device-action listeners
 * given to the four setters. Queue state is read through getCurPlayList, getCurPlayAudio and
 * getCurPlayListIndex, and the target device is switched with changeDeviceUuid or setDeviceUuid.
 */
package cn.alrebex.it.audiodevice.interfaces;

import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.List;

public interface IPlay<T> {

    public int getCurPosition();

    public void setDataSource(String url, String url2);

    /**
     * 播放文件
     */
    public void resume(String uuid, String url);

    public void pause();

    public void start();

    public void reset();

    public void next();
    public void prev();

    public void release();

    public void getCurPlayInfoFromPad();

    public int getCurPlayPosition();

    public int getCurPlayDuration();

    public int getCurPlayStatus();

    public List<MusicInfo> getCurPlayList();

    public MusicInfo getCurPlayAudio();

    public void setCurPlayAudio(MusicInfo audioInfo);

    public int getCurPlayListIndex();

    /**
     * Both the device uuid and the position are Strings here, while the position getters return
     * int, so callers convert the number to text.
     */
    public void seekTo(String uuid, String position);

    public void setVolume(int volume);

    public int getVolume();


    public int getDuration();

    public void prepareAsync();



    public void setOnCompletionListener(IOnCompletionListener completionListener);

    public void setOnPreparedListener(IOnPreparedListener preparedListener);

    public void setPlayErrorListener(IPlayErrorListener listener);

    public void setAudioDeviceActionListener(IAudioDeviceActionListener actionListener);

    public void changeDeviceUuid(RoomDevice roomDevice);

    /**
     * 改变设备
     * */
    public void setDeviceUuid(RoomDevice roomDevice, String source);


    public void setMetaData(String metaData);

    public void setPlayMode(String mode);

    public String getPlayMode();

    public void setPlaySpeed(int speed);

    public int getPlaySpeed();
}
