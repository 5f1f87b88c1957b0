/*
 * Drives a Bluetooth LE device-provisioning run as a linked chain of steps, with the step logic
 * supplied by subclasses. start links the steps from createSteps, numbers them, registers
 * connection and receive observers and posts the first step to a private HandlerThread, where
 * runStep and onStepTimeout are called. Incoming frames are unwrapped by parseReadBuffer and go to
 * handleKeyExchange for command 1 or to handleResponse otherwise; outgoing frames go through
 * sendPacket. Key exchange swaps 64-byte EC points, keeps 16 bytes of the ECDH secret and switches
 * framing to it once the device confirms. Errors, stop and completion move the state off RUNNING,
 * after which queued step messages are ignored.
 */
package com.branoro.iot.sdk.config.ble;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.branoro.iot.sdk.MideaProgressCallback;
import com.branoro.iot.sdk.bluetooth.BluetoothManager2;
import com.branoro.iot.sdk.bluetooth.model.BaseBleModel;
import com.branoro.iot.sdk.bluetooth.model.ReciverByteDataModel;
import com.branoro.iot.sdk.bluetooth.model.StateModel;
import com.branoro.iot.sdk.bluetooth.obsever.ConnectStateObserver;
import com.branoro.iot.sdk.bluetooth.obsever.ReciverByteDataObserver;
import com.branoro.iot.sdk.common.ErrorCodes;
import com.branoro.iot.sdk.common.R;
import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.EncodeAndDecodeUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.common.utils.NetworkInfoUtils;
import com.branoro.iot.sdk.common.utils.SdkUtils;
import com.branoro.iot.sdk.config.BaseConfigTask;
import com.branoro.iot.sdk.config.ConfigState;
import com.branoro.iot.sdk.config.DeviceConfigParams;
import com.branoro.iot.sdk.config.DeviceConfigStep;
import com.branoro.iot.sdk.config.RandomCodeGenerator;
import com.branoro.iot.sdk.entity.ErrorInfo;
import com.branoro.iot.sdk.entity.ErrorType;
import com.branoro.iot.sdk.entity.MideaDevice;
import com.branoro.iot.sdk.entity.MideaErrorMessage;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Map;

import javax.crypto.KeyAgreement;

import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.ECPointUtil;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;
import org.spongycastle.jce.spec.ECNamedCurveSpec;

/**
 * 蓝牙配网任务的通用抽象类，按步骤驱动配网流程
 */
public abstract class BleConfigTask extends BaseConfigTask {

    /**
     * 未协商密钥时使用的默认 AES 密钥
     */
    private static final byte[] defaultAesKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Set in start from the caller's params; its mac addresses every connect, send, observer and
     * disconnect call.
     */
    protected DeviceBleConfigParams configParams;
    /**
     * Replaced both by the handler thread and by the connection and step-advance calls; each step
     * message carries a step object, and the handler copies it back here before runStep.
     */
    protected volatile BleConfigStep currentStep;
    protected Context context;
    protected MideaDevice mideaDevice;
    /**
     * 本地使用的公私钥
     */
    protected ECPublicKey localPublicKey;
    protected ECPrivateKey localPrivateKey;
    /**
     * 连接蓝牙的状态监听
     */
    private ConnectStateObserver mStateObserver;
    /**
     * 接受设备数据监听
     */
    private ReciverByteDataObserver mReceiveObserver;
    /**
     * The what code of the step-timeout message; step messages use 1, so the two never collide in
     * the handler queue.
     */
    private final int stepTimeoutMessage = 1001;
    /**
     * 标志是否协商密钥成功
     */
    protected boolean ecdhEnabled = false;
    /**
     * 协商好的密钥，用于数据包加解密
     */
    protected byte[] sharedKey = new byte[16];
    /**
     * 对方的公钥
     */
    protected byte[] peerPublicKey = new byte[64];
    /**
     * Per-packet counter; as a byte it wraps from 127 to -128, and the first packet sent carries
     * 1.
     */
    private byte sequenceNumber = 0;

