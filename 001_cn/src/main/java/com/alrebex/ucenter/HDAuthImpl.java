/*
 * Lets an app sign in through a shared account system, in two ways: by handing login off to
 * another installed app in the same system, or by one-tap phone-number login through
 * JVerificationInterface on a custom-built page. The constructor copies the config and seeds
 * AuthDataUtil. The hand-off calls then read a JSON list of partner apps and keep only entries
 * whose auth-request scheme resolves on this device. Login state is read by calling each partner's
 * content provider at the package name plus ".auth". The launching calls authLogin,
 * authLoginWithAppID and startAuthPage first require checkSDKInit to pass. One-tap login installs
 * the portrait and landscape page configs before it starts, and keeps the latest result in a
 * static Bundle.
 */
package com.alrebex.ucenter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.alrebex.ucenter.interfaces.callback.AKeyToLoginCallback;
import com.alrebex.ucenter.interfaces.callback.AuthCallback;
import com.alrebex.ucenter.interfaces.sdk.IHDAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IHDAuth; one instance holds the application context and the app credentials that
 * every query below reads.
 */
class HDAuthImpl implements IHDAuth {

    /**
     * Log tag used by all LogX and Log calls in this class.
     */
    private static final String TAG = "HDAuthImpl";
    /**
     * Keys of the Bundle that the one-tap login callback stores in savedLoginState.
     */
    private static final String LOGIN_CODE = "login_code";
    private static final String LOGIN_CONTENT = "login_content";
    private static final String LOGIN_OPERATOR = "login_operator";

    /**
     * Passed as the auto-finish argument of loginAuth; nothing in this class changes it from true.
     */
    private boolean autoFinish = true;

    /**
     * Filled in the constructor, falling back to a built-in page when the config leaves it empty.
     */
    String downloadUrl;
    String ossUrl;
    /**
     * Service-agreement and privacy-policy URLs; both page builders show them as the two privacy
     * clauses.
     */
    String hdUCenterServiceProtocolUrl;
    String hdUCenterPrivacyProtocollUrl;
    /**
     * Application context; a null here makes checkSDKInit fail.
     */
    Context context;
    /**
     * This app's own id; it is sent as origin_app_id and skipped when scanning partner apps.
     */
    String appId;
    String appKey;
    /**
     * Static, so it is shared by every instance; each loginAuth result replaces the whole Bundle
     * rather than merging into it.
     */
    private static Bundle savedLoginState = new Bundle();

    /**
     * Copies the settings out of the config. It keeps the application context, not the one passed
     * in, so a long-lived instance does not hold an Activity.
     */
    public HDAuthImpl(HDUCenterConfig config) {

        appKey = config.getAppKey();
        appId = config.getMyAppId();
        context = config.getContext().getApplicationContext();
        // Seeds AuthDataUtil with the same context and credentials that the later getAppInfo calls
        // depend on.
        AuthDataUtil.initData(context, appId, appKey);
        downloadUrl = TextUtils.isEmpty(config.getDownloadUrl()) ? "https://uic-app.example/download.html" : config.getDownloadUrl();
        ossUrl = config.getOssUrl();
        hdUCenterServiceProtocolUrl = config.getuServiceProtocolUrl();
        hdUCenterPrivacyProtocollUrl = config.getuPrivacyProtocolUrl();

    }

    /**
     * Hands login off to the best partner app. Result codes: 3 when not initialised, 1 when no
     * partner can be used, 0 when the scheme was launched, 2 when launching failed. Code 0 only
     * means the jump happened, not that the user authorised.
     */
    @Override
    public void authLogin(@NonNull AuthCallback authCallback) {

        if (!checkSDKInit()) {
            authCallback.onResult(3, "SDK未初始化");
            return;
        }
        // A null list means nothing is known about partner apps, which is reported the same way as
        // finding no usable partner.
        JSONArray infos = AuthDataUtil.getAppInfo(context);
        LogX.d(TAG, "authLogin:  infos = " + infos);

        if (infos == null) {
            authCallback.onResult(1, "无可以授权登录的应用");

        } else {
            String appId;
            // Chooses a partner that is installed and logged in, or else the first installed one;
            // an empty result means none is installed.
            appId = getTargetAppId(infos);
            LogX.d(TAG, "authLogin:  appId = " + appId);
            if (TextUtils.isEmpty(appId)) {
                authCallback.onResult(1, "无可以授权登录的应用");

            } else {
                Map<String, String> params = new HashMap<>(2);
                // The target app receives this app's id, not the target's own, so it knows which
                // app asked for authorisation.
                params.put("origin_app_id", this.appId);
                // Builds an "auth_request" scheme URI for the chosen partner and starts it; the
                // boolean says whether an Activity could be started.
                boolean result = StartUtil.startActivityWithScheme(context, CommonUtil.genSchemeByAppId(appId, "auth_request", params));
                if (result) {
                    authCallback.onResult(0, "跳转至授权页面");

                } else {
                    authCallback.onResult(2, "跳转授权页面失败");

                }
            }


        }

    }

