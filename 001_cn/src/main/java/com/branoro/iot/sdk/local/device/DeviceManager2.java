/*
 * Keeps the process-wide list of local devices and keeps each entry's ip, mac, sn and key state in
 * step with what devices report. registerDevice looks a device up by ip, replaces a stale entry
 * with the same sn, and derives its udpKey through KeyManager.decryptKey. processDeviceBytes later
 * refreshes that udpKey and asks KeyManager for the cloud token. clearDevice and clearDeviceSocket
 * reset per-connection state so that keys are agreed again.
 */
package com.branoro.iot.sdk.local.device;

import android.text.TextUtils;

import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.local.sst.TcpSocket;
import com.branoro.iot.sdk.local.codec.HexUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeviceManager2 {
    private static volatile DeviceManager2 instance = null;
    /**
     * Single add and remove calls are locked by the wrapper, but every loop below also holds the
     * list's monitor, because iterating a synchronized list is not atomic.
     */
    private final List<DeviceInfo2> devices = Collections.synchronizedList(new ArrayList<>());
    /**
     * Incoming bytes equal to this array are handled like a failed hex conversion in
     * processDeviceBytes: gotR3 is cleared and nothing else changes.
     */
    private byte[] lastBytes = new byte[16];

    private DeviceManager2() {
    }


    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock on the first null check.
     */
    public static DeviceManager2 getInstance() {
        if (instance == null) {
            synchronized (DeviceManager2.class) {
                if (instance == null) {
                    instance = new DeviceManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 遍历 devices 集合，并根据指定的 sn 获取对应的设备
     * @param sn 待获取设备 sn
     * @return 设备对象
     */
    private DeviceInfo2 getDeviceBySn(String sn) {
        if (TextUtils.isEmpty(sn)) {
            FileLogger.debug("sn is null");
            return null;
        }
        FileLogger.debug("sstwzs","getDeviceBySn sn:" + sn);
        synchronized (devices) {
            // Returns the first entry whose sn matches; entries with no sn are skipped.
            for (DeviceInfo2 device : devices) {
                if (device != null && device.getSn() != null) {
                    if (sn.equals(device.getSn())) {
                        return device;
                    }
                }
            }
            return null;
        }
    }

    /**
     * 根据 IP 判断该设备是否被注册过
     * @param ip ip
     * @return 设备对象
     */
    public DeviceInfo2 findByIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            FileLogger.debug("ip is null");
            return null;
        }
        synchronized (devices) {
            for (DeviceInfo2 device : devices) {
                if (device != null && device.getIp() != null) {
                    if (ip.equals(device.getIp())) {
                        return device;
                    }
                }
            }
            return null;
        }
    }

    /**
     * 清除该设备的一些属性值
     */
    public void clearDevice(DeviceInfo2 device) {
        if (device == null) {
            FileLogger.debug("device == null");
            return;
        }
        FileLogger.debug("clearDevice ip:" + device.getIp());
        // In Java, -1 % 65530 is -1, so the sequence stays at -1. Clearing sessionKey makes
        // KeyManager.getKeyByIp negotiate again, and clearSequences refills the ring with 65535
        // and rewinds its write index.
        device.setSequence(-1);
        device.setSessionKey(null);
        device.clearSequences();
    }

    /**
     * 清除这个 device 的通道相关信息
     */
    public void clearDeviceSocket(DeviceInfo2 device, TcpSocket tcpSocket) {
        if (device == null) {
            FileLogger.error("device == null");
            return;
        }
        FileLogger.debug("clearDevice socket = " + tcpSocket);
        // The socket's stored key is dropped first; the device stays in the list and only its
        // connection state is reset.
        KeyManager.getInstance().clearSocketKey(tcpSocket);
        clearDevice(device);
    }

    /**
     * 处理设备回复的udpKey交互请求
     */
    public void processDeviceBytes(DeviceInfo2 deviceInfo2, byte[] bytes) {
        if (deviceInfo2 == null) {
            FileLogger.debug("device == null");
            return;
        }
        String newKey = HexUtils.toHex(bytes);
        // 无法转换或全零时视为没有密钥
        if (newKey == null || Arrays.equals(lastBytes, bytes)) {
            deviceInfo2.setGotR3(false);
            return;
        }
        // 密钥未变且已拿到 token 时无需再从云端获取
        boolean needAgree = true;
        // A changed key is stored before loadCloudToken runs because that call queries with the
        // device's udpKey; an unchanged key with gotR3 false still triggers the fetch.
        if (newKey.equals(deviceInfo2.getUdpKey())) {
            if (deviceInfo2.isGotR3())
                needAgree = false;
        } else {
            deviceInfo2.setUdpKey(newKey);
        }
        if (needAgree) {
            KeyManager.getInstance().loadCloudToken(deviceInfo2);
        }
    }

    /**
     * 注册设备
     */
    public void registerDevice(String deviceID, String mac, String ip, String sn) {
        if (deviceID == null || mac == null || ip == null || sn == null || "".equals(deviceID) || "".equals(mac) || "".equals(ip) || "".equals(sn)) {
            throw new IllegalArgumentException("Invalid deviceID mac or ip or sn");
        }
        // Example: sn S was registered at ip A and now reports ip B. findByIp(B) finds nothing, so
        // the entry for S at A is removed and a new one for B is created.
        DeviceInfo2 deviceInfo2 = DeviceManager2.getInstance().findByIp(ip);
        // 该 ip 未注册时，移除同 sn 的旧设备并按新 ip 创建
        if (deviceInfo2 == null) {
            removeDeviceBySn(sn);
            deviceInfo2 = DeviceManager2.getInstance().getOrCreateByIp(ip);
        }

        // A new entry has null mac and sn, so this branch runs for it. An entry found by ip
        // changes only when mac or sn differ, and then its udpKey is re-derived from deviceID.
        if (!mac.equals(deviceInfo2.getMac()) || !ip.equals(deviceInfo2.getIp()) || !sn.equals(deviceInfo2.getSn())) {
            deviceInfo2.setMac(mac);
            deviceInfo2.setSn(sn);
            deviceInfo2.setIp(ip);
            deviceInfo2.setUdpKey(KeyManager.getInstance().decryptKey(deviceID));
        }
    }

    /**
     * 根据指定的 ip 地址获取对应的设备信息，如果没有则创建并保存至 devices 集合
     */
    public DeviceInfo2 getOrCreateByIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            FileLogger.debug("Ip is null");
            return null;
        }
        // An unknown ip yields a new entry with only its ip set and with reset sequences.
        DeviceInfo2 deviceInfo = findByIp(ip);
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo2();
            deviceInfo.setIp(ip);
            addDevice(deviceInfo);
        }
        return deviceInfo;
    }

    /**
     * 将 device 添加至 devices 集合
     */
    void addDevice(DeviceInfo2 device) {
        if (device == null) {
            FileLogger.debug("device is null, return");
            return;
        }
        synchronized (devices) {
            // No duplicate check is done here; getOrCreateByIp looks up the ip first.
            devices.add(device);
        }
    }

    /**
     * 根据指定的 sn 地址移除对应的设备信息
     */
    void removeDeviceBySn(String sn) {
        if (TextUtils.isEmpty(sn)) {
            FileLogger.debug("sn 无法移除设备");
            return;
        }
        FileLogger.debug("移除设备 sn: " + sn);
        // Only the first entry with this sn is removed.
        DeviceInfo2 device = getDeviceBySn(sn);
        if (device != null) {
            FileLogger.debug("移除设备 sn: " + device.getSn() + ", ip = " + device.getIp());
            synchronized (devices) {
                devices.remove(device);
            }
        }
    }
}
