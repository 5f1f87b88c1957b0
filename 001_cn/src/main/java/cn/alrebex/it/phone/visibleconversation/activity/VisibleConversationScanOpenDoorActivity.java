/*
 * Runs a door-opening QR scanner: each decoded string goes to the presenter, which answers with an
 * invalid-code, success or failure callback, and each callback shows a page or toast and then
 * finishes the scanner.
 */
package cn.alrebex.it.phone.visibleconversation.activity;

import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.zxing.view.CaptureActivity;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.visibleconversation.presenter.VisibleConversationScanOpenDoorPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/vc/scan_open_door")
public class VisibleConversationScanOpenDoorActivity extends CaptureActivity<VisibleConversationScanOpenDoorPresenter, VisibleConversationScanOpenDoorPresenter.IVisibleConversationScanOpenDoorView> implements VisibleConversationScanOpenDoorPresenter.IVisibleConversationScanOpenDoorView {
    private final static String TAG = VisibleConversationScanOpenDoorActivity.class.getSimpleName();

    @Override
    protected VisibleConversationScanOpenDoorPresenter initPresenter() {
        return new VisibleConversationScanOpenDoorPresenter();
    }

    @Override
    protected void initCaptureData() {
        super.initData();
        headerCenter.setText(R.string.scan_qr_code);
        // Removes the tip line from the layout entirely, while the bind scanner only clears its
        // text.
        tvTip1.setVisibility(View.GONE);
    }

    @Override
    public boolean onResultCallback(String result) {
        mPresenter.qrCodeProcess(result);
        return true;
    }

    @Override
    public void onInvalidQRCode() {
        // Passes the scan_entrance_machine string as an extra to the invalid-code page, which the
        // bind scanner does not do.
        RouteUtil.gotoVisibleConversationActivity(this, "/vc/invalid_qrcode",getString(R.string.scan_entrance_machine));
        finish();
    }

    @Override
    public void onOpenSuccess() {
        ToastUtil.showCustomLong(R.layout.layout_toast_open_success);
        finish();
    }

    @Override
    public void onOpenFail(String message) {
        // A null or empty message falls back to the generic retry text.
        ToastUtil.toastError(TextUtils.isEmpty(message) ? getString(R.string.op_fail_try_again) : message);
        finish();
    }
}
