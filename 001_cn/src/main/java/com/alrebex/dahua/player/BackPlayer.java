/*
 * Plays a camera's live stream or a recorded clip (cloud or device playback) in a container view
 * through an LCOpenSDK_PlayWindow, and adds local video recording, snapshots, sound control and
 * two-way talk on top. A player state code in the inherited mStatus (-1 failed init, 1 ready, 2
 * loading, 3 playing, 4 paused, 5 stopped, 6 finished) is changed both by the public calls and by
 * the SDK callbacks in PlayerWindowListener and AudioTalkerListener, and is pushed to the
 * DahuaPlayListener through notifyStatus. One of the init overloads must run first, because it
 * creates mPlayWin and mHandler, which the play, record and capture methods use without checks. A
 * playback request made while init has failed is queued in mWashRecordInfo and replayed from
 * onPlayerInit once initialization succeeds.
 */
package com.alrebex.dahua.player;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.event.CameraRefreshEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.R;
import com.alrebex.dahua.entity.ChannelInfo;
import com.alrebex.dahua.entity.RecordInfo;
import com.alrebex.dahua.manager.Business;
import com.alrebex.dahua.manager.DahuaPlayManager;
import com.alrebex.dahua.manager.ErrorUtil;
import com.alrebex.dahua.utils.MediaPlayHelper;
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;
import com.lorreno.opensdk.listener.LCOpenSDK_TalkerListener;
import com.lorreno.opensdk.media.LCOpenSDK_ParamReal;
import com.lorreno.opensdk.media.LCOpenSDK_ParamTalk;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;
import com.lorreno.opensdk.media.LCOpenSDK_Talk;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackPlayer extends DahuaBasePlayer {

    private static final String TAG = BackPlayer.class.getSimpleName();
    /**
     * Preference key prefix; the device uuid is appended so each device keeps its own live stream
     * quality.
     */
    private static final String KEY_LIVE_RATE = "dahua_live_rate";
    /**
     * Message code for the recording timer; each message reports progress and, while recording,
     * reschedules itself one second later.
     */
    private static final int MSG_RECORDING = 2;

    /**
     * 视频最大录制时间（单位：毫秒）
     */
    private static final long MAX_RECORD_TIME = 1800000;

    private DahuaPlayListener mPlayerListener;
    private IPlayerListener mIPlayerListener;
    private LCOpenSDK_PlayWindow mPlayWin;
    private ViewGroup mContainer;
    private Handler mHandler;
    /**
     * True from a play request until stop(); resume() uses it to avoid starting a second live
     * stream.
     */
    private boolean mIsPlaying;
    /**
     * Fixed at init; decides whether stop() ends the real-time stream or a playback stream.
     */
    private boolean mIsLive;
    private boolean mIsRecord;
    /**
     * Elapsed recording time in milliseconds, reset by startRecord and advanced by 1000 on each
     * timer tick.
     */
    private long mRecordTime;
    /**
     * Target file of the latest recording; stopRecord either media-scans it or deletes it.
     */
    private String mPathRecord;
    /**
     * Set by release(); any talk result that arrives afterwards only stops the talk session.
     */
    private boolean mIsRelease;
    /**
     * Keeps the token refresh to one attempt per failure run; onPlayBegan clears it once a stream
     * actually starts.
     */
    private boolean mErrorCode4OP1008;
    private IControlListener mIControlListener;
    private AudioTalkStatus mTalkStatus = AudioTalkStatus.talk_close;
    protected static final int retOK = 0;
    /**
     * Error string that onTalkResult handles as a failed talk request.
     */
    protected static final String AUDIO_TALK_ERROR = "-1000";
    private RecordInfo mRecordInfo;
    // 播放器初始化完成后待播放的录像
    private RecordInfo mWashRecordInfo;
    private boolean mIsSoundOpen;
    /**
     * Last position reported by onPlayerTime; resumeInfo compares it with the record's end time
     * divided by 1000 to decide whether the clip has already played to the end.
     */
    private long mPlayCurTime;
    /**
     * Window stream type used for playback windows, and the record type passed to startRecord.
     */
    public static final int MEDIA_ASSIST = 1;
    //视频质量720P
    public static final int BATE_720 = 0;
    //视频质量480P
    public static final int BATE_480 = 1;

    /**
     * Live stream quality index (BATE_720 or BATE_480), loaded from preferences per device and
     * passed to playRtspReal.
     */
    private int mLiveBate = BATE_720;
    private RoomDevice mRoomDevice;

    /**
     * Live-mode init without a device; the device arrives later through setRoomDevice, which
     * starts the device-level init.
     */
    public void init(ViewGroup container, DahuaPlayListener listener) {
        init(null, container, listener, true);
    }

    /**
     * Acts only when a different RoomDevice instance is given (reference comparison), reloading
     * that device's saved quality and initializing by its serial; roomDevice must not be null
     * because its uuid is read straight away.
     */
    public void setRoomDevice(RoomDevice roomDevice) {
        if (mRoomDevice != roomDevice) {
            mRoomDevice = roomDevice;
            mLiveBate = SPUtils.getInt(KEY_LIVE_RATE + "_" + mRoomDevice.getDevice_uuid(), BATE_720);
            init(roomDevice.getDevice_sn());
        }
    }

    /**
     * Creates a fresh play window and recording handler every time it is called. The window is
     * opened with type BATE_720 (0) for live and MEDIA_ASSIST (1) for playback. When a device is
     * given, its saved quality is loaded and device init runs at the end, after the handler
     * exists.
     */
    public void init(RoomDevice device, ViewGroup container, DahuaPlayListener listener, boolean isLive) {
        BHLog.d(TAG, "init player,isLive=" + isLive);
        mContainer = container;
        mPlayerListener = listener;
        mIsLive = isLive;
        mIsRelease = false;

        if (device != null) {
            mRoomDevice = device;
            mLiveBate = SPUtils.getInt(KEY_LIVE_RATE + "_" + mRoomDevice.getDevice_uuid(), BATE_720);
        }

        mPlayWin = new LCOpenSDK_PlayWindow();
        mPlayWin.initPlayWindow(container.getContext(), container, isLive ? BATE_720 : MEDIA_ASSIST, true);
        mPlayWin.setWindowListener(new PlayerWindowListener());//注册视频播放监听
        mPlayWin.openTouchListener();

        // The handler is bound to the looper of the thread calling init, so init must run on a
        // looper thread such as the main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_RECORDING) {
                    // Every tick reports the current state first, so the extra message sent by
                    // stopRecord delivers the final not-recording state.
                    mPlayerListener.onRecordStatus(mIsRecord, mRecordTime);
                    if (mIsRecord) {
                        // Integer division reaches 1 exactly when mRecordTime hits 1800000: the
                        // first tick reports 0 and adds 1000, so the 1801st tick stops and saves.
                        if (mRecordTime / MAX_RECORD_TIME >= 1) {
                            stopRecord(true);
                        } else {
                            mRecordTime = mRecordTime + 1000;
                            mHandler.sendEmptyMessageDelayed(MSG_RECORDING, 1000);
                        }
                    }
                }
            }
        };
        if (device != null) {
            init(device.getDevice_sn());
        }
    }

    @Override
    protected void onPlayerInit(boolean isSuccess) {
        BHLog.d(TAG, "onPlayerInit, success=" + isSuccess);
        super.onPlayerInit(isSuccess);
        if (isSuccess) {
            // 1: 初始化完成
            mStatus = 1;
            notifyStatus();
            if (mWashRecordInfo != null) {
                playInfo(mWashRecordInfo);
                mWashRecordInfo = null;
            }
        } else {
            // -1: 初始化失败
            mStatus = -1;
            notifyStatus();
        }
    }

    public void setPlayerListener(IPlayerListener listener) {
        mIPlayerListener = listener;
    }

    public void setOnControlLisetener(IControlListener lisetener) {
        mIControlListener = lisetener;
    }

    /**
     * Restarts only a live stream, and only when the network is up and nothing is playing;
     * playback clips are resumed through resumeInfo instead.
     */
    public void resume() {
        BHLog.d(TAG, "resume");
        if (NetworkUtils.isConnected() && !mIsPlaying && mIsLive) {
            playLive();
        }
    }

    /**
     * Pausing live view tears the stream down completely through stop(), so resume() has to
     * request a new stream.
     */
    public void pause() {
        BHLog.d(TAG, "pause");
        stop();
    }

    /**
     * 释放播放器
     */
    @Override
    public void release() {
        BHLog.d(TAG, "release");
        super.release();
        mIsRelease = true;
        if (mPlayWin != null) {
            if (mStatus == 3) {
                stop();
            }
            if (isOpenTalk()) {
                stopTalk();
            }
            try {
                mPlayWin.uninitPlayWindow();// 释放播放器资源
            } catch (Exception e) {
                BHLog.e(TAG, "play error", e);
            }
        }
    }

    public int getPlayStatus() {
        return mStatus;
    }

    /**
     * 是否正在播放
     *
     * @return boolean
     */
    public boolean isPlaying() {
        // 3: 播放中
        return mStatus == 3;
    }

    public int getLiveBate() {
        return mLiveBate;
    }

    /**
     * Only stores the new quality and persists it under the device key; the running stream is not
     * restarted, so the value takes effect at the next playLive. mRoomDevice must already be set.
     */
    public void changeLiveBate(int bate) {
        BHLog.d(TAG, "change bate,bate=" + bate);
        mLiveBate = bate;
        if (mLiveBate < 0 && mLiveBate > 1) {
            mLiveBate = 1;
        }
        SPUtils.put(KEY_LIVE_RATE + "_" + mRoomDevice.getDevice_uuid(), mLiveBate);
    }

    /**
     * Starts the real-time stream. Without a device it logs and returns. If init failed (status
     * -1) or the play manager has no channel info yet, it re-initializes by serial, shows the
     * loading indicator and returns without playing, so the caller has to call playLive again
     * later. Otherwise it ends any recording, stops the current stream unless the player is
     * freshly ready (status 1), requests the stream and moves to loading; onPlayBegan later moves
     * it to playing.
     */
    public void playLive() {
        if (mRoomDevice == null) {
            BHLog.e(TAG, "play error, roomdevice is null");
            return;
        }

        if (mStatus == -1) {
            init(mRoomDevice.getDevice_sn());
            if (mIPlayerListener != null) {
                mIPlayerListener.showPlayerLoading();
            }
            return;
        }

        ChannelInfo channelInfo = DahuaPlayManager.getInstance().getChannelInfo();
        BHLog.d(TAG, "playlive,channelInfo=" + channelInfo);
        if (channelInfo == null) {
            init(mRoomDevice.getDevice_sn());
            if (mIPlayerListener != null) {
                mIPlayerListener.showPlayerLoading();
            }
            return;
        }
        if (mIsRecord) {
            stopRecord(true);
        }
        if (mStatus != 1) {
            BHLog.d(TAG, "playlive status stop");
            stop();
        }
        // Falls back to the device code when the channel has no encrypt key; startTalk and
        // playInfo use the same rule.
        String encryptKey = channelInfo.getEncryptKey() != null ? channelInfo.getEncryptKey() : channelInfo.getDeviceCode();
        LCOpenSDK_ParamReal paramReal = new LCOpenSDK_ParamReal(Business.getInstance().getToken(),
                channelInfo.getDeviceCode(), channelInfo.getIndex(), encryptKey, channelInfo.getPlayToken(), mLiveBate, true, true);
        mPlayWin.playRtspReal(paramReal);
        BHLog.d(TAG, "playlive api play");
        // Reapplies the muted state right after the request; onPlayBegan applies the sound flag
        // again once the stream starts.
        if (!mIsSoundOpen) {
            closeSound();
        }
        mIsPlaying = true;
        // 2: 加载中
        mStatus = 2;
        notifyStatus();
    }

    /**
     * Plays a recorded clip using the inherited mChannelInfo. With status -1 it reports loading,
     * queues the record and re-initializes, and onPlayerInit plays it later. Any state above 1
     * (loading, playing, paused, stopped, finished) is stopped first. Cloud records go to
     * playCloud with their region id; all other types go to device playback with record id and
     * start and end times.
     */
    public void playInfo(RecordInfo info) {
        if (mRoomDevice == null) {
            BHLog.e(TAG, "play error, roomdevice is null");
            return;
        }
        if (mStatus == -1) {
            mStatus = 2;
            notifyStatus();
            mWashRecordInfo = info;
            init(mRoomDevice.getDevice_sn());
            return;
        }

        BHLog.d(TAG, "play info, recordinfo=" + info);
        if (mStatus > 1) {
            stop();
        }
        mRecordInfo = info;
        // Resetting the position keeps resumeInfo from treating the new clip as already finished
        // because of the previous clip's time.
        mPlayCurTime = 0;
        mPlayWin.setStreamCallback(1);
        mStatus = 2;
        notifyStatus();
        String encryptKey;
        if (info.getType() == RecordInfo.RecordType.PublicCloud) {
            BHLog.d(TAG, "recordInfo.getRecordRegionId():"
                    + info.getRecordRegionId());
            encryptKey = mChannelInfo.getEncryptKey() != null ? mChannelInfo.getEncryptKey() : mChannelInfo.getDeviceCode();
            mPlayWin.playCloud(Business.getInstance().getToken(), mChannelInfo.getDeviceCode(),
                    String.valueOf(mChannelInfo.getIndex()), encryptKey,
                    info.getRecordRegionId(), 1000, 0, 86400);
        } else {
            BHLog.d(TAG, "recordInfo.getRecordRegionId(),type=" + info.getType());
            encryptKey = mChannelInfo.getEncryptKey() != null ? mChannelInfo.getEncryptKey() : mChannelInfo.getDeviceCode();
            mPlayWin.playRtspPlayback(Business.getInstance().getToken(), mChannelInfo.getDeviceCode(),
                    mChannelInfo.getIndex(), encryptKey,
                    info.getRecordID(), info.getStartTime(), info.getEndTime(), 0, 0, true);
        }
        mIsPlaying = true;
    }

    /**
     * Restarts the clip from the beginning when it finished (6), was stopped (5) or has reached
     * its end, and reports time 0 first; otherwise it resumes the paused stream. Example: an end
     * time of 3600000 gives 3600, so a last position of 3600 replays the clip from the start.
     */
    public void resumeInfo() {
        BHLog.d(TAG, "resume info,recordinfo=" + mRecordInfo + ",status=" + mStatus);
        if (mPlayWin != null && mRecordInfo != null) {
            // 已结束、已停止或已播到末尾时重新播放，否则继续播放
            if (mStatus == 6 || mStatus == 5
                    || mRecordInfo.getEndTime() / 1000 <= mPlayCurTime) {
                if (mPlayerListener != null) {
                    mPlayerListener.onPlayTime(0);
                }
                playInfo(mRecordInfo);
            } else {
                mStatus = 2;
                notifyStatus();
                mPlayWin.resumeAsync();
            }
        }
    }

    /**
     * The paused status is set right after pauseAsync is requested, without waiting for an SDK
     * callback.
     */
    public void pauseInfo() {
        BHLog.d(TAG, "pause info,recordinfo=" + mRecordInfo);
        if (mPlayWin != null) {
            mPlayWin.pauseAsync();
            // 4: 暂停
            mStatus = 4;
            notifyStatus();
        }
    }

    /**
     * Needs mPlayWin from init. A running recording is stopped and saved first. In live mode talk
     * is closed and the real-time stream stopped; otherwise the stop call matches the current
     * record's type, and nothing is stopped when no record was played. The status becomes 5 in
     * every case.
     */
    public void stop() {
        BHLog.d(TAG, "stop");
        if (isRecord()) {
            stopRecord(true);
        }
        if (mIsLive) {
            if (isOpenTalk()) {
                stopTalk();
            }
            mPlayWin.stopRtspReal(true);
        } else if (mRecordInfo != null) {
            if (mRecordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
                mPlayWin.stopCloud(true);
            } else {
                mPlayWin.stopRtspPlayback(true);
            }
        }
        // 5: 已停止
        mStatus = 5;
        notifyStatus();
        mIsPlaying = false;
    }

    /**
     * Passes the value straight to the SDK seek; its meaning is defined by the play window.
     */
    public void seek(int index) {
        BHLog.d(TAG, "seek, index=" + index);
        if (mPlayWin != null) {
            mPlayWin.seek(index);
        }
    }

    public boolean isRecord() {
        return mIsRecord;
    }

    /**
     * The file name comes from the channel name with hyphens removed, or from an empty name when
     * there is no channel info. On success the timer is reset, listeners are told and the first
     * tick is sent at once; on failure only a toast is shown and false is returned.
     */
    public boolean startRecord() {
        boolean result = false;
        BHLog.d(TAG, "start record");

        String name = "";
        if (mChannelInfo != null) {
            name = mChannelInfo.getName();
        }
        name = name.replace("-", "");
        mPathRecord = MediaPlayHelper.getCaptureAndVideoPath(MediaPlayHelper.DHFilesType.DHVideo, name);

        int type = MEDIA_ASSIST;
        // Integer.MAX_VALUE is passed as the free-space figure for the recording.
        long spaceRemain = Integer.MAX_VALUE;

        int ret = mPlayWin.startRecord(mPathRecord, type, spaceRemain);

        mIsRecord = true;
        if (ret != 0) {
            mIsRecord = false;
            ToastUtil.toastSuccess(R.string.video_monitor_video_record_failed);
        } else {
            mRecordTime = 0;
            if (mPlayerListener != null) {
                mPlayerListener.onRecordStart(true);
            }
            ToastUtil.toastSuccess(R.string.video_monitor_media_record);
            mHandler.sendEmptyMessage(MSG_RECORDING);
            result = true;
        }
        return result;


    }

    /**
     * Callers in this class always pass true. With true the file is media-scanned so other apps
     * can find it; with false it is deleted. Pending ticks are cleared before one final tick is
     * sent, which reports the stopped state without rescheduling.
     */
    public void stopRecord(boolean isSave) {
        BHLog.d(TAG, "stop record");
        mPlayWin.stopRecord();
        mIsRecord = false;
        mHandler.removeMessages(MSG_RECORDING);
        mHandler.sendEmptyMessage(MSG_RECORDING);
        if (isSave) {
            ToastUtil.toastSuccess(R.string.video_monitor_video_record_success);
            MediaScannerConnection.scanFile(AppTrace.getActivity(), new String[]{mPathRecord}, null, null);
        } else {
            new File(mPathRecord).delete();
        }

        if (mPlayerListener!=null){
            mPlayerListener.onRecordStart(false);
        }
    }

    /**
     * Content URI of the latest capture, filled in later by the media scanner callback; it is null
     * until that scan completes.
     */
    private Uri mTempCaptureuri;

    /**
     * Returns the snapshot path on success or null on failure. The URI is set asynchronously, so
     * getTempCaptureuri may still return null right after this call.
     */
    public String capture() {
        BHLog.d(TAG, "capture");
        String name = "";
        if (mChannelInfo != null) {
            name = mChannelInfo.getName();
        }
        name = name.replace("-", "");
        final String capturePath = MediaPlayHelper.getCaptureAndVideoPath(MediaPlayHelper.DHFilesType.DHImage, name);
        int ret = mPlayWin.snapShot(capturePath);
        if (ret == 0) {
            final String tempPath = capturePath;
            mTempCaptureuri = null;
            MediaScannerConnection.scanFile(AppTrace.getActivity(), new String[]{capturePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    BHLog.d(TAG, "onScanCompleted,tempPath=" + tempPath + ",path=" + path);
                    // The scanner reports the path it scanned; the URI is stored only when that
                    // path equals the one this capture asked for.
                    if (TextUtils.equals(tempPath, path)) {
                        mTempCaptureuri = uri;
                    }
                }
            });
            return capturePath;
        } else {
            ToastUtil.toastSuccess(R.string.video_monitor_image_capture_failed);
        }
        return null;
    }

    public Uri getTempCaptureuri() {
        return mTempCaptureuri;
    }

    /**
     * Snapshots into a path chosen by the caller and returns that path whether or not the snapshot
     * worked; only on success is a CameraRefreshEvent posted with the device uuid.
     */
    public String savePicture(String savePath) {
        BHLog.d(TAG, "save picture");
        String name = "";
        if (mChannelInfo != null) {
            name = mChannelInfo.getName();
        }
        name = name.replace("-", "");
        int ret = mPlayWin.snapShot(savePath);
        if (ret == 0) {
            BHLog.d(TAG, "save picture success,path=" + savePath);
            EventBusUtils.post(new CameraRefreshEvent(mRoomDevice.getDevice_uuid()));
        } else {
            BHLog.d(TAG, "save picture fail,path=" + savePath);
        }
        return savePath;
    }

    public boolean isSoundOpen() {
        return mIsSoundOpen;
    }

    /**
     * The sound flag changes only when the SDK returns 0, so a failed call keeps the previous
     * state; closeSound follows the same rule.
     */
    public boolean openSound() {
        int ret = mPlayWin.playAudio();
        boolean result = ret == 0;
        if (result) {
            mIsSoundOpen = true;
        }
        BHLog.d(TAG, "open sound,isSoundOpen=" + mIsSoundOpen + ",result=" + result);
        return result;
    }

    public boolean closeSound() {
        int ret = mPlayWin.stopAudio();
        boolean result = ret == 0;
        if (result) {
            mIsSoundOpen = false;
        }
        BHLog.d(TAG, "close sound,isSoundOpen=" + mIsSoundOpen + ",result=" + result);
        return result;
    }

    /**
     * Set when talk starts while sound is on, so stopTalk can turn the sound back on and then
     * clear the flag.
     */
    private boolean mTempSoundStatus;


    public boolean isOpenTalk() {
        return mTalkStatus != AudioTalkStatus.talk_close;
    }


    /**
     * Needs the inherited channel info, otherwise it does nothing. Any previous talk listener is
     * removed before a new one is installed, and the status becomes opening. Non-NVR channels use
     * channel id -1; NVR channels use the parsed NVR channel id, and without one the talk is
     * cancelled with a toast. The outcome arrives later in AudioTalkerListener.onTalkResult.
     */
    public void startTalk() {
        BHLog.d(TAG, "start talk, channelInfo=" + mChannelInfo);
        if (mChannelInfo != null) {
            // 注册对讲回调
            if (LCOpenSDK_Talk.getListener() != null)// 如果已有监听器，则清空他
            {
                LCOpenSDK_Talk.setListener(null);
            }
            mTalkStatus = AudioTalkStatus.talk_opening;
            if (isSoundOpen()) {
                mTempSoundStatus = true;
            }
            LCOpenSDK_Talk.setListener(new AudioTalkerListener());
            int channelId = -1;

            String encryptKey = mChannelInfo.getEncryptKey() != null ? mChannelInfo.getEncryptKey() : mChannelInfo.getDeviceCode();

            if (mChannelInfo.getCatalog() != null && !"".equals(mChannelInfo.getCatalog())
                    && "NVR".equals(mChannelInfo.getCatalog())) {
                // 判断如果是NVR设备 取NVR通道号（NVRchannelId）， 没有就return提示不支持对讲
                if (mChannelInfo.getNvrChannelID() != null && !"".equals(mChannelInfo.getNvrChannelID())) {
                    // Integer.parseInt throws NumberFormatException if the NVR channel id is not
                    // numeric.
                    channelId = Integer.parseInt(mChannelInfo.getNvrChannelID());
                    BHLog.d(TAG, "deviceCatalog = " + mChannelInfo.getCatalog()
                            + ", routing device talk...");
                } else {
                    ToastUtil.showShort(R.string.video_monitor_unsupport_audio_talk);
                    stopTalk();
                    BHLog.e(TAG,
                            "server returned NVR device channelId is null or empty charators");
                    return;
                }
            }
            BHLog.d(TAG, "playTalk, channelId = " + channelId);
            mTalkStatus = AudioTalkStatus.talk_opening;
            if (mIPlayerListener != null) {
                mIPlayerListener.showPlayerLoading();
            }
            LCOpenSDK_ParamTalk paramTalk = new LCOpenSDK_ParamTalk(Business
                    .getInstance().getToken(), mChannelInfo.getDeviceCode(),
                    channelId, encryptKey, mChannelInfo.getPlayToken(), true);
            LCOpenSDK_Talk.playTalk(paramTalk);

        }
    }

    /**
     * Also used as cleanup on failed or rejected talk requests. It closes the SDK session,
     * restores sound if it was on before talking and notifies the listener.
     */
    public void stopTalk() {
        BHLog.d(TAG, "stopTalk");
        LCOpenSDK_Talk.stopTalk();
        LCOpenSDK_Talk.setListener(null);
        mTalkStatus = AudioTalkStatus.talk_close;
        if (mTempSoundStatus) {
            openSound();
            mTempSoundStatus = false;
        }
        if (mPlayerListener != null) {
            mPlayerListener.onTalkStop();
        }
    }

    /**
     * 判断对讲是否正在开启
     *
     * @return boolean
     */
    public boolean isTalkOpening() {
        return mTalkStatus == AudioTalkStatus.talk_opening;
    }

    /**
     * 对讲状态枚举定义
     */
    public enum AudioTalkStatus {
        talk_close, talk_opening, talk_open;
    }

    /**
     * Turns the SDK's talk results into talk status changes and UI feedback; its audio callbacks
     * do no work of their own.
     */
    class AudioTalkerListener extends LCOpenSDK_TalkerListener {

        @Override
        public void onTalkPlayReady() {
        }

        @Override
        public void onAudioRecord(byte[] pData, int length, int audioFormat, int sampleRate, int sampleDepth) {
        }

        @Override
        public void onAudioReceive(byte[] pData, int length, int audioFormat, int sampleRate, int sampleDepth) {
            super.onAudioReceive(pData, length, audioFormat, sampleRate, sampleDepth);
        }

        /**
         * After release it only stops talk, catching any error. Type 99, the -1000 error or codes
         * 0, 1 and 3 are handled as failures: a toast is shown only while still opening (with its
         * own message for codes 1 and 10), then talk is stopped. Code 4 marks the talk as open and
         * notifies the listeners. Any other code shows the open-error toast; there the status is
         * set to closed on the callback thread, not in the posted task.
         */
        @Override
        public void onTalkResult(final String error, int type) {
            BHLog.d(TAG, "onTalkResult,error=" + error + ",type=" + type);
            if (mIsRelease) {
                try {
                    stopTalk();
                } catch (Exception e) {
                    BHLog.e(TAG, "error stop error", e);
                }
                return;
            }
            if (type == 99 || error.equals(AUDIO_TALK_ERROR) || error.equals("0")
                    || error.equals("1") || error.equals("3")) {
                ThreadManager.getInstance().postUITask(new Runnable() {
                    @Override
                    public void run() {
                        BHLog.e(TAG, "open talk error");
                        if (mTalkStatus == AudioTalkStatus.talk_opening) {
                            if (error.equals("1") || error.equals("10"))
                            {
                                ToastUtil.toastError(R.string.video_monitor_talk_connect_error);
                            } else {
                                ToastUtil.toastError(R.string.video_monitor_talk_open_error);
                            }
                        }
                        stopTalk();
                        if (mIPlayerListener != null) {
                            mIPlayerListener.hidePlayerLoading();
                        }
                    }
                });

            } else if (error.equals("4")) {
                ThreadManager.getInstance().postUITask(new Runnable() {
                    @Override
                    public void run() {
                        BHLog.e(TAG, "open talk success");
                        mTalkStatus = AudioTalkStatus.talk_open;
                        if (mIPlayerListener != null) {
                            mIPlayerListener.hidePlayerLoading();
                        }
                        if (mPlayerListener != null) {
                            mPlayerListener.onTalkReady();
                        }
                    }
                });
            } else {
                ThreadManager.getInstance().postUITask(new Runnable() {
                    @Override
                    public void run() {
                        BHLog.e(TAG, "open talk error");
                        if (mTalkStatus == AudioTalkStatus.talk_opening) {
                            ToastUtil.toastError(R.string.video_monitor_talk_open_error);
                        }
                        if (mIPlayerListener != null) {
                            mIPlayerListener.hidePlayerLoading();
                        }
                    }
                });
                mTalkStatus = AudioTalkStatus.talk_close;
            }
        }

    }

    /**
     * Receives the play window's stream results, timing and touch gestures, and updates status,
     * listeners and the zoom or pan of the window.
     */
    private class PlayerWindowListener extends LCOpenSDK_EventListener {
        public PlayerWindowListener() {
        }

        @Override
        public void onPlayerResult(int index, String code, int type) {
            BHLog.d(TAG, "play result,code,index : " + index + "  code : " + code + " type : " + type);
            if (type == 99) {
                stop();
                showError(R.string.video_monitor_play_error);
                if (mPlayerListener != null) {
                    mPlayerListener.onPlayFail(type, mContainer.getResources().getString(R.string.video_monitor_play_error));
                }
                if (ErrorUtil.checkTokenError(code) && !mErrorCode4OP1008) {
                    BHLog.e(TAG, "refresh token,code=" + code);
                    mErrorCode4OP1008 = true;
                    DahuaPlayManager.getInstance().freshToken();
                } else {
                    BHLog.e(TAG, "error 1008 multiple");
                }
            } else if (type == 5) {
                if (!code.equals("1000")
                        && !code.equals("0")
                        && !code.equals("4000")
                        && !code.equals("503000")
                        && !code.equals("500000")) {
                    stop();
                    showError(R.string.video_monitor_play_error);
                    mPlayerListener.onPlayFail(type, mContainer.getResources().getString(R.string.video_monitor_play_error));
                }
                if (code.equals("503000")) {
                    stop();
                }
            } else if (type == 0 && (code.equals("0")
                    || code.equals("1")
                    || code.equals("3")
                    || code.equals("7"))) {
                stop();
                showError(R.string.video_monitor_play_error);
                mPlayerListener.onPlayFail(type, mContainer.getResources().getString(R.string.video_monitor_play_error));
            }
            ThreadManager.getInstance().postUITask(new Runnable() {
                @Override
                public void run() {
                    if (mIPlayerListener != null) {
                    }
                }
            });
        }


        @Override
        public void onStreamCallback(int index, byte[] pData, int len) {
        }

        @Override
        public void onPlayBegan(final int index) {
            BHLog.d(TAG, "index : " + index + "onPlayBegan --------");
            mErrorCode4OP1008 = false;
            BHLog.d(TAG, "sound open=" + mIsSoundOpen);
            if (!mIsSoundOpen) {
                closeSound();
            } else {
                openSound();
            }
            if (mIPlayerListener != null) {
                mIPlayerListener.hidePlayerLoading();
            }
            mStatus = 3;
            if (mPlayerListener != null) {
                mPlayerListener.onPlayerStatusChange(mStatus);
            }
        }


        @Override
        public void onPlayFinished(int index) {
            super.onPlayFinished(index);
            BHLog.d(TAG, "play finish");
            if (mIsRecord) {
                stopRecord(true);
            }
            if (mPlayerListener != null) {
                // 6: 播放结束
                mStatus = 6;
                mPlayerListener.onPlayerStatusChange(mStatus);
            }
        }

        @Override
        public void onWindowLongPressBegin(int index, Direction state, float x, float y) {

        }

        @Override
        public boolean onSlipBegin(int index, Direction state, float x, float y) {
            return true;
        }

        @Override
        public void onSlipping(int index, Direction state, float prex, float prey, float dx, float dy) {

            if (mPlayWin.getScale() > 1f) {
                BHLog.d(TAG, "onflingBegin onFlinging");
                //移动视频
                mPlayWin.doTranslate(dx, dy);
            }
        }

        @Override
        public void onSlipEnd(int index, Direction state, float x, float y) {
        }

        @Override
        public void onWindowDBClick(int index, float x, float y) {

        }

        @Override
        public void onIVSInfo(int count, String data, long height, long width, long type) {
            if (mIControlListener != null && !TextUtils.isEmpty(data)) {
                try {
                    JSONObject j = new JSONObject(data);
                    JSONObject pJson = j.optJSONObject("Ptz");
                    if (pJson != null && pJson.has("PtzLimitStatus")) {
                        JSONArray array = pJson.optJSONArray("PtzLimitStatus");
                        if (array.length() == 2) {
                            int h = array.getInt(0);
                            int v = array.getInt(1);
                            if (h == 1 || h == -1 || v == 1 || v == -1) {
                                BHLog.d(TAG, "is bound,l=" + h + ",h=" + v);
                                mIControlListener.onIVSInfo(h, v);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPlayerTime(int index, long time) {
            super.onPlayerTime(index, time);
            mPlayCurTime = time;
            if (mPlayerListener != null) {
                mPlayerListener.onPlayTime(time);
            }
        }

        @Override
        public void onZooming(int index, float scale) {
            super.onZooming(index, scale);
            mPlayWin.doScale(scale);
        }
    }

    /**
     * Posted to the UI thread because SDK callbacks may come from other threads.
     */
    public void hideLoading() {
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (mIPlayerListener != null) {
                    mIPlayerListener.hidePlayerLoading();
                }
            }
        });
    }

    /**
     * Posts to the UI thread and hides the loading indicator there.
     */
    public void showError(final int resId) {
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (mIPlayerListener != null) {
                    mIPlayerListener.hidePlayerLoading();
                }
            }
        });
    }

    /**
     * Pushes the current mStatus to the play listener; without a listener the status change is
     * silent.
     */
    private void notifyStatus() {
        if (mPlayerListener != null) {
            mPlayerListener.onPlayerStatusChange(mStatus);
        }
    }
}
