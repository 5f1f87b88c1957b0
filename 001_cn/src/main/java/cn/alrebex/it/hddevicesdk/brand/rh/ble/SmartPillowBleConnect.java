/*
 * Drives one GATT connection at a time in a fixed order. connect() closes any earlier link, the
 * state callback starts service discovery, and discovery picks the characteristics and enables
 * notifications; only after that is mReady set and onConnected reported. mReady is set from the
 * GATT callbacks; it gates write() and decides whether a disconnect counts as a lost connection or
 * a failed connect.
 */
package cn.alrebex.it.hddevicesdk.brand.rh.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * The GATT link to a smart pillow: connects, finds the pillow's service (0000FFF0), takes its
 * first writable characteristic for commands and its first notifying one for the pillow's data,
 * and reports through the callback.
 */
public class SmartPillowBleConnect {

    private static final UUID PILLOW_SERVICE_UUID = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb");
    /**
     * The Client Characteristic Configuration descriptor. Writing ENABLE_NOTIFICATION_VALUE to it
     * makes the pillow itself start sending notifications.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context mContext;
    private final ConnectionCallback mCallback;
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private String mAddress;
    private boolean mReady;

    public SmartPillowBleConnect(Context context, ConnectionCallback callback) {
        // Keeps the application context so that a connection does not hold on to the Activity that
        // created it.
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    /**
     * close() runs first so that a repeated connect does not leave an earlier BluetoothGatt open.
     * autoConnect is false, so this is a direct connection attempt rather than a background wait.
     */
    public void connect(String address, BluetoothDevice device) {
        close();
        mAddress = address;
        mCallback.onConnectStart(address);
        mGatt = device.connectGatt(mContext, false, mGattCallback);
        // A null Gatt means the attempt never started and no state callback will follow, so the
        // failure is reported here.
        if (mGatt == null) {
            mCallback.onConnectionFailed(address);
        }
    }

    /**
     * Android runs one GATT operation at a time, so writeCharacteristic returns false while an
     * earlier write or the descriptor write is pending. That shows up as an IOException; wait for
     * onWriteMessage before sending the next write.
     */
    public void write(byte[] data) throws IOException {
        if (!mReady || mGatt == null || mWriteCharacteristic == null) {
            throw new IOException("pillow not connected");
        }
        mWriteCharacteristic.setValue(data);
        if (!mGatt.writeCharacteristic(mWriteCharacteristic)) {
            throw new IOException("write not started");
        }
    }

    /**
     * The Gatt is kept here. The STATE_DISCONNECTED callback then reports a lost or failed
     * connection, and close() is still needed to free the Gatt.
     */
    public void disconnect() {
        if (mGatt != null) {
            mGatt.disconnect();
        }
    }

    /**
     * Releases the Gatt without waiting for a callback, so no onConnectionLost follows. Clearing
     * mReady makes write() fail at once.
     */
    public void close() {
        mReady = false;
        mWriteCharacteristic = null;
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // wasReady tells a drop after setup (onConnectionLost) apart from a link that
                // ended before notifications were on. The latter includes a link this class
                // disconnected itself because the service or a characteristic was missing, and it
                // reports onConnectionFailed.
                boolean wasReady = mReady;
                mReady = false;
                if (wasReady) {
                    mCallback.onConnectionLost();
                } else {
                    mCallback.onConnectionFailed(mAddress);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(PILLOW_SERVICE_UUID);
            BluetoothGattCharacteristic notify = null;
            if (service != null) {
                // Characteristics are taken in the service's order, keeping the first match of
                // each kind. One characteristic that both writes and notifies fills both roles.
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    if (mWriteCharacteristic == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        mWriteCharacteristic = c;
                    }
                    if (notify == null && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notify = c;
                    }
                }
            }
            // A pillow lacking either role is disconnected. Because mReady is still false, the
            // resulting STATE_DISCONNECTED is reported as onConnectionFailed.
            if (mWriteCharacteristic == null || notify == null) {
                gatt.disconnect();
                return;
            }
            // This only enables delivery on the phone; the descriptor write below asks the pillow
            // to send.
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG_UUID);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // If the descriptor write starts, readiness waits for onDescriptorWrite. If there
                // is no descriptor, or the write cannot start, the link is declared ready at once.
                if (gatt.writeDescriptor(descriptor)) {
                    return;
                }
            }
            mReady = true;
            mCallback.onConnected(gatt.getDevice().getName());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The !mReady check reports onConnected once per connection. status is not checked, so
            // a descriptor write that fails still marks the link ready.
            if (!mReady && CLIENT_CONFIG_UUID.equals(descriptor.getUuid())) {
                mReady = true;
                mCallback.onConnected(gatt.getDevice().getName());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Reports the characteristic's current value, which is the data last set by write(),
            // whatever the status.
            mCallback.onWriteMessage(characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each notification from the pillow is passed on as raw bytes. GATT callbacks run on a
            // binder thread, not the main thread.
            mCallback.onReadMessage(characteristic.getValue());
        }
    };
}
