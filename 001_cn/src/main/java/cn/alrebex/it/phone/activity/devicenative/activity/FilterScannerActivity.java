/*
 * Scanner screen for a filter code. The scanned text is split on commas, and each part containing
 * "c=" or "c =" yields the trimmed text after its first '='. Once a part is valid the screen
 * closes. Otherwise an error dialog shows and scanning continues. finish always returns RESULT_OK
 * with the last accepted value under the "result" key.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.zxing.view.CaptureActivity;
import cn.alrebex.it.phone.R;

public class FilterScannerActivity extends CaptureActivity {

    public static final String QR_RESULT = "result";
    /**
     * Starts as "", so a finish before any valid scan returns RESULT_OK with an empty string,
     * which FilterElementActivity treats as no reset.
     */
    private String mResult = "";

    @Override
    protected void initScanTipsView() {
        super.initScanTipsView();
        setHeaderCenter(R.string.scan_the_filter_code);
        tvTip2.setText("");
        tvTip3.setText("");
        setScanLabelText(getString(R.string.qr_code_auto_scan_notification));
    }

    @Override
    public boolean onResultCallback(String result) {
        boolean isOk = false;
        if (!TextUtils.isEmpty(result)){
            if (result.contains(",")){
                String[] resultArr = result.split(",");
                // Every part is checked, and the last valid part wins. "a=1,c=X,c=Y" yields "Y".
                for (String part : resultArr) {
                    // any valid part is enough; later invalid parts must not clear it
                    if (setValidResult(part)) {
                        isOk = true;
                    }
                }
            }else {
                isOk = setValidResult(result);
            }
        }
        if (isOk) {
            finish();
        }else {
            showErrorDialog();
        }
        return isOk;
    }

    public void showErrorDialog(){
        CommonDialog logoutDialog = new CommonDialog(this);
        logoutDialog.setDialogTitle(R.string.title_tips);
        logoutDialog.setDialogMessage(R.string.please_scan_the_filter_code)
                .setDialogEnsure(R.string.ensure_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        logoutDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(View view) {
                        logoutDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Stores the extracted value only when the part is valid, so a later invalid part cannot erase
     * it.
     */
    private boolean setValidResult(String part) {
        boolean isOk = false;
        String validResult = getValidResult(part);
        if (validResult != null){
            mResult = validResult;
            isOk = true;
        }
        return isOk;
    }

    private String getValidResult(String part) {
        if (part.contains("c=") || part.contains("c =")){
            // The value starts after the first '=' in the part. For " c = AB12 ", substring gives
            // " AB12 " and trim gives "AB12". A part ending in '=' yields null.
            int beginIndex = part.indexOf('=') + 1;
            if (beginIndex < part.length()){
                return part.substring(beginIndex).trim();
            }
        }
        return null;
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(QR_RESULT, mResult);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
}
