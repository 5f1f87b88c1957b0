/*
 * Handles the camera permission for the feedback screen. If CAMERA is already granted, it calls
 * requestCameraPermission on the activity at once. Otherwise it asks the system under request code
 * 0, and onRequestPermissionsResult later turns the answer into either that same call or
 * onCameraPermissionDenied. The activity must forward its own onRequestPermissionsResult here for
 * the second step to happen.
 */
package com.alrebex.iot.me.feedback;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HelpFeedbackActivityPermissionsDispatcher {

    private static final int REQUEST_REQUESTCAMERAPERMISSION = 0;

    private static final String[] PERMISSION_REQUESTCAMERAPERMISSION = new String[]{"android.permission.CAMERA"};

    private HelpFeedbackActivityPermissionsDispatcher() {
    }

    static void requestCameraPermissionWithPermissionCheck(HelpFeedbackActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
            target.requestCameraPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
        }
    }

    static void onRequestPermissionsResult(HelpFeedbackActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCAMERAPERMISSION:
                // Every entry in the grant array must be granted; if any entry is denied,
                // onCameraPermissionDenied runs instead.
                if (PermissionUtils.verifyPermissions(grantResults)) {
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
