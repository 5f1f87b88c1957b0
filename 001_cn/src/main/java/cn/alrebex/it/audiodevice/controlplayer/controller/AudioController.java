/*
 * Singleton controller that turns playback requests from the UI (play a list, insert or remove a
 * track, seek, volume, mode, speed, device switch) into tasks on the DLNA operate queue it
 * inherits from AudioBaseController, and turns player callbacks into UI refresh events. It keeps a
 * local model of temporary playlist, index and current track. User actions edit that model first,
 * then queue either a PlayTask, which carries the whole list and the start index, or an
 * OperateTask, which carries a single numbered operation and sometimes metadata. Player reports
 * (procPlay*Change, freshCurPlayStatusInfo) copy the player's state back into the same model.
 * Every UI event is posted on the UI thread through AudioDeviceBus, keyed by a string item name.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.controlplayer.DlnaTask.Priority;
import cn.alrebex.it.audiodevice.controlplayer.player.AudioDevicePlayDetailsInfo;
import cn.alrebex.it.audiodevice.controlplayer.player.AudioPlayer;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemotePlayerHelper;
import cn.alrebex.it.audiodevice.utils.AudioUtils;
import cn.alrebex.it.audiodevice.utils.bean.DlnaDidlMateDataBean;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.melvirel.external.CloudRemoteSettings;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;

import java.util.List;

/**
 * 音箱控制器
 */
public class AudioController extends AudioBaseController {
    private static final String TAG = AudioController.class.getSimpleName();

    /**
     * Kept volatile so the double-checked lock in getInstance never hands another thread a partly
     * constructed instance.
     */
    public static volatile AudioController mInstance;

    /**
     * Lazily creates the single instance. The second null check inside the class lock stops two
     * threads that both saw null from building two controllers.
     */
    public static AudioController getInstance() {
        if (mInstance == null) {
            synchronized (AudioController.class) {
                if (mInstance == null) {
                    mInstance = new AudioController();
                }
            }
        }
        return mInstance;
    }

    private AudioController() {
    }

    /**
     * 获取播放器，未设置时返回新的播放器
     */
    @Override
    protected AudioPlayer getAudioPlayer() {
        // When mAudioPlayer is unset, each call builds a separate AudioPlayer, so two calls in one
        // method do not return the same object.
        return mAudioPlayer != null ? mAudioPlayer : new AudioPlayer();
    }

    /**
     * Guard order matters: an offline device stops the request before anything is logged, and an
     * empty playlist shows a toast and stops it before any stop record or UI event is sent. Only
     * after both checks is the UI told the command was received and the play task queued.
     */
    @Override
    void addPlayTaskToQueue(String whereCall) {
        if (offlineDevice()) {
            return;
        }
        BHLog.i(TAG, "addPlayTaskToQueue whereCall is:" + whereCall);
        if (nonPlayList()) {
            return;
        }
        stopPlayIfXmly();
        notifyUiFresh("syncUiPlayCommandHasReceived");
        offerDlnaTaskQueue();
    }

    /**
     * The task is simply dropped, with a log line, when the inherited queue has not been created.
     */
    private void offerDlnaTaskQueue() {
        if (mDlnaOperateTaskQueue == null) {
            BHLog.i(TAG, "addPlayTaskToQueue mDlnaOperateTaskQueue is null!");
            return;
        }
        // Bounds the backlog by discarding every pending task, not just the oldest. For example,
        // at size 9 an add gives 10, and the next add first clears, leaving only the new task.
        if (mDlnaOperateTaskQueue.getTaskQueueSize() >= 10) {
            mDlnaOperateTaskQueue.clear();
        }
        // The task takes the temp list, index and player as they are now, and gets Immediately
        // priority so playback starts ahead of ordinary queued operations.
        PlayTask mPlayTask = new PlayTask(getTempCurPlayList(), getTempCurIndex(), getAudioPlayer());
        //设置播放任务的优先级
        mPlayTask.setPriority(Priority.Immediately);
        mDlnaOperateTaskQueue.add(mPlayTask);
    }

