/*
 * Adds a device to a Wi-Fi network in one of two ways. In smart mode, encodeSmartData packs the
 * phone's IP, a listening port, the router password and SSID, a platform byte and an XOR checksum
 * into one array. SmartConfigThread keeps sending that array as broadcast packet lengths and
 * multicast addresses, while AddSuccessReceiveThread waits for a JSON success reply and
 * SearchDeviceThread broadcasts search requests and checks the framed answers. In AP mode, startAP
 * runs BindDeviceThread, which joins the device's hotspot, sends a framed credential message over
 * TCP to the hotspot's DHCP server, then rejoins the router and starts a search. The volatile
 * configFinished flag stops every loop, and threadStates lets the latest startAP or cancel silence
 * older bind threads; outcomes go to the ConfigListener.
 */
package com.garrevan.util;

import android.content.Context;
import android.text.TextUtils;

import com.garrevan.util.ConfigListener.ConfigResult;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each instance holds the state of one configuration run at a time, because configFinished,
 * serverSocket and the credential fields are shared by all threads it starts.
 */
public class AddDeviceUtil {

    static final String TAG = AddDeviceUtil.class.getSimpleName();

    /**
     * Static, so the latest constructor call sets the application context for every instance;
     * WifiUtil, WifiIpUtil and LogUtil all receive it from here.
     */
    public static Context sContext;

    /**
     * Response code from sendAndReceive that BindDeviceThread reports as
     * DEVICE_WIFI_CONFIG_MODEL_NOT_MATCH; any other non-zero code is reported as
     * CONNECT_DEVICE_WIFI_FAILED.
     */
    private final int modelMismatchCode = 2301;

    /**
     * Written and read by several threads, hence volatile; setting it true ends the send loop, the
     * success receiver and the search loop together.
     */
    private volatile boolean configFinished = false;

    /**
     * Opened by SmartConfigThread on serverPort and closed by whichever of that thread or
     * AddSuccessReceiveThread finishes first; each nulls it after closing.
     */
    private ServerSocket serverSocket = null;

    /**
     * Zero means no listening port could be opened; otherwise it lies in 10000 to 49999 and the
     * success UDP socket uses serverPort + 1.
     */
    private int serverPort = 0;

    WifiUtil wifiUtil = null;

    /**
     * When equal to 1, encodeSmartData sets bit 5 of the platform byte; every other value leaves
     * that bit clear.
     */
    private int bindType = 1;

    private ConfigListener configListener;

    /**
     * Maps a BindDeviceThread name to whether that thread may still act; startAP and cancel set
     * every entry false before a new run.
     */
    private Map<String, Boolean> threadStates = new HashMap<String, Boolean>(6);

    /**
     * Incremented by each startAP call; its string form becomes both the new thread's name and its
     * key in threadStates.
     */
    private int threadSeq = 0;

    /**
     * Set by startAP and cleared by smartStart; cancel only touches threadStates and Wi-Fi when it
     * is true.
     */
    private boolean apMode = false;

    private String scanCode;
    /**
     * 待配置设备Wifi热点的SSID
     */
    private String deviceSsid;
    /**
     * 路由器SSID
     */
    String ssid = null;
    /**
     * 填写wifi密码信息
     */
    private String password = null;

    /**
     * TCP port that BindDeviceThread connects to on the hotspot's DHCP server address.
     */
    private final int devicePort = 7681;


    /**
     * Only stores the application context; bindType stays 1 and no listener is set, so
     * setConfigListener or a listener-taking method must be called before configuring.
     */
    public AddDeviceUtil(Context context) {

        sContext = context.getApplicationContext();
    }

    /**
     * The application context is kept rather than the given context, so an activity passed in is
     * not retained by the static field.
     */
    public AddDeviceUtil(Context context, int bindType, ConfigListener listener) {

        sContext = context.getApplicationContext();
        this.bindType = bindType;
        this.configListener = listener;
    }

    /**
     * 启用日志
     */
    public void enableLog(boolean debug, boolean saveToSdcard, int saveDays) {

        // Passes the settings straight through to the shared LogUtil configuration, so they apply
        // to every instance.
        LogUtil.configure(debug, saveToSdcard, saveDays);
    }

    /**
     * 设置日志目录
     *
     * @param context 上下文
     * @param path 目录路径
     */
    public void setLogPath(Context context, String path) {
        // The stored application context is what reaches LogUtil; the context argument is not
        // used.
        LogUtil.setLogDir(sContext, path);
    }

    /**
     * 配置设备
     *
     * @param scanCode 设备条形码
     * @param ssid 路由器ssid
     * @param password 路由器密码
     * @param bindType 绑定类型
     * @param listener 配置回调
     */
    public void configDevice(String scanCode, String ssid, String password, int bindType,
            ConfigListener listener) {

        // The listener and bind type are stored before delegating, because the threads started
        // below read configListener and bindType from this instance.
        this.bindType = bindType;
        this.configListener = listener;
        configDevice(scanCode, ssid, password);
    }

