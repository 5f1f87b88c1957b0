/*
 * Runs BLE configuration sessions through one shared enum instance, keeping one controller per
 * device uuid. startConfig records the caller's listener under the device uuid and builds a
 * ConfigTask from the scan result. When four devices with an id are already connecting or
 * connected, all but the three highest-ranked controllers are disconnected and the task starts 1.5
 * seconds later on the main looper; otherwise it starts at once. Each controller reports back
 * through connectListener, which removes the uuid's listener list and then notifies each entry
 * once.
 */
package com.tuya.smart.sdk.config.ble;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tuya.smart.sdk.config.ble.api.TuyaBleConfigListener;
import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;
import com.tuya.smart.sdk.config.ble.api.bean.ConfigParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ConnectManager {
    INSTANCE;

    private static final String TAG = "tyble_ConnectManager";

    /**
     * Shared by every controller this class creates. Each outcome removes the uuid's whole
     * listener list before notifying, so a later startConfig must register its listener again.
     */
    private ConfigCallback connectListener = new ConfigCallback() {
        @Override
        public void onConfigSuccess(String uuid) {
            // Bound devices are recorded in the scanner's cache before listeners hear of success.
            BleDeviceScanner.getInstance().updateCacheForBoundDevice(uuid);
            List<TuyaBleConfigListener> list = listeners.remove(uuid);
            if (list != null && list.size() > 0) {
                for (TuyaBleConfigListener listener: list) {
                    listener.onSuccess(uuid);
                }
            }
        }

        @Override
        public void onDisconnect(String devId, String uuid, String devName, boolean isOtaOver) {
            BleLogger.info(TAG, "mConfigListener onDisConnect devId " + devId + " isOtaOver:" + isOtaOver);
            List<TuyaBleConfigListener> list = listeners.remove(uuid);
            if (list != null && list.size() > 0) {
                for (TuyaBleConfigListener listener: list) {
                    // A disconnect is reported to listeners as a failure with error 208, whatever
                    // the isOtaOver flag says.
                    listener.onFail(uuid, ConfigErrors.toRemoteCode(208),
                            ConfigErrors.describeError(208));
                }
            }
        }

        @Override
        public void onConfigError(String devId, String uuid, String devName, boolean isOtaOver, String code, String error) {
            BleLogger.info(TAG, "onError() called with: devId = [" + devId + "], uuid = [" + uuid + "], devName = [" + devName + "], errorCode = [" + code + "], errorMsg = [" + error + "]");
            List<TuyaBleConfigListener> list = listeners.remove(uuid);
            if (list != null && list.size() > 0) {
                for (TuyaBleConfigListener listener: list) {
                    listener.onFail(uuid,code,error);
                }
            }
        }
    };


    /**
     * Bound to the main looper, so the delayed start in dispatchConfig runs on the main thread.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            BleLogger.info(TAG, "taskEffectiveTimeout: ");
            timeoutHandler.removeCallbacks(this);
            pendingTasks.clear();
            BleDeviceScanner.getInstance().stopScan();
        }
    };

    private List<ConfigTask> pendingTasks = Collections.synchronizedList(new ArrayList<ConfigTask>());

    /**
     * Keyed by device uuid, with one controller per uuid; startTask2 replaces it when the device
     * type changes.
     */
    private Map<String, BleController> controllers = new ConcurrentHashMap<>();
    /**
     * Keyed by device uuid; each list holds distinct listeners and is removed whole on the first
     * outcome.
     */
    private Map<String, List<TuyaBleConfigListener>> listeners = new ConcurrentHashMap<>();
    private Map<String, Object> macMap = new ConcurrentHashMap<>();

    /**
     * Keeps the first three controllers and disconnects the rest. Connecting controllers come
     * before connected ones, and each group is ordered by most recent activity; controllers that
     * are neither are ignored. Example: with 2 connecting and 3 connected, the sorted list has 5
     * entries, and the two least active connected controllers are disconnected.
     */
    private synchronized void disconnectLeastActive() {

        List<BleController> connecting = new ArrayList<>();
        List<BleController> connected = new ArrayList<>();

        for (BleController controller: controllers.values()) {
            if (controller.isConnected()) {
                connected.add(controller);
            } else if (controller.isConnecting()) {
                connecting.add(controller);
            }
        }

        Comparator<BleController> comparator = new Comparator<BleController>() {
            @Override
            public int compare(BleController o1, BleController o2) {
                long t1 = o1.getLastActiveTime();
                long t2 = o2.getLastActiveTime();
                // Sorts in descending order, so the most recently active controller comes first.
                return t2 < t1 ? -1 : (t2 == t1 ? 0 : 1);
            }
        };
        Collections.sort(connecting, comparator);
        Collections.sort(connected, comparator);
        connecting.addAll(connected);

        List<BleController> disconnectList = null;
        if (connecting.size() >= 4) {
            disconnectList = connecting.subList(3, connecting.size());
        }
        if (disconnectList != null) {
            for (BleController controller: disconnectList) {
                BleLogger.warn(TAG, "disconnectLeastActiveDevice: controller.tag  = " + controller.getTag());
                controller.disconnect();
            }
        }
    }


    private void dispatchConfig(BLEScanBean deviceScanBean, ConfigParams configParams) {
        final ConfigTask task = new ConfigTask();
        task.uuid = deviceScanBean.devUuId;
        task.productId = deviceScanBean.productId;
        task.deviceType = deviceScanBean.deviceType;
        task.address = deviceScanBean.address;
        task.deviceName = deviceScanBean.deviceName;
        task.bound = false;
        task.configParams = configParams;
        // When the limit is hit, the scan stops with its cache kept and the task starts 1500 ms
        // later on the main thread. Otherwise it starts on the calling thread.
        if (isConnectLimitReached()) {
            disconnectLeastActive();
            BleDeviceScanner.getInstance().stopWithoutClearingCache();
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTask2(task);
                }
            }, 1500);
        } else {
            startTask2(task);
        }
    }


    private synchronized void startTask2(ConfigTask task) {
        BleLogger.debug(TAG, "startTask() called with: task = [" + task + "]");
        BleController device = getController(task.uuid);
        // A cached controller built for another device type is dropped and replaced by a new one
        // from BleRequestFactory.
        if (device != null && device.getDeviceType() != task.deviceType) {
            controllers.remove(task.uuid);
            device = null;
        }
        if (device == null) {
            device = BleRequestFactory.createRequest(task.deviceType);
            device.setConfigCallback(connectListener);
            controllers.put(task.uuid, device);
        }
        else if (device.isConnecting()) {
            return;
        }

        // A reused controller, whether connected or idle, is configured afresh with this task's
        // values before start.
        device.configure(task.bound, task.mode == ConfigMode.FORCE, task.address, task.deviceType, task.devId, task.localKey, task.uuid, task.productId, task.deviceName, task.configParams);
        device.start();
    }


    /**
     * Creates the list the first time a uuid is seen and ignores a listener that is already in it.
     */
    private void addListener(String devId, TuyaBleConfigListener listener) {
        List<TuyaBleConfigListener> list = listeners.get(devId);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        listeners.put(devId, list);
    }


    private BleController getController(String uuid) {
        BleController controller;
        return (controller = controllers.get(uuid)) == null ? null : controller;
    }


    /**
     * Counts only controllers that have a non-empty device id and are connecting or connected;
     * four or more means the limit is reached.
     */
    private synchronized boolean isConnectLimitReached() {
        int count = 0;
        for (BleController controller: controllers.values()) {
            if (!TextUtils.isEmpty(controller.getDevId()) && (controller.isConnecting() || controller.isConnected())) {
                count++;
            }
        }
        BleLogger.debug(TAG, "isReachConnectLimit() called count = " + count);
        return count >= 4;
    }


    /**
     * A null listener is allowed: the task still runs, but nothing is registered for this call.
     */
    public void startConfig(ConfigParams configParams, TuyaBleConfigListener tuyaBleConfigListener) {
        BLEScanBean deviceScanBean = configParams.scanBean;
        String uuid = deviceScanBean.devUuId;
        if (tuyaBleConfigListener != null) {
            addListener(uuid, tuyaBleConfigListener);
        }
        dispatchConfig(deviceScanBean, configParams);
    }


    /**
     * Stops the uuid's controller if one exists; a null, empty or unknown uuid does nothing. The
     * controller stays in the map and is reused by a later start.
     */
    public void stopConfig(String uuid) {
        BleLogger.debug(TAG, "stopConfig: uuid" + uuid);
        if (!TextUtils.isEmpty(uuid)) {
            BleController device = getController(uuid);
            if (device != null) {
                device.stop();
            }
        }
    }


}
