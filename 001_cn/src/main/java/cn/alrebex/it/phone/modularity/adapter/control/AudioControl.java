/*
 * A thin facade that forwards every music playback call for a room device to the
 * AudioControlManager singleton and returns its results unchanged. It holds no state of its own,
 * so call order and device rules are those of the manager.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlManager;
import cn.alrebex.it.audiodevice.utils.bean.SyncPlayStatusInfo;
import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

/**
 * 音乐控制类
 */

public class AudioControl extends BaseControl {

    public void playOrPauseControl(RoomDevice device) {
        AudioControlManager.getInstance().playOrPauseControl(device);
    }

    /**
     * Returns whatever getSyncPlayStatusInfo gives for the device, on the calling thread.
     */
    public SyncPlayStatusInfo asyncPlayStatus(RoomDevice device) {
        return AudioControlManager.getInstance().getSyncPlayStatusInfo(device);
    }

    public void next(RoomDevice device) {
        AudioControlManager.getInstance().playNext(device);
    }

    public void prev(RoomDevice device) {
        AudioControlManager.getInstance().playPrev(device);
    }

    /**
     * The volume is forwarded as given; any range limit is left to the manager.
     */
    public void setVolume(RoomDevice device, int valume) {
        AudioControlManager.getInstance().setVolume(device, valume);
    }

    public int getVolume(RoomDevice device) {
        return AudioControlManager.getInstance().getVolume(device);
    }

    public boolean canPlay(RoomDevice device){
        return AudioControlManager.getInstance().canPlay(device);
    }

    public void showConfig(RoomDevice device) {
        AudioControlManager.getInstance().showConfig(device);
    }
}
