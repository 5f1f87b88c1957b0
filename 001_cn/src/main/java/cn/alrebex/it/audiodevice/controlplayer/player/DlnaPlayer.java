/*
 * Drives a DLNA renderer through the shared UPnP object from DlnaUpnpStateProcManager. Each
 * transport, volume and mode command is forwarded only when that object exists; otherwise it is
 * silently dropped. Position, duration, volume, status, index, list and mode are not queried live
 * but read from the AudioDevicePlayDetailsInfo that DlnaDeviceManager keeps for the current
 * renderer UUID. setDeviceUuid picks that UUID from a RoomDevice and hands it to the UPnP object,
 * and the inner listener reruns it when a renderer appears or a status change arrives with none
 * bound. The constructor registers the listener under the category id, release undoes this, and
 * reset registers it again if needed.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.interfaces.IDlnaMrStateChangeListener;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.platinum.UPnP;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 功能描述： DLNA Player
 *
 *
 */

public class DlnaPlayer<T> extends BasePlayer {
    private static final String TAG = DlnaPlayer.class.getSimpleName();

    /**
     * Set by setDeviceUuid or setDmr; it keys the play-details lookup.
     */
    private String mCurPlayDlnaDeviceUuid = null;//播放的设备UUID

    /**
     * Kept so the listener can repeat renderer selection for the same room device later.
     */
    private RoomDevice mDlnaRecordRoomDevice;

    int mDlnaPlayerCategoryId = -1;

    private MIDlnaMrStateChangeListener mIDlnaMrStateChangeListener;
    /**
     * Last value from onDlnaMrUuidChange. Play-complete handling goes on only when it equals the
     * local Wi-Fi IP.
     */
    private String uuidIp;

    public int getmDlnaPlayerCategoryId() {
        return mDlnaPlayerCategoryId;
    }

    /**
     * Stores the category id that tags the state listener.
     */
    public void setmDlnaPlayerName(int mDlnaPlayerCategoryId) {
        this.mDlnaPlayerCategoryId = mDlnaPlayerCategoryId;
    }

    public DlnaPlayer(int mCategoryId) {
        super();
        setmDlnaPlayerName(mCategoryId);
        mIDlnaMrStateChangeListener = new MIDlnaMrStateChangeListener();
        mIDlnaMrStateChangeListener.setTag(mCategoryId);
        DlnaUpnpStateProcManager.getInstance().registerIDlnaMrStateChangeListener(mIDlnaMrStateChangeListener);
    }


    /**
     * 获取UPnP实例
     */
    private UPnP getUPnP() {
        return DlnaUpnpStateProcManager.getInstance().getmUPnP();
    }

    /**
     * Falls back to a new instance that is not stored when the map, the UUID or the entry is
     * missing. Getters then return its defaults, and setters such as setCurPlayAudio leave no
     * lasting change.
     */
    private AudioDevicePlayDetailsInfo getDlnaDevicePlayDetailsInfo() {
        ConcurrentHashMap<String, AudioDevicePlayDetailsInfo> mDlnaPlayInfoMap = DlnaDeviceManager.getInstance().getmDlnaDevicePlayInfoMap();
        if(mDlnaPlayInfoMap != null && mCurPlayDlnaDeviceUuid != null && mDlnaPlayInfoMap.get(mCurPlayDlnaDeviceUuid) != null){
            return mDlnaPlayInfoMap.get(mCurPlayDlnaDeviceUuid);
        }
        return new AudioDevicePlayDetailsInfo();
    }

    @Override
    public void setDeviceUuid(RoomDevice mRoomDevice, String where) {
        mDlnaRecordRoomDevice = mRoomDevice;
        if (getUPnP() != null) {
            // May be null when no renderer matches, and the null is still passed to setmr and
            // onSetDmrOk. Without a UPnP object, only the room device is recorded.
            mCurPlayDlnaDeviceUuid = DlnaDeviceManager.getInstance().getDlnaDeviceUuid(mRoomDevice);
            BHLog.i(TAG, "setDmrChange mCurPlayDlnaDeviceUuid is:" + mCurPlayDlnaDeviceUuid);
            getUPnP().setmr(mCurPlayDlnaDeviceUuid);
            if (mIAudioActionListener != null) {
                mIAudioActionListener.onSetDmrOk(mCurPlayDlnaDeviceUuid);
            }
        }

    }

    @Override
    public void changeDeviceUuid(RoomDevice device) {

    }


