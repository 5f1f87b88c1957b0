/*
 * Shows whether closing the account succeeded and ends the flow from the header's right button.
 * initData reads the outcome from LoginUtils.isLogoutStatus, shows the success or failure layout,
 * relabels the button and stores the outcome in status. On success the button resets the shell
 * login state and restarts at the SMS login screen in a cleared task. On failure it only calls
 * LoginUtils.removeLogoutActivity.
 */
package com.alrebex.iot.xllogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.xllogin.presenter.LogoutStatusPresenter;
import com.alrebex.iot.xllogin.utils.LoginUtils;

@Route(path = "/logout/account/status")
public class LogoutStatusActivity extends BasePresenterActivity<LogoutStatusPresenter, LogoutStatusPresenter.IView> implements LogoutStatusPresenter.IView {

    private final String TAG = "LogoutStatusActivity";

    private ConstraintLayout logoutStatusNoLayout, logoutStatusYesLayout;
    private AppCompatTextView logoutStatusNoInquire;
    private Group logoutStatusNoGroup;

    /**
     * Copy of LoginUtils.isLogoutStatus taken in initData; onHeadRightClicked branches on it, so
     * initData must run before the button is used.
     */
    private boolean status = false;


    @Override
    protected LogoutStatusPresenter initPresenter() {
        return new LogoutStatusPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_account_status;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        logoutStatusNoLayout = findViewById(R.id.logout_account_status_no_layout);
        logoutStatusNoInquire = findViewById(R.id.logout_account_status_no_list_Inquire);
        logoutStatusNoGroup = findViewById(R.id.logout_account_status_no_group);
        logoutStatusYesLayout = findViewById(R.id.logout_account_status_yes_layout);

        setHeaderCenter(getString(R.string.setting_help_logout));
        setHeadRightTv(getString(R.string.logout_dialog_ensure));
        LoginUtils.getInstance().addLogoutActivity(this);

    }

    @Override
    protected void initData() {
        super.initData();

        if (LoginUtils.getInstance().isLogoutStatus()) {
            BHLog.d(TAG, "onResponse--》");
            // Back is hidden on success, which leaves the finish button as the only way out.
            setHeadLeftTvVisibility(View.GONE);
            setHeadRightTv(getString(R.string.button_finish));
            status = true;
            logoutStatusYesLayout.setVisibility(View.VISIBLE);
            logoutStatusNoLayout.setVisibility(View.GONE);
        } else {
            BHLog.d(TAG, "onFailure--》");
            setHeadLeftTvVisibility(View.VISIBLE);
            // Both branches set the header text, so the label shown always matches the outcome
            // rather than the one set in initContentView.
            setHeadRightTv(getString(R.string.logout_dialog_ensure));
            status = false;
            logoutStatusYesLayout.setVisibility(View.GONE);
            logoutStatusNoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHeadRightClicked() {
        super.onHeadRightClicked();
        if (status) {
            ShellLoginManager.getManager().reset();
            // The clear-task flag replaces the whole back stack with the SMS login screen; the top
            // activity is used as the start context and is then finished.
            Activity activity = ActivityUtils.getTopActivity();
            ARouterManager.getInstance().startARActivity("/smartShell/login/loginBySms", Intent.FLAG_ACTIVITY_CLEAR_TASK, activity);
            assert activity != null;
            activity.finish();
        } else {
            LoginUtils.getInstance().removeLogoutActivity();
        }

    }

    /**
     * Empty; the outcome is read from LoginUtils in initData instead of these presenter callbacks.
     */
    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onLogoutFail() {

    }
}
