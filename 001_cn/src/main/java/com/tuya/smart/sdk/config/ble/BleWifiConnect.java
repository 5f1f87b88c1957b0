/*
 * Runs a BLE pairing session with one device. It connects over GATT, checks the needed
 * characteristics, enables notifications and, for legacy devices, sends an auth command. It then
 * reads device info, sends a pairing handshake and reports the outcome to registered
 * ConnectCallbacks. Each step ends by posting a message code to a main-looper handler, and
 * handleMessage starts the next step or routes the error, so the sequence runs as a chain of
 * handler messages. Outgoing frames are queued on a WriteWorker, which writes through
 * writeFrame/writeFrameNoRsp and asks getSecretKey for keys; notifications pass through
 * ResponseParser into dealWithResponse. setConnectParams must be called before connectDevice,
 * since every step reads the ConfigSession it fills.
 */
package com.tuya.smart.sdk.config.ble;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.sdk.blelib.connect.listener.BleConnectStatusListener;
import com.tuya.sdk.blelib.connect.options.BleConnectOptions;
import com.tuya.sdk.blelib.connect.response.BleConnectResponse;
import com.tuya.sdk.blelib.connect.response.BleNotifyResponse;
import com.tuya.sdk.blelib.connect.response.BleWriteResponse;
import com.tuya.sdk.blelib.model.BleGattCharacter;
import com.tuya.sdk.blelib.model.BleGattProfile;
import com.tuya.sdk.blelib.model.BleGattService;
import com.tuya.smart.sdk.config.ble.api.bean.ConfigParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BleWifiConnect implements Handler.Callback, BleConnection, FrameTransport {
    /**
     * Session states held in status. Only OK, together with a live link, lets connectDevice report
     * success without reconnecting.
     */
    final static int STATUS_CONFIG_DEF = 0;
    final static int STATUS_CONFIG_ING = 1;
    final static int STATUS_CONFIG_OK = 2;
    final static int STATUS_CONFIG_ERROR = 3;

    /**
     * Handler message codes for the connection stage; the same values go to ConfigErrors to
     * describe and translate a failure.
     */
    private final static int CONNECT_ERROR = 200;
    private final static int CONNECT_DISCOVER_RESULT_ERROR = 201;
    final static int CONNECT_DISCOVER_SERVICE = 202;
    private final static int START_NOTIFY_ERROR = 203;
    final static int START_NOTIFY_SUCCESS = 204;
    private final static int ERROR_BLE_TIMEOUT = 207;
    private final static int ERROR_BLUETOOTH = 208;

    /**
     * Message codes for the device-response stage. Error codes end in onConnectError2, while
     * success codes advance the pairing chain.
     */
    final static int ERROR_DEVICE_RESPONSE = 101;
    final static int ERROR_BIND_FAIL = 107;
    private final static int BIND_SUCCESS = 108;
    private final static int SUCC_GET_DEVICE_INFO = 117;
    final static int ERROR_ALREADY_BIND = 110;
    final static int ERROR_UNSUPPORTED = 114;

    /**
     * Used both as the code of the handshake request and to recognise its reply in
     * dealWithResponse.
     */
    final static int FUN_SENDER_PAIR = 1;


    /**
     * Callers waiting for the current attempt. Each one is told a single outcome and then the list
     * is cleared, so a later connectDevice must register again.
     */
    private final List<ConnectCallback> callbacks = new CopyOnWriteArrayList<>();

    ConfigSession config;

    /**
     * Bound to the main looper, so every step transition in handleMessage runs on one thread, in
     * posted order.
     */
    protected SafeHandler handler = new SafeHandler(Looper.getMainLooper(), this);
    /**
     * Time of the last connection activity: set when connecting starts, when the connect answer
     * arrives, and on success.
     */
    long lastTime = 0;

    /**
     * True only while the GATT connect call is outstanding. Disconnect events in that window do
     * not raise ERROR_BLUETOOTH, because the connect response reports its own result.
     */
    private boolean connecting = false;
    /**
     * Atomic because BLE callbacks write it as well as handler code.
     */
    private AtomicInteger status = new AtomicInteger(STATUS_CONFIG_DEF);
    private ResponseParser parser;

    private final BleConnectStatusListener connectListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int mStatus) {
            log("onConnectStatusChanged" + " mac " + mac + " mStatus " + mStatus + ", mStatus = " + status.get() + ", this " + this);
            // 32: device disconnected
            if (mStatus == 32) {
                // Only a session that had reached OK reports a lost connection. Setting ERROR
                // first means a repeated disconnect event cannot call onConnectLost twice.
                if (status.get() == STATUS_CONFIG_OK) {
                    status.set(STATUS_CONFIG_ERROR);
                    onConnectLost();
                }
                // Outside a connect call, a disconnect fails any callbacks still waiting. It goes
                // through notifyConnectError2, so no extra disconnect is issued.
                if (!connecting) {
                    handler.sendEmptyMessage(ERROR_BLUETOOTH);
                }
            }

        }
    };
    private WriteWorker sender;
    private BleNotifyResponse notifyResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Every notification value is handed to the parser; values for which it returns null
            // are ignored in onDataReceived.
            onDataReceived(value);
        }

        @Override
        public void onResponse(int code) {
            // Result of enabling notifications: 0 lets handleMessage go on to the auth command,
            // and any other code fails the session.
            if (code == 0) {
                handler.sendEmptyMessage(START_NOTIFY_SUCCESS);
            } else {
                handler.sendEmptyMessage(START_NOTIFY_ERROR);
            }
        }
    };

    BleWifiConnect() {
        // The worker is started at construction, so frames queued by sendFrame can be written once
        // a link exists.
        sender = new WriteWorker(this);
        sender.start();
        config = new ConfigSession();
        parser = new ResponseParser(this);
    }

    /**
     * 连接的其中一个步骤，各数据收集完成之后
     *
     * @param services gatt服务
     */
    private void initRemoteDeviceData(final List<BleGattService> services) {
        // Bit 0 is set when LogUtil.CHARACTERISTIC_UUID is found in any service, and bit 1 for
        // LogUtil.NOTIFY_UUID. Both are required: finding only the notify UUID gives 2, and 2 & 3
        // is not 3, so discovery fails.
        int satisfyCount = 0;
        for (BleGattService service : services) {
            List<BleGattCharacter> Chars = service.getCharacters();
            for (BleGattCharacter character : Chars) {
                if (character.getUuid().equals(LogUtil.CHARACTERISTIC_UUID)) {
                    satisfyCount |= 1;
                } else if (character.getUuid().equals(LogUtil.NOTIFY_UUID)) {
                    satisfyCount |= 1 << 1;
                }
            }
        }
        if ((satisfyCount & 3) == 3) {
            //数据正常，启用notify
            BleLogger.info("tyble_V2WIFIBaseConnect", "initRemoteDeviceData ... send CONNECT_DISCOVER_SERVICE");
            // Notification is enabled 200 ms later through the handler, not directly from this
            // connect callback.
            handler.sendEmptyMessageDelayed(CONNECT_DISCOVER_SERVICE, 200);
        } else {
            BleLogger.info("tyble_V2WIFIBaseConnect", "initRemoteDeviceData ... data error.");
            handler.sendEmptyMessage(CONNECT_DISCOVER_RESULT_ERROR);
        }
    }

    /**
     * 收到蓝牙设备返回信息
     *
     * @param value 返回的数据
     */
    private void onDataReceived(byte[] value) {
        log("received: " + HexUtils.toHex(value));
        // A parsed response drives the next step; a null result leaves the session waiting.
        ParsedResponse response = parser.parse(value);
        if (response != null) {
            log("[parsed] " + response);
            dealWithResponse(response);
        }
    }

    private void sendCommand(byte[] secretKey, byte[] secretKey2, int flag) {
        // Request with code 0 and an empty payload. flag is the security flag, and its values use
        // the same numbering as getSecretKey's method. A reply with code 0 is read as device info
        // in dealWithResponse.
        X2Request command = new X2Request.Builder()
                .setAckSn(0)
                .setCode(0)
                .setPayload(new byte[0])
                .setFlags(0)
                .setIv(secretKey)
                .setKey(secretKey2)
                .setSecurityFlag(flag)
                .setCallback(new Callback2() {
                    @Override
                    public void onSuccess() {
                        BleLogger.info("tyble_V2WIFIBaseConnect", "onCommandSuccess() called");
                    }

                    @Override
                    public void onError(Exception ex) {
                        BleLogger.error("tyble_V2WIFIBaseConnect", "onError: " + ex.getMessage());
                    }
                })
                .build();
        sendFrame(command);
    }

    /**
     * [状态:发生错误]通知服务连接结果(过程中)，失败
     */
    private void notifyConnectError2(int code) {
        log("notifyConnectError() called with: code = [" + code + "]" + ", msg = [" + ConfigErrors.describeStatus(code) + "], " + "disconnect address = " + config.mac);
        // The session is marked failed before notifying, so a later connectDevice starts a fresh
        // connection instead of waiting.
        status.set(STATUS_CONFIG_ERROR);

        // Iterates a snapshot and then clears the list, so each waiting callback gets exactly one
        // error. Internal codes are translated by ConfigErrors before they reach the caller.
        synchronized (callbacks) {
            List<ConnectCallback> copy = new ArrayList<>(callbacks);
            for (ConnectCallback callback : copy) {
                callback.onError(ConfigErrors.toRemoteCode(code), ConfigErrors.describeError(code));
            }
            copy.clear();
            callbacks.clear();
        }
    }

    ; //notifyConnectError end

    /**
     * 收到成功的数据返回
     *
     * @param response ParsedResponse
     */
    private void dealWithResponse(ParsedResponse response) {
        // Code 0 carries device info and FUN_SENDER_PAIR the pairing result; any other code goes
        // to the subclass.
        switch (response.code) {
            case 0:
                if (response.payload.isValid()
                        && (response.payload instanceof DeviceInfo2)) {
                    DeviceInfo2 deviceInfo = ((DeviceInfo2) response.payload);

                    // Stores the fields the device sent. keySalt, deviceSecret and useAuthKey feed
                    // getEncryptedInfoKey and getSecretKey5, which the handshake needs next.
                    config.infoType = deviceInfo.infoType;
                    config.infoState = deviceInfo.infoState;

                    config.keySalt = deviceInfo.keySalt;
                    config.deviceSecret = deviceInfo.deviceSecret;
                    config.infoExtra = deviceInfo.infoExtra;
                    config.useAuthKey = deviceInfo.useAuthKey;

                    config.isLegacy();
                    handler.sendEmptyMessage(SUCC_GET_DEVICE_INFO);

                } else {
                    handler.sendEmptyMessage(ERROR_DEVICE_RESPONSE);
                }
                break;

            case FUN_SENDER_PAIR:
                // A valid payload that is not a PairResponse is ignored, and no step follows.
                if (!response.payload.isValid()) {
                    BleLogger.error("tyble_V2WIFIBaseConnect", "dealWithResponse:FUN_SENDER_PAIR parse error " + response);
                    handler.sendEmptyMessage(ERROR_DEVICE_RESPONSE);
                } else if (response.payload instanceof PairResponse) {
                    if (((PairResponse) response.payload).success) {
                        BleLogger.info("tyble_V2WIFIBaseConnect", "dealWithResponse:FUN_SENDER_PAIR  bind success");
                        // Marks the session paired before success is reported.
                        config.paired = true;

                        handler.sendEmptyMessage(BIND_SUCCESS);
                    } else {
                        BleLogger.error("tyble_V2WIFIBaseConnect", "dealWithResponse:FUN_SENDER_PAIR bind fail");
                        handler.sendEmptyMessage(ERROR_BIND_FAIL);
                    }
                }
                break;

            default:
                handleResponse(response);
                break;
        }
    }

    /**
     * [状态:发生错误]通知服务断开连接
     *
     * @param code 错误代码
     */
    private void onConnectError2(int code) {
        BleLogger.info("tyble_V2WIFIBaseConnect", "onConnectError() called with: code = [" + code + "]" + ", disconnect address = " + config.mac);
        // The link is dropped before the callbacks hear the error.
        BleClientHolder.getInstance().getClient().disconnect(config.mac);

        notifyConnectError2(code);
    }

    /**
     * 连接
     */
    private void connectToGatt() {
        log("connectToGatt: ");
        // Set to ING before connecting, so a concurrent connectDevice only registers its callback
        // instead of starting a second connection.
        status.set(STATUS_CONFIG_ING);
        connecting = true;
        this.lastTime = System.currentTimeMillis();

        // 3 connect retries with a 10000 ms connect timeout, and 3 service-discovery retries with
        // a 3000 ms discovery timeout.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(10000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(3000)
                .build();

        BleClientHolder.getInstance().getClient().connect(config.mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                BleLogger.info("tyble_V2WIFIBaseConnect", "connect onResponse code " + code);
                // The write worker is reset and connecting cleared whatever the result, before the
                // next step is chosen.
                sender.reset();
                lastTime = System.currentTimeMillis();
                connecting = false;

                // A missing profile is treated as a failed connect, whatever the code.
                if (profile == null) {
                    handler.sendEmptyMessage(CONNECT_ERROR);
                } else {
                    initRemoteDeviceData(profile.getServices());
                }
            }
        });
    }

    private void sendAuthCommand() {
        // Only legacy sessions send the auth command. The auth key is copied from params first
        // because getAuthKeyBytes reads config.authKey. The random hex string becomes the key, and
        // security flag 1 matches getSecretKey's auth-key method.
        if (config.isLegacy()) {
            config.authKey = config.params.authKey;
            sendCommand(getAuthKeyBytes(), ByteUtils3.hexToBytes(config.params.random), 1);
        }
    }

    private byte[] getAuthKeyBytes() {
        log("getSecretKey1() called");
        // An empty or null auth key yields an empty array rather than null.
        return TextUtils.isEmpty(config.authKey) ? new byte[0] : ByteUtils3.hexToBytes(config.authKey);
    }

    private byte[] getEncryptedInfoKey() {
        log("getSecretKey2() called");
        // Until device info has arrived both fields are null, and the result is empty.
        if (config.keySalt == null || config.deviceSecret == null) {
            return new byte[0];

        } else {
            // The token is the auth key bytes when useAuthKey is set, otherwise the md5OrRandom
            // hash of deviceSecret. It is then combined with keySalt through ByteUtils2.mix and
            // hashed again.
            byte[] deviceToken = config.useAuthKey ?
                    getAuthKeyBytes() : CryptoUtils.md5OrRandom(config.deviceSecret.getBytes());
            return CryptoUtils.md5OrRandom(ByteUtils2.mix(deviceToken, config.keySalt));
        }
    }

    private byte[] getEmptySecretKey() {
        log("[secretKey]getSecretKey3");
        return new byte[0];
    }

    private byte[] getLocalKeyBytes() {
        log("[secretKey]" + "getSecretKey4");

        // Derived from the Wi-Fi MAC string alone; an empty or null MAC gives an empty key.
        return TextUtils.isEmpty(config.wifiMac) ? new byte[0]
                : CryptoUtils.md5OrRandom(ByteUtils3.stringToBytes(config.wifiMac));
    }

    private void enableNotify() {
        // Subscribes on LogUtil.CHARACTERISTIC_UUID of LogUtil.SERVICE_UUID. notifyResponse
        // receives both the subscribe result and later data.
        BleClientHolder.getInstance().getClient().notify(config.mac,
                LogUtil.SERVICE_UUID, LogUtil.CHARACTERISTIC_UUID, notifyResponse);
    }

    /**
     * [状态:正常配网]通知服务连接结果(过程中)，成功
     */
    private void notifyConnectSuccess() {
        log("notifyConnectSuccess" + " , connectCallbacks size = " + callbacks.size());

        lastTime = System.currentTimeMillis();
        // OK is what connectListener checks to decide whether a later disconnect counts as a lost
        // connection.
        status.set(STATUS_CONFIG_OK);

        // Same snapshot-then-clear pattern as the error path, so each waiting callback gets one
        // onSuccess.
        synchronized (callbacks) {
            List<ConnectCallback> copy = new ArrayList<>(callbacks);
            for (ConnectCallback callback : copy) {
                callback.onSuccess();
            }
            copy.clear();
            callbacks.clear();
        }
    }; //notifyConnectSuccess end

    private void sendHandshakeFrame() {
        byte[] uuid, mac, pair;

        // A 20-character uuid goes through StringBytes.toBytes and is padded with 0xFF up to 16
        // bytes; for example, 12 bytes gain 4 bytes of 0xFF. A result of 16 bytes or more is kept
        // as it is.
        if (config.uuid.length() == 20) {
            uuid = StringBytes.toBytes(config.uuid);
            int remain = 16 - uuid.length;
            if (remain > 0) {
                byte[] e = new byte[remain];
                Arrays.fill(e, (byte) 0xFF);
                uuid = ByteUtils2.mix(uuid, e);
            }
        } else {
            uuid = ByteUtils3.stringToBytes(config.uuid);
        }

        // Legacy sessions send zero-filled placeholders, 6 bytes for the MAC and 22 for the
        // pairing token. Others convert the Wi-Fi MAC and randomToken strings.
        if (config.isLegacy()) {
            mac = new byte[6];
            Arrays.fill(mac, (byte) 0);
            pair = new byte[22];
            Arrays.fill(pair, (byte) 0);
        } else {
            mac = ByteUtils3.stringToBytes(config.wifiMac);
            pair = ByteUtils3.stringToBytes(config.randomToken);
        }

        List<byte[]> list = new ArrayList<>();
        list.add(uuid);
        list.add(mac);
        list.add(pair);

        // The payload is uuid, mac and pair bytes in that order. With a 16-byte uuid in legacy
        // mode that is 16 + 6 + 22 = 44 bytes, and flags carries that length. If joinAll returns
        // null, nothing is sent and no further step is posted.
        byte[] frame = ByteUtils2.joinAll(list);
        if (frame != null) {
            X2Request request;

            // Legacy requests use the encrypted info key with security flag 2; the others use
            // getSecretKey5 with flag 5.
            if (config.isLegacy()) {
                request = new X2Request.Builder()
                        .setAckSn(0)
                        .setCode(FUN_SENDER_PAIR)
                        .setPayload(frame)
                        .setFlags(frame.length)
                        .setIv(getEncryptedInfoKey())
                        .setSecurityFlag(2)
                        .setCallback(new Callback2() {
                            @Override
                            public void onSuccess() {
                                BleLogger.info("tyble_V2WIFIBaseConnect", "onCommandSuccess() called");
                            }

                            @Override
                            public void onError(Exception ex) {
                                BleLogger.error("tyble_V2WIFIBaseConnect", "onError: " + ex.getMessage());
                            }
                        })
                        .build();
            } else {
                request = new X2Request.Builder().setAckSn(0)
                        .setCode(FUN_SENDER_PAIR)
                        .setPayload(frame)
                        .setFlags(frame.length)
                        .setIv(getSecretKey5())
                        .setSecurityFlag(5)
                        .setCallback(new Callback2() {
                            @Override
                            public void onSuccess() {
                                BleLogger.info("tyble_V2WIFIBaseConnect", "onCommandSuccess() called");
                            }

                            @Override
                            public void onError(Exception ex) {
                                BleLogger.error("tyble_V2WIFIBaseConnect", "onError: " + ex.getMessage());
                            }
                        }).build();
            }

            sendFrame(request);
        }
    }


    // -- for subclass usage --

    abstract void handleResponse(ParsedResponse response);

    /**
     * A frame without a write UUID gets the default write and notify UUIDs. The frame is then
     * queued on the worker, not written directly.
     */
    void sendFrame(BaseRequest2 frame) {
        if (frame.getWriteUuid() == null) {
            frame.setWriteUuid(LogUtil.WRITE_UUID);
            frame.setNotifyUuid(LogUtil.NOTIFY_UUID);
        }

        sender.addRequest(frame);
    }

    void connectDevice(ConnectCallback callback) {
        log("connectDevicePhy() called " + BleWifiConnect.this + ",address = " + config.mac + ",callbacks size = " + callbacks.size());

        // A callback is kept only once, so a duplicate registration still receives one outcome.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }

        // A missing MAC fails through the handler, so the callback just added also receives the
        // error.
        if (TextUtils.isEmpty(config.mac)) {
            handler.sendEmptyMessage(CONNECT_ERROR);
            return;
        }

        // While a connect is in progress, the callback only joins the waiters. A session that is
        // OK and still connected succeeds at once. Any other state starts a new connection.
        if (status.get() == STATUS_CONFIG_ING) {
            log("connectDevice: already for STATUS_CONFIG_ING");
        } else if (status.get() == STATUS_CONFIG_OK && isConnected()) {
            notifyConnectSuccess();
        } else {
            connectToGatt();
        }
    }

    void log(String text) {
        BleLogger.debug("tyble_V2WIFIBaseConnect", "Log[" + text + "]");
    }

    // -- APIs --

    public void setConnectParams(String mac, int beaconType, String wifiMacAddress,
                                 String randomToken, String uuid, String productId,
                                 String storeToken, ConfigParams params) {
        this.config.mac = mac;
        this.config.beaconType = beaconType;
        this.config.wifiMac = wifiMacAddress;
        this.config.randomToken = randomToken;
        // A non-empty randomToken marks the session paired from the start.
        this.config.paired = !TextUtils.isEmpty(randomToken);
        this.config.uuid = uuid;
        this.config.productId = productId;
        this.config.storeToken = storeToken;
        this.config.params = params;

        // The status listener is registered for this MAC, so connectListener sees that device's
        // connection changes; release unregisters it.
        BleClientHolder.getInstance().getClient().
                registerConnectStatusListener(config.mac, connectListener);
    }

    @Override
    public boolean writeFrame(final UUID serviceUUID, final UUID characterUUID, final byte[] frame) {
        // Refuses to write without a MAC, both UUIDs and a live link. When the write completes,
        // the worker gets cancelWrite(true) only for response code 0.
        if (TextUtils.isEmpty(config.mac) || serviceUUID == null || characterUUID == null || !isConnected()) {
            return false;
        }

        BleClientHolder.getInstance().getClient().write(config.mac, serviceUUID, characterUUID,
                frame, new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        log("writeFrame frame =[" + HexUtils.toHex(frame) + "]"
                                + " response code = " + code);
                        sender.cancelWrite(code == 0);
                    }
                });

        return true;
    }

    @Override
    public byte[] getSecretKey(int method) {
        byte[] key = null;
        if (method == 1) {
            key = getAuthKeyBytes();
        } else if (method == 2) {
            key = getEncryptedInfoKey();
        } else if (method == 3) {
            key = getEmptySecretKey();
        } else if (method == 4) {
            key = getLocalKeyBytes();
        } else if (method == 5) {
            key = getSecretKey5();
        }
        return key;
    }

    @Override
    public boolean writeFrameNoRsp(UUID serviceUUID, UUID characterUUID, final byte[] frame) {
        BleLogger.verbose("tyble_V2WIFIBaseConnect", "writeFrame frame =[" + HexUtils.toHex(frame) + "],"
                + "character = " + characterUUID);
        // Same checks as writeFrame; the completion code is passed to the worker the same way.
        if (TextUtils.isEmpty(config.mac) || serviceUUID == null || characterUUID == null || !isConnected()) {
            return false;
        }

        BleClientHolder.getInstance().getClient().writeNoRsp(config.mac, serviceUUID,
                characterUUID, frame, new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        BleLogger.debug("tyble_V2WIFIBaseConnect", "onResponse: code = " + code);
                        sender.cancelWrite(code == 0);
                    }
                });
        return true;
    }

    @Override
    public void checkStateLock() {
        BleLogger.info("tyble_V2WIFIBaseConnect", "checkStateLock: isConnected = " + isConnected());
    }

    // -- Requires overriding --
    abstract void onConnectLost();

    /**
     * Outcome listener for connectDevice; exactly one of its methods is called per notification
     * round.
     */
    public interface ConnectCallback {
        void onSuccess();

        void onError(String errorCode, String errorMsg);
    }


    // -- Business functions --

    void disconnect2() {
        // ERROR is set first, so the resulting disconnect event does not call onConnectLost.
        // Pending handler messages are cleared so queued steps do not run.
        status.set(STATUS_CONFIG_ERROR);
        handler.removeCallbacksAndMessages(null);
        BleClientHolder.getInstance().getClient().disconnect(config.mac);
    }

    @Override
    public boolean handleMessage(Message msg) {
        log("handleMessage:base msg.what = " + msg.what + ", codeMsg = " + ConfigErrors.describeStatus(msg.what));

        // Chains the steps: service check leads to enabling notify, notify enabled to the auth
        // command, device info to the handshake, and bind success to reporting success. Failure
        // codes disconnect and report; ERROR_BLUETOOTH only reports.
        switch (msg.what) {
            case ERROR_DEVICE_RESPONSE:
            case ERROR_BIND_FAIL:
            case ERROR_ALREADY_BIND:
            case ERROR_UNSUPPORTED:
                onConnectError2(msg.what);
                break;

            case START_NOTIFY_SUCCESS:
                //Succ to detect services and chars. Now write times!
                sendAuthCommand();
                break;

            case CONNECT_DISCOVER_SERVICE:
                enableNotify(); //StepOne
                break;

            case SUCC_GET_DEVICE_INFO:
                sendHandshakeFrame(); //StepTwo
                break;

            case BIND_SUCCESS:
                notifyConnectSuccess(); //StepThree
                break;

            case CONNECT_ERROR:
            case CONNECT_DISCOVER_RESULT_ERROR:
            case START_NOTIFY_ERROR:
            case ERROR_BLE_TIMEOUT:
                onConnectError2(msg.what);
                break;

            case ERROR_BLUETOOTH:
                notifyConnectError2(ERROR_BLUETOOTH);
                break;
        }

        return false;
    }

    public void clearCallbacks() {
        // Drops the waiting callbacks without telling them any outcome.
        callbacks.clear();
    }

    byte[] getSecretKey5() {
        log("[secretKey]getSecretKey5");

        // Empty when the Wi-Fi MAC is empty or no salt has arrived. Otherwise the MAC bytes are
        // combined with keySalt and hashed via md5OrRandom.
        return TextUtils.isEmpty(config.wifiMac) || config.keySalt == null ? new byte[0]
                : CryptoUtils.md5OrRandom(
                ByteUtils2.mix(ByteUtils3.stringToBytes(config.wifiMac), config.keySalt));
    }

    boolean isConnected() {
        // 2: device connected
        return BleClientHolder.getInstance().getClient().getConnectStatus(config.mac) == 2;
    }

    void release() {
        // Works like disconnect2 but also unregisters the status listener, so this instance no
        // longer reacts to the device's connection changes.
        status.set(STATUS_CONFIG_ERROR);
        handler.removeCallbacksAndMessages(null);

        BleClientHolder.getInstance().getClient().disconnect(config.mac);
        BleClientHolder.getInstance().getClient().
                unregisterConnectStatusListener(config.mac, connectListener);
    }
}
