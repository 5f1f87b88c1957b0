/*
 * Full-screen debug web view routed at /debug/webview, with a scale-up entry animation and a
 * matching exit. Back and volume key presses go through fragmentKeyDown, which consumes them
 * without calling the superclass handler once stopDispatchKeyEvent(true) has been called. finish
 * chooses between a plain zoom transition and a scale-down animation, based on the pivot extras in
 * the launching intent.
 */
package cn.alrebex.it.phone.debug.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.alrebex.it.hdtoolkits.app.notification.BarUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.debug.BaseDebugWebviewActivity;
import cn.alrebex.it.phone.debug.presenter.DebugWebPresenter;
import cn.alrebex.it.phone.view.aima.AbsAnimationListener;
import cn.alrebex.it.phone.view.aima.ActivityAnimationHelper;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 调试:webview.
 */
@Route(path = "/debug/webview")
public class DebugWebActivity extends BaseDebugWebviewActivity<DebugWebPresenter,
        DebugWebPresenter.IDebugView> implements DebugWebPresenter.IDebugView {

    /**
     * Defaults to false, so Back and volume keys reach the superclass handling until a caller sets
     * it to true.
     */
    private boolean isStopDispatchKeyEvent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //入场动画
        ActivityAnimationHelper.animScaleUp(this, getIntent());
    }

    @Override
    protected DebugWebPresenter initPresenter() {
        return new DebugWebPresenter();
    }

    @Override
    protected String getPreTitle() {
        return null;
    }

    @Override
    protected String getTAG() {
        // The tag is taken from the presenter class, giving "DebugWebPresenter" rather than this
        // activity's name.
        return DebugWebPresenter.class.getSimpleName();
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is hidden and the window is made fullscreen, so the web content fills the
        // whole screen.
        headerLayout.setVisibility(View.GONE);
        //隐藏系统状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 是否停止事件分发
     * true：fragmentKeyDown会消耗点击事件
     * false：系统正常消耗点击事件
     */
    public void stopDispatchKeyEvent(boolean stopDispatchKeyEvent) {
        isStopDispatchKeyEvent = stopDispatchKeyEvent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return fragmentKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return fragmentKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return fragmentKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning true marks the event as consumed and skips super.onKeyDown, so while the flag is
     * set Back and volume presses get none of the superclass handling.
     */
    private boolean fragmentKeyDown(int keyCode, KeyEvent event) {
        if (isStopDispatchKeyEvent) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pushes containerView below the status bar by setting its top margin to the bar height; the
     * cast requires the container's layout params to be LinearLayout.LayoutParams.
     */
    protected void setTopMargin() {
        int barHeight = BarUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerView.getLayoutParams();
        params.setMargins(0, barHeight, 0, 0);
        containerView.setLayoutParams(params);
    }

    @Override
    public void finish() {
        int pivotX = getIntent().getIntExtra("activity_animation_pivotx", 0);
        int pivotY = getIntent().getIntExtra("activity_animation_pivoty", 0);
        // Both pivot extras at their default of 0 means no pivot was passed, so the activity
        // finishes at once with the zoom transition resources; otherwise the scale-down animation
        // runs first.
        if (pivotX == 0 && pivotY == 0) {
            super.finish();
            overridePendingTransition(R.anim.activity_a_zoom_enter_scal_big,
                    R.anim.activity_b_zoom_exit_scal_small);
        } else {
            ActivityAnimationHelper.animScaleDown(this,
                    new AbsAnimationListener() {
                        @Override
                        public void onAnimationEnd() {
                            // Calls the superclass finish explicitly, because calling finish()
                            // here would re-enter this override and start the animation again.
                            DebugWebActivity.super.finish();
                        }
                    });
        }
    }
}
