package com.branoro.iot.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.branoro.iot.sdk.bluetooth.callback.DataCallback;
import com.branoro.iot.sdk.bluetooth.device.GattDevice;
import com.branoro.iot.sdk.bluetooth.model.ReciverByteDataModel;
import com.branoro.iot.sdk.bluetooth.model.ReciverFirmwareDataModel;
import com.branoro.iot.sdk.bluetooth.model.StateModel;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's Bluetooth connections, one per device MAC: connect, send and disconnect; observers hear each
 * device's connection state (StateModel) and the bytes it sends (ReciverByteDataModel).
 */
public final class BluetoothManager2 extends Observable {

    private static final BluetoothManager2 INSTANCE = new BluetoothManager2();
    private final Map<String, GattDevice> devices = new ConcurrentHashMap<>();

    private BluetoothManager2() {
    }

    public static BluetoothManager2 getInstance() {
        return INSTANCE;
    }

    public void connect(Context context, final String mac, boolean autoConnect) {
        GattDevice device = devices.get(mac);
        if (device == null) {
            device = new GattDevice(mac, new DataCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    publish(new StateModel(mac, newState));
                }

                @Override
                public void onWriteResult(String characteristicUuid, byte[] data, boolean success) {
                }

                @Override
                public void onDataReceived(String characteristicUuid, byte[] data) {
                    publish(new ReciverByteDataModel(mac, data));
                }

                @Override
                public void onReceive(String characteristicUuid, byte[] data) {
                    publish(new ReciverByteDataModel(mac, data));
                }

                @Override
                public void onFirmwareData(String characteristicUuid, ReciverFirmwareDataModel model) {
                }

                @Override
                public void onDecryptedData(String characteristicUuid, String deviceId, byte[] data) {
                    publish(new ReciverByteDataModel(mac, data));
                }
            });
            devices.put(mac, device);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || device.connect(context, adapter, autoConnect, true) == null) {
            publish(new StateModel(mac, BluetoothGatt.STATE_DISCONNECTED));
        }
    }

    public void sendData(String mac, byte[] data) {
        GattDevice device = devices.get(mac);
        if (device != null) {
            device.writeBytes(data);
        }
    }

    public void disconnect(String mac) {
        GattDevice device = devices.remove(mac);
        if (device != null) {
            device.disconnect();
            device.release();
        }
    }

    public void removeObserver(Observer observer) {
        deleteObserver(observer);
    }

    private void publish(Object model) {
        setChanged();
        notifyObservers(model);
    }
}
