/*
 * Keeps a per-device backup of the playlist, current track and index, and turns player callbacks
 * into work for subclasses. The constructor builds the online monitor, starts a task queue and
 * creates one AudioPlayer wired to two listener classes. Player events and online-state changes
 * become calls to abstract hooks such as addOperateTaskToQueue and notifyUiFresh. The temp get/set
 * helpers all act on the map entry for mCurDeviceId, so that id must be set before they do
 * anything. canPlay reads the device's JSON attributes to decide whether playback is enabled.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bean.TempPlayInfo;
import cn.alrebex.it.audiodevice.controlplayer.DlnaTask.TaskQueue;
import cn.alrebex.it.audiodevice.controlplayer.player.AudioPlayer;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.interfaces.IAudioControl;
import cn.alrebex.it.audiodevice.interfaces.IAudioDeviceActionListener;
import cn.alrebex.it.audiodevice.interfaces.IDeviceOnlineChange;
import cn.alrebex.it.audiodevice.interfaces.IPlayErrorListener;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AudioBaseController implements IAudioControl
{
    
    /**
     * Device whose third-party JSON attributes canPlay reads; while null, canPlay returns false.
     */
    protected RoomDevice mRoomDevice;
    
    protected DeviceOnlineMonitor mDeviceOnlineMonitor;
    protected AudioPlayer mAudioPlayer = null;
    protected NetRemoteDeviceManager mNetRemoteDeviceManager;
    /**
     * Built and started once in initControl; subclasses post operate and play tasks through the
     * abstract add methods.
     */
    protected TaskQueue mDlnaOperateTaskQueue = null;
    
    protected String mCurPlayMode = "NORMAL";// 当前播放模式
    protected int mCurPlaySpeed = 10;
    // 设备相关参数
    protected Long mCurDeviceId;
    protected String mCurDeviceUuid;
    /**
     * Holds one TempPlayInfo per device id, seeded from the manager's audio device list at
     * construction and extended through insertDeviceIdToPlayingListMap.
     */
    private ConcurrentHashMap<Long, TempPlayInfo> mTempCurPlaylistMap = new ConcurrentHashMap<Long, TempPlayInfo>(20);
    
    /**
     * 音频类型：实时更新
     */
    protected static final String AUDIO_TYPE = "REL_TIME";
    
    private static final String TAG = AudioBaseController.class.getSimpleName();
    
    public AudioBaseController()
    {
        initControl();
    }
    
    private void initControl()
    {
        // mMIDeviceOnlineChange is a field initializer, and those run before the constructor body,
        // so the monitor receives a non-null callback here.
        mDeviceOnlineMonitor = new DeviceOnlineMonitor(mMIDeviceOnlineChange, 22);
        
        mDlnaOperateTaskQueue = new TaskQueue(1);
        mDlnaOperateTaskQueue.start();
        
        // The player only notifies after this, because its action and error listeners are attached
        // inside initPlayer.
        initPlayer();
        createNowPlayingListMap();
        
    }
    
    private void initPlayer()
    {
        // Guard so the player and its listeners are built once, even if this is reached again.
        if (mAudioPlayer == null)
        {
            mAudioPlayer = new AudioPlayer();
            mNetRemoteDeviceManager = NetRemoteDeviceManager.getInstance();
            mAudioPlayer.setAudioDeviceActionListener(new MIAudioDeviceActionListener());
            mAudioPlayer.setPlayErrorListener(new MIPlayErrorListener());
        }
    }
    
    /**
     * Subclasses return the player to use; MIPlayErrorListener reads the current audio and status
     * through this, not through mAudioPlayer.
     */
    protected abstract AudioPlayer getAudioPlayer();
    
    protected ConcurrentHashMap<Long, TempPlayInfo> getTempCurPlaylistMap()
    {
        return mTempCurPlaylistMap;
    }
    
    /**
     * 创建一份当前列表的备份到Map
     *
     */
    private void createNowPlayingListMap()
    {
        // Iterates a local copy of the ids, so the loop does not walk the manager's own list.
        ArrayList<Long> deviceIds = new ArrayList<Long>();
        deviceIds.addAll(NetRemoteDeviceManager.getInstance().getAudioDeviceIdList());
        for (Long deviceId : deviceIds)
        {
            insertDeviceIdToPlayingListMap(deviceId);
        }
    }
    
    /**
     * 创建一份当前列表的备份到Map
     *
     */
    protected void insertDeviceIdToPlayingListMap(Long deviceId)
    {
        // Only absent ids get a new entry, so a device's existing backup is never overwritten. The
        // new entry has an empty list and a blank MusicInfo, so the getters return non-null for
        // it.
        if (!mTempCurPlaylistMap.containsKey(deviceId))
        {
            TempPlayInfo mTempPlayInfo = new TempPlayInfo();
            mTempPlayInfo.setMusicInfos(new ArrayList<MusicInfo>());
            mTempPlayInfo.setMusicInfo(new MusicInfo());
            mTempCurPlaylistMap.put(deviceId, mTempPlayInfo);
        }
    }
    
    /**
     * 获取当前列表string
     *
     * @return ArrayList<MusicInfo>
     */
    protected ArrayList<MusicInfo> getTempCurPlayList()
    {
        if (mCurDeviceId == null)
        {
            BHLog.e(TAG, "getTempCurPlayList mCurDeviceId is null so return!");
            return null;
        }
        // A device id with no entry yields null rather than an empty list.
        TempPlayInfo playInfo = mTempCurPlaylistMap.get(mCurDeviceId);
        if (playInfo != null)
        {
            return playInfo.getMusicInfos();
        }
        return null;
    }
    
    protected void setTempCurPlayList(ArrayList<MusicInfo> musicInfos)
    {
        if (mCurDeviceId == null)
        {
            BHLog.e(TAG, "setTempCurPlayList mCurDeviceId is null so return!");
            return;
        }
        // Setting for a device that has no entry is silently dropped;
        // insertDeviceIdToPlayingListMap must run first for that id.
        TempPlayInfo playInfo = mTempCurPlaylistMap.get(mCurDeviceId);
        if (playInfo != null)
        {
            playInfo.setMusicInfos(musicInfos);
        }
    }
    
    protected MusicInfo getTempCurMusic()
    {
        if (mCurDeviceId == null)
        {
            BHLog.e(TAG, "getTempCurMusic mCurDeviceId is null so return!");
            return null;
        }
        TempPlayInfo playInfo = mTempCurPlaylistMap.get(mCurDeviceId);
        if (playInfo != null)
        {
            return playInfo.getMusicInfo();
        }
        return null;
    }
    
    protected void setTempCurMusic(MusicInfo musicInfo)
    {
        if (mCurDeviceId == null)
        {
            BHLog.e(TAG, "setTempCurMusic mCurDeviceId is null so return!");
            return;
        }
        TempPlayInfo playInfo = mTempCurPlaylistMap.get(mCurDeviceId);
        if (playInfo != null)
        {
            playInfo.setMusicInfo(musicInfo);
        }
    }
    
    /**
     * Returns 0 both when no device is selected and when it has no entry, so callers cannot tell
     * those cases apart from a real index of 0.
     */
    protected int getTempCurIndex()
    {
        if (mCurDeviceId == null)
        {
            BHLog.e(TAG, "getTempCurIndex mCurDeviceId is null so return!");
            return 0;
        }
        TempPlayInfo playInfo = mTempCurPlaylistMap.get(mCurDeviceId);
        if (playInfo != null)
        {
            return mTempCurPlaylistMap.get(mCurDeviceId).getIndex();
        }
        return 0;
    }
    
    protected void setTempCurIndex(int index)
    {
        if (mCurDeviceId == null)
        {
            BHLog.e(TAG, "setTempCurIndex mCurDeviceId is null so return!");
            return;
        }
        TempPlayInfo playInfo = mTempCurPlaylistMap.get(mCurDeviceId);
        if (playInfo != null)
        {
            mTempCurPlaylistMap.get(mCurDeviceId).setIndex(index);
        }
    }
    
    protected IDeviceOnlineChange mMIDeviceOnlineChange = new IDeviceOnlineChange()
    {
        @Override
        public void onlineStateChanged(int online)
        {
            BHLog.i(TAG, "onlineStateChanged online is: " + online);
            // Status 13 queues operate type 16 and 14 queues 11; 12 and any other value do
            // nothing.
            if (online == 13)
            {
                addOperateTaskToQueue(16);
            }
            else if (online == 12)
            {
            
            }
            else if (online == 14)
            {
                addOperateTaskToQueue(11);
            }
        }
    };
    
    /**
     * Looks in the page_info array for the first object whose pageId is 2 and returns its enable
     * flag, which optBoolean reads as false when absent. With no page_info array it returns true.
     * If the array has no pageId 2 entry, the JSON fails to parse, or the device or its attributes
     * are null, it returns false. Example: [{"pageId":1},{"pageId":2,"enable":true}] gives true.
     */
    public boolean canPlay()
    {
        if (mRoomDevice != null && mRoomDevice.getThirdAttrJson() != null)
        {
            JSONObject json;
            try
            {
                json = new JSONObject(mRoomDevice.getThirdAttrJson());
                JSONObject jsonObject;
                JSONArray jsonArray = json.optJSONArray("page_info");
                if (jsonArray != null)
                {
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null)
                        {
                            if (jsonObject.optInt("pageId") == 2)
                            {
                                return jsonObject.optBoolean("enable");
                            }
                        }
                    }
                }
                else
                {
                    return true;
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }
    
    /**
     * Operate types are plain ints; the callbacks here pass 16 and 11 on online changes and 14
     * after every play-status change.
     */
    abstract void addOperateTaskToQueue(int operateType);
    
    abstract void addPlayTaskToQueue(String playTask);
    
    abstract void notifyUiToInitialize();
    
    abstract void freshCurPlayStatusInfo();
    
    /**
     * The type is a string key such as "freshPlayPosition" or "freshPlayStatus", followed by that
     * update's values.
     */
    abstract void notifyUiFresh(String type, Object... obj);
    
    abstract void procPlayStatusChange(int playStatus);
    
    abstract void procPlayContentChange();
    
    abstract void procPlayModeChange();
    
    /**
     * Forwards each AudioPlayer event to an abstract hook or to notifyUiFresh; the deviceId
     * argument is not used.
     */
    protected class MIAudioDeviceActionListener implements IAudioDeviceActionListener
    {
        
        @Override
        public void onPlayStatusChange(long deviceId)
        {
            // Hands the status to the subclass first, then queues operate task 14 after it.
            procPlayStatusChange(mAudioPlayer.getCurPlayStatus());
            addOperateTaskToQueue(14);
        }
        
        @Override
        public void onPlayPositionChange(long deviceId, int playPosition)
        {
            notifyUiFresh("freshPlayPosition", playPosition);
        }
        
        @Override
        public void onPlayDurationChange(long deviceId)
        {
            int duration = mAudioPlayer.getDuration();
            int playPosition = mAudioPlayer.getCurPlayPosition();
            // Keeps the reported duration from falling below the position, e.g. duration 180 with
            // position 185 is sent as 185.
            if (duration < playPosition)
            {
                duration = playPosition;
            }
            notifyUiFresh("freshPlayDuration", duration);
        }
        
        @Override
        public void onPlayVolumeChange(long deviceId)
        {
            int volume = mAudioPlayer.getVolume();
            BHLog.i(TAG, "onPlayVolumeChange volume is: " + volume);
            notifyUiFresh("freshPlayVolume", volume);
        }
        
        @Override
        public void onPlayContentChange(long deviceId)
        {
            procPlayContentChange();
        }
        
        @Override
        public void onPlayModeChange(long deviceId)
        {
            procPlayModeChange();
        }
        
        @Override
        public void onSetDmrOk(String deviceUuid)
        {
            freshCurPlayStatusInfo();
        }
        
        @Override
        public void onNotifyUiToInit(long deviceId)
        {
            notifyUiToInitialize();
        }
        
        @Override
        public void onPlaySpeedChange(long deviceId)
        {
            procPlaySpeedChange();
        }
    }
    
    abstract void procPlaySpeedChange();
    
    /**
     * Only error code 2 is acted on; every other code is just logged.
     */
    protected class MIPlayErrorListener implements IPlayErrorListener
    {
        @Override
        public void onError(int error)
        {
            BHLog.i(TAG, "MIPlayErrorListener onError is:" + error);
            switch (error)
            {
                case 2:
                    MusicInfo musicInfo = getAudioPlayer().getCurPlayAudio();
                    // The toast goes out as a UI task via ThreadManager and appears whether or not
                    // a current audio exists.
                    ThreadManager.getInstance().postUITask(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ToastUtil.toastError(R.string.music_has_xiajia);
                        }
                    });
                    // A status of 1 is sent as playing; the UI is refreshed only when the player
                    // has a current audio.
                    boolean playStatus = getAudioPlayer().getCurPlayStatus() == 1;
                    if (musicInfo != null)
                    {
                        BHLog.i(TAG, "hhh---------------------->5");
                        notifyUiFresh("freshPlayStatus", playStatus,musicInfo);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
