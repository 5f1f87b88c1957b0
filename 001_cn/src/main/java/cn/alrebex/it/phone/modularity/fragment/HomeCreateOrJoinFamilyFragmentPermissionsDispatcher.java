/*
 * Wraps the fragment's camera permission request. If the activity already holds CAMERA, it calls
 * requestCameraPermission at once; otherwise it asks the system with its own request code. When
 * the fragment forwards the result, a grant leads to requestCameraPermission and a denial to
 * onCameraPermissionDenied.
 */
package cn.alrebex.it.phone.modularity.fragment;

import permissions.dispatcher.PermissionUtils;

final class HomeCreateOrJoinFamilyFragmentPermissionsDispatcher {

    /**
     * This code must match the case checked in onRequestPermissionsResult, or a grant would never
     * reach the fragment.
     */
    private static final int REQUEST_REQUESTCAMERAPERMISSION = 4;

    private static final String[] PERMISSION_REQUESTCAMERAPERMISSION = new String[]{"android.permission.CAMERA"};


    private HomeCreateOrJoinFamilyFragmentPermissionsDispatcher() {
    }

    static void requestCameraPermissionWithPermissionCheck(HomeCreateOrJoinFamilyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target
                .getActivity(), PERMISSION_REQUESTCAMERAPERMISSION)) {
            target.requestCameraPermission();
        } else {
            target.requestPermissions(PERMISSION_REQUESTCAMERAPERMISSION,
                    REQUEST_REQUESTCAMERAPERMISSION);
        }
    }

    /**
     * The fragment must forward its own onRequestPermissionsResult here; results for any other
     * request code are ignored.
     */
    static void onRequestPermissionsResult(HomeCreateOrJoinFamilyFragment target,
                                           int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCAMERAPERMISSION:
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
