/*
 * Runs phone-number one-key login through the JVerification SDK in two separate phases. judgeLogin
 * drives a small state machine: doPreManager dispatches on status, and each step (SDK init,
 * availability check, token pre-fetch) sets the next status and calls doPreManager again,
 * sometimes from inside an SDK callback, until LOGIN or FAIL is reported to the stored
 * preCallback. login builds the authorization page, starts loginAuth, and on success sends the
 * operator token through XLLoginManager, saves the returned user data locally and reports to its
 * own callback. status and preCallback are shared mutable fields of the singleton, so a new
 * judgeLogin call overwrites them.
 */
package com.alrebex.iot.xllogin.jpush.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.alrebex.iot.R;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.util.AgreementHelper;
import com.alrebex.iot.xllogin.jpush.IJPushLoginCallback;
import com.alrebex.iot.xllogin.manager.XLLoginManager;
import com.alrebex.iot.xllogin.protocal.IXLLoginResult;

import java.util.ArrayList;
import java.util.List;

public class JPushLoginManager {
    private static final String TAG = JPushLoginManager.class.getSimpleName();

    /**
     * Current step of the pre-check, one of the JPushManagerStatus values; each step writes it
     * before re-entering doPreManager, which reads it.
     */
    private int status;
    /**
     * Token from the last successful loginAuth, kept after it is handed to onekeyLogin.
     */
    private String mToken;
    /**
     * Receives the outcome of judgeLogin; it is replaced on every call, so only the latest caller
     * hears the result.
     */
    private IJPushLoginCallback preCallback;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile JPushLoginManager sInstance;