    private void stopPlayIfXmly() {
        // Only tracks whose source type is 8 send a stop record, together with the device's
        // current position, before a new play task replaces them.
        if (getTempCurMusic() != null && getTempCurMusic().getMusicSrcType() == 8) {
            XmlyDataPostHelper.getInstance().recordPlayStopPlay(getTempCurMusic(), mNetRemoteDeviceManager.getCurAudioPosition(mRoomDevice));
        }
    }

    /**
     * Returns true and shows the no-music toast when the temp playlist is null or empty; callers
     * treat true as a reason to abort.
     */
    private boolean nonPlayList() {
        if (getTempCurPlayList() == null || getTempCurPlayList().size() == 0) {
            ToastUtil.toastError(AppTrace.getContext().getString(R.string.tips_no_music_play));
            return true;
        } else {
            return false;
        }
    }

    private boolean offlineDevice() {
        // Looks up the current device by mCurDeviceUuid among category-159 devices. If the list is
        // empty or the device is not found, it counts as online and the request goes ahead.
        List<RoomDevice> audioDeviceList = new DeviceManager().getDevicesByCategory(159);
        if (audioDeviceList != null && audioDeviceList.size() > 0) {
            RoomDevice curPlayDevice = DeviceUtil.getDeviceByUUID(audioDeviceList, String.valueOf(mCurDeviceUuid));
            if (curPlayDevice != null && DeviceUtil.deviceOffline(curPlayDevice)) {
                ToastUtil.toastError(R.string.device_offline);
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps a bare operation code in an OperateTask bound to the current player and sends it
     * through the same bounded queue as the built tasks.
     */
    @Override
    protected void addOperateTaskToQueue(int operate) {
        // Operation 6 is left out of the log, while every other code is logged.
        if (operate != 6) {
            BHLog.i(TAG, "addOperateTaskToQueue operate is:" + operate);
        }
        OperateTask mOperateTask = new OperateTask.Builder()
                .setAudioPlayer(getAudioPlayer())
                .setOperate(operate)
                .build();
        addOperateTaskToQueue(mOperateTask);
    }

    /**
     * Shared by every OperateTask producer in this class, so all of them follow the same
     * missing-queue drop and the clear-at-10 rule.
     */
    private void addOperateTaskToQueue(OperateTask mOperateTask) {
        if (mDlnaOperateTaskQueue == null) {
            BHLog.i(TAG, "addDlnaPlayOperateTaskToQueue mDlnaOperateTaskQueue is null!");
            return;
        }
        if (mDlnaOperateTaskQueue.getTaskQueueSize() >= 10) {
            mDlnaOperateTaskQueue.clear();
        }
        mDlnaOperateTaskQueue.add(mOperateTask);
    }

    @Override
    void notifyUiFresh(final String uiFreshItem, final Object... objects) {
        if (uiFreshItem != null) {
            if (!uiFreshItem.equals("freshPlayPosition")) {
                BHLog.i(TAG, "notifyUiFresh uiFreshItem is: " + uiFreshItem);
            }
        }
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                AudioDeviceBus.getInstance().post(uiFreshItem, objects);
            }
        });
    }

    /**
     * Puts the UI into a loading state for the current track: position 0, track status set to 5,
     * content refreshed, status shown as not playing. Nothing is posted when there is no current
     * track.
     */
    @Override
    protected void notifyUiToInitialize() {
        if (getTempCurMusic() != null) {
            notifyUiFresh("freshPlayPosition", 0);
            getTempCurMusic().setPlay(5);
            notifyUiFresh("freshPlayContent", getTempCurMusic());
            notifyUiFresh("freshPlayStatus", false, getTempCurMusic());
        }
    }

