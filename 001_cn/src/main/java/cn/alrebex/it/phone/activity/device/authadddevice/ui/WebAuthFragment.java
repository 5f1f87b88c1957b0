/*
 * Runs an authorization web page in a WebView and turns what the page reports into the next step
 * of adding devices. The page can hand data back in two ways. Script can call getDataInfo on the
 * object exposed as "unifiedlogin", which reaches mPresenter.getKonkaCode on the UI thread. Each
 * navigation also passes through mPresenter.getCode, which may consume the URL. The outcome comes
 * back through the View and AuthManager callbacks. Success opens DeviceListActivity with the
 * current auth, while failure or finish closes the host activity. The AuthManager listener is held
 * only between onAttach and onDetach.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.authadddevice.AuthManager;
import cn.alrebex.it.phone.activity.device.authadddevice.presenter.WebAuthPresenter;

public class WebAuthFragment extends BasePresenterFragment<WebAuthPresenter, WebAuthPresenter.View>
        implements WebAuthPresenter.View, AuthManager.AsyncDeviceListener {

    /**
     * Log tag shared by the JavaScript bridge and the chrome client below.
     */
    private String TAG = WebAuthFragment.class.getSimpleName();

    class GJNativeAPI {

        @JavascriptInterface
        public void getDataInfo(final String info) {
            // Bridge methods are called on a WebView background thread, so the work is posted to
            // the UI thread before the presenter is touched.
            ThreadManager.getInstance().postUITask(new Runnable() {
                @Override
                public void run() {
                    BHLog.e(TAG, "getDataInfo " + info);
                    mPresenter.getKonkaCode(info);

                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Paired with the unregister in onDetach, so the AuthManager singleton only reaches this
        // fragment while it has an activity; dropping the unregister would leave it calling a
        // detached fragment.
        AuthManager.getInstance().registerAsyncListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        AuthManager.getInstance().unRegisterAsyncListener(this);
    }

    @Override
    protected WebAuthPresenter initPresenter() {
        return new WebAuthPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_auth;
    }


    private WebView webView;

    @Override
    protected void initView(View content) {
        super.initView(content);

        webView = content.findViewById(R.id.webview);
        // Settings are applied before the page is loaded, so JavaScript is already enabled when
        // its first script runs.
        initWebviewSettinng();

        //添加JS跟原生连接代码
        webView.addJavascriptInterface(new GJNativeAPI(), "unifiedlogin");// 跟JS 执行约定一个handlerMessage

        webView.loadUrl(mPresenter.getUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                // When getCode(uri) returns true the presenter has taken the URL and the WebView
                // stays put; otherwise the default handling loads it as usual.
                if (mPresenter != null && mPresenter.getCode(uri)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

        });

        // The chrome client only logs page titles; it has no effect on the flow.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BHLog.e(TAG, "webView onReceivedTitle " + title);
            }

        });

    }

    /**
     * Enables JavaScript and script-opened windows for the page, fits wide pages to the screen
     * through a wide viewport plus overview mode, and turns on DOM storage and the app cache so
     * the page can keep its state.
     */
    private void initWebviewSettinng() {
        //启用支持 javascript
        WebSettings s = webView.getSettings();
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setJavaScriptEnabled(true);

        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        //适应屏幕
        s.setUseWideViewPort(true);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        s.setLoadWithOverviewMode(true);
        s.setAppCacheEnabled(true);
        s.setDomStorageEnabled(true);

    }

    @Override
    public void onAuthSuccess() {
        gotoAddDevice();

    }

    /**
     * The error is shown, then the host activity is closed; the null check covers a callback that
     * arrives after the fragment has lost its activity.
     */
    @Override
    public void onAuthFailed(String errorMsg) {
        showToast(errorMsg);
        Activity activity = getActivity();
        if(activity!=null){
            activity.finish();
        }
    }

    @Override
    public void onFinished() {
        Activity activity = getActivity();
        if(activity!=null){
            activity.finish();
        }
    }

    /**
     * Passes AuthManager's current auth as the "auth_key" extra to DeviceListActivity, then
     * finishes the host so Back does not return to the web page.
     */
    private void gotoAddDevice() {
        AuthManager.getInstance().getAuth().getDistributor_sort();
        Intent intent = new Intent(getContext(), DeviceListActivity.class);
        intent.putExtra("auth_key", AuthManager.getInstance().getAuth());


        startActivity(intent);
        getActivity().finish();
    }
}
