/*
 * Entry screen that holds startup behind the user agreement and then routes to the main screen or
 * the login screen. On first install, several SDKs are initialised only after the user accepts the
 * agreement dialog; declining closes the screen. init checks the cached accounts on a background
 * task and, after 500 ms, opens MainActivity when logged in or the verify-code login screen
 * otherwise, then finishes the splash. The agreement version is requested on every launch, on both
 * paths.
 */
package com.alrebex.iot.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.alrebex.it.common.mta.UMENGConfig;
import cn.alrebex.it.common.ui.activity.BaseActivity;
import cn.alrebex.it.common.ui.appstatus.AppStatusManager;
import cn.alrebex.it.common.ui.widget.autosize.internal.CancelAdapter;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteFactory;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.authority.HDAuthorityManager;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.login.ui.LoginByVerifyCodeActivity;
import com.alrebex.iot.main.MainActivity;
import com.alrebex.iot.util.AgreementHelper;
import com.alrebex.iot.xllogin.presenter.LoginSmsVerifyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's welcome page
 */
@Route(path = "/smartShell/start/Splash")
public class SplashActivity extends BaseActivity implements CancelAdapter {
    private String TAG = SplashActivity.class.getSimpleName();

    private LoginSmsVerifyPresenter verifyPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppStatusManager.getInstance().setAppStatus(1);
        // The flag defaults to true when it was never stored, so a fresh install sees the
        // agreement dialog.
        boolean isFirst = SPUtils.getBoolean("file_name_app_install_first", true);
        if (isFirst) {
            AgreementHelper.getInstance().setOnClickListener(new AgreementHelper.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    // This SDK setup runs only on the first-install path, after acceptance; later
                    // launches go straight to init.
                    RemoteFactory.make(AppTrace.getContext());
                    initJPush();
                    HDAuthorityManager.getInstance().init(getApplication());
                    // A failure in the UMENG setup is printed and ignored so the rest of startup
                    // continues.
                    try {
                        // 初始化友盟SDK
                        UMENGConfig.init(getApplication(), "release");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both flags are cleared before init, so the next launch skips the dialog.
                    SPUtils.put("agreement_version", "agreement_first", false);
                    SPUtils.put("file_name_app_install_first", false);
                    init();
                }

                @Override
                public void onCancelClick(View view) {
                    // Declining finishes without calling init, so no navigation happens.
                    finish();
                }
            }).initDialog(4).show();
        } else {
            init();
        }
        // This runs on both paths, even while the agreement dialog is still showing.
        verifyPresenter = new LoginSmsVerifyPresenter();
        verifyPresenter.getXlAgreementVersion();
    }

    private void init() {
        checkCacheAccount();
        // Navigation is posted to the UI thread after 500 ms. The account check runs on a separate
        // logic task, so the order between the two is not fixed.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                jumpSecondActivity();
            }
        }, 500);
    }

    /**
     * 检测本地保存的账号
     */
    public void checkCacheAccount() {
        ThreadManager.getInstance().postLogicTask(new Runnable() {
            @Override
            public void run() {
                List<String> list = UserModel.getInstance().getCacheAccount();
                // When the cache is null or empty, an empty JSON list is stored under
                // "login_account_list" in "smart_sp_file", so later reads find a list.
                if (list == null || list.size() == 0) {
                    //SP保存的为空
                    List<String> lastList = new ArrayList<>();
                    String json = GsonUtil.listObjToJson(lastList);
                    SPUtils.put("smart_sp_file", "login_account_list", json);
                }
            }
        });
    }

    private void initJPush() {
        JVerificationInterface.setDebugMode(false);
        // The init result callback ignores both the code and the message.
        JVerificationInterface.init(getApplication(), new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
            }
        });
    }

    /**
     * 进行跳转
     */
    private void jumpSecondActivity() {
        // The destination depends only on ShellLoginManager.isLogin.
        boolean isLogin = ShellLoginManager.getManager().isLogin();
        BHLog.i(TAG, "isLogin: " + isLogin);
        Intent intent = new Intent();
        if (isLogin) {
            intent.setClass(SplashActivity.this, MainActivity.class);
        } else {
            intent.setClass(SplashActivity.this, LoginByVerifyCodeActivity.class);
        }
        startActivity(intent);

        overridePendingTransition(0, 0);
        // Finishing keeps the splash out of the back stack, so Back never returns to it.
        SplashActivity.this.finish();
    }
}
