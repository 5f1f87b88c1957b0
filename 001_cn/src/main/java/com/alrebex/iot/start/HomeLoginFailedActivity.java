/*
 * Shown after the home login fails, with a refresh area that retries the login. Tapping the area
 * shows a loading dialog and asks the presenter to run homeLogin again. The presenter hides the
 * dialog and reports through onHomeLoginResult, which moves on to MainActivity on success or keeps
 * the refresh area visible on failure. onResume also goes straight to the main screen when the
 * login status already reads as logged in.
 */
package com.alrebex.iot.start;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.main.MainActivity;

/**
 * 提示用户登录失败
 */
public class HomeLoginFailedActivity extends BasePresenterActivity<HomeLoginFailedPresenter, HomeLoginFailedPresenter.View>
        implements HomeLoginFailedPresenter.View {
    private static final String TAG = "HomeLoginFailedActivity__";
    private ImageView refreshIv;
    private ViewGroup refreshRl;

    /**
     * stopAnimation cancels and releases this; stopAnimation tolerates a null value.
     */
    private ObjectAnimator rotate;

    @Override
    protected HomeLoginFailedPresenter initPresenter() {
        return new HomeLoginFailedPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_login_failed;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 2: logged in
        if (LoginManager.getInstance().getLoginStatus() == 2){
            gotoMain();
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // 隐藏title
        headerLayout.setVisibility(View.GONE);
        refreshRl = (ViewGroup)findViewById(R.id.refresh_rl);
        refreshIv = (ImageView) findViewById(R.id.refresh_iv);

        refreshRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mPresenter.reHomeLogin();
            }
        });
    }

    private void gotoMain(){
        Intent intent = new Intent(HomeLoginFailedActivity.this, MainActivity.class);
        startActivity(intent);
        // Passing 0 for both animations disables the transition between the two screens.
        overridePendingTransition(0, 0);
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return here.
        this.finish();
    }

    private void stopAnimation() {
        if (rotate != null) {
            rotate.cancel();
            rotate = null;
        }
    }

    @Override
    public void onHomeLoginResult(int code, boolean loginSuccess) {
        BHLog.i(TAG, "onHomeLoginResult======>code="+code+"  success="+loginSuccess);
        if (!loginSuccess){
            refreshRl.setVisibility(View.VISIBLE);
            // For this error code, ShellLoginManager is told that the token failed, in addition to
            // showing the retry area.
            if (code == 666 || code == 666) {
                ShellLoginManager.getManager().notifyTokenFailed();
            }
        } else {
            refreshRl.setVisibility(View.GONE);
            gotoMain();
        }
        // The animation is stopped 2000 ms after each result, whether it succeeded or failed.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                stopAnimation();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // The dialog and the animation are cleared here so neither outlives the activity.
        hideLoadingDialog();
        stopAnimation();
        super.onDestroy();
    }
}
