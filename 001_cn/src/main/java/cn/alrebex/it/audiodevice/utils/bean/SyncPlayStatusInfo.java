/*
 * Snapshot of a device's playback state as five fields: playing flag, song name, singer, cover URL
 * and volume, each behind a plain accessor.
 */
package cn.alrebex.it.audiodevice.utils.bean;

/**
 * 设备当前播放状态的快照：首页音箱卡片按它显示歌曲、封面、音量与播放/暂停
 */
public class SyncPlayStatusInfo {
    /**
     * 是否正在播放
     */
    private boolean play;
    /**
     * 当前歌曲名
     */
    private String musicName;
    /**
     * 歌手
     */
    private String singerName;
    /**
     * 封面地址
     */
    private String imageUrl;
    /**
     * 音量
     */
    private int volume;

    /**
     * The boolean getter is named isPlay to match the play field.
     */
    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Volume is stored as given, with no range check on its value.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }
}