    /**
     * Works like authLogin, but the caller names the target. The fetched list is only checked for
     * null: the given id is not matched against it or tested for installation before launch, so a
     * missing app shows up as code 2.
     */
    @Override
    public void authLoginWithAppID(String appid, @NonNull AuthCallback authCallback) {
        if (!checkSDKInit()) {
            authCallback.onResult(3, "SDK未初始化");
            return;
        }
        JSONArray infos = AuthDataUtil.getAppInfo(context);
        LogX.d(TAG, "authLogin:  infos = " + infos);

        if (infos == null) {
            authCallback.onResult(1, "无可以授权登录的应用");

        } else {
            String targetAppId;
            targetAppId = appid;
            LogX.d(TAG, "authLogin:  appId = " + targetAppId);
            // A null or empty appid gives code 1, the same code used when no partner exists.
            if (TextUtils.isEmpty(targetAppId)) {
                authCallback.onResult(1, "无可以授权登录的应用");

            } else {
                Map<String, String> params = new HashMap<>(2);
                params.put("origin_app_id", this.appId);
                boolean result = StartUtil.startActivityWithScheme(context, CommonUtil.genSchemeByAppId(targetAppId, "auth_request", params));
                if (result) {
                    authCallback.onResult(0, "跳转至授权页面");

                } else {
                    authCallback.onResult(2, "跳转授权页面失败");

                }
            }


        }
    }

    /**
     * Walks the installed partners in list order. It returns the first one whose provider reports
     * a login, or else the first installed one. Example: installed [A not logged in, B logged in,
     * C] gives B; if none is logged in it gives A; if none is installed it gives "".
     */
    private String getTargetAppId(JSONArray infos) {

        String appId = "";
        List<JSONObject> installedApp = getInstalledApp(infos);
        if (installedApp.size() == 0) {
            return appId;
        }
        String defaultAppId = "";
        for (int i = 0; i < installedApp.size(); i++) {
            JSONObject temp = installedApp.get(i);
            try {
                String tempAppId = temp.optString("appid");
                String tempPkg = temp.optString("package_name");
                // The priority value is read, but it plays no part in the choice.
                temp.optInt("priority");
                // Remembers the first installed entry as the fallback before any login check can
                // break out of the loop.
                if (i == 0) {
                    defaultAppId = tempAppId;
                }
                // Each check is a cross-process provider call, so the loop stops at the first
                // logged-in partner.
                boolean isLogin = isLogin(tempPkg);
                if (isLogin) {
                    appId = tempAppId;
                    break;
                }
            } catch (Exception e) {
                // An entry that fails here is logged and skipped; an earlier entry kept as the
                // fallback is still used.
                LogX.e(TAG, "getTargetAppId: ", e);
            }
        }
        //如果都没有登录
        if (TextUtils.isEmpty(appId)) {
            // With no logged-in partner, the fallback is the first installed entry, or "" when the
            // list was empty.
            appId = defaultAppId;
        }
        return appId;
    }

    /**
     * Filters the list to partners other than this app whose auth-request scheme resolves on the
     * device. List order is kept, which getTargetAppId relies on.
     */
    private List<JSONObject> getInstalledApp(JSONArray infos) {
        int lenth = infos.length();
        String tmp;
        List<JSONObject> installedApp = new ArrayList<>();
        for (int i = 0; i < lenth; i++) {
            JSONObject temp;
            try {
                temp = infos.getJSONObject(i);
                // getString throws when "appid" is missing, so such entries are dropped by the
                // catch below rather than kept with an empty id.
                tmp = temp.getString("appid");
                // Compares with the field this.appId, since this method declares no local of that
                // name; this app never launches itself.
                if (!appId.equals(tmp)) {
                    String scheme = CommonUtil.genAuthRequestSchemeByAppId(tmp);
                    boolean exist = StartUtil.schemeValid(context, scheme);
                    if (exist) {
                        installedApp.add(temp);
                    }
                }

            } catch (JSONException e) {
                LogX.e(TAG, "authLogin: ", e);
                continue;
            }
        }
        return installedApp;
    }

    /**
     * Ready only when a context exists and both credentials are non-empty. The constructor sets
     * all three, so this fails when the config supplied empty values.
     */
    private boolean checkSDKInit() {
        return context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }

