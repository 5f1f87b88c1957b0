/*
 * Single-instance manager, obtained through Singleton, that drives one smart pillow connection.
 * init registers it with BTScanManager, builds the SmartPillowBleConnect with a ConnectionCallback
 * and starts scanning. toTargetDevice turns raw scan hits into Nordic ScanResults that pass either
 * service filter, and connect then opens a link only for provisioning-filter matches. The callback
 * keeps bleStatus current, stops or restarts scanning and forwards events to IBLEResult. Received
 * bytes go to SmartPillowCheck, and the OffData methods pass parsed results on or write bytes
 * back. init must run before connect, clearData or disConnectState, because bedConnect is created
 * there.
 */
package cn.alrebex.it.hddevicesdk.brand.rh.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import cn.alrebex.it.logger.BHLog;

import com.renronex.isuke.smartpillow.OffData;
import com.renronex.isuke.smartpillow.SmartPillowCheck;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * 智能枕头蓝牙manager
 */
public class RhPillowBleManager implements OnActionCallback, OffData {
    public static final  String TAG = RhPillowBleManager.class.getSimpleName();
    /**
     * Written only by clearData, and only while bleStatus is true.
     */
    public static final byte[] CLEAR_OFFLINE_DATA = new byte[]{0x5a, -91, -47, 0x01, 0x69, 0x42
    };          //清除离线数据指令
    private SmartPillowBleConnect bedConnect;
    private          Context        mContext;
    private          boolean        bleStatus = false;
    private IBLEResult ibleResult;
    List<String> list;
    
    /**
     * Order matters: the connector is built before startSearch, so a scan hit can be connected
     * immediately. ibleResult is assigned after initBedConnect, which is fine because each
     * callback reads the field when it fires and null-checks it.
     */
    public void init(Context app, IBLEResult result) {
        mContext = app;
        BTScanManager.getInstance().addBTDeviceCallback(this);
        initBedConnect();
        ibleResult = result;
        BTScanManager.getInstance().startSearch();
    }
    
    public static RhPillowBleManager getInstance() {
        return Singleton.getInstance(RhPillowBleManager.class);
    }
    
    @Override
    public boolean isNeedScan() {
        // Scanning is wanted only while not connected. bleStatus is cleared only by
        // onConnectionFailed, onConnectionLost and disConnectState.
        return !getConnectState();
    }
    
    @Override
    public boolean isConnected() {
        return false;
    }
    
    @Override
    public void clearAdd() {
    
    }
    
    @Override
    public void clearConnect() {
    
    }
    
    @Override
    public Object toTargetDevice(BluetoothDevice btDevice, int rssi, byte[] scanRecord) {
        ScanRecord record = null;
        try {
            // parseFromBytes is not public on the Nordic ScanRecord, so it is fetched reflectively
            // and made accessible, then invoked statically with a null receiver. Any failure
            // leaves record null and the method returns null.
            Method m = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
            m.setAccessible(true);
            record = (ScanRecord) m.invoke(null, new Object[]{scanRecord});
        } catch (Exception e) {
            BHLog.e(TAG, "getMethod parseFromBytes error=>" + e.toString());
            e.printStackTrace();
        }
        if (record != null) {
            ScanResult result =
                new ScanResult(btDevice, record, rssi, SystemClock.elapsedRealtimeNanos());
            // Accepts a hit advertising either configured service UUID. Anything else, or an
            // unparsable record, yields null.
            if (SmartPillowBleConfig.MESH_PROVISIONING_FILTER.matches(result) ||
                SmartPillowBleConfig.MESH_PROXY_FILTER.matches(result)) {
                BHLog.w(TAG, "toTargetDevice==>" + result.toString());
                return result;
            }
        }
        return null;
    }
    
