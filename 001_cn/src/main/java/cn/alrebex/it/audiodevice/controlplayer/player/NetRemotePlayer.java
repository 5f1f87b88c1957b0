/*
 * Controls a remote audio device by turning each BasePlayer command into a request object for the
 * device in deviceId and starting it. Device state comes back through mIRemoteMsgProcListener,
 * which the constructor registers and release removes. That listener updates the local
 * playPosition and playDurtion and forwards each change to mIAudioActionListener. Between device
 * reports, a daemon Timer advances playPosition on its own and writes it into the shared
 * per-device play-info map of NetRemoteDeviceManager. deviceId stays 0 until setDeviceUuid or
 * changeDeviceUuid sets it, so commands sent before then target id 0.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.interfaces.IRemoteMsgProcListener;
import cn.alrebex.it.audiodevice.request.AudioClearPlayListRequest;
import cn.alrebex.it.audiodevice.request.AudioGetPositionRequest;
import cn.alrebex.it.audiodevice.request.AudioInsertNextPlayRequest;
import cn.alrebex.it.audiodevice.request.AudioModeRequest;
import cn.alrebex.it.audiodevice.request.AudioNextRequest;
import cn.alrebex.it.audiodevice.request.AudioPauseRequest;
import cn.alrebex.it.audiodevice.request.AudioPlayInfoRequest;
import cn.alrebex.it.audiodevice.request.AudioPlayRequest;
import cn.alrebex.it.audiodevice.request.AudioPlaySpeedRequest;
import cn.alrebex.it.audiodevice.request.AudioPrevRequest;
import cn.alrebex.it.audiodevice.request.AudioResumeRequest;
import cn.alrebex.it.audiodevice.request.AudioSeekRequest;
import cn.alrebex.it.audiodevice.request.AudioSetVolRequest;
import cn.alrebex.it.audiodevice.response.AudioPlayInfoResponse;
import cn.alrebex.it.audiodevice.utils.AudioUtils;
import cn.alrebex.it.audiodevice.utils.bean.DlnaDidlMateDataBean;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicMateDataBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.melvirel.external.CloudRemoteSettings;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NetRemotePlayer extends BasePlayer {
    private static final String TAG = NetRemotePlayer.class.getSimpleName();
    /**
     * Target of every outgoing request and the filter for incoming callbacks. Getters ignore it
     * and use the manager's play device instead (see getPlayDetailsInfo).
     */
    private long deviceId;
    private MusicMateDataBean mateDataBean;
    /**
     * Both values are kept in milliseconds: device values in whole units are multiplied by 1000 on
     * the way in, and the timer divides by 1000 on the way out.
     */
    int playDurtion = 0;
    int playPosition = 0;

    /**
     * The timer and its task are created together in startSyncPosTask and nulled together in
     * stopSyncPosTask, so they are either both null or both set.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Holds only 700, 1000 or 2000, because speedToPosInterval assigns nothing else. It is both
     * the timer period and the step added per tick.
     */
    private int SYNC_POS_INTERVAL = 1000;

    /**
     * The first play-info sync is posted 500 ms after construction, so it runs even if no device
     * has been chosen yet.
     */
    public NetRemotePlayer() {
        NetRemoteMsgProcCenter.getInstance().registerRemoteMsgProcListener(mIRemoteMsgProcListener);
        doSyncPlayInfoDelayed();
    }

    /**
     * Looks up the entry for an explicit device id, unlike getPlayDetailsInfo, which uses the
     * manager's play device. Returns null when that device has no cached info.
     */
    private AudioDevicePlayDetailsInfo getPlayInfo(long playingDeviceId) {
        return NetRemoteDeviceManager.getInstance().getDevicePlayInfoMap().get(playingDeviceId);
    }

    /**
     * Callbacks may name any device. Local position state and the timer change only when
     * playingDeviceId equals deviceId, but UI notifications are forwarded for every device.
     */
    IRemoteMsgProcListener mIRemoteMsgProcListener = new IRemoteMsgProcListener() {
        @Override
        public void onPlayInfo(AudioPlayInfoResponse playInfo, long playingDeviceId) {
            // Only playState 1 reseeds the local clock and starts the timer. Any other state
            // leaves playPosition, playDurtion and a running timer as they were.
            if (deviceId == playingDeviceId && playInfo.getPlayState() == 1) {
                // Integer.parseInt throws NumberFormatException unless both strings are plain
                // decimal integers, for example "93000".
                playPosition = Integer.parseInt(playInfo.getPosition());
                playDurtion = Integer.parseInt(playInfo.getDurtion());
                startSyncPosTask(playingDeviceId, "onPlayInfo");
            }
            BHLog.i(TAG, "CMD_PARSE_PLAY_INFO playPosition and playDurtion are: " + playPosition
                    + ", " + playDurtion);

            int speed = playInfo.getPlaySpeed();

            // This runs for every device, not just deviceId, so another device's report can change
            // the step size of this player's timer.
            speedToPosInterval(speed);

            // All six change notifications fire unconditionally, because a full play-info report
            // may carry changes to any of these fields.
            mIAudioActionListener.onPlayStatusChange(playingDeviceId);
            mIAudioActionListener.onPlayModeChange(playingDeviceId);
            mIAudioActionListener.onPlayDurationChange(playingDeviceId);
            mIAudioActionListener.onPlayVolumeChange(playingDeviceId);
            mIAudioActionListener.onPlaySpeedChange(playingDeviceId);
            mIAudioActionListener.onPlayContentChange(playingDeviceId);
        }

        @Override
        public void onPlayPrepared(long playingDeviceId) {
            // A newly prepared track restarts the local clock at 0. The duration is left for
            // onDurtion or onPlayInfo to update.
            if (deviceId == playingDeviceId) {
                playPosition = 0;
            }
            BHLog.i(TAG, "onPlayPrepared");
            mIAudioActionListener.onPlayContentChange(playingDeviceId);
        }

        @Override
        public void onPlay(long playingDeviceId) {
            BHLog.i(TAG, "onPlay");
            mIAudioActionListener.onPlayStatusChange(playingDeviceId);
            if (deviceId == playingDeviceId) {
                startSyncPosTask(playingDeviceId, "onPlay");
            }
        }

        @Override
        public void onPause(long playingDeviceId) {
            mIAudioActionListener.onPlayStatusChange(playingDeviceId);
            if (deviceId == playingDeviceId) {
                stopSyncPosTask("onPause");
            }
        }

        // The position argument is only logged. playPosition is reseeded from the cached map entry
        // instead, so a missing entry leaves it unchanged.
        @Override
        public void onPosition(int position, long playingDeviceId) {
            if (deviceId == playingDeviceId) {
                BHLog.i(TAG, "onPosition pos is: " + position);
                if (getPlayInfo(playingDeviceId) != null) {
                    playPosition = getPlayInfo(playingDeviceId).getCurPlayAudioPosition() * 1000;
                }
                // status 2: paused
                if (deviceId == playingDeviceId && getCurPlayStatus() != 2) {
                    speedToPosInterval(getPlaySpeed());
                    startSyncPosTask(playingDeviceId, "onPosition pos");
                }
            }
        }

        // Unlike the other position handlers, this one does not compare playingDeviceId with
        // deviceId. playDurtion follows whichever device reported, as long as its map entry
        // exists.
        @Override
        public void onDurtion(long playingDeviceId) {
            if (getPlayInfo(playingDeviceId) != null) {
                playDurtion = getPlayInfo(playingDeviceId).getCurPlayAudioDuration() * 1000;
            }
            BHLog.i(TAG, "onDurtion playDurtion is: " + playDurtion);
            mIAudioActionListener.onPlayDurationChange(playingDeviceId);
        }

        @Override
        public void onVolume(long playingDeviceId) {
            mIAudioActionListener.onPlayVolumeChange(playingDeviceId);
        }

        @Override
        public void onPlayMode(long playingDeviceId) {
            mIAudioActionListener.onPlayModeChange(playingDeviceId);
        }

        // Clearing the playlist resets the UI and stops the local clock. playPosition keeps its
        // last value until the next seed.
        @Override
        public void onClearPlayList(long playingDeviceId) {
            mIAudioActionListener.onNotifyUiToInit(playingDeviceId);
            mIAudioActionListener.onPlayContentChange(playingDeviceId);
            if (deviceId == playingDeviceId) {
                stopSyncPosTask("onClearPlayList");
            }
        }

        @Override
        public void onPlaySpeed(long playingDeviceId, int speed) {
            speedToPosInterval(speed);
            mIAudioActionListener.onPlaySpeedChange(playingDeviceId);
        }
    };

    /**
     * Idempotent while running: a second call finds mTimer set and schedules nothing. The task
     * captures the playingDeviceId of the call that created it, and that id is used in every
     * position notification it sends.
     */
    private void startSyncPosTask(long playingDeviceId, String where) {
        BHLog.i(TAG, "startSyncPosTask where is: " + where);
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Advances by one step while below the duration. For example, a playDurtion of
                    // 10000 with 9500 reached at interval 1000 gives 10500, which is reported as
                    // 10. Once the position is at or past the duration, ticks return without
                    // writing or notifying, but the timer keeps running.
                    if (playPosition < playDurtion) {
                        // The branch reads SYNC_POS_INTERVAL on every tick, while the period was
                        // fixed at scheduling. A speed change after scheduling alters the step but
                        // not the tick rate until the timer is recreated.
                        if (SYNC_POS_INTERVAL == 700) {
                            playPosition += 700;
                        } else if (SYNC_POS_INTERVAL == 1000){
                            playPosition += 1000;
                        } else if (SYNC_POS_INTERVAL == 2000) {
                            playPosition += 2000;
                        }
                    } else {
                        return;
                    }
                    // Integer division truncates, so 12999 ms is stored and reported as 12.
                    int pos = playPosition / 1000;
                    // The cached entry for deviceId is updated, so getters that read the same
                    // entry see the locally advanced position.
                    if (getPlayInfo(deviceId) != null) {
                        getPlayInfo(deviceId).setCurPlayAudioPosition(pos);
                    }
                    mIAudioActionListener.onPlayPositionChange(playingDeviceId, pos);
                }
            };
        }
        if (mTimer == null) {
            mTimer = new Timer(true);
            // The first tick runs after 500 ms, then one every SYNC_POS_INTERVAL ms. For example,
            // at interval 2000 the ticks land at 0.5 s, 2.5 s and 4.5 s, each adding 2000.
            mTimer.schedule(mTimerTask, 500, SYNC_POS_INTERVAL);
        }
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both references are nulled
     * here. The next startSyncPosTask must therefore build new ones.
     */
    private void stopSyncPosTask(String where) {
        BHLog.i(TAG, "stopSyncPosTask where is: " + where);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void setDeviceUuid(RoomDevice mRoomDevice, String from) {
        deviceId = NetRemoteDeviceManager.getInstance().getDeviceId(mRoomDevice);
        if (NetRemoteDeviceManager.getInstance().getCurPlayAudio(mRoomDevice) == null) {
            getCurPlayInfoFromPad();
        }
        BHLog.i(TAG, "setDeviceUuid deviceId is: " + deviceId + ", " + from);
    }

    /**
     * The new device's position is requested, but the duration is taken from the cache
     * immediately. If the cache has no entry, playDurtion keeps the previous device's value.
     */
    @Override
    public void changeDeviceUuid(RoomDevice device) {
        deviceId = NetRemoteDeviceManager.getInstance().getDeviceId(device);
        getPositionFromPad();
        if (getPlayInfo(deviceId) != null) {
            playDurtion = getPlayInfo(deviceId).getCurPlayAudioDuration() * 1000;
        }
    }

    @Override
    public void setDataSource(String audioPath, String radioName) {
        // A null path with no error listener falls through to the else branch and builds the
        // metadata with a null path.
        if (audioPath == null && mIPlayErrorListener != null) {
            mIPlayErrorListener.onError(2);
        } else {
            // radioName is parsed as a JSON DlnaDidlMateDataBean, not treated as a display name.
            // start() later sends the converted mateDataBean.
            DlnaDidlMateDataBean bean  = new Gson().fromJson(radioName, DlnaDidlMateDataBean.class);
            mateDataBean = NetRemotePlayerHelper.DlnaDidlMateDataBean2MusicMateDataBean(audioPath, bean);
        }
    }

    /**
     * Sends the request only. Any position that comes back reaches this class through onPosition
     * and the map, not through a return value.
     */
    private void getPositionFromPad() {
        AudioGetPositionRequest getPosRequest = new AudioGetPositionRequest();
        getPosRequest.setDeviceId(deviceId);
        new AudioGetPositionRequest.QueryAction().start(getPosRequest, null);
    }

    /**
     * Every command method follows this pattern: build a request, set deviceId, start a
     * QueryAction with a null second argument. No reply is read here.
     */
    @Override
    public void start() {
        BHLog.i(TAG, "start");
        AudioPlayRequest audioPlayReq = new AudioPlayRequest();
        audioPlayReq.setDeviceId(deviceId);
        audioPlayReq.setMateDataBean(mateDataBean);
        new AudioPlayRequest.QueryAction().start(audioPlayReq, null);
    }

    @Override
    public void pause() {
        AudioPauseRequest audioPauseReq = new AudioPauseRequest();
        audioPauseReq.setDeviceId(deviceId);
        new AudioPauseRequest.QueryAction().start(audioPauseReq, null);
    }

    @Override
    public void resume(String path, String CurAudioUri) {
        AudioResumeRequest audioResumeRequest = new AudioResumeRequest();
        audioResumeRequest.setDeviceId(deviceId);
        new AudioResumeRequest.QueryAction().start(audioResumeRequest, null);
    }

    @Override
    public void next() {
        AudioNextRequest audioNextRequest = new AudioNextRequest();
        audioNextRequest.setDeviceId(deviceId);
        new AudioNextRequest.QueryAction().start(audioNextRequest, null);
    }

    @Override
    public void prev() {
        AudioPrevRequest audioPrevRequest = new AudioPrevRequest();
        audioPrevRequest.setDeviceId(deviceId);
        new AudioPrevRequest.QueryAction().start(audioPrevRequest, null);
    }

    @Override
    public void seekTo(String DlnaAudioType, String seekToPos) {
        AudioSeekRequest audioSeekRequest = new AudioSeekRequest();
        audioSeekRequest.setPosition(seekToPos);
        audioSeekRequest.setDeviceId(deviceId);
        // The local clock is set to the seek target before the request is sent, so the timer does
        // not keep advancing from the old position.
        playPosition = AudioUtils.convertSeekRelTimeToMs(seekToPos);
        BHLog.i(TAG, "seekTo playPosition is: " + playPosition);
        // The timer stays stopped after a seek until onPlay, onPlayInfo with state 1, or
        // onPosition restarts it.
        stopSyncPosTask("seekTo");
        new AudioSeekRequest.QueryAction().start(audioSeekRequest, null);
    }

    /**
     * Nothing is sent to the device. After 200 ms the prepared callback fires, provided a listener
     * is set by then.
     */
    @Override
    public void prepareAsync() {
        ThreadManager.getInstance().postDelayedLogicTask(new Runnable() {
            @Override
            public void run() {
                if (mIOnPreparedListener != null) {
                    mIOnPreparedListener.onPrepared();
                }
            }
        }, 200);
    }

    /**
     * Always 0. getCurPlayPosition returns the cached position.
     */
    @Override
    public int getCurPosition() {
        return 0;
    }

    /**
     * The value comes from the map entry, which the timer updates in whole units of
     * playPosition/1000. It is 0 when the play device has no entry.
     */
    @Override
    public int getCurPlayPosition() {
        int position = 0;
        if (getPlayDetailsInfo() != null) {
            position = getPlayDetailsInfo().getCurPlayAudioPosition();
            BHLog.i(TAG, "getCurPlayPosition position is: " + position);
        } else {
            position = 0;
        }
        return position;
    }

    @Override
    public int getCurPlayDuration() {
        int duration;

        if (getPlayDetailsInfo() != null) {
            duration = getPlayDetailsInfo().getCurPlayAudioDuration();
        } else {
            duration = 0;
        }
        return duration;
    }

    @Override
    public void setVolume(int gainPercent) {
        BHLog.i(TAG, "setVolume volume is: " + gainPercent);
        AudioSetVolRequest audioSetVolRequest = new AudioSetVolRequest();
        audioSetVolRequest.setVol(gainPercent);
        audioSetVolRequest.setDeviceId(deviceId);
        new AudioSetVolRequest.QueryAction().start(audioSetVolRequest, null);
    }

    @Override
    public int getVolume() {
        int volVal;
        if (getPlayDetailsInfo() != null) {
            volVal = getPlayDetailsInfo().getCurPlayAudioVolume();
        } else {
            volVal = 0;
        }
        return volVal;
    }

    /**
     * Null or empty metadata clears the device's playlist. Any other value is parsed as JSON and
     * queued as the next track.
     */
    @Override
    public void setMetaData(String metaData) {
        BHLog.i(TAG, "setMetaData metadata is: " + metaData);
        if (TextUtils.isEmpty(metaData)) {
            AudioClearPlayListRequest clearPlayListRequest = new AudioClearPlayListRequest();
            clearPlayListRequest.setDeviceId(deviceId);
            new AudioClearPlayListRequest.QueryAction().start(clearPlayListRequest, null);
        } else {
            DlnaDidlMateDataBean bean  = new Gson().fromJson(metaData, DlnaDidlMateDataBean.class);
            MusicMateDataBean mateDataBean = NetRemotePlayerHelper.DlnaDidlMateDataBean2MusicMateDataBean(null, bean);
            AudioInsertNextPlayRequest audioInsertNextPlayRequest = new AudioInsertNextPlayRequest();
            // Queuing the next track, unlike the other commands, also sends the last user id.
            audioInsertNextPlayRequest.setUserId(UserModel.getInstance().getLastUserId());
            audioInsertNextPlayRequest.setDeviceId(deviceId);
            audioInsertNextPlayRequest.setMusicMateDataBean(mateDataBean);
            new AudioInsertNextPlayRequest.QueryAction().start(audioInsertNextPlayRequest, null);
        }
    }

    @Override
    public void getCurPlayInfoFromPad() {
        BHLog.i(TAG, "getCurPlayInfo----->");
        doSyncPlayInfoDelayed();
    }

    /**
     * The 500 ms delay runs the sync on the ThreadManager logic task, off the caller's thread.
     */
    private void doSyncPlayInfoDelayed() {
        ThreadManager.getInstance().postDelayedLogicTask(new Runnable() {
            @Override
            public void run() {
                doSyncPlayInfo();
            }
        }, 500);
    }

    /**
     * Play info is requested for every known audio device, not only deviceId. The loop variable
     * shadows the field, so the field is not changed.
     */
    private void doSyncPlayInfo() {
        ArrayList<Long> deviceIds = NetRemoteDeviceManager.getInstance().getAudioDeviceIdList();
        for (Long deviceId : deviceIds) {
            BHLog.i(TAG, "NetRemotePlayer deviceId is: " + deviceId);
            // CloudRemoteSettings is set before each request, so after the loop it holds the last
            // id in the list.
            CloudRemoteSettings.setDeviceId(deviceId);
            AudioPlayInfoRequest audioPlayInfoRequest = new AudioPlayInfoRequest();
            audioPlayInfoRequest.setDeviceId(deviceId);
            new AudioPlayInfoRequest.QueryAction().start(audioPlayInfoRequest, null);
        }
    }

    @Override
    public int getCurPlayListIndex() {
        int index = 0;

        if (getPlayDetailsInfo() != null) {
            index = getPlayDetailsInfo().getCurPlayListIndex();
        }
        return  index;
    }

    @Override
    public int getCurPlayStatus() {
        int status = 0;

        if (getPlayDetailsInfo() != null) {
            status = getPlayDetailsInfo().getCurPlayStatus();
            BHLog.i(TAG, "getCurPlayStatus is: " + status);
        } else {
            status = 0;
        }

        return status;
    }

    @Override
    public int getDuration() {
        int duration;

        if (getPlayDetailsInfo() != null) {
            duration = getPlayDetailsInfo().getCurPlayAudioDuration();
        } else {
            duration = 0;
        }

        return duration;
    }

    @Override
    public void setCurPlayAudio(MusicInfo info) {
    }

    @Override
    public MusicInfo getCurPlayAudio() {
        MusicInfo curPlayAudio = null;
        if (getPlayDetailsInfo() != null) {
            curPlayAudio = getPlayDetailsInfo().getCurPlayAudio();
        }
        return curPlayAudio;
    }

    @Override
    public List<MusicInfo> getCurPlayList() {
        List<MusicInfo> curPlayList = null;

        if (getPlayDetailsInfo() != null) {
            curPlayList = getPlayDetailsInfo().getCurPlayList();
        }
        return curPlayList;
    }

    /**
     * Keyed by the manager's play device rather than this player's deviceId, so all getters built
     * on it report the manager's play device. Returns null when that device has no entry.
     */
    private AudioDevicePlayDetailsInfo getPlayDetailsInfo() {
        long deviceId = NetRemoteDeviceManager.getInstance().getPlayDeviceId();
        AudioDevicePlayDetailsInfo playDetailsInfo = NetRemoteDeviceManager.getInstance().getDevicePlayInfoMap().get(deviceId);
        return playDetailsInfo;
    }

    @Override
    public String getPlayMode() {
        String playMode = "";
        if (getPlayDetailsInfo() != null) {
            playMode = getPlayDetailsInfo().getCurPlayMode();
        }
        return playMode;
    }

    @Override
    public void setPlayMode(String playMode) {
        AudioModeRequest playModeRequest = new AudioModeRequest();
        playModeRequest.setDeviceId(deviceId);
        playModeRequest.setMode(playMode);
        new AudioModeRequest.QueryAction().start(playModeRequest, null);
    }

    @Override
    public int getPlaySpeed() {
        int curPlaySpeed = 0;

        if (getPlayDetailsInfo() != null) {
            curPlaySpeed = getPlayDetailsInfo().getCurPlaySpeed();
        }
        return curPlaySpeed;
    }

    @Override
    public void setPlaySpeed(int speed) {
        BHLog.i(TAG, "setPlaySpeed speed is: " + speed);
        AudioPlaySpeedRequest playSpeedRequest = new AudioPlaySpeedRequest();
        playSpeedRequest.setDeviceId(deviceId);
        playSpeedRequest.setSpeed(speed);
        new AudioPlaySpeedRequest.QueryAction().start(playSpeedRequest, null);
    }

    @Override
    public void reset() {
    }

    /**
     * Unregistering first stops new callbacks from restarting the timer after it has been stopped.
     */
    @Override
    public void release() {
        NetRemoteMsgProcCenter.getInstance().unRegisterRemoteMsgProcListener(mIRemoteMsgProcListener);
        stopSyncPosTask("release");
    }

    /**
     * Speeds 7, 10 and 20 map to intervals of 700, 1000 and 2000 ms. Any other speed leaves the
     * interval unchanged, for example speed 15 keeps the previous value.
     */
    private void speedToPosInterval(int speed) {
        if (speed == 7) {
            SYNC_POS_INTERVAL = 700;
        } else if (speed == 10) {
            SYNC_POS_INTERVAL = 1000;
        } else if (speed == 20) {
            SYNC_POS_INTERVAL = 2000;
        }
    }

}
