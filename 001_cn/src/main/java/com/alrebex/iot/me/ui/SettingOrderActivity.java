/*
 * Lets the user save the current family's device order through the presenter's saveDeviceOrder, or
 * fetch it through getDeviceOrder, and shows when it was last saved. During setup it fills the
 * hint with the current family name, or a no-family text, and asks the presenter for the last save
 * time; the answer arrives in onGetSaveTimeSuccess. Each of the two rows opens a confirmation
 * dialog. Its ensure action checks cloud login and then a created family before calling the
 * presenter, and a failed check shows a toast and sends nothing.
 */
package com.alrebex.iot.me.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.entity.device.order.FolderGetResponse;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.iot.R;
import com.alrebex.iot.me.presenter.SettingOrderPresenter;

public class SettingOrderActivity extends BasePresenterActivity<SettingOrderPresenter, SettingOrderPresenter.View> implements SettingOrderPresenter.View, View.OnClickListener {

    private static final String TAG = SettingOrderActivity.class.getSimpleName();

    /**
     * Assigned in initContentView before getSaveTime is requested, so the callback that writes the
     * save time finds it set.
     */
    private TextView tvSaveTime;

    @Override
    protected SettingOrderPresenter initPresenter() {
        return new SettingOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_order;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        TextView postOrderCtv = findViewById(R.id.tv_device_order_save);
        TextView asyncOrderCtv = findViewById(R.id.tv_device_order_async);
        tvSaveTime = findViewById(R.id.tv_save_time);
        headerCenter.setText(R.string.setting_title);
        TextView saveHint = findViewById(R.id.save_device_text);
        // Null when there is no current family. The format below needs a family name, so the
        // no-family text is used instead.
        FamilyBean family = FamilyModel.getInstance().getCurrentFamily();
        if (family == null) {
            saveHint.setText(getResources().getString(R.string.no_family));
        } else {
            saveHint.setText(String.format(getResources().getString(R.string.save_device_text), FamilyModel.getInstance().getCurrentFamily().getFamily_name()));
        }
        // The result comes back in onGetSaveTimeSuccess, which writes into tvSaveTime assigned
        // above.
        mPresenter.getSaveTime();
        postOrderCtv.setOnClickListener(this);
        asyncOrderCtv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_device_order_save:
                showSaveDialog();
                break;
            case R.id.tv_device_order_async:
                showAsyncDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run only when the user confirms. Cloud login is checked first, so an offline user
     * sees the network toast even when no family exists.
     */
    private void showSaveDialog() {
        String messageContent = getResources().getString(R.string.save_message);
        new CommonDialog(this)
                .setDialogTitle(R.string.save_title)
                .setDialogCancel(R.string.cancel_action)
                .setDialogMessage(messageContent)
                .setDialogEnsure(R.string.ensure)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        if (!LoginManager.getInstance().isCloudLogin()) {
                            ToastUtil.toastError(R.string.no_network_tips);
                            return;
                        }
                        // The save path uses its own no-backup toast, while the fetch path below
                        // uses the create-family toast.
                        if (!FamilyModel.getInstance().isCreateFamily()) {
                            ToastUtil.showShort(R.string.no_backup_device_group);
                            return;
                        }
                        mPresenter.saveDeviceOrder();
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                }).show();
    }

    /**
     * Same flow as showSaveDialog, but on success it calls getDeviceOrder instead of
     * saveDeviceOrder.
     */
    private void showAsyncDialog() {
        String messageContent = getResources().getString(R.string.async_message);
        new CommonDialog(this)
                .setDialogTitle(R.string.async_title)
                .setDialogCancel(R.string.cancel_action)
                .setDialogMessage(messageContent)
                .setDialogEnsure(R.string.ensure)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        if (!LoginManager.getInstance().isCloudLogin()) {
                            ToastUtil.toastError(R.string.no_network_tips);
                            return;
                        }
                        if (!FamilyModel.getInstance().isCreateFamily()) {
                            ToastUtil.showShort(R.string.please_create_family_tip);
                            return;
                        }
                        mPresenter.getDeviceOrder();
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                }).show();
    }

    /**
     * The boolean argument is not read. An empty last_time, or one equal to the fixed timestamp
     * string below, counts as never saved. For example, a last_time of "" fills the format with
     * the previous-save-time-none text, while any other value is shown as returned.
     */
    @Override
    public void onGetSaveTimeSuccess(boolean b, FolderGetResponse entity) {
        tvSaveTime.setText(String.format(getResources().getString(R.string.save_time_text),
                !TextUtils.isEmpty(entity.getLast_time())&&!TextUtils.equals(entity.getLast_time(),"1970-01-01 08:00:00")?entity.getLast_time()
                        :getResources().getString(R.string.previous_save_time_no)));
    }
}
