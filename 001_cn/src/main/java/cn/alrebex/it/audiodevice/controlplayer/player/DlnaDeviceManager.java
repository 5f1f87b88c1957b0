/*
 * Holds the process-wide registry of discovered DLNA renderers: a list of Device objects and a map
 * from each UUID to its AudioDevicePlayDetailsInfo, both filled by addDmrToDlnaDevicesList.
 * getDlnaDeviceUuid resolves a RoomDevice to one of these renderers, by speech MAC for category 22
 * and by audio IP for category 15, and records the chosen UUID and category. Device IP and DMS
 * port are both parsed from a device's description URL. setDmsPort keeps the port only when that
 * URL's host is this device's Wi-Fi IP, and DlnaPlayUrlGenerateManager reads it to build
 * local-file URLs. Devices must be added before a lookup can match them.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.bean.RoomAudioDeviceAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.platinum.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DLNA 音频设备的管理类
 */

public class DlnaDeviceManager {
    public final static String AiRouter = "AiRouter";
    public final static String BeoSound = "BeoSound";
    private static final String TAG = DlnaDeviceManager.class.getSimpleName();
    /**
     * Plain ArrayList. getDlnaDeviceUuid iterates it while holding its monitor, and
     * getDmrDevicesList hands out this live list itself.
     */
    private List<Device> mDlnaDevicesList = null;
    /**
     * Maps UUID to play details. An entry is put when a device is first listed, and
     * clearDmrDlnaDevicesList does not remove it.
     */
    private ConcurrentHashMap<String, AudioDevicePlayDetailsInfo> mDlnaDevicePlayInfoMap = null;
    
    private RoomDevice mCurRoomDevice = null;
    /**
     * Last non-empty port accepted by setDmsPort; null until then.
     */
    private String mDmsPort = null;

    /**
     * Set only on a successful match in getDlnaDeviceUuid; a failed lookup leaves the previous
     * UUID in place.
     */
    private String mCurDlnaDeviceUuid = null;
    private int mCurPlayDeviceCategoryId = 0;

    /**
     * 单例实现
     */
    public DlnaDeviceManager() {
        if (mDlnaDevicesList == null) {
            mDlnaDevicesList = new ArrayList<Device>();
        }
        if (mDlnaDevicePlayInfoMap == null) {
            mDlnaDevicePlayInfoMap = new ConcurrentHashMap<String, AudioDevicePlayDetailsInfo>(6);
        }
    }

    public static volatile DlnaDeviceManager sInstance;
    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static DlnaDeviceManager  getInstance(){
        if(sInstance==null){
            synchronized (DlnaDeviceManager.class){
                if(sInstance==null){
                    sInstance = new DlnaDeviceManager();
                }
            }
        }
        return sInstance;
    }
    /**
     * 添加DMR 设备到DMR List中
     */
    public void addDmrToDlnaDevicesList(DlnaDevice mDlnaDevice) {
        if (mDlnaDevicesList != null&&mDlnaDevice!=null) {
            BHLog.i(TAG, "addDmrDevice mDlnaDevice name and uuid speech_mac are :" + mDlnaDevice.GetFriendlyName() +","+mDlnaDevice.GetUUID());
            String name = mDlnaDevice.GetFriendlyName();
            // Devices with a null or empty friendly name are dropped before their IP is set or
            // they are listed.
            if(!TextUtils.isEmpty(name)){

            }else {
                BHLog.i(TAG, "addDmrDevice dlnadevice is not beo or airouter!");
                return;
            }
            // The IP is set before the duplicate check, so re-adding a device that is already
            // listed still refreshes its IP.
            mDlnaDevice.setmDlnaDeviceIp(getIPFromDevice(mDlnaDevice));
            // Duplicates are judged by Device's equality. Only a newly listed device gets a fresh
            // play-info entry, so existing play details survive a repeated add.
            if (!mDlnaDevicesList.contains(mDlnaDevice)) {
                mDlnaDevicesList.add(mDlnaDevice);
                if(mDlnaDevicePlayInfoMap!=null){
                    mDlnaDevicePlayInfoMap.put(mDlnaDevice.GetUUID(), new AudioDevicePlayDetailsInfo());
                }
            }
        }else{
            BHLog.i(TAG, "addDmrDevice mDlnaDevicesList or mDlnaDevice is null so return");
        }
    }