    /**
     * Bypasses DlnaDeviceManager, so its current UUID and category id are not updated.
     */
    public void setDmr(String uuid){
        mCurPlayDlnaDeviceUuid = uuid;
        if (getUPnP() != null) {
            getUPnP().setmr(uuid);
        }
    }
    @Override
    public void setDataSource(String path, String metaData) {
        // A null path reports error code 2 when an error listener is set.
        if(path == null&&mIPlayErrorListener!=null){
            mIPlayErrorListener.onError(2);
        }else {
            if (getUPnP() != null) {
                getUPnP().seturl(path,metaData);
            }
        }
    }


    @Override
    public void start() {
        if (getUPnP() != null) {
            getUPnP().play();
        }
    }

    @Override
    public void pause() {
        if (getUPnP() != null) {
            getUPnP().pause();
        }
    }

    @Override
    public void resume(String audioType, String position) {
        // Both arguments are only logged; resuming is a plain play command.
        if (getUPnP() != null) {
            getUPnP().play();
            BHLog.i(TAG, "resume audioType and position are:" + audioType + "," + position);
        }
    }

    @Override
    public void seekTo(String audioType, String position) {
        if (getUPnP() != null) {
            BHLog.i(TAG, "seekTo audioType and position are:" + audioType + "," + position);
            getUPnP().seek(audioType, position);
        }
    }

    @Override
    public void next() {
        if (getUPnP() != null) {
            getUPnP().next();
        }

    }

    @Override
    public void prev() {
        if (getUPnP() != null) {
            getUPnP().previous();
        }
    }

    @Override
    public void prepareAsync() {
        // Nothing is sent to the renderer here; onPrepared simply fires 200 ms later as a delayed
        // logic task.
        ThreadManager.getInstance().postDelayedLogicTask(new Runnable() {
            @Override
            public void run() {
                if(mIOnPreparedListener!=null){
                    mIOnPreparedListener.onPrepared();
                }
            }
        },200);

    }

    @Override
    public int getCurPosition() {
        if (getUPnP() != null) {
            // Only requests position info from the renderer. This method always returns 0;
            // getCurPlayPosition reads the stored position instead.
            getUPnP().getPositionInfo();
        }
        return 0;
    }

    @Override
    public int getCurPlayPosition() {
        return getDlnaDevicePlayDetailsInfo().getCurPlayAudioPosition();
    }

    @Override
    public int getCurPlayDuration() {
        return getDlnaDevicePlayDetailsInfo().getCurPlayAudioDuration();
    }

    @Override
    public void setVolume(int volume) {
        BHLog.i(TAG, "setVolume volume is:" + volume);
        if (getUPnP() != null) {
            getUPnP().setVolume(volume);
        }
    }

    @Override
    public int getVolume() {
        return getDlnaDevicePlayDetailsInfo().getCurPlayAudioVolume();
    }

    @Override
    public void setMetaData(String metadata) {
        if (getUPnP() != null) {
            getUPnP().setMetaData(metadata);
        }
    }

    @Override
    public void getCurPlayInfoFromPad() {
        if (getUPnP() != null) {
            BHLog.i(TAG, "getCurPlayInfo");
            // Only issues the two requests; nothing is returned to the caller.
            getUPnP().getMediaInfo();
            getUPnP().getTransportInfo();
        }
    }

    @Override
    public int getCurPlayListIndex() {
        return getDlnaDevicePlayDetailsInfo().getCurPlayListIndex();
    }

    @Override
    public int getCurPlayStatus() {
        return getDlnaDevicePlayDetailsInfo().getCurPlayStatus();
    }

    @Override
    public int getDuration() {

        return getDlnaDevicePlayDetailsInfo().getCurPlayAudioDuration();
    }


    @Override
    public void setCurPlayAudio(MusicInfo musicInfo) {
        getDlnaDevicePlayDetailsInfo().setCurPlayAudio(musicInfo);
    }

    @Override
    public MusicInfo getCurPlayAudio() {

        return getDlnaDevicePlayDetailsInfo().getCurPlayAudio();
    }

    @Override
    public List<MusicInfo> getCurPlayList() {
        return getDlnaDevicePlayDetailsInfo().getCurPlayList();
    }

    @Override
    public String getPlayMode() {
        return getDlnaDevicePlayDetailsInfo().getCurPlayMode();
    }

    @Override
    public void setPlayMode(String playmode) {
        if (getUPnP() != null) {
            getUPnP().setPlayMode(playmode);
        }
    }

    @Override
    public int getPlaySpeed() {
        return 0;
    }

    @Override
    public void setPlaySpeed(int speed) {

    }


