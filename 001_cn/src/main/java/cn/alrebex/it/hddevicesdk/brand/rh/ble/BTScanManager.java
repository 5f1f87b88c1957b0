/*
 * Runs Bluetooth LE scanning in repeated cycles for a list of registered callbacks. Each callback
 * decides whether scanning should continue, turns scan results into target devices, and receives
 * connect and clear calls. Every step runs on one worker HandlerThread as a message whose integer
 * code encodes both the action and the callback's list position. A SCAN message starts a 12-second
 * scan, and a STOP message ends it and schedules the next SCAN 7 seconds later. The cycle keeps
 * running until no callback asks for scanning.
 */
package cn.alrebex.it.hddevicesdk.brand.rh.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙扫描和连接的核心类
 * 只要有一个回调需要扫描，扫描流程就会继续；所有回调都不需要扫描时，扫描流程才会停止。
 * 这里使用HandlerThread + Handler，所有任务都以message的形式发送到同一个工作线程，
 * 方便用removeMessages之类的方法移除多余任务。
 *
 * message编号规则：回调下标表示连接，下标 + ADD 表示清除添加，下标 + CONNECT 表示清除连接，SCAN/STOP 控制扫描。
 */
public class BTScanManager implements BluetoothAdapter.LeScanCallback {
    /**
     * Tracks whether startLeScan is currently active, so that scan() never starts a second scan
     * and stop() never stops when no scan is running.
     */
    private boolean isScan = false;
    /**
     * Counts started scans and is only used in log output.
     */
    private int times = 0;
    private List<OnActionCallback> callbacks = new ArrayList<>();
    private WorkHandler workHandler = null;
    private static final int COUNT = 200;
    private static final int SCAN_TIME = 12000;
    private static final int DELAY_TIME = 7000;
    /**
     * Results weaker than this signal strength in dBm are ignored. For example, -85 is dropped and
     * -75 is passed on to the callbacks.
     */
    private static final int RSSI = -80;
    /**
     * Message codes from CONNECT upward mean clear-connect and codes from ADD up to CONNECT mean
     * clear-add, each offset by a callback index. This only decodes correctly while there are
     * fewer than 10000 callbacks.
     */
    private static final int CONNECT = 20000;
    private static final int ADD = 10000;
    /**
     * Negative codes keep the scan-control messages apart from every index-based code, which is 0
     * or above.
     */
    private static final int SCAN = -1;
    private static final int STOP = -2;
    private static final String TAG = "BTScanManager";

    private BTScanManager() {
        BHLog.w(TAG, "new BTScanManager instance");
        //创建worker线程，发送的时候请使用workHandler发送
        HandlerThread workThread = new HandlerThread("work");
        workThread.start();
        workHandler = new WorkHandler(workThread.getLooper(), this);
    }
    /**
     * Callers reach the manager only through this method because the constructor is private.
     */
    public static BTScanManager getInstance() {
        return Singleton.getInstance(BTScanManager.class);
    }

