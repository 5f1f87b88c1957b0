package cn.alrebex.it.common.ui.activity;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.common.ui.widget.diaglog.AppDialog;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

/**
 * Activity with the common title bar. {@link #onCreate(Bundle)} puts the screen's own layout
 * ({@link #getLayoutId()}) under the title bar, then calls {@link #initContentView()} and
 * {@link #initData()}. The title bar's views are ready before initContentView runs. Error and
 * empty views are laid over the screen's layout and taken away by {@link #removeExceptionView()}.
 */
public abstract class BaseUiActivity extends BaseActivity implements IBaseView {

    /** 标题栏 */
    protected ViewGroup headerLayout;
    /** 标题栏左侧(返回) */
    protected TextView headLeftTv;
    /** 标题 */
    protected TextView headerCenter;
    /** 标题栏右侧文字按钮, hidden until {@link #setHeadRightTv} */
    protected TextView headRightTv;
    /** 标题栏右侧图片按钮, hidden until {@link #setHeadRightImage} */
    protected ImageView headRightIv;

    /** Holds the screen's layout and, on top of it, the error or empty view and floating views. */
    protected FrameLayout containerView;
    protected View errorView;
    protected View emptyView;

    /** The page's root (title bar and content); pickers attach to it. */
    protected ViewGroup rootView;
    /** The strip above the title bar, the status bar's place on an immersed page. */
    protected View viewTop;
    private AppDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initData();
    }

    /**
     * Builds the page: the title bar over the screen's own layout, then
     * {@link #initContentView()}.
     */
    protected void initLayout() {
        setContentView(R.layout.activity_base_ui);
        rootView = findViewById(R.id.base_ui_root);
        setRootBackground();
        viewTop = findViewById(R.id.view_top);
        headerLayout = findViewById(R.id.header_layout_rel);
        headLeftTv = findViewById(R.id.header_left);
        headerCenter = findViewById(R.id.header_center);
        headRightTv = findViewById(R.id.tv_header_right);
        headRightIv = findViewById(R.id.iv_header_right);
        headLeftTv.setOnClickListener(v -> onHeadLeftClicked());
        headRightTv.setOnClickListener(v -> onHeadRightClicked());
        headRightIv.setOnClickListener(v -> onHeadRightClicked());
        containerView = findViewById(R.id.base_ui_content);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(this).inflate(layoutId, containerView, true);
        }
        initContentView();
    }

    /**
     * The page's root: the title bar and the screen's layout.
     */
    public View getBaseRootView() {
        return rootView;
    }

    /**
     * 页面布局
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Finds the screen's views and sets them up.
     */
    protected void initContentView() {
    }

    /**
     * Loads the screen's data; runs after {@link #initContentView()}.
     */
    protected void initData() {
    }

    /**
     * 标题栏左侧点击, 默认关闭页面
     */
    protected void onHeadLeftClicked() {
        finish();
    }

    /**
     * 标题栏右侧点击
     */
    protected void onHeadRightClicked() {
    }

    /**
     * Sets the page background: the common one unless {@link #isDefaultBackground()} says no.
     */
    protected void setRootBackground() {
        if (isDefaultBackground()) {
            rootView.setBackgroundResource(isUserBackgroundShape() ? R.drawable.shape_base_ui_bg : R.color.base_ui_bg);
        }
    }

    /**
     * Whether the screen gets the common page background; false leaves the window's own.
     */
    protected boolean isDefaultBackground() {
        return true;
    }

    /**
     * Whether the common background is the shaped (gradient) one rather than the plain colour.
     */
    protected boolean isUserBackgroundShape() {
        return false;
    }

    /**
     * Sets the page background, title bar included, to a colour resource.
     */
    public void setImmersiveBackgroundColor(int colorRes) {
        rootView.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setHeaderCenter(@StringRes int strId) {
        headerCenter.setText(strId);
    }

    public void setHeaderCenter(CharSequence title) {
        headerCenter.setText(title);
    }

    protected void setHeadRightTv(@StringRes int strId) {
        setHeadRightTv(getString(strId));
    }

    protected void setHeadRightTv(String text) {
        headRightTv.setText(text);
        headRightTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * An icon before the back text.
     */
    public void setHeadLeftTvDrawable(@DrawableRes int resId) {
        headLeftTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setHeadLeftTvVisibility(int visibility) {
        headLeftTv.setVisibility(visibility);
    }

    public void setHeadRightImage(@DrawableRes int resId) {
        headRightIv.setImageResource(resId);
        headRightIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = AppDialog.loadingCreate(this, getString(R.string.common_loading));
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoadingDialog();
        }
    }

    /**
     * The loading dialog; cancelable: whether back closes it.
     */
    public void showLoading(boolean cancelable) {
        showLoadingDialog();
        if (mLoadingDialog != null) {
            mLoadingDialog.setCancelable(cancelable);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showErrorView() {
        showErrorView(getString(R.string.mobile_network_fail));
    }

    @Override
    public void showErrorView(String viewTips) {
        removeExceptionView();
        if (errorView == null) {
            errorView = LayoutInflater.from(this).inflate(R.layout.error_layout, containerView, false);
            errorView.setOnClickListener(v -> onErrorViewClicked());
        }
        TextView tips = errorView.findViewById(R.id.errorTips);
        tips.setText(TextUtils.isEmpty(viewTips) ? getString(R.string.mobile_network_fail) : viewTips);
        containerView.addView(errorView);
    }

    public void showErrorView(@StringRes int tipsId) {
        showErrorView(getString(tipsId));
    }

    /**
     * 点击错误页面, 默认移除错误页面
     */
    protected void onErrorViewClicked() {
        removeExceptionView();
    }

    protected void showEmptyView() {
        showEmptyView(0, getString(R.string.common_no_data), null);
    }

    public void showEmptyView(String text) {
        showEmptyView(0, text, null);
    }

    public void showEmptyView(@StringRes int textId) {
        showEmptyView(0, getString(textId), null);
    }

    public void showEmptyView(@DrawableRes int imageId, String text) {
        showEmptyView(imageId, text, null);
    }

    /**
     * Shows the empty view with an image (0: none), a text and a button (null: none) whose tap
     * goes to {@link #onEmptyButtonClick()}.
     */
    public void showEmptyView(@DrawableRes int imageId, String text, String buttonText) {
        View view = LayoutInflater.from(this).inflate(R.layout.common_empty_layout, containerView, false);
        ImageView iv = view.findViewById(R.id.empty_iv);
        if (imageId != 0) {
            iv.setImageResource(imageId);
        } else {
            iv.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.empty_tv)).setText(text);
        TextView btn = view.findViewById(R.id.empty_btn);
        if (TextUtils.isEmpty(buttonText)) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setText(buttonText);
            btn.setOnClickListener(v -> onEmptyButtonClick());
        }
        showEmptyView(view);
    }

    /**
     * Lays a screen-made empty view over the content.
     */
    public void showEmptyView(View view) {
        removeExceptionView();
        emptyView = view;
        containerView.addView(view);
    }

    /**
     * 空页面按钮点击
     */
    protected void onEmptyButtonClick() {
    }

    /**
     * 移除错误页面和空页面
     */
    public void removeExceptionView() {
        if (errorView != null) {
            containerView.removeView(errorView);
        }
        if (emptyView != null) {
            containerView.removeView(emptyView);
            emptyView = null;
        }
    }

    @Override
    public void showToast(String what) {
        ToastUtil.showShort(what);
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
