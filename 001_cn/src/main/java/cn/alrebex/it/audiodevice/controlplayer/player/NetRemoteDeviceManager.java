/*
 * Keeps one shared cache of playback state for each networked speaker, keyed by device id, so
 * callers can read what a speaker is playing without asking it directly. updateDevicePlayInfoMap
 * adds an empty AudioDevicePlayDetailsInfo for each audio device that DeviceManager reports and
 * records its id in a parallel list, and removeDevicePlayInfo drops both. Lookups by RoomDevice
 * first turn the device into an id through getDeviceId, which matches parent UUIDs against a
 * freshly fetched device list. The getters return 0 or null when no entry exists, so entries must
 * be added before reads give stored values.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 该类为单例，实时获取远程网络音箱的已经缓存在本地预留的操作类
 */

public class NetRemoteDeviceManager {

    private String TAG = NetRemoteDeviceManager.class.getSimpleName();

    /**
     * Volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile NetRemoteDeviceManager sInstance;
    //根据网络音频播放的设备id来区分不同设备信息状态
    private ConcurrentHashMap<Long, AudioDevicePlayDetailsInfo> mDevicePlayInfoMap = new ConcurrentHashMap<Long, AudioDevicePlayDetailsInfo>(20);
    /**
     * Ids are added only when the map gains a new key, so updateDevicePlayInfoMap alone never adds
     * the same id twice.
     */
    private ArrayList<Long> mAudioDeviceIdList = new ArrayList<Long>(); //保存用户下(父节点)所有音箱的id
    private long playDeviceId;

    //构造函数
    private NetRemoteDeviceManager() {

    }

    //单例模式
    public static NetRemoteDeviceManager getInstance() {
        if (sInstance == null) {
            // The first null check skips the lock once the instance exists, and the second one,
            // inside the lock, stops two racing threads from each creating an instance.
            synchronized (NetRemoteDeviceManager.class) {
                if (sInstance == null) {
                    sInstance = new NetRemoteDeviceManager();
                }
            }
        }
        return sInstance;
    }

    //根据音频设备至播放器信息
    public ConcurrentHashMap<Long, AudioDevicePlayDetailsInfo> getDevicePlayInfoMap() {
        // The live map is returned, so any change a caller makes is seen by every later lookup.
        return mDevicePlayInfoMap;
    }

    //根据音箱设备来获取相应音箱中的播放器信息;
    public AudioDevicePlayDetailsInfo getAudioDevicePlayDetailsInfo(RoomDevice roomDevice) {
        // When getDeviceId finds no match it returns 0, and the lookup then succeeds only if an
        // entry was stored under key 0.
        return getDevicePlayInfoMap().get(getDeviceId(roomDevice));
    }

    //根据传入的deviceId获取播放器信息
    public AudioDevicePlayDetailsInfo getAudioDevicePlayDetailsInfo(Long deivceId) {
        // A null id makes ConcurrentHashMap.get throw NullPointerException.
        return getDevicePlayInfoMap().get(deivceId);
    }
    
    // 一次性更新设备列表
    public void updateDevicePlayInfoMap() {
        // Existing entries are left alone, so stored playback state survives repeated calls, and
        // devices missing from the new list are not removed.
        List<RoomDevice> audioDevices = new DeviceManager().getPadToAudioDevices();
        for (RoomDevice device: audioDevices) {
            if (!mDevicePlayInfoMap.containsKey(device.getDevice_id())) {
                mAudioDeviceIdList.add(device.getDevice_id());
                mDevicePlayInfoMap.put(device.getDevice_id(), new AudioDevicePlayDetailsInfo());
            }
        }
    }

    //删除对应的设备信息;
    public void removeDevicePlayInfo(RoomDevice roomDevice) {
        // The map entry and the matching id in mAudioDeviceIdList are both removed.
        long deviceId = getDeviceId(roomDevice);
        mDevicePlayInfoMap.remove(deviceId);
        // Long.valueOf selects remove(Object). A plain long would widen to remove(int) and treat
        // the id as a list position.
        mAudioDeviceIdList.remove(Long.valueOf(deviceId));
    }

    //获取音箱deviceId;
    public ArrayList<Long> getAudioDeviceIdList() {
        return mAudioDeviceIdList;
    }

