/*
 * Plays a camera channel through an LCOpenSDK play window, either as a live RTSP stream or as a
 * recorded clip from cloud or device storage, and also handles snapshots, local video recording
 * and two-way talk. init creates the window and a one-second ticker for recording. initData gets
 * channel info from the DahuaPlayManager singleton, either at once or through a callback, and both
 * paths end in onPlayerInit. playLive and playInfo start a stream and set status 2 (loading);
 * PlayerWindowListener then moves the status to playing, finished or stopped, and every status
 * change goes to the DahuaPlayListener. mIsLiving decides whether stop and pause tear down the
 * live stream or the recorded one, and AudioTalkerListener drives mTalkStatus.
 */
package com.alrebex.dahua.player;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.alrebex.dahua.player.capacity.IPlayerRecord;
import com.alrebex.dahua.player.capacity.IPlayerTalk;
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

public class DahuaPlayer implements IPlayer {
    public static final String TAG = DahuaPlayer.class.getSimpleName();
    /**
     * Prefix of the preference key; changeLiveBate stores the stream choice per device under this
     * prefix plus "_" and the device uuid.
     */
    private static final String KEY_LIVE_RATE = "dahua_live_rate";
    /**
     * Recording limit in milliseconds: 1000 * 60 * 30 = 1,800,000, which is 30 minutes. The ticker
     * stops and saves the recording once mRecordTime reaches it.
     */
    private static final long MAX_RECORD_TIME = 1000 * 60 * 30;
    private LCOpenSDK_PlayWindow mPlayWin;
    private View mContainerView;
    private RoomDevice mRoomDevice;
    protected ChannelInfo mChannelInfo;
    private IPlayerListener mIPlayerListener;
    private DahuaPlayListener mPlayerListener;
    private com.alrebex.dahua.player.capacity.IControlListener mIControlListener;
    /**
     * Stream choice passed into LCOpenSDK_ParamReal; changeLiveBate keeps it at 0 or 1.
     */
    private int mLiveBate = 0;
    /**
     * Set by release and cleared by init. Talk results that arrive while it is set only close the
     * talk session.
     */
    private boolean mIsRelease;
    private DahuaPlayManager mDahuaPlayerManager;
    /**
     * Created once in initData and bound to the manager, so later initData calls reuse it.
     */
    protected DahuaPlayManager.OnInfoListener mOnInfoListener;
    /**
     * Guards the token refresh so it is requested only once per failing session; onPlayBegan
     * clears it.
     */
    private boolean mErrorCode4OP1008;
    /**
     * True only after playAudio returned 0. It is passed into the live params and applied again in
     * onPlayBegan.
     */
    private boolean mIsSoundOpen;

    protected int mStatus;//-1 unknown,1 ready,2 loading,3 playing,4 pause,5 stop,6 finish

    /**
     * Chooses live or recorded handling in stop, pause and resume. playLive sets it and playInfo
     * clears it; stopping does not reset it, so resume can restart live.
     */
    private boolean mIsLiving;
    private RecordInfo mRecordInfo;
    /**
     * Last timestamp reported by onPlayerTime; resumeInfo compares it with the record end time to
     * tell whether the clip has finished.
     */
    private long mPlayCurTime;//curplayertime
    private boolean mIsRecord;//is recording
    /**
     * Elapsed recording time in milliseconds, advanced by 1000 on each tick while recording.
     */
    private long mRecordTime;
    /**
     * File of the current local recording; stopRecord media-scans it or deletes it.
     */
    private String mPathRecord;
    private IPlayerTalk.AudioTalkStatus mTalkStatus = IPlayerTalk.AudioTalkStatus.TALK_CLOSE;
    /**
     * Remembers that sound was on when talk started, so stopTalk can turn it back on.
     */
    private boolean mTempSoundStatus;
    /**
     * Record asked for while the status was unknown; it is held here until onPlayerInit plays it.
     */
    private RecordInfo mWashRecordInfo;
    private static final int MSG_RECORDING = 2;
    /**
     * Created in init with the no-argument constructor, so it runs on the looper of the thread
     * that called init.
     */
    private Handler mHandler;