    /**
     * Opens UserAuthPage with the hand-off data. It returns false without launching when not
     * initialised or when channelId, token or unionId is empty. tel and profile are passed even if
     * null or empty.
     */
    @Override
    public boolean startAuthPage(String channelId, String token, String unionId, String tel, String profile) {
        boolean result = false;
        if (checkSDKInit() && !(TextUtils.isEmpty(channelId) || TextUtils.isEmpty(token) || TextUtils.isEmpty(unionId))) {
            Intent i = new Intent(context, UserAuthPage.class);
            i.putExtra("auth_token", token);
            i.putExtra("auth_union_id", unionId);
            // channelId travels under origin_app_id, the same key authLogin uses for the
            // requesting app.
            i.putExtra("origin_app_id", channelId);
            i.putExtra("auth_tel", tel);
            i.putExtra("auth_profile_path", profile);
            // Required because context is the application context: starting an Activity from a
            // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            // true means the Intent was sent, not that the page finished or the user agreed.
            result = true;
        }
        return result;
    }

    /**
     * Reads the partner list cached in the "sp_cache_info" preferences and returns true as soon as
     * any entry other than this app has a resolvable auth-request scheme. A missing key, an empty
     * list, or JSON that fails to parse all yield false.
     */
    @Override
    public boolean isAuthAppExisted() {

        boolean result = false;
        SharedPreferences localData = context.getSharedPreferences("sp_cache_info", Context.MODE_PRIVATE);
        if (localData.contains("key_local_app_info")) {
            String appInfos = localData.getString("key_local_app_info", "");
            JSONObject object;
            try {
                object = new JSONObject(appInfos);
                // The cached value must be a JSON object with a "list" array; any other shape
                // throws and ends in the catch.
                JSONArray array = object.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject temp = array.getJSONObject(i);
                    String tempAppId;
                    tempAppId = temp.optString("appid");
                    // An entry with an empty appid is not skipped here; its scheme is still built
                    // and tested.
                    if (!TextUtils.isEmpty(tempAppId) && tempAppId.equals(appId)) {
                        //跳过本地appId，从外部调起无意义
                        continue;
                    }
                    String scheme = CommonUtil.genAuthRequestSchemeByAppId(tempAppId);
                    boolean exist = StartUtil.schemeValid(context, scheme);
                    if (exist) {
                        LogX.d(TAG, "appId = " + tempAppId);
                        // Returns early, so the first installed partner is enough and later
                        // entries are not parsed.
                        return true;
                    }
                }
            } catch (JSONException e) {
                LogX.e(TAG, "isAuthAppExisted", e);
            }

        }
        return result;
    }

    /**
     * Same filter as isAuthAppExisted, but it collects every matching appid in list order. A
     * missing key gives an empty list.
     */
    @Override
    public List<String> getExistedAppList() {
        List<String> tempAppList = new ArrayList<>();
        SharedPreferences localData = context.getSharedPreferences("sp_cache_info", Context.MODE_PRIVATE);
        if (localData.contains("key_local_app_info")) {
            String appInfos = localData.getString("key_local_app_info", "");
            JSONObject object;
            try {
                object = new JSONObject(appInfos);
                JSONArray array = object.getJSONArray("list");
                // If parsing fails partway, the catch returns the ids gathered before the bad
                // entry rather than an empty list.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject temp = array.getJSONObject(i);
                    String tempAppId;
                    tempAppId = temp.optString("appid");
                    if (!TextUtils.isEmpty(tempAppId) && tempAppId.equals(appId)) {
                        //跳过本地appId，从外部调起无意义
                        continue;
                    }
                    String scheme = CommonUtil.genAuthRequestSchemeByAppId(tempAppId);
                    boolean exist = StartUtil.schemeValid(context, scheme);
                    if (exist) {
                        tempAppList.add(tempAppId);
                    }
                }
            } catch (JSONException e) {
                LogX.e(TAG, "isAuthAppExisted", e);
            }

        }
        return tempAppList;
    }

    /**
     * Returns true when any partner other than this app reports through its provider that a user
     * is logged in. Unlike isAuthAppExisted it needs both appid and package_name, and it never
     * tests the scheme. Missing or malformed cache data gives false.
     */
    @Override
    public boolean existLoginApp() {

        boolean result = false;
        SharedPreferences localData = context.getSharedPreferences("sp_cache_info", Context.MODE_PRIVATE);
        if (localData.contains("key_local_app_info")) {
            String appInfos = localData.getString("key_local_app_info", "");
            JSONObject object;
            try {
                object = new JSONObject(appInfos);
                JSONArray array = object.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject temp = array.getJSONObject(i);
                    String tempAppId;
                    String tempPkg;
                    tempAppId = temp.optString("appid");
                    tempPkg = temp.optString("package_name");
                    // The provider authority is built from the package name, so an entry without
                    // one cannot be queried.
                    if (TextUtils.isEmpty(tempAppId) || TextUtils.isEmpty(tempPkg)) {
                        continue;
                    } else if (tempAppId.equals(appId)) {
                        //跳过本地appId，从外部调起无意义
                        continue;
                    } else if (isLogin(tempPkg)) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                LogX.e(TAG, "existLoginApp", e);
            }

        }
        return result;

    }

    /**
     * Stores this app's login flag under "sp_login_state" in the same preferences file that holds
     * the partner list.
     */
    @Override
    public void updateLoginState(boolean state) {
        try {
            LogX.d(TAG, "updateLoginState before = " + state);
            SharedPreferences localData = context.getSharedPreferences("sp_cache_info", Context.MODE_PRIVATE);
            // commit writes synchronously and blocks the calling thread until the disk write ends;
            // a failure is only logged.
            localData.edit().putBoolean("sp_login_state", state).commit();
        } catch (Exception e) {
            LogX.e(TAG, "getLoginState", e);
        }
    }


    /**
     * Opens the URL in whatever app handles ACTION_VIEW; NEW_TASK is needed because the context is
     * not an Activity.
     */
    private void browseUrl(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * description: 判断目标pgk是否登陆了，且登陆了中台应用
     */
    private boolean isLogin(String tempPkg) {
        // Defaults to false, so an empty package name or any failure in the call counts as not
        // logged in.
        boolean result = false;
        if (!TextUtils.isEmpty(tempPkg)) {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = Uri.parse("content://" + tempPkg + ".auth");
            try {
                // Calls the provider method "getLoginState" and reads the boolean "isLogin". If
                // the provider is absent, refuses the call or returns no Bundle, the exception is
                // caught and the result stays false.
                Bundle bundle = contentResolver.call(uri, "getLoginState", null, null);
                result = bundle.getBoolean("isLogin");
                LogX.d(TAG, "---->" + tempPkg + ", isLogin = " + result);
            } catch (Exception e) {
                LogX.e(TAG, "isLogin ContentResolver Failed:" + uri);
            }
        }
        return result;
    }

    /**
     * One-tap login on the full-screen page; the dialog layout is reached only through
     * aKeyToLoginAuth.
     */
    @Override
    public void aKeyToLogin(@NonNull AKeyToLoginCallback aKeyToLoginCallback) {
        aKeyToLoginAuth(aKeyToLoginCallback, false);
    }

    /**
     * Runs carrier one-tap login. It returns 2016 at once when JVerificationInterface reports the
     * network cannot verify. Otherwise it installs the page layout for the chosen mode and starts
     * loginAuth, whose result reaches the callback asynchronously.
     */
    public void aKeyToLoginAuth(@NonNull AKeyToLoginCallback aKeyToLoginCallback, boolean isDialogMode) {
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(context);
        if (!verifyEnable) {
            aKeyToLoginCallback.onResult(2016, "当前网络环境不支持认证");
            return;
        }
        // Must come before loginAuth so the page that opens uses these layouts rather than earlier
        // or default ones.
        setUIConfig(isDialogMode);
        JVerificationInterface.loginAuth(context, autoFinish, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // Only the code, message and operator are logged here, as reported by the SDK.
                Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);
                Bundle bundle = new Bundle();
                bundle.putInt(LOGIN_CODE, code);
                bundle.putString(LOGIN_CONTENT, content);
                bundle.putString(LOGIN_OPERATOR, operator);
                // Every result, success or failure, replaces the shared saved state before the
                // caller is told.
                savedLoginState = bundle;
                // Every code, including 6000 and 6001, reaches the caller with the same code and
                // content.
                if (code == 6000) {
                    aKeyToLoginCallback.onResult(6000, content);
                } else if (code == 6001) {
                    aKeyToLoginCallback.onResult(6001, content);
                } else {
                    aKeyToLoginCallback.onResult(code, content);
                    if (!TextUtils.isEmpty(content)) {
                    }
                }
            }
        }, new AuthPageEventListener() {    //授权页面事件回调
            // Page events such as clicks and checkbox changes are only logged; they do not reach
            // the caller.
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * Builds one config per orientation from the same mode flag and hands both to the SDK
     * together.
     */
    private void setUIConfig(boolean isDialogMode) {
        JVerifyUIConfig portrait = getPortraitConfig(isDialogMode);
        JVerifyUIConfig landscape = getLandscapeConfig(isDialogMode);
        JVerificationInterface.setCustomUIWithConfig(portrait, landscape);
    }

    /**
     * Builds the portrait auth page. It creates the custom views first, then one branch sets their
     * margins and the builder for a dialog, the other for a full-screen page. Only some of the
     * views are attached in each branch.
     */
    private JVerifyUIConfig getPortraitConfig(boolean isDialogMode) {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();

        ImageView loadingImgView = new ImageView(context);
        loadingImgView.setImageResource(R.drawable.umcsdk_load_dot_white);
        // The loading spinner is only attached in dialog mode.
        RelativeLayout.LayoutParams loadingParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingImgView.setLayoutParams(loadingParam);
        Animation loadingAnim = AnimationUtils.loadAnimation(context, R.anim.umcsdk_anim_loading);

        ImageButton sampleReturnBtn = new ImageButton(context);
        sampleReturnBtn.setImageResource(R.drawable.uc_return_bg);
        sampleReturnBtn.setBackground(null);
        RelativeLayout.LayoutParams lpReturnBtn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so this rule pins the view to the parent's left edge.
        lpReturnBtn.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        sampleReturnBtn.setLayoutParams(lpReturnBtn);

        // A separate button for the privacy-policy page, used only in full-screen mode.
        ImageButton protocolPageReturnBtn = new ImageButton(context);
        protocolPageReturnBtn.setImageResource(R.drawable.uc_return_bg);
        protocolPageReturnBtn.setBackground(null);
        RelativeLayout.LayoutParams protocolPageReturnBtnLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        protocolPageReturnBtnLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        protocolPageReturnBtn.setLayoutParams(protocolPageReturnBtnLP);

        TextView loginTitle = new TextView(context);
        loginTitle.setText("登录/注册");
        loginTitle.setTypeface(null, Typeface.BOLD);
        loginTitle.setTextColor(Color.BLACK);
        loginTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        RelativeLayout.LayoutParams loginTitleParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginTitleParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        loginTitle.setLayoutParams(loginTitleParam);


        // If getAppName returns null, string concatenation starts the text with "null".
        String currentAppName = getAppName(context);
        TextView loginDesCont = new TextView(context);
        loginDesCont.setText(currentAppName + "已接入示例统一账号体系，欢迎使用本机号码登录/注册示例统一账号");
        // ARGB black with alpha 0xA5 (165 of 255), about 65 percent opaque.
        loginDesCont.setTextColor(0xA5000000);
        loginDesCont.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams loginDesContParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginDesContParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        loginDesCont.setLayoutParams(loginDesContParam);


        TextView changeOtherLoginType = new TextView(context);
        changeOtherLoginType.setText("切换其它方式");
        changeOtherLoginType.setTextColor(Color.BLACK);
        changeOtherLoginType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams changeOtherLoginTypeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        changeOtherLoginTypeParam.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        changeOtherLoginType.setLayoutParams(changeOtherLoginTypeParam);

        if (isDialogMode) {

            // These margins are raw pixels, while the other margins go through dp2Pix.
            lpReturnBtn.setMargins(10, 10, 0, 0);
            sampleReturnBtn.setLayoutParams(lpReturnBtn);

            // With density 2.0, dp2Pix turns 20 dp into 40 px and 40 dp into 80 px, which puts the
            // title below the top edge.
            loginTitleParam.setMargins(dp2Pix(context, 20), dp2Pix(context, 40), 0, 0);
            loginTitle.setLayoutParams(loginTitleParam);

            loginDesContParam.setMargins(dp2Pix(context, 20), dp2Pix(context, 80), dp2Pix(context, 20), 0);
            loginDesCont.setLayoutParams(loginDesContParam);

            // Dialog layout: logo at 50, number at 130 and button at 184 from the top. Hiding the
            // privacy checkbox while setting its state to true means the page treats the terms as
            // accepted without showing a box.
            configBuilder.setAuthBGImgPath("login_img_bg")   //设置授权页背景图片
                    .setNavColor(android.R.color.transparent)  //设置标题栏颜色
                    .setNavReturnImgPath("uc_return_bg")
                    .setNavReturnBtnOffsetX(20)
                    .setNavReturnBtnOffsetY(30)
                    .setLogoWidth(120)
                    .setLogoHeight(21)
                    .setLogoOffsetX(20)
                    .setLogoHidden(false)
                    .setNumberColor(0xFF333333)   //设置手机号码字体颜色
                    .setLogBtnText("一键登录/注册")  //设置登录按钮文字
                    .setLogBtnTextColor(Color.WHITE)  //设置登录按钮文字颜色
                    .setLogBtnImgPath("uc_login_btn_bg")   //设置登录按钮图片
                    .setLogBtnWidth(252)
                    .setLogBtnHeight(38)
                    .setAppPrivacyOne("示例一账通用户协议", hdUCenterServiceProtocolUrl) //设置开发者隐私条款1名称和URL
                    .setAppPrivacyTwo("隐私政策", hdUCenterPrivacyProtocollUrl) //设置开发者隐私条款2名称和URL
                    .setAppPrivacyNavTitle1("示例一账通用户服务协议") //设置开发者隐私条款1SDK界面标题
                    .setAppPrivacyNavTitle2("示例一账通隐私政策") //设置开发者隐私条款2SDK界面标题
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xFF999999)
                    .setLogoOffsetY(50)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(130)
                    .setLogBtnOffsetY(184)
                    .setNumberSize(30)
                    .setPrivacyCheckboxHidden(true)
                    .setPrivacyState(true)
                    .setNavTransparent(false)
                    .setPrivacyOffsetY(50);

            // Sizes the dialog at 360 by 390 with zero offsets.
            configBuilder.setDialogTheme(360, 390, 0, 0, false);
            //设置loading
            configBuilder.setLoadingView(loadingImgView, loadingAnim);
            /*设置自定义隐私条款未勾选时的toast显示*/
            configBuilder.enableHintToast(true, Toast.makeText(context, "checkbox未选中，自定义提示", Toast.LENGTH_SHORT));

            // The second argument sets whether a tap closes the page: the description stays open
            // with a no-op handler, while the return button closes the page without a callback.
            configBuilder.addCustomView(loginDesCont, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                }
            }).addCustomView(sampleReturnBtn, true, null);
        } else {

            // Full-screen branch: all offsets here go through dp2Pix, so spacing scales with
            // screen density.
            lpReturnBtn.setMargins(dp2Pix(context, 10), dp2Pix(context, 0), 0, 0);
            sampleReturnBtn.setLayoutParams(lpReturnBtn);

            protocolPageReturnBtnLP.setMargins(dp2Pix(context, 10), dp2Pix(context, 5), 0, 0);
            protocolPageReturnBtn.setLayoutParams(protocolPageReturnBtnLP);

            loginTitleParam.setMargins(dp2Pix(context, 20), dp2Pix(context, 120), 0, 0);
            loginTitle.setLayoutParams(loginTitleParam);

            loginDesContParam.setMargins(dp2Pix(context, 20), dp2Pix(context, 160), dp2Pix(context, 20), 0);
            loginDesCont.setLayoutParams(loginDesContParam);

            // 330 dp from the top puts the "switch method" link below the login button, which sits
            // at 274.
            changeOtherLoginTypeParam.setMargins(dp2Pix(context, 20), dp2Pix(context, 330), dp2Pix(context, 20), 0);
            changeOtherLoginType.setLayoutParams(changeOtherLoginTypeParam);

            // The SDK's own back button is hidden and sampleReturnBtn is added below instead.
            // setPrivacyText supplies the lead-in and the separators placed around the two clause
            // names.
            configBuilder.setAuthBGImgPath("login_img_bg")   //设置授权页背景图片
                    .setNavText("")  //APP主标题
                    .setNavColor(android.R.color.transparent)  //设置标题栏颜色
                    .setNavReturnImgPath("uc_return_bg")
                    .setNavReturnBtnHidden(true)
                    .setLogoWidth(120)
                    .setLogoHeight(21)
                    .setLogoOffsetX(20)
                    .setLogoHidden(false)
                    .setNumberColor(0xFF333333)   //设置手机号码字体颜色
                    .setLogBtnText("一键登录/注册")  //设置登录按钮文字
                    .setLogBtnTextColor(Color.WHITE)  //设置登录按钮文字颜色
                    .setLogBtnImgPath("uc_login_btn_bg")   //设置登录按钮图片
                    .setLogBtnWidth(252)
                    .setLogBtnHeight(38)
                    .setLogBtnOffsetY(274)
                    .setPrivacyTextCenterGravity(true)
                    .setPrivacyText("登录/注册即代表您已同意 ", "、", "及", "")
                    .setPrivacyTextSize(12)
                    .setPrivacyTextBold(false)
                    .setPrivacyNavTitleTextBold(true)
                    .setPrivacyNavTitleTextColor(Color.BLACK)
                    .setPrivacyNavReturnBtn(protocolPageReturnBtn)
                    .setPrivacyNavColor(android.R.color.transparent)
                    .setAppPrivacyOne(" 示例一账通用户协议 ", hdUCenterServiceProtocolUrl) //设置开发者隐私条款1名称和URL
                    .setAppPrivacyTwo(" 隐私政策 ", hdUCenterPrivacyProtocollUrl) //设置开发者隐私条款2名称和URL
                    .setAppPrivacyNavTitle1("示例一账通用户服务协议") //设置开发者隐私条款1SDK界面标题
                    .setAppPrivacyNavTitle2("示例一账通隐私政策") //设置开发者隐私条款2SDK界面标题
                    .setAppPrivacyColor(0xFF999999, 0xFF000000)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextSize(12)
                    .setSloganTextColor(0xFF999999)
                    .setSloganBottomOffsetY(25)
                    .setLogoOffsetY(60)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(220)
                    .setNumberSize(30)
                    .setPrivacyCheckboxHidden(true)
                    .setPrivacyState(true)
                    .setNavTransparent(false)
                    .setPrivacyOffsetY(60);


            //可以添加自定义控件
            configBuilder.addCustomView(changeOtherLoginType, false, new JVerifyUIClickCallback() {
                // Tapping "switch method" closes the auth page through the SDK; the close result
                // is only logged, and the login callback gets whatever code the SDK reports for
                // the closed page.
                @Override
                public void onClicked(Context context, View view) {
                    JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                        @Override
                        public void onResult(int code, String content) {
                            Log.i(TAG, "[dismissLoginAuthActivity] code = " + code + " desc = " + content);
                        }
                    });
                }
            }).addCustomView(loginTitle, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                }
            }).addCustomView(loginDesCont, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                }
            }).addCustomView(sampleReturnBtn, true, null);

        }
        // Each call builds a fresh config with new views, so views are never shared between calls.
        return configBuilder.build();
    }

    /**
     * Builds the landscape page from the same pieces as portrait. The dialog is 500 by 350, the
     * text is a lighter grey, and the return button exists only in dialog mode. In full-screen
     * landscape the "switch method" link has a no-op handler.
     */
    private JVerifyUIConfig getLandscapeConfig(boolean isDialogMode) {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();

        TextView loginTitle = new TextView(context);
        loginTitle.setText("登录/注册");
        loginTitle.setTextColor(Color.BLACK);
        loginTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        RelativeLayout.LayoutParams loginTitleParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginTitleParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        loginTitle.setLayoutParams(loginTitleParam);


        String currentAppName = getAppName(context);
        TextView loginDesCont = new TextView(context);
        loginDesCont.setText("示例" + currentAppName + " APP已接入示例统一账号体系，欢迎使用本机号码登录/注册示例统一账号");
        loginDesCont.setTextColor(0xFFcccccc);
        loginDesCont.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams loginDesContParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginDesContParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        loginDesCont.setLayoutParams(loginDesContParam);


        TextView changeOtherLoginType = new TextView(context);
        changeOtherLoginType.setText("切换其它方式");
        changeOtherLoginType.setTextColor(Color.BLACK);
        changeOtherLoginType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams changeOtherLoginTypeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        changeOtherLoginTypeParam.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        changeOtherLoginType.setLayoutParams(changeOtherLoginTypeParam);

        if (isDialogMode) {

            loginTitleParam.setMargins(dp2Pix(context, 20), dp2Pix(context, 40), 0, 0);
            loginTitle.setLayoutParams(loginTitleParam);

            loginDesContParam.setMargins(dp2Pix(context, 20), dp2Pix(context, 80), dp2Pix(context, 20), 0);
            loginDesCont.setLayoutParams(loginDesContParam);


            // Built inside the dialog branch, so full-screen landscape gets no custom return
            // button.
            ImageButton sampleReturnBtn = new ImageButton(context);
            sampleReturnBtn.setImageResource(R.drawable.uc_return_bg);
            RelativeLayout.LayoutParams lpReturnBtn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpReturnBtn.setMargins(10, 10, 0, 0);
            sampleReturnBtn.setLayoutParams(lpReturnBtn);

            configBuilder.setAuthBGImgPath("login_img_bg")   //设置授权页背景图片
                    .setNavColor(android.R.color.transparent)  //设置标题栏颜色
                    .setNavReturnImgPath("uc_return_bg")
                    .setNavReturnBtnOffsetX(20)
                    .setNavReturnBtnOffsetY(30)
                    .setLogoWidth(120)
                    .setLogoHeight(21)
                    .setLogoOffsetX(20)
                    .setLogoHidden(false)
                    .setNumberColor(0xFF333333)   //设置手机号码字体颜色
                    .setLogBtnText("一键登录/注册")  //设置登录按钮文字
                    .setLogBtnTextColor(Color.WHITE)  //设置登录按钮文字颜色
                    .setLogBtnImgPath("uc_login_btn_bg")   //设置登录按钮图片
                    .setLogBtnWidth(252)
                    .setLogBtnHeight(38)
                    .setAppPrivacyOne("示例一账通用户协议", hdUCenterServiceProtocolUrl) //设置开发者隐私条款1名称和URL
                    .setAppPrivacyTwo("隐私政策", hdUCenterPrivacyProtocollUrl) //设置开发者隐私条款2名称和URL
                    .setAppPrivacyNavTitle1("示例一账通用户服务协议") //设置开发者隐私条款1SDK界面标题
                    .setAppPrivacyNavTitle2("示例一账通隐私政策") //设置开发者隐私条款2SDK界面标题
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xFF999999)
                    .setLogoOffsetY(50)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(120)
                    .setLogBtnOffsetY(180)
                    .setPrivacyOffsetY(50);

            // Sizes the landscape dialog at 500 by 350, wider than tall, with zero offsets.
            configBuilder.setDialogTheme(500, 350, 0, 0, false);
            /*设置自定义隐私条款未勾选时的toast显示*/
            configBuilder.enableHintToast(true, null);

            // As in portrait, the description keeps the page open and the return button closes it.
            configBuilder.addCustomView(loginDesCont, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                }
            }).addCustomView(sampleReturnBtn, true, null);

        } else {

            // Landscape full-screen margins are smaller than portrait (title at 60 dp instead of
            // 120) to fit the shorter height.
            loginTitleParam.setMargins(dp2Pix(context, 20), dp2Pix(context, 60), 0, 0);
            loginTitle.setLayoutParams(loginTitleParam);

            loginDesContParam.setMargins(dp2Pix(context, 20), dp2Pix(context, 100), dp2Pix(context, 20), 0);
            loginDesCont.setLayoutParams(loginDesContParam);

            changeOtherLoginTypeParam.setMargins(dp2Pix(context, 20), dp2Pix(context, 310), dp2Pix(context, 20), 0);
            changeOtherLoginType.setLayoutParams(changeOtherLoginTypeParam);


            // Number at 150 and button at 210 from the top; the privacy checkbox keeps the SDK
            // default here, since no hidden or checked state is set.
            configBuilder.setAuthBGImgPath("login_img_bg")   //设置授权页背景图片
                    .setNavColor(android.R.color.transparent)  //设置标题栏颜色
                    .setNavReturnImgPath("uc_return_bg")
                    .setNavReturnBtnOffsetX(20)
                    .setNavReturnBtnOffsetY(30)
                    .setLogoWidth(120)
                    .setLogoHeight(21)
                    .setLogoOffsetX(20)
                    .setLogoHidden(false)
                    .setNumberColor(0xFF333333)   //设置手机号码字体颜色
                    .setLogBtnText("一键登录/注册")  //设置登录按钮文字
                    .setLogBtnTextColor(Color.WHITE)  //设置登录按钮文字颜色
                    .setLogBtnImgPath("uc_login_btn_bg")   //设置登录按钮图片
                    .setLogBtnWidth(252)
                    .setLogBtnHeight(38)
                    .setPrivacyTextCenterGravity(true)
                    .setAppPrivacyOne("示例一账通用户协议", hdUCenterServiceProtocolUrl) //设置开发者隐私条款1名称和URL
                    .setAppPrivacyTwo("隐私政策", hdUCenterPrivacyProtocollUrl) //设置开发者隐私条款2名称和URL
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                    .setAppPrivacyNavTitle1("示例一账通用户服务协议") //设置开发者隐私条款1SDK界面标题
                    .setAppPrivacyNavTitle2("示例一账通隐私政策") //设置开发者隐私条款2SDK界面标题
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xFF999999)
                    .setLogoOffsetY(20)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(150)
                    .setLogBtnOffsetY(210)
                    .setPrivacyOffsetY(60);
            //可以添加自定义控件
            configBuilder.addCustomView(changeOtherLoginType, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                }
            }).addCustomView(loginTitle, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                }
            }).addCustomView(loginDesCont, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                }
            });

        }

        // Returned together with the portrait config to setUIConfig.
        return configBuilder.build();
    }

    /**
     * Converts dp to whole pixels, rounding to nearest by adding 0.5 before the cast. Example: 15
     * dp at density 1.5 gives 22.5 + 0.5 = 23 px. If the display metrics cannot be read, it falls
     * back to the dp value unchanged.
     */
    private int dp2Pix(Context context, float dp) {
        int pix;
        try {
            float density = context.getResources().getDisplayMetrics().density;
            pix = (int) (dp * density + 0.5f);
        } catch (Exception e) {
            pix = (int) dp;
        }
        return pix;
    }

    /**
     * Returns the app's user-visible label. It returns null when the context is null or the lookup
     * throws; every Throwable is swallowed.
     */
    public String getAppName(Context
                                     context) {
        String appName = null;
        if (context != null) {
            try {
                PackageManager pm = context.getPackageManager();
                appName = String.valueOf(pm.getApplicationLabel(context.getApplicationInfo()));
            } catch (Throwable e) {

            }
        }
        return appName;
    }

}
