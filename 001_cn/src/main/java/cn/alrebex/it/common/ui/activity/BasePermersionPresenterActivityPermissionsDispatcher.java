/*
 * Routes the permission flow of BasePermersionPresenterActivity. Each WithPermissionCheck method
 * calls the target's annotated method at once if the permission is already held; otherwise it asks
 * the system under its own request code. onRequestPermissionsResult maps the code back and calls
 * the granted method, the never-ask-again handler when no rationale should be shown, or the denied
 * handler otherwise.
 */
package cn.alrebex.it.common.ui.activity;

import android.support.v4.app.ActivityCompat;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;

import permissions.dispatcher.PermissionUtils;

final class BasePermersionPresenterActivityPermissionsDispatcher {
  /**
   * These request codes are the only link between a system result and the permission it belongs
   * to.
   */
  private static final int REQUEST_REQUESTPERMISSION1 = 0;

  private static final int REQUEST_REQUESTPERMISSION2 = 1;

  private static final String[] PERMISSION_REQUESTPERMISSION1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_REQUESTPERMISSION2 = new String[] {"android.permission.READ_PHONE_STATE"};

  private BasePermersionPresenterActivityPermissionsDispatcher() {
  }

  static <P extends BasePresenter<V>, V extends IView> void requestPermission1WithPermissionCheck(BasePermersionPresenterActivity<P,V> target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION1)) {
      target.requestPermission1();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION1, REQUEST_REQUESTPERMISSION1);
    }
  }

  static <P extends BasePresenter<V>, V extends IView> void requestPermission2WithPermissionCheck(BasePermersionPresenterActivity<P,V> target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION2)) {
      target.requestPermission2();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION2, REQUEST_REQUESTPERMISSION2);
    }
  }

  static <P extends BasePresenter<V>, V extends IView> void onRequestPermissionsResult(BasePermersionPresenterActivity<P,V> target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSION1:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestPermission1();
      } else {
        // After a denial, the system declining to show a rationale means the user chose never ask
        // again, so the never-ask-again handler is called instead of the denied one.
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
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSION2)) {
          target.onPermissionNeverAskAgain2();
        } else {
          target.onPermissionDenied2();
        }
      }
      break;
      // Results with other request codes are ignored.
      default:
      break;
    }
  }
}
