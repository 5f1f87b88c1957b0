/*
 * Receives a routed launch, reads the requesting app id from the intent and asks HDSchemePresenter
 * to check whether a user is logged in. The header is hidden and a loading dialog stays up while
 * the presenter works. When auth-code login succeeds, the splash route opens. When the check
 * fails, the login page opens in a fresh task with the app id passed along. Every outcome closes
 * this page.
 */
package com.alrebex.iot.authority;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.login.ui.LoginByVerifyCodeActivity;

@Route(path = "/smartShell/start/schemePage")
public class HDSchemeActivity extends BasePresenterActivity<HDSchemePresenter, HDSchemePresenter.IHDSchemeView> implements HDSchemePresenter.IHDSchemeView {

    private static final String TAG = "HDSchemeActivity";
    private static final String AUTH_REQUEST = "/auth_request";
    private static final String AUTH_RETURN = "/auth_return";
    /**
     * Holds the app id from the latest intent, and each new intent overwrites it. It is null when
     * the extra is absent, and gotoLogin forwards it unchanged.
     */
    private String mRequestAppId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hd_scheme;
    }

    @Override
    protected HDSchemePresenter initPresenter() {
        return new HDSchemePresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        headerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        parseScheme(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An already running instance gets later launches here instead of being recreated, so the
        // check is run again for the new intent's app id.
        parseScheme(intent);
    }

    /** The asking app's id: extra key_auth_APP_ID (as the login page hands it on). */
    private void parseScheme(Intent intent) {
        mRequestAppId = intent.getStringExtra("key_auth_APP_ID");
        mPresenter.checkLoginStatus(mRequestAppId);
    }

    @Override
    public void onShowLoading() {
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void checkLoginSuccess() {
        supportFinishAfterTransition();
    }

    @Override
    public void checkLoginFailed(int stateCode, String errorMsg) {
        gotoLogin();
    }

    @Override
    public void authCodeLoginSuccess() {
        gotoSplash();
    }

    @Override
    public void authCodeLoginFailed(int stateCode, String errorMsg) {
        if(stateCode == 666 || stateCode == 666){
            gotoLogin();
        }
        // This page closes whatever the state code is, and only the matched code opens the login
        // page before closing.
        supportFinishAfterTransition();
    }

    @SuppressLint("RestrictedApi")
    public void gotoSplash() {
        // SINGLE_TOP reuses the splash screen if it is already on top instead of stacking a second
        // copy.
        ARouterManager.getInstance().startARActivity("/smartShell/start/Splash", Intent.FLAG_ACTIVITY_SINGLE_TOP, this);
        supportFinishAfterTransition();
    }

    @SuppressLint("RestrictedApi")
    public void gotoLogin() {
        Intent toLogin = new Intent(this, LoginByVerifyCodeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so the login page becomes
        // its root and Back cannot return to this page.
        toLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        toLogin.putExtra("key_auth_APP_ID", mRequestAppId);
        startActivity(toLogin);
        // Passing zero for both animations makes the switch to the login page instant.
        overridePendingTransition(0,0);
        supportFinishAfterTransition();
    }
}
