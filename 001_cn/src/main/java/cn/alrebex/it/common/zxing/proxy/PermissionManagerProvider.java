/*
 * Routed permission-request service. If the permission is already granted, the listener's onAgree
 * runs at once with a null view. Otherwise a dialog with a fixed title and message explains the
 * request. Its confirm button asks the system for the permission through RxPermissions, and the
 * result goes to onAgree or onRefuse. Its cancel button goes straight to onRefuse.
 */
package cn.alrebex.it.common.zxing.proxy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.activity.BaseActivity;
import cn.alrebex.it.common.ui.listenter.OnReqPermissionLister;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 权限申请服务 (the service behind {@link PermissionPathConstant#PATH_PERMISSION_MANAGER}): a
 * permission already held is agreed to at once; otherwise a dialog says why it is needed, and
 * agreeing asks the system for it.
 */
@Route(path = PermissionPathConstant.PATH_PERMISSION_MANAGER)
public class PermissionManagerProvider implements IPermissionManagerProvider {

    private static final int REQUEST_CODE = 0x5A;

    /**
     * The service keeps no state, so there is nothing to set up here.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void showRequestPermissionDialog(final BaseActivity activity, final String permission, final OnReqPermissionLister listener) {
        // Already granted: agreement is reported with a null view, because no dialog was shown and
        // no button was clicked.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onAgree(null);
            return;
        }
        CommonDialog dialog = new CommonDialog(activity);
        // Not cancelable, so by the standard Dialog flag the back key and outside taps do not
        // close it; the user answers through the ensure or cancel button.
        dialog.setCancelable(false);
        dialog.setDialogTitle(R.string.request_permission)
                .setDialogMessage(R.string.camera_permission_request_tips)
                .setDialogEnsure(R.string.ensure)
                .setDialogCancel(R.string.cancel_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // The system request starts only after the user confirms. RxPermissions
                        // emits one boolean for the single permission, and the clicked dialog view
                        // is passed on to the listener.
                        new RxPermissions(activity).request(permission).subscribe(granted -> {
                            if (granted) {
                                listener.onAgree(view);
                            } else {
                                listener.onRefuse(view);
                            }
                        });
                    }

                    @Override
                    public void onCancelClick(View view) {
                        // Declining the explanation counts as refusal, and the system is never
                        // asked.
                        listener.onRefuse(view);
                    }
                })
                .show();
    }
}
