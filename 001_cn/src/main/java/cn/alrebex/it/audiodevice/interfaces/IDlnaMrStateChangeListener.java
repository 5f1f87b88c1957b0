/*
 * Receives state changes from a DLNA media renderer, each as a single int such as a status code,
 * position, mode, index, duration, volume or id; onDlnaMrUuidChange adds a String. setTag and
 * getTag store an int on the listener itself, which code holding several listeners can compare.
 */
package cn.alrebex.it.audiodevice.interfaces;

/**
 * Description: dlna视频的状态监听
 */
public interface IDlnaMrStateChangeListener<T, M> {

    public void setTag(int tag);

    public int getTag();

    /**
     * 对插入成功，播放地址已经准备好了
     */
    public void onDlnaMrAdded(int id);

    /**
     * 设备状态改变
     */
    public void onDlnaMrPlayStatusChange(int code);

    public void onDlnaMrPlayPositionChange(int currPosition);

    public void onDlnaMrPlayModeChange(int mode);

    public void onDlnaMrCurPlayIndexListAudioChange(int index);

    public void onDlnaMrCurPlayAudioDurationChange(int duration);

    public void onDlnaMrCurPlayVolumeChange(int volume);

    public void onDlnaMrPlayNext(int id);

    public void onDlnaMrPlayPrev(int id);

    public void onDlnaMrPlayComplete(int id);

    public void onDlnaMrPlayError(int id);

    public void onDlnaMrPlaySeekOk(int position);

    public void onDlnaMrUuidChange(int position, String usn);
}
