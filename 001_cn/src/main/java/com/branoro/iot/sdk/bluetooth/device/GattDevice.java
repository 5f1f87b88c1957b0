/*
 * Turns BLE notifications into messages and routes them to a data callback. onDataReceived appends
 * each chunk to the inherited receive buffer. analysisReadBuffer then pulls one message per pass.
 * Bytes from FFC2 are sorted by their first byte into firmware data, a result callback or the OTA
 * task. Other characteristics carry frames that start with 0xAA 0x55 and hold a length byte and a
 * two's-complement checksum. onGattReady sets up notifications on two extra services on a
 * background thread; disconnect clears the key, last message id and services so the next
 * connection starts fresh.
 */
package com.branoro.iot.sdk.bluetooth.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.branoro.iot.sdk.bluetooth.callback.DataCallback;
import com.branoro.iot.sdk.bluetooth.callback.ResultCallback2;
import com.branoro.iot.sdk.bluetooth.frame.FirmwareParser;
import com.branoro.iot.sdk.bluetooth.model.ReciverFirmwareDataModel;
import com.branoro.iot.sdk.bluetooth.ota.OtaTask;
import com.branoro.iot.sdk.common.utils.EncodeAndDecodeUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class GattDevice extends BaseBleDevice {

    private static final UUID SERVICE_FF90 = UUID.fromString("0000FF90-0000-1000-8000-00805F9B34FB");
    private static final UUID CHAR_FF91 = UUID.fromString("0000FF91-0000-1000-8000-00805F9B34FB");
    private static final UUID CHAR_FF92 = UUID.fromString("0000FF92-0000-1000-8000-00805F9B34FB");

    private static final UUID SERVICE_FFC0 = UUID.fromString("0000FFC0-0000-1000-8000-00805F9B34FB");
    private static final UUID CHAR_FFC1 = UUID.fromString("0000FFC1-0000-1000-8000-00805F9B34FB");
    private static final UUID CHAR_FFC2 = UUID.fromString("0000FFC2-0000-1000-8000-00805F9B34FB");
    /**
     * Passed with every decrypted payload to onDecryptedData.
     */
    private String deviceId;

    /**
     * Set by the onGattReady thread. While it is non-null, later onGattReady calls return at once;
     * disconnect resets it so the next connection looks the service up again.
     */
    private BluetoothGattService primaryService = null;
    private BluetoothGattCharacteristic primaryWriteChar = null;
    private BluetoothGattCharacteristic primaryNotifyChar = null;

    private BluetoothGattService secondaryService = null;
    private BluetoothGattCharacteristic secondaryWriteChar = null;
    private BluetoothGattCharacteristic secondaryNotifyChar = null;

    /**
     * Key returned by initGattCallback and used to decrypt FF92 payloads. While it is null,
     * decryptPayload returns null and both canRetry and isWriteTimeoutEnabled return true.
     */
    private byte[] aesKey;
    /**
     * Id of the last accepted 0xAA 0x55 frame whose type is not 0x0D. Ids are read as 0–255, so -1
     * means none yet and never matches.
     */
    private int lastMsgId = -1;
    private byte reserved = (byte) 0x00;
    /**
     * Told once, when an FFC2 packet with first byte 7 arrives.
     */
    private ResultCallback2<Boolean> resultCallback;
    /**
     * Receives every FFC2 packet that is neither firmware data nor a type-7 result.
     */
    private OtaTask otaTask;

    /**
     * Hands the key, the FF80 service UUID, its FF81 and FF82 characteristic UUIDs and the
     * listener to the base class; FF82 is the characteristic that gets duplicate filtering and raw
     * forwarding below.
     */
    public GattDevice(String gattKey, DataCallback listener) {
        super(gattKey, "0000FF80-0000-1000-8000-00805F9B34FB",
                "0000FF81-0000-1000-8000-00805F9B34FB", "0000FF82-0000-1000-8000-00805F9B34FB", listener);
    }

    /**
     * 消耗接收缓存 字符串
     *
     * @param count 需要移除的字节数
     */
    private void consumeReadBuffer(int count) {
        // 如果读取缓存小于解析缓存，则移动数据
        if (count < receiveLength) {
            // Copies the tail aside, zeroes the whole buffer, then writes the tail back at index
            // 0. For example, receiveLength 10 and count 4 move bytes 4..9 to 0..5 and leave
            // receiveLength 6.
            byte[] cache = Arrays.copyOfRange(receiveBuffer, count, receiveLength);
            Arrays.fill(receiveBuffer, (byte) 0x00);
            System.arraycopy(cache, 0, receiveBuffer, 0, cache.length);
            receiveLength = cache.length;
        } else {
            // A count at or past receiveLength empties the buffer instead of building a negative
            // range.
            Arrays.fill(receiveBuffer, (byte) 0x00);
            receiveLength = 0;
        }
    }

    /**
     * 数据解析（一次解析一条报文,直到读完为止）
     */
    private synchronized void analysisReadBuffer(final String charUUID) {
        // Ends the recursion. Every recursive call below first removes at least one byte, so the
        // chain always reaches this point.
        if (receiveLength <= 0) {
            FileLogger.debug("MideaBleDevice", "analysisReadBuffer mReadLen:" + receiveLength);
            return;
        }

        // FFC2 data has no framing: the whole buffer is one packet, keyed by its first byte, and
        // it is cleared afterwards.
        if (CHAR_FFC2.toString().equalsIgnoreCase(charUUID)) {
            // First byte 1 is firmware data, reported only if a listener exists. Without a
            // listener, a 1 falls through to the final branch and goes to the OTA task.
            if (listener != null && receiveBuffer[0] == 1) {
                String substring = charUUID;
                ((DataCallback) listener).onFirmwareData(substring, parseFirmwareData(receiveBuffer));
            } else   if (receiveBuffer[0] == 7) {
                if (resultCallback != null) {
                    // The second byte is the status, where 0 means success. The device is released
                    // whatever the status.
                    if (receiveBuffer[1] == 0) {
                        resultCallback.onResult(true);
                    } else {
                        resultCallback.onResult(false);
                    }
                }
                release();
            } else {
                if (otaTask != null) {
                    otaTask.handleResponse(receiveBuffer);
                }
            }
            // Clearing before recursing makes the recursive call stop at once at the receiveLength
            // check.
            Arrays.fill(this.receiveBuffer, (byte) 0x00);
            receiveLength = 0;
            analysisReadBuffer(charUUID);
        } else {
            // Drops one byte at a time until the buffer starts with the 0xAA 0x55 header, which
            // regains frame alignment after noise.
            if (receiveBuffer[0] != (byte) 0xAA || receiveBuffer[1] != 0x55) {
                // 移除一个字节
                consumeReadBuffer(1);
                // 继续解析下一组数据
                analysisReadBuffer(charUUID);
                return;
            }

            // Frame layout: header at 0–1, length at 2, message id at 3, type at 4, payload up to
            // index contentLength, checksum at contentLength + 1. The frame is contentLength + 2
            // bytes in all.
            int contentLength = receiveBuffer[2] & 0xFF;
            int s = receiveBuffer[3] & 0xFF;
            byte msgType = receiveBuffer[4];
            FileLogger.info("MideaBleDevice", "analysisReadBuffer msgId:" + s + " mRecMsgID:" + lastMsgId + " type:" + msgType);
            // If the frame is not fully buffered, nothing is consumed and the method returns to
            // wait for more data. For example, length byte 0x08 needs 10 bytes.
            if (receiveLength >= contentLength + 2) {
                // 重复的报文只移除一个字节，等待下次数据到来再解析
                if (s == lastMsgId && msgType != 0x0D && charUUID.equalsIgnoreCase("0000FF82-0000-1000-8000-00805F9B34FB")) {
                    consumeReadBuffer(1);
                    return;
                }
                // The id is recorded before the checksum is checked, so a frame that fails the
                // checksum still updates lastMsgId.
                if (msgType != 0x0D) {
                    lastMsgId = s;
                }
                // On a failed checksum only one byte is dropped, so a real header later in the
                // buffer can still be found.
                if (checkChecksum(receiveBuffer)) {
                    FileLogger.info("MideaBleDevice", "解析成功" + s + " mRecMsgID:" + lastMsgId + " type:" + msgType);
                    // FF82 frames are forwarded raw, header and checksum included; FF92 frames are
                    // decrypted first. Valid frames from other characteristics are consumed
                    // without being delivered.
                    if ("0000FF82-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(charUUID)) {
                        if (this.listener != null) {
                            this.listener.onReceive(charUUID, Arrays.copyOfRange(receiveBuffer, 0, contentLength + 2));
                        }
                    } else if (CHAR_FF92.toString().equalsIgnoreCase(charUUID)) {
                        if (this.listener != null) {
                            ((DataCallback) this.listener).onDecryptedData(charUUID, deviceId, decryptPayload(receiveBuffer));
                        }
                    }

                    consumeReadBuffer(contentLength + 2);
                } else {
                    // 移除一个字节
                    consumeReadBuffer(1);
                    // 继续解析下一组数据
                }
                analysisReadBuffer(charUUID);
            }
        }
    }

    /**
     * Sums bytes 2 through length in 8-bit arithmetic and expects the next byte to be the two's
     * complement of that sum. For example, AA 55 04 05 01 F6: 04+05+01 = 0x0A, and its complement
     * is 0xF6.
     */
    private boolean checkChecksum(byte[] bytes) {
        int length = bytes[2] & 0xFF;
        byte sum = 0x00;
        for (int i = 2; i <= length; i++) {
            sum += receiveBuffer[i];
        }
        byte check = (byte) (~sum + 0x01);
        return check == receiveBuffer[length + 1];
    }

    /**
     * 解析报文内容
     */
    private byte[] decryptPayload(byte[] data) {
        // Stays null when there is no key, no payload, or the payload runs past the array.
        byte[] originData = null;
        if (aesKey != null) {
            int contentLength = data[2] & 0xFF;
            byte msgType = data[4];
            // The ciphertext is everything between the type byte and the checksum. For example,
            // contentLength 20 gives 16 bytes at indices 5..20.
            int encryptLen = contentLength - 4;
            if (encryptLen > 0 && 5 + encryptLen <= data.length) {
                byte[] encryptData = new byte[encryptLen];
                System.arraycopy(data, 5, encryptData, 0, encryptLen);
                // 解密
                originData = EncodeAndDecodeUtils.getInstance().decodeAES(encryptData, initGattCallback());
            }
        }

        return originData;
    }

    private ReciverFirmwareDataModel parseFirmwareData(byte[] data) {
        ReciverFirmwareDataModel reciverFirmwareData = FirmwareParser.parse(data);
        // Stamps the parsed model with the inherited MAC address.
        reciverFirmwareData.setMac(macAddress);
        return reciverFirmwareData;
    }

    @Override
    public synchronized void disconnect() {
        super.disconnect();
        aesKey = null;
        // Resetting this keeps the first frame of the next session from being taken as a
        // duplicate.
        lastMsgId = -1;
        primaryService = null;
        secondaryService = null;
    }


    @Override
    public void onGattReady(BluetoothGatt gatt) {
        // Makes service setup run once per connection, until disconnect clears primaryService.
        if (primaryService != null) {
            return;
        }
        // Setup runs on its own thread so the two 200 ms pauses do not block the caller. The
        // pauses come before the FF90 setup and before the FFC0 setup.
        Thread setWriteThread = new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                primaryService = gatt.getService(SERVICE_FF90);
                if (primaryService != null) {
                    primaryService.getCharacteristics();
                    primaryWriteChar = primaryService.getCharacteristic(CHAR_FF91);
                    if (primaryWriteChar != null) {
                        // Notifications are enabled locally on both characteristics, but only the
                        // notify characteristic gets its CCCD written.
                        if (gatt.setCharacteristicNotification(primaryWriteChar, true)) {
                            FileLogger.debug("MideaBleDevice", "setWriteCharacteristicNotification success");
                        }
                    }

                    primaryNotifyChar = primaryService.getCharacteristic(CHAR_FF92);
                    if (primaryNotifyChar != null) {
                        if (gatt.setCharacteristicNotification(primaryNotifyChar, true)) {
                            FileLogger.debug("MideaBleDevice", "setCharacteristicNotification success");
                            List<BluetoothGattDescriptor> descriptors = primaryNotifyChar.getDescriptors();
                            for (int i = 0; i < descriptors.size(); i++) {
                                BluetoothGattDescriptor descriptor = descriptors.get(i);
                                if (!CCCD_UUID.equals(descriptor.getUuid())) {
                                    continue;
                                }
                                // Writes the indication value when the characteristic lacks the
                                // notify property, and the notification value otherwise; the log
                                // shows whether setValue succeeded.
                                FileLogger.debug("MideaBleDevice", "setDescriptorNotification "
                                        + ((primaryNotifyChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                                        ? descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)
                                        : descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)));
                                gatt.writeDescriptor(descriptor);
                            }
                        }
                    }
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // FFC0 setup follows the same steps as FF90 but is guarded on its own. It runs
                // even when FF90 is absent.
                if (secondaryService == null) {
                    secondaryService = gatt.getService(SERVICE_FFC0);
                    if (secondaryService != null) {
                        secondaryService.getCharacteristics();
                        secondaryWriteChar = secondaryService.getCharacteristic(CHAR_FFC1);
                        if (secondaryWriteChar != null) {
                            if (gatt.setCharacteristicNotification(secondaryWriteChar, true)) {
                                FileLogger.debug("MideaBleDevice", "setWriteCharacteristicNotification success");
                            }
                        }

                        secondaryNotifyChar = secondaryService.getCharacteristic(CHAR_FFC2);
                        if (secondaryNotifyChar != null) {
                            if (gatt.setCharacteristicNotification(secondaryNotifyChar, true)) {
                                FileLogger.debug("MideaBleDevice", "setCharacteristicNotification success");
                                List<BluetoothGattDescriptor> descriptors = secondaryNotifyChar.getDescriptors();
                                for (int i = 0; i < descriptors.size(); i++) {
                                    BluetoothGattDescriptor descriptor = descriptors.get(i);
                                    if (!CCCD_UUID.equals(descriptor.getUuid())) {
                                        continue;
                                    }
                                    FileLogger.debug("MideaBleDevice", "setDescriptorNotification "
                                            + ((secondaryNotifyChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                                            ? descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)
                                            : descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)));
                                    gatt.writeDescriptor(descriptor);
                                }
                            }
                        }
                    }
                }
            }
        };
        setWriteThread.start();
    }


    @Override
    protected synchronized void onDataReceived(final String charUUID, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return;
        }

        // 防止数据溢出
        int bytesCount = bytes.length;
        // A chunk that would bring the buffer to 1024 bytes or more is dropped whole. Parsing
        // still runs on what is already buffered.
        if ((receiveLength + bytesCount) < 1024) {
            System.arraycopy(bytes, 0, receiveBuffer, receiveLength, bytesCount);
            receiveLength += bytesCount;
        }
        FileLogger.debug("MideaBleDevice", "mReadLen:" + receiveLength + "len==" + bytesCount);
        analysisReadBuffer(charUUID);
    }

    @Override
    public void release() {
        super.release();
        aesKey = null;
    }

    @Override
    public boolean canRetry() {
        // True only while no AES key is held.
        return aesKey == null;
    }

    @Override
    public boolean isWriteTimeoutEnabled() {
        return aesKey == null;
    }


    public byte[] initGattCallback() {
        return aesKey;
    }
}
