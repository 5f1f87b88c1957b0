/*
 * Runs CreateFamilyActivity.checkPermission once both location permissions are held, and requests
 * them under code 2 when they are not. It maps the forwarded result to checkPermission when the
 * request is fully granted and to onPermissionDenied otherwise.
 */
package cn.alrebex.it.phone.family.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CreateFamilyActivityPermissionsDispatcher {
  /**
   * Code 2 must match the forwarded request code; results with any other code are dropped.
   */
  private static final int REQUEST_CHECKPERMISSION = 2;

  private static final String[] PERMISSION_CHECKPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private CreateFamilyActivityPermissionsDispatcher() {
  }

  static void checkPermissionWithPermissionCheck(CreateFamilyActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSION)) {
      target.checkPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
    }
  }

  static void onRequestPermissionsResult(CreateFamilyActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkPermission();
        } else {
          // Every denial, with or without a rationale left, goes to the same handler here.
          target.onPermissionDenied();
        }
        break;
      default:
        break;
    }
  }
}
