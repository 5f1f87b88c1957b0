/*
 * Drives one Android BLE peripheral, found by MAC address, from connection through packet writes
 * and incoming data. connect opens a GATT link with gattCallback, and a connected state starts
 * repeated service discovery plus a 10-second reconnect watchdog on the Handler. Discovery
 * resolves the configured write and notify characteristics, enables notifications, then calls
 * onGattReady and reports the connection to the listener. write and writeBytes split a payload
 * into onePackageSize packets: sendChunked sends one, and onCharacteristicWrite sends the next
 * until writeOffset returns to 0. A 5-second write timeout and a reconnect-on-disconnect flag let
 * failed links recover, and most shared state is guarded by synchronizing on this instance.
 */
package com.branoro.iot.sdk.bluetooth.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.branoro.iot.sdk.bluetooth.listener.BleDeviceListener;
import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class BaseBleDevice {
    public static final String TAG = "BaseBleDevice";
    /**
     * Handler message code for the reconnect watchdog, queued 10 seconds after a connection comes
     * up; it is removed when services are discovered or on disconnect, and if it fires it runs
     * resetConnection.
     */
    private final int MSG_RECONNECT = 1111;
    /**
     * Handler message code queued 5 seconds after each packet the stack accepts; any incoming
     * notification or a disconnect removes it.
     */
    private final int MSG_WRITE_TIMEOUT = 1112;
    /**
     * Standard Client Characteristic Configuration descriptor, written to switch on notifications
     * or indications for the notify characteristic.
     */
    protected static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    protected String macAddress;
    protected UUID serviceUuid;
    protected UUID writeUuid;
    protected UUID notifyUuid;
    protected BluetoothGatt bluetoothGatt;
    protected BluetoothGattService gattService = null;
    /**
     * Characteristic of the most recent packet, reused to send the next chunk and to resend a
     * failed packet.
     */
    protected BluetoothGattCharacteristic lastWriteCharacteristic = null;
    /**
     * Set by write and cleared by writeBytes; the timeout handler uses them to choose which of the
     * two to repeat.
     */
    protected String lastServiceUuid, lastCharUuid;
    /**
     * Copy of the whole payload of the current write, handed back to the listener in
     * onWriteResult.
     */
    protected byte[] lastData;
    /**
     * Full payload being sent in chunks; writeOffset indexes the next unsent byte in it.
     */
    protected byte[] pendingData;
    protected BluetoothGattCharacteristic extraCharacteristic = null;

    protected BleDeviceListener listener;

    protected BluetoothGattCallback gattCallback;
    protected BluetoothGattCharacteristic writeCharacteristic = null;
    protected BluetoothGattCharacteristic notifyCharacteristic = null;
    protected Context context;
    protected Handler handler;
    /**
     * Holds a BluetoothProfile state constant; the initial 0 equals STATE_DISCONNECTED.
     */
    protected int connectionState = 0;
    /**
     * Reposts itself every 500 ms for as long as discoverServices returns true, until
     * onServicesDiscovered or disconnect removes it.
     */
    protected Runnable discoverRunnable;

    protected BluetoothAdapter bluetoothAdapter;
    protected boolean autoConnect;
    /**
     * Counts reconnects after a non-success connection status; because the check is retryCount <=
     * 3, four reconnects are attempted before giving up. A successful connect resets it.
     */
    protected int retryCount = 0;
    /**
     * Set by resetConnection; the next STATE_DISCONNECTED callback sees it and reconnects instead
     * of reporting the loss.
     */
    private boolean reconnectPending;
    protected boolean chunkedWrite;
    /**
     * Payload bytes per packet. It starts at 20, is reset to 20 on each connect, and onMtuChanged
     * raises it.
     */
    protected int onePackageSize;
    /**
     * Characteristics found by write, keyed by the UUID string the caller passed; cleared on every
     * disconnect.
     */
    private Map<String, BluetoothGattCharacteristic> characteristicCache;
    /**
     * Blocks a second connect until a connection state callback arrives.
     */
    private boolean connecting;
    /**
     * Lets onServicesDiscovered act once per connection, although the repeating discovery may
     * deliver it several times.
     */
    private boolean servicesDiscovered;
    /**
     * Resends of a failed packet; onCharacteristicWrite allows up to 51 before reporting failure.
     */
    protected int writeRetryCount = 0;
    /**
     * Whether the stack accepted the last writeCharacteristic call; a write callback counts as
     * success only when this is true.
     */
    protected boolean writeInitSuccess;
    /**
     * 0 means the last chunk has gone out, or that no chunked transfer is in progress.
     */
    protected int writeOffset = 0;
    protected byte[] receiveBuffer = new byte[1024];
    protected int receiveLength = 0;

    /**
     * Set from connect's argument and used when the link comes up and when it reconnects.
     */
    private boolean needRequestMtu = false;
    /**
     * Set once a packet larger than 20 bytes has been written successfully, which shows the larger
     * size works. The timeout path then keeps the size instead of dropping back to 20.
     */
    private boolean mtuAccepted = false;

    /**
     * An empty UUID string leaves that field null, so discovery skips that characteristic; a
     * malformed string makes UUID.fromString throw IllegalArgumentException.
     */
    public BaseBleDevice(String mac, String serviceUuid, String writeUuid,
                         String notifyUuid, BleDeviceListener listener) {
        this.listener = listener;
        macAddress = mac;
        chunkedWrite = true;
        characteristicCache = new HashMap<>();
        if (!TextUtils.isEmpty(serviceUuid)) {
            this.serviceUuid = UUID.fromString(serviceUuid);
        }
        if (!TextUtils.isEmpty(writeUuid)) {
            this.writeUuid = UUID.fromString(writeUuid);
        }
        if (!TextUtils.isEmpty(notifyUuid)) {
            this.notifyUuid = UUID.fromString(notifyUuid);
        }

        // The no-argument Handler binds to the Looper of the constructing thread, so the object
        // must be built on a thread that has one, normally the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_RECONNECT:
                        resetConnection();
                        break;
                    case MSG_WRITE_TIMEOUT:
                        FileLogger.debug(TAG, "MSG_WRITE_TIME_OUT 超时断开重连" + msg.what + " onePackageSize:" + onePackageSize);
                        // Packets above 20 bytes may be what the peripheral fails to answer.
                        // Unless a larger write has already succeeded, the size falls back to 20
                        // (for example 240 becomes 20) and the payload is sent again. write and
                        // writeBytes reset writeOffset, so it restarts from the first byte.
                        if (onePackageSize > 20) {
                            if (!mtuAccepted) {
                                onePackageSize = 20;
                            }
                            if (!TextUtils.isEmpty(lastServiceUuid)
                                    && !TextUtils.isEmpty(lastCharUuid)) {
                                write(lastServiceUuid, lastCharUuid, pendingData, chunkedWrite);
                            } else {
                                writeBytes(pendingData);
                            }
                        } else {
                            // At 20 bytes the link is torn down. Only a writeBytes transfer, where
                            // the last UUIDs are empty, reconnects here, and that reconnect does
                            // not request a larger MTU.
                            refreshGatt();
                            disconnect();
                            closeGatt();
                            if (TextUtils.isEmpty(lastServiceUuid)
                                    || TextUtils.isEmpty(lastCharUuid)) {
                                if (canRetry()) {
                                    connect(context, bluetoothAdapter, autoConnect, false);
                                }
                            }
                        }
                        break;
                }
            }
        };
        initGattCallback();
    }

    /**
     * Sends one packet. If the stack rejects it, which it does while another GATT operation is in
     * flight, a background thread retries every 200 ms, up to 30 times (about 6 seconds), and runs
     * resetConnection if every attempt fails. Null arguments or no connection make it return
     * without doing anything.
     */
    private synchronized void sendPacket(BluetoothGattCharacteristic characteristic, final byte[] data) {
        if (bluetoothGatt == null || characteristic == null || data == null) {
            return;
        }
        FileLogger.info(TAG, "writeData len:" + data.length + " data:" + ByteUtils.bytesToString(data));
        // Recorded before sending, so the write callback and the retries know which characteristic
        // to use.
        lastWriteCharacteristic = characteristic;
        characteristic.setValue(data);
        writeInitSuccess = bluetoothGatt.writeCharacteristic(characteristic);
        if (!writeInitSuccess) {
            FileLogger.error(TAG, "Data segemtn Send failed，The data:", data);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int count = 0;
                    do {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Read under the instance lock, since closeGatt can null the field while
                        // this thread is sleeping.
                        BluetoothGatt gatt;
                        synchronized (BaseBleDevice.this) {
                            gatt = bluetoothGatt;
                        }
                        if (gatt != null && characteristic != null) {
                            // Re-issues the write with the value already set on the
                            // characteristic, so the same bytes go out.
                            writeInitSuccess = gatt.writeCharacteristic(characteristic);
                            FileLogger.error(TAG, "Data segemtn Send ，count:" + count + "The data:", data);
                            if (writeInitSuccess) {
                                if (isWriteTimeoutEnabled()) {
                                    if (handler != null) {
                                        handler.sendEmptyMessageDelayed(MSG_WRITE_TIMEOUT, 5000);
                                    }
                                }
                                break;
                            }
                            ++count;
                        }
                    }
                    while (count < 30 && (bluetoothGatt != null));
                    if (!writeInitSuccess) {
                        resetConnection();
                    }
                }
            }).start();
        } else {
            if (isWriteTimeoutEnabled()) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_WRITE_TIMEOUT, 5000);
                }
            }
        }
    }

    /**
     * Sends the next slice of the payload. With 50 bytes and a size of 20, the first call sends
     * bytes 0 to 19 and sets writeOffset to 20. Each write callback calls again with pendingData:
     * bytes 20 to 39 go out, then 40 to 49 with writeOffset back at 0, and the next callback
     * reports the result. A payload of exactly 40 bytes ends on its second call, because 20 left
     * is not more than 20.
     */
    private synchronized void sendChunked(BluetoothGattCharacteristic characteristic, byte[] data, boolean chunk) {
        FileLogger.info(TAG, "source data object " + data);
        if (data == null) {
            return;
        }
        FileLogger.info(TAG, "source data " + ByteUtils.bytesToString(data) + " data.length:" + data.length);
        // A new array is made only for a new payload; on later calls data is pendingData itself,
        // and the copy below leaves it unchanged.
        if (data != pendingData) {
            pendingData = new byte[data.length];
        }
        System.arraycopy(data, 0, pendingData, 0, data.length);
        int left = pendingData.length - writeOffset;
        if (chunk) {
            if (left > onePackageSize) {
                byte[] sendData = Arrays.copyOfRange(pendingData, writeOffset, writeOffset + onePackageSize);
                writeOffset += onePackageSize;
                sendPacket(characteristic, sendData);
            } else {
                byte[] sendData = Arrays.copyOfRange(pendingData, writeOffset, pendingData.length);
                writeOffset = 0;
                sendPacket(characteristic, sendData);
            }
        } else {
            // Without chunking, the whole rest of the payload goes in one packet, whatever its
            // size.
            byte[] sendData = Arrays.copyOfRange(pendingData, writeOffset, pendingData.length);
            writeOffset = 0;
            sendPacket(characteristic, sendData);
        }
    }

    private void initGattCallback() {
        gattCallback = new BluetoothGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                // Any incoming notification counts as the peripheral answering, so the pending
                // write timeout is cancelled.
                if (handler != null && handler.hasMessages(MSG_WRITE_TIMEOUT)) {
                    handler.removeMessages(MSG_WRITE_TIMEOUT);
                }
                // Only logged; it is the first byte of the value read as unsigned.
                int proType = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                byte[] result = characteristic.getValue();
                FileLogger.info(TAG, "onCharacteristicChanged type:" + proType
                        + " value:" + ByteUtils.bytesToString(result) + " uuid:" + characteristic.getUuid());
                onDataReceived(characteristic.getUuid().toString(), result);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);
                FileLogger.info(TAG, "onCharacteristicRead status:" + status);
                int proType = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    byte[] result = characteristic.getValue();
                    FileLogger.info(TAG, "onCharacteristicRead type:" + proType
                            + " value:" + ByteUtils.bytesToString(result) + " uuid:" + characteristic.getUuid());
                    onDataReceived(characteristic.getUuid().toString(), result);
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                try {
                    byte[] data = characteristic.getValue();
                    // A success status counts only if the stack also accepted the write, as
                    // recorded in writeInitSuccess.
                    if (status == BluetoothGatt.GATT_SUCCESS && writeInitSuccess) {
                        if (onePackageSize > 20) {
                            mtuAccepted = true;
                        }
                        writeRetryCount = 0;
                        FileLogger.info(TAG, "onCharacteristicWrite success data:" + ByteUtils.bytesToString(data) + " uuid:" + characteristic.getUuid() + " writelen:" + writeOffset);
                        // A nonzero offset means more chunks remain; zero means the whole payload
                        // has gone and the listener gets the full copy in lastData.
                        if (writeOffset > 0) {
                            sendChunked(lastWriteCharacteristic, pendingData, chunkedWrite);
                        } else {
                            listener.onWriteResult(characteristic.getUuid().toString(), lastData, true);
                        }
                    } else {
                        FileLogger.info(TAG, "onCharacteristicWrite failed status:" + status + " mWriteInitSuccess=" + writeInitSuccess + "data:" + ByteUtils.bytesToString(data) + " uuid:" + characteristic.getUuid());
                        // Resends the same packet bytes taken from the characteristic. After 51
                        // failures the counter resets and the listener is told the write failed.
                        if (writeRetryCount <= 50) {
                            sendPacket(lastWriteCharacteristic, data);
                            writeRetryCount++;
                        } else {
                            writeRetryCount = 0;
                            listener.onWriteResult(characteristic.getUuid().toString(), lastData, false);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                FileLogger.info(TAG, "连接" + status + "\\" + newState + "\\");
                boolean connectSuccess = true;
                // Any state callback ends the current connect attempt, which lets connect run
                // again.
                connecting = false;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        FileLogger.info(TAG, "连接");
                        // A repeated connected callback is ignored, so discovery and the watchdog
                        // start only once.
                        if (connectionState == newState) {
                            return;
                        }
                        retryCount = 0;
                        // The MTU request is sent before discovery; if it succeeds, onMtuChanged
                        // raises onePackageSize.
                        if (needRequestMtu) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                FileLogger.info(TAG, "requestMtu :" + gatt.requestMtu(250));
                            }
                        }
                        // The state is set to connected before discovery, so isConnected can be
                        // true while the write characteristic is still null.
                        connectionState = newState;
                        if (discoverRunnable == null) {
                            discoverRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    boolean sucess = gatt.discoverServices();
                                    if (sucess && handler != null) {
                                        FileLogger.info(TAG, "discoverServices success");
                                        // It keeps asking until onServicesDiscovered removes it,
                                        // which covers a discovery request that never gets an
                                        // answer.
                                        handler.postDelayed(discoverRunnable, 500);
                                    }
                                }
                            };
                        }
                        if (handler != null) {
                            handler.postDelayed(discoverRunnable, 500);
                            // Watchdog: if discovery has not finished within 10 seconds,
                            // resetConnection tears down and reconnects.
                            handler.sendEmptyMessageDelayed(MSG_RECONNECT, 10000);
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        FileLogger.info(TAG, "断开连接" + status);
                        closeGatt();
                        disconnect();
                        // A disconnect started by resetConnection reconnects here with the same
                        // MTU setting. The listener is not told about the disconnect, because
                        // connectSuccess stays true.
                        if (reconnectPending) {
                            if (canRetry()) {
                                connect(context, bluetoothAdapter, autoConnect, needRequestMtu);
                                reconnectPending = false;
                            } else {
                                connectSuccess = false;
                            }
                        } else {
                            connectSuccess = false;
                        }
                    } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                        FileLogger.info(TAG, "连接中");
                        connectSuccess = false;
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                        FileLogger.info(TAG, "断开连接中");
                        connectSuccess = false;
                    } else {
                        connectSuccess = false;
                    }
                } else {
                    // A failed status reconnects after a cache refresh, without the MTU request.
                    FileLogger.debug(TAG, "retry count = " + retryCount);
                    if (retryCount <= 3) {
                        if (canRetry()) {
                            refreshGatt();
                            disconnect();
                            closeGatt();
                            connect(context, bluetoothAdapter, autoConnect, false);
                            retryCount++;
                            return;
                        }
                    }
                    disconnect();
                    closeGatt();
                    connectSuccess = false;
                }
                connectionState = newState;
                if (listener != null) {
                    // The listener hears of failures and disconnects here; it hears of a
                    // successful connection only after service discovery.
                    if (newState != BluetoothProfile.STATE_CONNECTED && !connectSuccess) {
                        listener.onConnectionStateChange(gatt, status, newState);
                    }
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                super.onMtuChanged(gatt, mtu, status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    FileLogger.info(TAG, "The mut is:" + mtu);
                    // Usable payload per packet comes from the negotiated MTU. Above 30 it keeps a
                    // 10-byte margin, otherwise the 3-byte ATT header is taken off: 250 gives 240, 23 gives 20.
                    onePackageSize = mtu > 30 ? mtu - 10 : mtu - 3;
                }
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                super.onReadRemoteRssi(gatt, rssi, status);
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
                super.onReliableWriteCompleted(gatt, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                // Discovery can be requested several times, but only the first result is handled;
                // the watchdog and the repeating request are cancelled.
                if (!servicesDiscovered) {
                    servicesDiscovered = true;
                    if (handler != null) {
                        if (handler.hasMessages(MSG_RECONNECT)) {
                            handler.removeMessages(MSG_RECONNECT);
                        }
                        handler.removeCallbacks(discoverRunnable);
                    }
                    if (BluetoothGatt.GATT_SUCCESS == status) {
                        FileLogger.info(TAG, "onServicesDiscovered status:" + status);
                        if (serviceUuid != null) {
                            gattService = gatt.getService(serviceUuid);
                            if (gattService != null) {
                                gattService.getCharacteristics();

                                // Notifications are also switched on locally for the write
                                // characteristic; no descriptor is written for it.
                                if (writeUuid != null) {
                                    writeCharacteristic = gattService.getCharacteristic(writeUuid);
                                    if (writeCharacteristic != null && gatt.setCharacteristicNotification(writeCharacteristic, true)) {
                                        FileLogger.debug(TAG, "setWriteCharacteristicNotification success");
                                    }
                                }
                                if (notifyUuid != null) {
                                    notifyCharacteristic = gattService.getCharacteristic(notifyUuid);
                                    if (notifyCharacteristic != null) {
                                        if (gatt.setCharacteristicNotification(notifyCharacteristic, true)) {
                                            FileLogger.debug(TAG, "setCharacteristicNotification success");
                                            List<BluetoothGattDescriptor> descriptorList = notifyCharacteristic.getDescriptors();
                                            // Only the CCCD descriptor is written; other
                                            // descriptors are skipped.
                                            for (int i = 0; i < descriptorList.size(); i++) {
                                                BluetoothGattDescriptor descriptor = descriptorList.get(i);
                                                if (!CCCD_UUID.equals(descriptor.getUuid())) {
                                                    continue;
                                                }
                                                boolean result;
                                                // Use indications unless the characteristic supports notifications
                                                if ((notifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                                                    result = descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                                } else {
                                                    result = descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                                }
                                                FileLogger.debug(TAG, "setDescriptorNotification " + result);
                                                gatt.writeDescriptor(descriptor);
                                            }
                                        }
                                    }
                                }
                            } else {
                                FileLogger.error(TAG, "onServicesDiscovered mDataGattServer == null");
                            }
                        }
                        // Runs even when the service or characteristics were not found, so
                        // subclasses must allow for null fields. The listener then gets
                        // connectionState, which is STATE_CONNECTED at this point.
                        onGattReady(gatt);
                        if (listener != null) {
                            listener.onConnectionStateChange(gatt, status, connectionState);
                        }
                    } else {
                        // Failed discovery leads to a full reconnect; canRetry is not consulted on
                        // this path.
                        disconnect();
                        closeGatt();
                        connect(context, bluetoothAdapter, autoConnect, needRequestMtu);
                    }
                }

            }
        };
        onePackageSize = 20;
    }

    /**
     * Only refreshes and disconnects. The close and the reconnect happen when the
     * STATE_DISCONNECTED callback sees reconnectPending.
     */
    private void resetConnection() {
        reconnectPending = true;
        refreshGatt();
        disconnect();
    }

    /**
     * Refreshes the GATT cache by invoking the hidden refresh method through reflection.
     */
    private void refreshGatt() {
        FileLogger.info(TAG, "refreshGatt");
        // Any failure, including the method being absent on this platform, is logged and ignored.
        if (bluetoothGatt != null) {
            try {
                Method refresh = bluetoothGatt.getClass().getMethod("refresh");
                if (refresh != null) {
                    FileLogger.info(TAG, " refreshGatt: " + (boolean) refresh.invoke(bluetoothGatt));
                }
            } catch (Exception e) {
                FileLogger.error(TAG, "refreshGatt failed");
            }
        }
    }

    /**
     * Nulling the field makes sendPacket, write and the retry thread treat the link as gone.
     */
    private synchronized void closeGatt() {
        if (bluetoothGatt != null) {
            FileLogger.info(TAG, "close gatt");
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    /*
        connect to ble, Bluetooth LE
     */
    public synchronized BluetoothGatt connect(Context context, BluetoothAdapter bluetoothAdapter,
                                              boolean autoConnect, boolean needRequestMTU) {
        FileLogger.debug(TAG, "connect mMac:" + macAddress
                + "  connectting:" + connecting
                + " needRequestMTU:" + needRequestMTU);
        if (connecting) {
            return null;
        }
        connecting = true;
        this.context = context;
        this.autoConnect = autoConnect;
        this.bluetoothAdapter = bluetoothAdapter;
        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(macAddress);
        // Each new connection starts from the default packet size and must negotiate the MTU
        // again.
        onePackageSize = 20;
        needRequestMtu = needRequestMTU;
        // On API 23 and later the transport is given explicitly, letting the system choose between
        // LE and classic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothGatt = remoteDevice.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_AUTO);
        } else {
            bluetoothGatt = remoteDevice.connectGatt(context, autoConnect, gattCallback);
        }
        return bluetoothGatt;
    }

    /*
        Disconnect Bluetooth connection
     */
    public synchronized void disconnect() {
        FileLogger.info(TAG, "disconnect");
        servicesDiscovered = false;
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
        writeOffset = 0;
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        characteristicCache.clear();
        gattService = null;
        notifyCharacteristic = null;
        writeCharacteristic = null;
        if (handler != null) {
            if (handler.hasMessages(MSG_RECONNECT)) {
                handler.removeMessages(MSG_RECONNECT);
            }
            if (handler.hasMessages(MSG_WRITE_TIMEOUT)) {
                handler.removeMessages(MSG_WRITE_TIMEOUT);
            }
            handler.removeCallbacks(discoverRunnable);
        }
        discoverRunnable = null;
    }



    /**
     * Called from onServicesDiscovered after the characteristics are resolved (they may be null)
     * and before the listener is told the link is up.
     */
    public abstract void onGattReady(BluetoothGatt gatt);

    /**
     * Writes to any characteristic, found by UUID and cached under the caller's string, and
     * enables notifications on it the first time. It returns silently if there is no connection,
     * or if the service or characteristic is missing. Resetting writeOffset abandons any chunked
     * transfer already in progress.
     */
    public synchronized void write(String serviceUUID, String characteristicUUID, byte[] data, boolean chunked) {
        if (data == null || bluetoothGatt == null) {
            return;
        }
        lastServiceUuid = serviceUUID;
        lastCharUuid = characteristicUUID;
        writeOffset = 0;
        // A cache hit is keyed on the characteristic UUID only; serviceUUID is not checked again.
        if (characteristicCache.get(characteristicUUID) != null) {
            chunkedWrite = chunked;
            lastData = new byte[data.length];
            System.arraycopy(data, 0, lastData, 0, data.length);
            sendChunked(characteristicCache.get(characteristicUUID), data, chunked);
        } else {
            BluetoothGattService gattService = bluetoothGatt.getService(UUID.fromString(serviceUUID));
            if (gattService == null) {
                return;
            }
            BluetoothGattCharacteristic extraCharacteristic = gattService.getCharacteristic(UUID.fromString(characteristicUUID));
            if (extraCharacteristic == null) {
                return;
            }
            chunkedWrite = chunked;
            bluetoothGatt.setCharacteristicNotification(extraCharacteristic, true);
            lastData = new byte[data.length];
            System.arraycopy(data, 0, lastData, 0, data.length);
            characteristicCache.put(characteristicUUID, extraCharacteristic);
            sendChunked(extraCharacteristic, data, chunked);
        }
    }

    /**
     * Shared by the read and notification callbacks; null or empty values never reach the
     * listener. Subclasses can override it to parse data first.
     */
    protected synchronized void onDataReceived(String characteristicUUID, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (listener != null) {
            listener.onDataReceived(characteristicUUID, data);
        }
    }

    /**
     * Targets the characteristic found during discovery and always chunks. Before discovery that
     * characteristic is null, so sendPacket drops the data silently.
     */
    public synchronized void writeBytes(byte[] data) {
        if (data == null) {
            return;
        }
        writeOffset = 0;
        chunkedWrite = true;
        lastServiceUuid = null;
        lastCharUuid = null;
        lastData = new byte[data.length];
        System.arraycopy(data, 0, lastData, 0, data.length);
        sendChunked(writeCharacteristic, data, chunkedWrite);
    }

    /**
     * The listener is cleared first so teardown callbacks are not reported, and reconnectPending
     * is cleared so a late disconnect callback does not reconnect. The Handler is dropped only
     * after disconnect has removed its messages.
     */
    public void release() {
        FileLogger.debug("xxxxrelease");
        listener = null;
        reconnectPending = false;
        disconnect();
        closeGatt();
        handler = null;
        discoverRunnable = null;
        context = null;
        bluetoothAdapter = null;
    }

    public boolean isConnected() {
        return connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Hook consulted before reconnects; returning false stops them.
     */
    public boolean canRetry() {
        return true;
    }

    /**
     * Hook deciding whether accepted writes arm the 5-second timeout.
     */
    public boolean isWriteTimeoutEnabled() {
        return true;
    }
}