    /**
     * 子线程
     */
    protected Handler handler;

    /**
     * Each task owns its own looper thread; release quits it, so an instance cannot run again
     * after release.
     */
    public BleConfigTask() {
        HandlerThread handlerThread = new HandlerThread("BLEConfigThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new StepHandlerCallback());
        this.state = ConfigState.STATE_IDLE;
    }

    /**
     * 解析蓝牙返回的数据
     *
     * @param data 蓝牙返回的数据
     */
    private void parseReadBuffer(byte[] data) {
        FileLogger.info("xxxx","analysisReadBuffer:" + ByteUtils.toHexString(data));
        // Frame layout mirrors buildPacket: index 2 is a length that counts itself, the sequence,
        // the command, the body and the checksum, so the body is that length minus 4 and starts at
        // index 5. Example: a length byte of 20 gives a 16-byte body at data[5..20]. The sequence
        // and checksum bytes are not read here.
        int bleSize = data[2] & 0xFF;
        byte cmd = data[4];
        int bodyLength = bleSize - 4;
        if (bodyLength > 0) {
            byte[] bodyByte = new byte[bodyLength];
            System.arraycopy(data, 5, bodyByte, 0, bodyByte.length);
            //解密
            byte[] bodyDecode;
            // Until the device confirms key exchange, every body is decrypted with the default
            // key, including the confirming reply itself.
            if(ecdhEnabled){
                bodyDecode = EncodeAndDecodeUtils.getInstance().decodeAES(bodyByte,sharedKey);
            }else{
                bodyDecode = EncodeAndDecodeUtils.getInstance().decodeAES(bodyByte,defaultAesKey);
            }
            if (bodyDecode != null) {
                // Command 1 carries key-exchange payloads; every other command goes to the
                // subclass. A body that fails to decrypt is logged and dropped without reporting
                // an error.
                if(cmd==1){
                    handleKeyExchange(bodyDecode);
                }else{
                handleResponse(cmd,bodyDecode);}
            }else{
                FileLogger.error("xxxx","analysisReadBuffer bodyDecode == null");
            }
        }
    }
    /**
     * 构造发送数据包，带加密的包
     *
     * @param operationCode 指令码
     * @param data    数据体
     */
    private byte[] buildPacket(byte operationCode, byte[] data)
    {
        // Frame: 0xAA 0x55, length, sequence, opcode, encrypted body, checksum. The key is
        // whichever one ecdhEnabled selects at the moment of the call.
        byte[] bodyData;
        if(ecdhEnabled==true) {
            FileLogger.info("getBleData ecdh");
            bodyData = EncodeAndDecodeUtils.getInstance().encodeAES(data, sharedKey);
        }
        else
        {
            FileLogger.info("getBleData def");
            bodyData = EncodeAndDecodeUtils.getInstance().encodeAES(data, defaultAesKey);
        }

        // dataLen counts the length byte, sequence, opcode, body and checksum, and the two header
        // bytes are added on top. Example: a 16-byte encrypted body gives dataLen 20 and a 22-byte
        // frame. A null encryption result yields a frame with no body. The length is stored in one
        // byte, so it is exact only for bodies under 252 bytes.
        int dataLen = bodyData != null ? bodyData.length :0;
        dataLen = dataLen + 4;
        byte[] sendData = new byte[dataLen + 2];

        sendData[0] = (byte) 0xAA;
        sendData[1] = (byte) 0x55;
        sendData[2] = (byte) dataLen;

        sendData[3] = (byte)nextSequence();
        sendData[4] = operationCode;

        if(bodyData!=null)
            System.arraycopy(bodyData, 0, sendData, 5, bodyData.length);
        // The checksum sums bytes 2 through dataLen and stores the two's-complement negation, so
        // bytes 2 through dataLen+1 sum to zero modulo 256. Example: if those bytes sum to 0x37,
        // the checksum is 0xC9.
        byte checkNum = 0;
        for (int index = 2; index <= dataLen; index++)
            checkNum += sendData[index];
        sendData[(dataLen + 1)] = (byte) ((byte) ~checkNum + 1);
        return sendData;
    }

    /**
     * 生成与对方共同的密钥
     *
     * @param otherPublicKey 对方的公钥
     */
    private byte[] computeSharedSecret(byte[] otherPublicKey) {
        byte[] secret = null;
        try {
            // ECDH with the local private key, so generateKeyPair must run first. Any failure is
            // logged and turns into a null return, including a peer key that decodePeerPublicKey
            // could not build.
            KeyAgreement myKeyAgreement = KeyAgreement.getInstance("ECDH");
            myKeyAgreement.init(this.localPrivateKey);
            KeyFactory kf = KeyFactory.getInstance("EC");
            PublicKey otherKey = decodePeerPublicKey(otherPublicKey);
            myKeyAgreement.doPhase(otherKey, true);
            secret = myKeyAgreement.generateSecret();
        } catch (Exception e) {
            FileLogger.error(e.getMessage());
            e.printStackTrace();
        }
        return secret;
    }

    private PublicKey decodePeerPublicKey(byte[] otherPublicKeyebin) {
        ECPublicKey otherKey = null;
        try {
            // The peer sends raw X and Y, 32 bytes each. Prefixing 0x04 forms the uncompressed
            // SEC1 point encoding on secp256r1 that ECPointUtil expects. A point that does not
            // decode, or fewer than 64 input bytes, makes this method return null.
            byte[] sebin = new byte[65];
            ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec("secp256r1");
            KeyFactory mFac= KeyFactory.getInstance("EC");
            ECNamedCurveSpec params = new ECNamedCurveSpec("secp256r1", spec.getCurve(),
                    spec.getG(), spec.getN());
            sebin[0] = 4;
            System.arraycopy(otherPublicKeyebin, 0, sebin, 1, 64);
            ECPoint Qa = ECPointUtil.decodePoint(params.getCurve(), sebin);
            otherKey = (ECPublicKey)mFac.generatePublic(new ECPublicKeySpec(Qa, params));
        } catch (Exception e) {
            FileLogger.error(e.getMessage());
            e.printStackTrace();
        }
        return otherKey;
    }

    /**
     * 注册监听
     */
    private void registerObservers() {
        Log.d("xxxx","chushihua");
        // Observers are created once per task and are keyed to the configured MAC; release removes
        // them and nulls these fields.
        if (this.mStateObserver == null) {
            this.mStateObserver = new ConnectStateObserver(configParams.mac) {
                public void onStateChange(StateModel data) {
                    // State 2 means connected and 0 means disconnected; any other state value is
                    // ignored.
                    if (data.getState() == 2) {
                        FileLogger.debug("xxxx","蓝牙连接成功");
                        onConnected();
                    } else if (data.getState() == 0) {

                        FileLogger.debug("xxxx","蓝牙连接duankai//");
                        onDisconnected();
                    }
                }

                @Override
                public void onDataChange(BaseBleModel data) {
                    onStateChange((StateModel) data);
                }
            };
            BluetoothManager2.getInstance().addObserver(this.mStateObserver);
        }
        if (this.mReceiveObserver == null) {
            this.mReceiveObserver = new ReciverByteDataObserver(configParams.mac) {
                public void onReceive(ReciverByteDataModel data) {
                    FileLogger.debug("xxxx","收到数据");
                    // Frames that arrive while the task is not RUNNING are discarded.
                    if (data != null && state == ConfigState.STATE_RUNNING) {
                        parseReadBuffer(data.getData());
                    }
                }

                @Override
                public void onDataChange(BaseBleModel data) {
                    onReceive((ReciverByteDataModel) data);
                }
            };
            BluetoothManager2.getInstance().addObserver(this.mReceiveObserver);
        }
    }

    /**
     * 生成一组本地公私钥对
     */
    private boolean generateKeyPair() {
        boolean ret=false;
        try {
            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("EC");
            keyPairGen.initialize(256);
            KeyPair keyPair = keyPairGen.generateKeyPair();
            this.localPublicKey = (ECPublicKey) keyPair.getPublic();
            this.localPrivateKey = (ECPrivateKey) keyPair.getPrivate();
            ret=true;
        } catch (Exception e) {
            FileLogger.error(e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }

    private int nextSequence() {
        return ++sequenceNumber;
    }

    @Override
    public void resume() {
        // Re-posts the step that was current when the task paused, so that step runs again. An
        // inactive task instead reports a non-retryable error, which also releases it.
        if (state.isActive()) {
            this.state = ConfigState.STATE_RUNNING;
            Message message = handler.obtainMessage(1, currentStep);
            handler.sendMessage(message);
        } else {
            reportError(new MideaErrorMessage(ErrorCodes.ErrorCategory.BLE_RESUME_CONFIG_ERROR,context.getString(R.string.ble_resume_config_error), context.getString(R.string.ble_resume_config_error)), false, false);
        }
    }

    public abstract void handleResponse(byte command, byte[] data);

    /**
     * 延迟发送消息
     *
     * @param delay 延迟时间毫秒
     */
    public void sendStepDelayed(long delay) {
        // Re-posts the current step rather than the next one, so a step can run itself again after
        // a pause.
        Message message = handler.obtainMessage(1, currentStep);
        handler.sendMessageDelayed(message, delay);
    }

    @Override
    public void start(DeviceConfigParams params, MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {
        // Only an IDLE task can start, so each instance runs once.
        if (ConfigState.STATE_IDLE != this.state) {
            throw new RuntimeException("bleconfig task has been stopped and destroyed!");
        } else {
            FileLogger.info("Start ble configuration: " + params.toString());
            if (params == null) {
                throw new RuntimeException("params is null");
            } else {
                this.context = params.getContext().getApplicationContext();
                this.configParams = (DeviceBleConfigParams) params;
                if (TextUtils.isEmpty(this.configParams.mac)) {
                    throw new RuntimeException("mac is null");
                }
                // The random code is derived only when a password is given; an empty or null
                // password is set to an empty string and no code is set.
                if (!TextUtils.isEmpty(this.configParams.routerPassword))
                    configParams.setRandomCodeArray(RandomCodeGenerator.getInstance().generate(this.configParams.routerBSSID, this.configParams.routerPassword));
                else
                    this.configParams.routerPassword = "";
                this.mideaDevice = new MideaDevice();
                this.mideaDevice.setMac(this.configParams.mac);
                this.mideaDevice.setDeviceSSID(this.configParams.deviceSSID);
                // The device type is the second underscore-separated part of deviceSSID. A null
                // SSID, or one without an underscore, leaves the type unset instead of failing the
                // start.
                try {
                    this.mideaDevice.setDeviceType(this.configParams.deviceSSID.split("_")[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.mideaDevice.setDeviceSubtype(this.configParams.deviceSubtype);
                this.setCallback(callback);
                this.state = ConfigState.STATE_RUNNING;
                BleConfigStep[] steps = this.createSteps();
                // Links the steps in array order and gives each the shared device object.
                // createSteps must return at least one step, or currentStep stays null.
                for (int i = 0; i < steps.length; ++i) {
                    if (i == 0) {
                        this.currentStep = steps[0];
                    } else {
                        steps[i - 1].nextStep = steps[i];
                    }
                    steps[i].setMideaDevice(this.mideaDevice);
                }
                // start(0) numbers the steps 1..n along the chain and returns n, which is then
                // pushed to every step as the total. Example: four steps get numbers 1 to 4 and a
                // total of 4.
                this.currentStep.propagateTotal(this.currentStep.start(0));
                this.registerObservers();
                Message msg = this.handler.obtainMessage(1, this.currentStep);
                this.handler.sendMessage(msg);
            }
        }
    }

    public abstract void runStep(BleConfigStep step);

    /**
     * 子类需要在配网失败的情况下调用此函数，将失败的情况报告给调用者
     */
    synchronized protected void reportError(MideaErrorMessage message, boolean retry, boolean isFilter) {
        FileLogger.info("Device ble config step " + currentStep.getStepName() + " failed: " + message.toString());
        // With retry the task is left WAITING and keeps its current step for resume. Otherwise it
        // becomes ERROR and is released right after the callback is queued.
        this.state = retry ? ConfigState.STATE_WAITING : ConfigState.STATE_ERROR;
        final MideaProgressCallback callback = this.getCallback();
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    Map<String, Object> map = BleConfigTask.this.mideaDevice.getMap();
                    map.put("wifiinfo", NetworkInfoUtils.getWifiInfo());
                    ErrorInfo info = new ErrorInfo();
                    info.setErrorType(ErrorType.SDK);
                    info.setMsg(message.getErrorMessage());
                    info.setErrorCode(ErrorCodes.buildErrorCode(ErrorCodes.ErrorSource.SDK, ErrorCodes.ErrorModule.BLE_CONFIG, message.getErrorCode()));
                    // The report gets the raw code wrapped once. The message is wrapped next, so
                    // onError sees the same composed code. When there is no serial number, a fixed
                    // placeholder identifier is sent.
                    callback.onLastErrorReport(TextUtils.isEmpty(BleConfigTask.this.mideaDevice.getDeviceSN()) ? "00000000000000000000000000000001" : BleConfigTask.this.mideaDevice.getDeviceSN(), SdkUtils.getTimestamp(), info, map);
                    message.setErrorCode(ErrorCodes.buildErrorCode(ErrorCodes.ErrorSource.SDK, ErrorCodes.ErrorModule.BLE_CONFIG, message.getErrorCode()));
                    callback.onError(message);
                }
            }
        });
        if (!retry) {
            this.release();
        }
    }

    /**
     * 协商密钥相关处理
     * @param bytes 解密后的数据
     */
    protected void handleKeyExchange(byte[] bytes){
        FileLogger.info("xxxx","analysisKeyExchange " + ByteUtils.toHexString(bytes));
        // Byte 0 selects the phase. A phase-1 reply with byte 1 equal to 2 carries the device
        // public key from byte 2 on; any other phase-1 reply still lets the subclass continue. A
        // phase-2 reply with byte 2 equal to 0 confirms the shared key.
        if(bytes[0]==1){
            if(bytes[1]==2)
            {
                // The body must hold at most 64 key bytes after its two leading bytes, or the copy
                // throws; fewer bytes leave the tail of the previous key in place.
                System.arraycopy(bytes, 2, peerPublicKey, 0, bytes.length - 2);
                FileLogger.info("xxxx","秘钥1通过" +  ByteUtils.toHexString(bytes));
                onEncryptionReady();
            }else
            {
                onEncryptionReady();
            }
        }
        else if(bytes[0]==2){
            // Enabling ecdh here makes every later frame, in both directions, use sharedKey.
            if(bytes[2]==0){
                ecdhEnabled = true;
                onEncryptionReady();
                mideaDevice.setEcdhKey(sharedKey);
                FileLogger.info("xxxx","秘钥2通过" +  ByteUtils.toHexString(bytes));
            }else
            {
                FileLogger.info("xxxx","秘钥2错误" +  ByteUtils.toHexString(bytes));
                reportError(new MideaErrorMessage(ErrorCodes.ErrorCategory.BLE_PUBLIC_KEY_FAILED, "check public key fail"), false, true);
            }
        }
        else
        {
            // Any first byte other than 1 or 2 ends the run with a non-retryable error.
            reportError(new MideaErrorMessage(ErrorCodes.ErrorCategory.BLE_PRIVATE_KEY_FAILED, "check private key fail"), false, true);
        }
    }

    @Override
    public void stop() {
        this.state = ConfigState.STATE_STOPPED;
        this.release();
    }

    protected void sendPacket(byte operationCode, byte[] data){
        BluetoothManager2.getInstance().sendData(this.configParams.mac, buildPacket(operationCode, data));
    }

    /**
     * Cancels first, so at most one timeout is pending and each call restarts the full delay.
     */
    protected void restartStepTimeout(long delayMillis) {
        this.cancelStepTimeout();
        this.handler.sendEmptyMessageDelayed(this.stepTimeoutMessage, delayMillis);
    }

    /**
     * 停止子线程、注销监听并断开蓝牙
     */
    @Override
    protected void release() {
        // Removing all messages and quitting the looper ends the step thread, and nothing posted
        // to handler runs afterwards. The observers are detached and the link is dropped even if
        // no step ever connected.
        if (this.handler != null) {
            this.handler.removeMessages(1);
            this.handler.removeMessages(2);
            this.handler.removeCallbacksAndMessages(null);
            this.handler.getLooper().quit();
        }
        BluetoothManager2.getInstance().removeObserver(this.mReceiveObserver);
        BluetoothManager2.getInstance().removeObserver(this.mStateObserver);
        BluetoothManager2.getInstance().disconnect(this.configParams.mac);
        this.context = null;
        this.mReceiveObserver = null;
        this.mStateObserver = null;
        super.release();
    }

    private class StepHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            boolean ret = false;
            // Messages are consumed only while RUNNING. In any other state they are left
            // unhandled, so a step or timeout that fires after an error, stop or completion has no
            // effect.
            if (state == ConfigState.STATE_RUNNING) {
                switch (msg.what) {
                    case 1:
                        currentStep = (BleConfigStep) msg.obj;
                        BleConfigTask.this.runStep(currentStep);
                        break;
                    // A timeout reports the step that is current when it fires, which is the armed
                    // step unless the task advanced without cancelling the timeout.
                    case stepTimeoutMessage:
                        FileLogger.debug("Device ble config step", "配网步骤超时" + currentStep.getStepName());
                        BleConfigTask.this.onStepTimeout(currentStep);
                        break;
                    default:
                        break;
                }
                ret = true;
            }
            return ret;
        }
    }

    public abstract void onEncryptionReady();

    /**
     * 蓝牙连接成功
     */
    public void onConnected(){
        if (this.state.isActive()) {
            // A successful connection completes the connecting step, because the task moves to the
            // next step here. A connecting step that also called moveToNextStep would advance
            // twice.
            this.currentStep = currentStep.nextStep;
            this.sendCurrentStepMessage();
        }
    }

    /**
     * 蓝牙连接断开
     */
    public void onDisconnected(){
        if (this.state.isActive()) {
            // While the task is active, any disconnect ends the run with a non-retryable error and
            // releases the task.
            reportError(new MideaErrorMessage(ErrorCodes.ErrorCategory.BLE_CONNECT_FAILED, context.getString(R.string.ble_connec_failed_reason), context.getString(R.string.ble_connec_failed)), false, true);
        }
    }
    public abstract void onStepTimeout(BleConfigStep step);
    protected void cancelStepTimeout() {
        if (this.handler.hasMessages(this.stepTimeoutMessage)) {
            this.handler.removeMessages(this.stepTimeoutMessage);
        }
    }

    public void sendCurrentStepMessage(){
        Message msg = this.handler.obtainMessage(1, this.currentStep);
        this.handler.sendMessage(msg);
    }

    public void moveToNextStep(){
        // When the current step is the last one, finishing it completes the run instead of posting
        // another step.
        if (this.currentStep.nextStep == null) {
            this.onConfigComplete();
        } else {
            this.currentStep = this.currentStep.nextStep;
            this.sendCurrentStepMessage();
        }
    }

    protected  void connectBle(){
        FileLogger.debug("xxxx","开始连接蓝牙");
        BluetoothManager2.getInstance().connect(this.context, this.configParams.mac, false);
    }

    protected  void disconnectBle(){
        BluetoothManager2.getInstance().disconnect( this.configParams.mac);
    }

    protected void sendPrivateKeyRequest(){
        FileLogger.info("xxxx","send privatekey");
        // Resetting ecdh frames this request and the replies that follow with the default key,
        // even after an earlier exchange succeeded. The 10-byte body starts with phase 1 and is
        // otherwise zero.
        ecdhEnabled=false;
        int length=10;
        byte[] bytes = new byte[length];
        bytes[0] = (byte)1;
        sendPacket((byte)1,bytes);
    }

    protected void sendPublicKey(){
        FileLogger.info("xxxx","send publickey" + ByteUtils.toHexString(peerPublicKey));
        generateKeyPair();
        // Needs peerPublicKey from a phase-1 reply. A new local key pair is made on each call, so
        // each call yields a different shared key.
        byte[] sharedKey = this.computeSharedSecret(peerPublicKey);
        if(sharedKey==null)
        {
            FileLogger.error("xxxx","final key is null ");
            reportError(new MideaErrorMessage(ErrorCodes.ErrorCategory.BLE_PUBLIC_KEY_FAILED, "create public key fail"), false, true);
        }else {
            // Only the first 16 bytes of the 32-byte secret are kept; they become the framing key
            // once the device confirms phase 2.
            System.arraycopy(sharedKey, 0, this.sharedKey, 0, 16);
            byte[] keyEncode = new byte[16];
            System.arraycopy(sharedKey, 0, keyEncode, 0, 16);
            // A fixed ASCII label encrypted with the new key lets the device check that it derived
            // the same key.
            byte[] midea_blekeyc = EncodeAndDecodeUtils.getInstance().encodeAES("midea_blekeyc".getBytes(), keyEncode);
            FileLogger.info(ByteUtils.toHexString(midea_blekeyc));

            if (midea_blekeyc != null) {
                byte[] publicKey = getPublicKeyBytes();
                int length = publicKey.length;
                // Phase-2 body: 2, 2, the 64-byte local public key, then the encrypted label. It
                // is still framed with the default key, because ecdh stays off until the device
                // confirms.
                byte[] command = new byte[length + 2 + midea_blekeyc.length];
                command[0] = 2;
                command[1] = 2;
                FileLogger.info( "publicKey = " + ByteUtils.toHexString(publicKey));
                System.arraycopy(publicKey, 0, command, 2, length);
                System.arraycopy(midea_blekeyc, 0, command, 0 + length + 2, midea_blekeyc.length);
                sendPacket((byte) 1, command);
            } else {
                // If encrypting the label fails, an empty body is sent with the same opcode
                // instead of reporting an error.
                sendPacket((byte) 1, new byte[0]);
            }
        }
    }

    /**
     * 从本地公钥的编码中取出64字节的公钥数据
     * **/
    public byte[] getPublicKeyBytes()
    {
        // Assumes the 91-byte X.509 encoding of a named-curve 256-bit EC key: 26 header bytes, the
        // 0x04 point marker at index 26, then X and Y at indexes 27..90.
        byte[] publickey = localPublicKey.getEncoded();
        byte[] c = new byte[64];
        // 跳过编码头部，取出 X、Y 坐标
        System.arraycopy(publickey,27,c,0,64);
        return c;
    }

    protected synchronized void onConfigComplete() {
        FileLogger.info("xxx","Device ble config step complete ");
        // Leaving RUNNING makes the handler ignore further step and timeout messages; onComplete
        // is delivered on the main handler.
        state = ConfigState.STATE_COMPLETE;
        final MideaProgressCallback mc = getCallback();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mc != null)
                    mc.onComplete(mideaDevice);
            }
        });
    }

    abstract public BleConfigStep[] createSteps();

}