    public static JPushLoginManager getInstance() {
        if (sInstance == null) {
            synchronized (JPushLoginManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (sInstance == null) {
                    sInstance = new JPushLoginManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Always restarts the chain from INIT. The result arrives as onSuccess("") or onFail(""), so
     * the caller learns only whether one-key login is usable.
     */
    public void judgeLogin(IJPushLoginCallback callback) {
        preCallback = callback;
        status = JPushManagerStatus.STATUS_INIT;
        doPreManager();
    }

    /**
     * Dispatch point of the state machine: a run goes INIT, CHECK, GET_TOKEN, LOGIN, or drops to
     * FAIL at any step. LOGIN and FAIL are the only terminal states, and values outside
     * JPushManagerStatus hit default and end the run silently.
     */
    private void doPreManager() {
        BHLog.i(TAG, "doPreManager status " + status);
        switch (status) {
            case JPushManagerStatus.STATUS_INIT: {
                initJPush();
                break;
            }

            case JPushManagerStatus.STATUS_CHECK: {
                check();
                break;
            }

            case JPushManagerStatus.STATUS_GET_TOKEN: {
                getToken();
                break;
            }

            // Terminal success: the token pre-fetch passed, so one-key login can be offered; an
            // empty string is passed on.
            case JPushManagerStatus.STATUS_LOGIN:
                if (preCallback != null) {
                    preCallback.onSuccess("");
                }
                break;

            // Terminal failure from any step; the caller gets an empty message, and the cause is
            // only in the logs.
            case JPushManagerStatus.STATUS_FAIL: {
                BHLog.e(TAG, "doPreManager fail !");
                if (preCallback != null) {
                    preCallback.onFail("");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Forces debug mode on, then skips straight to CHECK synchronously if the SDK already reports
     * a successful init. Otherwise init runs with a 5000 ms timeout, and only a result code of
     * INIT_OK (8000) moves on to CHECK; any other code ends in FAIL.
     */
    private void initJPush() {
        JVerificationInterface.setDebugMode(true);
        boolean isInitOK = JVerificationInterface.isInitSuccess();
        if (!isInitOK) {
            // Keeps at most the two latest notifications shown.
            JPushInterface.setLatestNotificationNumber(getCtx(), 2);
            JVerificationInterface.init(getCtx(), 5000, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String msg) {
                    BHLog.i(TAG, "init code " + code + " msg " + msg);
                    status = code == JPushConstants.INIT_OK ? JPushManagerStatus.STATUS_CHECK : JPushManagerStatus.STATUS_FAIL;
                    doPreManager();
                }
            });
            // Runs right after init is requested, without waiting for its callback.
            JPushInterface.stopPush(getCtx());
        } else {
            status = JPushManagerStatus.STATUS_CHECK;
            doPreManager();
        }
    }

    /**
     * Synchronous SDK check of whether one-key verification is available on this device: false
     * ends the run in FAIL, and true moves on to the token pre-fetch.
     */
    private void check() {
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(getCtx());
        BHLog.i(TAG, "checkVerifyEnable verifyEnable " + verifyEnable);
        if (!verifyEnable) {
            status = JPushManagerStatus.STATUS_FAIL;
        } else {
            status = JPushManagerStatus.STATUS_GET_TOKEN;
        }
        doPreManager();
    }

    /**
     * Asynchronous token pre-fetch. Only GET_TOKEN_OK (2000) leads to LOGIN; any other code leads
     * to FAIL.
     */
    private void getToken() {
        JVerificationInterface.getToken(getCtx(), new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                BHLog.i(TAG, "getToken code " + code + " operator " + operator);
                status = code == JPushConstants.GET_TOKEN_OK ? JPushManagerStatus.STATUS_LOGIN : JPushManagerStatus.STATUS_FAIL;
                doPreManager();
            }
        });
    }

    /**
     * initJPush always turns debug mode on, so passing false here before judgeLogin has no lasting
     * effect.
     */
    public void setDebug(boolean isOpen) {
        JVerificationInterface.setDebugMode(isOpen);
    }

    /**
     * Sets the SDK's page config, then opens the authorization page. callback receives
     * onSuccess("sms") when the user taps the other-method button, or onSuccess with a status
     * message after a saved login. On any failure it receives onFail with the SDK content or a
     * short reason.
     */
    public void login(IJPushLoginCallback callback) {
        // Extra button placed 535 dp from the top and 327 dp wide, the same width given to the SDK
        // login button below.
        Button mBtn = new Button(getCtx());
        mBtn.setText("其他方式登录");
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(0, ConvertUtils.dp2px(getCtx(), 535), 0, 0);
        mLayoutParams.width = ConvertUtils.dp2px(getCtx(), 327);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mBtn.setLayoutParams(mLayoutParams);
        mBtn.setBackground(getCtx().getDrawable(R.drawable.shape_login_round_corner_rectangle_blue_empty));
        mBtn.setTextColor(getCtx().getResources().getColor(R.color.color_33A1CF));

        List<PrivacyBean> privacyBeanList = getPrivacyBeanList();

        // Custom toast passed to enableHintToast below. It sits 18 dp from the left and 76 dp from
        // the bottom and uses the padded TextView as its whole view.
        Toast mToast = new Toast(getCtx());
        TextView tvDisagree = new TextView(getCtx());
        tvDisagree.setTextSize(14);
        tvDisagree.setTextColor(getCtx().getResources().getColor(R.color.white));
        tvDisagree.setPadding(ConvertUtils.dp2px(getCtx(),18),
                ConvertUtils.dp2px(getCtx(),16),
                ConvertUtils.dp2px(getCtx(),18),
                ConvertUtils.dp2px(getCtx(),21));
        tvDisagree.setBackground(getCtx().getDrawable(R.drawable.background_pop_login_check));
        tvDisagree.setText(R.string.please_check_ok);
        mToast.setGravity(Gravity.BOTTOM | Gravity.LEFT,ConvertUtils.dp2px(getCtx(),18) ,ConvertUtils.dp2px(getCtx(),76));
        mToast.setView(tvDisagree);

        // Image paths are given as resource names rather than ids. setPrivacyState(false) starts
        // the agreement box unchecked, and the agreement list comes from getPrivacyBeanList.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("shape_login_bk_black")
                .setNavHidden(true)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(139)
                .setLogoImgPath("login_logo")
                .setNumFieldOffsetY(267)
                .setNumberSize(32)
                .setNumberColor(Color.WHITE)
                .setSloganOffsetY(307)
                .setSloganTextSize(12)
                .setSloganTextColor(Color.WHITE)
                .setLogBtnOffsetY(460)
                .setLogBtnHeight(50)
                .setLogBtnWidth(327)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath("shape_login_round_corner_rectangle_blue_full")
                .setPrivacyOffsetY(34)
                .setPrivacyOffsetX(24)
                .setPrivacyTextSize(12)
                .setAppPrivacyColor(0xff808080,0xffb3b3b3)
                .setPrivacyText("我已阅读并同意", "")
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyNameAndUrlBeanList(privacyBeanList)
                .setPrivacyCheckboxSize(18)
                .setUncheckedImgPath("selector_login_privacy_unselected")
                .setCheckedImgPath("selector_login_privacy_selected")
                .setPrivacyState(false)
                .enableHintToast(true, mToast)
                .setPrivacyCheckboxInCenter(false)
                .addCustomView(mBtn, true, new JVerifyUIClickCallback() {
                    // Tapping the custom button reports onSuccess("sms") rather than a failure, so
                    // a caller can tell it apart from a server login only by that string.
                    @Override
                    public void onClicked(Context context,  View view) {
                        if (callback != null) {
                            callback.onSuccess("sms");
                        }
                    }
                })
                .build();
        // The config is set before loginAuth so the page opens with this layout.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);

        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);// 设置登录完成后自动关闭授权页面
        settings.setTimeout(15 * 1000);// 设置拉起授权页超时时间
        // The page-event listener only logs each event; it does not change any state.
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                BHLog.i(TAG, "loginAuth cmd " + cmd + " msg " + msg);
            }
        });
        // The verdict comes only from this listener; the timeout set above is 15 * 1000 = 15000
        // ms.
        JVerificationInterface.loginAuth(getCtx(), settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // With AUTH_OK (6000), content holds the token used for the app login; with any
                // other code, content is forwarded unchanged as the failure message.
                if (code == JPushConstants.AUTH_OK) {
                    BHLog.i(TAG, "code=" + code + " ,operator=" + operator);
                    mToken = content;
                    // A new XLLoginManager is made for each login, and onekeyLogin answers
                    // asynchronously with a ProtocalResponseBean whose data holds userId,
                    // accessToken and phoneNumber.
                    XLLoginManager xlLoginManager = new XLLoginManager();
                    xlLoginManager.onekeyLogin(mToken, new IXLLoginResult() {
                        @Override
                        public void onResult(ProtocalResponseBean protocalResponseBean) {
                            if (protocalResponseBean.isValid()) {
                                long xlUserId = GsonUtil.getLongProp("userId", protocalResponseBean.getData());
                                String xlToken = GsonUtil.getStringProp("accessToken", protocalResponseBean.getData());
                                String phoneNumber = GsonUtil.getStringProp("phoneNumber", protocalResponseBean.getData());
                                // A user id of 0 or an empty access token counts as failure even
                                // when the response is valid; phoneNumber is not checked.
                                if (xlUserId == 0 || TextUtils.isEmpty(xlToken)) {
                                    BHLog.e(TAG, "onekeyLogin invalid params !");
                                    if (callback != null) {
                                        callback.onFail("invalid params");
                                    }
                                } else {
                                    // 更新手机号码、用户ID、token 到本地登录信息
                                    LoginUserInfo loginUserInfo = new LoginUserInfo();
                                    // The numeric user id is stored as its decimal string in
                                    // union_id.
                                    loginUserInfo.setUnion_id(String.valueOf(xlUserId));
                                    loginUserInfo.setPhoneNumber(phoneNumber);
                                    loginUserInfo.setAccess_token(xlToken);
                                    // Local login data is saved before the account is recorded and
                                    // before the caller hears success, so the callback runs
                                    // against the updated login state.
                                    ShellLoginManager.getManager().updateLoginData(loginUserInfo);
                                    // 记录账号
                                    UserModel.getInstance().addAccount(phoneNumber);
                                    if (callback != null) {
                                        BHLog.e(TAG, "home login onekeyLogin success");
                                        callback.onSuccess("home login onekeyLogin success");
                                    }
                                }
                            } else {
                                // A response that fails isValid gives a fixed failure message, not
                                // the server's own text.
                                if (callback != null) {
                                    BHLog.e(TAG, "home login onekeyLogin fail");
                                    callback.onFail("home login onekeyLogin fail");
                                }
                            }
                        }
                    });
                } else {
                    BHLog.i(TAG, "code=" + code + ", message=" + content);
                    if (callback != null) {
                        callback.onFail(content);
                    }
                }
            }
        });
    }

    /**
     * All SDK calls and views use the context from AppTrace rather than one supplied by the
     * caller.
     */
    private Context getCtx() {
        return AppTrace.getContext();
    }

    /**
     * Makes one privacy entry per default agreement, with its name, url and "," separator. A null
     * or empty agreement list is logged and yields an empty list, never null.
     */
    private List<PrivacyBean> getPrivacyBeanList() {
        List<PrivacyBean> privacyBeanList = new ArrayList<>();
        List<AgreementRespBean> agreementRespBeanList = AgreementHelper.getInstance().getDefaultAgreementList();
        if (agreementRespBeanList == null || agreementRespBeanList.isEmpty()) {
            BHLog.e(TAG, "getPrivacyBeanList agreementRespBeanList null !");
        } else {
            for (AgreementRespBean agreementRespBean : agreementRespBeanList) {
                PrivacyBean privacyBean = new PrivacyBean(agreementRespBean.getName(), agreementRespBean.getUrl(), ",");
                privacyBeanList.add(privacyBean);
            }
        }
        return privacyBeanList;
    }
}