    /**
     * 仅仅启动发现设备线程
     */
    public void startSearch() {
        // Only queues the first search. Later rounds reschedule themselves from scan() and stop().
        workHandler.sendEmptyMessage(SCAN);
    }
    /**
     * 延时后清除该回调的添加状态
     */
    public synchronized void startAdd(OnActionCallback cb, int delay) {
        BHLog.w(TAG, "startAdd cb=" + cb + " delay=" + delay);
        for (int i = 0; i < callbacks.size(); i++) {
            if (cb == callbacks.get(i)) {
                //message编号为回调下标加上ADD
                i += ADD;
                BHLog.i(TAG, "startAdd index=" + i);
                // Removing any pending message with the same code first means a new call restarts
                // the delay instead of adding a second clear. Example: a callback at index 2 posts
                // code 10002, which the handler turns into clearAdd(2).
                workHandler.removeMessages(i);
                workHandler.sendEmptyMessageDelayed(i, delay);
                break;
            }
        }
    }
    /**
     * 延时后清除该回调的连接状态
     */
    public synchronized void startConnect(OnActionCallback cb, int delay) {
        BHLog.w(TAG, "startConnect cb=" + cb + " delay=" + delay);
        for (int i = 0; i < callbacks.size(); i++) {
            if (cb == callbacks.get(i)) {
                //message编号为回调下标加上CONNECT
                i += CONNECT;
                BHLog.i(TAG, "startConnect index=" + i);
                workHandler.removeMessages(i);
                workHandler.sendEmptyMessageDelayed(i, delay);
                break;
            }
        }
    }
    /**
     * 手动前往连接某个设备
     */
    public synchronized void startConnect(OnActionCallback cb, Object btDevice) {
        BHLog.w(TAG, "startConnect cb=" + cb + " btDevice=" + btDevice);
        for (int i = 0; i < callbacks.size(); i++) {
            if (cb == callbacks.get(i)) {
                BHLog.i(TAG, "startConnect index=" + i);
                // Uses the bare index as the code, which the handler reads as a connect to the
                // device in msg.obj after 1 second.
                Message msg = workHandler.obtainMessage(i, btDevice);
                workHandler.sendMessageDelayed(msg, 1000);
                break;
            }
        }
    }
    /**
     * 添加BT设备的扫描回调类，每个使用蓝牙扫描的页面需要添加并且需要实现
     * @param callback 扫描回调，null或已添加的不会重复添加
     */
    public synchronized void addBTDeviceCallback(OnActionCallback callback) {
        // Matching uses equals, so an equal callback that is already in the list is not added
        // twice.
        boolean b = callbacks.contains(callback);
        BHLog.v(TAG, "addBTDeviceCallback==>" + callback + " contains?=" + b);
        if (callback != null && !b) {
            callbacks.add(callback);
        }
    }
    /**
     * 删除BT设备的扫描回调类
     */
    public synchronized void removeBTDeviceCallback(OnActionCallback callback) {
        BHLog.v(TAG, "removeBTDeviceCallback==>" + callback + " result==>" + callbacks.remove(callback));
    }
    //接口回调返回，是否需要继续扫描
    private synchronized boolean isNeedScan() {
        // Returns true as soon as any callback wants scanning, and false when the list is empty.
        boolean b = false;
        for (OnActionCallback callback : callbacks) {
            b = callback.isNeedScan();
            if (b) {
                break;
            }
        }
        BHLog.e(TAG, "isNeedScan=" + b + " callbacks.size=" + callbacks.size());
        return b;
    }
    //接口回调返回，是否已经连接上了设备
    private synchronized boolean isConnected() {
        boolean b = false;
        for (OnActionCallback callback : callbacks) {
            b = callback.isConnected();
            if (b) {
                break;
            }
        }
        BHLog.e(TAG, "isConnected=" + b + " callbacks.size=" + callbacks.size());
        return b;
    }
    //接口回调根据更新的设备，连接蓝牙
    private synchronized void connect(int i, Object device) {
        BHLog.e(TAG, "connect index=" + i + " callbacks.size=" + callbacks.size() + " device=" + device);
        // The index is looked up when the message is handled, so an out-of-range index is ignored
        // instead of throwing.
        if (i >= 0 && i < callbacks.size()) {
            callbacks.get(i).connect(device);
        }
    }
    //接口回调，清除当前的添加
    private synchronized void clearAdd(int i) {
        BHLog.e(TAG, "clearAdd index=" + i + " callbacks.size=" + callbacks.size());
        if (i >= 0 && i < callbacks.size()) {
            callbacks.get(i).clearAdd();
        }
    }
    //接口回调，清除当前的连接
    private synchronized void clearConnect(int i) {
        BHLog.e(TAG, "clearConnect index=" + i + " callbacks.size=" + callbacks.size());
        if (i >= 0 && i < callbacks.size()) {
            callbacks.get(i).clearConnect();
        }
    }
    //启动搜索流程。
    private void search() {
        // When no callback needs scanning, stop() ends an active scan. If no scan is running,
        // nothing is rescheduled and the cycle stays idle until startSearch is called again.
        if (isNeedScan()) {
            scan();
        } else {
            stop();
        }
    }

    //启动扫描，如果蓝牙没有打开就不扫描，记录状态为false(不扫描中的状态)并稍后重试
    private void scan() {
        //先看蓝牙是否是打开的，没打开就不搜索了
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        int state = bluetoothAdapter.getState();
        BHLog.v(TAG, "bluetoothAdapter state==>" + state);
        // While the adapter is off, the check is retried every 7 seconds without starting a scan.
        if (state != BluetoothAdapter.STATE_ON) {
            BHLog.e(TAG, "bluetooth state is close. open it");
            isScan = false;
            workHandler.sendEmptyMessageDelayed(SCAN, DELAY_TIME);
            return;
        }
        if (isScan) {
            BHLog.e(TAG, "already scanning! no need start");
        } else {
            times ++;
            BHLog.d(TAG, "start scan. times=" + times);
            bluetoothAdapter.startLeScan(this);
            isScan = true;
            // Limits each scan to 12 seconds by queuing STOP on the worker thread.
            workHandler.sendEmptyMessageDelayed(STOP, SCAN_TIME);
        }
    }

