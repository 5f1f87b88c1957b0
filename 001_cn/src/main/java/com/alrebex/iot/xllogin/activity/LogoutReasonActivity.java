/*
 * Lets the user pick one reason for closing the account before moving on to the verification step.
 * The five reason rows and their radio buttons all send clicks to onClick. onClick maps the row or
 * button id to one button and hands it to setRadioButtonStatus, which checks only that button,
 * records the reason in logoutReasonTex and shows the free-text box for "Other". Typing in that
 * box updates a character counter and overwrites the reason. The header's right button checks the
 * network and that a button is checked, then stores the reason in LoginUtils and routes to the
 * verify screen.
 */
package com.alrebex.iot.xllogin.activity;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;

import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.xllogin.presenter.LogoutPresenter;
import com.alrebex.iot.xllogin.utils.LoginUtils;

@Route(path = "/logout/account/reason")
public class LogoutReasonActivity extends BasePresenterActivity<LogoutPresenter, LogoutPresenter.IView> implements View.OnClickListener {

    /**
     * Each reason row is a clickable layout wrapping its radio button; both get the same listener,
     * so a tap anywhere on the row selects that reason.
     */
    private ConstraintLayout logoutReasonLayout, logoutReasonSafety, logoutReasonPhone, logoutReasonAccount, logoutReasonSoftware, logoutReasonOther, logoutReasonOtherLayout;
    private RadioButton logoutReasonSafetyBtn, logoutReasonAccountBtn, logoutReasonPhoneBtn, logoutReasonSoftwareBtn, logoutReasonOtherBtn;
    /**
     * Built in initContentView once the five buttons are found; getRadioButtonStatus and
     * setRadioButtonStatus both loop over it, so a new reason button must be added here too.
     */
    private RadioButton[] radioButton;
    private AppCompatEditText logoutReasonOtherEdit;
    private AppCompatTextView logoutReasonOtherNum;
    /**
     * Current reason, null until a button is picked; written by setRadioButtonStatus or by typing
     * in the Other box, and handed to LoginUtils on Next.
     */
    private String logoutReasonTex;

