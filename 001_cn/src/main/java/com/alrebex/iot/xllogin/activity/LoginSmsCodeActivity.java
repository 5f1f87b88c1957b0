/*
 * Drives login by SMS code: when it starts, it asks the presenter to send a code to the phone
 * number held by LoginUtils, and the presenter answers through the IView callbacks below. A
 * successful send sets smsSendStatus and starts a 60-tick countdown on the resend label. A resend
 * click reaches the presenter only after that countdown completes and restores the plain label.
 * Characters typed into the cursorless edit box are copied into six display cells, and reaching
 * six characters sends the login request. The stored timer handle is shared by the countdown,
 * stopTimerHandler, login success and onDestroy.
 */
package com.alrebex.iot.xllogin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.main.MainActivity;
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
 * Description:短信验证码登录页面
 */
@Route(path = "/login/account/sms/code")
public class LoginSmsCodeActivity extends BasePresenterActivity<LoginSmsCodePresenter,  LoginSmsCodePresenter.IView> implements  LoginSmsCodePresenter.IView, View.OnClickListener {
    private final String TAG= "LoginSmsCode";
    private ConstraintLayout loginCodeLayout;
    private AppCompatTextView loginCodeSend;
    private AppCompatTextView loginCode1;
    private AppCompatTextView loginCode2;
    private AppCompatTextView loginCode3;
    private AppCompatTextView loginCode4;
    private AppCompatTextView loginCode5;
    private AppCompatTextView loginCode6;
    private VerifyEditText loginCodeEdit;
    private AppCompatTextView loginCodeResend;
    private AppCompatTextView loginCodeNo;
    private AppCompatTextView loginCodeNoIllustrate;
    /**
     * The six display cells in on-screen order; cell i shows character i of the typed code.
     */
    private AppCompatTextView[] smsTex;
    /**
     * Handle of the running countdown, set in onSubscribe and reset to null by stopTimerHandler;
     * it is null when no countdown runs.
     */
    private Disposable disposable;
    /**
     * Read once in initContentView and passed unchanged to every send and login request, even when
     * it is null.
     */
    private String phone;
    private boolean smsSendStatus =false;//短信是否已发送成功，倒计时结束前为true，防止重复发送

    @Override
    protected LoginSmsCodePresenter initPresenter() {
        return new LoginSmsCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_sms_code;
    }

    /**
     * Widget初始化
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        loginCodeLayout = findViewById(R.id.login_account_verify_code_layout);
        loginCodeSend = findViewById(R.id.login_account_verify_code_send);
        loginCode1 = findViewById(R.id.login_account_verify_code1);
        loginCode2 = findViewById(R.id.login_account_verify_code2);
        loginCode3 = findViewById(R.id.login_account_verify_code3);
        loginCode4 = findViewById(R.id.login_account_verify_code4);
        loginCode5 = findViewById(R.id.login_account_verify_code5);
        loginCode6 = findViewById(R.id.login_account_verify_code6);
        loginCodeEdit = findViewById(R.id.login_account_verify_edit);
        loginCodeResend = findViewById(R.id.login_account_verify_code_resend);
        loginCodeNo = findViewById(R.id.login_account_verify_code_no);
        loginCodeNoIllustrate = findViewById(R.id.login_account_verify_code_no_illustrate);
        loginCodeResend.setOnClickListener(this);
        loginCodeNo.setOnClickListener(this);
        loginCodeNoIllustrate.setOnClickListener(this);

        PhoneSmsListener phoneSmsListener = new PhoneSmsListener();
        loginCodeEdit.addTextChangedListener(phoneSmsListener);
        loginCodeEdit.setCursorVisible(false);//光标设置不可见

        // The array order must match the cell layout, because afterTextChanged fills the cells by
        // index.
        smsTex = new AppCompatTextView[]{loginCode1, loginCode2, loginCode3, loginCode4, loginCode5, loginCode6};

        phone = LoginUtils.getInstance().getPhone();//获取手机号码

        if (phone != null) {
            // Splits the number 3-4-rest for display, so "12345678901" becomes "123 4567 8901"; a
            // non-null number shorter than 7 characters makes substring throw.
            String phoneStr = phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, phone.length());
            loginCodeSend.setText(String.valueOf(getString(R.string.logout_account_verify_code_send) + phoneStr));
        }
    }

    /**
     * 发送短信验证码
     */
    @Override
    protected void initData() {
        super.initData();
        // When offline, no code is sent and the activity is not registered with LoginUtils.
        if( !NetworkUtils.isConnected()){//判断当前网络是否可用
            ToastUtil.toastError(R.string.mobile_network_fail);
        }else {
            mPresenter.getLoginSmsCode(phone); //第一次发送短信
            // Registers this activity with LoginUtils; removeLoginActivity is called on it after a
            // successful login.
            LoginUtils.getInstance().addLoginActivity(this);//维护栈空间实例
        }
    }


