/*
 * Receives callbacks from a native UPnP stack, turns renderer state strings into per-device play
 * details, and tells registered listeners what changed. Device events from the UPnP listener
 * update DlnaDeviceManager directly. State events are first sorted by keyword on a worker thread
 * and then queued to a private HandlerThread, so parsing and storing happen one message at a time.
 * Each handler step writes into the AudioDevicePlayDetailsInfo of every known renderer whose UUID
 * appears in the state string, then notifies the listeners whose tag matches the current play
 * device category. setUpnp, called by the constructor, must have run before any events arrive;
 * releaseUpnp tears everything down and resetUpnp starts it again.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.audiodevice.controlplayer.controller.ParseDidlMateData;
import cn.alrebex.it.audiodevice.interfaces.IDlnaMrStateChangeListener;
import cn.alrebex.it.audiodevice.utils.AudioUtils;
import cn.alrebex.it.audiodevice.utils.bean.DlnaDidlMateDataBean;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.platinum.Device;
import cn.alrebex.it.platinum.UPnP;

import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class DlnaUpnpStateProcManager {

    private static final String TAG = DlnaUpnpStateProcManager.class.getSimpleName();

    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    private static volatile DlnaUpnpStateProcManager sInstance;

    //获取播放状态
    private static final int CHAGNGE_PLAYSTATUS = 0;
    //获取当前播放歌曲总时长
    private static final int CHAGNGE_DURATION = 1;
    //获取当前的音量大小
    private static final int CHAGNGE_VOLUME = 2;
    //获取当前播放的歌曲信息
    private static final int CHAGNGE_CURMRPLAYAUDIO = 3;
    //获得当前对应的歌曲列表
    private static final int CHAGNGE_CURMRPLAYLIST = 4;
    //获取音频播放模式
    private static final int CHAGNGE_PLAYMODE = 5;
    //获取当前播放列表索引
    private static final int CHAGNGE_CURMRPLAYLISTINDEX = 6;
    //获取播放进度
    private static final int CHAGNGE_POSITION = 7;
    //跳转进度条结果
    private static final int CHAGNGE_SEEKOK = 8;
    //获取下一首信息
    private static final int CHAGNGE_PLAY_NEXT = 9;
    //获取上一首信息
    private static final int CHAGNGE_PLAY_PREV = 10;
    //清空所有播放数据
    private static final int CHAGNGE_CLEAR_ALL_PLAY_DATA = 11;
    //获取音乐当前播放Uuid
    private static final int CHAGNGE_TRANSPORTCTRLUUID = 12;
    //获取播放结束
    private static final int CHAGNGE_PLAYSTATUS_STOP = 13;

    /**
     * Created in setUpnp and set to null in releaseUpnp; while it is null, sendHandleMsg drops
     * incoming state strings and only logs them.
     */
    private Handler mHandler;
    /**
     * Background thread named "handleState". Its looper runs HandlerThreadCallback, so every proc*
     * method runs serially on this one thread.
     */
    private HandlerThread mHandlerThread;

    /**
     * Also serves as its own lock for register, unregister and snapshotListeners. Notification
     * loops iterate over a snapshot copy, so a listener may register or unregister from inside a
     * callback without breaking the loop.
     */
    private ArrayList<IDlnaMrStateChangeListener> mIDlnaMrStateChangeListeners = new ArrayList<>();

    /**
     * Message.what codes for the handler thread. They are numbered independently of the CHAGNGE_*
     * codes and overlap them from 0, so the two sets must not be mixed.
     */
    private static final int MSG_HANLDE_STATE = 0;
    private static final int MSG_HANLDE_DURATION = 1;
    private static final int MSG_HANLDE_VOLUME = 2;
    private static final int MSG_HANLDE_MUTE = 3;
    private static final int MSG_HANLDE_AVTRANSPORTURIMETADATA = 4;
    private static final int MSG_HANLDE_AUDIOTRACK = 5;
    private static final int MSG_HANLDE_TRANSPORTSERVERCMD = 6;
    private static final int MSG_HANLDE_TRANSPORTCTRLUUID = 7;
    private static final int MSG_HANLDE_PLAYER_ERROR_CODE = 8;
    private static final int MSG_HANLDE_MEDIA_INFO = 9;
    private static final int MSG_HANLDE_CURRENTPLAYMODE = 10;

    /**
     * Latest value taken from a TransportCtrlUUID state. It is passed to onDlnaMrUuidChange, and
     * procStateTransportServerCmd compares it with the Wi-Fi IP before acting on NEXT or PREV.
     */
    private String mTransportCtrlUUID = "";

    /**
     * A non-null value means the stack is running, and setUpnp does nothing while it is set.
     */
    private UPnP mUPnP = null;

    /**
     * Set on each setUpnp. The first TransportServerCmd after a start is swallowed, and that
     * clears the flag.
     */
    private boolean fg_isUpnpFirstInit = false;

    /**
     * State strings are split on this mark. Most proc methods take the last field as the value, so
     * a string ending in ";25" yields "25".
     */
    private static final String SEPARATRIX_MARK = ";";
    private static final String STATE_PARAM_TRANSPORTSTATUS = "TransportStatus";
    private static final String STATE_PARAM_TRANSPORTSTATE = "TransportState";
    private static final String STATE_PARAM_TRANSPORTSTATE_PLAY = "PLAYING";
    private static final String STATE_PARAM_TRANSPORTSTATE_PAUSE = "PAUSED_PLAYBACK";
    private static final String STATE_PARAM_TRANSPORTSTATE_STOP = "STOPPED";
    private static final String STATE_PARAM_TRANSPORTSTATE_TRANSITIONING = "TRANSITIONING";
    private static final String STATE_PARAM_TRANSPORTSTATE_NO_MEDIA_PRESENT = "NO_MEDIA_PRESENT";
    private static final String STATE_PARAM_DURATION = "CurrentTrackDuration";
    private static final String STATE_PARAM_VOLUMEDB = "VolumeDB";
    private static final String STATE_PARAM_VOLUME = "Volume";
    private static final String STATE_PARAM_MUTE = "Mute";
    /**
     * Keys are matched with String.contains. This key is a prefix of AVTransportURIMetaData, which
     * is why processStateChange tests the longer key first.
     */
    private static final String STATE_PARAM_AVTRANSPORTURI = "AVTransportURI";
    private static final String STATE_PARAM_AVTRANSPORTURIMETADATA = "AVTransportURIMetaData";
    private static final String STATE_PARAM_TRANSPORTSERVERCMD = "TransportServerCmd";
    private static final String STATE_PARAM_TRANSPORTCTRLUUID = "TransportCtrlUUID";
    private static final String STATE_PARAM_CURRENTPLAYMODE = "CurrentPlayMode";
    private static final String STATE_MEDIAINFO = "MediaInfo";
    private static final String STATE_PLAYER_ERROR_CODE = "PlayerErroCode";
    private static final String STATE_PARAM_ERROR_OCCURRED = "ERROR_OCCURRED";

    /**
     * Lazily creates the shared instance under the class lock. The constructor is public, though,
     * and each instance it creates starts its own UPnP stack and handler thread.
     */
    public static DlnaUpnpStateProcManager getInstance() {
        if (sInstance == null) {
            synchronized (DlnaUpnpStateProcManager.class) {
                if (sInstance == null) {
                    sInstance = new DlnaUpnpStateProcManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts the UPnP stack at once, using the external storage root as its directory.
     */
    public DlnaUpnpStateProcManager() {
        setUpnp(getFileDir());
    }

    /**
     * Only has an effect after releaseUpnp has nulled mUPnP. While the stack is running, setUpnp
     * returns without doing anything.
     */
    public void resetUpnp() {
        setUpnp(getFileDir());
    }

    /**
     * Builds the external storage root path with a trailing slash and creates the directory if it
     * is missing. The path is what UPnP.start receives.
     */
    private String getFileDir() {
        String mLocalMusicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        File file = new File(mLocalMusicPath);
        if (!file.exists()) {
            boolean bb = file.mkdirs();
        }
        return mLocalMusicPath;
    }

    public UPnP getmUPnP() {
        return mUPnP;
    }

    /**
     * Only replaces the reference; nothing is started or stopped. A non-null value set here also
     * makes later setUpnp calls skip creation.
     */
    public void setmUPnP(UPnP mUPnP) {
        this.mUPnP = mUPnP;
    }

    /**
     * The event listener is attached before start so that events fired during start-up are seen.
     * Those events only reach the handler once mHandler exists, and until then sendHandleMsg drops
     * them.
     */
    private void setUpnp(String dmsPath) {
        if (mUPnP == null) {
            BHLog.i(TAG, "hhh----->setUpnp! ");
            mUPnP = new UPnP();

            mUPnP.setEventListener(new UPnPEgEventListener());
            mUPnP.start(dmsPath);

            mHandlerThread = new HandlerThread("handleState");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper(), new HandlerThreadCallback());
            fg_isUpnpFirstInit = true;
        }
    }

    /**
     * Acts only when all three of mUPnP, mHandlerThread and mHandler are set. mHandler is nulled
     * before the thread quits, so later sendHandleMsg calls drop their messages instead of posting
     * to a dead looper. Quitting the looper discards any messages still queued, and the listener
     * is detached before stop.
     */
    public void releaseUpnp() {
        if (mUPnP != null && mHandlerThread != null && mHandler != null) {
            BHLog.i(TAG, "releaseUpnp");
            mHandler.removeCallbacks(null);
            mHandler = null;
            mHandlerThread.quit();
            mUPnP.setEventListener(null);
            mUPnP.stop();
            mHandlerThread = null;
            mUPnP = null;
            fg_isUpnpFirstInit = false;
        }
    }

    //事件类型为原生 UPnP 层上报的数值
    private class UPnPEgEventListener implements UPnP.EgEventListener {
        /**
         * Events of types 1 to 4 and 100 pass the gate even with a null state; every other type
         * needs a non-null state. Only types 1, 2, 6, 7, 14, 17 and 26 have a case, and any other
         * type is ignored.
         */
        @Override
        public void onEvent(int eventtype, int arg1, int arg2, String state) {
            // Type 7 carries position updates and is left out of the log.
            if (eventtype != 7) {
                BHLog.i(TAG, "eventtype and state are: " + eventtype + ", " + state);
            }
            if (isDeviceDetectionEvent(eventtype) || state != null) {
                switch (eventtype) {
                    case 1:
                        if (!TextUtils.isEmpty(state)) {
                            // Type 1 builds a DlnaDevice from the state string and records it as
                            // the DMS port, but only when the string is non-empty.
                            DlnaDeviceManager.getInstance().setDmsPort(new DlnaDevice(mUPnP, state));
                        }
                        break;
                    case 2:
                        // Locking on this listener makes the contains-then-add on the DMR list
                        // atomic against other type-2 events. The duplicate check relies on
                        // DlnaDevice equality.
                        synchronized (this) {
                            ArrayList<Device> devices = (ArrayList<Device>) DlnaDeviceManager.getInstance().getDmrDevicesList();
                            DlnaDevice mDlnaDevice = new DlnaDevice(mUPnP, state);
                            if (devices != null && !devices.contains(mDlnaDevice)) {
                                DlnaDeviceManager.getInstance().addDmrToDlnaDevicesList(mDlnaDevice);
                                if (mIDlnaMrStateChangeListeners == null) {
                                    return;
                                }
                                // Unlike sendMrStateChangeToDlnaPlayer, this notifies every
                                // listener with its own tag and does not filter by the current
                                // play device.
                                for (IDlnaMrStateChangeListener mIDlnaMrStateChangeListener : snapshotListeners()) {
                                    mIDlnaMrStateChangeListener.onDlnaMrAdded(mIDlnaMrStateChangeListener.getTag());
                                }
                            }
                        }
                        break;
                    case 6:
                        // Types 6 and 26 both carry keyword state strings, which go through the
                        // worker thread and then the handler thread.
                        proStateChange(state);
                        break;
                    case 7:
                        // The position arrives in arg2 and is autoboxed to Integer. It is stored
                        // and announced directly on the UPnP callback thread, bypassing the
                        // handler.
                        changePlayDetailsInfoMapValue(state, CHAGNGE_POSITION, arg2);
                        sendMrStateChangeToDlnaPlayer(CHAGNGE_POSITION);
                        break;
                    case 14:
                        sendMrStateChangeToDlnaPlayer(CHAGNGE_SEEKOK);
                        break;
                    case 17:
                        sendMrStateChangeToDlnaPlayer(CHAGNGE_PLAYSTATUS_STOP);
                        break;
                    case 26:
                        proStateChange(state);
                        break;
                }
            }
        }
    }

    /**
     * Types that may arrive without a state string; onEvent lets them through even when state is
     * null.
     */
    private boolean isDeviceDetectionEvent(int eventtype) {
        return eventtype == 100 ||
                eventtype == 1 ||
                eventtype == 2 ||
                eventtype == 3 ||
                eventtype == 4;
    }

    /**
     * Adds the listener under the list lock; a listener that is already registered is not added
     * twice.
     */
    public void registerIDlnaMrStateChangeListener(IDlnaMrStateChangeListener mIDlnaMrStateChangeListener) {
        synchronized (mIDlnaMrStateChangeListeners) {
            if (mIDlnaMrStateChangeListeners != null && !mIDlnaMrStateChangeListeners.contains(mIDlnaMrStateChangeListener)) {
                mIDlnaMrStateChangeListeners.add(mIDlnaMrStateChangeListener);
            }
        }
    }

    /**
     * Removes the listener under the list lock; a listener that is not registered is ignored.
     */
    public void unRegisterIDlnaMrStateChangeListener(IDlnaMrStateChangeListener mIDlnaMrStateChangeListener) {
        synchronized (mIDlnaMrStateChangeListeners) {
            if (mIDlnaMrStateChangeListeners != null && mIDlnaMrStateChangeListeners.contains(mIDlnaMrStateChangeListener)) {
                mIDlnaMrStateChangeListeners.remove(mIDlnaMrStateChangeListener);
            }
        }
    }

    /**
     * Returns a copy made under the lock, so callers can iterate it while other threads register
     * or unregister listeners.
     */
    private ArrayList<IDlnaMrStateChangeListener> snapshotListeners() {
        synchronized (mIDlnaMrStateChangeListeners) {
            return new ArrayList<>(mIDlnaMrStateChangeListeners);
        }
    }

    /**
     * Walks the DMR device list while holding its lock. Any device whose UUID occurs inside state
     * and has an entry in the play-info map gets the change, so if several UUIDs occur, all of
     * those devices are updated. The type of object must fit the case: Integer for status,
     * duration, volume, position and index; MusicInfo for audio; a MusicInfo collection for the
     * list; String for play mode. Any other code is ignored, and state must be non-null.
     */
    private void changePlayDetailsInfoMapValue(String state, int whatStateChanged, Object object) {
        ArrayList<Device> tempList = (ArrayList<Device>) DlnaDeviceManager.getInstance().getDmrDevicesList();
        ConcurrentHashMap<String, AudioDevicePlayDetailsInfo> tempMap = DlnaDeviceManager.getInstance().getmDlnaDevicePlayInfoMap();
        if (tempList != null && tempMap != null) {
            synchronized (tempList) {
                for (Device device : tempList) {
                    String uuid = device.GetUUID();
                    if (uuid != null && state.contains(uuid) && tempMap.get(uuid) != null) {
                        AudioDevicePlayDetailsInfo mAudioDevicePlayDetailsInfo = tempMap.get(uuid);
                        switch (whatStateChanged) {
                            case CHAGNGE_PLAYSTATUS:
                                mAudioDevicePlayDetailsInfo.setCurPlayStatus((Integer) object);
                                break;
                            case CHAGNGE_DURATION:
                                mAudioDevicePlayDetailsInfo.setCurPlayAudioDuration((Integer) object);
                                break;
                            case CHAGNGE_VOLUME:
                                mAudioDevicePlayDetailsInfo.setCurPlayAudioVolume((Integer) object);
                                break;
                            // Clears the list, the current audio and the index only when a list
                            // exists. Without a list, this case leaves the entry unchanged.
                            case CHAGNGE_CLEAR_ALL_PLAY_DATA:
                                if (mAudioDevicePlayDetailsInfo.getCurPlayList() != null) {
                                    mAudioDevicePlayDetailsInfo.getCurPlayList().clear();
                                    mAudioDevicePlayDetailsInfo.setCurPlayAudio(null);
                                    mAudioDevicePlayDetailsInfo.setCurPlayListIndex(0);
                                }
                                break;
                            case CHAGNGE_POSITION:
                                mAudioDevicePlayDetailsInfo.setCurPlayAudioPosition((Integer) object);
                                break;
                            case CHAGNGE_CURMRPLAYAUDIO:
                                mAudioDevicePlayDetailsInfo.setCurPlayAudio((MusicInfo) object);
                                break;
                            // Refills the entry's existing list in place while holding the entry's
                            // lock, creating the list first if needed, so anyone who keeps a
                            // reference to it sees the new songs.
                            case CHAGNGE_CURMRPLAYLIST:
                                ArrayList<MusicInfo> tempList1 = mAudioDevicePlayDetailsInfo.getCurPlayList();
                                if (tempList1 == null) {
                                    mAudioDevicePlayDetailsInfo.setCurPlayList(new ArrayList<>());
                                    tempList1 = mAudioDevicePlayDetailsInfo.getCurPlayList();
                                }
                                synchronized (mAudioDevicePlayDetailsInfo) {
                                    tempList1.clear();
                                    tempList1.addAll((Collection<? extends MusicInfo>) object);
                                    mAudioDevicePlayDetailsInfo.setCurPlayList(tempList1);
                                }
                                break;
                            case CHAGNGE_CURMRPLAYLISTINDEX:
                                mAudioDevicePlayDetailsInfo.setCurPlayListIndex((Integer) object);
                                break;
                            case CHAGNGE_PLAYMODE:
                                mAudioDevicePlayDetailsInfo.setCurPlayMode((String) object);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } else {
            BHLog.i(TAG, "changeMapValue mRecordDlnaDeviceUuidList or mDlnaDevicePlayDetailsInfoMap is null so return!");
        }
    }

    /**
     * Delivers only to listeners whose tag equals the current play device category id. Codes
     * without a case here, such as CHAGNGE_CURMRPLAYAUDIO or CHAGNGE_CURMRPLAYLIST, reach no
     * callback; processMediaInfo announces those changes with CHAGNGE_CURMRPLAYLISTINDEX instead.
     */
    private void sendMrStateChangeToDlnaPlayer(int stateChangeInfo) {
        // Position updates are frequent, so they are not logged.
        if (stateChangeInfo != CHAGNGE_POSITION) {
            BHLog.i(TAG, "sendMrStateChangeToDlnaPlayer stateChangeInfo is: " + stateChangeInfo);
        }
        if (mIDlnaMrStateChangeListeners == null) {
            BHLog.i(TAG, "sendMrStateChangeToDlnaPlayer mIDlnaMrStateChangeListeners is null so return!");
        } else {
            for (IDlnaMrStateChangeListener mIDlnaMrStateChangeListener : snapshotListeners()) {
                if (isCurPlayDeviceNameEqualsTag(mIDlnaMrStateChangeListener)) {
                    int tag = mIDlnaMrStateChangeListener.getTag();
                    switch (stateChangeInfo) {
                        case CHAGNGE_SEEKOK:
                            mIDlnaMrStateChangeListener.onDlnaMrPlaySeekOk(tag);
                            break;
                        case CHAGNGE_PLAYSTATUS:
                            mIDlnaMrStateChangeListener.onDlnaMrPlayStatusChange(tag);
                            break;
                        case CHAGNGE_PLAYSTATUS_STOP:
                            mIDlnaMrStateChangeListener.onDlnaMrPlayComplete(tag);
                            break;
                        case CHAGNGE_DURATION:
                            mIDlnaMrStateChangeListener.onDlnaMrCurPlayAudioDurationChange(tag);
                            break;
                        case CHAGNGE_VOLUME:
                            mIDlnaMrStateChangeListener.onDlnaMrCurPlayVolumeChange(tag);
                            break;
                        case CHAGNGE_PLAYMODE:
                            mIDlnaMrStateChangeListener.onDlnaMrPlayModeChange(tag);
                            break;
                        case CHAGNGE_CURMRPLAYLISTINDEX:
                            mIDlnaMrStateChangeListener.onDlnaMrCurPlayIndexListAudioChange(tag);
                            break;
                        case CHAGNGE_POSITION:
                            mIDlnaMrStateChangeListener.onDlnaMrPlayPositionChange(tag);
                            break;
                        case CHAGNGE_PLAY_NEXT:
                            mIDlnaMrStateChangeListener.onDlnaMrPlayNext(tag);
                            break;
                        case CHAGNGE_PLAY_PREV:
                            mIDlnaMrStateChangeListener.onDlnaMrPlayPrev(tag);
                            break;
                        case CHAGNGE_TRANSPORTCTRLUUID:
                            // Sends the UUID that procStateTransportCtrlUUID has just stored.
                            mIDlnaMrStateChangeListener.onDlnaMrUuidChange(tag, mTransportCtrlUUID);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * The first matching key wins, so the order of tests matters. AVTransportURIMetaData is tested
     * before its prefix AVTransportURI, and VolumeDB is tested before Volume so that it is
     * dropped. Any string containing TransportState goes to play handling, whatever other keys it
     * holds. A TransportStatus string that reports ERROR_OCCURRED is dropped.
     */
    private void processStateChange(String state) {
        if (TextUtils.isEmpty(state) == false) {
            if (state.contains(STATE_PARAM_TRANSPORTSTATE)) {
                handleStatePlay(state);
            } else if (state.contains(STATE_PARAM_AVTRANSPORTURIMETADATA)) {
                handleStateAVTransportURIMetaData(state);
            } else if (state.contains(STATE_PARAM_AVTRANSPORTURI)) {
                handleStateAudioTrack(state);
            } else if (state.contains(STATE_PARAM_TRANSPORTSERVERCMD)) {
                handleStateTransportServerCmd(state);
            } else if (state.contains(STATE_PARAM_TRANSPORTSTATUS) && state.contains(STATE_PARAM_ERROR_OCCURRED)) {
                //忽略
            } else if (state.contains(STATE_PARAM_DURATION)) {
                handleStateDuration(state);
            } else if (state.contains(STATE_PARAM_VOLUMEDB)) {
                //忽略
            } else if (state.contains(STATE_PARAM_VOLUME)) {
                handleStateVolume(state);
            } else if (state.contains(STATE_PARAM_MUTE)) {
                handleStateMute(state);
            } else if (state.contains(STATE_MEDIAINFO)) {
                handleStateMediaInfo(state);
            } else if (state.contains(STATE_PARAM_TRANSPORTCTRLUUID)) {
                handleStateTransportCtrlUUID(state);
            } else if (state.contains(STATE_PLAYER_ERROR_CODE)) {
                handleStatePlayerErrorCode(state);
            } else if (state.contains(STATE_PARAM_CURRENTPLAYMODE)) {
                handleStateCurrentPlayMode(state);
            }
        }
    }

    /**
     * Moves the keyword scan off the UPnP callback thread onto a ThreadManager worker; the result
     * is then queued to the handler thread.
     */
    public void proStateChange(final String state) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                processStateChange(state);
            }
        });
    }

    /**
     * This and the handle* methods after it each map one keyword category to its MSG_HANLDE_* code
     * and queue the raw state string.
     */
    private void handleStatePlay(String state) {
        sendHandleMsg(MSG_HANLDE_STATE, state);
    }

    private void handleStateDuration(String state) {
        sendHandleMsg(MSG_HANLDE_DURATION, state);
    }

    private void handleStateVolume(String state) {
        sendHandleMsg(MSG_HANLDE_VOLUME, state);
    }

    private void handleStateMute(String state) {
        sendHandleMsg(MSG_HANLDE_MUTE, state);
    }

    private void handleStateMediaInfo(String state) {
        sendHandleMsg(MSG_HANLDE_MEDIA_INFO, state);
    }

    private void handleStateAVTransportURIMetaData(String state) {
        sendHandleMsg(MSG_HANLDE_AVTRANSPORTURIMETADATA, state);
    }

    private void handleStateAudioTrack(String state) {
        sendHandleMsg(MSG_HANLDE_AUDIOTRACK, state);
    }

    private void handleStateTransportServerCmd(String state) {
        sendHandleMsg(MSG_HANLDE_TRANSPORTSERVERCMD, state);
    }

    private void handleStateTransportCtrlUUID(String state) {
        sendHandleMsg(MSG_HANLDE_TRANSPORTCTRLUUID, state);
    }

    private void handleStatePlayerErrorCode(String state) {
        sendHandleMsg(MSG_HANLDE_PLAYER_ERROR_CODE, state);
    }

    private void handleStateCurrentPlayMode(String state) {
        sendHandleMsg(MSG_HANLDE_CURRENTPLAYMODE, state);
    }

    /**
     * Runs on the "handleState" thread. Returning false lets Handler.handleMessage run afterwards,
     * and the base Handler implementation of that does nothing.
     */
    private class HandlerThreadCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_HANLDE_STATE:
                    procStatePlay((String) message.obj);
                    break;
                case MSG_HANLDE_DURATION:
                    procStateDuration((String) message.obj);
                    break;
                case MSG_HANLDE_VOLUME:
                    procStateVolume((String) message.obj);
                    break;
                case MSG_HANLDE_MUTE:
                    procStateMute((String) message.obj);
                    break;
                case MSG_HANLDE_AVTRANSPORTURIMETADATA:
                    procStateAVTransportURIMetaData((String) message.obj);
                    break;
                case MSG_HANLDE_AUDIOTRACK:
                    procStateAudioTrack((String) message.obj);
                    break;
                case MSG_HANLDE_TRANSPORTSERVERCMD:
                    procStateTransportServerCmd((String) message.obj);
                    break;
                case MSG_HANLDE_TRANSPORTCTRLUUID:
                    procStateTransportCtrlUUID((String) message.obj);
                    break;
                case MSG_HANLDE_PLAYER_ERROR_CODE:
                    procStatePlayerErrorCode((String) message.obj);
                    break;
                case MSG_HANLDE_MEDIA_INFO:
                    procStateMediaInfo((String) message.obj);
                    break;
                case MSG_HANLDE_CURRENTPLAYMODE:
                    procStateCurrentPlayMode((String) message.obj);
                    break;
            }
            return false;
        }
    }

    /**
     * STOPPED is checked first and only reports play completion, without storing a status.
     * Otherwise PAUSED_PLAYBACK maps to 2, PLAYING to 1, NO_MEDIA_PRESENT to 5, and TRANSITIONING
     * or anything else to 4. For example, a string containing PAUSED_PLAYBACK stores 2 and
     * announces a status change.
     */
    private void procStatePlay(String state) {
        int tempPlayStatus = 0;
        if (state.contains(STATE_PARAM_TRANSPORTSTATE_STOP)) {
            sendMrStateChangeToDlnaPlayer(CHAGNGE_PLAYSTATUS_STOP);
        } else {
            if (state.contains(STATE_PARAM_TRANSPORTSTATE_PAUSE)) {
                tempPlayStatus = 2;
            } else if (state.contains(STATE_PARAM_TRANSPORTSTATE_PLAY)) {
                tempPlayStatus = 1;
            } else if (state.contains(STATE_PARAM_TRANSPORTSTATE_TRANSITIONING)) {
                tempPlayStatus = 4;
            } else if (state.contains(STATE_PARAM_TRANSPORTSTATE_NO_MEDIA_PRESENT)) {
                tempPlayStatus = 5;
            }else {
                tempPlayStatus = 4;
            }
            changePlayDetailsInfoMapValue(state, CHAGNGE_PLAYSTATUS, tempPlayStatus);
            sendMrStateChangeToDlnaPlayer(CHAGNGE_PLAYSTATUS);
            // With no media present, the stored status is announced first, then the list, audio
            // and index are cleared and an index change is announced so that listeners re-read the
            // empty list.
            if (state.contains(STATE_PARAM_TRANSPORTSTATE_NO_MEDIA_PRESENT)) {
                changePlayDetailsInfoMapValue(state, CHAGNGE_CLEAR_ALL_PLAY_DATA, null);
                sendMrStateChangeToDlnaPlayer(CHAGNGE_CURMRPLAYLISTINDEX);
            }
        }
    }

    /**
     * Takes the last field and stores the result of AudioUtils.seekBarTimeToSeconds for it as the
     * duration, then announces the change.
     */
    private void procStateDuration(String state) {
        //用分号分割，截取最后一个状态值
        String[] data = state.split(SEPARATRIX_MARK);
        String duration = data[data.length - 1];
        if (!TextUtils.isEmpty(duration)) {
            duration.substring(duration.indexOf(":") + 1);

            changePlayDetailsInfoMapValue(state, CHAGNGE_DURATION, AudioUtils.seekBarTimeToSeconds(duration));
            sendMrStateChangeToDlnaPlayer(CHAGNGE_DURATION);
        }
    }

    /**
     * split has already removed every ';', so indexOf returns -1 and the substring keeps the whole
     * field. Values of 90 or more are stored as 30, and values of 0 or less as 0; for example 95
     * gives 30, 50 stays 50, and -3 gives 0.
     */
    private void procStateVolume(String state) {
        String[] data = state.split(SEPARATRIX_MARK);
        String volume = data[data.length - 1];
        if (!TextUtils.isEmpty(volume)) {
            volume = volume.substring(volume.indexOf(";") + 1);
            BHLog.i(TAG, "STATE_EVENT_UPDATE_VOLUME, volume = " + volume);
            int ivolume = 0;
            if (!TextUtils.isEmpty(volume)) {
                ivolume = Integer.valueOf(volume);
            }
            if (ivolume >= 90) {
                ivolume = 30;
            } else if (ivolume <= 0) {
                ivolume = 0;
            }
            try {
                changePlayDetailsInfoMapValue(state, CHAGNGE_VOLUME, ivolume);
                sendMrStateChangeToDlnaPlayer(CHAGNGE_VOLUME);
            } catch (Exception e) {
                BHLog.e(TAG, "Exception error " + e.getMessage());
            }
        }
    }

    /**
     * Logs the last field as the mute value. A non-numeric value is caught and logged.
     */
    private void procStateMute(String state) {
        String[] data = state.split(SEPARATRIX_MARK);
        String mute = data[data.length - 1];
        if (!TextUtils.isEmpty(mute)) {
            mute = mute.substring(mute.indexOf(";") + 1);
            BHLog.i(TAG, "STATE_EVENT_UPDATE_MUTE_STATE, mute = " + mute);
            try {
                int imute = Integer.valueOf(mute);
            } catch (Exception e) {
                BHLog.e(TAG, "Exception :" + e.getStackTrace());
            }
        }
    }

    /**
     * The whole state string serves as both the state and the metadata. comeFrom 1 selects
     * ParseDidlMateData.parse, and the work runs on a worker thread so the handler thread can move
     * on.
     */
    private void procStateMediaInfo(final String state) {
        if (!TextUtils.isEmpty(state)) {
            BHLog.i(TAG, "procStateMediaInfo");
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                public void run() {
                    processMediaInfo(state, state, 1);
                }
            });
        }
    }

    /**
     * getInsideString keeps everything after "AVTransportURIMetaData;", so
     * "a;AVTransportURIMetaData;b;c" gives "b;c". Empty text or NOT_IMPLEMENTED is skipped.
     * comeFrom 2 selects parseWithoutInsideString because the text has already been extracted.
     */
    private void procStateAVTransportURIMetaData(final String state) {
        final String metaData = getInsideString(state, STATE_PARAM_AVTRANSPORTURIMETADATA + SEPARATRIX_MARK, null);
        if (!TextUtils.isEmpty(metaData) && !metaData.equals("NOT_IMPLEMENTED")) {
            BHLog.i(TAG, "procStateAVTransportURIMetaData r length and r is:" + metaData.length());
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                public void run() {
                    processMediaInfo(state, metaData, 2);
                }
            });
        }
    }

    private void procStateAudioTrack(String state) {
        String[] data = state.split(SEPARATRIX_MARK);
        String url = data[data.length - 1];
        if (!TextUtils.isEmpty(url)) {
            url = url.substring(url.indexOf(";") + 1);
        }
    }

    /**
     * The first command after each setUpnp is ignored. After that, a last field of NEXT or PREV is
     * announced only while mTransportCtrlUUID equals the device's Wi-Fi IP; other commands are
     * ignored.
     */
    private void procStateTransportServerCmd(String state) {
        if (fg_isUpnpFirstInit) {
            BHLog.i(TAG, "procStateTransportServerCmd fg_isUpnpFirstInit is true so return: " + fg_isUpnpFirstInit);
            fg_isUpnpFirstInit = false;
        } else {
            String[] data = state.split(SEPARATRIX_MARK);
            String metaData = data[data.length - 1];
            if (!TextUtils.isEmpty(metaData) && mTransportCtrlUUID.equals(NetworkUtils.getWifiIp())) {
                if ("NEXT".equals(metaData)) {
                    BHLog.i(TAG, "procStateTransportServerCmd next!");
                    sendMrStateChangeToDlnaPlayer(CHAGNGE_PLAY_NEXT);
                } else if ("PREV".equals(metaData)) {
                    BHLog.i(TAG, "procStateTransportServerCmd prev!");
                    sendMrStateChangeToDlnaPlayer(CHAGNGE_PLAY_PREV);
                }
            }
        }
    }

    /**
     * Stores the last field as mTransportCtrlUUID and then announces it. Empty values leave the
     * previous UUID in place.
     */
    private void procStateTransportCtrlUUID(String state) {
        String[] data = state.split(SEPARATRIX_MARK);
        String metaData = data[data.length - 1];
        if (!TextUtils.isEmpty(metaData)) {
            mTransportCtrlUUID = metaData;
            sendMrStateChangeToDlnaPlayer(CHAGNGE_TRANSPORTCTRLUUID);
        }
    }

    private void procStatePlayerErrorCode(String state) {
        String[] data = state.split(SEPARATRIX_MARK);
        String errorCode = data[data.length - 1];
        if (!TextUtils.isEmpty(errorCode)) {
            sendMrStateChangeToDlnaPlayer(-1);
        }
    }

    /**
     * Stores the last field unchanged as the play mode string.
     */
    private void procStateCurrentPlayMode(String state) {
        String[] data = state.split(SEPARATRIX_MARK);
        String playMode = data[data.length - 1];
        if (!TextUtils.isEmpty(playMode)) {
            changePlayDetailsInfoMapValue(state, CHAGNGE_PLAYMODE, playMode);
            sendMrStateChangeToDlnaPlayer(CHAGNGE_PLAYMODE);
        }
    }

    /**
     * The state string travels as msg.obj. Before setUpnp or after releaseUpnp, mHandler is null
     * and the string is dropped with only a log line.
     */
    private void sendHandleMsg(int msgWhat, String state) {
        Message msg = new Message();
        msg.what = msgWhat;
        msg.obj = state;
        if (mHandler == null) {
            BHLog.i(TAG, "sendHandleMsg mHandler is null so return!");
        } else {
            mHandler.sendMessage(msg);
        }
    }

    // 返回 strStart 之后的全部内容，strEnd 不参与截取
    public String getInsideString(String str, String strStart, String strEnd) {
        // Returns "" when strStart does not occur, and otherwise the text after its first
        // occurrence. For example, "a;K;b" with "K;" gives "b". Both str and strStart must be
        // non-null.
        String result = "";
        if (str.indexOf(strStart) < 0) {
            return result;
        }
        result = str.substring(str.indexOf(strStart) + strStart.length(), str.length());
        return result;
    }

    // comeFrom：1 来自 MediaInfo，2 来自 AVTransportURIMetaData
    private void processMediaInfo(final String state, final String metaData, final int comeFrom) {
        // Any comeFrom other than 1 or 2 leaves the bean null, and the method logs and returns. On
        // success it stores the current audio, the index and the list, in that order, and then
        // sends one CHAGNGE_CURMRPLAYLISTINDEX notice so listeners read all three together.
        DlnaDidlMateDataBean mDlnaDidlMateDataBean = null;
        if (comeFrom == 1) {
            mDlnaDidlMateDataBean = ParseDidlMateData.getInstance().parse(metaData);
        } else if (comeFrom == 2) {
            mDlnaDidlMateDataBean = ParseDidlMateData.getInstance().parseWithoutInsideString(metaData);
        }
        if (mDlnaDidlMateDataBean == null) {
            BHLog.e(TAG, "processMediaInfo come but mDlnaDidlMateDataBean is null so return!");
        } else {
            int resource_Type = mDlnaDidlMateDataBean.getResource_type();
            MusicInfo musicInfo = null;
            final ArrayList<MusicInfo> mSongsBean = (ArrayList<MusicInfo>) mDlnaDidlMateDataBean.getSongs();
            final int mAudioIndex = mDlnaDidlMateDataBean.getCurr_index();
            if (mSongsBean == null) {
                BHLog.e(TAG, "processMediaInfo come but mSongsBean is null so return!");
            } else {
                int size = mSongsBean.size();
                BHLog.i(TAG, "processMediaInfo currIndex and size are:" + mAudioIndex + "," + size);
                // A resource type of 1 marks every song with source type "0" and music source type
                // 8. Type 0, and any other value, marks them with source type "1".
                for (MusicInfo musicInfo1 : mSongsBean) {
                    if (resource_Type == 0) {
                        musicInfo1.setSourceType("1");
                    } else if (resource_Type == 1) {
                        musicInfo1.setSourceType("0");
                        musicInfo1.setMusicSrcType(8);

                    } else {
                        musicInfo1.setSourceType("1");
                    }
                }
                // An index outside the list leaves musicInfo null; for example, index 3 with three
                // songs stores a null current audio. The list and the index are still stored.
                if (mAudioIndex >= 0 && mAudioIndex < mSongsBean.size()) {
                    musicInfo = mSongsBean.get(mAudioIndex);
                }
                // A song with no name but with an id is first looked up remotely. Otherwise the
                // parsed data is stored as it is.
                if (musicInfo != null && TextUtils.isEmpty(musicInfo.getMusicName()) && musicInfo.getId() != null) {
                    final int finalMAudioIndex = mAudioIndex;
                    getAudioContentForUrlIsNull(musicInfo, new callback() {
                        @Override
                        public void onSuccess(MusicInfo audio) {
                            changePlayDetailsInfoMapValue(state, CHAGNGE_CURMRPLAYAUDIO, audio);
                            changePlayDetailsInfoMapValue(state, CHAGNGE_CURMRPLAYLISTINDEX, finalMAudioIndex);
                            // Puts the fetched song into the list in place of the nameless entry,
                            // so the stored list agrees with the stored current audio.
                            if (finalMAudioIndex <= mSongsBean.size() - 1) {
                                mSongsBean.set(finalMAudioIndex, audio);
                            }
                            changePlayDetailsInfoMapValue(state, CHAGNGE_CURMRPLAYLIST, mSongsBean);
                            sendMrStateChangeToDlnaPlayer(CHAGNGE_CURMRPLAYLISTINDEX);
                        }

                        @Override
                        public void onFailed() {
                            // This path is reachable only when musicInfo was non-null, which needs
                            // the index to be in range, so this get does not go out of bounds. The
                            // unchanged parsed entry is stored.
                            changePlayDetailsInfoMapValue(state, CHAGNGE_CURMRPLAYAUDIO, mSongsBean.get(finalMAudioIndex));
                            changePlayDetailsInfoMapValue(state, CHAGNGE_CURMRPLAYLISTINDEX, finalMAudioIndex);
                            changePlayDetailsInfoMapValue(state, CHAGNGE_CURMRPLAYLIST, mSongsBean);
                            sendMrStateChangeToDlnaPlayer(CHAGNGE_CURMRPLAYLISTINDEX);
                        }
                    });
                } else {
                    changePlayDetailsInfoMapValue(state, CHAGNGE_CURMRPLAYAUDIO, musicInfo);
                    changePlayDetailsInfoMapValue(state, CHAGNGE_CURMRPLAYLISTINDEX, mAudioIndex);
                    changePlayDetailsInfoMapValue(state, CHAGNGE_CURMRPLAYLIST, mSongsBean);
                    sendMrStateChangeToDlnaPlayer(CHAGNGE_CURMRPLAYLISTINDEX);
                }
            }
        }
    }

    /**
     * Result hook for getAudioContentForUrlIsNull: it receives either a newly built MusicInfo or a
     * failure signal.
     */
    public interface callback {
        void onSuccess(MusicInfo audio);

        void onFailed();
    }

    // 通过歌曲的id ,获取歌曲信息
    private void getAudioContentForUrlIsNull(final MusicInfo audio, final callback mCallback) {
        // Returns without calling back when audio is null, when it already has a name, or when its
        // id is empty. Otherwise it fills a new MusicInfo from the remote result, keeping the
        // original music source type.
        if (audio != null) {
            final MusicInfo audioContent = new MusicInfo();
            if (!TextUtils.isEmpty(audio.getMusicName()) || TextUtils.isEmpty(audio.getId())) {
                return;
            }
            // Asynchronous lookup through HttpClientManager; the onStart and onFinish hooks are
            // left empty.
            HttpClientManager.findMusicInfoByid(audio.getId(), new ResultCallback<MusicinfoResult>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(MusicinfoResult musicinfoResult) {
                    com.rich.czlylibary.bean.MusicInfo musicInfo = musicinfoResult.getMusicInfo();
                    // A result that carries no music info counts as a failure.
                    if (musicInfo != null) {
                        String url = musicInfo.getListenUrl();
                        audioContent.setMusic_url(url);
                        audioContent.setMusicPicUrl(musicInfo.getPicUrl());
                        audioContent.setMusicName(musicInfo.getMusicName());
                        audioContent.setSinger_name(musicInfo.getSingerName());
                        audioContent.setId(musicInfo.getMusicId());
                        audioContent.setMusicSrcType(audio.getMusicSrcType());
                        // Only the first album name is kept, and only when the array is non-empty.
                        if (musicInfo.getAlbumNames() != null && musicInfo.getAlbumNames().length > 0) {
                            audioContent.setAlbum_name(musicInfo.getAlbumNames()[0]);
                        }
                        if (mCallback != null) {
                            mCallback.onSuccess(audioContent);
                        }
                    } else if (mCallback != null) {
                        mCallback.onFailed();
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    BHLog.i(TAG, "onFailed s and s1 are: " + errorCode + ", " + errorMsg);
                    if (mCallback != null) {
                        mCallback.onFailed();
                    }
                }

                @Override
                public void onFinish() {
                }

            });
        }
    }

    /**
     * Compares the listener's integer tag with DlnaDeviceManager's current play device category
     * id; no device name is compared.
     */
    private boolean isCurPlayDeviceNameEqualsTag(IDlnaMrStateChangeListener mIDlnaMrStateChangeListener) {
        int tag = mIDlnaMrStateChangeListener.getTag();
        int mCurPlayDeviceCategoryId = DlnaDeviceManager.getInstance().getmCurPlayDeviceCategoryId();
        return mCurPlayDeviceCategoryId == tag;
    }

}
