/*
 * Runs a six-step Bluetooth LE provisioning sequence: connect, two key-exchange steps, read the
 * serial number, write the router credentials, then search the network for the device. runStep
 * starts each step. Device replies come back through handleResponse, which routes them by packet
 * type to parsers. The parsers store the serial number, move to the next step, post sub-progress
 * or report errors. The wifiInfoSent flag, currentStep and retryCount are shared: until the
 * credentials are written, a dropped link sends the sequence back to the connect step, up to three
 * times. After that, failures go straight to the base class.
 */
package com.branoro.iot.sdk.config.ble;

import android.text.TextUtils;

import com.branoro.iot.sdk.MideaDataCallback;
import com.branoro.iot.sdk.MideaProgressCallback;
import com.branoro.iot.sdk.common.ErrorCodes.ErrorCategory;
import com.branoro.iot.sdk.common.R;
import com.branoro.iot.sdk.common.TaskExecutor;
import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.common.utils.NetworkInfoUtils;
import com.branoro.iot.sdk.common.utils.SdkUtils;
import com.branoro.iot.sdk.config.ConfigState;
import com.branoro.iot.sdk.config.DeviceConfigStep;
import com.branoro.iot.sdk.config.RandomCodeGenerator;
import com.branoro.iot.sdk.config.search.DeviceSearch;
import com.branoro.iot.sdk.config.search.filter.DeviceScanFilter;
import com.branoro.iot.sdk.config.search.listener.DeviceSearchListener;
import com.branoro.iot.sdk.entity.ErrorInfo;
import com.branoro.iot.sdk.entity.ErrorType;
import com.branoro.iot.sdk.entity.MideaConfigStepName;
import com.branoro.iot.sdk.entity.MideaDevice;
import com.branoro.iot.sdk.entity.MideaErrorMessage;
import com.branoro.iot.sdk.local.broadcast.DeviceScanResult;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Map;

public class BleDeviceConfig extends BleConfigTask {

    /**
     * Counts how many times reportError has restarted from the connect step; retries stop once it
     * reaches 3.
     */
    protected int retryCount;
    private DeviceSearch deviceSearch;
    /**
     * Set once the credentials packet has been handed to sendPacket. From then on, disconnects,
     * reconnects and retryable errors no longer restart the sequence.
     */
    private boolean wifiInfoSent; //wifi信息是否发送
    /**
     * The first entry from createSteps, kept so reportError can rewind to it and onConnected can
     * resume at the step after it.
     */
    private BleConfigStep bleConnectStep;//用于重来重新连接蓝牙

    /**
     * Narrows each int to a byte by keeping its low 8 bits, so 0x1A3 becomes 0xA3. The input array
     * is not changed.
     */
    private byte[] toByteArray(int[] array){
        byte[] b = new byte[array.length];
        for(int i=0; i<array.length; i++){
            b[i] = (byte)array[i];
        }
        FileLogger.debug("xxxx", ByteUtils.toHexString(b));

        return b;
    }


    /**
     * Handles the reply to the credentials packet. The body must hold at least one byte. A first
     * byte of 0 only logs, because the step advances on the 3-second timer set in generateKeyPair.
     */
    private void parseReadBuffer(byte[] characterValue) {
        byte result;
        FileLogger.info("xxxx","analysisConfig:"+ByteUtils.toHexString(characterValue));
        result = (byte) characterValue[0];
        if (result == 0x00) {
            FileLogger.info("xxxx","analysisConfig2:"+ByteUtils.toHexString(characterValue));
        }else {
            MideaErrorMessage mideaErrorMessage=null;

            // Status 1 and 2 get their own messages; any other non-zero status falls to the
            // generic one.
            if(result==1){
                mideaErrorMessage = new MideaErrorMessage(ErrorCategory.BLE_CONFIG_ERROR, "params error");
            } else if(result==2){
                mideaErrorMessage = new MideaErrorMessage(ErrorCategory.BLE_CONFIG_ERROR, " authenticate failed");
            } else {
                mideaErrorMessage = new MideaErrorMessage(ErrorCategory.BLE_CONFIG_ERROR, "device unkown error");
            }
            FileLogger.info("xxxx","analysisConfig3:"+ByteUtils.toHexString(characterValue));

            // Both flags are false, so this error never takes the retry path in reportError.
            reportError(mideaErrorMessage,false,false);
        }
    }