    /**
     * 配置设备
     *
     * @param scanCode 设备条形码
     * @param ssid 路由器ssid
     * @param password 路由器密码
     */
    public void configDevice(String scanCode, String ssid, String password) {
        // Platform id 0 later becomes the low bits of the platform byte in encodeSmartData.
        Constant.PLATFORM_ID = 0;
        // A null SSID skips sending credentials and only searches the local network for a device
        // that already answers; configFinished is reset so the search loop runs.
        if (ssid == null) {
            configFinished = false;
            new SearchDeviceThread(scanCode).start();

        }
        else {
            smartStart(scanCode, ssid, password);
        }
    }

    public void configDevice(String scanCode, String ssid, String password, int platformId) {
        // The caller's platform id is later cast to a byte and ORed with the bind-type bit, so it
        // should fit in bits 0 to 4 to stay separate from bit 5.
        Constant.PLATFORM_ID = platformId;
        if (ssid == null) {
            configFinished = false;
            new SearchDeviceThread(scanCode).start();

        }
        else {
            smartStart(scanCode, ssid, password);
        }
    }

    public void configGomeDevice(String scanCode, String ssid, String password) {
        // Same flow as the other configDevice methods, with platform id 1.
        Constant.PLATFORM_ID = 1;
        if (ssid == null) {
            configFinished = false;
            new SearchDeviceThread(scanCode).start();

        }
        else {
            smartStart(scanCode, ssid, password);
        }
    }

    // ---------------------------smart配置方式---------------------------------//
    public void smartStart(String scanCode, String ssid, String password) {

        // Resetting configFinished first matters because a previous run may have left it true,
        // which would make the new threads exit at once.
        this.configFinished = false;
        this.ssid = ssid;
        this.password = password;
        apMode = false;
        new SmartConfigThread(scanCode, ssid, password).start();
    }

    /**
     * Result layout for data = password + NUL + SSID of n bytes: indices 0 to 3 are the IP low
     * byte first, 4 and 5 the port high byte first, 6 to n+5 the data, n+6 a zero, n+7 the
     * platform byte, n+8 the XOR of all earlier entries. For password "ab" and SSID "c" n is 4, so
     * the array has 13 entries, and port 12345 gives 48 then 57.
     */
    private int[] encodeSmartData(int intIp, int port, String ssid, String password) {
        // of - 1 = 6 is the count of IP and port entries that come before the text.
        int of = 7;
        int[] iIp = new int[] {
            intIp & 0xff, (intIp >> 8) & 0xff, (intIp >> 16) & 0xff, (intIp >> 24) & 0xff,
            (port >> 8) & 0xff, (port & 0xff),
    };

        // The NUL byte separates password from SSID, so an empty password still leaves a boundary
        // before the SSID.
        String sAmp = "\0";
        String data = password + sAmp + ssid;
        // Strings are converted with the platform default charset, so the byte count, not the
        // character count, sets the array length.
        int[] arr = new int[data.getBytes().length + of + 2];
        // Fills indices 0 to n+5; the last three entries are set after the loop.
        for (int i = 0; i < data.getBytes().length + (of - 1); i++) {
            if (i < (of - 1)) {
                arr[i] = iIp[i];
            }
            else {
                arr[i] = data.getBytes()[i - (of - 1)];
            }
            // Java bytes are signed, so bytes above 127 come out negative; adding 256 keeps every
            // entry in 0 to 255.
            if (arr[i] < 0) {
                arr[i] += 256;
            }
        }

        // Explicit zero terminator after the SSID, even though a new int array already holds zero
        // there.
        arr[data.getBytes().length + (of - 1)] = 0;

        //PlatformId
        byte platformId = (byte) Constant.PLATFORM_ID;

        // Example: platform id 1 with bindType 1 gives 1 | 32 = 33; with any other bindType it
        // stays 1.
        byte pid = (byte) (platformId | ((bindType == 1 ? 1 : 0) << 5));
        arr[data.getBytes().length + (of - 1) + 1] = pid;

        int len = arr.length;
        // The last entry starts at zero, so after the loop it holds the XOR of every other entry
        // and serves as the check value.
        for (int i = 0; i < len - 1; i++) {
            arr[len - 1] ^= arr[i];
        }
        return arr;
    }

