/*
 * Builds the privacy-agreement consent dialog and keeps its agreement links current. The message
 * is a format string filled with HTML links to the agreement documents. Each link is then rewired
 * so that a tap opens the page inside the app instead of an external browser. One shared instance
 * holds the current state, dialog, listener and agreement list. initDialog(state) renders straight
 * away from cached or bundled agreements, then fetches a fresh list; the response caches that list
 * and, if a dialog still exists, redraws the message in place. release() drops the dialog and
 * listener.
 */
package com.alrebex.iot.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.Group;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;

import com.alrebex.iot.R;
import com.alrebex.iot.me.feedback.HelpFeedbackActivity;
import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.alrebex.iot.xllogin.manager.XLLoginManager;
import com.alrebex.iot.xllogin.protocal.IXLLoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AgreementHelper {
    /**
     * Created lazily by getInstance(); every caller shares this one instance and all its fields.
     */
    private static AgreementHelper sInstance;
    /**
     * Weak reference to the application context, captured only when the instance is first created;
     * it is used for string, color and array resources.
     */
    private static WeakReference<Context> sContext;

    /** 确认后置为true，不再请求网络 */
    private boolean mIsRequest;
    /**
     * Chooses the dialog texts in init(): 4 is the first-install variant, 1 the new-user variant,
     * and any other value the policy-update variant.
     */
    private int mState;
    /**
     * String resource used as the format for the message; it receives the agreement links and the
     * third-party list link as its two arguments.
     */
    private int mMessageId;
    /**
     * The helper keeps at most one dialog; initDialog() replaces it and release() clears it.
     */
    private CommonDialog mDialog;
    private OnClickListener mOnClickListener;
    private List<String> mReqUserIdList = new ArrayList<>();
    private String TAG = "AgreementHelper";

    private static final String URL_USER_SERVER_HTML = "user_server.html";
    private static final String URL_PROTOCOL_HTML = "protocol.html";

    /**
     * Agreements currently shown in the message; replaced by initDialog() and by a successful
     * network response.
     */
    private List<AgreementRespBean> mAgreementList;

    /**
     * The context is captured only on the first call, inside the same locked block that creates
     * the instance.
     */
    public static AgreementHelper getInstance() {
        if (sInstance == null) {
            synchronized (AgreementHelper.class) {
                if (sInstance == null) {
                    sInstance = new AgreementHelper();
                    sContext = new WeakReference<>(AppTrace.getContext());
                }
            }
        }
        return sInstance;
    }

    public AgreementHelper setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
        return this;
    }

    /**
     * Renders at once from the local list so the dialog never waits on the network;
     * requestAgreementList() may rewrite the message text afterwards.
     */
    public CommonDialog initDialog(int state) {
        CommonDialog dialog = initDialog(state, getDefaultAgreementList());
        requestAgreementList();
        return dialog;
    }

    /**
     * 初始化dialog
     *
     * @return
     */
    public CommonDialog initDialog(int state, List<AgreementRespBean> agreementList) {
        mState = state;
        mAgreementList = agreementList;

        // The view is inflated against the top activity, so it needs a foreground activity when
        // this runs.
        Activity activity = ActivityUtils.getTopActivity();
        @SuppressLint("InflateParams")
        View view = LinearLayout.inflate(activity, R.layout.dialog_privacy_policy, null);
        // An already-showing dialog is dismissed before being replaced, so two consent dialogs
        // never stack.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new CommonDialog(activity, view);
        init(view);

        return mDialog;
    }

    /**
     * 初始化dialog内部控件
     *
     * @param view
     */
    private void init(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        GradientTextView tvConfirm = view.findViewById(R.id.tv_confirm);
        View line = view.findViewById(R.id.line);
        GradientTextView tvCancel = view.findViewById(R.id.tv_cancel);
        RelativeLayout rlCancel = view.findViewById(R.id.layout_cancel);
        RelativeLayout rlConfirm = view.findViewById(R.id.layout_ensure);
        Group groupLogo = view.findViewById(R.id.group_logo);

        // Only the first-install variant shows the logo group and explicitly makes the cancel
        // button and divider visible; the other variants rely on the layout's defaults for those
        // two views.
        if (mState == 4) {
            mMessageId = R.string.privacy_policy_first_install;
            tvCancel.setText(R.string.exit);
            tvConfirm.setText(R.string.agreed);
            tvTitle.setText(R.string.declaration_and_terms);
            groupLogo.setVisibility(View.VISIBLE);
            rlCancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else if (mState == 1) {
            mMessageId = R.string.privacy_policy_new_user;
            tvTitle.setText(R.string.thanks_user_hint);
            groupLogo.setVisibility(View.GONE);
            tvConfirm.setText(R.string.popup_offline_bt_txt);
            tvCancel.setText(R.string.disagreed_update);
        } else {
            mMessageId = R.string.privacy_policy_update;
            tvTitle.setText(R.string.logout_dialog_title);
            groupLogo.setVisibility(View.GONE);
            tvCancel.setText(R.string.disagreed_update);
            tvConfirm.setText(R.string.agreed_policy);
        }
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        updateDialogMessage(tvMessage);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons dismiss the dialog before calling back, so the callback may open a
                // new dialog without overlapping this one.
                switch (view.getId()) {
                    case R.id.layout_cancel:
                        mDialog.dismiss();
                        if (mOnClickListener != null) {
                            mOnClickListener.onCancelClick(view);
                            // Runs only when a listener is set, right after the cancel callback.
                            removeReqUserId();
                        }
                        break;
                    case R.id.layout_ensure:
                        mDialog.dismiss();
                        if (mOnClickListener != null) {
                            mOnClickListener.onEnsureClick(view);
                            // Set only when the confirm button is tapped with a listener attached;
                            // from then on isFirstReqAgreement() returns false.
                            mIsRequest = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        rlConfirm.setOnClickListener(listener);
        rlCancel.setOnClickListener(listener);
    }

    /**
     * 更新dialog中的文本
     *
     * @param tvMessage
     */
    private void updateDialogMessage(TextView tvMessage) {
        // Fills the message format with the space-separated agreement links and the fixed
        // third-party list link, then parses the result as HTML so the anchors become URLSpans.
        tvMessage.setText(Html.fromHtml(String.format(sContext.get().getString(mMessageId),
                getAgreementsText(mAgreementList, false), getAgreementsText1(false))));
        // Must run after setText, because it replaces the URLSpans that Html.fromHtml just
        // produced.
        setURLSpan(tvMessage, R.color.pwd_text);
    }

    /**
     * 释放相关数据
     */
    public void release() {
        // Safe to call repeatedly; the dialog and listener are nulled whether or not the dialog
        // was showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        mOnClickListener = null;
    }

    /**
     * 请求隐私协议列表
     */
    private void requestAgreementList() {
        // Runs asynchronously; invalid responses are ignored and the dialog keeps its current
        // text.
        new XLLoginManager().privacyListVersion(new IXLLoginResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (protocalResponseBean.isValid()) {
                    String data = protocalResponseBean.getData();
                    JsonArray jsonArray = GsonUtil.jsonStr2JsonArray(data);
                    // The response data is a JSON array of agreement objects.
                    List<AgreementRespBean> mAgreementListed = GsonUtil.jsonArray2List(jsonArray, AgreementRespBean[].class);
                    if(mAgreementListed != null){
                        // Copied into an array because getDefaultAgreementList() reads the cached
                        // JSON back as AgreementRespBean[].
                        AgreementRespBean[] agreementRespBeans = new AgreementRespBean[mAgreementListed.size()];
                        for (int i = 0; i < mAgreementListed.size(); i++) {
                            agreementRespBeans[i] = mAgreementListed.get(i);
                        }
                        // Cached under file "agreement_version", key "agreement_list". Later
                        // initDialog(state) calls use this cached list instead of the bundled
                        // resource arrays.
                        SPUtils.put("agreement_version", "agreement_list", new Gson().toJson(agreementRespBeans));
                        // Reloads through the cache so the shown list and the stored list come
                        // from the same data.
                        mAgreementList = getDefaultAgreementList();
                    }
                    if (mDialog != null) {
                        // Redraws only when a dialog is still held; after release() the fetched
                        // list is cached but nothing is redrawn.
                        updateDialogMessage(mDialog.findViewById(R.id.tv_message));
                    }
                }
            }
        });
    }

    /**
     * 打开h5
     *
     * @param webUrl
     */
    public void startH5(String webUrl) {
        // Taps that FastClickUtil reports inside its 1000 ms window are ignored, so a double tap
        // opens one page.
        if (FastClickUtil.isFastClick(1000)) {
            return;
        }
        String url;
        // Absolute http or https URLs are used as given. The two account pages are resolved
        // against the account H5 host, and any other relative name against the static pages base.
        // For example, "protocol.html" goes to the account host, while "protocals/x.html" goes to
        // the static base.
        if (webUrl.startsWith("http://") || webUrl.startsWith("https://")) {
            url = webUrl;
        } else if (TextUtils.equals(webUrl, URL_USER_SERVER_HTML) || TextUtils.equals(webUrl, URL_PROTOCOL_HTML)) {
            url = "https://account-h5.example:2443/" + webUrl;
        } else {
            url = "http://static-pages.example/scattered-pages-in-app/dist/" + webUrl;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            // The page is shown in HelpFeedbackActivity, which receives the URL as "feedback_url"
            // plus a true flag keyed by its own simple class name.
            Intent intent = new Intent(activity, HelpFeedbackActivity.class);
            intent.putExtra("feedback_url", url);
            intent.putExtra(HelpFeedbackActivity.class.getSimpleName(), true);
            activity.startActivity(intent);
        }
    }

    /**
     * 获取用户协议字符串
     *
     * @return string
     */
    public String getAgreementsText(List<AgreementRespBean> agreementRespBeans, boolean isBr) {
        // Each agreement becomes 《<a href= url>name</a>》 followed by a separator. Only the last
        // character of the final separator is then removed. For two entries A and B with isBr
        // false, the result is 《<a href= uA>A</a>》 、《<a href= uB>B</a>》 followed by a trailing
        // space. An empty list gives "".
        StringBuilder builder = new StringBuilder();
        for (AgreementRespBean agreement : agreementRespBeans) {
            builder.append("《")
                    .append("<a href= ").append(agreement.getUrl()).append(">")
                    .append(agreement.getName())
                    .append("</a>")
                    .append("》")
                    .append(isBr ? "<br/>" : " 、");
        }
        return builder.length() == 0 ? "" : builder.deleteCharAt(builder.length() - 1).toString();
    }

    /**
     * Same markup as getAgreementsText, but for a single fixed entry: the third-party
     * information-sharing list.
     */
    public String getAgreementsText1(boolean isBr) {
        List<AgreementRespBean> agreementRespBeans = new ArrayList<>();
        agreementRespBeans.add(new AgreementRespBean( "示例第三方信息共享清单",
                "https://static-pages.example/scattered-pages-in-app/dist/protocals/use-plugins.html"));
        StringBuilder builder = new StringBuilder();
        for (AgreementRespBean agreement : agreementRespBeans) {
            builder.append("《")
                    .append("<a href= ").append(agreement.getUrl()).append(">")
                    .append(agreement.getName())
                    .append("</a>")
                    .append("》")
                    .append(isBr ? "<br/>" : " 、");
        }
        return builder.length() == 0 ? "" : builder.deleteCharAt(builder.length() - 1).toString();
    }

    /**
     * 获取本地用户协议列表
     *
     * @return list
     */
    public List<AgreementRespBean> getDefaultAgreementList() {
        // Prefers the list cached by requestAgreementList(). Otherwise it pairs names and URLs
        // from the two resource arrays by index, so the URL array must be at least as long as the
        // name array. Any exception, such as bad cached JSON, is logged, and the entries added so
        // far are returned, possibly none.
        List<AgreementRespBean> agreementRespBeans = new ArrayList<>();
        try {
            String agreementStr = SPUtils.getString("agreement_version", "agreement_list", "");
            if (TextUtils.isEmpty(agreementStr)) {
                String[] nameArray = sContext.get().getResources().getStringArray(R.array.privacy_policy_names);
                String[] urlArray = sContext.get().getResources().getStringArray(R.array.privacy_policy_urls);
                for (int i = 0; i < nameArray.length; i++) {
                    agreementRespBeans.add(new AgreementRespBean(nameArray[i], urlArray[i]));
                }
            } else {
                Gson gson = new Gson();
                AgreementRespBean[] agreementRespBeans1 = gson.fromJson(agreementStr, AgreementRespBean[].class);
                Collections.addAll(agreementRespBeans, agreementRespBeans1);
            }
        } catch (Exception e) {
            BHLog.e(TAG, "getDefaultAgreementList error :" + e.getCause() + "   " + e.getMessage());
        }
        return agreementRespBeans;
    }

    /**
     * The movement method is what makes spans in a TextView react to taps. Text that is not
     * Spannable is left as it is.
     */
    public void setURLSpan(TextView spanText, int color) {
        spanText.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence html = spanText.getText();
        if (html instanceof Spannable) {
            int end = html.length();
            Spannable sp = (Spannable) spanText.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // Copies the text, then clears every span in the copy, including the original
            // URLSpans, which would otherwise still handle the tap. Each link range is then given
            // a click span and a color span.
            SpannableStringBuilder style = new SpannableStringBuilder(html);
            style.clearSpans();  // should clear old spans
            for (URLSpan url : urls) {
                PrivacyPolicyClickSpan myURLSpan = new PrivacyPolicyClickSpan(url);
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(sContext.get().getResources().getColor(color)),
                        sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spanText.setText(style);
        }
    }

    /**
     * 是否需要请求网络获取隐私协议
     * 确认后为`false`，不再请求网络
     *
     * @return
     */
    public boolean isFirstReqAgreement() {
        // Stays true until the confirm button has been tapped with a listener attached; nothing
        // shown resets it.
        return !mIsRequest;
    }


    public void clearReqUserId() {

    }

    public void removeReqUserId() {

    }

    public void addReqUserId(long userId) {

    }

    /**
     * 重定义点击接口
     */
    private class PrivacyPolicyClickSpan extends ClickableSpan {
        /**
         * Wraps the original URLSpan only to read its URL, so link taps go through startH5() and
         * its URL resolution instead of the default handler.
         */
        private URLSpan urlSpan;

        public PrivacyPolicyClickSpan(URLSpan span) {
            super();
            urlSpan = span;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);  // 去掉下划线
        }

        @Override
        public void onClick(View widget) {
            startH5(urlSpan.getURL());
        }
    }

    /**
     * 点击接口
     */
    public interface OnClickListener {

        /**
         * 取消点击事件
         */
        void onCancelClick(View view);

        /**
         * 确定点击事件
         */
        void onEnsureClick(View view);
    }
}