    /**
     * Status 1 and 2 stamp the status on the current track and post a playing or paused event,
     * even when the track is null. Status 5 resets the UI through notifyUiToInitialize, and any
     * other value is ignored.
     */
    @Override
    void procPlayStatusChange(int playStatus) {
        switch (playStatus) {
            case 1: //播放
                if (getTempCurMusic() != null) {
                    getTempCurMusic().setPlay(1);
                }
                notifyUiFresh("freshPlayStatus", true, getTempCurMusic());
                break;
            case 2:   //暂停
                if (getTempCurMusic() != null) {
                    getTempCurMusic().setPlay(2);
                }
                notifyUiFresh("freshPlayStatus", false, getTempCurMusic());
                break;
            case 5: //加载中转圈圈
                notifyUiToInitialize();
                break;
        }
    }

    /**
     * 播放内容变化时刷新当前播放列表
     */
    @Override
    void procPlayContentChange() {
        freshCurPlayList("procPlayContentChange");
    }

    // Runs on the pad reports' thread; locked with playlist, insertAudio and removeAudio, so a report
    // never rewrites the index or list a play task is being built from.
    private synchronized void freshCurPlayList(String where) {
        // Copies the index first, then the current track stamped with the player's status, and
        // finally the list contents. The content event and the start-time record fire only when
        // the player reports a track.
        setTempCurIndex(getAudioPlayer().getCurPlayListIndex());
        BHLog.i(TAG, "freshCurPlayList called getTempCurIndex() is: " + where + ", " + getTempCurIndex());
        setTempCurMusic(getAudioPlayer().getCurPlayAudio());
        if (getTempCurMusic() != null) {
            getTempCurMusic().setPlay(getAudioPlayer().getCurPlayStatus());
            notifyUiFresh("freshPlayContent", getTempCurMusic());
            XmlyDataPostHelper.getInstance().recordPlayStartTime();
        }
        // When either list is null the list copy is skipped, but the index and track copied above
        // stay updated.
        if (getAudioPlayer().getCurPlayList() == null) {
            return;
        }
        if (getTempCurPlayList() == null) {
            return;
        }
        // Clears and refills in place, so any holder of the temp list reference sees the new
        // contents.
        getTempCurPlayList().clear();
        getTempCurPlayList().addAll(getAudioPlayer().getCurPlayList());
    }

    @Override
    void freshCurPlayStatusInfo() {
        freshCurPlayList("freshCurPlayStatusInfo");
        if (getAudioPlayer() != null) {
            BHLog.i(TAG, "asyncFreshUi false");
            notifyUiFresh("freshPlayDuration");
        }
    }

    // 播放模式变化时刷新通知
    @Override
    void procPlayModeChange() {
        // The cached mode is overwritten even when the player reports null, so getPlayMode can
        // then return null although no event is sent.
        mCurPlayMode = getAudioPlayer().getPlayMode();
        if (mCurPlayMode == null) {
            BHLog.i(TAG, "onPlayModeChange mCurPlayMode is null so return!");
            return;
        }
        int playModeIndex = PlayModeUtil.getPlayModeIndex(mCurPlayMode);
        notifyUiFresh("freshPlayMode", playModeIndex);
        BHLog.i(TAG, "onPlayModeChange mCurPlayMode is:" + mCurPlayMode);
    }

    @Override
    void procPlaySpeedChange() {
        // The UI receives the index PlaySpeedUtil derives from the player's speed, not the raw
        // speed value.
        int curPlaySpeed = getAudioPlayer().getPlaySpeed();
        notifyUiFresh("freshPlaySpeed", PlaySpeedUtil.getPlaySpeedIndex(curPlaySpeed));
    }