    //    设备ID：用于关联具体的设备
    public long getDeviceId(RoomDevice roomDevice) {
        // The result stays 0 for a null device, an empty or null device list, or no matching
        // parent UUID.
        long id = 0;
        List<RoomDevice> devices = new DeviceManager().getPadToAudioDevices();
        if (devices != null && !devices.isEmpty() && roomDevice != null) {
            for (RoomDevice device : devices) { //根据同一个父节点来确去到应的设备信息
                // The first device with the same parent UUID wins. TextUtils.equals treats two
                // null UUIDs as equal.
                if (TextUtils.equals(device.getParent_uuid(), roomDevice.getParent_uuid())) {
                    //通过父设备UUID去获取对应的DeviceId
                    id = device.getDevice_id();
                    break;
                }
            }
        } else {
            BHLog.i(TAG, "getDlnaDevicesUuid mDlnaDevicesList or roomDevice null or mRoomAudioDeviceAttrBean is empty:" + roomDevice);
        }
        return id;
    }

    public long getPlayDeviceId() {
        return playDeviceId;
    }

    public void setPlayDeviceId(long playDeviceId) {
        this.playDeviceId = playDeviceId;
    }

    /**
     * 获取当前播放的音乐信息
     */
    public MusicInfo getCurPlayAudio(RoomDevice roomDevice) {
        // Each call to getAudioDevicePlayDetailsInfo fetches the device list again, so this line
        // fetches it twice. For a device that was never added, the result is null.
        return getAudioDevicePlayDetailsInfo(roomDevice) != null ? getAudioDevicePlayDetailsInfo(roomDevice).getCurPlayAudio() : null;
    }
    public MusicInfo getCurPlayAudio(long deviceId) {
        return getAudioDevicePlayDetailsInfo(deviceId) != null ? getAudioDevicePlayDetailsInfo(deviceId).getCurPlayAudio() : null;
    }

    /**
     * 获取当前播放的音乐时长
     */
    public int getCurAudioDuration(RoomDevice roomDevice) {
        // A missing entry gives 0, which looks the same as a track of zero length.
        return getAudioDevicePlayDetailsInfo(roomDevice) != null ? getAudioDevicePlayDetailsInfo(roomDevice).getCurPlayAudioDuration() : 0;
    }

    /**
     * 获取当前播放的音乐位置
     */
    public int getCurAudioPosition(RoomDevice roomDevice) {
        return getAudioDevicePlayDetailsInfo(roomDevice) != null ? getAudioDevicePlayDetailsInfo(roomDevice).getCurPlayAudioPosition() : 0;
    }

    /**
     * 获取当前播放列表
     */
    public ArrayList<MusicInfo> getCurAudioList(RoomDevice roomDevice) {
        return getAudioDevicePlayDetailsInfo(roomDevice) != null ? getAudioDevicePlayDetailsInfo(roomDevice).getCurPlayList() : null;
    }

    /**
     * 获取当前播放队列中的位置
     */
    public int getCurAudioIndex(RoomDevice roomDevice) {
        return getAudioDevicePlayDetailsInfo(roomDevice) != null ? getAudioDevicePlayDetailsInfo(roomDevice).getCurPlayListIndex() : 0;
    }
    public int getCurAudioIndex(long deviceId) {
        return getAudioDevicePlayDetailsInfo(deviceId) != null ? getAudioDevicePlayDetailsInfo(deviceId).getCurPlayListIndex() : 0;
    }

    /**
     * 获取当前音量
     */
    public int getVolume(RoomDevice roomDevice) {
        return getAudioDevicePlayDetailsInfo(roomDevice) != null ? getAudioDevicePlayDetailsInfo(roomDevice).getCurPlayAudioVolume() : 0;
    }

    /**
     * 获取设备的播放模式
     */
    public String getPlayMode(RoomDevice roomDevice) {
        return getAudioDevicePlayDetailsInfo(roomDevice) != null ? getAudioDevicePlayDetailsInfo(roomDevice).getCurPlayMode() : null;
    }

    /**
     * 获取设备的播放速度
     */
    public int getPlaySpeed(RoomDevice roomDevice) {
        // As with the other int getters, 0 stands for both an unknown device and a stored value of
        // 0.
        return getAudioDevicePlayDetailsInfo(roomDevice) != null ? getAudioDevicePlayDetailsInfo(roomDevice).getCurPlaySpeed() : 0;
    }

    /**
     * 获取设备的播放状态
     */
    public int getPlayStatus(RoomDevice roomDevice) {
        return getAudioDevicePlayDetailsInfo(roomDevice) != null ? getAudioDevicePlayDetailsInfo(roomDevice).getCurPlayStatus() : 0;
    }

}