    /**
     * 清空 DMR List 设备
     */
    public void clearDmrDlnaDevicesList() {
        if (mDlnaDevicesList == null) {
            BHLog.i(TAG, "clearDmrDlnaDevicesList mDlnaDevicesList is null so return!");
            return;
        }
        // Only the device list is emptied. Play-info entries remain until a device added again
        // replaces its entry through put.
        mDlnaDevicesList.clear();
    }

    /**
     * 获取List 设备表
     */
    public List<Device> getDmrDevicesList() {
        if (mDlnaDevicesList != null) {
            return mDlnaDevicesList;
        } else {
            return null;
        }
    }
    /**
     * 获取各设备的播放信息
     */

    public ConcurrentHashMap<String, AudioDevicePlayDetailsInfo> getmDlnaDevicePlayInfoMap() {
        return mDlnaDevicePlayInfoMap;
    }

    public void setmDlnaDevicePlayInfoMap(ConcurrentHashMap<String, AudioDevicePlayDetailsInfo> mDlnaPlayInfoMap) {
        this.mDlnaDevicePlayInfoMap = mDlnaPlayInfoMap;
    }

    /**
     * 获取当前播放设备的UUID
     */
    public String getCurPlayDlnaDeviceUuid() {
        return mCurDlnaDeviceUuid;
    }

    /**
     * 获取DLNA设备 的UUID
     *
     * @param roomDevice
     * @return
     */
    public String getDlnaDeviceUuid(RoomDevice roomDevice) {
        String uuid = null;
        if (mDlnaDevicesList == null || mDlnaDevicesList.isEmpty() || roomDevice == null) {
            BHLog.i(TAG, "getDlnaDevicesUuid mDlnaDevicesList or roomDevice null or mRoomAudioDeviceAttrBean is empty:" + roomDevice);
            return uuid;
        }
        // A room device without RoomAudioDeviceAttrBean attributes cannot be matched and yields
        // null.
        RoomAudioDeviceAttrBean mRoomAudioDeviceAttrBean = roomDevice.getAttribute(RoomAudioDeviceAttrBean.class);
        if (mRoomAudioDeviceAttrBean != null) {

        } else {
            BHLog.i(TAG, "getDlnaDevicesUuid mRoomAudioDeviceAttrBean is null so return!");
            return uuid;
        }
        int deviceCategoryId = roomDevice.getDevice_category_id();
        String speechMac = mRoomAudioDeviceAttrBean.getSpeech_mac();
        // Colons are stripped so the MAC can be found inside a UUID. For example,
        // "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff", which the uppercase comparison below finds
        // in a UUID ending "AABBCCDDEEFF".
        speechMac = procAiRouterMacToRightString(speechMac,':');
        String audioIp = mRoomAudioDeviceAttrBean.getAudio_ip();
        mRoomAudioDeviceAttrBean.getConnectivity();
        BHLog.i(TAG, "getDlnaDevicesUuid deviceCategoryId speechMac and audioIp are:"
                + deviceCategoryId + "," + speechMac + "," + audioIp);
        synchronized (mDlnaDevicesList) {
            for (Device device : mDlnaDevicesList) {
                BHLog.i(TAG, "getDlnaDevicesUuid device uuid and ip are:" + device.GetUUID() + "," + device.getmDlnaDeviceIp());
                // Devices whose description URL gave no IP are skipped in both branches.
                if (device == null || device.getmDlnaDeviceIp() == null) {
                    continue;
                }
                // In this branch the first device with an IP whose UUID holds the speech MAC,
                // in either case, is chosen.
                if (deviceCategoryId == 22) {
                    if (TextUtils.isEmpty(speechMac) || TextUtils.isEmpty(device.GetUUID())
                            || !device.GetUUID().toUpperCase().contains(speechMac.toUpperCase())) {
                        continue;
                    }
                    BHLog.i(TAG, "AiRouter");
                    setmCurPlayDeviceCategoryId(deviceCategoryId);
                    mCurDlnaDeviceUuid =  device.GetUUID();
                    return mCurDlnaDeviceUuid;
                } else if (deviceCategoryId == 15) {
                    if (TextUtils.isEmpty(audioIp) || TextUtils.isEmpty(device.getmDlnaDeviceIp()) || (!device.getmDlnaDeviceIp().equals(audioIp))) {
                        continue;
                    }
                    BHLog.i(TAG, "BeoSound");
                    setmCurPlayDeviceCategoryId(deviceCategoryId);
                    mCurDlnaDeviceUuid =  device.GetUUID();
                    return mCurDlnaDeviceUuid;
                }
            }
        }
        // Reached when nothing matches; the current UUID and category id stay as they were.
        return uuid;
    }

