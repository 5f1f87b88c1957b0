/*
 * Hosts a VIP member web page in a DWebView and exposes a ProfileApi object to its JavaScript
 * under the name "vip". onCreate reads the URL, token, union id, page type and request code from
 * the Intent and builds the ProfileApi from them. Because finish is overridden, the login callback
 * receives code 14 whenever the page is closed through finish.
 */
package com.alrebex.ucenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alrebex.ucenter.dsbridge.DWebView;

public class VipMemberPage extends Activity {

    private static final String TAG ="VipMemberPage";

    ProfileApi profileApi;

    private DWebView mWebView;

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" }) @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        immerse();
        setContentView(R.layout.activity_vip_member);

        mWebView = (DWebView) findViewById(R.id.webview_vip_member);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //适配星络
        if (HDUCenter.getConfig().isXingLuo()) {
            findViewById(R.id.root_view).setBackgroundColor(Color.BLACK);
            mWebView.setBackgroundColor(0);
        }

        // 获取 Activity 传过来的数据
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("title");
            String vipPageUrl = intent.getStringExtra("vip_member_url");
            String token = intent.getStringExtra("auth_token");
            String unionId = intent.getStringExtra("auth_union_id");
            // pageType defaults to 0 and requestCode to -1 when the extras are absent.
            int pageType = intent.getIntExtra("profile_pageType", 0);
            int requestCode = intent.getIntExtra("requestCode", -1);

            // 初始化 JS 交互类
            profileApi = new ProfileApi(token, unionId, this, pageType, requestCode);
            profileApi.setCanFinishActivity(true);

            // With an empty URL, the web view stays blank, but the JS object is still registered.
            if (!TextUtils.isEmpty(vipPageUrl)) {
                mWebView.loadUrl(vipPageUrl);
            }
        }
        /**
         * 启用 JS
         */
        mWebView.getSettings().setJavaScriptEnabled(true);
        /**
         * 注入 SDK，并给一个 JS 接口对象取名为 vip
         */
        mWebView.addJavascriptObject(profileApi, "vip");
        mWebView.setTag("VipMemberPage");
    }

    /**
     * 沉浸式状态栏
     */
    protected void immerse() {
        StatusUtil.setTranslucentStatus(this);
    }

    @Override
    public void finish() {
        super.finish();
        LogX.d(TAG, "activity finish");
        // The default back press calls finish, so that exit path reports the callback too.
        exitProfilePageCallback();
    }

    /**
     * 退出 VIP 会员页回调
     */
    private void exitProfilePageCallback(){
        if (HDUCenter.getLoginCallback() != null) {
            // Callers receive code 14 with a message saying the profile page has exited.
            HDUCenter.getLoginCallback().onLoginCallback(14, "个人资料页面已退出");
        }
    }
}
