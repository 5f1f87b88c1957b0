/*
 * Shows a dialog with the given reason and two buttons. The negative button only closes it. The
 * positive button opens the system details screen for this app, where the user can grant a denied
 * permission by hand.
 */
package alrebex.allocate.lehua.lehuaallocate.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtil {

    /**
     * Tells why a permission is needed and offers the app's settings page.
     */
    public static void PermissionDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The package URI is built from the activity's own package name, so the
                    // details page opened is this app's and not another app's or the general
                    // settings list.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }
}
