/*
 * Callbacks announcing changes on a playback device, one method per kind of change. Most pass only
 * the device's long uuid, so a listener that needs the new value has to read it elsewhere;
 * onPlayPositionChange also carries an int, and onSetDmrOk takes the uuid as a String.
 */
package cn.alrebex.it.audiodevice.interfaces;

public interface IAudioDeviceActionListener {

    /**
     * 播放列表改变
     */
    public void onPlayContentChange(long uuid);

    /**
     * 播放状态改变
     */
    public void onPlayStatusChange(long uuid);

    /**
     * 播放位置改变
     */
    public void onPlayPositionChange(long uuid, int duration);

    /**
     * 播放时长改变
     */
    public void onPlayDurationChange(long uuid);

    /**
     * 播放模式改变
     */
    public void onPlayModeChange(long uuid);

    /**
     * 音量改变
     */
    public void onPlayVolumeChange(long uuid);

    /**
     * UI刷新
     */
    public void onNotifyUiToInit(long uuid);

    /**
     * Dmr 绑定成功
     * */
    public void onSetDmrOk(String uuid);

    /**
     * 播放速度
     * */
    public void onPlaySpeedChange(long uuid);
}
