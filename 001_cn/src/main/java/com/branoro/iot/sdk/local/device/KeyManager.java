/*
 * Supplies the keys used on local channels. It derives a device's udpKey from its encrypted device
 * ID, fetches the matching token and secret from a cloud service, and agrees session keys for UDP
 * by ip or for a TCP socket. The device's gotR3 flag picks the agreement path; only a successful
 * cloud fetch sets it to true. Without it, the KeyStrategy passed to setStrategy is used.
 * Per-socket keys live in a map keyed by the socket's hashCode: saveSocketKey writes them,
 * getKeyBySocket reads them and clearSocketKey drops them.
 */
package com.branoro.iot.sdk.local.device;

import android.text.TextUtils;

import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.local.sst.ChannelConfig;
import com.branoro.iot.sdk.local.sst.TcpSocket;
import com.branoro.iot.sdk.local.sst.crypto.AesUtils;
import com.branoro.iot.sdk.local.codec.HexUtils;
import com.branoro.iot.sdk.local.sst.exception.SstException;
import com.branoro.iot.sdk.local.sst.keyagreement.SstKeyAgreement;
import com.branoro.iot.sdk.local.sst.keyagreement.SstUdpKeyAgreement;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class KeyManager {
    private static volatile KeyManager instance = null;
    private SstUdpKeyAgreement tokenNegotiator = new SstUdpKeyAgreement();
    private SstKeyAgreement socketNegotiator = new SstKeyAgreement();
    /**
     * Keyed by TcpSocket.hashCode() rather than the socket itself, so sockets with equal hash
     * codes share one entry.
     */
    private ConcurrentHashMap<Integer, String> socketKeys = new ConcurrentHashMap<>();
    private ChannelConfig cloudService;
    private KeyStrategy strategy;

    private KeyManager() {
    }

    public static KeyManager getInstance() {
        if (instance == null) {
            synchronized (KeyManager.class) {
                if (instance == null) {
                    instance = new KeyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 已获取 token 时通过 token 秘钥协商 key，否则通过默认秘钥协商
     */
    private String negotiateKey(DeviceInfo2 device, int version) throws SstException {
        // A null device, as getKeyByIp passes when no device has the ip, yields null without
        // negotiating.
        if (device == null || version < 0) {
            return null;
        }

        String key;
        if (device.isGotR3()) {
            FileLogger.debug("isGotR3 = true, 通过token秘钥协商");
            key = tokenNegotiator.agreeKeyWithToken(device, version);
        } else {
            FileLogger.debug("isGotR3 = false, 通过默认秘钥协商");
            key = tokenNegotiator.agreeKeyWithWifi(strategy, device, version);
        }
        return key;
    }

    private void resetSocketCounters(TcpSocket socket) {
        // Both counters go to -1 whenever a key is saved for the socket or removed for it.
        socket.setRecvSeq(-1);
        socket.setSendSeq(-1);
    }

    /**
     * 获取 token 秘钥和秘钥，并将其设置至 device 中
     */
    private boolean fetchCloudToken(DeviceInfo2 device) {
        // Returns false after a warning in any of these cases: no cloud service is set, the device
        // lacks sn or udpKey, the list is null or empty, no entry matches, or the query throws.
        if (cloudService != null && device != null) {
            if (!TextUtils.isEmpty(device.getSn()) && !TextUtils.isEmpty(device.getUdpKey())) {
                try {
                    List<ChannelConfig.CloudKeyEntry> cloudKeyEntryList = cloudService.getCloudKeys(device.getUdpKey());
                    if (cloudKeyEntryList != null && cloudKeyEntryList.size() > 0) {
                        for (ChannelConfig.CloudKeyEntry entry : cloudKeyEntryList) {
                            String udpKey = entry.udpKey;
                            // The first entry whose udpKey matches, ignoring case, wins. Its own
                            // spelling replaces the device's udpKey, and gotR3 true moves later
                            // agreements to the token path.
                            if (device.getUdpKey().equalsIgnoreCase(udpKey)) {
                                device.setToken(entry.token);
                                device.setSecretKey(entry.secretKey);
                                device.setUdpKey(udpKey);
                                device.setGotR3(true);
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        FileLogger.warn("Get device sst token is empty!");
        return false;
    }

    /**
     * 解密 deviceID，并将前后 16 字节异或得到 udpKey
     */
    public String decryptKey(String udpid) {
        // The device ID is turned into bytes and normalized before AES decryption; a decryption
        // failure is only printed and leaves dpk null.
        byte[] epk = ByteUtils.toBytes(udpid);
        epk = ByteUtils.normalize(epk);
        byte[] dpk = null;


        try {
            dpk = AesUtils.decrypt(epk);
        } catch (SstException e) {
            e.printStackTrace();
        }
        if (dpk != null) {
            // Bytes 0 to 15 are XORed with bytes 16 to 31, folding a 32-byte result into a 16-byte
            // udpKey.
            dpk = HexUtils.xor(Arrays.copyOfRange(dpk, 0, 16), Arrays.copyOfRange(dpk, 16, 32));
        }
        return HexUtils.toHex(dpk);
    }

    public String getKeyByIp(String ip, int version) throws SstException {
        String key = null;
        // An empty ip or a negative version skips the lookup and returns null.
        if (!ip.isEmpty() && version >= 0) {
            DeviceInfo2 deviceInfo2 = DeviceManager2.getInstance().findByIp(ip);
            // A stored sessionKey is preferred. A negotiated key is returned but not stored here,
            // so the next call negotiates again. ip must be non-null.
            key = deviceInfo2 == null ? null : deviceInfo2.getSessionKey();
            if (key == null)
                key = negotiateKey(deviceInfo2, version);

        } else {
            FileLogger.error("Error: ip.isEmpty() || port < 0 ");
        }
        return key;
    }

    /**
     * 从云端获取 udpKey、token、key
     */
    public boolean loadCloudToken(DeviceInfo2 deviceInfo2) {
        // These are the same checks fetchCloudToken makes, so an incomplete device returns false
        // here before any logging or cloud call.
        if (deviceInfo2 != null && deviceInfo2.getSn()!=null && !deviceInfo2 .getSn().isEmpty() && deviceInfo2.getUdpKey()!=null && !deviceInfo2.getUdpKey().isEmpty()) {
            FileLogger.debug("sstwzs","getTokenAndK1FromCloud device:" + deviceInfo2+" sn:" + deviceInfo2.getSn()+" udpkey:***");
            return fetchCloudToken(deviceInfo2);
        }
        return false;
    }

    public void setCloudService(ChannelConfig cloudService) {
        this.cloudService = cloudService;
    }

    public void setStrategy(KeyStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * 清除该通道对应的秘钥
     */
    public void clearSocketKey(TcpSocket tcpSocket) {
        if (tcpSocket == null) {
            FileLogger.debug("socket == null");
            return;
        }
        // Each key is unboxed to int for the comparison, so entries match by hash value. The
        // counters are reset only when a stored key is found.
        int socketHashCode = tcpSocket.hashCode();
        Set<Integer> strings = socketKeys.keySet();
        Iterator<Integer> iterator = strings.iterator();
        while (iterator.hasNext()) {
            Integer currentSocketHashCode = iterator.next();
            FileLogger.debug("clearTcpKeyBySocket hashCode = " + currentSocketHashCode);
            if (currentSocketHashCode == socketHashCode) {
                resetSocketCounters(tcpSocket);
                socketKeys.remove(currentSocketHashCode);
                return;
            }
        }
    }

    /**
     * 保存 socket 和 tcpKey 对应关系
     */
    public void saveSocketKey(TcpSocket socket, String tcpKey) {
        if (TextUtils.isEmpty(tcpKey) || socket == null) {
            FileLogger.debug("tcpKey == null || tcpKey.isEmpty() || socket == null");
            return;
        }
        Integer socketHashCode = socket.hashCode();
        FileLogger.debug("保存秘钥soket = " + socketHashCode, "key = ***");
        // put replaces any key already held under the same hash code.
        socketKeys.put(socketHashCode, tcpKey);
        resetSocketCounters(socket);
    }

    /**
     * 根据 socket 获取其对应的秘钥
     *
     * @return key
     */
    public String getKeyBySocket(TcpSocket socket, int version) throws SstException {
        String ip = socket.getInetAddress().getHostAddress();
        String key = null;
        int socketHashCode = socket.hashCode();
        Set<Integer> strings = socketKeys.keySet();
        // A stored entry for this hash code is used as is; agreement below runs only when none
        // exists.
        for (Integer currentSocketHashCode : strings) {
            if (currentSocketHashCode == socketHashCode) {
                key = socketKeys.get(currentSocketHashCode);
                break;
            }
        }

        DeviceInfo2 deviceInfo2 = DeviceManager2.getInstance().findByIp(ip);
        if (deviceInfo2 == null) {
            FileLogger.debug("getKeyByTcpSocket device == null");
            return key;
        }
        FileLogger.debug("getKeyByTcpSocket device : " + deviceInfo2 + " isGotR3:" + deviceInfo2.isGotR3());
        // A key agreed here is not put into socketKeys; saveSocketKey does that. No key is agreed
        // without a device registered under the socket's remote address.
        if (key == null) {
            // gotR3 selects the token-based agreement; without it, the wifi path uses the strategy
            // set by setStrategy.
            if (deviceInfo2.isGotR3()) {
                key = socketNegotiator.doKeyAgreeWithToken(deviceInfo2, socket);
            } else {
                key = socketNegotiator.doKeyAgreeWithWifi(strategy, deviceInfo2, socket);
            }
        }
        return key;
    }
}
