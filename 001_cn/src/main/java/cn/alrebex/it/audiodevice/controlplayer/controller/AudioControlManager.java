/*
 * Singleton that links the audio device layer to outside listeners and forwards simple play
 * controls. init registers it on both the audio bus and EventBus, and each device-list pull event
 * runs initSource. That initializes the audio SDK once, refreshes device play info, and creates
 * the proxy or asks it to reload. Every control method first points the proxy at the given device
 * with changeDeviceId and then sends the command; none of them does anything until a pull event
 * has created the proxy. Play-status and content events from the bus are rebuilt from
 * NetRemoteDeviceManager's details for the playing device and sent to every registered listener.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import android.content.Context;

import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.controlplayer.player.AudioDevicePlayDetailsInfo;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.SyncPlayStatusInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.ClearAllDeviceEvent;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

import com.ximalaya.ting.android.opensdk.constants.ConstantsOpenSdk;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioControlManager
{
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile AudioControlManager sInstance;
    private static final String TAG = AudioControlManager.class.getSimpleName();
    /**
     * Listeners are kept in registration order; adding the same one twice makes it receive every
     * callback twice.
     */
    private ArrayList<IAudioPlayStatusListener> mIAudioPlayStatusListeners = new ArrayList<IAudioPlayStatusListener>();
    private Context mContext;
    /**
     * Written by updatePlayStatus and playOrPauseControl, and read by syncInfo as the isPlay value
     * sent to listeners.
     */
    private boolean isPlayStatus;
    /**
     * Last track from a freshPlayStatus event; updatePlayAudio skips content events equal to it.
     */
    private MusicInfo mRecordMusicInfo;
    private boolean isMusicSourceInit = false;
    private AudioControlProxy mAudioControlProxy;

    public static AudioControlManager getInstance()
    {
        if (sInstance == null)
        {
            synchronized (AudioControlManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new AudioControlManager();
                }
            }
        }
        return sInstance;
    }

    public void registerAudioPlayStatusListener(IAudioPlayStatusListener iAudioPlayStatusListener)
    {
        mIAudioPlayStatusListeners.add(iAudioPlayStatusListener);
    }

    public void unRegisterAudioPlayStatusListener(IAudioPlayStatusListener iAudioPlayStatusListener)
    {
        // The instanceof test is false for null, so passing null removes nothing; otherwise the
        // first equal entry is removed.
        if (iAudioPlayStatusListener instanceof IAudioPlayStatusListener)
        {
            mIAudioPlayStatusListeners.remove(
                iAudioPlayStatusListener);
        }
    }

    /**
     * Must run before any device-list pull event, since initSource hands mContext to the SDK.
     */
    public void init(Context context)
    {
        mContext = context;
        AudioDeviceBus.getInstance().register(this);
        EventBusUtils.register(this);
    }

    public void release()
    {
        AudioDeviceBus.getInstance().unRegister(this);
        EventBusUtils.unRegister(this);
    }

    /**
     * 接收到删除全部设备的消息，清空当前播放列表
     *
     * @param event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onClearDeviceList(ClearAllDeviceEvent event)
    {
        // Only type 10 is handled. It empties that device's cached play list in place, clears its
        // current audio and resets its index to 0.
        if (event.mType == 10) {
            BHLog.i(TAG, "onClearDeviceList deviceId is: " + event.getDeviceId());
            AudioDevicePlayDetailsInfo audioDevicePlayDetailsInfo = NetRemoteDeviceManager.getInstance().getAudioDevicePlayDetailsInfo(Long.valueOf(event.getDeviceId()));
            List<MusicInfo> musicInfos = audioDevicePlayDetailsInfo.getCurPlayList();
            musicInfos.clear();
            audioDevicePlayDetailsInfo.setCurPlayAudio(null);
            audioDevicePlayDetailsInfo.setCurPlayListIndex(0);
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onPullDeviceList(PullDeviceListEvent event)
    {
        if (event != null)
        {
            BHLog.e(TAG, "PullDeviceListEvent  =======> isDevChanged=" + event.isDevChange());
        }
        initSource();
    }

    private void initSource()
    {
        // The flag makes the SDK setup run only on the first pull; later pulls only refresh the
        // data.
        if (!isMusicSourceInit)
        {
            ConstantsOpenSdk.isDebug = false;
            CommonRequest.getInstanse().init(mContext, "YOUR_XIMALAYA_APP_KEY");
            CommonRequest.getInstanse().setHttpConfig(null);
            isMusicSourceInit = true;
        }
        NetRemoteDeviceManager.getInstance().updateDevicePlayInfoMap();
        // The first call creates the proxy; each later call makes the existing proxy reload its
        // play info.
        if (mAudioControlProxy == null)
        {
            mAudioControlProxy = new AudioControlProxy();
        }
        else
        {
            mAudioControlProxy.getPlayInfoFromPad();
        }
    }

    @cn.alrebex.it.audiodevice.bus.Subscribe(value = "freshPlayStatus")
    public void updatePlayStatus(Boolean isPlay, MusicInfo musicInfo)
    {
        // The play flag is stored before syncInfo runs, because syncInfo sends the field, not the
        // argument.
        this.isPlayStatus = isPlay;
        mRecordMusicInfo = musicInfo;
        BHLog.i(TAG, "updatePlayStatus");
        syncInfo(musicInfo);
    }

    @cn.alrebex.it.audiodevice.bus.Subscribe(value = "freshPlayContent")
    public void updatePlayAudio(MusicInfo musicInfo)
    {
        BHLog.i(TAG, "updatePlayAudio");
        // A null track is never treated as a repeat and is always synced.
        if (musicInfo != null && musicInfo.equals(mRecordMusicInfo))
        {
            BHLog.e(TAG, "updatePlayAudio musicInfo is equal so return!");
            return;
        }
        syncInfo(musicInfo);
    }

    @cn.alrebex.it.audiodevice.bus.Subscribe(value = "freshPlayVolume")
    public void uiSeekVolume(Integer progress)
    {
        BHLog.i(TAG, "uiSeekVolume progress is: " + progress);
        // Sends the bus value to listeners unchanged, tagged with the current play device id.
        long deviceId = NetRemoteDeviceManager.getInstance().getPlayDeviceId();
        if (mIAudioPlayStatusListeners != null)
        {
            for (IAudioPlayStatusListener audioPlayStatusListener : mIAudioPlayStatusListeners)
            {
                audioPlayStatusListener.onPlayVolumeChange(deviceId, progress);
            }
        }
    }

    private void syncInfo(MusicInfo musicInfo)
    {
        SyncPlayStatusInfo syncPlayStatusInfo = new SyncPlayStatusInfo();
        long deviceId = NetRemoteDeviceManager.getInstance().getPlayDeviceId();
        // An id of 0 or below means no valid play device, and nothing is sent.
        if (deviceId <= 0)
        {
            BHLog.e(TAG, "syncInfo getPlayDeviceId is wrong so return!, deviceId is: " + deviceId);
            return;
        }
        int curPlayAudioVolume = 0;
        AudioDevicePlayDetailsInfo audioDevicePlayDetailsInfo = NetRemoteDeviceManager.getInstance().getAudioDevicePlayDetailsInfo(Long.valueOf(deviceId));
        if (audioDevicePlayDetailsInfo != null)
        {
            curPlayAudioVolume = audioDevicePlayDetailsInfo.getCurPlayAudioVolume();
            // When the device has details, its current audio replaces the argument, so the
            // argument is used only when there are no details.
            musicInfo = audioDevicePlayDetailsInfo.getCurPlayAudio();
        }
        String musicName = null;
        if (musicInfo != null)
        {
            // Play status 5 hides the track name both in the info object and in the name sent to
            // onPlayStatus; singer and image are still set. If the track has no picture URL, the
            // album picture is used.
            syncPlayStatusInfo.setMusicName(musicInfo.getPlayStatus() != 5 ? musicInfo.getMusicName() : null);
            syncPlayStatusInfo.setSingerName(musicInfo.getSinger_name());
            String imageUrl = musicInfo.getMusicPicUrl();
            if (imageUrl == null)
            {
                imageUrl = musicInfo.getAlbum_pic();
            }
            syncPlayStatusInfo.setImageUrl(imageUrl);
            if (musicInfo.getPlayStatus() != 5)
            {
                musicName = musicInfo.getMusicName();
            }
        }
        if (mIAudioPlayStatusListeners != null)
        {
            BHLog.i(TAG, "syncInfo deviceId music name isPlayStatus are : " + deviceId + "," + musicName + ", " + isPlayStatus);
            // Each listener gets onPlayStatus, then onPlayInfo, then onPlayVolumeChange, all with
            // the same device id and play flag.
            for (IAudioPlayStatusListener audioPlayStatusListener : mIAudioPlayStatusListeners)
            {
                audioPlayStatusListener.onPlayStatus(deviceId, isPlayStatus, musicName);
                syncPlayStatusInfo.setVolume(curPlayAudioVolume);
                audioPlayStatusListener.onPlayInfo(deviceId, isPlayStatus, syncPlayStatusInfo);

                audioPlayStatusListener.onPlayVolumeChange(deviceId, curPlayAudioVolume);
            }
        }
    }

    public SyncPlayStatusInfo getSyncPlayStatusInfo()
    {
        SyncPlayStatusInfo syncPlayStatusInfo;
        DeviceManager deviceManager = new DeviceManager();
        // Reports on the first device in category 159 only; with none, an empty info object is
        // returned.
        List<RoomDevice> roomDeviceList = deviceManager.getDevicesByCategory(159);
        if (roomDeviceList != null && roomDeviceList.size() > 0)
        {
            RoomDevice roomDevice = roomDeviceList.get(0);
            syncPlayStatusInfo = getSyncPlayStatusInfo(roomDevice);
        }
        else
        {
            syncPlayStatusInfo = new SyncPlayStatusInfo();
        }
        return syncPlayStatusInfo;
    }

    public SyncPlayStatusInfo getSyncPlayStatusInfo(RoomDevice roomDevice)
    {
        SyncPlayStatusInfo syncPlayStatusInfo = new SyncPlayStatusInfo();
        if (roomDevice != null)
        {
            AudioDevicePlayDetailsInfo audioDevicePlayDetailsInfo = NetRemoteDeviceManager.getInstance().getAudioDevicePlayDetailsInfo(roomDevice);

            if (audioDevicePlayDetailsInfo != null)
            {
                MusicInfo musicInfo = audioDevicePlayDetailsInfo.getCurPlayAudio();
                // Filled only when the device has a current track whose play status is not 5;
                // otherwise the blank info object is returned. The play flag is true only when the
                // device status is 1.
                if (musicInfo != null && musicInfo.getPlayStatus() != 5)
                {
                    String musicName = null;
                    if (musicInfo.getPlayStatus() != 5)
                    {
                        musicName = musicInfo.getMusicName();
                    }
                    syncPlayStatusInfo.setMusicName(musicName);
                    syncPlayStatusInfo.setSingerName(musicInfo.getSinger_name());
                    String imageUrl = musicInfo.getMusicPicUrl();
                    if (imageUrl == null)
                    {
                        imageUrl = musicInfo.getAlbum_pic();
                    }
                    syncPlayStatusInfo.setImageUrl(imageUrl);
                    syncPlayStatusInfo.setVolume(
                        audioDevicePlayDetailsInfo.getCurPlayAudioVolume());
                    syncPlayStatusInfo.setPlay(audioDevicePlayDetailsInfo.getCurPlayStatus() == 1);
                }
            }
        }
        return syncPlayStatusInfo;
    }

    public void playOrPauseControl(RoomDevice roomDevice)
    {
        if (mAudioControlProxy == null)
        {
            BHLog.e(TAG, "playOrPauseControl mAudioDevice is null so return!");
            return;
        }
        BHLog.i(TAG, "playOrPauseControl");
        // The device's status is read before switching the proxy to it. A status of 1 pauses and
        // anything else resumes.
        isPlayStatus = NetRemoteDeviceManager.getInstance().getPlayStatus(roomDevice) == 1;
        mAudioControlProxy.changeDeviceId(roomDevice);
        if (isPlayStatus)
        {
            mAudioControlProxy.pause();
        }
        else
        {
            mAudioControlProxy.resume();
        }
        if (roomDevice != null)
        {
            long userId = UserModel.getInstance().getLastUserId();
            long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
            // Stores this device's uuid as the family's most recently operated audio device, keyed
            // by the last user's last family id.
            SPUtils.put("key_audio_recent_operation" + familyId, roomDevice.getDevice_uuid());
        }
    }

    public void playNext(RoomDevice roomDevice)
    {
        BHLog.i(TAG, "playNext");
        if (mAudioControlProxy == null)
        {
            BHLog.e(TAG, "playNext mAudioDevice is null so return!");
            return;
        }
        mAudioControlProxy.changeDeviceId(roomDevice);
        mAudioControlProxy.next();
    }

    public void playPrev(RoomDevice roomDevice)
    {
        BHLog.i(TAG, "playPrev");
        if (mAudioControlProxy == null)
        {
            BHLog.e(TAG, "playPrev mAudioDevice is null so return!");
            return;
        }
        mAudioControlProxy.changeDeviceId(roomDevice);
        mAudioControlProxy.prev();
    }

    public void setVolume(RoomDevice roomDevice, int volume)
    {
        BHLog.i(TAG, "volume is: " + volume);
        if (mAudioControlProxy == null)
        {
            BHLog.e(TAG, "setVolume mAudioDevice is null so return!");
            return;
        }
        mAudioControlProxy.changeDeviceId(roomDevice);
        mAudioControlProxy.setVolume(volume);
    }

    public int getVolume(RoomDevice roomDevice)
    {
        BHLog.i(TAG, "getVolume");
        // Reads the volume straight from NetRemoteDeviceManager, so it works even before the proxy
        // exists.
        return NetRemoteDeviceManager.getInstance().getVolume(roomDevice);
    }

    public boolean canPlay(RoomDevice roomDevice)
    {
        // Returns false until a pull event has created the proxy.
        if (mAudioControlProxy != null)
        {
            mAudioControlProxy.changeDeviceId(roomDevice);
            return mAudioControlProxy.canPlay();
        }
        return false;
    }

    public void showConfig(RoomDevice roomDevice)
    {
        if (mAudioControlProxy != null)
        {
            mAudioControlProxy.changeDeviceId(roomDevice);
            mAudioControlProxy.hintNoPlay();
        }
    }


    /**
     * syncInfo calls all three methods for each listener, while a volume event calls only
     * onPlayVolumeChange.
     */
    public interface IAudioPlayStatusListener
    {
        void onPlayStatus(long deviceId, boolean isPlay, String musicName);

        void onPlayInfo(long deviceId, boolean isPlay, SyncPlayStatusInfo syncPlayStatusInfo);

        void onPlayVolumeChange(long deviceId, int volume);
    }
}
