/*
 * Scans a QR code to exchange a panel device. initCaptureData looks up the device named by the
 * "device_uuid" intent extra, and each scan result goes to the presenter's doExchange together
 * with that device. The presenter reports the outcome through the view callbacks. An invalid code
 * opens the invalid-QR screen. Success or failure shows a non-cancelable dialog on the activity
 * stored by setActivity, then finishes this screen. That host activity is static shared state:
 * setActivity sets it and onDestroy clears it.
 */
package com.alrebex.panel.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.zxing.view.CaptureActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.presenter.PanelExchangeScanPresenter;
import com.alrebex.pannel.R;

public class PanelExchangeScanActivity extends CaptureActivity<PanelExchangeScanPresenter, PanelExchangeScanPresenter.IScanView> implements PanelExchangeScanPresenter.IScanView {
    public static final String TAG = PanelExchangeScanActivity.class.getSimpleName();

    private RoomDevice roomDevice;

    /**
     * The result dialogs are built on this host rather than on this screen, because this screen
     * finishes right after showing them.
     */
    private static FragmentActivity activity;

    @Override
    protected PanelExchangeScanPresenter initPresenter() {
        return new PanelExchangeScanPresenter();
    }

    public static void setActivity(FragmentActivity activity) {
        PanelExchangeScanActivity.activity = activity;
    }

    @Override
    public void onDestroy() {
        activity = null;
        super.onDestroy();
    }

    @Override
    protected void initCaptureData() {
        super.initData();
        String deviceUuid = getIntent().getStringExtra("device_uuid");
        roomDevice = new DeviceManager().getDeviceByUUID(deviceUuid);
        // With no matching device the method returns early, so the header title and both scan tips
        // stay unset.
        if (roomDevice == null) {
            BHLog.e(TAG, "device deviceUuid null !");
            return;
        }

        headerCenter.setText(R.string.panel_exchange);
        tvTip1.setText(R.string.panel_exchange_scan_tip1);
        tvTip2.setText(R.string.panel_exchange_scan_tip2);
    }

    @Override
    public boolean onResultCallback(String result) {
        // The outcome comes back through onInvalidQRCode, onExchangeSuccess or onExchangeFail.
        mPresenter.doExchange(roomDevice, result);
        return true;
    }

    @Override
    public void onInvalidQRCode() {
        // Replaces the scanner with the invalid-code screen, so going back does not return to
        // scanning.
        startActivity(new Intent(this, PanelExchangeInvalidQrCodeActivity.class));
        finish();
    }

    @Override
    public void onExchangeSuccess() {
        new CommonDialog(activity)
                .setDialogTitle(R.string.exchange_panel_success)
                .setDialogMessage(R.string.exchange_panel_success_hint)
                .setDialogEnsure(R.string.dialog_alert_i_know)
                .setDialogCancelable(false)
                .show();
        finish();
    }

    @Override
    public void onExchangeFail(String message) {
        // An empty or null message falls back to the generic failure hint.
        new CommonDialog(activity)
                .setDialogTitle(R.string.exchange_panel_fail)
                .setDialogMessage(TextUtils.isEmpty(message) ? getString(R.string.exchange_panel_fail_hint) : message)
                .setDialogEnsure(R.string.dialog_alert_i_know)
                .setDialogCancelable(false)
                .show();
        finish();
    }
}
