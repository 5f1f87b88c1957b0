/*
 * Shows one web page in an Activity, taking its address from the intent string extra stored under
 * KEY_H5_URL. onCreate builds a LinearLayout with a thin horizontal ProgressBar above a WebView
 * and copies both views into the activity's fields. It then installs the WebView clients before
 * loading, so progress and link events from the first page already reach them. Only http or https
 * addresses are loaded; a missing, empty or other-scheme address shows a failure toast and nothing
 * is loaded. Links followed inside the page open in the same WebView, and the bar hides once
 * progress reaches 100.
 */
package com.alrebex.ucenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * 加载一个 h5 页面。
 * 根据 传入 的  h5 页面加载。
 */
public class WebViewPage extends Activity {

    private static final String TAG = "WebViewPage";

    /**
     * Intent extra key under which callers pass the page address that loadUrl reads.
     */
    public static final String KEY_H5_URL = "key_h5_url";

    /**
     * onProgressChanged compares against this value to detect a finished load, and the content
     * view passes it to setMax.
     */
    public static final int LOADING_MAX_PROGRESS = 100; // 等于 progress.max的值。

    WebView webView;                                    // 网页视图
    ProgressBar progressBar;                            // 加载进度条。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebPageContentView contentView = new WebPageContentView(WebViewPage.this);
        // Both views are owned by the content view; the fields must be set here, before
        // initWebView dereferences them.
        webView = contentView.webView;
        progressBar = contentView.progressBar;
        setContentView(contentView);

        // Clients go in before loadUrl so the first page's progress updates and link clicks are
        // handled by them.
        initWebView();
        loadUrl();

    }

    /**
     * 初始化WebView视图
     */
    private void initWebView() {

        //先使WebView支持能够支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        //在webView中显示网页
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogX.d(TAG, "shouldOverrideUrlLoading:  " + "url = " + request.getUrl().toString());
                // The bar is shown again for each followed link, and returning true tells WebView
                // the app loaded the address itself.
                progressBar.setVisibility(View.VISIBLE);
                webView.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        //显示网页加载进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // When WebView reports 100, the bar is reset to 0 and hidden, so the next
                // navigation that re-shows it starts empty.
                if (newProgress == LOADING_MAX_PROGRESS) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载 url
     */
    private void loadUrl() {
        String h5 = getIntent().getStringExtra(KEY_H5_URL);
        LogX.d(TAG, "loadUrl: " + "h5 = " + h5);
        if(!TextUtils.isEmpty(h5) && isHttpUrl(h5)){
            webView.loadUrl(h5);
        }else{
            Toast.makeText(WebViewPage.this, "跳转失败", Toast.LENGTH_LONG).show();
        }
    }

    private static boolean isHttpUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * Converts dip, a value in dp, to pixels with the display density, for example 2 at density
     * 3.0 gives 6.0.
     */
    private float px2dp(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * 内容视图
     */
    class WebPageContentView extends LinearLayout {

        ProgressBar progressBar;                            // 加载进度条。
        WebView webView;                                    // 网页视图

         /**
          * Inner class so it can call the activity's px2dp; onCreate passes the activity itself as
          * context.
          */
         public WebPageContentView(Context context) {
            super(context);
            LinearLayout.LayoutParams rootParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.setLayoutParams(rootParams);

            // 设置进度条
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // Bar height is 2 dp in pixels, truncated by the int cast, for example 3 px at density
            // 1.5.
            LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)px2dp(2));
            progressBar.setLayoutParams(lp);
            this.addView(progressBar);
            // Must match LOADING_MAX_PROGRESS so the hide check in onProgressChanged fires at 100.
            progressBar.setMax(WebViewPage.LOADING_MAX_PROGRESS);

            // 添加 WebView
            webView = new WebView(context);
            LinearLayout.LayoutParams webviewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(webView, webviewParams);

        }

        /**
         * Creates no child views, leaving progressBar and webView null; onCreate uses the
         * single-argument constructor instead.
         */
        public WebPageContentView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

    }

}
