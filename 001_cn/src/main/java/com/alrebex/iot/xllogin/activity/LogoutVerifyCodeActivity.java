/*
 * Runs the SMS-code step of account deregistration. On start it asks the presenter to send a code
 * to the current user's phone, and the presenter answers through onSendSuccess or onSendFailed. A
 * successful send starts a 60-step RxJava countdown on the resend label, and smsSendStatus blocks
 * resending while it runs. The user types into a hidden VerifyEditText whose characters are
 * mirrored into six digit boxes. Once six characters are present, UserModel.unRegistUser is called
 * with the stored reason and the code, and the result either routes to the status screen or shows
 * the verification error.
 */
package com.alrebex.iot.xllogin.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.xllogin.beans.LoginBeans;
import com.alrebex.iot.xllogin.presenter.LoginSmsCodePresenter;
import com.alrebex.iot.xllogin.utils.LoginUtils;
import com.alrebex.iot.xllogin.utils.VerifyEditText;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * @description:( 验证码界面 )
 */
@Route(path = "/logout/account/verify/code")
public class LogoutVerifyCodeActivity extends BasePresenterActivity<LoginSmsCodePresenter, LoginSmsCodePresenter.IView> implements LoginSmsCodePresenter.IView, View.OnClickListener{

    private final String TAG = "LogoutVerifyCode";

    /**
     * Six digit boxes; each shows one character of the typed code, and they are grouped into
     * smsTex during initContentView.
     */
    private AppCompatTextView logoutVerifyCode1, logoutVerifyCode2, logoutVerifyCode3, logoutVerifyCode4, logoutVerifyCode5, logoutVerifyCode6;

    /**
     * 隐藏的验证码Edit，位于数字的第一个位置，支持粘贴，用户可以通过直接
     * 点击数字输入验证码，在这种情况下，EditText被激活，验证码数字通过
     * 软键盘进行输入，为了照顾用户体验，我们将光标改为默认不可见
     * 则用户不会注意到Et的存在
     */
    private VerifyEditText logoutVerifyCodeEdit;

    private AppCompatTextView logoutVerifyCodeSendTex, logoutVerifyCodeResend, logoutVerifyCodeNo, logoutVerifyCodeIllustrate;

    /**
     * Index i shows character i of the code, so the array order must match the on-screen order of
     * the boxes.
     */
    private AppCompatTextView [] smsTex;

    /**
     * Read once in initContentView and reused for the first send and every resend; it stays null
     * if UserModel has no current phone.
     */
    private String phone;

    /**
     * Subscription of the running countdown; it is kept so a new countdown or onDestroy can cancel
     * the old one.
     */
    private Disposable disposable;

    /**
     * Set to true from a successful send until the countdown completes, and while true resend
     * clicks are ignored; a failed send sets it back to false so the user can retry.
     */
    private boolean smsSendStatus = false;

