/*
 * Hosts a device's web control page in a bridged WebView and links it to native device services.
 * initView injects window globals describing the device and user. doDataInit then registers the
 * bridge functions, asks the presenter for the preset plugin, and subscribes to remote device
 * messages and offline-state changes. The presenter answers through the IWebViewFragment
 * callbacks, which load the local or downloaded page or show an error view; device reports and
 * fetched info reach the page through window.onDeviceChange. roomDevice is shared by nearly every
 * path: it must be set before initData runs, and after edits, moves or updates it is replaced and
 * re-injected before a reload. onDetach undoes the registrations made in doDataInit.
 */
package cn.alrebex.it.phone.fragment.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.widget.StatusBarUtil;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.ui.fragment.IWebViewFragment;
import cn.alrebex.it.hdhome.base.ui.view.OfflineBannerLayout;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.base.utils.SafetyHelper;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.filter.OptimizationTag;
import cn.alrebex.it.hdhome.filter.TAG_TYPE;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.service.event.DeviceMovedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.newadddevice.AddDeviceGuideFactory;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.presenter.device.WebViewPresenter;

import com.google.gson.Gson;
import com.smarthome.hdjsbridge.BridgeHandler;
import com.smarthome.hdjsbridge.BridgeWebView;
import com.smarthome.hdjsbridge.CallBackFunction;
import com.smarthome.hdjsbridge.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter is WebViewPresenter, and this fragment is its own IWebViewFragment view, so
 * presenter results come back through the onGet..., onDownLoad..., onUpdateDeviceState and
 * onOfflineHint overrides.
 */
public class WebViewDeviceMainFragment extends BasePresenterFragment<WebViewPresenter, IWebViewFragment> implements IWebViewFragment {

    private final static String TAG = WebViewDeviceMainFragment.class.getSimpleName();
    private static final boolean SUPPORTED_OFF_LINE_BANNER = false;
    /**
     * The device this page controls. initWebViewDataAndUpgrade, addDeviceReportMdpListener and
     * several bridge handlers dereference it without a null check, so it must be set before
     * initData.
     */
    protected RoomDevice roomDevice;
    /**
     * Message code given to the offline manager at registration. handleMessage matches on it, and
     * onDetach uses it to drop pending messages.
     */
    public static final int EVENT_OFFLINE_MANAGER = 1;
    /**
     * True once a locally stored page has been loaded. showSelfErrorView reads it so that a later
     * failure does not cover a working local page with the error view.
     */
    private boolean has_load_local_success = false;
    /**
     * Every bridge handler is registered on this view, and every native-to-page JavaScript call
     * goes through it.
     */
    private BridgeWebView webView;
    private OfflineBannerLayout mOfflineBannerLayout;
    private View errorView;
    /**
     * Kept so that onDetach can unregister the same instance from both the device-update
     * registration and the general topic registrations.
     */
    private RemoteNotifier.OnMdpMsgListener sMdpMsgListener;
    /**
     * Holds the reply callback from the most recent getViewHelp call. Each later onOfflineHint is
     * delivered to it, and a newer getViewHelp call replaces it.
     */
    private CallBackFunction offlineCallBack;
    /**
     * productId and categoryId are captured in initWebViewDataAndUpgrade so the error view's retry
     * can request the plugin again with the same values. When the product id cannot be derived,
     * they stay null and 0.
     */
    private String productId;
    private int categoryId;
    private LinearLayout llLoadingPage;
    private ImageView back;
    private LinearLayout header;

