/*
 * Base fragment that builds its page as a container holding the subclass layout from getLayoutId,
 * and on request lays a loading overlay or error views on top of that container. onCreateView
 * creates or reuses one view, binds ButterKnife to it and replays the hidden state saved by
 * onSaveInstanceState; onDestroyView unbinds. The resume, pause and user-visible-hint callbacks
 * are turned into onVisibleToUser and onInvisibleToUser. A pull on a SwipeRefreshLayout wired by
 * setRefreshLayout reaches refreshFragment three seconds later, through a handler that holds the
 * fragment only weakly.
 */
package cn.alrebex.it.hdhome.base.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdtoolkits.app.BaseFragment;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 基类Fragment
 */
public abstract class MyBaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 刷新的message
     */
    public static final int MSG_REFRESH = 0;
    /**
     * 延迟时间
     */
    public static final int DELAY_TIME = 3000;
    /**
     * 页面是否隐藏的状态标识
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * ButterKnife的注解对象, 在onDestroyView中进行解绑
     */
    private Unbinder unbinder;

    /**
     * FragmentActivity
     */
    public FragmentActivity mActivity;

    /**
     * 总的控制布局
     */
    protected ViewGroup containerView;

    /**
     * Both init flags are cleared on every view creation, including when mView is reused.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化界面和数据
        isDataInitiated = false;
        isViewInitiated = false;
        //复用已创建的View
        if (mView == null) {
            mView = getBaseView();
        } else {
            removeParent(mView);
        }
        //注解
        unbinder = ButterKnife.bind(this, mView);
        // ButterKnife is bound just before this on every call, including reuse, because
        // onDestroyView unbinds each time; initView therefore always sees bound fields.
        initView(mView);
        //如果有保存的状态, 说明当前的Fragment是重用的
        if (savedInstanceState != null) {
            //获取保存的状态
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            // A non-null bundle means the fragment is being recreated, so the flag written in
            // onSaveInstanceState is replayed: a fragment that was hidden when its state was saved
            // is hidden again, otherwise it is shown.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        return mView;
    }


    /**
     * Inflated once with the page, but attached to containerView only while loading is shown.
     */
    private ViewGroup loadingLayout;
    protected ImageView ivRotate;

    /**
     * 获取基本的View, 这个View有控制布局和子布局, 如果需要控制loading的全局显示, 需要在控制布局添加一个loading布局, 其他控制可以通过隐藏子布局来控制
     *
     * @return View
     */
    private View getBaseView() {
        //总的控制布局
        containerView = (ViewGroup) View.inflate(getActivity(), R.layout.base_fragment_layout, null);
        //内容布局
        View contentView = View.inflate(getActivity(), getLayoutId(), null);
        //loading布局
        loadingLayout = (ViewGroup) View.inflate(getActivity(), R.layout.common_layout_loading, null);
        // The background of this image drives the loading animation.
        ivRotate = (ImageView) loadingLayout.findViewById(cn.alrebex.baseui.R.id.loading_pb);

        //在控制布局添加子布局
        containerView.addView(contentView);

        return containerView;
    }

    /**
     * 显示loading
     */
    public void showLoadingView() {
        showOrHideLoading(true);
    }

    /**
     * 隐藏loading
     */
    public void hideLoadingView() {
        showOrHideLoading(false);
    }


    /**
     * 显示或者隐藏loading
     *
     * @param show 是否显示
     */
    private void showOrHideLoading(boolean show) {
        // The loading layout is removed before it is added. removeView does nothing when the
        // layout is not a child, and re-adding places it last, so it draws above the content and
        // any error views. A second show therefore never adds it twice.
        if (show) {
            //先移除loading
            containerView.removeView(loadingLayout);
            //再添加loading
            containerView.addView(loadingLayout);
            //显示loading
            loadingLayout.setVisibility(View.VISIBLE);
            startLoadingAnim();
        } else {
            //移除loading
            containerView.removeView(loadingLayout);
            stopLoadingAnim();
            //隐藏loading
            loadingLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Starts the frame animation only when ivRotate has an AnimationDrawable background that is
     * not already running, so repeated showLoadingView calls don't restart it.
     */
    private void startLoadingAnim() {
        if (ivRotate != null && ivRotate.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable background = (AnimationDrawable) ivRotate.getBackground();
            if (background != null) {
                if (!background.isRunning()) {
                    background.start();
                }
            }
        }
    }

    /**
     * Stops only a running AnimationDrawable; any other background is left alone.
     */
    private void stopLoadingAnim() {
        if (ivRotate != null && ivRotate.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable background = (AnimationDrawable) ivRotate.getBackground();
            if (background != null) {
                if (background.isRunning()) {
                    background.stop();
                }
            }
        }
    }


    /**
     * The host must be a FragmentActivity, or the cast below throws ClassCastException. mActivity
     * is set here and cleared in onDetach, so it is null outside attachment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //获取父类的FragmentActivity对象
        mActivity = (FragmentActivity) activity;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存页面状态
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }


    @Override
    protected void initData() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑butterknife
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }


    @Override
    protected abstract int getLayoutId();

    /**
     * 返回键: true when the page handled it itself (e.g. its own back stack).
     */
    protected boolean onBackAction() {
        return false;
    }

    /**
     * A hint change reports visibility only while the fragment is resumed; a change made while it
     * is not resumed is picked up by onResume instead. For example, a pager page made visible
     * while resumed gets onVisibleToUser here, and one made invisible gets onInvisibleToUser.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (isVisibleToUser) {
                onVisibleToUser();
            } else {
                onInvisibleToUser();
            }
        }
    }

    /**
     * Together with onPause, this reports visibility only for a page whose hint is true when it
     * resumes or pauses; a page with a false hint gets neither call.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisibleToUser();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onInvisibleToUser();
        }
    }

    /**
     * 页面对用户可见: resumed while it is its pager's page, or made its pager's page while resumed.
     */
    public void onVisibleToUser() {
    }

    /**
     * 页面对用户不可见
     */
    public void onInvisibleToUser() {
    }

    /**
     * Uses the network-failure string as the error text.
     */
    public void showErrorView() {
        showErrorView(getString(R.string.mobile_network_fail));
    }

    /**
     * 错误页面 over the content; a tap takes it away.
     */
    public void showErrorView(String viewTips) {
        // Before the first onCreateView there is no container, so nothing is shown.
        if (containerView == null) {
            return;
        }
        View errorView = View.inflate(getActivity(), R.layout.error_layout, null);
        ((TextView) errorView.findViewById(R.id.errorTips)).setText(viewTips);
        // The listener receives the tapped view, which is the error view itself, so a tap removes
        // only that view. Each call adds another error view on top of the earlier ones.
        errorView.setOnClickListener(containerView::removeView);
        containerView.addView(errorView);
    }

    /**
     * 刷新方法, 由子类进行重写
     */
    protected void refreshFragment() {

    }


    /**
     * 设置SwipeRefreshLayout
     *
     * @param refreshLayout SwipeRefreshLayout
     */
    protected void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        //设置监听
        refreshLayout.setOnRefreshListener(this);
        //设置"正在刷新"的颜色,最多设置4个
        refreshLayout.setColorSchemeResources(android.R.color.darker_gray);
        //刷新动画的扭转距离,默认是64
        refreshLayout.setDistanceToTriggerSync(ScreenUtils.dpToPx(150));
        //设置刷新View背景色
        refreshLayout.setProgressBackgroundColor(R.color.white);
        //设置刷新View指定大小:DEFAULT, LARGE
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        //设置刷新View开始和结束的位置..., 第一个参数是显示刷新箭头的时候缩放, 第二个参数是缩小到低多少位置, 第三个参数表示完全展开刷新箭头时候的位置.
        refreshLayout.setProgressViewOffset(true, ScreenUtils.dpToPx(80), ScreenUtils.dpToPx(180));
    }


    /**
     * 下拉刷新需要做的事
     */
    @Override
    public void onRefresh() {
        //实例化handler
        if (handler == null) {
            // Created lazily from the refresh callback on the UI thread, so its messages are
            // handled on that thread's looper.
            handler = new MyHandler(this);
        }
        // Every pull queues its own message, so two pulls within DELAY_TIME give two
        // refreshFragment calls, each 3000 ms after its pull. Nothing here calls
        // setRefreshing(false) on the layout.
        handler.sendEmptyMessageDelayed(MSG_REFRESH, DELAY_TIME);
    }


    /**
     * 弹出Toast
     *
     * @param message 消息内容
     */
    public void showToast(String message) {
        ToastUtil.showLong(message);
    }


    /**
     * handler
     */
    protected MyHandler handler;


    /**
     * 自定义的handler
     */
    protected static class MyHandler extends Handler {

        /**
         * 弱引用hold Fragment实例
         */
        private final WeakReference<MyBaseFragment> mFragment;

        /**
         * Because the fragment is held weakly, a queued message does not keep a destroyed fragment
         * in memory.
         */
        public MyHandler(MyBaseFragment fragment) {
            mFragment = new WeakReference<MyBaseFragment>(fragment);
        }

        /**
         * 在这里编写和UI相关的业务逻辑，这样避免导致内存泄露
         *
         * @param msg message
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the fragment has been collected, get() returns null and the refresh is dropped.
            MyBaseFragment fragment = mFragment.get();
            switch (msg.what) {
                case MSG_REFRESH:
                    if (fragment != null) {
                        fragment.refreshFragment();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
