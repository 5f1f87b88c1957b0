/*
 * Shows a sleep report web page for the pillow device passed in the intent, inside a JS bridge
 * WebView with the native header hidden. The page URL carries the device serial number and a
 * timestamp. The page calls two bridge handlers: popWindow closes the screen and getPillowReport
 * asks the presenter for records. The presenter's result comes back through onSuccess, which
 * answers the most recent getPillowReport callback.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.PillowReportPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.smarthome.hdjsbridge.BridgeHandler;
import com.smarthome.hdjsbridge.BridgeWebView;
import com.smarthome.hdjsbridge.BridgeWebViewClient;
import com.smarthome.hdjsbridge.CallBackFunction;

@Route(path = "/pillow_report/webview")
public class PillowReportActivity extends BasePresenterActivity<PillowReportPresenter, PillowReportPresenter.IView> implements PillowReportPresenter.IView {

    private static final String TAG = PillowReportActivity.class.getSimpleName();
    private BridgeWebView webView;
    private RoomDevice roomDevice;
    private String webViewUrl;
    /**
     * Callback of the latest getPillowReport request; each new request replaces it, and onSuccess
     * answers through it.
     */
    private CallBackFunction callBackFunction;

    @Override
    protected PillowReportPresenter initPresenter() {
        return new PillowReportPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pillow_report;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        headerLayout.setVisibility(View.GONE);
        // Without a device the screen closes before the presenter or the WebView are used.
        roomDevice = getIntent().getParcelableExtra("KEY_ROOM_DEVICE");
        if (roomDevice == null) {
            BHLog.e(TAG, "initContentView roomDevice null !");
            finish();
            return;
        }

        mPresenter.setRoomDevice(roomDevice);
        webView = (BridgeWebView) findViewById(R.id.webview);
        initWeb();
    }

    private void getRecords(String data) {
        // Empty request data is only logged, so the page's callback gets no answer.
        if (TextUtils.isEmpty(data)) {
            BHLog.e(TAG, "getRecords data null !");
            return;
        }
        mPresenter.getRecords(data);
    }

    private void initWeb() {
        // 获取设备 SN
        String key = roomDevice.getDevice_sn();
        // The current time is appended so each load uses a different URL. The handlers are
        // registered before loadUrl so the page can call them once it loads.
        webViewUrl = "https://pages.example/scattered-pages-in-app/dist/sweetSleep.html#/sleepReport?deviceSN=" + key + "&time=" + System.currentTimeMillis();
        webView.initAndInjectData(null);
        registHandler();
        webView.loadUrl(webViewUrl);
        webView.getBridgeWebViewClient().setOnWebviewClientListener(new BridgeWebViewClient.OnWebviewClientListener() {
            @Override
            public void onPageFinish(WebView view, String url) {

            }

            @Override
            public void onLoadError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Any resource load error replaces the page with the base error view.
                showErrorView();
            }
        });
    }

    @Override
    public void onSuccess(String data) {
        // Relies on a getPillowReport call having stored the callback first.
        callBackFunction.onCallBack(data);
    }

    public void registHandler() {
        webView.registerHandler("popWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "close activity");
                finish();
            }
        });

        webView.registerHandler("getPillowReport", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                BHLog.i(TAG, "getPillowReport " + data);
                callBackFunction = function;

                boolean connected = NetworkUtils.isConnected();
                // When offline, the page gets an immediate reply with code 600 and an empty result
                // instead of waiting for a request that is never sent.
                if (!connected) {
                    ToastUtil.toastError(R.string.mobile_network_fail);
                    callBackFunction.onCallBack("{\"code\":600,\"msg\":\"success\",\"result\":{}}");
                    return;
                }
                getRecords(data);
            }
        });
    }
}
