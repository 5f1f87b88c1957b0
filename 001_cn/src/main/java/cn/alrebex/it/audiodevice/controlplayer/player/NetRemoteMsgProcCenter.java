/*
 * Turns music-player status messages from remote devices into per-device play state and listener
 * callbacks. Each message name that appears in the command table is checked against the current
 * family. It is then queued, together with its raw JSON text, to one background handler thread. On
 * that thread, every parsed message first records which device sent it in playingDeviceId and in
 * NetRemoteDeviceManager. It then writes the fields it carries into that device's
 * AudioDevicePlayDetailsInfo and notifies every registered IRemoteMsgProcListener. Separately, an
 * EventBus subscriber clears a device's play data when a category-159 device reports itself
 * offline.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.audiodevice.interfaces.IRemoteMsgProcListener;
import cn.alrebex.it.audiodevice.response.AudioPlayInfoResponse;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicMateDataBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AiPadAttrbean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance, created by getInstance, is shared by the handler thread, the thread that delivers
 * RemoteNotifier messages and the main thread.
 */
public class NetRemoteMsgProcCenter implements RemoteNotifier.OnMdpMsgListener {
    private static final String TAG = NetRemoteMsgProcCenter.class.getSimpleName();

    /**
     * The CHAGNGE_* values select which field changePlayDetailsInfoMapValue writes. They are a
     * separate numbering from the handler codes in cmdMap, so the same number can mean different
     * things: 14 is volume as a handler code but clear-playlist as a selector.
     */
    private static final int CHAGNGE_PLAYSTATUS = 0;

    private static final int CHAGNGE_DURATION = 1;

    private static final int CHAGNGE_VOLUME = 2;

    private static final int CHAGNGE_CURMRPLAYAUDIO = 3;

    private static final int CHAGNGE_CURMRPLAYLIST = 4;

    private static final int CHAGNGE_PLAYMODE = 5;

    private static final int CHAGNGE_CURMRPLAYLISTINDEX = 6;

    private static final int CHAGNGE_POSITION = 7;

    private static final int CHAGNGE_CLEAR_ALL_PLAY_DATA = 11;

    private static final int CHAGNGE_CLEAR_PLAYLIST = 14;

    private static final int CHAGNGE_SET_PLAYSPEED = 15;

    // remote method name -> handler message code
    private static HashMap<String, Integer> cmdMap = new HashMap<>(20);

    static {

        // Each method name maps to the msg.what value that a case in HandlerThreadCallback
        // handles. A name must also be registered in the constructor, or onReceived is never
        // called for it.
        cmdMap.put("music_durtion", 4);
        cmdMap.put("cur_position", 5);
        cmdMap.put("play_prepared", 8);
        cmdMap.put("play_succeed", 0);
        cmdMap.put("cmd_music_mode", 7);
        cmdMap.put("cmd_play_vol", 14);
        cmdMap.put("cmd_music_playinfo", 10);
        cmdMap.put("cmd_music_pause", 1);
        cmdMap.put("cmd_sync_playlist", 11);
        cmdMap.put("cmd_clear_playlist", 12);
        cmdMap.put("cmd_play_speed", 13);
        cmdMap.put("cmd_play_error", 15);

    }

    /**
     * Last duration in seconds and the device it was written for. Both are touched only on the
     * handler thread, and case 4 uses them to skip rewriting an unchanged duration.
     */
    private int playDurtion;
    private long playDurtionDeviceId;
    /**
     * Device id taken from the message currently being handled. changePlayDetailsInfoMapValue uses
     * it as the map key, so it must be set by parseMdpMsg before any field is written.
     */
    private long playingDeviceId;
    /**
     * Copy-on-write list: register and unregister build a new list and swap the volatile
     * reference, and never mutate a published list. Handler-thread loops therefore iterate a
     * stable snapshot, even while a listener is being added or removed.
     */
    private volatile ArrayList<IRemoteMsgProcListener> msgProcListeners = new ArrayList<>();