    @Override
    public synchronized void playlist(List<MusicInfo> audioList, int index, boolean isAdd2PlayList, boolean isPlaylistClick) {
        if (audioList == null || audioList.isEmpty() || index >= audioList.size() || index < 0) {
            BHLog.e(TAG, "playlist index = " + index);
            return;
        }
        BHLog.i(TAG, "playlist list size = " + audioList.size() + ", index = " + index);
        MusicInfo curPlayAudio = audioList.get(index);
        if (audioList.size() > 500) {
            audioList = audioList.subList(0, 499);
        }
        if (audioList.indexOf(curPlayAudio) == -1) {
            audioList.set(0, curPlayAudio);
            index = 0;
        }
        // Choosing the track that is already current, without isAdd2PlayList, queues nothing; it
        // only resumes when that track is paused (status 2).
        if (getTempCurMusic() != null && getTempCurMusic().equals(curPlayAudio) && !isAdd2PlayList) {
            if (getTempCurMusic() != null && getTempCurMusic().getPlayStatus() == 2) {
                resume();
            }
            return;
        }
        setTempCurIndex(index);
        if (getTempCurPlayList() == null) {
            BHLog.i(TAG, "playlist getTempCurPlayList() so return!");
            return;
        }
        // The temp list is replaced wholesale, and the playlist-click flag is stored for
        // NetRemotePlayerHelper before the play task snapshots the list.
        getTempCurPlayList().clear();
        getTempCurPlayList().addAll(audioList);
        NetRemotePlayerHelper.setPlayListClick(isPlaylistClick);
        addPlayTaskToQueue("playlist");
    }

    @Override
    public void playAudio(MusicInfo curPlayAudio) {
        insertAudio(curPlayAudio, false);
    }

    /**
     * Adds or moves a track in the temp list and either plays it now or, with isPlayNext, only
     * places it after the current track and sends updated metadata to the device. A list already
     * at 500 entries takes no new track.
     */
    public synchronized void insertAudio(MusicInfo curPlayAudio, boolean isPlayNext) {
        if (curPlayAudio == null || getTempCurPlayList() == null) return;
        if (getTempCurPlayList().size() >= 500) {
            ToastUtil.toastError(R.string.your_playlist_has_five_hundred_songs);
            return;
        }
        // With an empty list, the track becomes the only entry and is played from index 0.
        if (getTempCurPlayList().size() == 0) {
            getTempCurPlayList().add(curPlayAudio);
            setTempCurIndex(0);
            addPlayTaskToQueue("insertAudio--->1");
        } else {
            if (getTempCurIndex() >= 0 && getTempCurIndex() < getTempCurPlayList().size()) {
                int i = -1;
                int index = -1;
                int size = getTempCurPlayList().size();
                // Linear search for the first entry equal to the track; index stays -1 when none
                // matches.
                for (i = 0; i < size; ++i) {
                    if (getTempCurPlayList().get(i).equals(curPlayAudio)) {
                        index = i;
                        break;
                    }
                }
                // The track is already current: nothing is queued, and it only resumes when the
                // passed track's status is 2.
                if (index == getTempCurIndex()) {
                    if (curPlayAudio.getPlayStatus() == 2) {
                        resume();
                    }
                    return;
                }
                // New track: play-next inserts it right after the temp index and sends only
                // metadata. Otherwise it goes after the index the device reports, and that slot
                // becomes the temp index before playing.
                if (index < 0) {
                    BHLog.i(TAG, "getTempCurIndex() is: " + getTempCurIndex());
                    if (isPlayNext) {
                        i = getTempCurIndex() + 1;
                        getTempCurPlayList().add(i, curPlayAudio);
                        sendMateDataTo(curPlayAudio);
                        ToastUtil.toastError(AppTrace.getContext().getString(R.string.add_next_song));
                        return;
                    } else {
                        int nowIndex = NetRemoteDeviceManager.getInstance().getCurAudioIndex(mRoomDevice);
                        getTempCurPlayList().add(nowIndex + 1, curPlayAudio);
                        setTempCurIndex(nowIndex + 1);
                    }
                } else {
                    // Existing track with play-next: a copy is inserted after the current index,
                    // then the old copy is removed. If the old copy sat before the current one,
                    // the current index shifts down. For example, [A,B,C,D] with current 2 and A
                    // moved gives [B,C,A,D] and current 1.
                    if (isPlayNext) {
                        i = getTempCurIndex() + 1;
                        BHLog.i(TAG, "getTempCurIndex() i index are: " + getTempCurIndex() + ", " + i + ", " + index);
                        getTempCurPlayList().add(i, curPlayAudio);
                        if (index < getTempCurIndex()) {
                            getTempCurPlayList().remove(index);
                            setTempCurIndex(getTempCurIndex() - 1);
                        } else {
                            getTempCurPlayList().remove(index + 1);
                        }
                        sendMateDataTo(curPlayAudio);
                        ToastUtil.toastError(AppTrace.getContext().getString(R.string.add_next_song));
                        return;
                    } else {
                        setTempCurIndex(index);
                    }
                }
                addPlayTaskToQueue("insertAudio--->2");
            } else {
                setTempCurIndex(0);
                getTempCurPlayList().remove(curPlayAudio);
                getTempCurPlayList().add(0, curPlayAudio);
                addPlayTaskToQueue("insertAudio--->3");
            }
        }
    }

