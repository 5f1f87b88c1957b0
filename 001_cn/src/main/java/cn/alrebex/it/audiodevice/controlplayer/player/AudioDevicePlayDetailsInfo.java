/*
 * Holds a snapshot of the remote device's playback state: status, duration, position, volume,
 * mode, speed, list index, current item and list. Each field is read and written through plain
 * getters and setters with no checks.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;

import java.util.ArrayList;

public class AudioDevicePlayDetailsInfo {

    public int getCurPlayStatus() {
        return curPlayStatus;
    }

    public void setCurPlayStatus(int curPlayStatus) {
        this.curPlayStatus = curPlayStatus;
    }

    public int getCurPlayAudioDuration() {
        return curPlayAudioDuration;
    }

    public void setCurPlayAudioDuration(int curPlayAudioDuration) {
        this.curPlayAudioDuration = curPlayAudioDuration;
    }


    public int getCurPlayAudioPosition() {
        return curPlayAudioPosition;
    }

    public void setCurPlayAudioPosition(int curPlayAudioPosition) {
        this.curPlayAudioPosition = curPlayAudioPosition;
    }

    public int getCurPlayAudioVolume() {
        return curPlayAudioVolume;
    }

    public void setCurPlayAudioVolume(int curPlayAudioVolume) {
        this.curPlayAudioVolume = curPlayAudioVolume;
    }

    public String getCurPlayMode() {
        return curPlayMode;
    }

    public void setCurPlayMode(String curPlayMode) {
        this.curPlayMode = curPlayMode;
    }

    public int getCurPlaySpeed() {
        return curPlaySpeed;
    }

    public void setCurPlaySpeed(int curPlaySpeed) {
        this.curPlaySpeed = curPlaySpeed;
    }



    public int getCurPlayListIndex() {
        return curPlayListIndex;
    }

    public void setCurPlayListIndex(int curPlayListIndex) {
        this.curPlayListIndex = curPlayListIndex;
    }

    public MusicInfo getCurPlayAudio() {
        return curPlayAudio;
    }

    public void setCurPlayAudio(MusicInfo curPlayAudio) {
        this.curPlayAudio = curPlayAudio;
    }

    public ArrayList<MusicInfo> getCurPlayList() {
        return curPlayList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public void setCurPlayList(ArrayList<MusicInfo> curPlayList) {
        this.curPlayList = curPlayList;
    }

    private static final String TAG = AudioDevicePlayDetailsInfo.class.getSimpleName();

    /**
     * Primitive fields start at 0, and the string and object fields at null, until a setter stores
     * a value.
     */
    private int curPlayStatus;

    private int curPlayAudioDuration;

    private int curPlayAudioPosition;

    private int curPlayAudioVolume;

    private String curPlayMode;

    private int curPlaySpeed;

    /**
     * Starts at -5, outside any valid list position, until a setter stores one.
     */
    private int curPlayListIndex = -5;

    private MusicInfo curPlayAudio = null;

    private ArrayList<MusicInfo> curPlayList = null;

}