    /**
     * Parses status packets of type 0x63 or 0xd. The first byte selects the layout: 0 carries the
     * serial number, 1 carries an unsolicited report, and any other value is ignored.
     */
    private void computeSharedSecret(byte[] characterValue){
        byte[] pubKey;
        String deviceSN;
        FileLogger.info("xxxx","analysisDeviceState:"+ByteUtils.toHexString(characterValue));

        int typeStatus;
        int frame_id;
        int model;
        // The byte is sign-extended into an int, so a first byte of 0x81 becomes -127 and matches
        // neither branch.
        typeStatus = (byte) characterValue[0];
        if(typeStatus==0x00){
            // The serial number is read from the 32 bytes after the status byte, so the body needs
            // at least 33 bytes.
            pubKey = new byte[32];
            System.arraycopy(characterValue,1,pubKey,0,pubKey.length);
            deviceSN = decodePeerPublicKey(pubKey);
            mideaDevice.setDeviceSN(deviceSN);
            // This step runs under BLE_GET_SN, so storing the serial number lets the search step
            // filter on it.
            moveToNextStep();
            FileLogger.info("xxxx","analysisDeviceState:查询sn"+ByteUtils.toHexString(characterValue));
        }else if(typeStatus==0x01){
            FileLogger.info("xxxx","analysisDeviceState:主动上报"+ByteUtils.toHexString(characterValue));
            // Unsolicited reports put a mode in byte 1 and a result code in byte 2. Code 0 is
            // progress and any non-zero code is an error.
            model = (byte)characterValue[1];
            frame_id = (byte)characterValue[2];

            if(frame_id==0x00){
                // Progress reports count only while the sequence is running and waiting in the
                // network search step; at any other time they are dropped.
                if(state == ConfigState.STATE_RUNNING) {
                    if(currentStep.getStepName() == MideaConfigStepName.FIND_DEVICE_IN_WAN) {
                        FileLogger.info("xxxx","configState="+model);
                        // Modes 1 to 4 become sub-progress steps 6 to 9 of the search step, so
                        // mode 3 posts step 8. The total is copied from the current step. Any
                        // other mode is ignored.
                        if(model==1){
                            BleConfigStep errorStep = new BleConfigStep(MideaConfigStepName.FIND_DEVICE_IN_WAN, 0);
                            errorStep.setStep(6);
                            errorStep.propagateTotal(currentStep.getTotal());
                            postProgress(errorStep);
                        }else if(model==2){
                            BleConfigStep errorStep = new BleConfigStep(MideaConfigStepName.FIND_DEVICE_IN_WAN, 0);
                            errorStep.setStep(7);
                            errorStep.propagateTotal(currentStep.getTotal());
                            postProgress(errorStep);
                        }else if(model==3){
                            BleConfigStep errorStep = new BleConfigStep(MideaConfigStepName.FIND_DEVICE_IN_WAN, 0);
                            errorStep.setStep(8);
                            errorStep.propagateTotal(currentStep.getTotal());
                            postProgress(errorStep);
                        }else if(model==4){
                            BleConfigStep errorStep = new BleConfigStep(MideaConfigStepName.FIND_DEVICE_IN_WAN, 0);
                            errorStep.setStep(9);
                            errorStep.propagateTotal(currentStep.getTotal());
                            postProgress(errorStep);
                        }
                    }
                }
            }else {
                MideaErrorMessage mideaErrorMessage=null;
                // Codes 1 to 11 each map to an error category and message; code 6, for example,
                // gives MODULE_RUNTIME_ERROR with the ble_sst_failed text. Any other code becomes
                // MODULE_UNKNOWN_ERROR.
                if(frame_id==0x01 ){
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.ROUTER_SSID_NOT_FOUND, context.getString(R.string.ble_cannot_find_ssid_reason), context.getString(R.string.ble_cannot_find_ssid));
                }else if(frame_id==0x02 ){
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.ROUTER_CONNECT_FAILED, context.getString(R.string.ble_connec_router_failed_reason), context.getString(R.string.ble_connec_router_failed));
                }else if(frame_id==0x03 ){
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.DNS_FAILED, context.getString(R.string.ble_dns_failed));
                }else if(frame_id==0x04 ){
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.TCP_CONNECT_FAILED, context.getString(R.string.ble_tcp_failed));
                }else if(frame_id==0x05 ){
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.MODULE_RUNTIME_ERROR, context.getString(R.string.ble_heart_timeout));
                }else if(frame_id==0x06 ){
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.MODULE_RUNTIME_ERROR, context.getString(R.string.ble_sst_failed));
                }else if(frame_id==0x07 ){
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.MODULE_RUNTIME_ERROR, context.getString(R.string.ble_device_restart_auto));
                }else if(frame_id==0x08){
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.MODULE_RUNTIME_ERROR, context.getString(R.string.ble_device_restart));
                }else if(frame_id==0x09){
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.MODULE_SDK_FAILED, context.getString(R.string.ble_sdk_failed));
                }else if(frame_id==0x0A){
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.SERVICE_CLOSED, context.getString(R.string.ble_service_close));
                }else if(frame_id==0x0B){
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.SEND_DATA_FAILED, context.getString(R.string.ble_send_data_failed));
                }else  {
                    mideaErrorMessage = new MideaErrorMessage(ErrorCategory.MODULE_UNKNOWN_ERROR, "device unkown error");
                }

                // Before the error is reported, the raw module code, the device's map and the
                // current Wi-Fi info go to onLastErrorReport. If no serial number has been read
                // yet, a fixed 32-character string takes its place.
                MideaProgressCallback<MideaDevice,DeviceConfigStep> callback = getProgressCallback();

                if (callback!=null){
                    Map<String, Object> additionalInfo=mideaDevice.getMap();
                    additionalInfo.put("wifiinfo",NetworkInfoUtils.getWifiInfo());
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setErrorType(ErrorType.MODULE);
                    errorInfo.setErrorCode(frame_id);
                    errorInfo.setMsg("module report error");
                    callback.onLastErrorReport(TextUtils.isEmpty(mideaDevice.getDeviceSN())?"00000000000000000000000000000001":mideaDevice.getDeviceSN(), SdkUtils.getDeviceInfo(),errorInfo,additionalInfo);
                    FileLogger.debug("xxxx", "存储错误日志");
                }else {
                    FileLogger.debug("xxxx", "存储错误日志-call已经被销毁");
                }


                // Module errors are reported without retry, even before the credentials are sent.
                reportError(mideaErrorMessage, false, false);
            }
        }
    }

    /**
     * Builds a string with one char per byte, widening each signed byte to a char. The result is
     * used as the device serial number.
     */
    private String decodePeerPublicKey(byte[] peerPublicKey) {
        StringBuilder sb = new StringBuilder("");
        for (byte peerPublicKey1 : peerPublicKey) {
            sb.append(Character.toString((char) peerPublicKey1));
        }
        return sb.toString();
    }

    /**
     * Takes the progress callback at call time and delivers the step on the main thread. The null
     * check runs there, inside the posted task.
     */
    private void postProgress(final BleConfigStep step) {
        final MideaProgressCallback<MideaDevice,DeviceConfigStep> progressCallback = getProgressCallback();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressCallback != null) {
                    progressCallback.onProgressUpdate(step);
                }
            }
        });
    }

    /**
     * Sends packet type 0x63 with a 19-byte all-zero body. The serial number comes back in the
     * type 0x63 or 0xd reply handled by computeSharedSecret.
     */
    private void registerObservers(){
        FileLogger.info("xxxxjianquan","jianquan");

        sendPacket((byte)0x63, new byte[19]);

    }

    /**
     * Writes the router credentials to the device. This also fills in a missing BSSID from the
     * phone's own MAC and generates the random code stored in configParams.
     */
    private void generateKeyPair() {
        byte[] ssid, password, bleBssid;
        FileLogger.info("xxxx","writeWifiInfo ssid:" + configParams.routerSSID + " password:" + (configParams.routerPassword == null ? "null" : "******") + " bssid:" + configParams.routerBSSID + " channel:" + configParams.frequency);

        // When no BSSID is given, the local MAC is used; getLocalMac returns null if that lookup
        // fails.
        if(configParams.routerBSSID == null){
            configParams.routerBSSID = getLocalMac();
        }
        // The random code is built from the BSSID and password as they stand, before a null
        // password is turned into an empty string.
        configParams.setRandomCodeArray(RandomCodeGenerator.getInstance().generate(configParams.routerBSSID, configParams.routerPassword));

        if (configParams.routerPassword == null) {
            configParams.routerPassword = "";
        }
        // A null SSID reports a non-retryable error and returns before anything is sent, so
        // wifiInfoSent stays false.
        if (configParams.routerSSID == null) {
            reportError(new MideaErrorMessage(ErrorCategory.BLE_CONFIG_ERROR, "routerSSID is null"),false,false);
            return;
        }

        // Stays six zero bytes when the BSSID is null or empty; otherwise it is replaced by
        // macToBytes' result, whose length sets the offsets below.
        bleBssid = new byte[6];

        if(!TextUtils.isEmpty(configParams.routerBSSID)) {
            bleBssid = ByteUtils.macToBytes(configParams.routerBSSID);
        }
        FileLogger.info("xxxx","bssidArray = "+ByteUtils.toHexString(bleBssid));
        try {
            ssid = configParams.routerSSID.getBytes("utf-8");
            password = configParams.routerPassword.getBytes("utf-8");
            // Layout: BSSID, the byte 0x01, SSID length, password length, SSID, password, 16-byte
            // random code, then channel. With a 6-byte BSSID, the SSID "Home" (4 bytes) and an
            // 8-byte password, the buffer is 38 bytes: the SSID fills 9–12, the password 13–20,
            // the code 21–36 and the channel 37.
            byte[] needWriteBuffer = new byte[bleBssid.length + ssid.length + password.length + 3 + 16 + 1];
            System.arraycopy(bleBssid, 0, needWriteBuffer, 0, bleBssid.length);
            needWriteBuffer[bleBssid.length] = 0x01;
            // The casts keep only the low 8 bits, so a 200-byte SSID is stored as the byte 0xC8.
            needWriteBuffer[bleBssid.length + 1] = (byte) ssid.length;
            needWriteBuffer[bleBssid.length + 2] = (byte) password.length;
            System.arraycopy(ssid,0,needWriteBuffer,bleBssid.length+3,ssid.length);
            System.arraycopy(password,0,needWriteBuffer,bleBssid.length+ssid.length+3,password.length);

            // randomCodeArray must hold at least 16 entries, or the copy throws.
            System.arraycopy(toByteArray(configParams.randomCodeArray),0,needWriteBuffer, bleBssid.length + ssid.length +3+ password.length, 16);
            needWriteBuffer[bleBssid.length + 3+ssid.length + password.length+16] = (byte)NetworkInfoUtils.frequencyToChannel(configParams.frequency);

            sendPacket((byte) 0x68, needWriteBuffer);

            // Set right after sending, so a disconnect from here on is no longer retried.
            wifiInfoSent = true;

            // The step moves on after a fixed 3-second wait, not on the device's reply;
            // parseReadBuffer only reports errors.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveToNextStep();
                }
            },3000);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // This call asks for a retry; it happens before wifiInfoSent is set, so reportError
            // may restart from the connect step.
            reportError(new MideaErrorMessage(ErrorCategory.BLE_CONFIG_ERROR, "writeWifiInfo failed"),false,true);
        }
    }

    /**
     * Starts a background search with a 90-second timeout. The search looks for the device by the
     * serial number read earlier and the random code from configParams.
     */
    private void nextSequence() {
        FileLogger.info("xxxx","发现");
        deviceSearch = new DeviceSearch();
        deviceSearch.setTimeout(90000)
                .setRandomCode(configParams.randomCodeStr)
                .setDeviceSN(mideaDevice.getDeviceSN())
                .setContext(context)
                .setSearchListener(new DeviceSearchListener() {
                })
                .setScanFilter(new DeviceScanFilter() {
                    @Override
                    public boolean accept(DeviceScanResult deviceScanResult) {
                        // Keeps only results whose serial number equals the one read over
                        // Bluetooth, ignoring case.
                        return deviceScanResult.getDeviceSN().equalsIgnoreCase(mideaDevice.getDeviceSN());
                    }
                })
                .setCallback(new MideaDataCallback<Object>() {
                    @Override
                    public void onComplete(Object object) {
                        // Results that arrive after the sequence has stopped running are ignored.
                        if (state == ConfigState.STATE_RUNNING) {
                            if (object instanceof DeviceScanResult) {
                                DeviceScanResult deviceScanResult = (DeviceScanResult) object;
                                // The result can be either a scan result or a device object; in
                                // both cases only its device ID is copied before completion.
                                mideaDevice.setDeviceID(deviceScanResult.getDeviceID());
                            } else if (object instanceof MideaDevice) {
                                MideaDevice mideaDevice1 = (MideaDevice) object;
                                mideaDevice.setDeviceID(mideaDevice1.getDeviceID());
                            }
                            onConfigComplete();
                        }
                    }

                    @Override
                    public void onError(MideaErrorMessage mideaErrorMessage) {
                        if (state == ConfigState.STATE_RUNNING) {
                            // The search's own error is replaced by FIND_DEVICE_IN_WAN_FAILED and
                            // is not retried.
                            MideaErrorMessage mideaErrorMessage1 = new MideaErrorMessage(ErrorCategory.FIND_DEVICE_IN_WAN_FAILED, context.getString(R.string.ble_connec_router_failed_reason), context.getString(R.string.ble_find_in_wan_failed));
                            reportError(mideaErrorMessage1, false, false);
                        }
                    }
                });
        TaskExecutor.getInstance().execute(deviceSearch);
    }


    /**
     * Formats the hardware address of the interface that owns the first local IPv4 address. Bytes
     * 0A 1B C2 03 44 F5 give "0A:1B:C2:03:44:F5". Any failure along the way, including no address
     * or no interface, is caught and null is returned.
     */
    private String getLocalMac() {
        String macSerial = null;
        try {
            NetworkInterface ne = NetworkInterface.getByInetAddress(getLocalIpAddress());
            byte[] macs = ne.getHardwareAddress();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < macs.length; i++) {

                if (i != 0) {
                    buf.append(':');
                }
                String s = Integer.toHexString(0xFF & macs[i]);
                // Integer.toHexString drops leading zeros, so single digits are padded to keep two
                // per byte.
                if (s.length() == 1) {
                    s = '0' + s;
                }
                buf.append(s);
            }
            macSerial = buf.toString();
            macSerial = macSerial.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.error("get localmac failed");
        }
        return macSerial;
    }

    // First non-loopback IPv4 address, or null if there is none
    private static InetAddress getLocalIpAddress() {
        InetAddress inetAddress = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String host = inetAddress.getHostAddress();
                        // An address with no colon is taken as IPv4; IPv6 text always contains
                        // colons.
                        if (host.indexOf(":") == -1) {
                            return inetAddress;
                        }
                    }
                    // Cleared after each address that is skipped, so finishing the loop returns
                    // null and not the last address seen.
                    inetAddress = null;
                }
            }
        } catch (SocketException ex) {
            FileLogger.error("get local ip failed");
            ex.printStackTrace();
        }
        return inetAddress;
    }


    /**
     * Picks the timeout message by the current step. The five Bluetooth steps share the
     * connect-failed text, and the search step has its own; any other step name gets a plain
     * STEP_TIMEOUT.
     */
    private MideaErrorMessage createStepErrorMessage() {
        MideaErrorMessage error;
        if (currentStep.getStepName() == MideaConfigStepName.BLE_CONNECT || currentStep.getStepName() == MideaConfigStepName.BLE_PRIVATEKEY
                || currentStep.getStepName() == MideaConfigStepName.BLE_PUBLICKEY || currentStep.getStepName() == MideaConfigStepName.BLE_GET_SN
                || currentStep.getStepName() == MideaConfigStepName.BLE_SEND_WIFI_INFO) {
            error = new MideaErrorMessage(ErrorCategory.CONFIG_STEP_FAILED, context.getString(R.string.ble_connec_failed_reason),context.getString(R.string.ble_connec_failed));
        } else if (currentStep.getStepName() == MideaConfigStepName.FIND_DEVICE_IN_WAN) {
            error = new MideaErrorMessage(ErrorCategory.CONFIG_STEP_FAILED, context.getString(R.string.ble_find_in_wan_failed_reason),context.getString(R.string.ble_find_in_wan_failed));
        } else {
            error = new MideaErrorMessage(ErrorCategory.STEP_TIMEOUT, "time out");
        }
        return error;
    }


    @Override
    public void handleResponse(byte type, byte[] body) {
        // A null body is only logged. Packet types other than 0x63, 0xd and 0x68 fall through the
        // switch and are ignored.
        if(body!=null) {
            switch (type) {
                case 0x63:
                case 0xd:
                    computeSharedSecret(body);
                    break;
                case 0x68:
                    parseReadBuffer(body);
                    break;
            }
        }else {
            FileLogger.error("xxxx","analysisReadBuffer bodyDecode == null");
        }
    }

    @Override
    public void runStep(BleConfigStep step) {
        // Each step replaces the previous timeout, so onStepTimeout fires only if this step takes
        // 60 seconds or more.
        cancelStepTimeout();
        //step 超时重置为60s
        restartStepTimeout(60000);
        MideaProgressCallback<MideaDevice,DeviceConfigStep> progressCallback = getProgressCallback();

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressCallback != null) {
                    progressCallback.onProgressUpdate(step);
                }
            }
        });

        // Dispatches on currentStep rather than the step argument, while the progress update above
        // uses the argument.
        switch (currentStep.getStepName()) {
            case BLE_CONNECT:
                connectBle();
                break;
            case BLE_PRIVATEKEY:
                sendPrivateKeyRequest();
                break;
            case BLE_PUBLICKEY:
                sendPublicKey();
                break;
            case BLE_GET_SN:
                registerObservers();
                break;
            case BLE_SEND_WIFI_INFO:
                generateKeyPair();
                break;
            case FIND_DEVICE_IN_WAN:
                nextSequence();
                break;
            default:
                break;
        }

    }

    @Override
    protected synchronized void reportError(MideaErrorMessage error, boolean softApUnlocked, boolean softApLocked) {
        // A retry needs all four conditions: the task is still active, the credentials are not yet
        // written, the caller passed true for softApLocked, and fewer than three retries have run.
        // Then the link is dropped and the connect step is scheduled again after 2 seconds.
        if(state.isActive() && !wifiInfoSent && softApLocked && retryCount < 3) {
            disconnectBle();
            currentStep = bleConnectStep;
            sendStepDelayed(2000);
            retryCount++;
            FileLogger.info("Device ble config step " + currentStep.getStepName() + "failed: "
                    + " to retry");
        } else {
            // Every other case, including the fourth failure, is handed to the base class.
            super.reportError(error, softApUnlocked, softApLocked);
        }
    }

    @Override
    public void onStepTimeout(BleConfigStep step) {
        FileLogger.debug("Device ble config step", "配网超时" + currentStep.getStepName());
        // Timeouts are reported without retry.
        reportError(createStepErrorMessage(), false, false);
    }

    @Override
    protected void release() {
        // deviceSearch is set only once the search step has started, so it can still be null here.
        if (deviceSearch != null) {
            deviceSearch.stop();
        }
        super.release();
    }

    @Override
    public BleConfigStep[] createSteps() {
        // Steps run in array order. Keeping the first entry lets reportError and onConnected jump
        // back into the sequence.
        BleConfigStep[] steps = new BleConfigStep[6];

        bleConnectStep = steps[0] = new BleConfigStep(MideaConfigStepName.BLE_CONNECT, 0);
        steps[1] = new BleConfigStep(MideaConfigStepName.BLE_PRIVATEKEY, 0);
        steps[2] = new BleConfigStep(MideaConfigStepName.BLE_PUBLICKEY, 0);
        steps[3] = new BleConfigStep(MideaConfigStepName.BLE_GET_SN, 0);
        steps[4] = new BleConfigStep(MideaConfigStepName.BLE_SEND_WIFI_INFO, 0);
        steps[5] = new BleConfigStep(MideaConfigStepName.FIND_DEVICE_IN_WAN, 0);
        return steps;
    }

    @Override
    public void onEncryptionReady() {
        // Advances one step each time this callback fires.
        moveToNextStep();
    }

    @Override
    public void onConnected() {
        //重连, 回到BLE_CONNECT的下一步
        if (state.isActive() && !wifiInfoSent) {
            // After a reconnect, resumes at the step that follows BLE_CONNECT instead of reusing
            // the last step. This happens only before the credentials are written.
            currentStep = bleConnectStep.nextStep;
            sendCurrentStepMessage();
        }
    }

    @Override
    public void onDisconnected() {
        FileLogger.debug("xxxx","蓝牙连接duankai//"+retryCount);
        // Once the credentials are sent, a dropped link is expected and is not an error.
        if(state.isActive() && !wifiInfoSent){
            MideaErrorMessage errorMessage = new MideaErrorMessage(ErrorCategory.CONFIG_STEP_FAILED, context.getString(R.string.ble_connec_failed_reason), context.getString(R.string.ble_connec_failed));
            // softApLocked is true here, so this disconnect goes through the retry check in
            // reportError.
            reportError(errorMessage,false,true);
        }
    }

    @Override
    protected synchronized void onConfigComplete() {
        // The base class completes first, and then release stops the network search.
        super.onConfigComplete();
        release();
    }
}
