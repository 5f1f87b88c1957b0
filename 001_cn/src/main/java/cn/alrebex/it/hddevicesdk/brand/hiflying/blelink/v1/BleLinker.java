/*
 * A singleton configured by setters and then started. start() validates its inputs, checks the
 * adapter and Wi-Fi, then runs a BLE scan that ends either at the first device whose name equals
 * the configured name or when a 10-second timer on the main looper fires. mLinking is shared by
 * the scan callback, the timeout and stop(): it blocks a second start and keeps a late result from
 * reporting twice.
 */
package cn.alrebex.it.hddevicesdk.brand.hiflying.blelink.v1;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.brand.hiflying.blelink.LinkingError;
import cn.alrebex.it.hddevicesdk.brand.hiflying.blelink.LinkingProgress;
import cn.alrebex.it.hddevicesdk.brand.hiflying.blelink.OnLinkListener;

/**
 * Hands the router's SSID and password to a Wi-Fi module over BLE: checks Bluetooth and Wi-Fi,
 * then looks for the module by its BLE name. The module's own configuration exchange over GATT is
 * the vendor's and is not in the tree, so a module that is found is reported as not configured
 * (CONFIG_BLE_FAILED); one that is not found, as BLE_NOT_FOUND. Every attempt ends in onFinished.
 */
public class BleLinker {

    /**
     * The scan window in milliseconds; if it passes with no match, the timeout runnable reports
     * BLE_NOT_FOUND.
     */
    private static final long SCAN_PERIOD_MS = 10000;
    private static BleLinker sInstance;

    private final Application mApplication;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnLinkListener mListener;
    private String mSsid;
    private String mPassword;
    private String mBleName;
    private BluetoothLeScanner mScanner;
    private ScanCallback mScanCallback;
    private boolean mLinking;

    private BleLinker(Application application) {
        mApplication = application;
    }

    /**
     * synchronized so that concurrent first calls create only one instance. Later calls ignore
     * their application argument and return the first instance.
     */
    public static synchronized BleLinker getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new BleLinker(application);
        }
        return sInstance;
    }

    /**
     * Only stops a scan in progress and clears mLinking; the listener, SSID, password and BLE name
     * set earlier are kept.
     */
    public void init() {
        stop();
    }

    public void setOnLinkListener(OnLinkListener listener) {
        mListener = listener;
    }

    public void setSsid(String ssid) {
        mSsid = ssid;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setBleName(String bleName) {
        mBleName = bleName;
    }

    /**
     * Setup mistakes throw: a second start while linking, or an empty SSID or BLE name.
     * Environment problems do not throw: a missing or disabled adapter, or no Wi-Fi, go through
     * finish, so the listener sees onError and then onFinished. The password is not checked and
     * may be empty.
     */
    public void start() throws Exception {
        if (mLinking) {
            throw new IllegalStateException("linking is running");
        }
        if (TextUtils.isEmpty(mSsid) || TextUtils.isEmpty(mBleName)) {
            throw new IllegalArgumentException("ssid and ble name must be set");
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            finish(LinkingError.BLUETOOTH_DISABLED);
            return;
        }
        if (!isWifiConnected()) {
            finish(LinkingError.NO_VALID_WIFI_CONNECTION);
            return;
        }
        // mLinking is set before the scan starts so that the callback and the timeout accept
        // results; finish and stop clear it.
        mLinking = true;
        progress(LinkingProgress.SCAN_BLE);
        mScanner = adapter.getBluetoothLeScanner();
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                // The name match is exact and case-sensitive. A device that advertises no name
                // gives null, so equals returns false and it never matches.
                if (mLinking && device != null && mBleName.equals(device.getName())) {
                    // Stopping the scan also removes the pending timeout, so BLE_NOT_FOUND cannot
                    // follow this result.
                    stopScan();
                    progress(LinkingProgress.CONNECT_BLE);
                    finish(LinkingError.CONFIG_BLE_FAILED);
                }
            }
        };
        mScanner.startScan(mScanCallback);
        mHandler.postDelayed(mScanTimeout, SCAN_PERIOD_MS);
    }

    public void stop() {
        stopScan();
        mLinking = false;
    }

    private final Runnable mScanTimeout = new Runnable() {
        @Override
        public void run() {
            if (mLinking) {
                stopScan();
                finish(LinkingError.BLE_NOT_FOUND);
            }
        }
    };

    /**
     * Can run repeatedly: nulling mScanCallback makes later calls skip stopScan on the scanner.
     */
    private void stopScan() {
        mHandler.removeCallbacks(mScanTimeout);
        if (mScanner != null && mScanCallback != null) {
            mScanner.stopScan(mScanCallback);
        }
        mScanCallback = null;
    }

    /**
     * Only an active network of type Wi-Fi that is connected counts. Mobile data, or Wi-Fi that is
     * still connecting, fails the check.
     */
    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void progress(LinkingProgress progress) {
        if (mListener != null) {
            mListener.onProgress(progress);
        }
    }

    /**
     * mLinking is cleared before the listener is notified, so the listener may call start() again
     * from onFinished. With no listener set, the outcome is dropped.
     */
    private void finish(LinkingError error) {
        mLinking = false;
        if (mListener != null) {
            mListener.onError(error);
            mListener.onFinished();
        }
    }
}
