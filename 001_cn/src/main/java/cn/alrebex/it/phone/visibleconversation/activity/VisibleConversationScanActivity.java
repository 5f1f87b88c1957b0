/*
 * Runs the bind-scan screen. Each decoded QR string goes to the presenter, which answers through
 * one of the view callbacks below. Every callback then does one of three things: it routes to
 * another page (the invalid-code page, the authorization page with a case constant, or the home
 * page) or it shows a toast. After that it finishes, so the scanner does not stay behind the next
 * screen. Once the content view exists, the header is pushed down by the status bar height.
 */
package cn.alrebex.it.phone.visibleconversation.activity;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.alrebex.it.common.zxing.view.CaptureActivity;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdtoolkits.app.notification.BarUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.visibleconversation.presenter.VisibleConversationScanPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import static cn.alrebex.it.phone.visibleconversation.constant.VisibleConversationTypeConstant.TYPE_BIND_OTHER_BIND_SAME_BIND;
import static cn.alrebex.it.phone.visibleconversation.constant.VisibleConversationTypeConstant.TYPE_BIND_OTHER_BIND_SAME_UNBIND;
import static cn.alrebex.it.phone.visibleconversation.constant.VisibleConversationTypeConstant.TYPE_UNBIND_SAME_BIND;
import static cn.alrebex.it.phone.visibleconversation.constant.VisibleConversationTypeConstant.TYPE_UNBIND_SAME_UNBIND;

/**
 * Function : 可视对讲扫码绑定页面
 */
@Route(path = "/vc/scan")
public class VisibleConversationScanActivity extends CaptureActivity<VisibleConversationScanPresenter, VisibleConversationScanPresenter.IVisibleConversationScanView> implements VisibleConversationScanPresenter.IVisibleConversationScanView {
    private final static String TAG = VisibleConversationScanActivity.class.getSimpleName();
    /**
     * Header container whose top margin is set to the status bar height.
     */
    private ViewGroup clRootView;//协助做沉浸式状态栏



    @Override
    protected VisibleConversationScanPresenter initPresenter() {
        return new VisibleConversationScanPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        clRootView = (ViewGroup) findViewById(R.id.header_layout_rel);
        // Runs after findViewById above, because initHeaderView reads clRootView's layout params
        // and would fail on a null view.
        initHeaderView();
    }

    @Override
    protected void initCaptureData() {
        super.initData();
        headerCenter.setText(R.string.scan_qr_code);
        // Clears the tip line's text but keeps it in the layout, unlike the open-door scanner,
        // which hides it.
        tvTip1.setText("");
    }

    @Override
    public boolean onResultCallback(String result) {
        BHLog.i(TAG, "scan result " + result);
        // The presenter classifies the code and replies through one of the callbacks below.
        mPresenter.qrCodeProcess(result);
        return true;
    }

    @Override
    public void onInvalidQRCode() {
        RouteUtil.gotoVisibleConversationActivity(this, "/vc/invalid_qrcode");
        finish();
    }

    @Override
    public void onUnbindSameUnbind() {
        // The case constant (here 1) tells the authorization page which bind state was found; the
        // other authorization routes pass 2, 4 and 5.
        RouteUtil.gotoVisibleConversationActivity(this,"/vc/authorization",TYPE_UNBIND_SAME_UNBIND);
        finish();
    }

    @Override
    public void onUnbindSameBind() {
        RouteUtil.gotoVisibleConversationActivity(this,"/vc/authorization",TYPE_UNBIND_SAME_BIND);
        finish();
    }

    @Override
    public void onBindSameBind() {
        // Goes straight to the home page with no case constant, just as onMemberBind does.
        RouteUtil.gotoVisibleConversationActivity(this,"/vc/home_page");
        finish();
    }

    @Override
    public void onBindOtherBindSameBind() {
        RouteUtil.gotoVisibleConversationActivity(this,"/vc/authorization",TYPE_BIND_OTHER_BIND_SAME_BIND);
        finish();
    }

    @Override
    public void onBindOtherBindSameUnbind() {
        RouteUtil.gotoVisibleConversationActivity(this,"/vc/authorization",TYPE_BIND_OTHER_BIND_SAME_UNBIND);
        finish();
    }

    @Override
    public void onMemberBind() {
        RouteUtil.gotoVisibleConversationActivity(this,"/vc/home_page");
        finish();
    }

    @Override
    public void onMemberUnbind() {
        // Shows an error toast and closes without navigating anywhere.
        ToastUtil.toastError(R.string.owner_scan);
        finish();
    }

    @Override
    public void onOpenDoorSuccess() {
        ToastUtil.showCustomLong(R.layout.layout_toast_open_success);
        finish();
    }

    @Override
    public void onOpenDoorFail(String content) {
        // TextUtils.isEmpty covers both null and "", so a missing server message falls back to the
        // generic retry text.
        ToastUtil.toastError(TextUtils.isEmpty(content) ? getString(R.string.op_fail_try_again) : content);
        finish();
    }

    @Override
    public void onOpenDoorNeedBind() {
        ToastUtil.toastNormal(R.string.scan_bind_code_authorization);
        finish();
    }

    @Override
    public void onJoinFamily(String familyName) {
        ToastUtil.toastNormal(getString(R.string.join_family_success,familyName));
        finish();
    }

    /**
     * ============================沉浸式=====================================
     */

    private void initHeaderView() {
        // immerse() comes first, then the margin below keeps the header clear of the status bar;
        // for example, a status bar height of 72 gives the header a top margin of 72.
        immerse();

        int statusBarHeight = BarUtils.getStatusBarHeight(this);
        // The cast requires the header's parent to be a RelativeLayout; params of any other type
        // throw ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) clRootView.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        clRootView.setLayoutParams(lp);
    }
    /**
     * ========================end================沉浸式=====================================
     */
}