    /**
     * 设置房间设备信息
     *
     * @param mRoomDevice
     */
    public void setRoomDevice(RoomDevice mRoomDevice) {
        if (mRoomDevice != null) {
            this.mCurRoomDevice = mRoomDevice;
        } else {
            this.mCurRoomDevice = null;
        }
    }

    /**
     * 获取房间设备信息
     */
    public RoomDevice getRoomDevice() {
        return mCurRoomDevice;
    }

    /**
     * 获取正在播放设备的类别ID
     */
    public int getmCurPlayDeviceCategoryId() {
        return mCurPlayDeviceCategoryId;
    }

    /**
     * 设置正在播放设备的类别ID
     * @param mCurPlayDeviceCategoryId
     */
    public void setmCurPlayDeviceCategoryId(int mCurPlayDeviceCategoryId) {
        this.mCurPlayDeviceCategoryId = mCurPlayDeviceCategoryId;
    }

    /**
     * 设置DmsPort
     */

    public void setDmsPort(final DlnaDevice mDlnaDevice) {
        // A null or empty parse result keeps the previously stored port rather than clearing it.
        String port = getDmsPort(mDlnaDevice, false);
        if(!TextUtils.isEmpty(port)){
            mDmsPort = port;
            BHLog.i(TAG, "setDmsPort mDmsPort is:" + mDmsPort);
        }
    }
    /**
     * 获取 DmsPort
     */

    public String getDmsPort(){
        return mDmsPort;
    }
    /**
     * 从设备描述网址中获取本机的 DmsPort
     */

    private String getDmsPort(Device device, boolean isClear) {
        String AddressPort = null;
        if (device == null) {
            BHLog.i(TAG, "getDmsPort device is null so return!");
            return "";
        }
        String url = device.GetDescriptionUrl();
        if (!TextUtils.isEmpty(url)) {

        } else {
            return null;
        }
        if (!url.contains("//")) {
            return null;
        }
        int position1 = url.indexOf("//");
        String temp = url.substring(position1 + 2, url.length());
        if (!temp.contains(":")) {
            return null;
        }
        int position2 = temp.indexOf(":");
        int position3 = temp.indexOf("/");
        AddressPort = temp.substring(position2 + 1, position3);
        if (NetworkUtils.getWifiIp().equals(temp.substring(0, position2))) {
            if (isClear) {
                AddressPort = null;
            }
        } else {
            AddressPort = null;
        }
        return AddressPort;
    }

    /**
     * 从device device描述下载网址，获取设备IP
     *
     * @param device
     * @return String ip
     */

    public String getIPFromDevice(Device device) {
        String ip = null;
        if(device==null){
            return null;
        }
        // Same parsing as the port lookup: the host is the text between "//" and the first ':'. A
        // URL with no ':' after "//" gives null, and getDlnaDeviceUuid later skips that device.
        String url = device.GetDescriptionUrl();
        if (url == null) {
            return null;
        }
        if (!url.contains("//")) {
            return null;
        }
        int position1 = url.indexOf("//");
        String temp = url.substring(position1 + 2, url.length());
        if (!temp.contains(":")) {
            return null;
        }
        int position2 = temp.indexOf(":");
        ip = temp.substring(0, position2);
        BHLog.d(TAG, "readIPFromDevice:" + ip);
        return ip;
    }

    public String procAiRouterMacToRightString1(String sourceString, char chElemData){
        // Builds a one-character string from chElemData and replaces every occurrence with an
        // empty sequence, which removes all such characters.
        String tmpString = "";
        tmpString += chElemData;
        tmpString.subSequence(0, 0);
        String deleteString = "";
        return sourceString.replace(tmpString, deleteString.subSequence(0, 0));
    }

    /**
     * 删除字符串sourceString中的chElemData字符，其余字符保留
     * @param sourceString 目标字符串
     * @param chElemData 要删除的字符
     * @return
     */
    public String procAiRouterMacToRightString(String sourceString, char chElemData){
        // Null or empty input returns "" rather than null, which the category 22 lookup treats as
        // no MAC.
        if (TextUtils.isEmpty(sourceString)) {
            BHLog.i(TAG, "procAiRouterMacToRightString sourceString is:" + sourceString);
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer("");
        int tempSize = sourceString.length();
        // Copies every character except chElemData, keeping their order.
        for(int i=0; i<tempSize; i++) {
            if(sourceString.charAt(i)!=chElemData){
                stringBuffer.append(sourceString.charAt(i));
            }
        }
        return stringBuffer.toString();
    }
}
