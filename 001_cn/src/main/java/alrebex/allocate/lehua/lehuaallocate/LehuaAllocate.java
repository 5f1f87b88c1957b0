/*
 * Provisions a device onto Wi-Fi and registers it with a cloud service, keeping progress and
 * results in static fields that the getters read. lhAllocate resets state and requests an access
 * token over HTTP; on success the handler starts a BLE scan and a UDP listener side by side. The
 * BLE path connects to the device named JX-PUBLIC and writes, in order, a request, the SSID, the
 * password and an end marker. The UDP path waits for a broadcast carrying the device's
 * identifiers, then calls the bind endpoint with the token. Every final outcome goes through
 * mHandler, which reports 0 for success or 1 for failure and then stops everything.
 */
package alrebex.allocate.lehua.lehuaallocate;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import alrebex.allocate.lehua.lehuaallocate.permission.PermissionHelper;
import alrebex.allocate.lehua.lehuaallocate.permission.PermissionInterface;
import alrebex.allocate.lehua.lehuaallocate.permission.PermissionUtil;
import alrebex.allocate.lehua.lehuaallocate.util.BleConstant;
import alrebex.allocate.lehua.lehuaallocate.util.HexUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PermissionInterface so PermissionHelper can ask it for the permission list and report
 * back through requestPermissionsSuccess or requestPermissionsFail.
 */
public class LehuaAllocate implements PermissionInterface {
    private String ssid;
    private String passwd;
    private Context context;
    private String access_token;
    private PermissionHelper permissionHelper;


    /**
     * Background thread that reads UDP packets; startUDPListen creates one only while this is
     * null, and initData clears it so each run gets a fresh thread.
     */
    Thread thread_listen = null;
    /**
     * Loop condition of the listener; volatile because stopAllocate and the listener thread itself
     * write it from different threads.
     */
    public volatile boolean flag_listen = true;
    /**
     * Set by the scan callback when a device named JX-PUBLIC appears; onScanFinished treats null
     * as a failed search, and stopAllocate disconnects it.
     */
    BleDevice myBleDevice = null;//连接的设备

    /**
     * Static, so one socket is shared by all instances; stopAllocate and the listener both set it
     * to null after closing, and the listener uses null as its signal to exit.
     */
    private static DatagramSocket socket = null;//UDP监听的服务器端口
    /**
     * Reused 1024-byte receive buffer; a longer datagram is cut to this length, its JSON then
     * fails to parse, and the packet is ignored.
     */
    private static byte[] data = new byte[1024];
    private static DatagramPacket packet = null;

    public static int teminalId = 0;                // 配网成功返回的设备id
    /**
     * Values set by the flow: 1 after start, 2 once BLE is connected, 3 when the scan, the connect
     * or the UDP bind fails, 4 after the bind succeeds, 5 when bind retries run out; token and
     * write failures report without changing it.
     */
    public static int progress_comLehuaSDK = 0;     //配网进度
    public static String name_comLehuaSDK = "";     //配网成功返回的Productname
    public static String name_macSDK = "";          //配网成功后的mac地址
    /**
     * Both counters are reset by initData; getToken allows 5 retries after the first attempt and
     * queryLogicBindDevice allows 20.
     */
    int apptokenIndex = 0;                          //token失败后的重新尝试次数
    int logicBindDeviceIndex = 0;                   //尝试logic失败后的重新尝试次数

    /**
     * Receives msg.what from mHandler: 0 when the device was bound, 1 on any failure.
     */
    public static interface LehuaAllocateCallBack {
        public void callBack(int status);          //数据加载完成之后的回调
    }

    /**
     * Created anew by each lhAllocate call; every terminal step posts to it, and its handleMessage
     * reports to the caller and then runs stopAllocate.
     */
    Handler mHandler;

    /**
     * The context must be an Activity, since it is cast for the permission helper, dialogs and
     * toasts; BLE is set up later, only once permissions are granted and Bluetooth is on.
     */
    public LehuaAllocate(Context context) {
        this.context = context;
        permissionHelper = new PermissionHelper((Activity) context, this);
        permissionHelper.requestPermissions();
    }

