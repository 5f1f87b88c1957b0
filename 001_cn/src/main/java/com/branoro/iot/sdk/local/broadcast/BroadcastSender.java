/*
 * Streams Wi-Fi provisioning data (SSID, password, the access point's BSSID and two key values) to
 * nearby devices over UDP, repeating it until stopped. start() checks its input and the Wi-Fi
 * state, then builds a SendTask. The SendTask constructor reads the current BSSID and has two
 * PacketSender subclasses precompute all of their output. One encodes every value as the length of
 * a zero-filled broadcast datagram; the other encodes values in the last three octets of a
 * 239.x.x.x multicast destination. The task's loop alternates single sends from the two senders,
 * each cycling through its list, until the stopped flag or an interrupt ends it, and then both
 * senders close their sockets.
 */
package com.branoro.iot.sdk.local.broadcast;

import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.branoro.iot.sdk.common.network.NetworkManager;
import com.branoro.iot.sdk.common.task.BackgroundTask;
import com.branoro.iot.sdk.common.utils.FileLogger;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用于向各个智能硬件设备发送配网信息。
 * 此类可以将【配网的WiFi热点名称[ssid]、配网的WiFi热点密码[password]】通过UDP广播包和组播包发送出去，
 * 各个智能硬件设备在配网模式下收到这些UDP包后，取出ssid、password等信息 完成配网工作。
 */
public class BroadcastSender {
    /**
     * Only one task is held at a time: start() cancels any previous task before replacing it, and
     * stop() sets this back to null.
     */
    private SendTask task;//发送用的异步任务

    /**
     * 将byte转换为无符号
     */
    private int toUnsigned(byte b) {
        // Maps a signed byte to 0..255; for example byte -1 becomes -1 + 256 = 255, while 0..127
        // pass through unchanged.
        int unsignedByte = b;
        if (unsignedByte < 0) {
            unsignedByte = unsignedByte + 256;
        }
        return unsignedByte;
    }