    private static volatile NetRemoteMsgProcCenter sInstance;
    /**
     * Single worker thread, so handler messages are processed one at a time in the order they were
     * sent.
     */
    private HandlerThread mHandlerThread = new HandlerThread("handleState");
    private Handler mHandler;
    private NetRemoteMsgProcCenter() {

        // The thread is started and mHandler is built before any listener is registered. This way,
        // a message arriving right after registration already has a handler to go to.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper(), new HandlerThreadCallback());
        RemoteNotifier.getInstance().registerGeneralMdpListener("music_durtion", this);
        RemoteNotifier.getInstance().registerGeneralMdpListener("cur_position", this);
        RemoteNotifier.getInstance().registerGeneralMdpListener("play_prepared", this);
        RemoteNotifier.getInstance().registerGeneralMdpListener("cmd_music_pause", this);
        RemoteNotifier.getInstance().registerGeneralMdpListener("cmd_music_mode", this);
        RemoteNotifier.getInstance().registerGeneralMdpListener("play_succeed", this);
        RemoteNotifier.getInstance().registerGeneralMdpListener("cmd_music_playinfo", this);
        RemoteNotifier.getInstance().registerGeneralMdpListener("cmd_sync_playlist", this);
        RemoteNotifier.getInstance().registerGeneralMdpListener("cmd_clear_playlist", this);
        RemoteNotifier.getInstance().registerGeneralMdpListener("cmd_play_speed", this);
        RemoteNotifier.getInstance().registerGeneralMdpListener("cmd_play_vol", this);
        RemoteNotifier.getInstance().registerGeneralMdpListener("cmd_play_error", this);

        // Registers onDeviceUpdate for DeviceUpdateEvent delivery.
        EventBusUtils.register(this);
    }

