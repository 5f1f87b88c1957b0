/*
 * Drives the phone-number sign-in screen. The user types a number, which is regrouped as they
 * type, agrees to the terms and passes an image check before moving on to the SMS code page.
 * LoginSmsVerifyPresenter fetches the agreement list and the check image and answers through the
 * IView callbacks, which update the agreement link text and the PhotoVerify widget. The agreement
 * names and URLs sit in fields that start with built-in defaults and are replaced by fetched or
 * fallback entries, and the link spans read them at tap time. A separate link tries one-tap SIM
 * login through JPushLoginManager and shows a failure dialog when it fails.
 */
package com.alrebex.iot.xllogin.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.upgrade.UpgradeHelper;
import com.alrebex.iot.util.AgreementHelper;
import com.alrebex.iot.xllogin.jpush.IJPushLoginCallback;
import com.alrebex.iot.xllogin.jpush.manager.JPushLoginManager;
import com.alrebex.iot.xllogin.presenter.LoginSmsVerifyPresenter;
import com.alrebex.iot.xllogin.utils.ClearEditText;
import com.alrebex.iot.xllogin.utils.LoginUtils;
import com.alrebex.iot.xllogin.utils.PhotoVerify;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 根据手机号登录界面
 */

@Route(path = "/login/account/sms")
public class LoginSmsVerifyActivity extends BasePresenterActivity<LoginSmsVerifyPresenter, LoginSmsVerifyPresenter.IView>
        implements LoginSmsVerifyPresenter.IView, View.OnClickListener, PhotoVerify.onClickRefresh{
    private final String TAG = "LoginSmsVerify";

    private ConstraintLayout loginVerifyLayoutRadio;
    private ClearEditText loginVerifyPhoneEdit;
    private AppCompatTextView loginVerifyPhoneCodeBtn;
    private AppCompatTextView loginVerifyPhoneAgree;
    private RadioButton loginVerifyPhoneRadio;
    private AppCompatTextView loginVerifyPhoneOther;
    private AppCompatTextView loginVerifyPhoneError;

    private CommonDialog mCommonDialog;
    private CommonDialog mCommonDialog1;
    private PhotoVerify photoVerify;

    /**
     * Mirrors the agreement radio button's checked state. onClick flips it and pushes it to the
     * button, and accepting the agreement dialog sets it to true.
     */
    private boolean loginVerifyPhoneRadioStatus = false;
    /**
     * Link targets and display names for the service and privacy agreements start with these
     * defaults. onShowAgreement replaces both names and URLs, while onShowAgreementFailed replaces
     * only the URLs.
     */
    private String APP_SERVER_AGREE = "https://pages.example/protocols/register-protocol.html";
    private String APP_SERVER_AGREE_PRIVACY = "https://pages.example/protocols/privacy-policy.html";
    private String APP_SERVER_AGREE_PRIVACY_NAME = "《示例应用隐私政策》";
    private String APP_SERVER_AGREE_NAME = "《示例应用服务协议》";
    private List<AgreementRespBean> mAgreementList;

    @Override
    protected LoginSmsVerifyPresenter initPresenter() {
        return new LoginSmsVerifyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_sms_verify;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        loginVerifyLayoutRadio = findViewById(R.id.login_account_verify_layout_radio);
        loginVerifyPhoneEdit = findViewById(R.id.login_account_verify_phone_edit);
        loginVerifyPhoneCodeBtn = findViewById(R.id.login_account_verify_phone_code);
        loginVerifyPhoneRadio = findViewById(R.id.login_account_protocol_radiobutton);
        loginVerifyPhoneAgree = findViewById(R.id.login_account_verify_agree);
        loginVerifyPhoneOther = findViewById(R.id.login_account_verify_other);
        loginVerifyPhoneError = findViewById(R.id.login_account_verify_phone_error);
        loginVerifyPhoneCodeBtn.setOnClickListener(this);
        loginVerifyPhoneRadio.setOnClickListener(this);
        loginVerifyLayoutRadio.setOnClickListener(this);
        loginVerifyPhoneOther.setOnClickListener(this);

        PhoneNumListener phoneNumListener = new PhoneNumListener();
        loginVerifyPhoneEdit.addTextChangedListener(phoneNumListener);

        photoVerify = new PhotoVerify(this);
        setHeadLeftTvVisibility(View.INVISIBLE);
        // The code button starts at half opacity, and afterTextChanged raises it to full once the
        // field holds any non-blank character.
        loginVerifyPhoneCodeBtn.setAlpha(0.5f);
        photoVerify.setOnClickRefresh(this);
        // Applies the link spans to the agreement text from the layout, so the links work before
        // any agreement list arrives.
        setVerifyAgreeClick();
        // Empties LoginUtils' login list. initData adds this activity back only when the network
        // is connected.
        LoginUtils.getInstance().clearLoginList();

        UpgradeHelper.getInstance().checkUpdateLogin(this); //登录页检查更新
    }

    @Override
    protected void initData() {
        super.initData();

        // When offline this returns early, so neither the agreement list nor the check image is
        // requested and the activity is not added to the LoginUtils login list.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.toastError(R.string.mobile_network_fail);
            return;
        }
        mPresenter.getXlAgreementVersion();
        mPresenter.getVerifyPhoto();
        LoginUtils.getInstance().addLoginActivity(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_account_verify_phone_code) {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.toastError(R.string.mobile_network_fail);
                return;
            }
            // The number is read with all whitespace removed, so the displayed grouping "138 0013
            // 8000" is checked as "13800138000".
            boolean regex = RegexUtils.isMobileExact(getPhoneText());
            loginVerifyPhoneError.setVisibility(View.GONE);
            if (!regex) {
                loginVerifyPhoneError.setVisibility(View.VISIBLE);
                ToastUtil.toastError(getString(R.string.common_phone_error));
                return;
            }
            LoginUtils.getInstance().setPhone(getPhoneText());
            // Without the checkbox, the consent dialog comes first. Accepting it checks the box
            // and opens the image check, so both branches end in photoVerify.showPhoto.
            if (!loginVerifyPhoneRadio.isChecked()) {
                loginAgreeDialog();
            } else {
                photoVerify.showPhoto();
            }
        } else if (v.getId() == R.id.login_account_verify_layout_radio
                    || v.getId() == R.id.login_account_protocol_radiobutton) {
            // Toggled from the field rather than read from the button, because a click on a
            // RadioButton only ever checks it. This way both the row and the button can also
            // uncheck it.
            loginVerifyPhoneRadioStatus = !loginVerifyPhoneRadioStatus;
            loginVerifyPhoneRadio.setChecked(loginVerifyPhoneRadioStatus);
        } else if (v.getId() == R.id.login_account_verify_other){ //sim 卡验证
            checkPermission();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onShowAgreement(List<AgreementRespBean> list) {
        mAgreementList = list;
        // An entry whose name contains 隐私 sets the privacy pair; otherwise one containing 服务 sets
        // the service pair. If several entries match, the last one wins. Entries matching neither
        // are ignored, and their defaults stay.
        for (AgreementRespBean arb : list) {
            if (arb.getName().contains("隐私")) {
                APP_SERVER_AGREE_PRIVACY_NAME = "《" + arb.getName() + "》";
                APP_SERVER_AGREE_PRIVACY = arb.getUrl();
            } else if (arb.getName().contains("服务")) {
                APP_SERVER_AGREE_NAME = "《" + arb.getName() + "》";
                APP_SERVER_AGREE = arb.getUrl();
            }
        }
        // Rebuilds the text as prefix plus service name plus privacy name, the order
        // setVerifyAgreeClick relies on. The spans are then reapplied because setText with a plain
        // string drops the earlier ones.
        loginVerifyPhoneAgree.setText(getString(R.string.logout_account_illustrate_agree)  + APP_SERVER_AGREE_NAME + APP_SERVER_AGREE_PRIVACY_NAME);
        setVerifyAgreeClick();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onShowAgreementFailed(int errorCode, String errorMsg) {
        // Falls back to AgreementHelper's default list but takes only URLs from it. The displayed
        // names keep whatever the fields already hold.
        mAgreementList = AgreementHelper.getInstance().getDefaultAgreementList();
        if (mAgreementList != null && mAgreementList.size() > 0) {
            for (AgreementRespBean arb : mAgreementList) {
                if (arb.getName().contains("隐私")) {
                    APP_SERVER_AGREE_PRIVACY = arb.getUrl();
                } else if (arb.getName().contains("服务")) {
                    APP_SERVER_AGREE = arb.getUrl();
                }
            }

        }
        loginVerifyPhoneAgree.setText(getString(R.string.logout_account_illustrate_agree)  + APP_SERVER_AGREE_NAME + APP_SERVER_AGREE_PRIVACY_NAME);
        setVerifyAgreeClick();
    }

    @Override
    public void onVerifyPhotoSuccess(String photo) {
        photoVerify.setPhoto(photo);
    }

    @Override
    public void onVerifyPhotoFail() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.toastError(R.string.mobile_network_fail);
        } else {
            ToastUtil.toastError(R.string.login_account_logout_refash_fail);
        }
        photoVerify.setShowFail(1);
    }

    @Override
    public void onClickVerifyRefresh() {
        // A refresh from the widget just fetches a new image. The result comes back through
        // onVerifyPhotoSuccess or onVerifyPhotoFail.
        mPresenter.getVerifyPhoto();
    }

    @Override
    public void onVerifySuccess() {
        // Called once the presenter reports the image check passed. It moves on to the SMS code
        // page route.
        RouteUtil.gotoLogoutAccountActivity(this, "/login/account/sms/code");
    }

    @Override
    protected void onDestroy() {
        photoVerify.stopTimerHandler();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any font scale other than 1 triggers getResources, which resets it before the superclass
        // handles the change.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Whenever the font scale is not 1, the resources are updated with a default Configuration
        // whose font scale is 1. Text on this screen therefore ignores the system font size; a
        // scale of 1.3 is put back to 1.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }



    /**
     * Builds the spans from the current text and expects two 《…》 names, service first and privacy
     * last. For "Agree 《A》《B》": startIndex 6, endIndex 8, lastIndex 9, length 12. The service link
     * covers indexes 6–7, the privacy link 9–10, and the grey colour 7–8 and 10–11.
     */
    private void setVerifyAgreeClick(){
        String name = loginVerifyPhoneAgree.getText().toString().trim();
        SpannableString sp = new SpannableString(name);
        int startIndex = name.indexOf("《");
        int lastIndex = name.lastIndexOf("《");
        int endIndex = name.indexOf("》");
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The URL field is read when the link is tapped, so a later onShowAgreement
                // changes the target even for spans built earlier.
                AgreementHelper.getInstance().startH5(APP_SERVER_AGREE);
                BHLog.d(TAG, "serverSpannable-->");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AgreementHelper.getInstance().startH5(APP_SERVER_AGREE_PRIVACY);
                BHLog.d(TAG, "privacySpannable-->");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, lastIndex, name.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_b3b3b3)),
                startIndex + 1, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_b3b3b3)),
                lastIndex + 1, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the colour shown behind a tapped link. The
        // LinkMovementMethod set below is what makes the ClickableSpans respond to taps at all.
        loginVerifyPhoneAgree.setHighlightColor(getResources().getColor(R.color.transparent));
        loginVerifyPhoneAgree.setText(sp);
        loginVerifyPhoneAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loginAgreeDialog(){
        // Built once and reused, so its message keeps the agreement names present at first
        // display. Names that onShowAgreement changes later do not reach it.
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(this);
            mCommonDialog
                    .setDialogTitle(R.string.login_account_verify_serve_protect)
                    .setDialogMessage(getString(R.string.login_account_verify_serve_content) + APP_SERVER_AGREE_NAME + APP_SERVER_AGREE_PRIVACY_NAME + getString(R.string.login_account_verify_serve_content1))
                    .setDialogEnsure(R.string.agreed_update)
                    .setDialogCancel(R.string.exit)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View view) {
                            loginVerifyPhoneRadioStatus = true;
                            loginVerifyPhoneRadio.setChecked(loginVerifyPhoneRadioStatus);
                            photoVerify.showPhoto();
                        }

                        @Override
                        public void onCancelClick(View view) {
                        }
                    });
        }

        // The isShowing check keeps repeated taps from showing it again while it is already on
        // screen.
        if (!mCommonDialog.isShowing()) {
            mCommonDialog.show();
        }
    }

    private String getPhoneText() {
        // requireNonNull throws if the field's text is null. Otherwise the trimmed text goes
        // through replaceBlank.
        String text = Objects.requireNonNull(loginVerifyPhoneEdit.getText()).toString().trim();
        return replaceBlank(text);
    }

    /**
     * Removes every whitespace character, so "138 0013" becomes "1380013". A null argument yields
     * an empty string.
     */
    private String replaceBlank(String str) {
        String dest = "";
        if (str!=null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            if (m.find()) {
                dest = m.replaceAll("");
            }
        }
        return dest;
    }

    /**
     * Regroups the number into 3-4-4 blocks as typed, for example "138 0013 8000". Spaces are kept
     * only at indexes 3 and 8.
     */
    private class PhoneNumListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field needs no regrouping, so the method returns at once.
            if (s == null || s.length() == 0) return;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // Spaces anywhere else are dropped. When the builder reaches 4 or 9 characters
                // without a trailing space, a space goes in before the last character, so typing
                // the fourth digit of "1381" gives "138 1".
                if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                    continue;
                } else {
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
            // The field is rewritten only when regrouping changed the text. The setText below
            // fires this listener again, and that second pass sees text that is already grouped
            // and stops here.
            if (!sb.toString().equals(s.toString())) {
                // Places the cursor. Typing "1" as the fourth character gives start 3,
                // sb.charAt(3) is a space and before is 0, so index goes 4 then 5, after "138 1".
                // A one-character deletion moves it back by one instead.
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
                loginVerifyPhoneEdit.setText(sb.toString());
                loginVerifyPhoneEdit.setSelection(index);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = getPhoneText();
            // Only an empty field is dimmed; full opacity does not mean the number is valid.
            loginVerifyPhoneCodeBtn.setAlpha(phone.length() < 1 ? 0.5f : 1f);
            boolean regex = RegexUtils.isMobileExact(phone);
            // The error appears only at exactly 11 digits that fail the mobile check, so a number
            // still being typed is never flagged.
            if (phone.length() == 11 && !regex) {
                loginVerifyPhoneError.setVisibility(View.VISIBLE);
                ToastUtil.toastError(getString(R.string.common_phone_error));
            } else {
                loginVerifyPhoneError.setVisibility(View.GONE);
            }
            BHLog.d(TAG, "PhoneNum_afterTextChanged-->" + phone + "   " + regex);
        }
    }

    /**
     * 判断能否一键登录
     */
    @SuppressLint("CheckResult")
    private void checkPermission() { //sim 卡验证
        // On success this opens the SIM login route with a task-clearing flag; on failure it shows
        // the network failure dialog. The returned token is not passed on.
        JPushLoginManager.getInstance().judgeLogin(new IJPushLoginCallback() {
            @Override
            public void onSuccess(String token) {
                ARouterManager.getInstance().startARActivity("/smartShell/login/loginBySms", 32768); //FLAG_ACTIVITY_CLEAR_TASK
            }

            @Override
            public void onFail(String errorMsg) {
                loginSimFail();
                BHLog.d(TAG, "onFail12-->" + errorMsg);
            }
        });
    }

    /**
     * 一键登录失败
     */
    private void loginSimFail() {
        // Built lazily once. Both button listeners are empty, and the dialog is shown only when it
        // is not already showing.
        if (mCommonDialog1 == null) {
            mCommonDialog1 = new CommonDialog(this);
            mCommonDialog1.setTvMessageGravity(true);
            mCommonDialog1
                    .setDialogTitle(R.string.login_account_network_fail)
                    .setDialogMessage(getString(R.string.login_account_network_fail_reason))
                    .setDialogEnsure(R.string.logout_dialog_ensure)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View view) {
                        }

                        @Override
                        public void onCancelClick(View view) {
                        }
                    });
        }
        if (!mCommonDialog1.isShowing()) {
            mCommonDialog1.show();
        }
    }
}
