/*
 * Shows a title and a message explaining why a scanned QR code failed, chosen by the error code
 * passed in the key_error_code extra.
 */
package cn.alrebex.it.phone.activity.me;

import android.content.Intent;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

public class ScanQRcodeResultActivity  extends  BaseUiActivity{

    private static final String  TAG = ScanQRcodeResultActivity.class.getSimpleName();
    private TextView tvTile;
    private TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.family_scan_qrcode_reslut;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        tvTile = (TextView)findViewById(R.id.tv_title);
        tvContent = (TextView)findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        super.initData();
        headerCenter.setText(R.string.scan_result);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0, which matches no case and falls through to the default
            // branch.
            int errorCode = intent.getIntExtra("key_error_code",0);
            BHLog.e(TAG,"errorCode ="+errorCode);
            // Two codes share the invalid-code texts, and each of the other two listed codes has
            // its own pair; any other code is only logged, and the texts stay as the layout
            // defines them.
            switch (errorCode){

                case -91004:
                case -16027:
                    tvTile.setText(R.string.invlalid_qrcode_title);
                    tvContent.setText(R.string.invlalid_qrcode_content);
                    break;

                case -16029:
                    tvTile.setText(R.string.lose_efficacy_qrcode_title);
                    tvContent.setText(R.string.lose_efficacy_qrcode_content);
                    break;

                case -16012:
                    tvTile.setText(R.string.expire_qrcode_title);
                    tvContent.setText(R.string.expire_qrcode_content);
                    break;

                    default:
                        BHLog.e(TAG,"cannot resolve errorCode="+errorCode);
            }
        }
    }
}
