/*
 * Reports whether the device declares Bluetooth Low Energy support in the package manager's system
 * feature list.
 */
package alrebex.allocate.lehua.lehuaallocate.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class BleUtils {
    public static boolean hasBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