    @Override
    public void reset() {
        BHLog.i(TAG, "DlnaPlayer reset!");
        // Resets the shared UPnP state. The listener is registered again only if release cleared
        // it earlier.
        DlnaUpnpStateProcManager.getInstance().resetUpnp();

        if (mIDlnaMrStateChangeListener == null) {
            mIDlnaMrStateChangeListener = new MIDlnaMrStateChangeListener();
            mIDlnaMrStateChangeListener.setTag(getmDlnaPlayerCategoryId());
            DlnaUpnpStateProcManager.getInstance().registerIDlnaMrStateChangeListener(mIDlnaMrStateChangeListener);
        }
    }

    @Override
    public void release() {
        BHLog.i(TAG, "DlnaPlayer release!");
        // Unregisters before releasing UPnP and clearing the device list. That list lives in the
        // DlnaDeviceManager singleton, so every other DlnaPlayer loses its known renderers as
        // well.
        DlnaUpnpStateProcManager.getInstance().unRegisterIDlnaMrStateChangeListener(mIDlnaMrStateChangeListener);
        mIDlnaMrStateChangeListener = null;
        DlnaUpnpStateProcManager.getInstance().releaseUpnp();
        DlnaDeviceManager.getInstance().clearDmrDlnaDevicesList();
    }


    /**
     * Passes renderer callbacks to this player. Its tag is the player's category id, set right
     * after construction.
     */
    private class MIDlnaMrStateChangeListener<T, M> implements IDlnaMrStateChangeListener<T, M> {
        int mCategoryId = -1;

        @Override
        public void setTag(int categoryId) {
            mCategoryId = categoryId;
        }

        @Override
        public int getTag() {
            return mCategoryId;
        }

        @Override
        public void onDlnaMrAdded(int deviceId) {
            // Reselects the renderer for the recorded room device, so a renderer discovered after
            // setDeviceUuid can still be bound.
            setDeviceUuid(mDlnaRecordRoomDevice, "MR_ADDED");
        }

        @Override
        public void onDlnaMrPlayComplete(int deviceId) {
            BHLog.i(TAG, "procPlayComplete dmsPort and audioDmsPort are: "+ uuidIp+ "," + NetworkUtils.getWifiIp());
            // Returns early unless uuidIp and the Wi-Fi IP are both known, and acts only when they
            // are equal.
            if (TextUtils.isEmpty(uuidIp)||TextUtils.isEmpty(NetworkUtils.getWifiIp())) {
                return;
            }
            if(uuidIp.equals(NetworkUtils.getWifiIp())){
                MusicInfo curPlayAudioInfo = getCurPlayAudio();
                if(curPlayAudioInfo!=null) {
                    curPlayAudioInfo.getMusicSrcType();
                }
            }
        }

        @Override
        public void onDlnaMrPlayStatusChange(int status) {
            if (getUPnP() != null) {
                // No renderer is bound in the UPnP layer, so selection is retried with the
                // recorded room device.
                if(getUPnP().getmr()==null){
                    setDeviceUuid(mDlnaRecordRoomDevice, "onDlnaMrStateChange");
                }
            }
            if(mIAudioActionListener!=null){
            }
        }

        @Override
        public void onDlnaMrPlayNext(int tag) {
            if(mIAudioActionListener!=null) {
            }
        }

        @Override
        public void onDlnaMrPlayPrev(int tag) {
            if(mIAudioActionListener!=null) {
            }
        }

        @Override
        public void onDlnaMrUuidChange(int tag, String uuid) {
            // Kept for the play-complete comparison against the local Wi-Fi IP.
            uuidIp = uuid;
        }

        @Override
        public void onDlnaMrPlayError(int tag) {

        }

        @Override
        public void onDlnaMrPlaySeekOk(int tag) {

        }


        @Override
        public void onDlnaMrPlayModeChange(int playModel) {
            if(mIAudioActionListener!=null) {
            }
        }


        @Override
        public void onDlnaMrPlayPositionChange(int position) {
            getDlnaDevicePlayDetailsInfo().getCurPlayAudioPosition();
            if(mIAudioActionListener!=null) {
            }
        }

        @Override
        public void onDlnaMrCurPlayAudioDurationChange(int duration) {
            if(mIAudioActionListener!=null) {
            }
        }

        @Override
        public void onDlnaMrCurPlayIndexListAudioChange(int curIndex) {
            if(mIAudioActionListener!=null) {
            }
        }

        @Override
        public void onDlnaMrCurPlayVolumeChange(int volume) {
            if(mIAudioActionListener!=null) {
            }
        }
    }
}