    @Override
    public void insertAudioPlayNext(MusicInfo curPlayAudio) {
        insertAudio(curPlayAudio, true);
    }

    @Override
    public synchronized void removeAudio(MusicInfo curPlayAudio, boolean isCurPlay) {
        if (curPlayAudio == null) {
            BHLog.i(TAG, "removeAudio musicInfo is null so return!");
            return;
        }
        if (getTempCurPlayList() == null) {
            BHLog.i(TAG, "removeAudio getTempCurPlayList() or mOriginalPlayList is null so return!");
            return;
        }
        if (getTempCurPlayList().size() == 0) {
            return;
        }
        int index = getTempCurPlayList().indexOf(curPlayAudio);
        if (index >= 0) {
            BHLog.i(TAG, "index and newindex are: " + index + ", " + getTempCurIndex());
            getTempCurPlayList().remove(index);
            if (isCurPlay) {
                addPlayTaskToQueue("removeAudio");
            } else {
                // Otherwise the temp index is re-derived from the track the device reports as
                // current. The loop does not break, so the last equal entry wins, and the index
                // stays unchanged when no entry matches.
                int size = getTempCurPlayList().size();
                for (int i = 0; i < size; i++) {
                    MusicInfo audio = getTempCurPlayList().get(i);
                    if (getCurAudio(mRoomDevice) != null && audio != null) {
                        if (audio.equals(getCurAudio(mRoomDevice))) {
                            setTempCurIndex(i);
                        }
                    }
                }
                BHLog.i(TAG, "removeAudio index and newindex2 are: " + index + ", " + getTempCurIndex());
                sendMateDataTo(curPlayAudio);
            }
        }
    }

    /**
     * Metadata is built from the whole temp list and temp index through GenerateDidlJson,
     * serialized with Gson, and sent as operation 15. The passed track is not read.
     */
    private void sendMateDataTo(MusicInfo curPlayAudio) {
        DlnaDidlMateDataBean mDlnaDidlMateDataBean = GenerateDidlJson.getInstance().generate(getTempCurPlayList(), getTempCurIndex());
        String metaData = new Gson().toJson(mDlnaDidlMateDataBean);
        OperateTask mOperateTask = new OperateTask.Builder()
                .setAudioPlayer(getAudioPlayer())
                .setOperate(15)
                .setMetaData(metaData)
                .build();
        addOperateTaskToQueue(mOperateTask);
    }

    @Override
    public void stop(boolean needClearPlayMeta) {
        // 需要清空播放元数据时发送不同的停止指令
        if (needClearPlayMeta) {
            addOperateTaskToQueue(12);
        } else {
            addOperateTaskToQueue(5);
        }
    }

