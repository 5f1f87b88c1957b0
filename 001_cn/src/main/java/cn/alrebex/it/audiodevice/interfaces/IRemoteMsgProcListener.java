/*
 * Handlers for playback messages about a device, each naming it by a long id. Most carry no
 * payload; onPosition and onPlaySpeed add an int, with the argument order reversed between them,
 * and onPlayInfo delivers a full AudioPlayInfoResponse.
 */
package cn.alrebex.it.audiodevice.interfaces;

import cn.alrebex.it.audiodevice.response.AudioPlayInfoResponse;

public interface IRemoteMsgProcListener {
    public void onPlay(long deviceId);

    public void onPause(long deviceId);

    public void onPosition(int position, long deviceId);

    public void onPlaySpeed(long deviceId, int playSpeed);

    public void onDurtion(long deviceId);

    public void onPlayPrepared(long deviceId);

    public void onPlayInfo(AudioPlayInfoResponse audioPlayInfoResponse, long deviceId);

    public void onClearPlayList(long deviceId);

    public void onPlayMode(long deviceId);

    /**
     * 监控远程音量改变
     */
    public void onVolume(long deviceId);
}
