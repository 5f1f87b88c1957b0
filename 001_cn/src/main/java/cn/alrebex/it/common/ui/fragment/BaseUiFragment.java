package cn.alrebex.it.common.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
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
 * Fragment with a layout ({@link #getLayoutId()}) held in {@link #containerView}, over which the
 * error and empty views are laid. The view is built by {@link #getBaseView()}, then
 * {@link #initView(View)} runs on it, and {@link #initData()} once the fragment holds it.
 */
public abstract class BaseUiFragment extends BaseFragment implements IBaseView {

    protected Activity mActivity;
    protected Context mContext;

    /** 总的控制布局: holds the content layout and the error/empty views. */
    protected ViewGroup containerView;
    protected View errorView;
    protected View emptyView;

    /** 加载中 layout, shown by screens that add it over their content. */
    protected ViewGroup loadingLayout;
    protected ImageView ivRotate;

    private AppDialog mLoadingDialog;
    private long mLastClickTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getBaseView();
        initView(view);
        return view;
    }

    /**
     * Builds the fragment's view: a frame holding the layout of {@link #getLayoutId()}.
     */
    protected View getBaseView() {
        loadingLayout = (ViewGroup) View.inflate(getActivity(), R.layout.common_layout_loading, null);
        ivRotate = loadingLayout.findViewById(R.id.loading_pb);
        containerView = new FrameLayout(getActivity());
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getActivity()).inflate(layoutId, containerView, true);
        }
        return containerView;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Finds and sets up the views of the view {@link #getBaseView()} made.
     */
    protected void initView(View contentView) {
    }

    protected void initData() {
    }

    /**
     * Starts the spinner of {@link #loadingLayout}.
     */
    protected void startLoadingAnim() {
        if (ivRotate != null && ivRotate.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) ivRotate.getBackground()).start();
        }
    }

    protected void stopLoadingAnim() {
        if (ivRotate != null && ivRotate.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) ivRotate.getBackground()).stop();
        }
    }

    /**
     * 防连点: true for a click at least 500 ms after the last one let through.
     */
    protected boolean isMultiClick() {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime == 0 || now - mLastClickTime >= 500) {
            mLastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Key events the host activity hands on; true when consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void showLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = AppDialog.loadingCreate(getActivity(), getString(R.string.common_loading));
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoadingDialog();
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
        if (containerView == null) {
            return;
        }
        removeExceptionView();
        errorView = View.inflate(getActivity(), R.layout.error_layout, null);
        TextView tips = errorView.findViewById(R.id.errorTips);
        tips.setText(TextUtils.isEmpty(viewTips) ? getString(R.string.mobile_network_fail) : viewTips);
        errorView.setOnClickListener(v -> onErrorViewClicked());
        containerView.addView(errorView);
    }

    /**
     * The error page, its top that many pixels down (below the page's own header).
     */
    public void showErrorView(String viewTips, int topMargin) {
        showErrorView(viewTips);
        if (errorView != null && errorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) errorView.getLayoutParams()).topMargin = topMargin;
            errorView.requestLayout();
        }
    }

    /**
     * The error page over a see-through background (the page's own shows), its top that many
     * pixels down.
     */
    public void showTransparentErrorView(String viewTips, int topMargin) {
        showErrorView(viewTips, topMargin);
        if (errorView != null) {
            errorView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The error page kept topMargin pixels from the page's top and bottomMargin from its bottom.
     */
    public void showErrorViewWithBottomMargin(String viewTips, int topMargin, int bottomMargin) {
        showErrorView(viewTips, topMargin);
        if (errorView != null && errorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) errorView.getLayoutParams()).bottomMargin = bottomMargin;
        }
    }

    /**
     * 点击错误页面, 默认移除错误页面
     */
    protected void onErrorViewClicked() {
        removeExceptionView();
    }

    public void showEmptyView() {
        showEmptyView(0, getString(R.string.common_no_data));
    }

    public void showEmptyView(String text) {
        showEmptyView(0, text);
    }

    public void showEmptyView(@DrawableRes int imageId, String text) {
        View view = View.inflate(getActivity(), R.layout.common_empty_layout, null);
        ImageView iv = view.findViewById(R.id.empty_iv);
        if (imageId != 0) {
            iv.setImageResource(imageId);
        } else {
            iv.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.empty_tv)).setText(text);
        view.findViewById(R.id.empty_btn).setVisibility(View.GONE);
        showEmptyView(view);
    }

    public void showEmptyView(View view) {
        if (containerView == null) {
            return;
        }
        removeExceptionView();
        emptyView = view;
        containerView.addView(view);
    }

    /**
     * 移除错误页面和空页面
     */
    public void removeExceptionView() {
        if (containerView != null) {
            if (errorView != null) {
                containerView.removeView(errorView);
            }
            if (emptyView != null) {
                containerView.removeView(emptyView);
            }
        }
    }

    @Override
    public void showToast(String what) {
        ToastUtil.showShort(what);
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        super.onDestroyView();
    }
}