    /**
     * Encodes one value purely in packet lengths, since every payload byte is zero: the first
     * length is the position, the second the value forced to 128 or more, the third a check built
     * from both.
     */
    private DatagramPacket[] buildPackets(int data, int start) throws UnknownHostException {
        DatagramPacket[] packets = new DatagramPacket[3];
        // A value of 128 or more moves the position up by 64, which is how the value's high bit is
        // carried once the second length always has its high bit set.
        if (data >= 128) {
            start = start + 64;
        }
        byte[] bt_start = new byte[start];
        packets[0] = new DatagramPacket(bt_start, start,
                InetAddress.getByName("255.255.255.255"), 7683);

        // Example at position 2: value 65 becomes length 193, position stays 2, and the third
        // length is 128 | ((2 ^ 193) & 127) = 195.
        if (data < 128) {
            data = data + 128;
        }

        byte[] bt_data = new byte[data];
        packets[1] = new DatagramPacket(bt_data, data,
                InetAddress.getByName("255.255.255.255"), 7683);

        // The high bit marks this as the check packet; the low seven bits are the XOR of the first
        // two lengths.
        int checksum = 128 | ((start ^ data) & 0x7f);
        byte[] btOff = new byte[checksum];
        packets[2] = new DatagramPacket(btOff, checksum,
                InetAddress.getByName("255.255.255.255"), 7683);

        return packets;
    }

