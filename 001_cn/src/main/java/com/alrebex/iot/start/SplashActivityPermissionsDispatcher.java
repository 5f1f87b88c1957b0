/*
 * Runs two independent runtime permission checks for the splash screen: write external storage and
 * read phone state, each with its own request code. Each check either calls the matching
 * requestPermission method on the activity at once or asks the system. onRequestPermissionsResult,
 * which the activity must forward to, maps the answer to a grant, a plain denial or a
 * never-ask-again callback.
 */
package com.alrebex.iot.start;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {

    /**
     * The distinct codes 1 and 2 are what let onRequestPermissionsResult tell the two requests
     * apart.
     */
    private static final int REQUEST_REQUESTPERMISSION1 = 1;

    private static final int REQUEST_REQUESTPERMISSION2 = 2;

    private static final String[] PERMISSION_REQUESTPERMISSION1 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_REQUESTPERMISSION2 = new String[]{"android.permission.READ_PHONE_STATE"};

    private SplashActivityPermissionsDispatcher() {
    }

    static void requestPermission1WithPermissionCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION1)) {
            target.requestPermission1();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION1, REQUEST_REQUESTPERMISSION1);
        }
    }

    static void requestPermission2WithPermissionCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION2)) {
            target.requestPermission2();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION2, REQUEST_REQUESTPERMISSION2);
        }
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTPERMISSION1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermission1();
                } else {
                    // After a denial, the absence of a rationale to show means the user chose
                    // never to be asked again, so onPermissionNeverAskAgain1 runs. Otherwise the
                    // denial is an ordinary one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSION1)) {
                        target.onPermissionNeverAskAgain1();
                    } else {
                        target.onPermissionDenied1();
                    }
                }
                break;
            case REQUEST_REQUESTPERMISSION2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermission2();
                } else {
                    // Same decision as for the storage permission, applied to phone state with the
                    // second set of callbacks.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSION2)) {
                        target.onPermissionNeverAskAgain2();
                    } else {
                        target.onPermissionDenied2();
                    }
                }
                break;
            // Any other request code is ignored, so no activity callback runs.
            default:
                break;
        }
    }
}
