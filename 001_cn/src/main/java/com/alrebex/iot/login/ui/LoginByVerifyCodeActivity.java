/*
 * Login screen that starts the presenter's login on data init and, in the new flow, tries a
 * one-key login through JPushLoginManager, falling back to the SMS login page when that is not
 * possible. Before the first attempt it may ask once for READ_PHONE_STATE, remembering in SPUtils
 * that it already asked. After success it opens either the scheme page with the app id taken from
 * the latest intent, or the main screen. The back key and the presenter's onBack send the user to
 * the home screen without finishing this activity. AgreementHelper's shared instance is released
 * on success, on exit and on destroy.
 */
package com.alrebex.iot.login.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.login.presenter.LoginByVerifyCodePresenter;
import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.upgrade.UpgradeHelper;
import com.alrebex.iot.util.AgreementHelper;
import com.alrebex.iot.xllogin.jpush.IJPushLoginCallback;
import com.alrebex.iot.xllogin.jpush.manager.JPushLoginManager;

import java.util.List;

@Route(path = "/smartShell/login/loginBySms")
public class LoginByVerifyCodeActivity
        extends BasePresenterActivity<LoginByVerifyCodePresenter, LoginByVerifyCodePresenter.View>
        implements LoginByVerifyCodePresenter.View {

    private static final String TAG = LoginByVerifyCodeActivity.class.getSimpleName();
    /**
     * Filled from the "key_auth_APP_ID" extra on every onResume; when non-empty, a successful
     * login goes to the scheme page instead of the main screen.
     */
    private String mRequestAppId;

    @Override
    protected LoginByVerifyCodePresenter initPresenter() {
        return new LoginByVerifyCodePresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The base class header is hidden because this layout provides its own.
        headerLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_verify_code;
    }

    @Override
    protected void initData() {
        super.initData();
        // With the presenter's default flag this leads to onNewLogin and then checkPermission.
        mPresenter.login();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleData in onResume reads the new extras instead
        // of those of the launching intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onNewIntent, so mRequestAppId always reflects the most recent
        // intent.
        handleData(getIntent());
    }

    private void handleData(Intent intent) {
        if (intent != null) {
            mRequestAppId = intent.getStringExtra("key_auth_APP_ID");
        }
    }

    @Override
    public void onLoginSuccess() {
        gotoMain();
    }

    @Override
    public void onLoginFailed(String errorMsg) {
        // The error message is ignored; a fixed string is shown instead.
        ToastUtil.toastError(R.string.login_fail);
    }

    @Override
    public void onAgreedAgreement() {
        // Reached when the agreement request fails, so the update check still runs even though no
        // agreement was shown.
        UpgradeHelper.getInstance().checkUpdate(this);
    }

    @Override
    public void onAgreementState(int state, List<AgreementRespBean> list) {
        // Only the ensure button saves acceptance; cancel leaves the flag set, so the presenter
        // will fetch and show the list again the next time it is asked.
        AgreementHelper.getInstance().setOnClickListener(new AgreementHelper.OnClickListener() {
            @Override
            public void onEnsureClick(View v) {
                if (mPresenter != null) {
                    mPresenter.setFirst();
                }
            }

            @Override
            public void onCancelClick(View v) {
            }
        }).initDialog(state, list).show();
    }

    @Override
    public void onBack() {
        // Triggered by the presenter's code 160; it leaves the app the same way the back key does.
        exit();
    }

    @Override
    public void onNewLogin() {
        checkPermission();
    }

    /**
     * 退出APP
     */
    public void exit() {
        // Releases the shared helper before leaving so its dialog does not outlive the screen.
        AgreementHelper.getInstance().release();
        Intent home = new Intent(Intent.ACTION_MAIN);
        // Launching the home intent puts the app in the background; this activity is not finished
        // and stays on the back stack.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    private void gotoMain() {
        BHLog.d(TAG, "onLoginSuccess mRequestAppId=" + mRequestAppId);
        AgreementHelper.getInstance().release();
        // A non-empty app id opens the scheme page with that id and finishes normally; otherwise
        // the main screen opens in a cleared task and this activity ends after any exit
        // transition.
        if (!TextUtils.isEmpty(mRequestAppId)) {
            ARouterManager.getInstance().startActivityWithString("/smartShell/start/schemePage",
                    "key_auth_APP_ID", mRequestAppId, this);
            finish();
        } else {
            ARouterManager.getInstance().startARActivity("/smartShell/start/main",
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, this);
            supportFinishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        // The release happens before super so the helper is cleared while the activity is still
        // valid.
        AgreementHelper.getInstance().release();
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        String action = getIntent().getStringExtra("action");
        // After a logout the permission step is skipped and one-key eligibility is checked right
        // away.
        if (!TextUtils.isEmpty(action) && TextUtils.equals("logout", action)) {
            JPushLoginManager.getInstance().judgeLogin(new IJPushLoginCallback() {
                @Override
                public void onSuccess(String loginToken) {
                    oneKeylogin();
                }

                @Override
                public void onFail(String errorMsg) {
                    RouteUtil.viewActivity(LoginByVerifyCodeActivity.this,
                            "/login/account/sms");
                    LoginByVerifyCodeActivity.this.finish();
                }
            });
        } else {
            BHLog.e(TAG, "" + SPUtils.getBoolean("has_permission_phone_state", false));
            // The flag is written before the request, so the prompt appears only on the first
            // pass, whether the user grants or denies it.
            if (!SPUtils.getBoolean("has_permission_phone_state", false)) {
                SPUtils.put("has_permission_phone_state", true);
                RxPermissionsExtend permissionsHelper = new RxPermissionsExtend(this);
                permissionsHelper.message(R.string.req_permission_read_phone_state)
                        .request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(aBoolean -> {
                            // If permission is denied, one-key login is not tried and the user
                            // goes straight to the SMS page.
                            if (aBoolean) {
                                JPushLoginManager.getInstance().judgeLogin(new IJPushLoginCallback() {
                                    @Override
                                    public void onSuccess(String loginToken) {
                                        oneKeylogin();
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {
                                        RouteUtil.viewActivity(LoginByVerifyCodeActivity.this,
                                                "/login/account/sms");
                                        LoginByVerifyCodeActivity.this.finish();
                                    }
                                });
                            } else {
                                RouteUtil.viewActivity(LoginByVerifyCodeActivity.this,
                                        "/login/account/sms");
                                LoginByVerifyCodeActivity.this.finish();
                            }

                        });
            } else {
                // Later passes check eligibility without asking again, even if permission was
                // denied before.
                JPushLoginManager.getInstance().judgeLogin(new IJPushLoginCallback() {
                    @Override
                    public void onSuccess(String loginToken) {
                        oneKeylogin();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        RouteUtil.viewActivity(LoginByVerifyCodeActivity.this,
                                "/login/account/sms");
                        LoginByVerifyCodeActivity.this.finish();
                    }
                });

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event counts, so holding back does not fire repeatedly;
        // returning true stops the default finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void oneKeylogin() {
        JPushLoginManager.getInstance().login(new IJPushLoginCallback() {
            @Override
            public void onSuccess(String s) {
                // The login callback can return "sms" to ask for the SMS page; in both cases this
                // screen is finished afterwards.
                if (TextUtils.equals(s, "sms")) {
                    RouteUtil.viewActivity(LoginByVerifyCodeActivity.this,
                            "/login/account/sms");
                } else { // 登录成功跳转
                    // Uses the same path as presenter success, so the app id routing in gotoMain
                    // applies here too.
                    LoginByVerifyCodeActivity.this.onLoginSuccess();
                }
                LoginByVerifyCodeActivity.this.finish();
            }

            @Override
            public void onFail(String s) {
                // The failure dialog cannot be dismissed; ensure switches to the SMS page, and
                // cancel retries one-key login, so the dialog returns on each failed attempt.
                new CommonDialog(LoginByVerifyCodeActivity.this)
                        .setDialogTitle(R.string.login_fail)
                        .setDialogMessage(R.string.phone_verify_fail)
                        .setDialogEnsure(R.string.sms_login)
                        .setDialogCancel(R.string.cancel_action)
                        .setDialogCancelable(false)
                        .setDialogListener(new CommonDialog.OnClickListener() {
                            @Override
                            public void onEnsureClick(View v) {
                                RouteUtil.viewActivity(LoginByVerifyCodeActivity.this, "/login/account/sms");
                                LoginByVerifyCodeActivity.this.finish();
                            }

                            @Override
                            public void onCancelClick(View v) {
                                // Starts a fresh login request, which shows a new dialog if it
                                // fails again.
                                oneKeylogin();
                            }
                        }).show();
            }
        });
    }
}
