/*
 * Listens on the event bus for token-failure events. For recognised error codes, it shows a
 * non-cancelable dialog on the current top activity saying the account went offline. The dialog's
 * confirm button resets the login manager and opens the SMS login route on a cleared task. One
 * lazily created instance holds the only dialog reference, so a newer failure dismisses the older
 * dialog before showing its own. init must run before any event is received, and release stops
 * delivery. With no top activity, or with the splash screen on top, the login activity is started
 * directly instead.
 */
package com.alrebex.iot.base.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.event.TokenFailedEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.login.ui.LoginByVerifyCodeActivity;
import com.alrebex.iot.start.SplashActivity;
import com.alrebex.iot.xllogin.utils.LoginUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * token失效弹窗提醒
 */
public class TokenFailedReceiver {

    private TokenFailedReceiver() {
    }

    public static TokenFailedReceiver getInstance() {
        return Inner.instance;
    }

    /**
     * This holder class creates the instance the first time getInstance reads Inner, and JVM class
     * initialisation keeps it to a single instance.
     */
    private static class Inner {
        private static TokenFailedReceiver instance = new TokenFailedReceiver();
    }

    private String TAG = "TokenFailedProcessor_";

    /**
     * This is the only dialog kept. It is replaced on each new failure and set to null when the
     * user confirms.
     */
    private CommonDialog tokenInvalidDialog;

    public void init() {
        EventBusUtils.register(this);
    }

    public void release() {
        EventBusUtils.unRegister(this);
    }

    /**
     * token 失效弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1000)
    public void onTokenFailed(TokenFailedEvent event) {
        // The subscriber runs on the main thread with priority 1000, so EventBus hands it the
        // event ahead of lower-priority subscribers on that thread mode.
        int errorCode = event.getErrorCode();
        BHLog.e(TAG, "onTokenFailed  =====================》  errorCode=" + errorCode);
        String msg = "";
        // Codes 666 and 499 map to the token-failed message, and 401 to the kicked-out message.
        // Any other code leaves msg empty, so it is only logged and no dialog appears.
        switch (errorCode) {
            case 666:
            case 499://Token失效
                msg = AppTrace.getContext().getString(R.string.your_account_failed);
                break;
            case 401://账号被踢
                msg = AppTrace.getContext().getString(R.string.your_account_kidded);
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(msg)) {
            BHLog.e(TAG, "bad code!!!   not token failed !! code=" + errorCode);
            return;
        }
        showDialogOnUIThread(msg);
    }


    private void showDialogOnUIThread(final String msg) {
        // The event already arrives on the main thread, yet the dialog is posted as a later UI
        // task. The logout check therefore uses the state at the moment the task runs.
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                // A user already in logout status gets no dialog.
                if (LoginUtils.getInstance().isLogoutStatus()) {
                    BHLog.d(TAG, "logoutstatus--true");
                    return;
                }
                showDialog(msg);
            }
        });
    }


    private void showDialog(final String msg) {
        final Activity topActivity = ActivityUtils.getTopActivity();
        // The splash screen is treated like a missing top activity and falls through to gotoLogin.
        if (null != topActivity && !(topActivity instanceof SplashActivity)) {
            if (null != tokenInvalidDialog) {
                tokenInvalidDialog.dismiss();
            }
            // The dialog is built on the activity captured here, and the confirm handler later
            // finishes that same activity.
            tokenInvalidDialog = new CommonDialog(topActivity);
            CommonDialog commonDialog = tokenInvalidDialog;
            commonDialog
                    .setDialogTitle(R.string.down_line_tip)
                    .setDialogMessage(msg)
                    .setDialogEnsure(R.string.login_again)
                    .setDialogCancelable(false)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onCancelClick(View view) {
                        }

                        @Override
                        public void onEnsureClick(View view) {
                            if (null != tokenInvalidDialog) {
                                tokenInvalidDialog.dismiss();
                                tokenInvalidDialog = null;
                            }
                            // The login manager is reset before routing. The route is opened with
                            // FLAG_ACTIVITY_CLEAR_TASK from the captured activity, which is then
                            // finished.
                            ShellLoginManager.getManager().reset();
                            ARouterManager.getInstance().startARActivity("/smartShell/login/loginBySms",
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK, topActivity);
                            topActivity.finish();
                        }
                    }).show();
        } else {
            BHLog.e(TAG, " monitor or topActivity is null!!! ");
            gotoLogin();
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(AppTrace.getContext(), LoginByVerifyCodeActivity.class);
        // NEW_TASK is needed because the application context, not an activity, starts the screen.
        // CLEAR_TASK then removes the existing back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppTrace.getContext().startActivity(intent);
    }

}