    /**
     * 校验crc8
     *
     * @param bufData bytes数组
     * @return int值
     */
    private int crc8(byte[] bufData) {
        byte[] buffer = bufData;
        // Bitwise reflected CRC over all bytes: each byte is XORed into the low bits, then eight
        // right shifts follow, XORing 0x8C whenever the low bit was set before the shift.
        int crc = 0;
        for (byte aBuffer : buffer) {
            int temp = aBuffer;
            crc = crc ^ (temp & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x01) != 0) {
                    crc = (crc >> 1) ^ 0x8C;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        // Bit 0 is cleared and then set, so the result is always odd and in 1..255; used as a UDP
        // frame length it never gives a zero-length datagram.
        crc = (crc & 0xFE);
        return crc | 0x01;
    }

    /**
     * 校验crc16
     *
     * @param bytes 为bytes数组
     * @param len   为数据长度
     * @return 返回值为CRC校验值
     */
    private int[] crc16(byte[] bytes, int len) {
        byte[] buffer = bytes;
        int length = len;
        // Each byte is shifted into the high half of the register, followed by eight left shifts
        // that XOR 0x1021 when bit 15 is set; only the first len bytes are read, so len must not
        // exceed the array length.
        int crc = 0;
        int i = 0;
        while (length-- != 0) {
            crc = crc ^ (buffer[i++] << 8);
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc = crc << 1;
                }
            }
        }
        // Masks the register to 16 bits and returns the low byte first, then the high byte; the
        // multicast sender writes index 1 before index 0.
        crc = crc & 0xffff;
        return new int[]{crc & 0xff, (crc >> 8) & 0xff};
    }

    /**
     * 解析MAC地址，存在计算中用到
     */
    private int[] parseMac(String mac) {
            int[] bytes = new int[6];
            // Expects colon-separated hex parts such as a BSSID; "aa:bb:cc:dd:ee:ff" gives {170,
            // 187, 204, 221, 238, 255}.
            String[] hex = mac.split(":");
            for (int i = 0; i < hex.length; ++i) {
                bytes[i] = Integer.parseInt(hex[i], 16);
            }
            return bytes;
    }

    /**
     * 构建组播地址，格式为 239.second.third.fourth
     */
    private String buildMulticastAddress(int second, int third, int fourth) {
        return "239." + second + "." + third + "." + fourth;
    }

    /**
     * 停止配网
     */
    public void stop() {
        FileLogger.info("Stop send multicast ");
        // The task reference is dropped after cancelling, so a later start() creates a new task; a
        // second stop() call only logs.
        if (this.task != null) {
            this.task.cancel();
        }
        this.task = null;
    }

    /**
     * 发送开始配网命令
     */
    public void start(String ssid, String password, int[] keys) throws UnsupportedEncodingException {
        // A null or empty password is accepted and encoded as length 0, but the SSID must be
        // non-empty and keys non-null; keys needs at least two entries, because init reads keys[0]
        // and keys[1].
        if (TextUtils.isEmpty(ssid) || keys == null) {
            throw new InvalidParameterException("params is invalid!");
        }

        // Checked before any task is built, so no socket is opened while Wi-Fi is disconnected.
        if (!NetworkManager.getInstance().getWifiMonitor().isWifiConnected()) {
            FileLogger.error("Start send msc failed : wifi is not connected");
            throw new IllegalStateException("WiFi not connected");
        }

        // A running transmission is cancelled first, so this instance does not drive two send
        // loops at once.
        if (this.task != null) {
            this.task.cancel();
        }

        try {
            // The constructor throws if no BSSID is available or UTF-8 encoding fails; the
            // exception is printed and rethrown to the caller.
            this.task = new SendTask(ssid, password, keys);
            this.task.execute(null);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Base for both encoders. init() turns the strings into unsigned byte arrays, lengths and
     * two-byte checksums that subclasses read when building their lists. send() emits one packet
     * per call, and close() releases the socket.
     */
    private abstract class PacketSender {
        /**
         * Filled by init(); every array entry is in 0..255, and the lengths are UTF-8 byte counts,
         * not character counts.
         */
        int[] ssidBytes;
        int[] passwordCodes;
        int[] bssidBytes;
        int[] keys;

        int ssidLength;
        int passwordLength;
        /**
         * Each checksum is {low byte, high byte}; passwordCrc is empty when no password is given.
         */
        int[] passwordCrc;
        int[] ssidCrc;

        /**
         * 发送配网数据
         */
        public abstract void send();

        /**
         * 初始化
         */
        public void init(String ssid, String password, String bssid, int[] keys) throws UnsupportedEncodingException {
            int i;
            // Bytes are counted, not characters: three ASCII characters plus one two-byte
            // character give passwordLength 5.
            if (!TextUtils.isEmpty(password)) { //获取密码的字节数组
                byte[] bytes = password.getBytes("UTF-8");
                this.passwordLength = bytes.length;
                this.passwordCodes = new int[passwordLength];
                for (i = 0; i < passwordLength; ++i) {
                    this.passwordCodes[i] = toUnsigned(bytes[i]);
                }
                this.passwordCrc = crc16(bytes, passwordLength); //获取密码的校验码
            } else {
                // Empty arrays keep the subclasses' length checks and loops working when there is
                // no password.
                this.passwordLength = 0;
                this.passwordCodes = new int[0];
                this.passwordCrc = new int[0];
            }

            {
                // The SSID is non-empty here because start() checks it, so ssidCrc has two
                // entries.
                byte[] bytes = ssid.getBytes("UTF-8"); //获取SSID的字节数组
                ssidLength = bytes.length;
                this.ssidBytes = new int[ssidLength];
                for (i = 0; i < ssidLength; ++i) {
                    this.ssidBytes[i] = toUnsigned(bytes[i]);
                }
                this.ssidCrc = crc16(bytes, ssidLength); //获取SSID 的校验码
            }

            // bssidBytes comes from the access point's MAC reported by WifiInfo.
            this.bssidBytes = parseMac(bssid); //获取MAC地址
            this.keys = keys;
        }

        /**
         * 关闭socket
         */
        public abstract void close();

    }

    /**
     * 发送UDP包
     */
    private class UdpBroadcastSender extends PacketSender {
        /**
         * Each entry is the byte length of one broadcast datagram; the payload is all zeros, so
         * the length alone carries the value.
         */
        private final List<Integer> frames = new ArrayList();
        private volatile DatagramSocket socket;
        /**
         * Kept between calls, so the list is walked one entry per call and restarted after the
         * last entry.
         */
        private volatile Iterator<Integer> lengthIterator;

        /**
         * 依次发送UDP广播包，数据通过包的长度传递。
         */
        @Override
        public void send() {
            // The list is empty when init() has not run, and nothing is sent then.
            if (frames.size() == 0) {
                return;
            }

            // Restarting here makes the sequence repeat without end; a failed send sets the
            // iterator to null, so the next call also starts over.
            if (lengthIterator == null || !lengthIterator.hasNext()) {
                lengthIterator = frames.iterator();
            }

            if (lengthIterator.hasNext()) {
                int packetLength = lengthIterator.next();  //要发的长度
                // Negative entries are moved into 0..255 by adding 256.
                if (packetLength < 0) {
                    packetLength += 256;
                }

                try {
                    // Created on the first send and reused; close() sets it to null, so a later
                    // send opens a new socket.
                    if (socket == null) { //创建socket
                        this.socket = new DatagramSocket();
                        this.socket.setReuseAddress(true);
                    }
                    // Sends packetLength zero bytes to the limited broadcast address on port
                    // 15001.
                    DatagramPacket broadPacket = new DatagramPacket(new byte[packetLength], packetLength, InetAddress.getByName("255.255.255.255"), 15001);
                    socket.send(broadPacket); //发送UDP广播
                } catch (Exception e) {
                    if (socket != null && socket.isConnected()) {
                        socket.close();
                        socket = null;
                    }

                    // Resetting the iterator makes the next call restart the whole sequence from
                    // its header.
                    lengthIterator = null;
                    FileLogger.error("Create broadcast socket failed : " + e.getMessage());
                }
            }
        }

        /**
         * 初始化
         */
        @Override
        public void init(String ssid, String password, String bssid, int[] keys) throws UnsupportedEncodingException {
            super.init(ssid, password, bssid, keys);

            // Fixed lengths 6, 14, 4, 4 open the sequence, and 6, 14 come again before each data
            // block below.
            frames.add(6);
            frames.add(14);
            frames.add(4);
            frames.add(4);

            // Setting bit 8 lifts byte-sized values into 256..511, above the fixed markers and the
            // checksum frames, which stay below 256; an SSID length of 5 becomes a 261-byte
            // datagram.
            frames.add(ssidLength | 0x100);
            frames.add(passwordLength | 0x100);
            frames.add(keys[0] | 0x100);
            frames.add(keys[1] | 0x100);

            // The checksum covers 0x04 plus the two lengths and two keys, each cut to one byte.
            byte[] newBytes = {0x04, (byte) ssidLength, (byte) passwordLength, (byte) keys[0], (byte) keys[1]};
            frames.add(crc8(newBytes));

            // Data goes in blocks of four bytes, with enough blocks to cover the longer of
            // password and SSID; max 10 gives count 2 + 1 = 3.
            int max = passwordLength > ssidLength ? passwordLength : ssidLength;
            if (max > 0) {
                int step = max % 4;
                int count = max / 4;
                if (step != 0) {
                    count += 1;
                }

                for (int i = 0; i < count; ++i) {
                    int j = i * 4;
                    // Block i carries password bytes 4i..4i+3 and is left out once the password is
                    // used up.
                    if (j < passwordLength) {
                        frames.add(6);
                        frames.add(14);

                        byte[] info = new byte[5];
                        // The block header (i << 4) | 0x08 is sent twice, for example 24 for block
                        // 1, and it opens the five bytes the block checksum covers.
                        frames.add((i << 4) | 0x08);
                        frames.add((i << 4) | 0x08);
                        info[0] = (byte) ((i << 4) | 0x08);

                        for (int k = 0; k < 4; ++k) {
                            int pos = j + k;
                            if (pos < passwordLength) { //密码的字节
                                frames.add(passwordCodes[pos] | 0x100);
                                info[k + 1] = (byte) passwordCodes[pos];
                            } else {
                                // Past the end of the password, 256 is sent (a zero byte with bit
                                // 8 set) and 0 enters the checksum.
                                frames.add(256);
                                info[k + 1] = 0;
                            }
                        }

                        frames.add(crc8(info));
                    }

                    if (j < ssidLength) {
                        frames.add(6);
                        frames.add(14);
                        byte[] info = new byte[5];
                        // By operator precedence this is ((i + 1) << 4) | 4, so SSID block 0 has
                        // header 20 and block 1 has header 36.
                        frames.add(i + 1 << 4 | 4);
                        frames.add(i + 1 << 4 | 4);
                        info[0] = (byte) (i + 1 << 4 | 4);

                        for (int k = 0; k < 4; ++k) {
                            int pos = j + k;
                            if (pos < ssidLength) { //SSID的字节
                                frames.add(ssidBytes[pos] | 0x100);
                                info[k + 1] = (byte) ssidBytes[pos];
                            } else {
                                frames.add(256);
                                info[k + 1] = 0;
                            }
                        }

                        // Each SSID block follows the password block with the same i, so the two
                        // sections are interleaved.
                        frames.add(crc8(info));
                    }

                }
            }
        }

        @Override
        public void close() {
            // The frame list is kept and the iterator cleared, so a later send() would restart
            // from the first frame.
            if (socket != null) {
                if (socket.isConnected()) {
                    socket.disconnect();
                }

                socket.close();
                socket = null;
                lengthIterator = null;
            }

            FileLogger.debug("Close broadcast socket");
        }
    }

    /**
     * 发送组播包
     */
    private class MulticastSender extends PacketSender {
        /**
         * Destination addresses as dotted strings; the data is carried in their last three octets,
         * and every packet has the same one-byte payload.
         */
        private final List<String> addresses = new ArrayList();
        /**
         * Port the MulticastSocket binds to when it is created.
         */
        private final int localPort; //本地绑定端口
        /**
         * Mode 1 adds the two key addresses to the sequence; any other value leaves them out.
         */
        private final int mode;
        private volatile MulticastSocket socket;
        private volatile Iterator<String> addressIterator;
        private volatile InetAddress targetAddress;

        private MulticastSender(int localPort, int mode) {
            this.localPort = localPort;
            this.mode = mode;
        }

        /**
         * 依次向组播地址发送数据包，数据通过地址传递。
         */
        @Override
        public void send() {
            if (this.addresses.size() == 0) {
                return;
            }

            // Uses the same cycling as the broadcast sender: one address per call, restarting
            // after the last.
            if (addressIterator == null || !addressIterator.hasNext()) {
                addressIterator = addresses.iterator();
            }

            try {
                if (addressIterator.hasNext()) {
                    byte[] data = "a".getBytes();
                    // The string is a numeric literal, so resolving it needs no DNS lookup.
                    this.targetAddress = InetAddress.getByName(this.addressIterator.next());

                    if (this.socket == null) {
                        // Bound to localPort; if that fails, the catch below logs the error and
                        // the next call tries again.
                        this.socket = new MulticastSocket(this.localPort);
                    }
                    DatagramPacket multicastPacket = new DatagramPacket(data, data.length, this.targetAddress, 5500);
                    this.socket.send(multicastPacket); //发送组播包
                }
            } catch (Exception e) {
                // Any failure closes and drops the socket and restarts the sequence from the first
                // address.
                if (this.socket != null) {
                    this.socket.close();
                    this.socket = null;
                }

                addressIterator = null;
                FileLogger.error("send multicast failed : " + e.toString());
            }
        }

        /**
         * 初始化
         */
        @Override
        public void init(String ssid, String password, String bssid, int[] keys) throws UnsupportedEncodingException {
            super.init(ssid, password, bssid, keys);

            // The BSSID goes out as three byte pairs, swapped within each pair: bytes 0x11, 0x22
            // give 239.8.34.17.
            addresses.add(buildMulticastAddress(8, bssidBytes[1], bssidBytes[0])); // mac address.
            addresses.add(buildMulticastAddress(9, bssidBytes[3], bssidBytes[2])); // mac address.
            addresses.add(buildMulticastAddress(10, bssidBytes[5], bssidBytes[4])); // mac address.
            addresses.add(buildMulticastAddress(0, passwordLength, passwordLength));

            if (passwordLength == 0) {
                addresses.add(buildMulticastAddress(96, 0, 0));
            } else {
                int variableBytes = passwordLength % 2;
                int packetCount = passwordLength / 2;
                if (variableBytes != 0) {
                    packetCount += 1;
                }

                for (int i = 0; i < packetCount; ++i) {
                    int index = i | 32;

                    addresses.add(buildMulticastAddress(
                            index,
                            i * 2 + 1 < passwordLength ? passwordCodes[i * 2 + 1] : 0,
                            passwordCodes[i * 2]
                    ));
                }

                // The password checksum is sent as high byte, then low byte, under marker 96.
                addresses.add(buildMulticastAddress(96, passwordCrc[1], passwordCrc[0]));
            }

            // The BSSID triple is sent again between the password and SSID sections.
            addresses.add(buildMulticastAddress(8, bssidBytes[1], bssidBytes[0])); // mac address.
            addresses.add(buildMulticastAddress(9, bssidBytes[3], bssidBytes[2])); // mac address.
            addresses.add(buildMulticastAddress(10, bssidBytes[5], bssidBytes[4])); // mac address.

            addresses.add(buildMulticastAddress(16, ssidLength, ssidLength));
            addresses.add(buildMulticastAddress(17, 0, 0));
            if (this.mode == 1) {
                addresses.add(buildMulticastAddress(18, keys[0], keys[0]));
                addresses.add(buildMulticastAddress(19, keys[1], keys[1]));
            }

            if (ssidLength != 0) {
                int remainder = ssidLength % 2;
                int packetCount = ssidLength / 2;
                if (remainder != 0) {
                    packetCount += 1;
                }

                for (int i = 0; i < packetCount; ++i) {
                    // SSID pairs use index i | 64, so the first pair goes under 64, and the SSID
                    // checksum follows under 112.
                    int index = i | 64;

                    addresses.add(buildMulticastAddress(
                            index,
                            i * 2 + 1 < ssidLength ? ssidBytes[i * 2 + 1] : 0,
                            ssidBytes[i * 2]
                    ));
                }

                addresses.add(buildMulticastAddress(112, ssidCrc[1], ssidCrc[0]));
            }
        }

        @Override
        public void close() {
            // The address list is cleared as well, so this sender has nothing to send until init()
            // runs again.
            FileLogger.debug("close broadcast socket");
            if (socket != null) {
                socket.close();
                socket = null;
            }

            addressIterator = null;
            addresses.clear();
        }
    }

    /**
     * Holds both senders for one start() call; constructing it builds every packet list before
     * anything is sent.
     */
    private class SendTask extends BackgroundTask {
        private PacketSender udpSender;
        private PacketSender multicastSender;
        private volatile boolean stopped;

        SendTask(String ssid, String password, int[] keys) throws UnsupportedEncodingException {
            // The connected access point's BSSID is required because both senders' init() parses
            // it; without it the task is not created.
            WifiInfo info = NetworkManager.getInstance().getWifiMonitor().getWifiInfo();
            String bssid = info == null ? null : info.getBSSID();
            if (bssid == null || bssid.length() <= 0) {
                throw new IllegalArgumentException("Init packet task failed!");
            }

            udpSender = new UdpBroadcastSender();
            // Binds local port 1234 and uses mode 1, which includes the key addresses.
            multicastSender = new MulticastSender(1234, 1);

            udpSender.init(ssid, password, bssid, keys);
            multicastSender.init(ssid, password, bssid, keys);
        }

        @Override
        protected Object doInBackground() {
            return sendLoop();
        }

        /**
         * 停止发送
         */
        @Override
        protected void onCancelled() {
            // Setting the flag ends sendLoop at its next check; both senders are closed here and
            // again in sendLoop's finally, and each close() checks for a null socket.
            stopped = true;
            if (udpSender != null) {
                udpSender.close();
            }

            if (multicastSender != null) {
                multicastSender.close();
            }

        }

        /**
         * 发送数据
         */
        protected Void sendLoop() {
            try {
                // Broadcast and multicast sends alternate with 10 ms pauses, so each sender sends
                // about once per 20 ms plus send time; a 40-entry list repeats about every 0.8 s.
                while (!stopped && !Thread.currentThread().isInterrupted()) { //发送数据
                    this.udpSender.send();
                    TimeUnit.MILLISECONDS.sleep(10L);

                    this.multicastSender.send();
                    TimeUnit.MILLISECONDS.sleep(10L);
                } //end while

            } catch (InterruptedException e) {
                // An interrupt during a pause ends the loop.
                e.printStackTrace();
            } finally {
                // Sockets are released however the loop ends.
                if (this.udpSender != null) {
                    this.udpSender.close();
                }

                if (this.multicastSender != null) {
                    this.multicastSender.close();
                }
            }

            return null;
        }
    }
}
