/*
 * Bridges the activity's camera request to Android runtime permissions: the scanner opens
 * immediately when CAMERA is already granted, otherwise the system prompt is shown with request
 * code 3 and its answer is checked here.
 */
package cn.alrebex.it.phone.family.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FamilyManageActivityPermissionsDispatcher {
    private static final String[] PERMISSION_REQUESTCAMERAPERMISSION = new String[] {"android.permission.CAMERA"};
    private static final int REQUEST_REQUESTCAMERAPERMISSION = 3;

    private FamilyManageActivityPermissionsDispatcher() {
    }

    static void requestCameraPermissionWithPermissionCheck(FamilyManageActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
            target.requestCameraPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
        }
    }

    static void onRequestPermissionsResult(FamilyManageActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
        case REQUEST_REQUESTCAMERAPERMISSION:
            // Request codes other than 3 are ignored; a denial calls the activity's denied handler
            // instead of opening the scanner.
            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.requestCameraPermission();
            } else {
                target.onCameraPermissionDenied();
            }
            break;
        default:
            break;
        }
    }
}