    /**
     * Sends one full pass of the encoded array as broadcast lengths to port 7683, five
     * milliseconds apart, then pauses 100 ms before the caller's next pass.
     */
    private void sendBroadcastData(int[] xx) {

        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // Three empty packets open each pass, ahead of the length and data triples.
            byte[] bt = new byte[0];
            DatagramPacket head = new DatagramPacket(bt, 0,
                    InetAddress.getByName("255.255.255.255"), 7683);

            socket.send(head);
            socket.send(head);
            socket.send(head);

            DatagramPacket[] packets = null;
            Thread.sleep(5);
            // Step 0 sends the array length at position 1; step j sends entry j - 1 at position j
            // + 1, so positions run from 1 upward.
            for (int j = 0; j <= xx.length; j++) {
                // At most 64 triples are sent, the length plus 63 entries, which keeps positions
                // within 1 to 64 before the +64 shift in buildPackets.
                if (j > 63) {
                    break;
                }
                if (j == 0) {
                    packets = buildPackets(xx.length, 1);

                }
                else {
                    packets = buildPackets(xx[j - 1], j + 1);

                }
                socket.send(packets[0]);
                Thread.sleep(5);
                socket.send(packets[1]);
                Thread.sleep(5);
                socket.send(packets[2]);
                Thread.sleep(5);
            }
            Thread.sleep(100);
        }
        catch (Exception e) {
        }
        finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Sends the same array as multicast destination addresses, one byte of payload each, to port
     * 1234; the data travels in the address octets, not the payload.
     */
    private void sendMulticastData(int[] xx) {
        MulticastSocket socket = null;
        try {
            socket = new MulticastSocket();
            // The opening address carries the array length in its third octet and is sent twice.
            InetAddress local = InetAddress.getByName("234.126." + xx.length + ".170");
            DatagramPacket pocket = new DatagramPacket(" ".getBytes(), 1, local, 1234);
            // Entries go in pairs: the second octet is the even index and the last two octets are
            // the pair. A 13-entry array ends with 234.12.x.0, where the missing partner becomes
            // 0.
            for (int i = 0; i < xx.length; i = i + 2) {
                if (i == 0) {
                    pocket.setAddress(local);
                    socket.send(pocket);
                    Thread.sleep(5);
                    socket.send(pocket);
                    Thread.sleep(5);
                }
                if (i + 1 >= xx.length) {
                    local = InetAddress.getByName("234." + i + "." + xx[i] + ".0");
                }
                else {
                    local = InetAddress.getByName("234." + i + "." + xx[i] + "." + xx[i + 1]);
                }
                pocket.setAddress(local);
                socket.send(pocket);
                Thread.sleep(5);
            }
            Thread.sleep(100);
        }
        catch (UnknownHostException e) {
            LogUtil.error(TAG, "UnknownHostException." + e.getMessage());
        }
        catch (IOException e) {
            LogUtil.error(TAG, "sendMuiltcast===>Communication exception." + e.getMessage());
        }
        catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
        }
        finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Builds the AP-mode TCP frame: a 7-byte header, then SSID length and bytes, password length
     * and bytes, one cipher byte, and scan-code length and bytes. Returns null when the SSID or
     * scan code is empty.
     */
    private byte[] buildFrame(String ssid, String pwd, int cip, String scanCode) {
        byte[] f = null;
        // Both SSID and scan code must be present; the password may be empty, in which case a zero
        // length is written and no bytes follow.
        if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(scanCode)) {
            int L1;
            int L2;
            int L3;

            byte[] SSID = ssid.getBytes();
            L1 = SSID.length;

            byte[] PWD = null;
            if (!TextUtils.isEmpty(pwd)) {
                PWD = pwd.getBytes();
                L2 = PWD.length;
            }
            else {
                L2 = 0;
            }

            byte[] DATA = scanCode.getBytes();
            L3 = DATA.length;
            // The 4 covers the three length bytes and the cipher byte. SSID "ab", no password and
            // scan code "x" give 2 + 0 + 1 + 4 = 7.
            int payload_size = L1 + L2 + L3 + 4;
            byte[] payload = new byte[payload_size];
            // Header bytes are fixed markers at 0 to 2, payload length at 3, checksum at 4 and
            // zeros at 5 and 6.
            byte[] header = new byte[7];

            header[0] = (byte) 0xAA;
            header[1] = (byte) 0xBB;
            header[2] = (byte) 0x17;
            // The cast keeps only the low 8 bits of the payload length.
            header[3] = (byte) payload.length;
            header[5] = (byte) 0x00;
            header[6] = (byte) 0x00;

            // Each length byte is masked to 8 bits, while arraycopy still copies the full byte
            // arrays.
            payload[0] = (byte) (0xff & L1);
            System.arraycopy(SSID, 0, payload, 1, L1);

            payload[1 + L1] = (byte) (0xff & L2);
            if (L2 > 0) {
                System.arraycopy(PWD, 0, payload, 2 + L1, L2);
            }

            // Only the low byte of the cipher index from WifiUtil is sent.
            payload[2 + L1 + L2] = (byte) cip;

            payload[3 + L1 + L2] = (byte) (0xff & L3);
            System.arraycopy(DATA, 0, payload, 4 + L1 + L2, L3);

            // Header bytes 5 and 6 are zero, so the sum is effectively that of the payload alone.
            // For the 7-byte example, 2 + 97 + 98 + 0 + cip + 1 + 120 with cip 3 is 321.
            int checksum = (header[5] & 0xff) + (header[6] & 0xff);

            for (byte c : payload) {
                checksum += (c & 0xff);
            }

            // Modulo 256, so 321 becomes 65.
            checksum = (checksum & 0xff);

            header[4] = (byte) checksum;

            f = new byte[header.length + payload.length];
            System.arraycopy(header, 0, f, 0, header.length);
            System.arraycopy(payload, 0, f, header.length, payload.length);
        }
        return f;
    }

    /**
     * Drives smart mode: opens the listening sockets, starts the success receiver and the search
     * thread, then repeats the encoded sends until configFinished is set or a minute passes.
     */
    class SmartConfigThread extends Thread {

        private String scanCode;
        private String ssid;
        private String password;

        public SmartConfigThread(String scanCode, String ssid, String password) {
            this.ssid = ssid;
            this.password = password;
            this.scanCode = scanCode;
        }

        @Override
        public void run() {
            DatagramSocket addSucessSocket = null;
            // Each attempt picks a new random port, so a port already in use on one try does not
            // block the next.
            int count = 5;//启动服务5次尝试
            while (count > 0) {
                count--;
                try {
                    // Math.random() * 40000 truncates to 0 to 39999, giving ports 10000 to 49999.
                    serverPort = (int) (Math.random() * 40000) + 10000;
                    serverSocket = new ServerSocket(serverPort);
                    // The success reply socket uses the next port; its 5-second timeout lets the
                    // receiver loop recheck configFinished.
                    addSucessSocket = new DatagramSocket(serverPort + 1);
                    addSucessSocket.setSoTimeout(5000);
                    break;
                }
                catch (Exception e) {
                    LogUtil.error(TAG, "Can not listen to:" + e);
                    serverPort = 0;
                    if (serverSocket != null) {
                        try {
                            serverSocket.close();
                        } catch (IOException ignored) {
                        }
                        serverSocket = null;
                    }
                }
            }
            // A non-zero port means both sockets opened; the port written into the encoded data is
            // serverPort, not the UDP port.
            if (serverPort != 0) {
                new AddSuccessReceiveThread(addSucessSocket).start();
                new SearchDeviceThread(scanCode).start();

                int intIp = WifiIpUtil.getIpAddress2(sContext);
                int[] arr = encodeSmartData(intIp, serverPort, ssid, password);
                long start = System.currentTimeMillis();
                int i = 0;
                // Another thread setting configFinished ends this loop after the current pass,
                // without calling onFail.
                while (!configFinished) {
                    if (System.currentTimeMillis() - start > 1 * 60 * 1000) {
                        configFinished = true;
                        LogUtil.error(TAG, "Smart配网方式超时！");
                        configListener.onFail();
                        break;
                    }
                    // Every fourth pass is broadcast and the other three are multicast: i = 0, 4,
                    // 8 broadcast, i = 1 to 3 multicast.
                    if (i % 4 == 0) {
                        LogUtil.error(TAG, "添加设备之广播包");
                        sendBroadcastData(arr);
                    } else {
                        LogUtil.error(TAG, "添加设备之多播包");
                        sendMulticastData(arr);
                    }
                    i++;
                }
                // Runs after timeout or success; if the receiver thread already closed and nulled
                // serverSocket, nothing is done.
                if (serverSocket != null) {
                    try {
                        serverSocket.close();
                        serverSocket = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else {
                // After five failed attempts the run is marked finished so no other loop starts,
                // and the listener is told at once.
                configFinished = true;
                LogUtil.error(TAG, "启动配网错误，配网失败！");
                configListener.onFail();
            }
        }
    }

    // -----------------------------AP配置方式--------------------------------//
    /**
     * 配置ap
     *
     * @param scanCode 设备编码
     * @param ssid 路由器ssid
     * @param password 路由器密码
     * @param deviceSSID 设备wifi热点ssid
     * @param listener 配置回调接口
     */
    public void startAP(String scanCode, String ssid, String password, String deviceSSID,
            ConfigListener listener) {
        LogUtil.debug(TAG, "startAP scanCode,ssid,deviceSSID : " + scanCode + ","
                + ssid + "," + deviceSSID);
        // A missing scan code or SSID ends the call with PARAM_ERROR and no state is changed; a
        // null listener just means nothing is reported.
        if (TextUtils.isEmpty(scanCode) || TextUtils.isEmpty(ssid)) {
            if (listener != null) {
                listener.onApConfig(ConfigResult.PARAM_ERROR);
            }
            return;
        }
        configFinished = false;
        this.ssid = ssid;
        this.password = password;
        this.scanCode = scanCode;
        this.deviceSsid = deviceSSID;
        this.apMode = true;
        this.configListener = listener;
        // WifiUtil is created only once and reused by cancel, connect and the checks; getWifiUtil
        // creates it the same way plus a scan.
        if (wifiUtil == null) {
            wifiUtil = new WifiUtil(sContext);
            wifiUtil.openWifi();
        }
        // Marks every earlier bind thread as stopped before registering the new one, so their
        // later threadInConfig checks fail and they stop reporting.
        for (Map.Entry<String, Boolean> e : threadStates.entrySet()) {
            e.setValue(false);
        }
        // Example: a second startAP call turns key "1" false, adds key "2" as true and names the
        // new thread "2".
        threadSeq++;
        threadStates.put(String.valueOf(threadSeq), true);
        Thread thread = new BindDeviceThread();
        thread.setName(String.valueOf(threadSeq));
        thread.start();

    }

    /**
     * Ends any smart or search loop through configFinished. apMode is only true after startAP,
     * which has already set ssid and created wifiUtil, so both are usable here.
     */
    public void cancel(String deviceName) {
        LogUtil.info(TAG, "取消添加");
        configFinished = true;
        if (apMode) {
            for (Map.Entry<String, Boolean> e : threadStates.entrySet()) {
                e.setValue(false);
            }
            // The CancelTask thread is started only when the phone is not already on the router
            // SSID.
            if (!ssid.equals(wifiUtil.getCurrentSSID())) {
                new Thread(new CancelTask(this)).start();
            }
        }
    }

    /**
     * Calls connectWifi up to eleven times, one second apart, and returns true when one of the
     * first ten calls succeeds. It returns false early if interrupted or when the thread named by
     * name is no longer active in threadStates.
     */
    public boolean connect(String ssid, String password, String name) {
        boolean ret = false;
        int a = 0;
        while (true) {
            if (wifiUtil.connectWifi(ssid, password)) {
                break;
            }
            else {
                if (a < 10) {
                }
                else
                {
                    break;
                }
            }
            a++;
            try {
                Thread.sleep(1000);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                return ret;
            }
            if (!threadInConfig(name)) {
                return ret;
            }
        }
        // a counts failed calls, so success on the tenth call leaves a at 9 and counts.
        if (a < 10) {
            ret = true;
        }
        return ret;
    }

    /**
     * Polls the Wi-Fi IP once a second while it reads 0; true when a non-zero address appears in
     * the first read or one of the next nine, false on interruption or when the named thread
     * stops.
     */
    public boolean isGetIpSuccess(String name) {
        boolean ret = false;
        int localIp = wifiUtil.getCurrWifiInfo().getIpAddress();
        LogUtil.info(TAG, "isGetIpSuccess Address 1 =" + localIp);

        String serve = ByteUtil2.intToIp(wifiUtil.getDhcpInfo().serverAddress);
        LogUtil.info(TAG, "AP server address :" + serve);

        // count is the number of re-reads; the DHCP server address above is only logged here.
        int count = 0;
        while (true) {
            if (localIp == 0) {
                if (count < 10) {
                }
                else
                {
                    break;
                }
            }
            else {
                break;
            }
            count++;
            try {
                Thread.sleep(1000);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                return ret;
            }
            localIp = wifiUtil.getCurrWifiInfo().getIpAddress();
            LogUtil.info(TAG, "isGetIpSuccess Address 2 =" + localIp);

            if (!threadInConfig(name)) {
                return ret;
            }
        }
        if (count < 10) {
            ret = true;
        }
        return ret;
    }

    /**
     * Lazily builds WifiUtil, turns Wi-Fi on and starts a scan before handing it out.
     */
    public WifiUtil getWifiUtil() {
        if (wifiUtil == null) {
            wifiUtil = new WifiUtil(sContext);
            wifiUtil.openWifi();
            wifiUtil.startScan();
        }
        return wifiUtil;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setConfigListener(ConfigListener listener) {
        this.configListener = listener;
    }

    /**
     * Checks once a second, up to ten retries, that the current SSID equals the target, then also
     * requires an IP via isGetIpSuccess; a null target returns false.
     */
    public boolean isConnectWifiSuccess(String ssid, String name) {
        boolean ret = false;
        if (ssid != null) {
            int count = 0;
            while (true) {
                String curssid = wifiUtil.getCurrentSSID();
                if (ssid.equals(curssid)) {
                    break;
                }
                else if (count < 10) {
                    LogUtil.info(TAG, "target ssid=" + ssid + " curSsid=" + curssid);
                    count++;
                    try {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                        return ret;
                    }

                    if (!threadInConfig(name)) {
                        return ret;
                    }
                    continue;
                }
                else {
                    break;
                }
            }
            // Reaching ten retries means the SSID never matched in time, so no IP check is made.
            if (count < 10) {
                if (isGetIpSuccess(name)) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * name is expected to be a thread name registered by startAP; an empty map returns false.
     */
    public boolean threadInConfig(String name) {
        return (!threadStates.isEmpty() && threadStates.get(name));
    }

    /**
     * Waits on the serverPort + 1 UDP socket for the device's JSON reply and reports the first one
     * that parses as success.
     */
    class AddSuccessReceiveThread extends Thread {

        private DatagramSocket socket;

        public AddSuccessReceiveThread(DatagramSocket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            // The loop also exits after a run is ended elsewhere, within about the 1-second sleep
            // plus the 5-second receive timeout.
            if (socket != null) {
                byte[] revbuf = new byte[512];
                String msg;
                while (!configFinished) {
                    DatagramPacket revPdata = new DatagramPacket(revbuf, revbuf.length);
                    try {
                        // Timeouts and unparsable data land in the catch below, so the loop keeps
                        // trying until configFinished is set.
                        Thread.sleep(1000);
                        LogUtil.info(TAG, "接收添加设备广播包");
                        // Datagrams longer than the 512-byte buffer are cut off, which would then
                        // fail JSON parsing.
                        socket.receive(revPdata);
                        msg = new String(revPdata.getData(), 0, revPdata.getLength());
                        LogUtil.info(TAG, msg);
                        JSONObject data = new JSONObject(msg);
                        LogUtil.info(TAG, "Receive add success broadcast.");
                        // onSuccess runs before configFinished is set; the flag then stops the
                        // send and search loops.
                        configListener.onSuccess(parseAddDeviceMessage(data));
                        configFinished = true;
                        if (serverSocket != null) {
                            try {
                                serverSocket.close();
                                serverSocket = null;
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    catch (Exception e) {
                        LogUtil.info(TAG, "Broadcast recv exception " + e.getMessage());
                    }
                }

                if (socket != null) {
                    socket.close();
                }
            }
        }
    }

    /**
     * Broadcasts search requests built by SearchPacketHandler to port 7680 and checks each reply's
     * frame until the handler accepts one or configFinished is set.
     */
    class SearchDeviceThread extends Thread {

        private String scanCode;

        public SearchDeviceThread(String scanCode) {
            this.scanCode = scanCode;
        }

        @Override
        public void run() {

            try {
                // Initial one-second delay before the first request; an interruption is only
                // printed and the search still runs.
                Thread.sleep(1000);
            }
            catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            DatagramSocket socket = null;
            String msg;
            SearchPacketHandler handler = new SearchPacketHandler(configListener, scanCode);

            while (!configFinished) {
                try {
                    // One socket is reused across rounds; its 2-second timeout is what ends each
                    // receive phase.
                    if (socket == null) {
                        socket = new DatagramSocket();
                        socket.setSoTimeout(2000);
                    }

                    LogUtil.info(TAG, "发送搜索设备广播包");
                    // A new request is built every round, so a lost reply is asked for again after
                    // the timeout.
                    byte[] buf = handler.buildSearchPacket();
                    DatagramPacket dpData = new DatagramPacket(buf, buf.length,
                            InetAddress.getByName("255.255.255.255"), 7680);
                    socket.send(dpData);

                    // Short pause so replies arrive before receiving starts.
                    Thread.sleep(200);

                    byte[] inbuf = new byte[512];
                    // Reads replies until one is accepted or the receive times out; the timeout's
                    // IOException falls to the outer catch and another round begins.
                    while (true) {
                        DatagramPacket packet = new DatagramPacket(inbuf, inbuf.length);
                        socket.receive(packet);
                        msg = packet.getAddress().getHostAddress();
                        handler.setDeviceAddress(msg);

                        // The sender's address is recorded before validation. Replies must start
                        // with the same two marker bytes as buildFrame and carry command byte
                        // 0x0B; others are skipped.
                        if (inbuf[0] != (byte) 0xAA || inbuf[1] != (byte) 0xBB) {
                            LogUtil.error(TAG, "广播包数据头错误.");
                            continue;
                        }

                        if ((inbuf[2] & 0xff) != 0x0B) {
                            LogUtil.error(TAG, "广播命令码错误.");
                            continue;
                        }

                        // Byte 3 gives the payload length and byte 4 the check value; the payload
                        // starts at offset 7, so at most 262 bytes are read, within the 512-byte
                        // buffer.
                        int payload_size = inbuf[3] & 0xff;
                        int checksum = inbuf[4] & 0xff;

                        byte[] payload = new byte[payload_size];
                        System.arraycopy(inbuf, 7, payload, 0, payload_size);

                        int sum = 0;
                        for (byte c : payload) {
                            sum += (c & 0xff);
                        }

                        // The sum covers only the payload bytes, modulo 256, the same value
                        // buildFrame computes when header bytes 5 and 6 are zero.
                        if ((sum & 0xff) != checksum) {
                            LogUtil.error(TAG, "广播包数据校验和错误" + (sum & 0xff) + "  "
                                    + checksum);
                            continue;
                        }

                        // handlePayload decides acceptance; true ends this search and, through
                        // configFinished, every other loop.
                        if (handler.handlePayload(payload, null)) {
                            configFinished = true;
                            break;
                        }
                    }
                }
                catch (IOException e) {
                    // Send failures also land here, for example while the phone is still switching
                    // networks, and the round is simply repeated.
                    LogUtil.info(TAG, "接收设备信息超时，本次搜索V2.0设备失败");
                }
                catch (InterruptedException e) {
                    LogUtil.info(TAG, "程序异常，本次搜索V2.0设备失败");
                }
            }

            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * optString yields an empty string for a missing key. The current Unix time in seconds is
     * encrypted with the device pin by ByteUtil2.encrypt, and the message carries both that result
     * and the plain time string.
     */
    private AddDeviceMessage parseAddDeviceMessage(JSONObject data) {
        String scanCode = data.optString("did");
        String pin = data.optString("pin");
        String devicetype = data.optString("type");
        long time = System.currentTimeMillis() / 1000;
        String passwordByTime = ByteUtil2.encrypt(String.valueOf(time).getBytes(), pin);
        return new AddDeviceMessage(scanCode, passwordByTime, String.valueOf(time), devicetype);
    }

    /**
     * Runs one AP-mode attempt: check the router SSID, join the device hotspot, send the frame
     * over TCP, then rejoin the router. Before each listener call it checks its own name in
     * threadStates, so a thread stopped by startAP or cancel stays quiet.
     */
    class BindDeviceThread extends Thread {

        @SuppressWarnings({
            "deprecation", "unused"
        })
        @Override
        public void run() {
            LogUtil.debug(TAG, "BindDeviceThread start: ");
            long startTime = System.currentTimeMillis();

            LogUtil.info(TAG, "Device wifi is online: " + deviceSsid);
            // The router SSID must be available first; otherwise ROUTE_WIFI_NOT_OPEN is reported
            // and nothing else is tried.
            boolean isVerifyApOk = wifiUtil.isSSIDAvailable(ssid);
            if (!isVerifyApOk) {
                if (threadInConfig(getName()) && configListener != null) {
                    configListener.onApConfig(ConfigResult.ROUTE_WIFI_NOT_OPEN);
                }
            }
            else {
                LogUtil.info(TAG, "验证设备是否开启用时：" + (System.currentTimeMillis() - startTime),
                        true);
                LogUtil.info(TAG, "Route wifi is online :" + ssid);
                long switch3G = System.currentTimeMillis();

                boolean isConnectOk = false;
                if (threadInConfig(getName())) {
                    // The device hotspot is joined with a null password.
                    isConnectOk = connect(deviceSsid, null, getName());
                }
                if (isConnectOk) {
                    // Joining is not enough; the SSID must match and an IP must be assigned before
                    // TCP is tried.
                    isConnectOk = isConnectWifiSuccess(deviceSsid, getName());
                }
                // On failure the phone is sent back to the router before
                // CONNECT_DEVICE_WIFI_FAILED is reported, so it is not left on the hotspot.
                if (!isConnectOk) {
                    if (threadInConfig(getName())) {
                        wifiUtil.connect(ssid, null);
                        LogUtil.info(TAG, "Connect to ap failed: " + deviceSsid);
                        if (configListener != null) {
                            configListener
                                    .onApConfig(ConfigResult.CONNECT_DEVICE_WIFI_FAILED);
                        }
                    }
                }
                else {
                    LogUtil.info(TAG, "Connect to ap success: " + deviceSsid);
                    LogUtil.info(TAG,
                            "切换到设备ap用时：" + (System.currentTimeMillis() - switch3G));

                    int localIp = wifiUtil.getCurrWifiInfo().getIpAddress();
                    LogUtil.info(TAG, "ap 分配 ip=" + ByteUtil2.intToIp(localIp));

                    // The hotspot's DHCP server address is used as the device address for the TCP
                    // connection.
                    int serverip = wifiUtil.getDhcpInfo().serverAddress;
                    String serve = ByteUtil2.intToIp(serverip);
                    LogUtil.info(TAG, "AP server address :" + serve);

                    // 连接TCP
                    boolean socketConnected = false;
                    SocketClient client = new SocketClient();
                    if (threadInConfig(getName())) {
                        // If the thread was stopped, no connection is attempted and
                        // socketConnected stays false.
                        socketConnected = client.connect(serve, devicePort);
                    }

                    if (!socketConnected) {
                        if (threadInConfig(getName())) {
                            wifiUtil.connect(ssid, null);
                            if (configListener != null) {
                                configListener
                                        .onApConfig(ConfigResult.CONNECT_DEVICE_WIFI_FAILED);
                            }
                        }
                    }
                    else {
                        LogUtil.info(TAG, "Device socket connected success");
                        if (threadInConfig(getName())) {
                            // 发送数据到智能设备wifi
                            int responseCode = sendAndReceive(client);

                            // Any non-zero code, including -1 when no valid reply came, returns
                            // the phone to the router before the failure is reported.
                            if (responseCode != 0) {
                                connect(ssid, null, getName());
                                if (configListener != null) {
                                    // Only the model-mismatch code gets its own result; all other
                                    // codes are reported as CONNECT_DEVICE_WIFI_FAILED.
                                    if (modelMismatchCode == responseCode) {
                                        configListener
                                                .onApConfig(ConfigResult.DEVICE_WIFI_CONFIG_MODEL_NOT_MATCH);
                                    }
                                    else {
                                        configListener
                                                .onApConfig(ConfigResult.CONNECT_DEVICE_WIFI_FAILED);
                                    }
                                }
                            }
                            else {
                                // 执行搜索操作
                                new SearchDeviceThread(scanCode).start();

                                // The search thread was started before rejoining the router; it
                                // waits a second first and retries failed sends, so it keeps going
                                // until the device answers on the router network.
                                LogUtil.info(TAG, "重新连接到路由wifi,ssid:" + ssid);

                                if (threadInConfig(getName())) {
                                    isConnectOk = connect(ssid, null, getName());
                                }
                                LogUtil.info(TAG, "重新连接到路由wifi:" + isConnectOk);

                                if (isConnectOk) {
                                    isConnectOk = isConnectWifiSuccess(ssid, getName());
                                }

                                if (threadInConfig(getName())) {
                                    if (configListener != null) {
                                        configListener
                                                .onApConfig(isConnectOk ? ConfigResult.RESTORE_WIFI_SUCCESS
                                                        : ConfigResult.RESTORE_WIFI_FAIL);
                                    }

                                    LogUtil.info(TAG, "是否成功还原WiFi:" + isConnectOk);
                                    if (!isConnectOk) {
                                        connect(ssid, null, getName());
                                    }
                                    else {
                                        // After a successful return to the router, the entry
                                        // isExsits finds for the device SSID is removed from the
                                        // configuration list WifiUtil returns.
                                        wifiUtil.getConfiguration().remove(
                                                wifiUtil.isExsits(deviceSsid));
                                    }
                                }
                            }
                        }
                        else {
                            // A thread stopped after connecting only closes the socket;
                            // sendAndReceive closes it in the other path.
                            client.close();
                        }
                    }
                }
            }
        }

        /**
         * Sends the credential frame up to three times and returns the first reply code read, or
         * -1 when buildFrame returns null or every try throws.
         */
        private int sendAndReceive(SocketClient client) {
            int ret = -1;
            // The cipher index for the router SSID comes from WifiUtil and becomes the cipher byte
            // of the frame.
            int wifiCipherIndex = wifiUtil.checkWifiCipherIndex(ssid);
            byte[] frame = buildFrame(ssid, password, wifiCipherIndex, scanCode);
            if (frame != null) {
                // Retries wait 500 ms; each try sends, waits 100 ms and reads a 9-byte reply, and
                // the first try that does not throw ends the loop.
                for (int i = 0; i < 3; i++) {
                    LogUtil.info(TAG, "第" + (i + 1) + "次发送");
                    try {
                        if (i > 0) {
                            Thread.sleep(500);
                        }
                        client.send(frame);
                        Thread.sleep(100);

                        byte[] inBuffer = new byte[9];
                        client.receive(inBuffer);
                        // Bytes 8 and 7 of the reply, in that order, are passed to
                        // ByteUtil2.readUnsignedShort to form the response code.
                        byte[] code = new byte[] {
                                inBuffer[8], inBuffer[7]
                        };
                        ret = ByteUtil2.readUnsignedShort(code, 0);
                        LogUtil.info(TAG, "Response from ap:" + ret);
                        break;
                    }
                    catch (Exception e) {
                        LogUtil.debug(TAG, e.getMessage());
                    }
                }
            }
            // The client is closed on every path, including when no frame could be built.
            client.close();
            return ret;
        }
    }
}
