/*
 * Second step of closing the account: shows the current phone number and a picture check, and asks
 * for confirmation in a dialog when the code button is tapped. initContentView formats the stored
 * phone number and wires up PhotoVerify. initData asks the presenter for the verify picture; its
 * success and failure callbacks fill or mark the PhotoVerify view, and the refresh callback asks
 * again. onVerifySuccess routes to the code-entry screen. The activity also pins the font scale to
 * 1 through getResources.
 */
package com.alrebex.iot.xllogin.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.xllogin.presenter.LoginSmsVerifyPresenter;
import com.alrebex.iot.xllogin.utils.LoginUtils;
import com.alrebex.iot.xllogin.utils.PhotoVerify;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/logout/account/verify")
public class LogoutVerifyActivity extends BasePresenterActivity<LoginSmsVerifyPresenter, LoginSmsVerifyPresenter.IView> implements LoginSmsVerifyPresenter.IView, View.OnClickListener, PhotoVerify.onClickRefresh {

    /**
     * The phone "edit" is a text view filled once from UserModel; getPhoneText reads it back with
     * the spaces stripped.
     */
    private AppCompatTextView logoutVerifyPhoneEdit, logoutVerifyPhoneCodeBtn;
    private CommonDialog mCommonDialog;
    private PhotoVerify photoVerify;


    @Override
    protected LoginSmsVerifyPresenter initPresenter() {
        return new LoginSmsVerifyPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_account_verify;
    }


    @Override
    protected void initContentView() {
        super.initContentView();
        logoutVerifyPhoneEdit = findViewById(R.id.logout_account_verify_phone_edit);
        logoutVerifyPhoneCodeBtn = findViewById(R.id.logout_account_verify_phone_code);
        logoutVerifyPhoneCodeBtn.setOnClickListener(this);
        String phoneNum = UserModel.getInstance().getCurrentPhone();
        if (phoneNum != null) {
            // Splits the number 3-4-4, e.g. 13812345678 becomes "138 1234 5678"; getPhoneText
            // removes the spaces again before validation.
            phoneNum = phoneNum.substring(0, 3) + " " + phoneNum.substring(3, 7) + " "
                    + phoneNum.substring(7, phoneNum.length());
            logoutVerifyPhoneEdit.setText(phoneNum);
        }
        // PhotoVerify gets this activity and reports refresh taps through onClickVerifyRefresh;
        // its timer is stopped in onDestroy.
        photoVerify = new PhotoVerify(this);
        photoVerify.setOnClickRefresh(this);
        LoginUtils.getInstance().addLogoutActivity(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // First picture request; later ones come only from the refresh callback.
        mPresenter.getVerifyPhoto();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout_account_verify_phone_code) {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.toastError(R.string.mobile_network_fail);
            } else {
                // Checks run in this order: network, phone format, then the dialog, so only a
                // well-formed number on a live connection reaches the dialog.
                boolean regexPhone = RegexUtils.isMobileExact(getPhoneText());
                if (!regexPhone)
                    ToastUtil.toastError(getString(R.string.common_phone_error));
                else {
                    loginAgreeDialog();
                }
            }
        }
    }


    @Override
    public void onShowAgreement(List<AgreementRespBean> data) {

    }

    @Override
    public void onShowAgreementFailed(int code, String msg) {

    }

    @Override
    public void onVerifyPhotoSuccess(String url) {
        photoVerify.setPhoto(url);
    }

    @Override
    public void onVerifyPhotoFail() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.toastError(R.string.mobile_network_fail);
        } else {
            ToastUtil.toastError(R.string.login_account_logout_refash_fail);
        }
        // Network state is checked at failure time to choose which toast to show; setShowFail then
        // updates the picture view in either case.
        photoVerify.setShowFail(1);
    }

    @Override
    public void onClickVerifyRefresh() {
        mPresenter.getVerifyPhoto();
    }

    @Override
    public void onVerifySuccess() {
        // Presenter callback once verification is accepted; it moves on to the code screen.
        RouteUtil.gotoLogoutAccountActivity(this, "/logout/account/verify/code");
    }


    @Override
    protected void onDestroy() {
        // The timer is stopped before super.onDestroy so its handler stops together with the
        // screen.
        photoVerify.stopTimerHandler();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //禁止字体大小改变
        if (newConfig.fontScale != 1.0f) {
            // Called only for its side effect: getResources below resets the configuration
            // whenever the scale is not 1.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //禁止字体大小改变
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = new Configuration();
            // setToDefaults resets every field, not just fontScale, and updateConfiguration writes
            // this back, so later calls read 1.0 and skip this branch.
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    private void loginAgreeDialog() {
        // The dialog is built once and reused; the isShowing check stops a second tap from showing
        // it again.
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(this);
            mCommonDialog.setDialogTitle(R.string.logout_account_verify_phone_ok)
                    .setDialogMessage(R.string.logout_account_verify_phone_ok_content)
                    .setDialogEnsure(R.string.logout_account_verify_phone_ok_think)
                    .setDialogCancel(R.string.ensure)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View view) {
                            // Ensure leaves the flow for the settings screen and calls
                            // removeLogoutActivity; cancel stays here and shows the picture check.
                            RouteUtil.gotoActivity(LogoutVerifyActivity.this, "/smartShell/set/setting");
                            LoginUtils.getInstance().removeLogoutActivity();
                        }

                        @Override
                        public void onCancelClick(View view) {
                            photoVerify.showPhoto();
                        }
                    });
        }
        if (!mCommonDialog.isShowing()) {
            mCommonDialog.show();
        }

    }

    private String getPhoneText() {
        // requireNonNull throws if the view has no text; otherwise the trimmed text has all of its
        // whitespace removed.
        String text = Objects.requireNonNull(logoutVerifyPhoneEdit.getText()).toString().trim();
        return replaceBlank(text);
    }

    private String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // The pattern's \s* also matches the empty string, so find() succeeds on any input and
            // replaceAll drops every run of whitespace; null input gives an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            if (m.find()) {
                dest = m.replaceAll("");
            }
        }
        return dest;
    }

    private class PhoneNumListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null || s.length() == 0) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
            if (!sb.toString().equals(s.toString())) {
                int index = start + 1;
                if (sb.charAt(start) == ' ') {
                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (before == 1) {
                        index--;
                    }
                }
                logoutVerifyPhoneEdit.setText(sb.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = getPhoneText();
            logoutVerifyPhoneCodeBtn.setAlpha(text.length() < 1 ? 0.5f : 1);
            boolean regexPhone = RegexUtils.isMobileExact(text);
            if (text.length() == 11 && !regexPhone) {
                ToastUtil.toastError(getString(R.string.common_phone_error));
            }
        }
    }
}
