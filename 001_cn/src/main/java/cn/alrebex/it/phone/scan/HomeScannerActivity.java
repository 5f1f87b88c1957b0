/*
 * Reuses the shared QR capture screen to scan a code and return its text to the caller. A caller
 * starts it through open() with an action string; here the action only changes the header title
 * when adding a family. The decoded text comes back in onActivityResult under QR_RESULT with
 * RESULT_OK.
 */
package cn.alrebex.it.phone.scan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.zxing.view.CaptureActivity;
import cn.alrebex.it.phone.R;

public class HomeScannerActivity extends CaptureActivity {

    private static final String KEY_ACTION = "action";
    private String mAction;
    public static final String QR_RESULT = "result";


    /**
     * The request code goes straight to startActivityForResult, so the caller matches the result
     * by it. The Fragment overload delivers the result to that fragment.
     */
    public static void open(Activity activity, String action, int code) {
        Intent intent = new Intent(activity, HomeScannerActivity.class);
        intent.putExtra(KEY_ACTION, action);
        activity.startActivityForResult(intent, code);
    }

    public static void open(Fragment fragment, String action, int code) {
        Intent intent = new Intent(fragment.getContext(), HomeScannerActivity.class);
        intent.putExtra(KEY_ACTION, action);
        fragment.startActivityForResult(intent, code);
    }

    @Override
    protected void initScanTipsView() {
        super.initScanTipsView();
        tvTip2.setText(R.string.scan_tips);
        tvTip3.setText(R.string.scan_tips_2);
        setScanLabelText(getString(R.string.qr_code_auto_scan_notification));
    }

    @Override
    protected void initCaptureData() {
        super.initData();

        mAction = getIntent().getStringExtra(KEY_ACTION);

        if (ScannerAction.ACTION_ADD_FAMILY.equals(mAction)) {
            headerCenter.setText(R.string.join_family_2);
        }

    }


    /**
     * This screen works without a presenter.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    @Override
    public boolean onResultCallback(String result) {

        Intent data = new Intent();
        data.putExtra(QR_RESULT, result);
        setResult(RESULT_OK, data);
        finish();

        return true;
    }
}