    @Override
    public void pause() {
        //播放中才可以暂停
        if (1 == mNetRemoteDeviceManager.getPlayStatus(mRoomDevice)) {
            addOperateTaskToQueue(7);
        }
    }

    @Override
    public void resume() {
        if (2 == mNetRemoteDeviceManager.getPlayStatus(mRoomDevice)) {
            String seekSeconds = getFormatProgress(getAudioPlayer().getCurPlayPosition());
            OperateTask mOperateTask = new OperateTask.Builder()
                    .setOperate(8)
                    .setAudioType("REL_TIME")
                    .setSeekSecond(seekSeconds)
                    .setAudioPlayer(getAudioPlayer())
                    .build();
            addOperateTaskToQueue(mOperateTask);
        } else if (5 == mNetRemoteDeviceManager.getPlayStatus(mRoomDevice)) {
            addOperateTaskToQueue(18);
        } else {
            //resume didn't find the playing audio and although add a playlist task
            addPlayTaskToQueue("resumestop");
        }

    }

    @Override
    public void seek(int msec) {
        msec = msec < 0 ? 0 : msec;
        String seekSeconds = getFormatProgress(msec);
        OperateTask mOperateTask = new OperateTask.Builder()
                .setOperate(4)
                .setAudioPlayer(getAudioPlayer())
                .setAudioType("REL_TIME")
                .setSeekSecond(seekSeconds)
                .build();
        mOperateTask.setPriority(Priority.Immediately);
        addOperateTaskToQueue(mOperateTask);
    }

    @Override
    public void next() {
        if (nonPlayList()) {
            return;
        }
        OperateTask mOperateTask = new OperateTask.Builder()
                .setOperate(19)
                .setAudioPlayer(getAudioPlayer())
                .build();
        addOperateTaskToQueue(mOperateTask);
    }

    @Override
    public void prev() {
        if (nonPlayList()) {
            return;
        }
        OperateTask mOperateTask = new OperateTask.Builder()
                .setOperate(20)
                .setAudioPlayer(getAudioPlayer())
                .build();
        addOperateTaskToQueue(mOperateTask);
    }

    @Override
    public void setVolume(int progress) {
        BHLog.i(TAG, "setVolume volume is:" + progress);
        OperateTask mOperateTask = new OperateTask.Builder()
                .setOperate(2)
                .setAudioPlayer(getAudioPlayer())
                .setVolume(progress)
                .build();
        addOperateTaskToQueue(mOperateTask);
    }

    @Override
    public int getVolume() {
        return getAudioPlayer().getVolume();
    }

    @Override
    public void loadRoomDevice(RoomDevice device) {
        changeDeviceId(device);
    }

    @Override
    public void changeDeviceId(RoomDevice roomDevice) {
        setRoomDevice(roomDevice, 23);
    }

    /**
     * Calls that arrive too quickly after the last one, as judged by AudioUtils.isFastExecute, are
     * dropped whole, so no device fields change. roomDevice must be non-null because its uuid is
     * read at once.
     */
    private void setRoomDevice(RoomDevice roomDevice, int changeDevice) {
        //避免执行过快而导致，重复执行了上次次的逻辑
        if (AudioUtils.isFastExecute()) {
            BHLog.i(TAG, "load device is the too fast so return!");
            return;
        }
        mRoomDevice = roomDevice;
        mCurDeviceUuid = roomDevice.getDevice_uuid();
        mCurDeviceId = NetRemoteDeviceManager.getInstance().getDeviceId(roomDevice);
        // Each device id gets its own entry in the playlist map the first time it is selected.
        if (!getTempCurPlaylistMap().containsKey(mCurDeviceId)) {
            insertDeviceIdToPlayingListMap(mCurDeviceId);
        }
        BHLog.i(TAG, "changeDeviceId deviceId is: " + mCurDeviceId);
        // The new id is stored in CloudRemoteSettings before the switch operation, 23 from
        // changeDeviceId, is queued with the device attached.
        CloudRemoteSettings.setDeviceId(mCurDeviceId);
        OperateTask mOperateTask = new OperateTask.Builder()
                .setAudioPlayer(getAudioPlayer())
                .setOperate(changeDevice)
                .setRoomDevice(roomDevice)
                .build();
        addOperateTaskToQueue(mOperateTask);
    }