    @Override
    public void init(View view) {
        BHLog.d(TAG, "init player view");
        // Kept so the error callbacks can read string resources.
        mContainerView = view;
        mIsRelease = false;
        mPlayWin = new LCOpenSDK_PlayWindow();
        // The view must be a ViewGroup, because the window attaches itself to it; any other view
        // fails the cast.
        mPlayWin.initPlayWindow(view.getContext(), (ViewGroup) view, 0, true);
        mPlayWin.setWindowListener(new PlayerWindowListener());
        //是否支持滑动手势
        mPlayWin.openTouchListener();
        // Recording ticker. Each MSG_RECORDING reports the state and then, while recording, either
        // stops at the limit or schedules the next tick a second later. Example: after 1800 ticks
        // mRecordTime is 1,800,000, 1,800,000 / 1,800,000 = 1, so stopRecord(true) saves the file.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_RECORDING) {
                    mPlayerListener.onRecordStatus(mIsRecord, mRecordTime);
                    if (mIsRecord) {
                        if (mRecordTime / MAX_RECORD_TIME >= 1) {
                            stopRecord(true);
                        } else {
                            mRecordTime += 1000;
                            mHandler.sendEmptyMessageDelayed(MSG_RECORDING, 1000);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void initData(Object obj) {
        // obj must be a RoomDevice, otherwise the cast throws.
        mRoomDevice = (RoomDevice) obj;
        if (mDahuaPlayerManager == null) {
            mDahuaPlayerManager = DahuaPlayManager.getInstance();
        }
        // Fast path: the manager already holds channel info, so the player becomes ready at once
        // without a callback.
        if (mDahuaPlayerManager.getChannelInfo() != null) {
            BHLog.d(TAG, "channelInfo exist, player ready");
            mStatus = 1;
            mChannelInfo = mDahuaPlayerManager.getChannelInfo();
            onPlayerInit();
        } else {
            BHLog.d(TAG, "channelInfo not exist, to get channelInfo");
            // The listener is created and bound only on the first call; later calls just ask for
            // the channel info again.
            if (mOnInfoListener == null) {
                mOnInfoListener = new DahuaPlayManager.OnInfoListener() {
                    @Override
                    public void onChannelInfoInit(ChannelInfo channelInfo) {
                        BHLog.d(TAG, "get channelinfo list success,channelinfo=" + channelInfo.hashCode());
                        mStatus = 1;
                        mChannelInfo = channelInfo;
                        DahuaPlayer.this.onPlayerInit();
                    }

                    @Override
                    public void onChannelInfoFail(int code, String errorMsg) {
                        BHLog.e(TAG, "get channelInfo error, errormsg=" + errorMsg + ",code=" + code);
                        // Failure sets the status to unknown (-1), so the next playLive or
                        // playInfo calls initData again.
                        mStatus = -1;
                        notifyStatus();
                    }
                };
                mDahuaPlayerManager.bindInfoListener(mOnInfoListener);
            }
            // Asks the manager to fetch channel info for this serial; the result comes back
            // through mOnInfoListener.
            mDahuaPlayerManager.bindDeviceSn(mRoomDevice.getDevice_sn());
        }
    }

    @Override
    public void resume() {
        BHLog.d(TAG, "resume");
        // Offline: nothing is restarted.
        if (!NetworkUtils.isConnected()) {
            BHLog.e(TAG, "no network, return");
            return;
        }
        //resume status playing
        if (!isPlaying() && mIsLiving) {
            playLive();
        }
    }

    @Override
    public void pause() {
        BHLog.d(TAG, "pause");
        // Same dispatch as stop(): it tears down the mode that mIsLiving names.
        if (mIsLiving) {
            stopLive();
        } else {
            stopInfo();
        }
    }

    @Override
    public void release() {
        BHLog.d(TAG, "release");
        // Set first so any talk result that arrives during teardown only closes the talk session.
        mIsRelease = true;
        if (mPlayWin != null) {
            // A stream is stopped only in the playing state (3) before the window is
            // uninitialised.
            if (mStatus == 3) {
                stop();
            }
            if (isTalking()) {
                stopTalk();
            }
            // Exceptions from uninitialising the window are logged and not rethrown.
            try {
                mPlayWin.uninitPlayWindow();
            } catch (Exception e) {
                BHLog.e(TAG, "play error", e);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // Loading (2) counts as playing, so callers do not start a stream again while it is still
        // connecting.
        return mStatus == 3 || mStatus == 2;
    }

    @Override
    public int getPlayerStatus() {
        return mStatus;
    }

    @Override
    public void setPlayerListener(IPlayerListener l) {
        this.mIPlayerListener = l;
    }

    @Override
    public void setDahuaPlayListener(DahuaPlayListener l) {
        this.mPlayerListener = l;
    }

    @Override
    public String savePicture(String filePathName) {
        BHLog.d(TAG, "save picture");
        String channnelName = "";
        if (mChannelInfo != null) {
            channnelName = mChannelInfo.getName();
        }
        channnelName = channnelName.replace("-", "");
        // snapShot returns 0 on success. Only success posts a CameraRefreshEvent for this device,
        // but the path is returned either way.
        int ret = this.mPlayWin.snapShot(filePathName);
        if (ret == 0) {
            BHLog.d(TAG, "save picture success,path=" + filePathName);
            EventBusUtils.post(new CameraRefreshEvent(mRoomDevice.getDevice_uuid()));
        } else {
            BHLog.d(TAG, "save picture fail,path=" + filePathName);
        }
        return filePathName;
    }

    @Override
    public boolean controlCamera(int status, boolean isZoom, boolean isFinish) {

        return false;
    }

    @Override
    public boolean openSound() {
        boolean result;
        // Success means playAudio returned 0; on failure the flag keeps its old value.
        result = mPlayWin.playAudio() == 0;
        if (result) {
            mIsSoundOpen = true;
        }
        BHLog.d(TAG, "open sound,isSoundOpen=" + mIsSoundOpen + ",result=" + result);
        return result;
    }

    @Override
    public boolean isSoundOpen() {
        return mIsSoundOpen;
    }

    @Override
    public boolean closeSound() {
        boolean result;
        result = mPlayWin.stopAudio() == 0;
        // On success the flag becomes false; on failure it keeps its old value.
        if (result) {
            mIsSoundOpen = !result;
        }
        BHLog.d(TAG, "close sound,isSoundOpen=" + mIsSoundOpen + ",result=" + result);
        return result;
    }

    @Override
    public void setOnControlListener(com.alrebex.dahua.player.capacity.IControlListener listener) {
        mIControlListener = listener;
    }

    @Override
    public void playInfo(Object info) {
        if (mRoomDevice == null) {
            BHLog.e(TAG, "play info error, roomdevice is null");
            return;
        }
        // Only RecordInfo is accepted; any other object, null included, throws a RuntimeException.
        if (info instanceof RecordInfo) {
            RecordInfo rInfo = (RecordInfo) info;
            // Status unknown: show loading, park the record in mWashRecordInfo and fetch channel
            // info; onPlayerInit plays the parked record later.
            if (mStatus == -1) {
                mStatus = 2;
                notifyStatus();
                mWashRecordInfo = rInfo;
                initData(mRoomDevice);
            } else {
                BHLog.d(TAG, "play info, recordinfo=" + rInfo);
                // Anything past ready (loading, playing, paused, stopped, finished) is stopped
                // first. mIsLiving still holds the previous mode at this point, so a live stream
                // is torn down with stopLive before the switch.
                if (mStatus > 1) {
                    stop();
                }
                mIsLiving = false;
                mRecordInfo = rInfo;
                // Resets the position so the end-time check in resumeInfo starts fresh.
                mPlayCurTime = 0;
                mPlayWin.setStreamCallback(1);
                mStatus = 2;
                notifyStatus();
                // Cloud records play by region id; other records play through RTSP playback using
                // the record id and the start and end times. In both cases the key falls back to
                // the device code when there is no encrypt key.
                if (mRecordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
                    BHLog.d(TAG, "recordInfo.getRecordRegionId():" + mRecordInfo.getRecordRegionId());
                    mPlayWin.playCloud(Business.getInstance().getToken(), mChannelInfo.getDeviceCode(), String.valueOf(mChannelInfo.getIndex()), mChannelInfo.getEncryptKey() == null ? mChannelInfo.getDeviceCode() : mChannelInfo.getEncryptKey(),
                            mRecordInfo.getRecordRegionId(), 1000, 0, 86400);
                } else {
                    BHLog.d(TAG, "recordInfo.getRecordRegionId(),type=" + mRecordInfo.getType());
                    mPlayWin.playRtspPlayback(Business.getInstance().getToken(), mChannelInfo.getDeviceCode(), mChannelInfo.getIndex(), mChannelInfo.getEncryptKey() == null ? mChannelInfo.getDeviceCode() : mChannelInfo.getEncryptKey(),
                            mRecordInfo.getRecordID(), mRecordInfo.getStartTime(), mRecordInfo.getEndTime(), 0, 0, true);
                }
            }
        } else {
            throw new RuntimeException("can not play info(" + info + "),type error");
        }
    }

    @Override
    public boolean isPlayingInfo() {
        return mStatus == 3 || mStatus == 2;
    }

    @Override
    public void resumeInfo() {
        BHLog.d(TAG, "resume info,recordinfo=" + mRecordInfo + ",status=" + mStatus);
        if (mPlayWin != null && mRecordInfo != null) {
            // Plays the clip again from the start when it finished (6), was stopped (5), or
            // reached its end. Example: an end time of 120000 becomes 120, so a last timestamp of
            // 120 or more counts as the end.
            if (mStatus == 6 || mStatus==5 || mRecordInfo.getEndTime() / 1000 <= mPlayCurTime) { // play finished or stopped, play the record again
                if (mPlayerListener != null) {
                    // Resets the listener's timeline to 0 before the replay.
                    mPlayerListener.onPlayTime(0);
                }
                playInfo(mRecordInfo);
            } else {
                // Otherwise playback resumes asynchronously and shows loading until onPlayBegan
                // sets playing.
                mStatus = 2;
                notifyStatus();
                mPlayWin.resumeAsync();
            }
        }
    }

    @Override
    public void pauseInfo() {
        BHLog.d(TAG, "pause info,recordinfo=" + mRecordInfo);
        if (mPlayWin != null) {
            mPlayWin.pauseAsync();
            // Paused (4) is set at once, without waiting for the SDK to confirm.
            mStatus = 4;
            notifyStatus();
        }
    }

    @Override
    public void stopInfo() {
        BHLog.d(TAG, "stopInfo");
        // Does nothing when no record has been played.
        if (mRecordInfo != null) {
            if (isRecording()) {
                // A local recording is saved before its source stream stops.
                stopRecord(true);
            }
            // Uses the stop call that matches how playInfo started the clip.
            if (mRecordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
                mPlayWin.stopCloud(true);
            } else {
                mPlayWin.stopRtspPlayback(true);
            }
            mStatus = 5;
            notifyStatus();
        }
    }

    @Override
    public void playLive() {
        if (mRoomDevice == null) {
            BHLog.e("playlive error, device is null");
            return;
        }
        // The mode is set before any branch, including the init branches, so stop and pause treat
        // this player as live from now on.
        mIsLiving = true;
        // Status unknown: only channel info is fetched and loading is shown; the live stream does
        // not start in this call.
        if (mStatus == -1) {
            BHLog.e(TAG, "playlive, status is unknow,to init player");
            initData(mRoomDevice);
            if (mIPlayerListener != null) {
                mIPlayerListener.showPlayerLoading();
            }
        } else {
            // Reads channel info from the manager singleton, not from mChannelInfo.
            ChannelInfo channelInfo = DahuaPlayManager.getInstance().getChannelInfo();
            BHLog.d(TAG, "play live, channelInfo=" + channelInfo);
            if (channelInfo == null) {
                BHLog.e(TAG, "playlive, info is null,to init player");
                initData(mRoomDevice);
                if (mIPlayerListener != null) {
                    mIPlayerListener.showPlayerLoading();
                }
            } else {
                if (isRecording()) {
                    BHLog.d(TAG, "playlive, isRecording, to stop record");
                    stopRecord(true);
                }
                // Any state other than ready (1) goes through stop() before the new stream starts.
                if (mStatus != 1) {
                    BHLog.d(TAG, "playlive, status=" + mStatus + ",to stop");
                    stop();
                }
                //start da hua player ,decode sn = encodesn?encodesn:sn
                String key = channelInfo.getEncryptKey() == null ? channelInfo.getDeviceCode() : channelInfo.getEncryptKey();
                // mLiveBate picks the stream, and mIsSoundOpen carries the current sound choice
                // into the new stream.
                LCOpenSDK_ParamReal paramReal = new LCOpenSDK_ParamReal(Business.getInstance().getToken(), channelInfo.getDeviceCode(), channelInfo.getIndex(), key, channelInfo.getPlayToken(), mLiveBate, true, mIsSoundOpen);
                mPlayWin.playRtspReal(paramReal);
                BHLog.d(TAG, "playlive api play");
                // Loading until onPlayBegan reports that the stream began.
                mStatus = 2;
                notifyStatus();
            }
        }
    }

    @Override
    public boolean isLiving() {
        // True only while a live stream is loading or playing, not a recorded one.
        return (mStatus == 3 || mStatus == 2) && mIsLiving;
    }

    @Override
    public void pauseLive() {
        BHLog.d(TAG, "pauseLive");
        stop();
    }

    @Override
    public void stopLive() {
        BHLog.d(TAG, "stopLive");
        if (isRecording()) {
            stopRecord(true);
        }
        if (isTalking()) {
            stopTalk();
        }
        mPlayWin.stopRtspReal(true);
        mStatus = 5;
        notifyStatus();
    }

    @Override
    public int getLiveBate() {
        return mLiveBate;
    }

    @Override
    public void changeLiveBate(int bate) {
        BHLog.d(TAG, "change bate,bate=" + bate);
        this.mLiveBate = bate;
        // Values outside 0..1 become 1: for example 5 gives 1 and -1 gives 1. The value is then
        // saved per device, so mRoomDevice must be set, and live restarts with it.
        if (mLiveBate < 0 || mLiveBate > 1) {
            mLiveBate = 1;
        }
        SPUtils.put(KEY_LIVE_RATE + "_" + mRoomDevice.getDevice_uuid(), mLiveBate);
        playLive();
    }

    @Override
    public void stop() {
        BHLog.d(TAG, "stop");
        // Dispatches on mIsLiving to stopLive or stopInfo.
        if (mIsLiving) {
            stopLive();
        } else {
            stopInfo();
        }
    }

    @Override
    public void capture(final IPlayerRecord.OnCaptureCallback callback) {
        BHLog.d(TAG, "capture");
        String channnelName = "";
        if (mChannelInfo != null) {
            channnelName = mChannelInfo.getName();
        }
        channnelName = channnelName.replace("-", "");
        // The file path is built from the channel name with hyphens removed, for example
        // "Front-Door" gives "FrontDoor"; it is empty when there is no channel info.
        final String captureFilePath = MediaPlayHelper.getCaptureAndVideoPath(MediaPlayHelper.DHFilesType.DHImage, channnelName);
        int ret = this.mPlayWin.snapShot(captureFilePath);
        if (ret == 0) {
            final String tempPath = captureFilePath;
            // After a successful snapshot the file is media-scanned. The callback fires only when
            // the scanned path matches, and it receives the content uri.
            MediaScannerConnection.scanFile(AppTrace.getActivity(), new String[]{captureFilePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    BHLog.d(TAG, "onScanCompleted,tempPath=" + tempPath + ",path=" + path);
                    if (TextUtils.equals(tempPath, path) && callback != null) {
                        callback.onCapture(uri, path, true);
                    }
                }
            });
        } else {
            // On failure the callback receives (null, null, false).
            ToastUtil.toastSuccess(R.string.video_monitor_image_capture_failed);
            if (callback != null) {
                callback.onCapture(null, null, false);
            }
        }
    }

    @Override
    public boolean startRecord() {
        boolean result = false;
        BHLog.d(TAG, "start record");
        String channnelName = "";
        if (mChannelInfo != null) {
            channnelName = mChannelInfo.getName();
        }
        channnelName = channnelName.replace("-", "");
        mPathRecord = MediaPlayHelper.getCaptureAndVideoPath(MediaPlayHelper.DHFilesType.DHVideo, channnelName);
        // Starts recording into a new file under the channel name.
        int ret = mPlayWin.startRecord(mPathRecord, 1, Integer.MAX_VALUE);
        // Set before the check and cleared again if the SDK returned non-zero.
        mIsRecord = true;
        if (ret != 0) {
            mIsRecord = false;
            ToastUtil.toastSuccess(R.string.video_monitor_video_record_failed);
        } else {
            // Resets the elapsed time, notifies the listener and sends the first tick at once,
            // which reports 0 ms.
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

    @Override
    public void seek(int pos) {
        BHLog.d(TAG, "seek, index=" + pos);
        if (mPlayWin != null) {
            // Ignored before init has created the window.
            mPlayWin.seek(pos);
        }
    }

    /**
     * Turns SDK window callbacks into status changes and listener calls; the same instance serves
     * live and recorded playback.
     */
    private class PlayerWindowListener extends LCOpenSDK_EventListener {
        @Override
        public void onPlayerResult(int playWndId, String errorCode, int errorType) {
            super.onPlayerResult(playWndId, errorCode, errorType);
            BHLog.d(TAG, "play result, code index=" + playWndId + ",code=" + errorCode + ",type=" + errorType);
            // Type 99: stop, hide loading and report failure. A token refresh is requested only
            // when checkTokenError accepts the code and no refresh was made since the last
            // successful start.
            if (errorType == 99) {
                stop();
                showError(R.string.video_monitor_play_error);
                if (mPlayerListener != null) {
                    mPlayerListener.onPlayFail(errorType, mContainerView.getResources().getString(R.string.video_monitor_play_error));
                }
                if (ErrorUtil.checkTokenError(errorCode) && !mErrorCode4OP1008) {
                    BHLog.e(TAG, "refresh token,code=" + errorCode);
                    mErrorCode4OP1008 = true;
                    DahuaPlayManager.getInstance().freshToken();
                } else {
                    // Also logged when the code is not a token error at all.
                    BHLog.e(TAG, "error 1008 multiple");
                }
            } else if (errorType == 5) {
                // For type 5 the listed codes are not reported as failures. 503000 still stops the
                // stream, but without an error.
                if (!(errorCode.equals("1000") || errorCode.equals("0") || errorCode.equals("4000") || errorCode.equals("503000") || errorCode.equals("500000"))) {
                    stop();
                    showError(R.string.video_monitor_play_error);
                    mPlayerListener.onPlayFail(errorType, mContainerView.getResources().getString(R.string.video_monitor_play_error));
                }
                if (errorCode.equals("503000")) {
                    stop();
                }
            } else if (errorType == 0) {
                // For type 0 only these four codes count as failures.
                if (errorCode.equals("0") || errorCode.equals("1") || errorCode.equals("3") || errorCode.equals("7")) {
                    stop();
                    showError(R.string.video_monitor_play_error);
                    mPlayerListener.onPlayFail(errorType, mContainerView.getResources().getString(R.string.video_monitor_play_error));
                }
            }
        }

        @Override
        public void onPlayBegan(int playWndId) {
            super.onPlayBegan(playWndId);
            BHLog.d(TAG, "index : " + playWndId + "onPlayBegan --------");
            // The stream started, so a later token error may trigger a refresh again.
            mErrorCode4OP1008 = false;
            BHLog.d(TAG, "sound open=" + isSoundOpen());
            // Applies the stored sound choice to the newly started stream.
            if (!isSoundOpen()) {
                closeSound();
            } else {
                openSound();
            }
            if (mIPlayerListener != null) {
                mIPlayerListener.hidePlayerLoading();
            }
            // Playing (3) is set here, the only place that sets it.
            mStatus = 3;
            if (mPlayerListener != null) {
                mPlayerListener.onPlayerStatusChange(mStatus);
            }
        }

        @Override
        public void onPlayFinished(int playWndId) {
            super.onPlayFinished(playWndId);
            BHLog.d(TAG, "play finish");
            // A local recording is saved when the clip ends.
            if (mIsRecord) {
                stopRecord(true);
            }
            if (mPlayerListener != null) {
                // Finished (6) is set only when a DahuaPlayListener is attached.
                mStatus = 6;
                mPlayerListener.onPlayerStatusChange(mStatus);
            }
        }

        @Override
        public void onPlayerTime(int playWndId, long timestamp) {
            super.onPlayerTime(playWndId, timestamp);
            // Kept for the end-of-clip check in resumeInfo.
            mPlayCurTime = timestamp;
            if (mPlayerListener != null) {
                mPlayerListener.onPlayTime(timestamp);
            }
        }

        @Override
        public boolean onSlipBegin(int playWndId, Direction direction, float speedX, float speedY) {
            // Returning true accepts the slip gesture, so onSlipping gets the movement.
            return true;
        }

        @Override
        public void onSlipping(int playWndId, Direction direction, float preX, float preY, float nowX, float nowY) {
            // Pans only while zoomed past 1.0; at normal scale drags are ignored.
            if (mPlayWin.getScale() > 1.0f) {
                BHLog.d(TAG, "onflingBegin onFlinging");
                mPlayWin.doTranslate(nowX, nowY);
            }
        }

        @Override
        public void onIVSInfo(int playWndId, String ivsInfo, long type, long subType, long regionSubType) {
            if (mIControlListener == null || TextUtils.isEmpty(ivsInfo)) {
                return;
            }
            try {
                // Expects JSON such as {"Ptz":{"PtzLimitStatus":[1,0]}}. That gives l=1 and h=0
                // and is forwarded, while [0,0] is not. Arrays of any other length are ignored,
                // and parse errors are printed and swallowed.
                JSONObject ptzStatus = new JSONObject(ivsInfo).optJSONObject("Ptz");
                if (ptzStatus != null) {
                    if (ptzStatus.has("PtzLimitStatus")) {
                        JSONArray jsonArray = ptzStatus.optJSONArray("PtzLimitStatus");
                        if (jsonArray.length() == 2) {
                            int l = jsonArray.getInt(0);
                            int h = jsonArray.getInt(1);
                            if (l == 1 || l == -1 || h == 1 || h == -1) {
                                BHLog.d(TAG, "is bound,l=" + l + ",h=" + h);
                                mIControlListener.onIVSInfo(l, h);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onProgressStatus(int indx, String status) {
            super.onProgressStatus(indx, status);
            Log.e("DDD", "onProgressStatus,i=" + indx + ",s=" + status);
        }
    }

    @Override
    public boolean isRecording() {
        return mIsRecord;
    }

    @Override
    public void stopRecord(boolean isSave) {
        BHLog.d(TAG, "stop record");
        // Stops the SDK recording and clears the flag, then cancels pending ticks and sends one
        // last tick. The listener sees (false, time) and the ticker ends without scheduling again.
        mPlayWin.stopRecord();
        mIsRecord = false;
        mHandler.removeMessages(MSG_RECORDING);
        mHandler.sendEmptyMessage(MSG_RECORDING);
        // Saving media-scans the file; not saving deletes it.
        if (isSave) {
            ToastUtil.toastSuccess(R.string.video_monitor_video_record_success);
            MediaScannerConnection.scanFile(AppTrace.getActivity(), new String[]{mPathRecord}, null, null);
        } else {
            new File(mPathRecord).delete();
        }
        if (mPlayerListener != null) {
            mPlayerListener.onRecordStart(false);
        }
    }


    @Override
    public void startTalk() {
        BHLog.d(TAG, "start talk, channelInfo=" + this.mChannelInfo);
        // Nothing happens without channel info.
        if (mChannelInfo != null) {
            int channelId = -1;
            // A registered SDK talk listener means a session is still open, so it is closed first.
            if (LCOpenSDK_Talk.getListener() != null) {
                stopTalk();
            }
            mTalkStatus = IPlayerTalk.AudioTalkStatus.TALK_OPENING;
            // Remembers that sound was on, so stopTalk turns it back on.
            if (isSoundOpen()) {
                mTempSoundStatus = true;
            }
            // The listener is set before playTalk so the results of this session reach
            // AudioTalkerListener.
            LCOpenSDK_Talk.setListener(new AudioTalkerListener());
            String decryptKey = null;
            if (mChannelInfo.getEncryptKey() != null) {
                decryptKey = mChannelInfo.getEncryptKey();
            } else {
                decryptKey = mChannelInfo.getDeviceCode();
            }

            // 服务端返回此设备是NVR
            if (mChannelInfo.getCatalog() != null && !"".equals(mChannelInfo.getCatalog()) && "NVR".equals(mChannelInfo.getCatalog())) {
                if (mChannelInfo.getNvrChannelID() == null || "".equals(mChannelInfo.getNvrChannelID())) {
                    ToastUtil.showShort(R.string.video_monitor_unsupport_audio_talk);
                    // Resets the talk status, restores sound and notifies onTalkStop before
                    // returning.
                    stopTalk();
                    BHLog.e(TAG, "server returned NVR device channelId is null or empty charators");
                    return;
                }
                channelId = Integer.parseInt(mChannelInfo.getNvrChannelID());

                BHLog.d(TAG, "deviceCatalog = " + mChannelInfo.getCatalog() + ", routing device talk...");
            }

            BHLog.d(TAG, "playTalk, channelId = " + channelId);

            // 打开语音对讲
            mTalkStatus = IPlayerTalk.AudioTalkStatus.TALK_OPENING;
            if (mIPlayerListener != null) {
                mIPlayerListener.showPlayerLoading();
            }
            LCOpenSDK_ParamTalk paramTalk = new LCOpenSDK_ParamTalk(Business.getInstance().getToken(), mChannelInfo.getDeviceCode(), channelId, decryptKey, mChannelInfo.getPlayToken(), true);
            LCOpenSDK_Talk.playTalk(paramTalk);
        }
    }

    @Override
    public boolean isTalkOpening() {
        return mTalkStatus == IPlayerTalk.AudioTalkStatus.TALK_OPENING;
    }

    @Override
    public boolean isTalking() {
        // Opening counts as talking, so release and stopLive also close a session that is still
        // pending.
        return mTalkStatus != IPlayerTalk.AudioTalkStatus.TALK_CLOSE;
    }

    @Override
    public void stopTalk() {
        BHLog.d(TAG, "stopTalk");
        LCOpenSDK_Talk.stopTalk();
        // Cleared after stopping, so later results are not delivered to the old listener.
        LCOpenSDK_Talk.setListener(null);
        mTalkStatus = IPlayerTalk.AudioTalkStatus.TALK_CLOSE;

        // Turns sound back on if it was on when the talk started.
        if (mTempSoundStatus) {
            openSound();
            mTempSoundStatus = false;
        }
        if (mPlayerListener != null) {
            mPlayerListener.onTalkStop();
        }
    }

    private void onPlayerInit() {
        // Marks the player ready (1) and tells the listener. Both channel-info paths in initData
        // end here. A record requested while channel info was missing is played now.
        mStatus = 1;
        notifyStatus();
        if (mWashRecordInfo != null) {
            RecordInfo washInfo = mWashRecordInfo;
            // Cleared before playInfo so the replay is not parked again. Status is 1 at this
            // point, so playInfo takes its normal branch.
            mWashRecordInfo = null;
            playInfo(washInfo);
        }
    }

    private void notifyStatus() {
        if (mPlayerListener != null) {
            mPlayerListener.onPlayerStatusChange(mStatus);
        }
    }

    public void showError(final int strId) {
        // Posted to the UI thread; only the loading indicator is hidden here.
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
     * Handles talk results from the SDK, which are marshalled to the UI thread for toasts and
     * listener calls.
     */
    class AudioTalkerListener extends LCOpenSDK_TalkerListener {
        @Override
        public void onAudioRecord(byte[] data, int size, int samples, int bitsPerSample, int channelCount) {

        }

        @Override
        public void onTalkResult(final String error, final int errorCode) {
            BHLog.d(TAG, "onTalkResult,error=" + error + ",type=" + errorCode);
            // After release, every result just closes the session; exceptions from that are
            // logged.
            if (mIsRelease) {
                try {
                    stopTalk();
                } catch (Exception e) {
                    BHLog.e(TAG, "error stop error", e);
                }
                return;
            }
            // Type 99, or error "-1000", "0", "1" or "3", goes to the last branch, which closes
            // the session. Of the other errors, "4" opens the talk and anything else resets the
            // status without calling stopTalk.
            if (errorCode != 99
                    && !error.equals("-1000")
                    && !error.equals("0")
                    && !error.equals("1")
                    && !error.equals("3")
                    ) {
                // "4" means the talk has been opened
                if (error.equals("4")) {
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            BHLog.e(TAG, "open talk success");
                            mTalkStatus = IPlayerTalk.AudioTalkStatus.TALK_OPEN;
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
                            if (mTalkStatus == IPlayerTalk.AudioTalkStatus.TALK_OPENING) {
                                ToastUtil.toastError(R.string.video_monitor_talk_open_error);
                            }
                            if(mIPlayerListener!=null){
                                mIPlayerListener.hidePlayerLoading();
                            }
                        }
                    });
                    mTalkStatus = IPlayerTalk.AudioTalkStatus.TALK_CLOSE;
                }
            } else {
                ThreadManager.getInstance().postUITask(new Runnable() {
                    @Override
                    public void run() {
                        BHLog.e(TAG, "open talk error");
                        if (mTalkStatus == IPlayerTalk.AudioTalkStatus.TALK_OPENING) {
                            // Errors "1" and "10" get the connect-error toast; any other error
                            // gets the generic open error.
                            if (error.equals("1") || error.equals("10")) {
                                ToastUtil.toastError(R.string.video_monitor_talk_connect_error);
                            } else {
                                ToastUtil.toastError(R.string.video_monitor_talk_open_error);
                            }
                        }
                       // Closes the session on the UI thread, which also restores sound and
                       // notifies onTalkStop.
                       stopTalk();
                        if(mIPlayerListener!=null){
                            mIPlayerListener.hidePlayerLoading();
                        }
                    }
                });


            }
        }

        @Override
        public void onTalkPlayReady() {

        }

        @Override
        public void onAudioReceive(byte[] data, int size, int samples, int bitsPerSample, int channelCount) {
            super.onAudioReceive(data, size, samples, bitsPerSample, channelCount);
        }
    }
}
