/*
 * Drives one BLE link through the Nordic LegacyBleManager, accepting a device only if a service
 * whose UUID starts with the shared prefix carries all three characteristics, then listening for
 * notifications on the sync/control characteristic. Unlocking is a chain over that characteristic:
 * unlock() sends a time-sync frame, an ack (type byte 0) triggers a frame with six random
 * parameters kept in mUnlockObj, a type 5 reply supplies a count for the encrypted unlock frame,
 * and the type 3 result goes to mCallbacks.onDataReceived. Each frame ends with a CRC from
 * CRC.getCrc16Bytes, and sendCmd writes only while mIsDeviceReady is true.
 */
package com.welvorix.blelib;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.ble.LegacyBleManager;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.data.Data;

public class BleGeneralManager extends LegacyBleManager<BleGeneralManagerCallbacks> {

    /**
     * Services match on this prefix alone, compared after upper-casing the service UUID; each
     * characteristic UUID is the prefix plus its own tail.
     */
    static final String BLE_SERVICE_UUID_PREFIX = "FCCCD2CD-B76F-91FA-";
    // Sync and control Characteristic
    static final UUID BLE_CHARA_UUID_SYN_AND_CONTROL = UUID.fromString(BLE_SERVICE_UUID_PREFIX + "C2F0-D36AE68E40E3");
    // OTA Message Characteristic
    static final UUID BLE_CHARA_UUID_OTA_MSG = UUID.fromString(BLE_SERVICE_UUID_PREFIX + "B045-4C7463617865");
    // OTA DATA Characteristic
    static final UUID BLE_CHARA_UUID_OTA_DATA = UUID.fromString(BLE_SERVICE_UUID_PREFIX + "B045-4C7445487955");

    private BleGeneralManagerGattCallback bleGeneralManagerGattCallback;
    /**
     * Holds the six parameters from unlock step 1 until sendUnlockCmd reads them back with getMm.
     */
    private UnlockObj mUnlockObj = new UnlockObj();
    private BluetoothGattCharacteristic mSynControlCharacteristic;
    private BluetoothGattCharacteristic mOTAMsgCharacteristic;
    private BluetoothGattCharacteristic mOTADataCharacteristic;
    /**
     * sendCmd drops every frame while this is false.
     */
    private boolean mIsDeviceReady;
    /**
     * Null until unlock() runs; only then are acks acted on.
     */
    private CurrentCmd mCurrentCmd;
    /**
     * Colon-free device address, fed into getEncryptedData.
     */
    private String mDeviceMAC;

    enum CurrentCmd {
        unlock
    }

    public BleGeneralManager(@NonNull Context context) {
        super(context);
    }

