package com.welvorix.blelib.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Build;

/**
 * Bluetooth and location state checks for scanning.
 */
public class Utils {
    private static final String PREFS_LOCATION_REQUIRED = "location_required";

    public static boolean isBleEnabled() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Before Android 6 scanning needs no location; later, until a scan has found a device with
     * location off, it is taken to be needed.
     */
    public static boolean isLocationRequired(Context context) {
        return isMarshmallowOrAbove() && preferences(context).getBoolean(PREFS_LOCATION_REQUIRED, true);
    }

    public static void markLocationNotRequired(Context context) {
        preferences(context).edit().putBoolean(PREFS_LOCATION_REQUIRED, false).apply();
    }

    public static boolean isLocationEnabled(Context context) {
        if (!isMarshmallowOrAbove()) {
            return true;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("ble_scanner", Context.MODE_PRIVATE);
    }
}
