/*
 * Bean for a playback-status result. Device id, play state, speed and volume are numbers, while
 * play mode, duration and position are strings, and a MusicMateDataBean describes the track. The
 * fields are declared between the accessors, but each has exactly one getter and one setter with
 * no logic, so values are stored and returned unchanged.
 */
package cn.alrebex.it.audiodevice.response;

import cn.alrebex.it.audiodevice.utils.bean.MusicMateDataBean;

public class AudioPlayInfoResponse {
    /**
     * 参数	          类型 	       描述
     * deviceId	    Long	    操作的设备id
     * playSpeed	int	    播放速度
     * volume	    int	    音量
     */
    private long deviceId;
    /**
     * playState and playSpeed are plain ints with no range check, and a new instance holds zero in
     * each.
     */
    private int playState;
    private int playSpeed;
    private int volume;
    private String playMode;

    public MusicMateDataBean getMusicMateDataBean() {
        return musicMateDataBean;
    }

    public void setMusicMateDataBean(MusicMateDataBean musicMateDataBean) {
        this.musicMateDataBean = musicMateDataBean;
    }

    private MusicMateDataBean musicMateDataBean;

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    /**
     * Duration and position are kept as Strings, so this bean applies no unit, format or numeric
     * range to them.
     */
    public String getDurtion() {
        return durtion;
    }

    public void setDurtion(String durtion) {
        this.durtion = durtion;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    private String durtion;
    private String position;

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(int playSpeed) {
        this.playSpeed = playSpeed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
