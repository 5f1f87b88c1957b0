package com.smarthome.hdjsbridge;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BridgeWebViewClient extends WebViewClient {
    private final String TAG = "BridgeWebView";

    private BridgeWebView webView;
    /**
     * Script text placed ahead of the bridge script on each page finish; setInjectData affects
     * only later page loads.
     */
    private String injectData;

    private static final String REMOTE_URL = "http://static.example/dist";
    private static final String REMOTE_HDSMART_JS =
            REMOTE_URL + "/smarthome/js/hdsmart.js";
    private static final String LOCAL_HDSMART_JS =
            "h5cache/js/hdsmart.js";

    public BridgeWebViewClient(BridgeWebView webView, String injectData) {
        this.webView = webView;
        this.injectData = injectData;
    }

    public void setInjectData(String injectData) {
        this.injectData = injectData;
    }

    /**
     * Static, so shared by every instance: maps an exact remote script URL to its asset path, and
     * only the hdsmart.js entry is added here.
     */
    private static Map<String, String> mResStaticMap = new HashMap<>();

    static {
        mResStaticMap.put(REMOTE_HDSMART_JS, LOCAL_HDSMART_JS);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error cancels the load rather than proceeding.
        handler.cancel();
    }

    // 页面跳转
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret = false;
        try {
            // Decoding happens before all checks; if it throws, the raw URL is checked instead.
            url = URLDecoder.decode(url, "UTF-8");
            Log.i(TAG, "shouldOverrideUrlLoading aa url= " + url);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (shouldCall(url)) {
            ret = true;
        } else if (url.startsWith("yy://return/")) {
            webView.handlerReturnData(url);
            ret = true;
        } else if (url.startsWith("yy://")) {
            webView.flushMessageQueue();
            ret = true;
        } else if (url.startsWith("weixin://wap/pay?")) {
            // 兼容微信支付功能
            webView.handlerStartWeChat(url);
            ret = true;
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean ret = false;
        if(Build.VERSION.SDK_INT >= 24) {
            Log.i(TAG, "shouldOverrideUrlLoading bb request= " + request);
            String url = request.getUrl().toString();
            if (shouldCall(url)) {
                ret = true;
            } else {
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                if (url.startsWith("yy://return/")) {
                    webView.handlerReturnData(url);
                    ret = true;
                } else if (url.startsWith("yy://")) {
                    webView.flushMessageQueue();
                    ret = true;
                } else {
                    ret = super.shouldOverrideUrlLoading(view, request);
                }
            }
        }else {
            ret = super.shouldOverrideUrlLoading(view, request);
        }
        return ret;
    }

    /**
     * Returns true only for a non-empty tel: URL with a view present, after starting ACTION_VIEW;
     * NEW_TASK lets startActivity succeed even when the view's context is not an Activity.
     */
    private boolean shouldCall(String url) {
        boolean ret = false;
        if (!TextUtils.isEmpty(url) && url.startsWith("tel:") && webView != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webView.getContext().startActivity(intent);
            ret = true;
        }
        return ret;
    }

    /**
     * 本地html和已映射的线上js从assets中读取，其余交给系统处理
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Returning null lets the WebView fetch the resource itself, which is what happens when an
        // asset can't be opened.
        WebResourceResponse webResourceResponse = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            String url = request.getUrl().toString();
            Log.i(TAG, "shouldInterceptRequest ### 22222 url= " + url);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // MIME type comes from the URL's extension, e.g. text/html for a .html URL.
                String mimiType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(url));
                if (url.startsWith("http://127.0.0.1") && url.endsWith(".html")) { // 本地数据目录
                    String path = url.substring("http://127.0.0.1/".length());
                    Log.i(TAG, "shouldInterceptRequest 22222 path= " + path);
                    try {
                        webResourceResponse = new WebResourceResponse(mimiType, "UTF-8",
                                view.getContext().getAssets().open(path));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return webResourceResponse;
                } else if (url.startsWith(REMOTE_URL) && url.endsWith(".js")) {
                    // 拦截线上js，先检查静态集合中是否存在
                    if (mResStaticMap.containsKey(url)) {
                        String localJsPath = mResStaticMap.get(url);
                        Log.i(TAG, "shouldInterceptRequest 22222 替换本地js！！localJsPath= " + localJsPath);
                        try {
                            webResourceResponse = new WebResourceResponse(mimiType, "UTF-8",
                                    view.getContext().getAssets().open(localJsPath));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return webResourceResponse;
                    }
                }
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.i(TAG, "onPageStarted url= " + url);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        String js = "";
        if(!TextUtils.isEmpty(injectData)){
            js = injectData;
        }
        if ("WebViewJavascriptBridge.js" != null) {
            // The result is javascript: followed by injectData and then the asset script text, so
            // injected values exist before the bridge script runs.
            js = "javascript:" + js;
            js += BridgeUtil.assetFile2Str(view.getContext(), "WebViewJavascriptBridge.js");
            Log.i(TAG, "onPageFinished loadUrl= " + js);
            // evaluateJavascript needs KitKat; older versions run the same string through loadUrl.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(js,
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i(TAG, "Calling js back success!! ");
                            }
                        });
            } else {
                webView.loadUrl(js);
            }
        }

        // Startup messages are sent only after the bridge script is injected, then cleared so a
        // later page finish won't resend them.
        if (webView.getStartupMessage() != null) {
            for (Message m : webView.getStartupMessage()) {
                webView.dispatchMessage(m);
            }
            webView.setStartupMessage(null);
        }
        if (onWebviewClientListener != null) {
            onWebviewClientListener.onPageFinish(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (onWebviewClientListener != null) {
            // This legacy callback has no request or error objects, so the listener receives null
            // for both.
            onWebviewClientListener.onLoadError(view, null, null);
        }
    }

    /**
     * Optional; when null, finish and error events reach no one.
     */
    private OnWebviewClientListener onWebviewClientListener;

    public void setOnWebviewClientListener(OnWebviewClientListener onWebviewClientListener) {
        this.onWebviewClientListener = onWebviewClientListener;
    }

    /**
     * Callback for page-finish and load-error events; onLoadError may receive a null request and
     * error.
     */
    public interface OnWebviewClientListener {
        void onPageFinish(WebView view, String url);

        void onLoadError(WebView view, WebResourceRequest request, WebResourceError error);
    }
}