    @Override
    public MusicInfo getCurAudio(RoomDevice device) {
        AudioDevicePlayDetailsInfo audioDevicePlayDetailsInfo = NetRemoteDeviceManager.getInstance().getAudioDevicePlayDetailsInfo(device);
        return audioDevicePlayDetailsInfo == null ? null : audioDevicePlayDetailsInfo.getCurPlayAudio();
    }

    /**
     * 获取播放器当前播放的歌曲
     *
     * @return 当前播放的歌曲
     */
    @Override
    public MusicInfo getCurAudio() {
        return getAudioPlayer().getCurPlayAudio();
    }

    @Override
    public void asyncFreshUi() {
        BHLog.i(TAG, "asyncFreshUi freshPlayContent");
        {
            MusicInfo mMusicInfo = getAudioPlayer().getCurPlayAudio();
            if (mMusicInfo != null) {
                int playStatus = getAudioPlayer().getCurPlayStatus();
                boolean isPlaying = (playStatus == 1);
                mMusicInfo.setPlay(playStatus);
                BHLog.i(TAG, "audiocontent fresh1!");
                notifyUiFresh("freshPlayContent", mMusicInfo);
                notifyUiFresh("freshPlayMode", PlayModeUtil.getPlayModeIndex(getAudioPlayer().getPlayMode()));
                notifyUiFresh("freshPlaySpeed", PlaySpeedUtil.getPlaySpeedIndex(getAudioPlayer().getPlaySpeed()));
                notifyUiFresh("freshPlayStatus", isPlaying, mMusicInfo);
            }
        }
        notifyUiFresh("freshPlayDuration", getAudioPlayer().getCurPlayDuration());
        // 音量不在0-100范围内时使用默认值30
        int i = getAudioPlayer().getVolume();
        BHLog.i(TAG, "volume is: " + i);
        if (i >= 0 && i <= 100) {
            notifyUiFresh("freshPlayVolume", i);
        } else {
            notifyUiFresh("freshPlayVolume", 30);
        }
        notifyUiFresh("freshPlayPosition", getAudioPlayer().getCurPlayPosition());
    }

    @Override
    public void getPlayInfoFromPad() {
        OperateTask mOperateTask = new OperateTask.Builder()
                .setAudioPlayer(getAudioPlayer())
                .setOperate(24)
                .build();
        addOperateTaskToQueue(mOperateTask);

    }

    @Override
    public String getPlayMode() {
        return mCurPlayMode;
    }

    @Override
    public void setPlayMode(String playMode) {
        OperateTask mOperateTask = new OperateTask.Builder()
                .setAudioPlayer(getAudioPlayer())
                .setOperate(13)
                .setPlayMode(playMode)
                .build();
        addOperateTaskToQueue(mOperateTask);
    }

    @Override
    public int getPlaySpeed() {
        return getAudioPlayer().getPlaySpeed();
    }

    @Override
    public void setPlaySpeed(int speed) {
        OperateTask mOperateTask = new OperateTask.Builder()
                .setAudioPlayer(getAudioPlayer())
                .setOperate(22)
                .setPlaySpeed(speed)
                .build();
        addOperateTaskToQueue(mOperateTask);
    }

    /**
     * Returns null for negative input; otherwise prefixes the AudioUtils time text with a fixed
     * "00:" hours field.
     */
    private String getFormatProgress(int msec) {
        if (msec < 0) return null;
        return "00:" + AudioUtils.formatSeekBarTime(msec);
    }
}
