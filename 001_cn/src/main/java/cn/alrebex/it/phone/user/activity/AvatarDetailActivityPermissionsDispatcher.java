/*
 * Gates the avatar screen's camera action behind the CAMERA runtime permission.
 * gotoCameraWithPermissionCheck calls gotoCamera at once when the permission is already held, and
 * otherwise asks the system for it with request code 1. onRequestPermissionsResult, fed from the
 * activity's result callback, then either resumes gotoCamera or calls onCameraDenied.
 */
package cn.alrebex.it.phone.user.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AvatarDetailActivityPermissionsDispatcher {

    private static final String[] PERMISSION_GOTOCAMERA =
            new String[] {"android.permission.CAMERA"};

    private static final int REQUEST_GOTOCAMERA = 1;

    private AvatarDetailActivityPermissionsDispatcher() {
    }

    static void gotoCameraWithPermissionCheck(AvatarDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOTOCAMERA)) {
            target.gotoCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GOTOCAMERA, REQUEST_GOTOCAMERA);
        }
  }

    static void onRequestPermissionsResult(AvatarDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GOTOCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.gotoCamera();
                } else {
                    target.onCameraDenied();
                }
                break;
            // Results for any other request code are ignored, so the activity can pass all its
            // permission callbacks here.
            default:
                break;
        }
    }
}