    @Override
    public void connect(Object btDevice) {
        BHLog.w(TAG, "connect btDevice=" + btDevice);
        // Assumes the object came from toTargetDevice; anything other than a ScanResult throws
        // ClassCastException here.
        ScanResult device = (ScanResult) btDevice;
        // A device matching only the proxy filter is logged on entry but never connected.
        if (SmartPillowBleConfig.MESH_PROVISIONING_FILTER.matches(device)) {
            BHLog.i(TAG, "need MESH PROVISIONING");
            // When already connected, this call only tears down the current link and does not
            // connect to the new device.
            if (bleStatus) {
                BHLog.e(TAG, "disconnect current connected!");
                bedConnect.disconnect();
            } else {
                BHLog.i(TAG, "start add device");
                bedConnect.connect(device.getDevice().getAddress(), device.getDevice());
            }
        }
    }
    
    /**
     * Passes this manager to SmartPillowCheck.runTime before the connector exists, then wires
     * connection events to bleStatus, scan control and ibleResult.
     */
    private void initBedConnect() {
        SmartPillowCheck.runTime(this);
        bedConnect = new SmartPillowBleConnect(mContext, new ConnectionCallback() {
            @Override
            public void onConnected(String deviceName) {
                bleStatus = true;
                if (ibleResult != null) {
                    ibleResult.onSuccess(deviceName);
                }
                BTScanManager.getInstance().stop();      //连接成功后停止扫描
                BHLog.d("SmartPillowBleConnect", "连接名字--" + deviceName);
            }
            
            @Override
            public void onConnectionFailed(String error) {
                bleStatus = false;
                BHLog.d("SmartPillowBleConnect", "onConnectionFailed--" + error);
                if (ibleResult != null) {
                    ibleResult.onFail();
                }
            }
            
            @Override
            public void onConnectionLost() {
                // A lost link restarts scanning but does not notify ibleResult. A failed connect
                // notifies onFail but leaves scanning as it is.
                bleStatus = false;
                BHLog.d("SmartPillowBleConnect", "onConnectionLost");
                BTScanManager.getInstance().startSearch();
            }
            
            @Override
            public void onReadMessage(byte[] tmp) {
                // Raw notification bytes go to SmartPillowCheck for parsing; the hex dump is only
                // for logging.
                SmartPillowCheck.setData(tmp);
                BHLog.d("PillowBleConnect", "onReadMessage--bytes2HexString data:" + Helper.bytes2HexString(tmp));
            }
            
            @Override
            public void onWriteMessage(byte[] buffer) {
                BHLog.d("SmartPillowBleConnect", "onWriteMessage--" + Helper.bytes2HexString(buffer));
            }
            
            @Override
            public void onConnectStart(String mBluetoothDeviceAddress) {
                BHLog.d("SmartPillowBleConnect", "onConnectStart--" + mBluetoothDeviceAddress);
            }
        });
    }
    
    public boolean getConnectState() {
        return bleStatus;
    }
    
    /**
     * Clearing the flag after close makes isNeedScan return true again.
     */
    public void disConnectState() {
        bedConnect.close();
        bleStatus = false;
    }
    
    public void clearMessage() {
        BTScanManager.getInstance().clearMessage();
    }
    
    public void clearData() {
        
        // Skipped silently when not connected; a write IOException is printed, not rethrown.
        if (bleStatus) {
            try {
                bedConnect.write(CLEAR_OFFLINE_DATA);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
    }
    
    @Override
    public void onOutLineDataDone(String msg) {
        Log.i("msgOnSuccees", msg);
        if (ibleResult != null) {
            // Each finished offline message is delivered as a one-element list.
            List<String> data = new ArrayList<>();
            data.add(msg);
            ibleResult.onReadOfflineData(data);
    
        }
    }
    
    @Override
    public void onOutLineDataFailed(String msg) {
        Log.i("onOutLineDataFailed", msg);
    }
    
    @Override
    public void onEquipmentTimeCheck(byte[] bytes) {
        try {
            Log.i("onEquipmentTimeCheck", Helper.bytes2HexString(bytes));
            // The supplied bytes are written back to the device unchanged.
            bedConnect.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onRealTimeData(String msg) {
        if (ibleResult != null) {
            // Exceptions from the listener are caught, so a faulty listener cannot break the
            // caller's data path.
            try {
                ibleResult.onReadData(msg);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