    public void stop() {
        if (!isScan) {
            BHLog.e(TAG, "not start scan! no need stop");
        } else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BHLog.d(TAG, "stop scan. times=" + times);
            bluetoothAdapter.stopLeScan(this);
            isScan = false;
            // Schedules the next search 7 seconds later, so each full cycle is 12 seconds of
            // scanning and 7 seconds of pause for as long as a callback needs it.
            workHandler.sendEmptyMessageDelayed(SCAN, DELAY_TIME);
        }
    }

    private String devToString(BluetoothDevice device) {
        return device == null ? "BluetoothDevice{null}" : "BluetoothDevice{mac=" + device.getAddress() + ", name=" + device.getName() + "}";
    }

    /**
     * 搜索到了BT的设备之后，会依次交给每个回调判断是否是目标的设备，第一个认定为目标设备的回调会延时去连接
     */
    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {

        if (bluetoothDevice == null) {
            return;
        }
        if (!TextUtils.isEmpty(bluetoothDevice.getName())) {
            BHLog.i(TAG, "Real BLE device=>" + devToString(bluetoothDevice) + " rssi=" + i);
        }
        // The RSSI filter is applied after the name log, so weak named devices are still logged.
        if (i < RSSI) {
            return;
        }
        // Locks on the manager, like the add and remove methods, because scan results arrive on a
        // platform thread and not on the worker thread.
        synchronized (this) {
            for (int j = 0; j < callbacks.size(); j++) {
                Object device = callbacks.get(j).toTargetDevice(bluetoothDevice, i, bytes);
                if (device != null) {
                    // Only the first callback that returns a non-null target gets the device.
                    // Repeated sightings queue more messages with the same code, and handling the
                    // first one removes the rest still pending.
                    Message msg = workHandler.obtainMessage(j, device);
                    workHandler.sendMessageDelayed(msg, 1000);
                    break;
                }
            }
        }
    }

    /** 静态内部类,是不会持有外部类的对象的引用的
     * 静态Handler内部类
     * 防止内存泄露
     *
     */
    private static class WorkHandler extends Handler {
        private WeakReference<BTScanManager> reference;

        public WorkHandler(Looper looper, BTScanManager scanManager) {
            super(looper);// 从线程中获得一个looper对象用于初始化父类属性
            // The weak reference lets the manager be garbage-collected even while messages are
            // queued. Once it is gone, messages are ignored.
            reference = new WeakReference<>(scanManager);
        }

        @Override
        public void handleMessage(Message msg) {
            BTScanManager scanManager = reference.get();
            BHLog.w(TAG, "WorkHandler=>" + scanManager + " handleMessage msg=>" + message(msg));
            if (scanManager != null) {
                int index = msg.what;
                // Drops queued duplicates of this code, so several pending SCAN or connect
                // messages end up in a single action.
                removeMessages(index);
                // The order of the checks matters. CONNECT codes also satisfy index >= ADD, so
                // they must be tested first, and SCAN and STOP only reach their branches because
                // they are negative.
                if (index >= CONNECT) {
                    scanManager.clearConnect(index - CONNECT);
                } else if (index >= ADD) {
                    scanManager.clearAdd(index - ADD);
                } else if (index >= 0) {
                    scanManager.connect(index, msg.obj);
                } else if (index == SCAN) {
                    scanManager.search();
                } else if (index == STOP) {
                    scanManager.stop();
                }
            }
        }
        private String message(Message msg) {
            return "{what=" + msg.what + ", arg1=" + msg.arg1 + ", arg2=" + msg.arg2 + ", obj=" + msg.obj + '}';
        }
    }

    /**
     * Removes every pending message, including the next SCAN or STOP. It does not change isScan
     * and does not stop an LE scan that is already running.
     */
    public void clearMessage() {
        workHandler.removeCallbacksAndMessages(null);
    }
}