    /**
     * Description: 获取配置网络进度
     */
    public int getAllocateProgress() {
        return progress_comLehuaSDK;
    }

    /**
     * Description: 获取配置网络成功后获取的设备型号Name
     */
    public String getTeminalName() {
        // Empty until a bind succeeds, since initData clears it and only the success branch of
        // queryLogicBindDevice sets it.
        return name_comLehuaSDK;
    }

    /**
     * Description: 获取配置网络成功后获取的设备Mac
     */
    public String getMacAddr() {
        // Set from the broadcast's mac field as soon as a matching UDP packet arrives, before the
        // bind completes.
        return name_macSDK;
    }

    /**
     * Description: 获取配置网络成功后获取的设备ID
     */
    public int getEquipId() {
        // Zero until a bind response carries a deviceId.
        return teminalId;
    }

    /**
     * Description: 停止配网
     */
    public void stopAllocate() {
        // Closing the socket makes a blocked receive in the listener throw; with socket null, the
        // thread then leaves its loop.
        if (socket != null) {
            socket.close();
            socket = null;
        }
        // Disconnects the BLE link whenever the scan matched a device, whether or not the writes
        // finished.
        if (myBleDevice != null) {
            BleManager.getInstance().disconnect(myBleDevice);
        }
        try {
            if (thread_listen != null) {
                // The flag ends the loop at its next check, while the socket closed above is what
                // frees a blocked receive.
                flag_listen = false;
                thread_listen.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description: 数据初始化
     */
    public void initData() {
        apptokenIndex = 0;                          //token失败后的重新尝试次数
        logicBindDeviceIndex = 0;                   //尝试logic失败后的重新尝试次数
        teminalId = 0;                              //配网成功后返回的设备id
        progress_comLehuaSDK = 0;
        name_comLehuaSDK = "";
        name_macSDK = "";
        // Cleared so a bind in this run can only use the token fetched by this run.
        access_token = "";
        myBleDevice = null;//连接的设备
        // The old socket is closed here so startUDPListen can bind the fixed port again.
        if (socket != null) {
            socket.close();
            socket = null;
        }
        packet = null;//搜索udp数据
        // Dropping the reference lets startUDPListen start a new thread; an older thread still
        // running sees thread_listen != this on its next exception and exits.
        thread_listen = null;
    }

    /**
     * Fixed account values: phone and password go to the token request, home id and model number
     * into the bind URL.
     */
    private String phoneSDK = "10000000000";
    private String passwdSDK = "YOUR_PASSWORD";
    private int homeidSDK = 26;
    private String modelNumberSDK = "00851";

    /**
     * Description: 配置网络
     *
     * @param mssid   wifi名称
     * @param mpasswd wifi密码
     */
    public void lhAllocate(String mssid, String mpasswd, final LehuaAllocateCallBack lehuaAllocateCallBack) {
        try {
            // Reset comes first so counters, results and the socket from a previous run don't
            // carry into this one.
            initData();
            ssid = mssid;
            passwd = mpasswd;
            // Handler() with no Looper binds to the calling thread's looper, so lhAllocate needs a
            // thread that has one, and callBack runs on that thread.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    lehuaAllocateCallBack.callBack(msg.what);
                    // Stopping after every report means one terminal message ends the whole run,
                    // success or failure.
                    stopAllocate();
                }
            };
            progress_comLehuaSDK = 1;
            // The rest of the flow continues asynchronously from the token response.
            getToken(phoneSDK, passwdSDK);
        } catch (Exception e1) {
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Description: UDP服务端开启
     */
    public void startUDPListen() {
        // The packet wraps the shared buffer and is reused for every receive.
        packet = new DatagramPacket(data, data.length);
        try {
            if (socket == null) {
                // Fixed local port 60006 with broadcast enabled; if binding fails, for example
                // because the port is in use, progress becomes 3 and failure is reported.
                socket = new DatagramSocket(60006);
                socket.setBroadcast(true);
            }
        } catch (Exception e1) {
            progress_comLehuaSDK = 3;
            mHandler.sendEmptyMessage(1);
            Log.e("示例配网SDK", "UDP服务器监听失败");
            return;
        }
        // One listener thread per run; flag_listen is set true again because a previous stop left
        // it false.
        if (thread_listen == null) {
            flag_listen = true;
            thread_listen = new Thread() {
                @Override
                public void run() {
                    while (flag_listen) {
                        try {
                            // setData also resets the packet length to the full buffer, which the
                            // previous receive had shrunk to that datagram's size.
                            packet.setData(data);
                            socket.receive(packet);
                            String result = new String(packet.getData(), 0, packet.getLength());
                            // A packet counts only if it is JSON with non-empty mac, sn,
                            // productKey and deviceName; anything else, including non-JSON, is
                            // skipped and the loop waits for the next one.
                            if (isMac(result) && isSn(result) && isProductKey(result) && isDeviceName(result)) {
                                // Cleared first so the loop ends after this packet, unless the
                                // address below turns out empty.
                                flag_listen = false;
                                Log.e("示例配网SDK", "搜索设备成功");
                                //包含关键词
                                String sn = new JSONObject(result).getString("sn");
                                String productKey = new JSONObject(result).getString("productKey");
                                String deviceName = new JSONObject(result).getString("deviceName");
                                name_macSDK = new JSONObject(result).getString("mac");
                                Thread.sleep(1000);
                                InetAddress ip = packet.getAddress();
                                String ipStr = "" + ip;
                                if (!TextUtils.isEmpty(ipStr)) {
                                    String ipaddr = ipStr.substring(1, ipStr.length());
                                    // A fresh counter gives this bind its full 20 retries.
                                    logicBindDeviceIndex = 0;
                                    // The ip and the empty region strings only travel into retry
                                    // bundles; the ip is not part of the bind URL.
                                    queryLogicBindDevice(ipaddr, name_macSDK, sn, productKey, deviceName, "", "", "", "");
                                    if (socket != null) {
                                        socket.close();
                                        socket = null;
                                    }
                                    // continue re-checks flag_listen, which is now false, so the
                                    // thread ends.
                                    continue;
                                }
                                // Only reached when the address string is empty; listening resumes
                                // for another packet.
                                flag_listen = true;
                            }
                        } catch (Exception e) {
                            // Exceptions from a closed socket, parsing or the sleep land here; the
                            // thread exits only when the socket was cleared or a newer thread
                            // replaced it, otherwise it keeps receiving.
                            if (socket == null || thread_listen != this) {
                                break;
                            }
                        }
                    }
                }
            };
            thread_listen.start();
        }
    }

    /**
     * Returns false if the string is not JSON, the key is missing or the value is empty; each of
     * the four checks parses result again on its own.
     */
    private boolean isMac(String result) {
        boolean flag = false;
        try {
            if (!"".equals(new JSONObject(result).getString("mac"))) {
                flag = true;
            }
        } catch (JSONException e) {
        }
        return flag;
    }

    /**
     * Same rule as isMac, applied to the sn key.
     */
    private boolean isSn(String result) {
        boolean flag = false;
        try {
            if (!"".equals(new JSONObject(result).getString("sn"))) {
                flag = true;
            }
        } catch (JSONException e) {
        }
        return flag;
    }

    /**
     * Same rule as isMac, applied to the productKey key.
     */
    private boolean isProductKey(String result) {
        boolean flag = false;
        try {
            if (!"".equals(new JSONObject(result).getString("productKey"))) {
                flag = true;
            }
        } catch (JSONException e) {
        }
        return flag;
    }

    /**
     * Same rule as isMac, applied to the deviceName key.
     */
    private boolean isDeviceName(String result) {
        boolean flag = false;
        try {
            if (!"".equals(new JSONObject(result).getString("deviceName"))) {
                flag = true;
            }
        } catch (JSONException e) {
        }
        return flag;
    }

    /**
     * Description: 延时处理配网步骤
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The scan and the UDP listener run side by side; only the UDP path can lead
                    // to the success report.
                    startScan(ssid, passwd);
                    startUDPListen();
                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    // Rebuilds the original arguments from the bundle stored by the failed
                    // attempt, keeping the retry counter as is.
                    queryLogicBindDevice(
                            bundle.getString("ip"),
                            bundle.getString("mac"),
                            bundle.getString("sn"),
                            bundle.getString("productKey"),
                            bundle.getString("deviceName"),
                            bundle.getString("currentHomeId"),
                            bundle.getString("modelNumber"),
                            bundle.getString("province"),
                            bundle.getString("city")
                    );
                    break;
            }
        }
    };

    /**
     * Lets other code post step 0 or 1 to the same handler.
     */
    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }


    /**
     * Description: 获取产品Token
     */
    void getToken(final String phone, final String passwd) {
        /*
            参数，header，body
         */
        OkHttpClient client = new OkHttpClient();
        // OAuth password-grant form body; phone and passwd here are the fixed account fields, not
        // the Wi-Fi credentials.
        RequestBody requestBody = new FormBody.Builder()
                .add("grant_type", "password")
                .add("username", phone)
                .add("password", passwd)
                .add("client_id", "YOUR_CLIENT_ID")
                .add("client_secret", "YOUR_CLIENT_SECRET")
                .build();
        Request request = new Request.Builder()
                .url(BleConstant.urltoken)
                .post(requestBody)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build();

        // Callbacks run on an OkHttp worker thread, so success hands step 0 to handler instead of
        // starting BLE here.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network and parse failures share this counter; failures 1 to 5 retry at once and
                // the sixth reports failure, so at most six requests are made.
                apptokenIndex++;
                if (apptokenIndex <= 5) {
                    getToken(phone, passwd);
                } else {
                    Log.e("示例配网SDK", "获取产品token失败" + e.getMessage());
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();

                JSONObject result = null;
                try {
                    result = new JSONObject(res);
                    // A reply that is not JSON or lacks access_token throws here and is retried
                    // like a network failure.
                    access_token = result.getString("access_token");
                    handler.sendEmptyMessage(0);
                    Log.e("示例配网SDK", "token获取成功");
                } catch (JSONException e) {
                    apptokenIndex++;
                    if (apptokenIndex <= 5) {
                        getToken(phone, passwd);
                    } else {
                        mHandler.sendEmptyMessage(1);
                        Log.e("示例配网SDK", "获取appToken失败" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Description: 添加设备
     */
    void queryLogicBindDevice(final String ip, final String mac, final String sn, final String productKey, final String deviceName, final String currentHomeId, final String modelNumber, final String province, final String city) {
        // Region values are appended as given, empty on the first call; currentHomeId and
        // modelNumber in the URL come from homeidSDK and modelNumberSDK, not from the parameters,
        // which only ride along in retry bundles.
        String url = BleConstant.urlLogicBindDevice + "?mac=" + mac + "&sn=" + sn + "&productKey=" + productKey + "&deviceName=" + deviceName + "&currentHomeId=" + homeidSDK + "&modelNumber=" + modelNumberSDK + "&province=" + province + "&city=" + city;
        /**
         * 添加设备
         */
        OkHttpClient client = new OkHttpClient();
        // No method is set, so OkHttp sends a GET; the Bearer token is the one stored by getToken.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + access_token)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures, non-success statuses and bad JSON all count toward one limit:
                // failures 1 to 20 retry after one second through handler message 1, and the 21st
                // sets progress 5 and reports failure.
                logicBindDeviceIndex++;
                if (logicBindDeviceIndex <= 20) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ip", ip);
                    bundle.putString("mac", mac);
                    bundle.putString("sn", sn);
                    bundle.putString("productKey", productKey);
                    bundle.putString("deviceName", deviceName);
                    bundle.putString("currentHomeId", currentHomeId);
                    bundle.putString("modelNumber", modelNumber);
                    bundle.putString("province", province);
                    bundle.putString("city", city);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.setData(bundle);
                    // Routed through handler with a one-second delay, so the retry starts on the
                    // handler's thread rather than OkHttp's.
                    handler.sendMessageDelayed(msg, 1000);
                } else {
                    progress_comLehuaSDK = 5;
                    mHandler.sendEmptyMessage(1);
                    Log.e("示例配网SDK", "添加设备失败" + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                try {
                    JSONObject obj = new JSONObject(res);
                    String status = obj.getString("status");
                    // Success needs status equal to "success"; deviceId and productName then
                    // become the results, and 0 reaches the caller.
                    if ("success".equals(status)) {
                        teminalId = obj.getInt("deviceId");
                        name_comLehuaSDK = obj.getString("productName");
                        progress_comLehuaSDK = 4;
                        mHandler.sendEmptyMessage(0);
                        Log.e("示例配网SDK", "配网成功");
                    } else {
                        // Any other status counts as a failed attempt and is handled like a
                        // network failure.
                        logicBindDeviceIndex++;
                        if (logicBindDeviceIndex <= 20) {
                            Bundle bundle = new Bundle();
                            bundle.putString("ip", ip);
                            bundle.putString("mac", mac);
                            bundle.putString("sn", sn);
                            bundle.putString("productKey", productKey);
                            bundle.putString("deviceName", deviceName);
                            bundle.putString("currentHomeId", currentHomeId);
                            bundle.putString("modelNumber", modelNumber);
                            bundle.putString("province", province);
                            bundle.putString("city", city);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.setData(bundle);
                            handler.sendMessageDelayed(msg, 1000);
                        } else {
                            progress_comLehuaSDK = 5;
                            mHandler.sendEmptyMessage(1);
                            Log.e("示例配网SDK", "添加设备失败+res" + res);
                        }
                    }
                } catch (JSONException e) {
                    // Non-JSON or missing keys, including a success reply lacking deviceId, end
                    // here and are retried.
                    e.printStackTrace();
                    logicBindDeviceIndex++;
                    if (logicBindDeviceIndex <= 20) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ip", ip);
                        bundle.putString("mac", mac);
                        bundle.putString("sn", sn);
                        bundle.putString("productKey", productKey);
                        bundle.putString("deviceName", deviceName);
                        bundle.putString("currentHomeId", currentHomeId);
                        bundle.putString("modelNumber", modelNumber);
                        bundle.putString("province", province);
                        bundle.putString("city", city);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.setData(bundle);
                        handler.sendMessageDelayed(msg, 1000);
                    } else {
                        progress_comLehuaSDK = 5;
                        mHandler.sendEmptyMessage(1);
                        Log.e("示例配网SDK", "添加设备失败" + e.getMessage());
                    }
                }
            }
        });
    }

    /**********************************以下配网网关部分为蓝牙配网部分*******************************/

    /**
     * 开始搜索蓝牙，搜索到JX-PUBLIC后连接
     */
    private void startScan(final String ssid, final String password) {
        // Cleared so onScanFinished can tell whether this scan found the device.
        myBleDevice = null;
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.e("示例配网SDK", "正在搜索设备...");
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                String name = bleDevice.getName();
                // setScanRule filters on the same name; this check also keeps the callback from
                // connecting to anything else.
                if ("JX-PUBLIC".equals(name)) {
                    myBleDevice = bleDevice;
                    connect(bleDevice, ssid, password);
                    Log.e("示例配网SDK", "搜索到BLE" + name);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Counts as failure unless a device was matched and appears in the final result
                // list; scan length is bounded by the 10000 ms timeout in setScanRule.
                if (myBleDevice == null || !scanResultList.contains(myBleDevice)) {
                    Log.e("示例配网SDK", "搜索失败");
                    progress_comLehuaSDK = 3;
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * 连接设备
     */
    private void connect(final BleDevice bleDevice, final String ssid, final String password) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.e("示例配网SDK", "连接设备失败");
                // Sets progress 3 and reports failure, which ends the run.
                progress_comLehuaSDK = 3;
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.e("示例配网SDK", "连接设备成功");
                // Progress 2 marks the link as up, and the credential writes start right away.
                progress_comLehuaSDK = 2;
                sendData(bleDevice, ssid, password);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Only logged; a disconnect, including the one from stopAllocate, neither changes
                // progress nor reports.
                Log.e("示例配网SDK", "设备连接断开");
            }
        });
    }

    /**
     * Starts the four-step write chain at step 1.
     */
    void sendData(BleDevice bleDevice, String ssid, String password) {
        write(1, bleDevice, BleConstant.BLE_REQUEST_WIFI, ssid, password);
    }

    /**
     * Each write starts only after the previous one succeeds, giving the order request, SSID,
     * password, end marker; index names the step that just finished, and any failed write reports
     * failure and stops the run.
     */
    void write(final int index, final BleDevice bleDevice, byte[] data, final String ssid, final String password) {
        BleManager.getInstance().write(
                bleDevice,
                "0000ffc3-0000-1000-8000-00805f9b34fb",
                "0000ffc7-0000-1000-8000-00805f9b34fb",
                data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        if (index == 1) {
                            byte[] nameHex = ssid.getBytes();
                            // SSID frame: start marker, one length byte, then the raw bytes;
                            // "home" gives length 4 followed by its four ASCII bytes. Only the low
                            // 8 bits of the length are kept, so lengths over 255 wrap.
                            write(2, bleDevice, HexUtil.hexMerge(BleConstant.BLE_WIFI_SSID_START, new byte[]{(byte) nameHex.length}, nameHex), ssid, password);
                        } else if (index == 2) {
                            byte[] passwordHex = password.getBytes();
                            // Password frame, built the same way with its own start marker.
                            write(3, bleDevice, HexUtil.hexMerge(BleConstant.BLE_WIFI_PASSWORD_START, new byte[]{(byte) passwordHex.length}, passwordHex), ssid, password);
                        } else if (index == 3) {
                            write(4, bleDevice, BleConstant.BLE_END_WIFI, ssid, password);
                        } else if (index == 4) {
                        }
                        Log.e("示例配网SDK", index + ":write success");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e("示例配网SDK", exception.toString());
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * 初始化蓝牙
     */
    void initBle() {
        // The library is initialised with the Application context, then given a reconnect count
        // and delay, a connect timeout and an operation timeout, all in milliseconds.
        BleManager.getInstance().init((Application) context.getApplicationContext());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(20000)
                .setOperateTimeout(5000);
        // The scan rule must be set before startScan so scans match the name and time out.
        setScanRule();
    }

    private void setScanRule() {
        // No service filter, name filter JX-PUBLIC, no auto-connect, and a 10000 ms scan timeout,
        // after which onScanFinished runs.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)
                .setDeviceName(true, "JX-PUBLIC")
                .setAutoConnect(false)
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * 申请权限请求码
     */
    @Override
    public int getPermissionsRequestCode() {
        // Request code 0 identifies this permission request to PermissionHelper.
        return 0;
    }

    /**
     * 需要进行检测的权限数组
     */
    @Override
    public String[] getPermissions() {
        return mPermissions;
    }


    /**
     * Location is requested along with Bluetooth because Android requires location permission to
     * return BLE scan results.
     */
    private String[] mPermissions = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.BLUETOOTH",
            "android.permission.BLUETOOTH_ADMIN",
    };

    /**
     * 全部权限均已获取
     */
    @Override
    public void requestPermissionsSuccess() {
        // Runs once all permissions are granted; initBle runs only if Bluetooth is already on,
        // otherwise a toast asks the user to turn it on.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText((Activity) context, "请先打开蓝牙", Toast.LENGTH_LONG).show();
        } else {
            initBle();
        }
    }

    /**
     * 权限获取失败
     */
    @Override
    public void requestPermissionsFail() {
        // Shows a dialog asking the user to enable location services; no BLE setup happens on this
        // path.
        PermissionUtil.PermissionDialog((Activity) context, "请开启手机位置信息服务");
    }
}