    /**
     * 页面点击链接处理逻辑
     */
    @Override
    public void onClick(View v) {
        //重新发送短信验证码
        if (v.getId() == R.id.login_account_verify_code_resend) {
            // Both checks must pass. The flag blocks clicks from a successful send until the
            // countdown completes. During the countdown the label carries a "（n）" suffix, so it
            // does not equal the plain resend text.
            if(!smsSendStatus && loginCodeResend.getText().toString().trim().equals(getString(R.string.logout_account_verify_code_resend))){
                mPresenter.getLoginSmsCode(phone);
            }
        }
        //收不到短信点击说明按钮提示
        else if (v.getId() == R.id.login_account_verify_code_no) {
            // Toggles the explanation: a visible one is hidden, anything else is shown.
            loginCodeNoIllustrate.setVisibility(loginCodeNoIllustrate.getVisibility() != View.VISIBLE? View.VISIBLE : View.GONE);
        }
        //点击说明消失
        else if (v.getId() == R.id.login_account_verify_code_no_illustrate) {
            loginCodeNoIllustrate.setVisibility(View.GONE);
        }
    }

    /**
     * 短信验证码发送成功
     */
    @Override
    public void onSendSuccess() {
        // Set before the timer starts, so a resend click cannot send a second code while the
        // countdown runs.
        smsSendStatus = true;
        ToastUtil.toastError(getString(R.string.login_account_toast_login_sms_send));
        // A 1000 ms period and 60 ticks give a countdown of about 60 seconds.
        smsCodeTaskTimer(1000, 60);//启动定时器
    }

    /**
     * 短信验证码发送失败
     */
    @Override
    public void onSendFailed(int errorCode,String errorMsg) {
        // Clearing the flag lets a later resend click retry, as long as the label shows the plain
        // resend text.
        smsSendStatus = false;
        if( !NetworkUtils.isConnected()){//判断当前网络有效性
            ToastUtil.toastError(R.string.mobile_network_fail);
        }else if(errorCode == 500 && errorMsg.contains("验证码发送数量超过限制")){//当前短信发送超限制
            ToastUtil.toastError(getString(R.string.login_account_sms_max_fail));
        }else{//其他短信发送失败
            ToastUtil.toastError(getString(R.string.login_account_toast_login_sms_send_fail));
        }
    }

    /**
     * 登陆成功
     */
    @Override
    public void onLoginSuccess(LoginBeans loginBeans) {
        // Cancels the countdown before leaving, so it stops updating the label of this page.
        stopTimerHandler();
        //跳转到APP进入页面
       Intent intent = new Intent(LoginSmsCodeActivity.this, MainActivity.class);
       startActivity(intent);
       LoginUtils.getInstance().removeLoginActivity();

    }

    /**
     * 登陆失败
     */
    @Override
    public void onLoginFailed() {
        if( !NetworkUtils.isConnected()){//判断当前网络有效性
            ToastUtil.toastError(R.string.mobile_network_fail);
        }else{
            ToastUtil.toastError(getString(R.string.login_account_toast_login_sms_fail));
        }
    }

    /**
     * 短信验证码倒计时
     */
    private void smsCodeTaskTimer(int mis,int count) {
        // Disposes any earlier countdown first, so a second successful send restarts at 60 instead
        // of running two timers against one label.
        stopTimerHandler();

        // interval emits 0, 1, 2 and so on, the first value after one period, and take(count)
        // completes the stream after count values.
        Observable.interval(mis, TimeUnit.MILLISECONDS)
                .take(count)
                .subscribeOn(Schedulers.io())//处理耗时操作在子线程中完成
                .observeOn(AndroidSchedulers.mainThread())//在主线程中操作UI
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so that stopTimerHandler can cancel this countdown early.
                        disposable = d;
                        loginCodeResend.setAlpha(0.5f);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Counts down from the fixed 60 and not from count: values 0 to 59 display
                        // 60 down to 1.
                        long number = 60 - aLong;
                        String smsCode = getString(R.string.logout_account_verify_code_resend)+"（" + number + "）";
                        loginCodeResend.setText(smsCode);
                    }

                    // Errors are ignored, which leaves the label dimmed and the flag unchanged.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Reached after the last tick; from here the resend click check in onClick
                        // can pass again.
                        smsSendStatus = false;//恢复短信状态，可以继续发送
                        loginCodeResend.setAlpha(1f);//设置正常显示状态
                        loginCodeResend.setText(getString(R.string.logout_account_verify_code_resend));//重新渲染UI显示
                        // Clears the stored handle so that a later send starts from a fresh state.
                        stopTimerHandler();
                    }
                });
    }

    /**
     * 停止timer
     */
    private void stopTimerHandler() {
        // The null and isDisposed guard makes repeated calls do nothing after the first one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown, so no tick touches the views of a destroyed
        // activity.
        stopTimerHandler();
        super.onDestroy();
    }




    /**
     * 短信验证码变化监听Listener
     */
    private class PhoneSmsListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed copy of the input used for display and for the login request; the length
            // check below uses the untrimmed s.
            String inputContent = Objects.requireNonNull(loginCodeEdit.getText()).toString().trim();
            BHLog.d(TAG,"afterTextChanged_afterTextChanged-->"+ inputContent);

            // Sends a login request each time a change leaves exactly six characters.
            if (s.length() == 6) {
                mPresenter.getLoginSms(phone,inputContent);
            }

            // Example: for input "123", cells 0 to 2 are selected and show 1, 2 and 3, and cells 3
            // to 5 are cleared and unselected; characters past the sixth are never shown.
            for (int i = 0; i < smsTex.length; i++) {
                if (i < inputContent.length()) {
                    smsTex[i].setSelected(true);
                    smsTex[i].setText(String.valueOf(inputContent.charAt(i)));
                } else {
                    smsTex[i].setSelected(false);
                    smsTex[i].setText("");
                }
            }
        }
    }

}
