/*
 * Shows the invalid-QR-code notice. The hint text is replaced by the intent's
 * "visible_conversation_content" extra when that extra is non-empty, and otherwise the layout's
 * own text stays. The header is set to the scan title, and the presenter is created but not called
 * here.
 */
package cn.alrebex.it.phone.visibleconversation.activity;

import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.visibleconversation.presenter.VisibleConversationInvalidQrCodePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Description: 可视对讲错误二维码提示
 *
 */
@Route(path = "/vc/invalid_qrcode")
public class VisibleConversationInvalidQrCodeActivity extends BasePresenterActivity<VisibleConversationInvalidQrCodePresenter, VisibleConversationInvalidQrCodePresenter.IView>
        implements VisibleConversationInvalidQrCodePresenter.IView
{
    private static final String TAG = VisibleConversationInvalidQrCodeActivity.class.getSimpleName();
    @Override
    protected VisibleConversationInvalidQrCodePresenter initPresenter() {
        return new VisibleConversationInvalidQrCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visible_conversation_invalid_qrcode;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // The extra is read once, while the views are created.
        String content = getIntent().getStringExtra("visible_conversation_content");
        TextView hint = findViewById(R.id.tv_invalid_qrcode_hint);
        if (!TextUtils.isEmpty(content)) {
            hint.setText(content);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        setHeaderCenter(R.string.scan_qr_code);
    }

}