    @Override
    public void log(int priority, @NonNull String message) {
        Log.d("BleGeneralManager", message);
    }

    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        // The library asks for it from its constructor, before this class's fields are set.
        if (bleGeneralManagerGattCallback == null) {
            bleGeneralManagerGattCallback = new BleGeneralManagerGattCallback();
        }
        return bleGeneralManagerGattCallback;
    }

    private class BleGeneralManagerGattCallback extends BleManagerGattCallback {

        /**
         * Stops at the first service with the prefix, even if it lacks a characteristic, so a
         * later matching service is never tried. Returns true only when all three characteristics
         * are there; only then is the MAC stored, with its colons removed.
         */
        @Override
        public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            boolean res = false;
            Log.d("TAG", "gatt.getAddress:" + gatt.getDevice().getAddress());
            List<BluetoothGattService> list = gatt.getServices();

            for (int i = 0; i < list.size(); i++) {
                BluetoothGattService  meshProxyService = list.get(i);
                Log.d("TAG", "meshProxyService:" + meshProxyService.getUuid().toString());

                if (meshProxyService.getUuid().toString().toUpperCase().startsWith(BLE_SERVICE_UUID_PREFIX)) {
                    mSynControlCharacteristic = meshProxyService.getCharacteristic(BLE_CHARA_UUID_SYN_AND_CONTROL);
                    mOTAMsgCharacteristic = meshProxyService.getCharacteristic(BLE_CHARA_UUID_OTA_MSG);
                    mOTADataCharacteristic = meshProxyService.getCharacteristic(BLE_CHARA_UUID_OTA_DATA);

                    if (mSynControlCharacteristic != null && mOTADataCharacteristic != null && mOTAMsgCharacteristic != null) {
                        res = true;
                    }

                    if (res) {
                        String []macArr = gatt.getDevice().getAddress().split(":");
                        StringBuffer mac = new StringBuffer();
                        for (int j = 0; j < macArr.length; j++) {
                            mac.append(macArr[j]);
                        }
                        mDeviceMAC = mac.toString();
                    }

                    break;
                }
            }
            return res;
        }

        @Override
        protected boolean isOptionalServiceSupported(@NonNull BluetoothGatt gatt) {
            return super.isOptionalServiceSupported(gatt);
        }

        /**
         * The library calls this only after isRequiredServiceSupported returned true, so
         * mSynControlCharacteristic is set; every notification on it goes to handleReceivedData.
         */
        @Override
        protected void initialize() {
            DataReceivedCallback onDataReceived = new DataReceivedCallback() {
                @Override
                public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
                    handleReceivedData(data.getValue());
                }
            };

            BluetoothGattCharacteristic characteristic = mSynControlCharacteristic;
            setNotificationCallback(characteristic).with(onDataReceived);
            enableNotifications(characteristic).enqueue();
        }

        /**
         * Clearing these makes sendCmd ignore writes until the device is ready again.
         */
        @Override
        protected void onServicesInvalidated() {
            mIsDeviceReady = false;
            mSynControlCharacteristic = null;
            mOTAMsgCharacteristic = null;
            mOTADataCharacteristic = null;
        }


        @Override
        protected void onDeviceReady() {
            mIsDeviceReady = true;
            super.onDeviceReady();

        }


        /**
         * The second byte picks the handler: 0 is an ack, 3 the unlock result, 5 the reply that
         * drives unlock step 2; other types are ignored.
         */
        private void handleReceivedData(byte[] res) {
            int type = res[1];
            switch (type){
                case 0:
                    handleAck(res);
                    break;

                case 3 :
                    handleUnlockRes(res);
                    break;

                case 5:
                    handleEncryDataRes(res);
                    break;
                default:
                    break;
            }
        }

        private void handleAck(byte[] res) {
            if (mCurrentCmd == CurrentCmd.unlock) {
                unlock(1, res);
            }
        }

        private void handleUnlockRes(byte[] res) {
            mCallbacks.onDataReceived(res);
        }

        private void handleEncryDataRes(byte[] res) {
            unlock(2, res);
        }
    }

    /**
     * split() lets the library cut cmd into pieces that fit the current MTU, and the write is
     * queued rather than sent at once. When the device is not ready the frame is dropped with no
     * signal to the caller.
     */
    public void sendCmd(byte []cmd, BluetoothGattCharacteristic localCharacteristic) {

        Log.d("TAG", "sendCmd: " + mIsDeviceReady + " data :: " + CRC.BytesToHexString(cmd));
        if (mIsDeviceReady) {
            final DataSentCallback callback = new DataSentCallback() {
                @Override
                public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data data) {

                }
            };
            writeCharacteristic(localCharacteristic, cmd)
                    .split()
                    .with(callback)
                    .enqueue();
        }
    }

    /**
     * The ATT header takes 3 bytes, so the default MTU of 23 leaves 20.
     */
    public int getMaximumPacketSize() {
        return super.getMtu() - 3;
    }

    public boolean isDeviceReady() {
        return mIsDeviceReady;
    }

    private boolean hasWriteNoResponseProperty(@NonNull final BluetoothGattCharacteristic characteristic) {
        final int rxProperties = characteristic.getProperties();
        return (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
    }

    private boolean hasNotifyProperty(@NonNull final BluetoothGattCharacteristic characteristic) {
        final int rxProperties = characteristic.getProperties();
        return (rxProperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
    }

    public void unlock() {
        unlock(0,null);
    }

    /**
     * Steps must run in order: 0 from the public unlock(), 1 from an ack, 2 from a type 5 reply,
     * which must hold at least four bytes.
     */
    public void unlock(int step, byte []res) {
        switch (step){
            case 0:
                mCurrentCmd = CurrentCmd.unlock;
                sendSynTimeCmd();
                break;
            case 1:
                if (mUnlockObj != null) {
                    mUnlockObj = null;
                }
                mUnlockObj = new UnlockObj();

                // 准备获取设备加密参数
                byte []random = new byte[6];
                for (int i = 0; i < 6; i++) {
                    random[i] = (byte)UnlockObj.getRandomNum(1, 255);
                }
                // sendUnlockCmd later reads these same bytes back, so they must stay in mUnlockObj
                // until then.
                mUnlockObj.setMm(random);
                sendEncryptedDataCmd(random);
                break;
            case 2:
                if (mUnlockObj != null) {
                    byte []temp = {res[3]};
                    // Going through hex text reads the byte as unsigned: (byte)0xF0, which is -16
                    // in Java, becomes 240.
                    int cnt = Integer.parseInt(CRC.BytesToHexString(temp), 16);
                    sendUnlockCmd(cnt);
                }
                break;
            default:
                break;
        }
    }

    public void sendEncryptedDataCmd(byte []encryptedData) {

        byte []cmd = {(byte)0xff, (byte)0x04, (byte)0x06};
        byte []res = CRC.getCrc16Bytes(CRC.byteMerger(cmd, encryptedData));
        sendCmd(res, mSynControlCharacteristic);
    }

    /**
     * Needs the mUnlockObj parameters from step 1 and mDeviceMAC from service discovery. The frame
     * is two fixed bytes, a length byte, the payload and the CRC; a 16-byte payload gives length
     * byte 0x10.
     */
    public void sendUnlockCmd(int cnt) {

        // get unencrypted data
        byte [][]tempRandomArr = UnlockObj.convertRandomArr(cnt);
        byte [] unencryptedData = UnlockObj.getUnencryptedData(tempRandomArr);

        // get encrypted data
        byte []paramsArr = mUnlockObj.getMm();
        byte []encryptedData = UnlockObj.getEncryptedData(unencryptedData, mDeviceMAC, paramsArr);

        // merge
        byte []cmd = {(byte)0xff, (byte)0x02};
        int dataLen = encryptedData.length;
        byte []res = CRC.getCrc16Bytes(CRC.byteMerger(CRC.byteMerger(cmd, new byte[]{(byte)dataLen}), encryptedData));
        sendCmd(res, mSynControlCharacteristic);
    }

    public void sendSynTimeCmd() {
        byte []cmd = {(byte)0xff, (byte)0x01, (byte)0x04};
        int length = cmd.length;

        // Seconds since the epoch as unpadded lowercase hex; pairs of digits are taken from the
        // right, so "1a2b3c4d" is appended as 4D 3C 2B 1A.
        long timeStamp=new Date().getTime()/1000;
        String str = Long.toHexString(timeStamp);

        // timestamp bytes are appended low byte first
        for (int i = str.length() - 2; i >= 0; i = i-2) {
            String sub = str.substring(i, i+2);
            int val = Integer.parseInt(sub, 16);
            cmd = CRC.byteMerger(cmd, new byte[] {(byte)val});

        }

        cmd = CRC.getCrc16Bytes(cmd);
        sendCmd(cmd, mSynControlCharacteristic);
    }

    /**
     * Like unlock step 1 but keeps the existing mUnlockObj and returns the six bytes to the
     * caller.
     */
    public byte[] sendEncryptedData() {
        //  客户端下发的6字节加密参数，只要是合法的 hex字节格式都行，建议用随机数即可。

        byte []cmd = {(byte)0xff, (byte)0x04, (byte)0x06};
        byte []random = new byte[6];

        for (int i = 0; i < 6; i++) {
            random[i] = (byte)UnlockObj.getRandomNum(1, 255);
        }

        if (mUnlockObj != null) {
            mUnlockObj.setMm(random);
            Log.e("TAG", "handleEncryDataRes: 加密参数 random " + CRC.BytesToHexString(random));
        }

        cmd = CRC.getCrc16Bytes(CRC.byteMerger(cmd, random));
        sendCmd(cmd, mSynControlCharacteristic);
        return random;
    }


}
