/*
 * Base activity that binds an MVP presenter to the activity lifecycle and, at creation, requests
 * storage-write permission and then phone-state permission. The presenter returned by
 * initPresenter is attached before super.onCreate, gets save and restore calls, and is detached
 * and dropped in onDestroy. Permission checks go through the dispatcher class. Granting storage
 * runs requestPermission1, which chains to the phone-state check. A denial, or a never-ask-again
 * answer, shows a dialog that either opens the app's settings page, so the chain is re-run in the
 * next onResume, or finishes the activity.
 */
package cn.alrebex.it.common.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public abstract class BasePermersionPresenterActivity<P extends BasePresenter<V>, V extends IView> extends BaseUiActivity {


    protected P mPresenter;

    CommonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is attached before super.onCreate, so it already exists for anything the
        // parent's onCreate triggers.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // Unchecked cast: the subclass itself must implement V.
            mPresenter.onAttachView((V)this);
        }
        super.onCreate(savedInstanceState);

        BasePermersionPresenterActivityPermissionsDispatcher.requestPermission1WithPermissionCheck(this);
    }

    /**
     * 是否需要在onResume重新检查权限
     */
    private boolean needReChecked = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The re-check starts again from the storage permission, and the flag is cleared so it
        // runs once per visit to settings.
        if(needReChecked) {
            BasePermersionPresenterActivityPermissionsDispatcher.requestPermission1WithPermissionCheck(this);
        }
        needReChecked = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            // The presenter's second argument is always passed as null here.
            mPresenter.onSaveInstanceState(outState, null);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (mPresenter != null) {
            // The presenter restores its state before the parent's own restore.
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 初始化Presenter. 在子类中复写该方法返回自己需要的Presenter
     */
    protected abstract P initPresenter();

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher needs the raw result to match the request code back to the right grant,
        // denial or never-ask-again method.
        BasePermersionPresenterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void requestPermission1() {
        BasePermersionPresenterActivityPermissionsDispatcher.requestPermission2WithPermissionCheck(this);
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void requestPermission2() {

    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied1() {
        // A plain denial and a never-ask-again answer lead to the same dialog for each permission.
        showPermissionDeniedDialog(R.string.write_storage_permission_denied_tips);
    }

    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE})
    void onPermissionDenied2() {
        showPermissionDeniedDialog(R.string.read_phone_permission_denied_tips);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionNeverAskAgain1() {
        showPermissionDeniedDialog(R.string.write_storage_permission_denied_tips);
    }

    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE})
    void onPermissionNeverAskAgain2() {
        showPermissionDeniedDialog(R.string.read_phone_permission_denied_tips);
    }

    private void showPermissionDeniedDialog(int rsId) {
        // Dismisses any earlier dialog first, so a second result never stacks two dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this);
        dialog.setDialogCancel(R.string.cancel_action)
                .setDialogTitle(R.string.request_permission)
                .setDialogMessage(rsId)
                .setDialogEnsure(R.string.go_setting)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI naming this app opens its details page in system settings.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        needReChecked = true;
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(View v) {
                        dialog.dismiss();
                        // Declining to open settings closes the activity without the permissions.
                        finish();
                    }
                }).show();
    }
}