    /**
     * Double-checked locking; sInstance is volatile, so a thread that sees it non-null also sees
     * the fully constructed object. The first call starts the thread and attaches all remote
     * listeners.
     */
    public static NetRemoteMsgProcCenter getInstance() {
        if (sInstance == null) {
            synchronized (NetRemoteMsgProcCenter.class) {
                if (sInstance == null) {
                    sInstance = new NetRemoteMsgProcCenter();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null listener is logged and ignored, and a listener already present is not added twice.
     */
    public synchronized void registerRemoteMsgProcListener(IRemoteMsgProcListener listener) {
        if (listener == null) {
            BHLog.e(TAG, "registerRemoteMsgProcListener listener is null so return!");
            return;
        }
        if (!msgProcListeners.contains(listener)){
            ArrayList<IRemoteMsgProcListener> newListeners = new ArrayList<>(msgProcListeners);
            newListeners.add(listener);
            msgProcListeners = newListeners;
        }
    }

    /**
     * Besides dropping the listener, this detaches the center from RemoteNotifier and EventBus
     * once no listener is left.
     * They are attached only in the constructor, and getInstance keeps returning this same
     * instance.
     */
    public synchronized void unRegisterRemoteMsgProcListener(IRemoteMsgProcListener listener) {
        if (listener == null) {
            BHLog.e(TAG, "registerRemoteMsgProcListener listener is null so return!");
            return;
        }
        if (msgProcListeners.contains(listener)) {
            ArrayList<IRemoteMsgProcListener> newListeners = new ArrayList<>(msgProcListeners);
            newListeners.remove(listener);
            msgProcListeners = newListeners;
        }

        if (msgProcListeners.isEmpty()) {
            RemoteNotifier.getInstance().unregisterGeneralMdpListener(this);
            EventBusUtils.unRegister(this);
        }
    }

    /**
     * Runs on the main thread with priority 1. It can write the same AudioDevicePlayDetailsInfo
     * entries that the handler thread updates.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        RoomDevice roomDevice = event.getRoomDevice();
        if (roomDevice == null)
            return;
        // Only devices of category 159 are examined; all other device updates are ignored.
        if (roomDevice.getDevice_category_id() == 159) {
            AiPadAttrbean attr = roomDevice.decodeAttributeAlways(AiPadAttrbean.class);
            String statues = attr.getConnectivity();
            if (TextUtils.equals("offline", statues)) {
                BHLog.i(TAG, "onDeviceUpdate pad is offline!");
                // Clears the offline device's own entry, keyed by roomDevice's id rather than
                // playingDeviceId. The clear matches CHAGNGE_CLEAR_ALL_PLAY_DATA: list emptied,
                // current audio null, index 0, but only when a list exists.
                ConcurrentHashMap<Long, AudioDevicePlayDetailsInfo> tempMap = NetRemoteDeviceManager.getInstance().getDevicePlayInfoMap();
                AudioDevicePlayDetailsInfo offlineInfo = tempMap == null ? null : tempMap.get(roomDevice.getDevice_id());
                if (offlineInfo != null && offlineInfo.getCurPlayList() != null) {
                    offlineInfo.getCurPlayList().clear();
                    offlineInfo.setCurPlayAudio(null);
                    offlineInfo.setCurPlayListIndex(0);
                }
                // Every listener gets onClearPlayList with the offline device's id, whether or not
                // that device had any stored entry.
                if (msgProcListeners != null) {
                    for (IRemoteMsgProcListener msgProcListener : msgProcListeners) {
                        BHLog.i(TAG, "playingDeviceId and deviceId are: " + playingDeviceId + ", " +roomDevice.getDevice_id());
                        msgProcListener.onClearPlayList(roomDevice.getDevice_id());
                    }
                }
            }
        }
    }
    @Override
    public void onReceived(String method, String data) {
        BHLog.i(TAG, "onReceived method and data are: " + method);
        // Method names not in cmdMap, or empty ones, are dropped without queuing anything.
        if(!TextUtils.isEmpty(method) && cmdMap.get(method) != null) {
            sendMsgToHandler(cmdMap.get(method), data);
        }
    }

    /**
     * The family check runs on the caller's thread before queuing, so a message from another
     * family never reaches the handler or changes playingDeviceId.
     */
    private void sendMsgToHandler(int msg, Object response) {
        Message message = new Message();
        message.what = msg;
        message.obj = response;
        if (checkSameFamilyId(message))
            mHandler.sendMessage(message);
    }

    /**
     * Returns true when content has no family_id. It returns false when the text cannot be parsed
     * into an object with a "content" object, when family_id is not a number, when no family is
     * current, or when the ids differ. For example, family_id 12 against current family 12 passes,
     * and against 7 is dropped.
     */
    private boolean checkSameFamilyId(Message msg) {
        JsonObject content;
        try {
            content = parseMdpMsgForContent(msg);
        } catch (RuntimeException e) {
            BHLog.e(TAG, "checkSameFamilyId Exception e is: " + e);
            return false;
        }
        JsonElement elementFamilyId = content.get("family_id");
        if (elementFamilyId != null) {
            long familyId;
            try {
                familyId = elementFamilyId.getAsLong();
            } catch (RuntimeException e) {
                BHLog.e(TAG, "checkSameFamilyId Exception e is: " + e);
                return false;
            }
            if (FamilyModel.getInstance().getCurrentFamily() == null)
                return false;
            BHLog.i(TAG, "familyId CurrentFamilyId are: " + familyId + ", " + FamilyModel.getInstance().getCurrentFamily().getFamily_id());
            if (familyId != FamilyModel.getInstance().getCurrentFamily().getFamily_id()) {
                return false;
            }
        }

        return true;
    }

    /**
     * msg.obj must be the raw JSON string. The root must be an object whose "content" member is an
     * object; otherwise a RuntimeException such as NullPointerException or IllegalStateException
     * is thrown.
     */
    private JsonObject parseMdpMsgForContent(Message msg) {
        JsonParser parser = new JsonParser();
        JsonReader reader = new JsonReader(new StringReader((String) msg.obj));
        // Lenient reading accepts slightly malformed JSON, such as unquoted names, instead of
        // failing.
        reader.setLenient(true);
        JsonElement rootElement = parser.parse(reader);
        JsonObject rootObject = rootElement.getAsJsonObject();
        JsonObject content = rootObject.get("content").getAsJsonObject();
        return content;
    }

    /**
     * Side effect first: device_id from content becomes playingDeviceId and is pushed to
     * NetRemoteDeviceManager before "result" is read. So the device id is updated even if "result"
     * is missing and this throws.
     */
    private JsonObject parseMdpMsg(Message msg) {
        JsonObject content = parseMdpMsgForContent(msg);
        playingDeviceId = content.get("device_id").getAsLong();
        NetRemoteDeviceManager.getInstance().setPlayDeviceId(playingDeviceId);
        JsonObject result = content.get("result").getAsJsonObject();
        return result;
    }

    /**
     * Runs on mHandlerThread. Any RuntimeException from parsing, number conversion or casts is
     * logged, and the rest of that message is skipped.
     */
    private class HandlerThreadCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            try {
            switch (msg.what) {
                // play_succeed: only the value "play" sets status 1 and notifies onPlay. Other
                // values change nothing but playingDeviceId.
                case 0: {
                    BHLog.i(TAG, "handleMessage msg is CMD_MUSIC_PLAY!");
                    JsonObject result = parseMdpMsg(msg);
                    String play = result.get("play").getAsString();
                    if("play".equals(play)) {
                        changePlayDetailsInfoMapValue(CHAGNGE_PLAYSTATUS, 1);
                        for (IRemoteMsgProcListener msgProcListener : msgProcListeners) {
                            msgProcListener.onPlay(playingDeviceId);
                        }
                    }
                    break;
                }
                // cmd_music_pause: only "pause" sets status 2, the same code that case 10 uses for
                // any non-playing state.
                case 1: {
                    BHLog.i(TAG, "handleMessage msg is CMD_MUSIC_PAUSE!");
                    JsonObject res = parseMdpMsg(msg);
                    String isPause = res.get("isPause").getAsString();
                    if (TextUtils.equals("pause", isPause)) {
                        changePlayDetailsInfoMapValue(CHAGNGE_PLAYSTATUS, 2);
                        for (IRemoteMsgProcListener msgProcListener : msgProcListeners) {
                            msgProcListener.onPause(playingDeviceId);
                        }
                    }
                    break;
                }
                case 4: {
                    BHLog.i(TAG, "handleMessage msg is CMD_MUSIC_DURTION!");
                    JsonObject mJsonobject = parseMdpMsg(msg);
                    String durtion = mJsonobject.get("durtion").getAsString();
                    // The remote duration is in milliseconds and is truncated to whole seconds,
                    // e.g. "183999" -> 183. The map is written only when the second value or the
                    // device changes, but listeners are notified on every message.
                    int iDurtion = Integer.parseInt(durtion) / 1000;
                    if (playDurtion != iDurtion || playDurtionDeviceId != playingDeviceId) {
                        playDurtion = iDurtion;
                        playDurtionDeviceId = playingDeviceId;
                        changePlayDetailsInfoMapValue(CHAGNGE_DURATION, Integer.parseInt(durtion) / 1000);
                    }
                    for (IRemoteMsgProcListener msgProcListener : msgProcListeners) {
                        msgProcListener.onDurtion(playingDeviceId);
                    }
                    break;
                }
                // cur_position carries milliseconds; for example, "61500" becomes 61 seconds.
                // Unlike duration, it is written and reported on every message.
                case 5: {
                    BHLog.i(TAG, "handleMessage msg is CMD_MUSIC_DURTION!");
                    JsonObject mJsonobject = parseMdpMsg(msg);
                    String position = mJsonobject.get("position").getAsString();
                    int iposition = Integer.parseInt(position) / 1000;
                    changePlayDetailsInfoMapValue(CHAGNGE_POSITION, iposition);
                    for (IRemoteMsgProcListener msgProcListener : msgProcListeners) {
                        msgProcListener.onPosition(iposition, playingDeviceId);
                    }
                    break;
                }
                // The mode string is stored as given, without validation.
                case 7: {
                    BHLog.i(TAG, "handleMessage msg is CMD_MUSIC_MODE!");
                    JsonObject mJsonobject = parseMdpMsg(msg);
                    String playMode = mJsonobject.get("mode").getAsString();
                    changePlayDetailsInfoMapValue(CHAGNGE_PLAYMODE, playMode);
                    for (IRemoteMsgProcListener msgProcListener : msgProcListeners) {
                        msgProcListener.onPlayMode(playingDeviceId);
                    }
                    break;
                }
                // cmd_sync_playlist updates the index, current song and list from
                // "musicMateDataBean" but notifies no listener.
                case 11: {
                    BHLog.i(TAG, "handleMessage msg is CMD_SYNC_PLAYLIST!");
                    parseMateDataBean(msg, "musicMateDataBean");
                    break;
                }
                // play_prepared reads the same structure under "mateDataBean". onPlayPrepared is
                // sent even when parseMateDataBean failed, because that method logs and swallows
                // its own exceptions.
                case 8: {
                    BHLog.i(TAG, "handleMessage msg is CMD_MUSIC_PLAY_PREPARED!");
                    parseMateDataBean(msg, "mateDataBean");
                    for (IRemoteMsgProcListener msgProcListener : msgProcListeners) {
                        msgProcListener.onPlayPrepared(playingDeviceId);
                    }
                    break;
                }
                // Clear-playlist and play-error are handled the same way. parseMdpMsg is called
                // only to set playingDeviceId; its result is not used.
                case 12:
                case 15: {
                    BHLog.i(TAG, "handleMessage msg is CMD_CLEAR_PLAYLIST or CMD_PLAY_ERROR is： " + msg.what);
                    parseMdpMsg(msg);
                    changePlayDetailsInfoMapValue(CHAGNGE_CLEAR_ALL_PLAY_DATA, null);
                    for (IRemoteMsgProcListener msgProcListener : msgProcListeners) {
                        msgProcListener.onClearPlayList(playingDeviceId);
                    }
                    break;
                }
                // The volume arrives as a string, for example "35" becoming 35. A non-numeric
                // value throws NumberFormatException and stops the case before any write or
                // callback.
                case 14: {
                    JsonObject result = parseMdpMsg(msg);
                    String volume = result.get("vol").getAsString();
                    BHLog.i(TAG, "handleMessage msg CMD_SET_VOLUME volume is: " + volume);
                    changePlayDetailsInfoMapValue(CHAGNGE_VOLUME, Integer.valueOf(volume));
                    for (IRemoteMsgProcListener msgProcListener : msgProcListeners) {
                        msgProcListener.onVolume(playingDeviceId);
                    }
                    break;
                }
                // The speed is stored and passed to onPlaySpeed as an int, parsed from the "speed"
                // string.
                case 13:
                {
                    BHLog.i(TAG, "handleMessage msg is CMD_SET_PLAYSPEED!");
                    JsonObject result = parseMdpMsg(msg);
                    String speed = result.get("speed").getAsString();
                    int iSpeed = Integer.valueOf(speed);
                    changePlayDetailsInfoMapValue(CHAGNGE_SET_PLAYSPEED, iSpeed);
                    for (IRemoteMsgProcListener msgProcListener : msgProcListeners) {
                        msgProcListener.onPlaySpeed(playingDeviceId, iSpeed);
                    }
                    break;
                }
                // The "result" object is converted to AudioPlayInfoResponse through its JSON text
                // so that Gson maps all fields at once.
                case 10:
                    BHLog.i(TAG, "handleMessage msg is CMD_PARSE_PLAY_INFO!");
                    JsonObject content = parseMdpMsg(msg);
                    AudioPlayInfoResponse response = GsonUtil.jsonToObject(content.toString(), AudioPlayInfoResponse.class);
                    // Without song metadata, the whole snapshot is dropped: no field is written
                    // and onPlayInfo is not sent.
                    if (response.getMusicMateDataBean() == null) {
                        BHLog.i(TAG, "CMD_PARSE_PLAY_INFO MusicMateDataBean is null so return!");
                        break;
                    }
                    String playMode = response.getPlayMode();
                    String position = response.getPosition();
                    String durtion = response.getDurtion();
                    int playState = response.getPlayState();
                    int volume = response.getVolume();
                    // A playState of 1 maps to status 1; every other value, including 0, maps to
                    // 2.
                    if (playState == 1)
                        changePlayDetailsInfoMapValue(CHAGNGE_PLAYSTATUS, 1);
                    else
                        changePlayDetailsInfoMapValue(CHAGNGE_PLAYSTATUS, 2);
                    changePlayDetailsInfoMapValue(CHAGNGE_PLAYMODE, playMode);
                    // Position and duration are millisecond strings, truncated to seconds; for
                    // example, "183999" becomes 183. A null or non-numeric string throws, and the
                    // fields written before it stay written.
                    changePlayDetailsInfoMapValue(CHAGNGE_POSITION, Integer.parseInt(position) / 1000);
                    changePlayDetailsInfoMapValue(CHAGNGE_DURATION, Integer.parseInt(durtion) / 1000);
                    changePlayDetailsInfoMapValue(CHAGNGE_VOLUME, volume);
                    int speed = response.getPlaySpeed();
                    changePlayDetailsInfoMapValue(CHAGNGE_SET_PLAYSPEED, speed);
                    int curIndex = response.getMusicMateDataBean().getCur_index();
                    List<MusicMateDataBean.Song> songs = response.getMusicMateDataBean().getSongs();
                    // Song fields are written only when the index is inside the list. With 3
                    // songs, index 2 is used, while 3 or -1 leave index, audio and list unchanged.
                    // Listeners are still notified.
                    if (songs != null && curIndex >= 0 && curIndex < songs.size()) {
                        MusicMateDataBean.Song mSong = songs.get(curIndex);
                        MusicInfo musicInfo = NetRemotePlayerHelper.musicMateDataSong2MusicInfo(mSong);
                        changePlayDetailsInfoMapValue(CHAGNGE_CURMRPLAYLISTINDEX, curIndex);
                        changePlayDetailsInfoMapValue(CHAGNGE_CURMRPLAYAUDIO, musicInfo);
                        changePlayDetailsInfoMapValue(CHAGNGE_CURMRPLAYLIST, NetRemotePlayerHelper.musicMateDataSongs2MusicInfos(songs));
                        BHLog.i(TAG, "CMD_PARSE_PLAY_INFO playingDeviceId playMode position durtion playState volume are: "
                                + playingDeviceId + "," + playMode + ", " + position + ", " + durtion + ", " + playState + ", " + volume + "," + musicInfo);
                    }
                    for (IRemoteMsgProcListener msgProcListener : msgProcListeners) {
                        msgProcListener.onPlayInfo(response, playingDeviceId);
                    }
                    break;
            }
            } catch (RuntimeException e) {
                // Exceptions are logged only, so a bad message leaves state partly updated but
                // keeps the thread running.
                BHLog.e(TAG, "handleMessage Exception e is: " + e);
            }
            // Returning false lets Handler.handleMessage run as well; the plain Handler used here
            // does nothing there.
            return false;
        }
    }

    /**
     * mateDataBean names the member of "result" that holds the song metadata. Failures are logged
     * and swallowed here.
     */
    private void parseMateDataBean(Message msg, String mateDataBean) {
        try {
            JsonObject content = parseMdpMsg(msg);
            JsonObject musicMate = content.get(mateDataBean).getAsJsonObject();
            MusicMateDataBean musicMateDataBean = GsonUtil.getObjectFromJson(musicMate, MusicMateDataBean.class);

            if (musicMateDataBean != null) {
                int curIndex = musicMateDataBean.getCur_index();
                // Unlike case 10, curIndex is not range-checked. An index outside the songs throws
                // before anything is written, and the catch below leaves the map unchanged.
                MusicMateDataBean.Song mSong = (MusicMateDataBean.Song) musicMateDataBean.getSongs().get(curIndex);
                MusicInfo musicInfo = NetRemotePlayerHelper.musicMateDataSong2MusicInfo(mSong);
                BHLog.i(TAG, "curIndex is: " + curIndex);
                changePlayDetailsInfoMapValue(CHAGNGE_CURMRPLAYLISTINDEX, curIndex);
                changePlayDetailsInfoMapValue(CHAGNGE_CURMRPLAYAUDIO, musicInfo);
                changePlayDetailsInfoMapValue(CHAGNGE_CURMRPLAYLIST, NetRemotePlayerHelper.musicMateDataSongs2MusicInfos(musicMateDataBean.getSongs()));
            }
        } catch (Exception e) {
            // Catches Exception rather than only RuntimeException, so the caller always continues
            // to its callbacks.
            BHLog.e(TAG,"Exception e is: " + e);
        }
    }
    /**
     * Writes one field, chosen by whatStateChanged, into the entry for playingDeviceId. When the
     * map is null or has no entry for that device, nothing is written. object must match the
     * selector's type (Integer, String, MusicInfo or a Collection of MusicInfo), or a
     * ClassCastException is thrown.
     */
    private void changePlayDetailsInfoMapValue(int whatStateChanged, Object object) {
        ConcurrentHashMap<Long, AudioDevicePlayDetailsInfo> tempMap = NetRemoteDeviceManager.getInstance().getDevicePlayInfoMap();
        if (tempMap == null) {
            BHLog.i(TAG, "tempMap is null so return!");
            return;
        }
        if (CHAGNGE_POSITION != whatStateChanged)
            BHLog.i(TAG, "changePlayDetailsInfoMapValue playingDeviceId is: " + playingDeviceId);
        // The key is the field set by the most recent parseMdpMsg, so callers must parse the
        // message before writing.
        AudioDevicePlayDetailsInfo mPlayDetailsInfo = tempMap.get(playingDeviceId);
        if (mPlayDetailsInfo != null) {
            switch (whatStateChanged) {
                case CHAGNGE_PLAYSTATUS:
                    mPlayDetailsInfo.setCurPlayStatus((Integer)object);
                    break;
                case CHAGNGE_DURATION:
                    mPlayDetailsInfo.setCurPlayAudioDuration((Integer)object);
                    break;
                case CHAGNGE_VOLUME:
                    mPlayDetailsInfo.setCurPlayAudioVolume((Integer)object);
                    break;
                case CHAGNGE_CURMRPLAYAUDIO:
                    mPlayDetailsInfo.setCurPlayAudio((MusicInfo)object);
                    break;
                case CHAGNGE_CURMRPLAYLIST: {
                    // The stored list object is kept and refilled rather than replaced, so code
                    // holding that list reference sees the new songs. A list is created only when
                    // none exists.
                    ArrayList<MusicInfo> tempList = mPlayDetailsInfo.getCurPlayList();
                    if (tempList == null) {
                        mPlayDetailsInfo.setCurPlayList(new ArrayList<MusicInfo>());
                        tempList = mPlayDetailsInfo.getCurPlayList();
                    }
                    // Clearing and refilling happen while holding the details object's monitor.
                    // Code that locks the same object never sees the list half-filled.
                    synchronized (mPlayDetailsInfo) {
                        tempList.clear();
                        tempList.addAll((Collection<MusicInfo>)object);

                        mPlayDetailsInfo.setCurPlayList(tempList);
                    }
                    break;
                }
                case CHAGNGE_PLAYMODE:
                    mPlayDetailsInfo.setCurPlayMode((String)object);
                    break;
                case CHAGNGE_POSITION:
                    mPlayDetailsInfo.setCurPlayAudioPosition((Integer)object);
                    break;
                case CHAGNGE_CURMRPLAYLISTINDEX:
                    mPlayDetailsInfo.setCurPlayListIndex((Integer)object);
                    break;
                // Audio and index are reset only when a list exists; with a null list, nothing
                // changes.
                case CHAGNGE_CLEAR_ALL_PLAY_DATA:
                    if (mPlayDetailsInfo.getCurPlayList() != null) {
                        mPlayDetailsInfo.getCurPlayList().clear();
                        mPlayDetailsInfo.setCurPlayAudio(null);
                        mPlayDetailsInfo.setCurPlayListIndex(0);
                    }
                    break;
                // Empties the list but leaves the current audio and index as they were.
                case CHAGNGE_CLEAR_PLAYLIST:
                    if (mPlayDetailsInfo.getCurPlayList() != null){
                        mPlayDetailsInfo.getCurPlayList().clear();
                    }
                    break;
                // The speed is stored as the Integer passed in, with no range check.
                case CHAGNGE_SET_PLAYSPEED:
                    mPlayDetailsInfo.setCurPlaySpeed((Integer)object);
                    break;
                default:
                    break;
            }
        }
    }
}
