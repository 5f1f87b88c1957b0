/*
 * Shows the account logout explanation page. It masks and displays the current phone number, and
 * the user must check the agreement box before the button leads to the logout-reason page.
 * LogoutPresenter fetches the agreement list, and the IView callbacks take the first entry whose
 * name contains 注销 to replace the default agreement link. AgreementHelper's default list is the
 * fallback when the fetch fails. The header's right action goes to the verify route instead.
 */
package com.alrebex.iot.xllogin.activity;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioButton;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;
import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.util.AgreementHelper;
import com.alrebex.iot.xllogin.presenter.LogoutPresenter;
import com.alrebex.iot.xllogin.utils.LoginUtils;

import java.util.List;

/**
 * 注销流程说明页
 */

@Route(path = "/logout/account")
public class LogoutActivity extends BasePresenterActivity<LogoutPresenter, LogoutPresenter.IView> implements LogoutPresenter.IView, View.OnClickListener {

    private ConstraintLayout logoutIllustrateLayout;
    private AppCompatTextView logoutIllustratePhone;
    private RadioButton logoutIllustrateProtocol;
    private AppCompatTextView logoutIllustrateProtocolTex;
    private AppCompatTextView logoutIllustrateProtocolBtn;

    /**
     * Mirrors the agreement checkbox. onClick flips it and also sets the continue button to full
     * opacity when checked or half when not.
     */
    private boolean logoutReasonStatus = false;
    /**
     * Default link for the logout agreement, replaced by onShowAgreement or by the fallback list.
     */
    private String APP_SERVER_AGREE_LOGOUT = "https://pages.example/protocols/logout.html";

    private List<AgreementRespBean> mAgreementList;

    @Override
    protected LogoutPresenter initPresenter() {
        return new LogoutPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_account;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        logoutIllustrateLayout = findViewById(R.id.logout_account_illustrate_line);
        logoutIllustratePhone = findViewById(R.id.logout_account_illustrate_phone);
        logoutIllustrateProtocol = findViewById(R.id.logout_account_protocol_radiobutton);
        logoutIllustrateProtocolTex = findViewById(R.id.logout_account_protocol_tex);
        logoutIllustrateProtocolBtn = findViewById(R.id.logout_account_protocol_btn);
        logoutIllustrateProtocol.setOnClickListener(this);
        logoutIllustrateProtocolTex.setOnClickListener(this);
        logoutIllustrateProtocolBtn.setOnClickListener(this);

        setHeaderCenter(getString(R.string.setting_help_logout));
        // Empties LoginUtils' logout list. initData adds this activity back only when the network
        // is connected.
        LoginUtils.getInstance().clearLogoutList();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        super.initData();

        // When offline this returns early: no agreement fetch, no phone text and no registration
        // with LoginUtils.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.toastError(R.string.mobile_network_fail);
            return;
        }
        mPresenter.getXlAgreementVersion();
        String phoneNum = UserModel.getInstance().getCurrentPhone();
        if (phoneNum != null) {
            // Keeps the first three and last four digits and masks the middle, so "13800138000"
            // becomes "138****8000". The substring calls need at least 11 characters.
            String phone = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);
            logoutIllustratePhone.setText("将+86 " + phone + getString(R.string.logout_account_illustrate_phone));
        }
        LoginUtils.getInstance().addLogoutActivity(this);
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        RouteUtil.gotoLogoutAccountActivity(this, "/logout/account/verify");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout_account_protocol_radiobutton) {
            // Toggled from the field rather than read from the button, because a click on a
            // RadioButton only ever checks it. This way the checkbox can also be unchecked.
            logoutReasonStatus = !logoutReasonStatus;
            logoutIllustrateProtocol.setChecked(logoutReasonStatus);
            logoutIllustrateProtocolBtn.setAlpha(logoutReasonStatus ? 1.0f : 0.5f);
        } else if (v.getId() == R.id.logout_account_protocol_tex) {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.toastError(R.string.mobile_network_fail);
                return;
            }
            AgreementHelper.getInstance().startH5(APP_SERVER_AGREE_LOGOUT);
        } else if (v.getId() == R.id.logout_account_protocol_btn) {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.toastError(R.string.mobile_network_fail);
                return;
            }
            // Continuing needs both a network connection and the checked box; either missing shows
            // an error toast and stays on the page.
            if (!logoutIllustrateProtocol.isChecked()) {
                ToastUtil.toastError(getString(R.string.login_account_logout_agree));
                return;
            }
            RouteUtil.gotoLogoutAccountActivity(this, "/logout/account/reason");
        }
    }

    @Override
    public void onShowAgreement(List<AgreementRespBean> list) {
        mAgreementList = list;
        for (AgreementRespBean arb : list) {
            // The first entry whose name contains 注销 wins, and the loop stops there. If none
            // matches, the default link stays.
            if (arb.getName().contains("注销")) {
                APP_SERVER_AGREE_LOGOUT = arb.getUrl();
                break;
            }
        }
    }

    @Override
    public void onShowAgreementFailed(int errorCode, String errorMsg) {
        // On failure the same lookup runs over AgreementHelper's default list, skipping it when
        // the list is null or empty.
        mAgreementList = AgreementHelper.getInstance().getDefaultAgreementList();
        if (mAgreementList != null && mAgreementList.size() > 0) {
            for (AgreementRespBean arb : mAgreementList) {
                if (arb.getName().contains("注销")) {
                    APP_SERVER_AGREE_LOGOUT = arb.getUrl();
                    break;
                }
            }
        }
    }
}