    @Override
    protected LoginSmsCodePresenter initPresenter() {
        return new LoginSmsCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_account_verify_code;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        logoutVerifyCode1 = findViewById(R.id.logout_account_verify_code1);
        logoutVerifyCode2 = findViewById(R.id.logout_account_verify_code2);
        logoutVerifyCode3 = findViewById(R.id.logout_account_verify_code3);
        logoutVerifyCode4 = findViewById(R.id.logout_account_verify_code4);
        logoutVerifyCode5 = findViewById(R.id.logout_account_verify_code5);
        logoutVerifyCode6 = findViewById(R.id.logout_account_verify_code6);

        logoutVerifyCodeEdit = findViewById(R.id.logout_account_verify_edit);

        logoutVerifyCodeSendTex = findViewById(R.id.logout_account_verify_code_send);
        logoutVerifyCodeResend = findViewById(R.id.logout_account_verify_code_resend);

        logoutVerifyCodeNo = findViewById(R.id.logout_account_verify_code_no);
        logoutVerifyCodeIllustrate = findViewById(R.id.logout_account_verify_code_no_illustrate);

        logoutVerifyCodeResend.setOnClickListener(this);
        logoutVerifyCodeNo.setOnClickListener(this);
        logoutVerifyCodeIllustrate.setOnClickListener(this);

        logoutVerifyCodeEdit.addTextChangedListener(new PhoneSmsListener());
        logoutVerifyCodeEdit.setCursorVisible(false);

        phone = UserModel.getInstance().getCurrentPhone();
        if (phone != null){
            // Assumes the number has at least 7 characters and splits it 3-4-rest, e.g.
            // 12345678901 becomes "123 4567 8901".
            String phone1 = phone.substring(0,3) + " " + phone.substring(3, 7) + " " + phone.substring(7, phone.length());
            logoutVerifyCodeSendTex.setText(getString(R.string.logout_account_verify_code_send) + phone1);
        }

        // Built after all six findViewById calls, because afterTextChanged walks this array and
        // expects every entry to be set.
        smsTex = new AppCompatTextView[]{logoutVerifyCode1, logoutVerifyCode2, logoutVerifyCode3, logoutVerifyCode4, logoutVerifyCode5, logoutVerifyCode6};

        LoginUtils.getInstance().addLogoutActivity(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // When offline no code is requested here; the resend click is then the only other place
        // that calls getLoginSmsCode.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.toastError(R.string.mobile_network_fail);
            return;
        }
        mPresenter.getLoginSmsCode(phone);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout_account_verify_code_resend){
            // 点击重新发送
            if (!smsSendStatus){
                // Besides smsSendStatus, resend also requires the label to show the bare resend
                // text without a countdown suffix, which is the text onComplete restores.
                if (logoutVerifyCodeResend.getText().toString().trim().equals(getString(R.string.logout_account_verify_code_resend)))
                mPresenter.getLoginSmsCode(phone);
            }
        }else if (v.getId() == R.id.logout_account_verify_code_no){
            // Tapping the "no code" entry toggles the explanation, and tapping the explanation
            // itself hides it.
            logoutVerifyCodeIllustrate.setVisibility(logoutVerifyCodeIllustrate.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }else if (v.getId() == R.id.logout_account_verify_code_no_illustrate){
            logoutVerifyCodeIllustrate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSendSuccess() {
        smsSendStatus = true;
        // 验证码发送成功
        ToastUtil.toastError(getString(R.string.login_account_toast_login_sms_send));
        // Counts 60 ticks, one per 1000 ms, so resend stays locked for about 60 seconds.
        smsCodeTaskTimer(1000, 60);
    }

    @Override
    public void onSendFailed(int code,String message) {
        smsSendStatus = false;
        // 验证码发送失败
        if (!NetworkUtils.isConnected()) {
            //判断是否连接网络
            ToastUtil.toastError(R.string.mobile_network_fail);
            return;
        }
        // A 500 whose message contains the send-limit text gets its own toast; every other failure
        // falls through to the generic send-failed toast.
        if (code == 500 && message.contains("验证码发送数量超过限制")) {
            ToastUtil.toastError(getString(R.string.login_account_sms_max_fail));
            return;
        }
        ToastUtil.toastError(getString(R.string.login_account_toast_login_sms_send_fail));
    }

    @Override
    public void onLoginSuccess(LoginBeans loginBeans) {
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    protected void onDestroy() {
        stopTimerHandler();
        super.onDestroy();
    }

    //验证码定时器
    private void smsCodeTaskTimer(int time, int cnt) {
        //首先结束正在运行的定时器任务
        stopTimerHandler();
        //参数1-首次从zero开始  参数2-间隔1秒
        Observable.interval(time, TimeUnit.MILLISECONDS)
                .take(cnt)//参数-一共发送cnt次
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Keeps the handle so stopTimerHandler can cancel this countdown.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    //不停的接收上游up（0-59）
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // aLong runs from 0 to 59, so the label shows 60 down to 1, e.g. tick 0
                        // gives "（60）" and tick 59 gives "（1）".
                        long num = 60 - aLong;//下游down(60-1)
                        //12.当上游每次发射完数据后调用
                        logoutVerifyCodeResend.setText(getString(R.string.logout_account_verify_code_resend)+"（"+num+"）");
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                    }

                    @Override
                    public void onComplete() { //13.当全部的事件都发送完了后调用
                        // Unlocks resend and puts back the bare label text, which the check in
                        // onClick needs to see before it will send again.
                        smsSendStatus = false;
                        //发送验证码过程结束
                        logoutVerifyCodeResend.setText(getString(R.string.logout_account_verify_code_resend));
                        //结束发送验证码定时器
                        stopTimerHandler();
                    }
                });
    }

    private void stopTimerHandler() {
        // Disposes only a live subscription and then clears the field; it is called before each
        // new countdown so two timers never write to the label, and in onDestroy so no tick
        // reaches a destroyed view.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    private class PhoneSmsListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed text drives the digit boxes, but the length check and the submitted code
            // below use the untrimmed Editable s.
            String logoutContent = Objects.requireNonNull(logoutVerifyCodeEdit.getText()).toString().trim();
            BHLog.d(TAG, "afterTextChanged_afterTextChanged-->" + logoutContent);
            // Boxes at positions the text covers are filled and marked selected, and the rest are
            // cleared; this also keeps the boxes correct when characters are deleted.
            for (int i = 0; i < smsTex.length; i++) {
                if (i < logoutContent.length()) {
                    smsTex[i].setSelected(true);
                    smsTex[i].setText(String.valueOf(logoutContent.charAt(i)));
                } else {
                    smsTex[i].setSelected(false);
                    smsTex[i].setText("");
                }
            }
            // Fires on every edit that leaves exactly six characters, so deleting a digit and
            // retyping it sends another request.
            if (s.length() == 6) {
                if (!NetworkUtils.isConnected()) {
                    //判断是否连接网络
                    ToastUtil.toastError(R.string.mobile_network_fail);
                    return;
                }
                String reason = LoginUtils.getInstance().getLogoutReason();
                String code = s.toString();
                // The reason comes from the LoginUtils singleton, so it must be stored there
                // before this screen submits.
                UserModel.getInstance().unRegistUser(reason, code, new ModelCallback() {
                    @Override
                    public void onResponse(String method, Object response) {
                        BHLog.d(TAG, "onResponse--》" + method);
                        // On success the logout status is set to true before opening the status
                        // screen, which is then shown with a successful result.
                        LoginUtils.getInstance().setLogoutStatus(true);
                        RouteUtil.gotoLogoutAccountActivity(LogoutVerifyCodeActivity.this, "/logout/account/status");
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String code) {
                        BHLog.d(TAG, "onFailure--》" + code + "   " + method + "   " + errorCode);
                        LoginUtils.getInstance().setLogoutStatus(false);
                        // Only a 500 carrying the code-check failure text keeps the user here with
                        // the server message; any other failure opens the status screen with
                        // logout status false.
                        if (errorCode == 500 && code.contains("短信验证码校验失败")) {
                            ToastUtil.toastError(code);
                        }else {
                            RouteUtil.gotoLogoutAccountActivity(LogoutVerifyCodeActivity.this, "/logout/account/status");
                        }
                    }
                });
            }
        }
    }
}