    @Override
    protected LogoutPresenter initPresenter() {
        return new LogoutPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_reason;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        logoutReasonLayout = findViewById(R.id.logout_account_reason_line);
        logoutReasonSafety = findViewById(R.id.logout_account_reason_safety);
        logoutReasonAccount = findViewById(R.id.logout_account_reason_account);
        logoutReasonPhone = findViewById(R.id.logout_account_reason_phone);
        logoutReasonSoftware = findViewById(R.id.logout_account_reason_software);
        logoutReasonOther = findViewById(R.id.logout_account_reason_other);
        logoutReasonSafetyBtn = findViewById(R.id.logout_account_reason_safety_btn);
        logoutReasonAccountBtn = findViewById(R.id.logout_account_reason_account_btn);
        logoutReasonPhoneBtn = findViewById(R.id.logout_account_reason_phone_btn);
        logoutReasonSoftwareBtn = findViewById(R.id.logout_account_reason_software_btn);
        logoutReasonOtherBtn = findViewById(R.id.logout_account_reason_other_btn);
        logoutReasonOtherLayout = findViewById(R.id.logout_account_reason_other_line);
        logoutReasonOtherEdit = findViewById(R.id.logout_account_reason_edit);
        logoutReasonOtherNum = findViewById(R.id.logout_account_reason_num);

        logoutReasonSafety.setOnClickListener(this);
        logoutReasonAccount.setOnClickListener(this);
        logoutReasonPhone.setOnClickListener(this);
        logoutReasonSoftware.setOnClickListener(this);
        logoutReasonOther.setOnClickListener(this);
        logoutReasonSafetyBtn.setOnClickListener(this);
        logoutReasonAccountBtn.setOnClickListener(this);
        logoutReasonPhoneBtn.setOnClickListener(this);
        logoutReasonSoftwareBtn.setOnClickListener(this);
        logoutReasonOtherBtn.setOnClickListener(this);

        setHeaderCenter(getString(R.string.setting_help_logout));
        setHeadRightTv(getString(R.string.next));

        radioButton = new RadioButton[]{logoutReasonSafetyBtn, logoutReasonAccountBtn, logoutReasonPhoneBtn, logoutReasonSoftwareBtn, logoutReasonOtherBtn};

        // The pattern given to NameInputFilter matches any character outside ASCII letters and
        // digits, a few full-width punctuation marks and the CJK ideograph range; the length
        // filter caps input at 50, the limit the counter shows.
        logoutReasonOtherEdit.setFilters(new InputFilter[]{new NameInputFilter("[^a-zA-Z0-9\uff0c\u3002\uff1f\uff01\u300a\u300b\u4e00-\u9fa5]"),
                new InputFilter.LengthFilter(50)});

        logoutReasonOtherEdit.addTextChangedListener(new reasonEdit());
        // Registers this screen with LoginUtils, as the later status and verify screens also do;
        // those screens call removeLogoutActivity when the flow ends or is left.
        LoginUtils.getInstance().addLogoutActivity(this);

    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Network is checked before the selection, so when offline the user sees the network error
        // even with no reason picked.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.toastError(R.string.mobile_network_fail);
        } else {
            if (!getRadioButtonStatus())
                ToastUtil.toastError(getString(R.string.logout_account_selection_reason));
            else {
                // The reason goes into the LoginUtils singleton; the route call itself carries
                // only the path.
                LoginUtils.getInstance().setLogoutReason(logoutReasonTex);
                RouteUtil.gotoLogoutAccountActivity(this, "/logout/account/verify");
            }
        }

    }

    @Override
    public void onClick(View v) {

        // A row and its button map to the same button; any other view id does nothing.
        if (v.getId() == R.id.logout_account_reason_safety || v.getId() == R.id.logout_account_reason_safety_btn) {
            setRadioButtonStatus(logoutReasonSafetyBtn);
        } else if (v.getId() == R.id.logout_account_reason_account || v.getId() == R.id.logout_account_reason_account_btn) {
            setRadioButtonStatus(logoutReasonAccountBtn);
        } else if (v.getId() == R.id.logout_account_reason_phone || v.getId() == R.id.logout_account_reason_phone_btn) {
            setRadioButtonStatus(logoutReasonPhoneBtn);
        } else if (v.getId() == R.id.logout_account_reason_software || v.getId() == R.id.logout_account_reason_software_btn) {
            setRadioButtonStatus(logoutReasonSoftwareBtn);
        } else if (v.getId() == R.id.logout_account_reason_other || v.getId() == R.id.logout_account_reason_other_btn) {
            setRadioButtonStatus(logoutReasonOtherBtn);
        }
    }


    /**
     * True if any button in radioButton is checked, stopping at the first checked one found.
     */
    private boolean getRadioButtonStatus() {
        boolean status = false;
        for (RadioButton rb : radioButton) {
            if (rb.isChecked()) {
                status = true;
                break;
            }
        }
        return status;
    }

    /**
     * Makes the buttons exclusive by hand, so only the given one stays checked. The reason becomes
     * its trimmed label, or any typed text for "Other", and the input box shows only for "Other".
     */
    private void setRadioButtonStatus(RadioButton radio) {
        for (RadioButton rb : radioButton) {
            rb.setChecked(rb == radio);
        }
        // Picking "Other" again keeps any text still in the box, else the reason is its label.
        // Typed text replaces it on the next edit.
        logoutReasonTex = radio == logoutReasonOtherBtn && logoutReasonOtherEdit.getText() != null
                && logoutReasonOtherEdit.getText().length() > 0
                ? logoutReasonOtherEdit.getText().toString() : radio.getText().toString().trim();
        logoutReasonOtherLayout.setVisibility(radio == logoutReasonOtherBtn ? View.VISIBLE : View.GONE);
    }


    /**
     * Watches the Other box; attached in initContentView.
     */
    private class reasonEdit implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable s) {
            // The count is taken after the filters have run, e.g. 12 accepted characters show
            // "12/50", and the length filter keeps it at 50 or below. The reason then becomes the
            // raw text, untrimmed, so clearing the box leaves it an empty string.
            logoutReasonOtherNum.setText(s.toString().length() + "/50");
            logoutReasonTex = s.toString();
        }
    }
}
