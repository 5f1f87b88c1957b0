/*
 * Shows the settings screen and acts on each of nine tapped rows: four rows open their screen only
 * when a family has been created, and most rows record a data-bury event before navigating. Logout
 * goes through a confirmation dialog whose ensure action asks the presenter to log out and then
 * resets the shell login state. The presenter answers through onSuccess or the two onFailure
 * overloads. For method 4, success and failure both end in onLogout, which opens the SMS login
 * route on a cleared task, posts a LogoutEvent and finishes the screen. Closing through the
 * overridden finish plays a slide-back animation.
 */
package com.alrebex.iot.me.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.event.LogoutEvent;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.authority.SettingQQBindActivity;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.me.presenter.SettingPresenter;
import com.alrebex.iot.operation.activity.OperationRecordActivity;
import com.alrebex.iot.request.me.bean.UpdateOwnerInfoReqBean;
import com.alrebex.iot.social.activity.SocialConnectActivity;

/**
 * Registered under this ARouter path, so other modules can open the screen by path string instead
 * of by class.
 */
@Route(path = "/smartShell/set/setting")
public class SettingActivity extends BasePresenterActivity<SettingPresenter, SettingPresenter.View> implements SettingPresenter.View, View.OnClickListener {

    private static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Supplies the presenter the base class works with; onClick later calls xlLogout on
     * mPresenter, and its results come back through the View callbacks below.
     */
    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.setting);
        // Every row wired here is handled by a case in onClick. A new row needs both a listener
        // here and a case there, otherwise taps on it fall into the empty default branch.
        findViewById(R.id.tv_operation_record).setOnClickListener(this);
        findViewById(R.id.tv_order).setOnClickListener(this);
        findViewById(R.id.tv_user_help).setOnClickListener(this);
        findViewById(R.id.tv_about).setOnClickListener(this);
        findViewById(R.id.tv_logout_account).setOnClickListener(this);
        findViewById(R.id.tv_wake_up).setOnClickListener(this);
        findViewById(R.id.tv_qq_music).setOnClickListener(this);
        findViewById(R.id.tv_social_connect).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Switching on R.id values triggers this lint warning because resource ids are not constant in
     * library modules. If the ids ever stop being constants, the switch cannot compile and must
     * become an if-else chain.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_operation_record:
                // Rows that act on family data are gated on a created family. Without one the user
                // only gets a toast, and no event is recorded.
                if (FamilyModel.getInstance().isCreateFamily()) {
                    DataBuryPointUtil.onCommonDataBury(this, "set_setPage_recode");
                    OperationRecordActivity.startAct(this);
                } else {
                    ToastUtil.showShort(R.string.please_create_family_tip);
                }
                break;
            case R.id.tv_order:
                DataBuryPointUtil.onCommonDataBury(this, "set_setPage_backup");
                startActivity(new Intent(this, SettingOrderActivity.class));
                // Slide-in pair for the opened screen; finish below plays the reverse pair.
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case R.id.tv_wake_up:
                if (FamilyModel.getInstance().isCreateFamily()) {
                    DataBuryPointUtil.onCommonDataBury(this, "set_setPage_wakeSet");
                    RouteUtil.viewActivity(this, "/device_panel/panel_wake_up");
                } else {
                    ToastUtil.showShort(R.string.please_create_family_tip);
                }
                break;
            case R.id.tv_qq_music:
                if (FamilyModel.getInstance().isCreateFamily()) {
                    DataBuryPointUtil.onCommonDataBury(this, "set_setPage_music");
                    SettingQQBindActivity.start(this);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                } else {
                    ToastUtil.showShort(R.string.please_create_family_tip);
                }
                break;
            case R.id.tv_social_connect:
                if (FamilyModel.getInstance().isCreateFamily()) {
                    DataBuryPointUtil.onCommonDataBury(this, "set_setPage_community");
                    startActivity(new Intent(this, SocialConnectActivity.class));
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                } else {
                    ToastUtil.showShort(R.string.please_create_family_tip);
                }
                break;
            case R.id.tv_user_help:
                DataBuryPointUtil.onCommonDataBury(this, "set_setPage_feedback");
                // Opens the help page by route and passes web_view_show_title as false.
                ARouterManager.getInstance().startARActivityWithBoolean("/smartShell/common/help_feedback", "web_view_show_title", false, this);
                break;
            case R.id.tv_logout_account:
                // Unlike the other rows, this one records no data-bury event and has no family
                // check.
                RouteUtil.gotoLogoutAccountActivity(this, "/logout/account");
                break;
            case R.id.tv_about:
                DataBuryPointUtil.onCommonDataBury(this, "set_setPage_about");
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case R.id.tv_logout:
                // Kept in a local so both listener callbacks can dismiss it before acting.
                CommonDialog logoutDialog = new CommonDialog(this);
                logoutDialog.setDialogTitle(R.string.logout_dialog_title);
                logoutDialog.setDialogMessage(R.string.logout_dialog_message)
                        .setDialogCancel(R.string.logout_dialog_cancel)
                        .setDialogEnsure(R.string.logout_dialog_ensure)
                        .setDialogListener(new CommonDialog.OnClickListener() {
                            @Override
                            public void onEnsureClick(View view) {
                                logoutDialog.dismiss();
                                DataBuryPointUtil.onCommonDataBury(SettingActivity.this, "set_setPage_signOut");
                                // The logout request takes the token before the shell login
                                // state is reset. The outcome of the request is reported as method 4.
                                mPresenter.xlLogout();
                                ShellLoginManager.getManager().reset();
                            }

                            @Override
                            public void onCancelClick(View view) {
                                logoutDialog.dismiss();
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        // Logged under the fixed tag upgrade rather than TAG. Every failure reported through this
        // overload shows the same no-network toast, whatever the code.
        BHLog.i("upgrade", "code = " + code + ";errorMsg = " + errorMsg);
        ToastUtil.toastError(R.string.login_account_no_net);
    }

    /**
     * Cache size updates are ignored on this screen.
     */
    @Override
    public void onUpdateCacheSize(long cacheSize) {

    }

    @Override
    public void clearCacheSucceed() {
        ToastUtil.toastNormal(R.string.setting_clean_memory);
    }

    /**
     * Only a successful logout request is acted on; success for any other method code changes
     * nothing here.
     */
    @Override
    public void onSuccess(int method, UpdateOwnerInfoReqBean reqBean) {
        // 4: logout request
        if (method == 4) {
            onLogout();
        }
    }

    /**
     * Starts the SMS login route from whichever activity is on top, passing action=logout.
     * FLAG_ACTIVITY_CLEAR_TASK drops the existing back stack, so Back cannot return to the
     * logged-in screens. It then finishes that top activity and this one.
     */
    private void onLogout() {
        BHLog.i(TAG, "onLogout enter");
        Activity topActivity = ActivityUtils.getTopActivity();
        ARouterManager.getInstance().startARActivity("/smartShell/login/loginBySms", Intent.FLAG_ACTIVITY_CLEAR_TASK, "action", "logout", topActivity);
        assert topActivity != null;
        topActivity.finish();

        // Lets EventBus subscribers elsewhere react to the logout.
        EventBusUtils.post(new LogoutEvent());
        this.finish();
    }

    /**
     * A failed logout request still logs the user out, because the shell login state was already
     * reset in onEnsureClick. Failures of other methods only show the no-network toast.
     */
    @Override
    public void onFailure(int method, int code, String errorMsg) {
        if (4 == method) {
            onLogout();
        } else {
            ToastUtil.toastError(R.string.login_account_no_net);
        }
    }

    /**
     * Closing through finish, including the call from onLogout, plays the slide-back pair that
     * mirrors the slide-in used when sub-screens open.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
