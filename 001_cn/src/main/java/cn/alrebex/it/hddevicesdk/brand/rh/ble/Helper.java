/*
 * Static helpers for the pillow's BLE layer. They derive a uuid and a numeric device id from a
 * device's MAC address, format byte arrays as hex for logs, open a GATT connection, and dump a
 * connected GATT's service tree to the log. connectGatt tries the overload with a transport
 * argument through reflection and falls back to the plain overload. The only shared state is the
 * log TAG, so the methods can be called in any order.
 */
package cn.alrebex.it.hddevicesdk.brand.rh.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import cn.alrebex.it.logger.BHLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class Helper {
    public static final String TAG = "SmartPillowHelper";
    
    /**
     * Returns "" when the device is null and logs an error instead of throwing. Otherwise it
     * combines the fixed product id from getProductId with the colon-free MAC through
     * Util.genUuid. The vendor name is read only for the log line.
     */
    public static String genUuid(BluetoothDevice device) {
        String uuid = "";
        
        if (device == null) {
            BHLog.e(TAG, "genUuid failed! device null");
        }
        else {
            Vendor mVendor = Vendor.RENGHAO;
            String vendor = mVendor.getName();
            // Strips the separators, so an address such as "AA:BB:CC:DD:EE:FF" becomes
            // "AABBCCDDEEFF" before it is passed on.
            String mac = device.getAddress().replace(":", "");
            String pid = getProductId();
            
            uuid = Util.genUuid(pid, mac);
            
            BHLog.w(TAG, "genUuid vendor=" + vendor + " mac=" + mac + " pid=" + pid + "====>uuid=" + uuid);
        }
        
        return uuid;
    }
    
    /**
     * Same null handling as genUuid, but it returns 0 for a null device. Callers cannot tell that
     * apart from a generated id of 0.
     */
    public static long genDeviceId(BluetoothDevice device) {
        long deviceId = 0;
        
        if (device == null) {
            BHLog.e(TAG, "genDeviceId failed! device null");
        }
        else {
            String mac = device.getAddress().replace(":", "");
            
            deviceId = Util.genDeviceId(mac);
            BHLog.w(TAG, "genDeviceId mac=" + mac + "====>deviceId=" + deviceId);
        }
        
        return deviceId;
    }
    
    public static String getProductId() {
        return "000afad817";
    }
    
    
    /**
     * Null input returns null rather than a string. Output always starts with a size prefix, for
     * example {0x0A, -1} gives "size:2 content: 0x0A 0xFF", and an empty array gives "size:0
     * content:".
     */
    public static String bytes2HexString(byte[] b) {
        if (b == null) {
            return null;
        }
        
        StringBuffer result = new StringBuffer();
        result.append("size:" + b.length + " content:");
        String hex;
        int i;
        for (i = 0; i < b.length; i++) {
            result.append(" 0x");
            // Masking with 0xFF turns a negative byte into 0..255, so -1 prints as "ff" rather
            // than "ffffffff". A single digit is then zero-padded to two.
            hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result.append(hex.toUpperCase());
        }
        return result.toString();
    }
    
    /**
     * 通过反射调用带transport参数的connectGatt，表示采用ble的连接方式；
     * 反射失败时回退到普通的connectGatt
     */
    public static BluetoothGatt connectGatt(
        BluetoothDevice mDevice,
        Context mContext,
        boolean m,
        BluetoothGattCallback mBluetoothGattCallback
    ) {
        Class<?> mClass;
        Method mMethod = null;
        // If getMethod finds no four-argument connectGatt, mMethod stays null and the code drops
        // straight to the three-argument call below. The boolean m is passed through as
        // connectGatt's autoConnect argument.
        try {
            mClass = mDevice.getClass();
            mMethod = mClass.getMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        }
        
        if (mMethod != null) {
            try {
                // The trailing 2 is the int transport argument, matching Android's
                // BluetoothDevice.TRANSPORT_LE, as the Javadoc above says.
                return (BluetoothGatt) mMethod.invoke(mDevice, mContext, m, mBluetoothGattCallback, 2);
            } catch (IllegalAccessException | IllegalArgumentException
                     | InvocationTargetException e1) {
                e1.printStackTrace();
            }
        }
        // Reached when the lookup fails or invoke throws, so a connection attempt is still made
        // without the transport choice.
        return mDevice.connectGatt(mContext, m, mBluetoothGattCallback);
    }
    
    /**
     * Walks services, then characteristics, then descriptors, logging each UUID at error level. It
     * shows only what the gatt currently holds, so it lists nothing useful before service
     * discovery has filled getServices.
     */
    public static void listAllServices(BluetoothGatt bluetoothGatt) {
        List<BluetoothGattService> services = bluetoothGatt.getServices();
        List<BluetoothGattCharacteristic> characteristics = null;
        if (services != null) {
            for (BluetoothGattService g : services) {
                BHLog.e(TAG, "\t \t BluetoothGattService");
                
                
                int sType = g.getType();
                BHLog.e(TAG, "\t -->includedServices size:" + g.getIncludedServices().size());
                String uuid = String.valueOf(g.getUuid());
                BHLog.e(TAG, "\t -->service uuid:" + uuid);
                
                characteristics = g.getCharacteristics();
                for (BluetoothGattCharacteristic c : characteristics) {
                    BHLog.e(TAG, "\t \t BluetoothGattCharacteristic");
                    
                    uuid = String.valueOf(c.getUuid());
                    BHLog.e(TAG, "\t \t ---->char uuid:" + uuid);
                    
                    int permission = c.getPermissions();
                    
                    int property = c.getProperties();
                    
                    // getValue returns the locally cached value, not a fresh read. Values are
                    // logged only when non-empty, decoded with the platform default charset.
                    byte[] data = c.getValue();
                    if (data != null && data.length > 0) {
                        BHLog.e(TAG, "\t \t ---->char value:" + new String(data));
                    }
                    
                    for (BluetoothGattDescriptor d : c.getDescriptors()) {
                        BHLog.e(TAG, "\t \t BluetoothGattDescriptor");
                        
                        uuid = String.valueOf(d.getUuid());
                        BHLog.e(TAG, "\t \t \t -------->desc uuid:" + uuid);
                        
                        int permission_d = d.getPermissions();
                        
                        byte[] data_d = d.getValue();
                        if (data_d != null && data_d.length > 0) {
                            BHLog.e(TAG, "\t \t \t -------->desc value:" + new String(data_d));
                        }
                    }
                }
            }
        }
    }
}
