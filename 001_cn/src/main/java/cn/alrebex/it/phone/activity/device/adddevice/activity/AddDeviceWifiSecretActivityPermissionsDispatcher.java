/*
 * Gates the activity's checkPermission behind both location permissions.
 * checkPermissionWithPermissionCheck runs it at once when both are held and otherwise asks the
 * system. The activity must forward its result to onRequestPermissionsResult, which runs
 * checkPermission once the request is granted.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddDeviceWifiSecretActivityPermissionsDispatcher {
  /**
   * Request code 0 ties the forwarded result to this request, and results with any other code are
   * ignored.
   */
  private static final int REQUEST_CHECKPERMISSION = 0;

  private static final String[] PERMISSION_CHECKPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private AddDeviceWifiSecretActivityPermissionsDispatcher() {
  }

  static void checkPermissionWithPermissionCheck(AddDeviceWifiSecretActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSION)) {
      target.checkPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
    }
  }

  static void onRequestPermissionsResult(AddDeviceWifiSecretActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkPermission();
        } else {
          // A plain denial that may still show a rationale does nothing here; only a denial with
          // no rationale left reaches the never-ask-again handler.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKPERMISSION)) {
            target.onPermissionNeverAskAgainLocation();
          }
        }
        break;
      default:
        break;
    }
  }
}
