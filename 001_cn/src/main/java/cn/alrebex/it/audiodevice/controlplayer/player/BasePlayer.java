/*
 * Shared base for players. It stores the four callback listeners in protected fields so subclasses
 * can fire them, and leaves all playback methods of IPlay to the subclass.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

import cn.alrebex.it.audiodevice.interfaces.IAudioDeviceActionListener;
import cn.alrebex.it.audiodevice.interfaces.IOnCompletionListener;
import cn.alrebex.it.audiodevice.interfaces.IOnPreparedListener;
import cn.alrebex.it.audiodevice.interfaces.IPlay;
import cn.alrebex.it.audiodevice.interfaces.IPlayErrorListener;

public abstract class BasePlayer implements IPlay {

    /**
     * Each setter replaces its field, so only one listener of each kind is held. Passing null
     * clears it, so subclasses must check for null before calling.
     */
    protected IOnCompletionListener mIOnCompletionListener;
    protected IPlayErrorListener mIPlayErrorListener;
    protected IOnPreparedListener mIOnPreparedListener;
    protected IAudioDeviceActionListener mIAudioActionListener;

    public BasePlayer() {
    }

    @Override
    public void setOnPreparedListener(IOnPreparedListener iOnPreparedListener) {
        this.mIOnPreparedListener = iOnPreparedListener;
    }

    @Override
    public void setAudioDeviceActionListener(IAudioDeviceActionListener iActionListener) {
        this.mIAudioActionListener = iActionListener;
    }

    @Override
    public void setOnCompletionListener(IOnCompletionListener iOnCompletionListener) {
        this.mIOnCompletionListener = iOnCompletionListener;
    }

    @Override
    public void setPlayErrorListener(IPlayErrorListener iPlayErrorListener) {
        this.mIPlayErrorListener = iPlayErrorListener;
    }

}