    /**
     * getInstance does not set a device, so callers must call this before the fragment is created.
     */
    public void setRoomDevice(RoomDevice chooseRoomDevice) {
        this.roomDevice = chooseRoomDevice;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != roomDevice) {
            AddDeviceGuideInfo guideInfo = AddDeviceGuideFactory.getAddDeviceGuideInfoByDeviceCategory(
                    roomDevice.getDevice_category_id());
            if (guideInfo != null && guideInfo.getDarkStatusBar()) {
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stamps the attach time on the shared OptimizationTag. loadDirH5 later logs
        // WEB_PAGE_PERFORMANCE on the same instance, just before the page URL is loaded.
        OptimizationTag.getInstance().setWeb_page_start(System.currentTimeMillis());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview_device;
    }

    /**
     * Returns the fragment with no device. The caller has to cast it and call setRoomDevice before
     * it is added.
     */
    public static Fragment getInstance() {
        WebViewDeviceMainFragment f = new WebViewDeviceMainFragment();
        return f;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        webView = (BridgeWebView) view.findViewById(R.id.webview);
        webView.setDefaultHandler(new DefaultHandler());
        mOfflineBannerLayout = (OfflineBannerLayout) view.findViewById(R.id.offline_banner_tips);
        mOfflineBannerLayout.setVisibility(View.GONE);
        // Pixel offset for the offline banner: the status bar height plus a fixed 336. With a
        // 72-pixel status bar, the banner's top margin is 408.
        int top_margin = StatusBarUtil.getStatusBarHeight(getContext()) + 336;
        setMargins(mOfflineBannerLayout, 0, top_margin, 0, 0);
        errorView = (View) view.findViewById(R.id.web_app_error_view);
        llLoadingPage = view.findViewById(R.id.loading_page);
        header = view.findViewById(R.id.header);
        back = view.findViewById(R.id.back);
        // The cast assumes the header sits in a LinearLayout. The top margin equal to the status
        // bar height pushes the header below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) header.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStateBarHeight(),0,0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });


        // Globals are injected only when a device is known. They are handed to the bridge view
        // here, ahead of the page URL that loadDirH5 later loads into the same view.
        if (roomDevice != null) {
            String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());

            String injectData = getInjectJs(roomDevice.getDevice_uuid(),
                    roomDevice.getDevice_category_id(), roomDevice.getDevice_name(), roomName);
            webView.initAndInjectData(injectData);

        }

        // Retry path: shows the loading dialog, requests the preset plugin again with the saved
        // productId and categoryId, and refreshes device info when the fragment is visible.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mPresenter.getPresetPlugin(getContext(), productId, categoryId);
                prepareLoadData();
            }
        });

    }

    /**
     * Changes margins only when the view's layout params support margins; otherwise the view is
     * left untouched. requestLayout is needed because editing the params object alone does not
     * trigger a new layout.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Consumes the back key while the web history can go back, so back steps through page history
     * first. Otherwise the base class decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 捕获返回事件，网页可后退时先在网页内后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected WebViewPresenter initPresenter() {
        return new WebViewPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        doDataInit();
    }

    /**
     * The bridge functions are registered before the plugin is requested, so they exist by the
     * time any page loaded from that request calls them. Every registration here has a matching
     * release in onDetach.
     */
    private void doDataInit() {
        EventBusUtils.register(this);
        registerHandler();
        initWebViewDataAndUpgrade();
        addDeviceReportMdpListener();
        DeviceOfflineManager.getInstance().registerForOfflineStateChanged(mOfflineManagerHandler, EVENT_OFFLINE_MANAGER, null);
    }

    /**
     * The Handler is bound to the looper of the thread that constructs the fragment. It receives
     * offline-state messages from DeviceOfflineManager and asks the presenter to refresh
     * roomDevice's state; onUpdateDeviceState is the view callback that handles a refreshed
     * device.
     */
    private Handler mOfflineManagerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BHLog.i(TAG, "WebViewFragment handleMessage msg.what=" + msg.what);
            switch (msg.what) {
                case EVENT_OFFLINE_MANAGER:
                    mPresenter.updateDeviceState(roomDevice);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 准备加载数据，判断当前的Fragment是否可见
     */
    private void prepareLoadData() {
        if (getUserVisibleHint()) {
            if (roomDevice != null) {
                BHLog.i(TAG, "WebViewFragment prepareLoadData  ");
                mPresenter.getDeviceInfo(roomDevice.getDevice_id(),
                        roomDevice.getDevice_uuid(), null);
            }
        }
    }

    /**
     * Removes pending offline messages before unregistering the handler, then clears the field so
     * a second call skips this block. The bridge handlers are dropped so the page can no longer
     * reach this fragment.
     */
    @Override
    public void onDetach() {
        EventBusUtils.unRegister(this);

        if (sMdpMsgListener != null) {
            RemoteNotifier.getInstance().unregisterDeviceUpdateListener(sMdpMsgListener);
            RemoteNotifier.getInstance().unregisterGeneralMdpListener(sMdpMsgListener);
        }
        if (mOfflineManagerHandler != null) {
            mOfflineManagerHandler.removeMessages(EVENT_OFFLINE_MANAGER);
            DeviceOfflineManager.getInstance().unregisterForOfflineStateChanged(mOfflineManagerHandler);
            mOfflineManagerHandler = null;
        }
        if (webView != null) {
            webView.unregisterHandlerAll();
        }
        BHLog.i(TAG, "onDetach leave");
        super.onDetach();
    }

    /**
     * Each name is a function the page can call. data is the raw string the page sent, and
     * function is the reply channel; handlers that never call it send no reply.
     */
    private void registerHandler() {
        webView.registerHandler("control", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = control, data from h5 = " + data);

                // The raw control payload and the reply callback go straight to the presenter,
                // which answers the page itself.
                mPresenter.operateDevice(data, function);
            }
        });

        webView.registerHandler("getSnapShot", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = getSnapShot, data from h5 = " + data + ",function=" + function);
                // Runs only when isMultiClick returns true. The callback is passed along, so the
                // result comes back through onGetDeviceInfoSuccess or onGetDeviceInfoFailed as a
                // reply to this call.
                if (isMultiClick()) {
                    mPresenter.getDeviceInfo(roomDevice.getDevice_id(), roomDevice.getDevice_uuid(), function);
                }
            }
        });

        webView.registerHandler("alert", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = alert, data from h5 = " + data);
                // The page's JSON describes the dialog; the page receives "true" or "false"
                // depending on the button pressed.
                showAlertDialog(data, function);
            }
        });

        webView.registerHandler("toggleHeadAndFoot", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = toggleHeadAndFoot, data from h5 = " + data);

            }

        });

        webView.registerHandler("showLoading", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = showLoading, from h5!");
                showLoadingDialog();
            }

        });

        webView.registerHandler("hideLoading", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = hideLoading, from h5 !");
                hideLoadingDialog();

            }
        });

        webView.registerHandler("toast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = toast, data from h5 = " + data);
                // The page's data is handed as is to ToastUtil.toastByH5.
                ToastUtil.toastByH5(data);
            }
        });

        webView.registerHandler("dispatchEvent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = dispatchEvent, data from h5 = " + data);
            }
        });

        webView.registerHandler("goDeviceDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = goDeviceDetail, data from h5 = " + data);
                if (isMultiClick()) {
                    goDeviceDetail(data);
                }
            }
        });

        webView.registerHandler("writeLog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = writeLog,from h5 log = " + data);

            }
        });


        webView.registerHandler("vibrate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = vibrate,from h5 data = " + data);
                // The pattern {0, 10} means no delay, then 10 ms of vibration; -1 means it does
                // not repeat. The page's data does not affect it.
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                long milliseconds = 10;
                long[] pattern = {0, milliseconds};
                vibrator.vibrate(pattern, -1);
            }
        });

        webView.registerHandler("popWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = popWindow,from h5 log = " + data);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Goes through onBackPressed, so the activity's normal back handling applies
                    // instead of a direct finish.
                    activity.onBackPressed();
                }
            }
        });

        webView.registerHandler("setStatusBar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = setStatusBar,from h5 log = " + data);
                GsonUtil.getIntProp("color", data);
            }
        });
        webView.registerHandler("getNetworkStatus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = getNetworkStatus,from h5 log = " + data);
                // Replies with the presenter's integer offline status as text, for example 1
                // becomes "1".
                function.onCallBack(String.valueOf(mPresenter.getOfflineStatus()));
            }
        });
        webView.registerHandler("getViewHelp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = getViewHelp,from h5 log = " + data);
                if (isMultiClick()) {
                    // The reply is deferred: the callback is saved and answered in onOfflineHint.
                    // The hint is requested for two UUIDs, the device's and the router's.
                    offlineCallBack = function;
                    List<String> uuids = new ArrayList<>();
                    uuids.add(roomDevice.getDevice_uuid());
                    uuids.add(mPresenter.getRouterUuid());
                    mPresenter.getOfflineHint(uuids);
                }
            }
        });

        webView.registerHandler("getHouseHolder", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "functionName = getHouseHolder,from h5 log = " + data);
                // Replies with String.valueOf of the presenter's householder value.
                function.onCallBack(String.valueOf(mPresenter.getHouseHolder()));
            }
        });

    }

    /**
     * The page must send JSON with a device_uuid key. Its value is only checked for null and is
     * not compared, so the detail screen always opens for this fragment's roomDevice.
     */
    private void goDeviceDetail(String data) {
        if (data != null) {
            String device_uuid = GsonUtil.getStringProp("device_uuid", data);
            if (device_uuid != null) {
                toDeviceDetailActivity();
            }
        }
    }

    /**
     * Refreshes the room name before routing. Request code 3 matches the case in onActivityResult
     * that reads the edited device back.
     */
    public void toDeviceDetailActivity() {
        if (roomDevice == null) {
            BHLog.e(TAG, "toDeviceDetailActivity roomDevice null");
        } else {
            String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
            roomDevice.setRoom_name(roomName);
            RouteUtil.viewDeviceDetailActivity(this, roomDevice, 3);
        }
    }

    /**
     * The product id is derived from the device UUID. When it is null, no plugin request is made
     * and categoryId keeps its old value.
     */
    private void initWebViewDataAndUpgrade() {
        productId = DeviceUtil.getProductId(roomDevice.getDevice_uuid());
        if (productId == null) {
            BHLog.e(TAG, "initWebViewDataAndUpgrade productId null !");
        } else {
            categoryId = roomDevice.getDevice_category_id();
            mPresenter.getPresetPlugin(getContext(), productId, categoryId);
        }
    }

    private void addDeviceReportMdpListener() {

        // Each message is unwrapped in steps: the content field, then its result JSON, then the
        // device_uuid, which is compared with roomDevice. Work is posted to the UI thread because
        // WebView calls must run there.
        sMdpMsgListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String topic, String content) {
                final String contentJson = GsonUtil.getStrJsonProp("content", content);
                final String resultJson = GsonUtil.getResultJsonStr(contentJson);
                final String report_device_uuid = GsonUtil.getStringProp("device_uuid", resultJson);

                switch (topic) {
                    // Status reports are forwarded to the page and also parsed for connectivity,
                    // which goes to refreshBanner.
                    case "dr_report_dev_status":
                        if (TextUtils.equals(report_device_uuid, roomDevice.getDevice_uuid())) {
                            BHLog.i(TAG, "WebViewFragment  addDeviceReportMdpListener uuid相等,开始调用js更新UI界面。。。dr_report_dev_status contentJson=" + contentJson);
                            ThreadManager.getInstance().postUITask(new Runnable() {
                                @Override
                                public void run() {
                                    webViewLoadData(contentJson);
                                    parseDeviceAttributeFromJson(resultJson);
                                }
                            });
                        }
                        break;
                    // Alert and delete topics are only forwarded to the page; no attribute parsing
                    // happens.
                    case "da_report_dev_alert":
                    case "da_delete_dev_alert":
                    case "dr_delete_dev_status":
                        if (TextUtils.equals(report_device_uuid, roomDevice.getDevice_uuid())) {
                            BHLog.i(TAG, "WebViewFragment  addDeviceReportMdpListener uuid相等,开始调用js更新UI界面。。。da_report_dev_alert contentJson=" + contentJson);
                            ThreadManager.getInstance().postUITask(new Runnable() {
                                @Override
                                public void run() {
                                    webViewLoadData(contentJson);
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // One listener serves two registrations: device updates for this UUID, plus the three
        // general topics handled in the switch above.
        List<String> uuids = new ArrayList<>();
        uuids.add(roomDevice.getDevice_uuid());
        RemoteNotifier.getInstance().registerDeviceUpdateListener(uuids, sMdpMsgListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("da_report_dev_alert", sMdpMsgListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("da_delete_dev_alert", sMdpMsgListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("dr_delete_dev_status", sMdpMsgListener);
    }

    /**
     * The callback receives "true" or "false" from the two buttons. For a defence safety category,
     * the method returns before showing anything, and the callback is never invoked. After a
     * JSONException, no dialog is shown and the callback receives "false".
     */
    private void showAlertDialog(String data, final CallBackFunction function) {
        // Created before the try block so that the dialog can be shown after parsing succeeds.
        final CommonDialog dialog = new CommonDialog(getContext());
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt yields 0 when the key is absent, and that value is then checked by the
            // defence safety test.
            int device_category_id = jsonObject.optInt("device_category_id");
            if (SafetyHelper.isDefenceSafetyType(device_category_id)) {
                return;
            }
            String title = jsonObject.optString("title");
            String message = jsonObject.optString("message");
            String okText = jsonObject.optString("okText");
            String cancelText = jsonObject.optString("cancelText");
            String isCancelEnable = jsonObject.optString("isCancelEnable");
            // An absent or unknown dialogStyle, including 0, falls to NORMAL; 1 selects GUIDE and
            // 2 selects ALERT.
            int dialogStyle = jsonObject.optInt("dialogStyle");

            if (!TextUtils.isEmpty(title)) {
                dialog.setDialogTitle(title);
            }

            if (!TextUtils.isEmpty(message)) {
                dialog.setDialogMessage(message);
            }

            if (!TextUtils.isEmpty(okText)) {
                dialog.setDialogEnsure(okText);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                dialog.setDialogCancel(cancelText);
            }

            // Any non-empty isCancelEnable value, whether "true" or "false", makes the dialog
            // non-cancelable; only an absent or empty value leaves the default.
            if (!TextUtils.isEmpty(isCancelEnable)) {
                dialog.setCancelable(false);
            }
            switch (dialogStyle) {
                case 1:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.GUIDE);
                    break;
                case 2:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.ALERT);
                    break;
                default:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.NORMAL);
                    break;
            }
            dialog.setDialogListener(new CommonDialog.OnClickListener() {

                @Override
                public void onEnsureClick(View view) {
                    function.onCallBack("true");
                }

                @Override
                public void onCancelClick(View view) {
                    function.onCallBack("false");
                }
            });
        } catch (JSONException jsonException) {
            BHLog.e(TAG, "alert JSONException is " + jsonException.toString());
            function.onCallBack("false");
            return;
        }
        dialog.show();
    }

    /**
     * The JSON is inserted unquoted as the argument, so contentJson must be a valid JavaScript
     * expression. The try/catch keeps a missing or throwing window.onDeviceChange from surfacing.
     */
    private void webViewLoadData(String contentJson) {
        BHLog.i(TAG, "webViewLoadData ======== contentJson=" + contentJson);
        String url = "javascript:try{window.onDeviceChange(" + contentJson + ");}catch(error){}";
        BHLog.i(TAG, "webViewLoadData url=" + url);
        if (webView != null) {
            // On KitKat and later, evaluateJavascript runs the string as script, and the leading
            // "javascript:" parses as a statement label, so the same string works on both paths.
            // Older versions go through loadUrl with the javascript: scheme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        BHLog.i(TAG, "callback js success!!");
                    }
                });
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Marks the local load as successful, so a later plugin download failure does not show the
     * error view over this page.
     */
    @Override
    public void onGetLocalH5Success(String localPath) {
        BHLog.i(TAG, "onGetLocalH5Success url=" + localPath);
        loadDirH5(localPath);
        setHas_load_local_success(true);
        llLoadingPage.setVisibility(View.GONE);
    }

    /**
     * Clearing the flag lets a later failure show the error view. Meanwhile the loading page stays
     * visible.
     */
    @Override
    public void onGetLocalH5Failed() {
        BHLog.i(TAG, "onGetLocalH5Failed");
        hideLoadingDialog();
        setHas_load_local_success(false);
        llLoadingPage.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the downloaded plugin page into the same view, replacing any local page already shown.
     */
    @Override
    public void onDownLoadPluginSuccess(String pluginUrl) {
        BHLog.i(TAG, "onDownLoadPluginSuccess url+" + pluginUrl);
        hideLoadingDialog();
        loadDirH5(pluginUrl);
    }

    @Override
    public void onDownLoadPluginFailed(String msg) {
        BHLog.i(TAG, "onDownLoadPluginFailed ===>msg=" + msg);
        hideLoadingDialog();
        showSelfErrorView();
    }

    /**
     * %1$s is replaced by contentJson verbatim. For example, {"a":1} becomes
     * {"method":"dm_get_device_info","result":{"a":1},"code":0}. The unwrapped contentJson, not
     * the wrapper, is parsed for attributes.
     */
    @Override
    public void onGetDeviceInfoSuccess(String contentJson, CallBackFunction function) {
        String result = "{\"method\":\"dm_get_device_info\",\"result\":%1$s,\"code\":0}";
        String json = String.format(result, contentJson);
        if (function != null) {
            BHLog.i(TAG, "WebViewFragment  function!=null ,开始调用js更新UI界面。。。get_device_info contentJson=" + json);
            function.onCallBack(json);
        } else {
            BHLog.i(TAG, "WebViewFragment  function==null ,开始调用js更新UI界面。。。get_device_info contentJson=" + json);
            webViewLoadData(json);
        }
        parseDeviceAttributeFromJson(contentJson);
    }

    /**
     * Failures reply only when a bridge call is waiting, and the presenter's data is passed
     * unchanged. Requests from prepareLoadData get no notification.
     */
    @Override
    public void onGetDeviceInfoFailed(String data, CallBackFunction function) {
        if (function != null)
            function.onCallBack(data);
    }


    /**
     * Returns whether a load was started. An empty or null URL shows the error view, subject to
     * the local-success flag, and hides the loading dialog.
     */
    private boolean loadDirH5(String url) {
        BHLog.i(TAG, "loadDirH5=====================>url=" + url);
        boolean isLoad = false;
        if (TextUtils.isEmpty(url)) {
            showSelfErrorView();
            hideLoadingDialog();
            return isLoad;
        } else {
            llLoadingPage.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            OptimizationTag.getInstance().log(TAG_TYPE.WEB_PAGE_PERFORMANCE);
            webView.loadUrl(url);
            isLoad = true;
            return isLoad;
        }
    }

    /**
     * The parameter shadows the field; the checks run on the device the presenter passed in. A
     * toast appears when the decoded attributes lack connectivity. The offline status is pushed to
     * the page whenever a device is given, whether or not decoding succeeded.
     */
    @Override
    public void onUpdateDeviceState(RoomDevice roomDevice) {
        if (roomDevice != null) {
            int deviceCategoryType = roomDevice.getDevice_category_id();
            BaseAttrBean baseAttrBean = roomDevice.decodeAttributeAlways(BaseAttrBean.class);
            if (baseAttrBean != null) {
                if (baseAttrBean.getConnectivity() == null) {
                    ToastUtil.toastError("设备属性解析异常 ！");
                }
            }
            getOfflineStatus();
        }
    }


    /**
     * Answers the callback saved by the latest getViewHelp call; with none saved, the hint is
     * dropped.
     */
    @Override
    public void onOfflineHint(String hint) {
        if (offlineCallBack != null) {
            offlineCallBack.onCallBack(hint);
        }
    }

    /**
     * Receives the category and connectivity from parseDeviceAttributeFromJson, and only logs.
     */
    private void refreshBanner(int deviceCategoryType, String connectivity) {
        BHLog.i(TAG, "unsupported off line banner");
    }

    /**
     * Applies the banner type, category and UUID to the banner, then makes it visible; it only
     * logs if the banner view is missing.
     */
    private void showOfflineBar(String bannerType, String uuid, int typeId) {
        if (mOfflineBannerLayout == null) {
            BHLog.e(TAG, "showOfflineBar mOfflineBannerLayout null");
        } else {
            mOfflineBannerLayout.setOfflineBannerStatus(bannerType, typeId, uuid);
            mOfflineBannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the banner; it only logs if the banner view is missing.
     */
    private void hideOfflineBar() {
        if (mOfflineBannerLayout == null) {
            BHLog.e(TAG, "showOfflineBar mOfflineBannerLayout null");
        } else {
            mOfflineBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the base class error view only while no local page has loaded. The 80 dp offset is
     * converted to pixels first.
     */
    private void showSelfErrorView() {
        if (!isHas_load_local_success()) {
            showErrorView("当前网络不可用", ScreenUtils.dpToPx(80.0F));
        }
    }


    public boolean isHas_load_local_success() {
        return has_load_local_success;
    }

    public void setHas_load_local_success(boolean has_load_local_success) {
        this.has_load_local_success = has_load_local_success;
    }

    /**
     * Skips both a null result and the literal text "null". For any other input, it reads
     * device_category_id and attribute.connectivity and returns true.
     */
    private boolean parseDeviceAttributeFromJson(String result) {
        BHLog.i(TAG, "WebViewFragment parseDeviceAttributeFromJson jsonResult=" + result);
        boolean isParsedDeviceAttr = false;
        if (result != null && !"null".equals(result)) {
            int deviceCategoryType = GsonUtil.getIntProp("device_category_id", result);
            String attributes = GsonUtil.getStrJsonProp("attribute", result);
            String connectivity = GsonUtil.getStringProp("connectivity", attributes);
            refreshBanner(deviceCategoryType, connectivity);
            isParsedDeviceAttr = true;
        }
        return isParsedDeviceAttr;
    }

    /**
     * 转义放入 js 单引号字符串中的内容
     */
    private static String escapeJs(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 注入当前设备的信息
     */
    private String getInjectJs(String deviceUUID, int deviceCategoryType,
                               String deviceName, String roomName) {
        UserBean userBean = UserModel.getInstance().getCurrentUser();
        String injectData = "";

        if (userBean == null) {
            BHLog.e(TAG, "user null");
            return injectData;
        }

        StringBuilder jsbuilder = new StringBuilder();
        if (roomDevice != null) {
            Gson gson = new Gson();
            // The whole device is serialised by Gson and stored as a quoted string, so the page
            // has to parse window.device_info itself.
            String deviceJson = gson.toJson(roomDevice);
            BHLog.i(TAG, "getInjectJs  deviceJson=" + deviceJson);
            jsbuilder.append("window.device_info='").append(escapeJs(deviceJson)).append("';");
        }
        if (deviceUUID != null) {
            jsbuilder.append("window.device_uuid='").append(escapeJs(deviceUUID)).append("';");
        }
        if (deviceName != null) {
            jsbuilder.append("window.device_name='").append(escapeJs(deviceName)).append("';");
        }
        BHLog.i(TAG, "getInjectJs  roomName=" + roomName);
        BHLog.i(TAG, "getInjectJs  deviceName=" + deviceName);
        if (roomName != null) {
            jsbuilder.append("window.room_name='").append(escapeJs(roomName)).append("';");
        }

        if (deviceCategoryType > 0) {
            jsbuilder.append("window.device_category_id=").append(deviceCategoryType).append(";");
        }
        if (userBean != null) {
            jsbuilder.append("window.user_id=").append(userBean.getUser_id()).append(";");
        }
        if (userBean != null) {
            // String.valueOf turns a null name or phone into the text "null" rather than leaving
            // the entry out.
            jsbuilder.append("window.user_name='").append(escapeJs(String.valueOf(userBean.getName()))).append("';");
        }
        if (userBean != null) {
            jsbuilder.append("window.phone='").append(escapeJs(String.valueOf(userBean.getPhone()))).append("';");
        }
        // Status bar height, navigation bar height and householder status are always appended,
        // even when the device fields are absent.
        jsbuilder.append("window.status_bar_height=").append(StatusBarUtil.getStatusBarHeight(getContext())).append(";");
        jsbuilder.append("window.navigation_bar_height=").append(168).append(";");
        jsbuilder.append("window.house_holder_status=").append(mPresenter.getHouseHolder()).append(";");
        injectData = jsbuilder.toString();
        return injectData;
    }

    /**
     * Pushes the presenter's offline status to window.onNetworkStatusChange. String.valueOf of an
     * int is never empty, so the error branch is reached only when webView is null.
     */
    private void getOfflineStatus() {
        int offlineStatus = mPresenter.getOfflineStatus();
        BHLog.i(TAG, "getOfflineStatus " + offlineStatus);
        String notifyJsonContent = "";
        notifyJsonContent = String.valueOf(offlineStatus);
        if (!TextUtils.isEmpty(notifyJsonContent) && null != webView) {
            String webviewUrl = "javascript:try{window.onNetworkStatusChange(" + notifyJsonContent + ");}catch(error){}";
            BHLog.i(TAG, "webViewLoadData url=" + webviewUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(webviewUrl, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        BHLog.i(TAG, "evaluateJavascript return value = " + value);
                    }
                });
            } else {
                webView.loadUrl(webviewUrl);
            }
        } else {
            BHLog.e(TAG, "notifyWebViewScreenProjectStatus error.");
        }
    }

    /**
     * Request code 3 comes from toDeviceDetailActivity. On RESULT_OK with a room_device extra, the
     * edited device replaces the field, the globals are rebuilt, and the page reloads so it reads
     * them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        BHLog.i(TAG, "onActivityResult requestCode = " + requestCode + "  resultCode = " + resultCode + "  data = " + data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    if (data != null) {
                        // This local variable shadows the field, hence the explicit this. below.
                        RoomDevice roomDevice = data.getParcelableExtra("room_device");
                        if (roomDevice != null) {
                            this.roomDevice = roomDevice;
                            String roomName = RoomModel.getInstance().getRoomNameById(this.roomDevice.getRoom_id());
                            String injectData = getInjectJs(this.roomDevice.getDevice_uuid(),
                                    this.roomDevice.getDevice_category_id(),
                                    this.roomDevice.getDevice_name(), roomName);
                            webView.updateInjectData(injectData);
                            webView.reload();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 沉浸式状态栏，传递的参数需设置文字与图标的状态
     *
     * @param dark boolean
     *             true:状态栏文字与图标使用深色
     *             false:状态栏文字与图标使用浅色
     */
    public void setImmersiveStatusBar(final boolean dark) {
        FragmentActivity activity = getActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(transformStatusBarOption(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, dark));
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 设置状态栏文字颜色
     **/
    private static int transformStatusBarOption(int input, boolean setDecorFitsSystemWindows) {
        if (setDecorFitsSystemWindows) {
            input |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            input &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        return input;
    }

    /**
     * Delivered on the main thread. Finishes the host activity when the deleted device has this
     * page's UUID, unless the activity is already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteDeviceFromDetail(DeviceDeleteEvent event) {
        if (event.getRoomDevice() != null &&
                event.getRoomDevice().getDevice_uuid().equals(roomDevice.getDevice_uuid())) {
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Matches on UUID, then reloads the device from DeviceManager rather than using the event's
     * copy, and re-injects it into the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        BHLog.e(TAG, "onDeviceUpdate =======>");
        RoomDevice device = event.getRoomDevice();
        String uuid = device.getDevice_uuid();
        if (TextUtils.equals(uuid, roomDevice.getDevice_uuid())) {
            DeviceManager deviceManager = new DeviceManager();
            roomDevice = deviceManager.getDeviceByUUID(uuid);
            onDeviceChanged();
        }
    }

    /**
     * Only the first UUID in the moved list is compared with this page's device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceMove(DeviceMovedEvent event) {
        BHLog.e(TAG, "onDeviceMove =======>");
        String uuid = event.getUuids().get(0);
        if (TextUtils.equals(uuid, roomDevice.getDevice_uuid())) {
            DeviceManager deviceManager = new DeviceManager();
            roomDevice = deviceManager.getDeviceByUUID(uuid);
            onDeviceChanged();
        }
    }

    /**
     * The new globals are handed over before the reload, so the reloaded page reads the updated
     * name, room and category.
     */
    private void onDeviceChanged() {
        BHLog.i(TAG, "onDeviceNameChanged roomDevice=" + roomDevice);

        String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
        String injectData = getInjectJs(roomDevice.getDevice_uuid(),
                roomDevice.getDevice_category_id(),
                roomDevice.getDevice_name(), roomName);
        webView.updateInjectData(injectData);
        webView.reload();
    }

    /**
     * 设备转让
     */
    private void transferDevice() {
        boolean hasRole = FamilyUtil.getAuthorityByUserRole();
        if (hasRole) {
            if (roomDevice == null) {
                ToastUtil.toastError(R.string.op_fail_try_again);
            } else {
                RouteUtil.roomDeviceBelongRoom(getActivity(), roomDevice, false, 1);
            }
        } else {
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
        }
    }
}
