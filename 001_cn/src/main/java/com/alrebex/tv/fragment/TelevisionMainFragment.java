/*
 * Hosts the local web page for one smart TV device and connects it to native code. initData
 * registers this fragment on the event bus. It then hooks TclSocketManager status changes so they
 * run as scripts in the page, and starts that manager before loading the page. setRoomDevice must
 * run before initData, or only the empty view appears. Device update events and the detail
 * screen's result change roomDevice in place, inject the new data, reload the page and ask the
 * presenter to check the TV status again. onDetach undoes the socket, handler and bus setup.
 */
package com.alrebex.tv.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.ui.dialog.BottomOfflineDialog;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.tv.R;
import com.alrebex.tv.activity.RemoteControlActivity;
import com.alrebex.tv.core.tcl.TclSocketManager;
import com.alrebex.tv.core.tcl.TclTvUtil;
import com.alrebex.tv.dispatchevent.EventPlugin;
import com.alrebex.tv.dispatchevent.bus.OfflineEvent;
import com.alrebex.tv.dispatchevent.bus.ShowRemoteControlEvent;
import com.alrebex.tv.dispatchevent.bus.TvStatusChangeEvent;
import com.alrebex.tv.interfaces.ISmartTvView;
import com.alrebex.tv.presenter.TelevisionMainPresenter;
import com.alrebex.tv.util.TvUtil;
import com.smarthome.hdjsbridge.BridgeWebView;
import com.smarthome.hdjsbridge.CallBackFunction;
import com.smarthome.hdjsbridge.PluginManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the web page host and as the ISmartTvView bound to TelevisionMainPresenter
 * through BasePresenterFragment; updateStatusBar and onWifiConnected are the view callbacks it
 * implements.
 */
public class TelevisionMainFragment extends BasePresenterFragment<TelevisionMainPresenter, ISmartTvView>
        implements ISmartTvView{

    private static final String TAG = "TelevisionMainFragmentTAG";
    /**
     * Assigned in initView, so the null checks below cover calls that arrive before the view
     * exists.
     */
    private BridgeWebView webView;

    /**
     * 遥控器控制类型
     */
    private static final int REMOTE_CONTROL = 0x01;
    /**
     * Set by setRoomDevice and then mutated in place by update events and activity results; null
     * leads doInitData to the empty view.
     */
    private RoomDevice roomDevice;

    /**
     * Every page URL accepted here starts with this prefix; pushWindow also prepends it to
     * relative paths.
     */
    private final String assetPath = "file:///android_asset/tv/";

    private final String defaultUrl = assetPath + "index.html";
    /**
     * Chosen by initWebViewData from the intent extra, falling back to defaultUrl.
     */
    private String filmUrl;

    /**
     * Created on first use and reused, so repeated offline taps show at most this one dialog.
     */
    private BottomOfflineDialog mOfflineDialog;

    public TelevisionMainFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_device;
    }

    @Override
    protected TelevisionMainPresenter initPresenter() {
        return new TelevisionMainPresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        webView = view.findViewById(R.id.tv_webview);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        super.initData();
        EventBusUtils.register(this);
        // The listener is installed before initTclManager, so status reported once the manager
        // starts already has a receiver; it passes TclTvUtil.getStatusUrl() into updateStatusBar.
        TclSocketManager.getInstance().setTvStatusListener(()-> updateStatusBar(TclTvUtil.getStatusUrl()));
        TclSocketManager.getInstance().initTclManager(getContext());
        doInitData();
    }

    public void setRoomDevice(RoomDevice roomDevice){
        this.roomDevice = roomDevice;
    }

    private void doInitData(){
        BHLog.i(TAG, "initData roomDevice="+roomDevice);

        // Without a device no page is loaded, but the status check below still runs in both
        // branches.
        if(roomDevice == null){
            showEmptyView();
        }else{
            mPresenter.init(roomDevice);
            initBridgeWebView();
            initWebViewData();
        }

        mPresenter.checkTvStatus(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            BHLog.i(TAG, "TelevisionDeviceFragment  onHiddenChanged hidden="+hidden);
            // Refreshes only when the fragment is both unhidden and visible to the user, and only
            // after initView has set the web view.
            if (webView != null && getUserVisibleHint()) {
                BHLog.i(TAG, "TelevisionDeviceFragment updateTvStatus");
                mPresenter.checkTvStatus(false);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BHLog.i(TAG, "onActivityResult requestCode = " + requestCode + "  resultCode = " + resultCode + "  data = " + data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 3 is the one toDeviceDetailActivity passes to RouteUtil, so this branch
            // handles the detail screen's result.
            switch (requestCode) {
                case 3:
                    if (data != null) {
                        RoomDevice updateDevice = data.getParcelableExtra("room_device");
                        String uuid = updateDevice.getDevice_uuid();
                        String name = updateDevice.getDevice_name();
                        long roomId = updateDevice.getRoom_id();
                        // The edit is applied only to the same device and only with a non-empty
                        // name; for example, a returned device with this uuid but an empty name
                        // changes nothing.
                        if (TextUtils.equals(uuid, roomDevice.getDevice_uuid()) && !TextUtils.isEmpty(name)) {
                            roomDevice.setDevice_name(name);
                            roomDevice.setRoom_id(roomId);
                            String roomName = RoomModel.getInstance().getRoomNameById(roomId);
                            if (webView != null) {
                                String injectData = TvUtil.getTvInjectJs(roomDevice, getContext(),roomName);
                                BHLog.e(TAG, "onDeviceUpdate =======>injectData="+injectData);
                                // The new script is stored first and the reload then lets the page
                                // pick up the updated name and room.
                                webView.updateInjectData(injectData);
                                webView.reload();
                            }
                            mPresenter.checkTvStatus(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    private void initWebViewData() {
        if(getActivity() == null){
            BHLog.e(TAG, "Activity is null!!!");
            return;
        }
        // The host activity may pass a start page under "key_web_url".
        String film = getActivity().getIntent().getStringExtra("key_web_url");
        if (film == null || film.isEmpty()) {
            filmUrl = defaultUrl;
        } else if (isAssetUrl(film)) {
            filmUrl = film;
        } else {
            BHLog.e(TAG, "initWebViewData, unsupported url = " + film);
            filmUrl = defaultUrl;
        }
        if (webView != null) {
            BHLog.i(TAG, "----- initWebViewData ---- url = " + filmUrl);
            // A non-empty "webview_debug1" preference overrides the chosen page entirely.
            String debugUrl = SPUtils.getString("webview_debug1","");
            if(!TextUtils.isEmpty(debugUrl)) {
                BHLog.e(TAG, "----- start debug===============================>" + "initWebViewData ---- debugUrl = " + debugUrl);
                webView.loadUrl(debugUrl);
            }else
                webView.loadUrl(filmUrl);
        }
    }

    private boolean isAssetUrl(String url) {
        if (!url.startsWith(assetPath)) {
            return false;
        }
        return !Uri.parse(url).getPathSegments().contains("..");
    }

    @Override
    public void onDetach() {
        BHLog.i(TAG, "1.----TvDeviceFragment---- onDetach");
        // Teardown runs before super.onDetach: the socket manager first, then the JS handlers,
        // then the bus registration.
        TclSocketManager.getInstance().releaseAll();

        if(webView != null){
            webView.unregisterHandlerAll();
        }

        EventBusUtils.unRegister(this);
        super.onDetach();
    }

    /**
     * Priority 1 delivers this before default-priority subscribers of the same event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void showRemoteControl(ShowRemoteControlEvent event) {
        // Every TV page gets the event; only the one on screen, whose page asked, opens the remote.
        if (isResumed()) {
            showRemoteControl(event.getState());
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void offlineClickEvent(OfflineEvent event){
        // A status of -1 opens Wi-Fi settings, and -2 or -3 shows the offline dialog; other values
        // do nothing.
        handleOfflineClickEvent(event.getStatus());
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onTvStatusChange(TvStatusChangeEvent event) {
        mPresenter.checkTvStatus(false);
    }

    /**
     * Handles edits made elsewhere with the same rules as the detail result, but checks the status
     * with false instead of true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        BHLog.e(TAG, "onDeviceUpdate =======>");
        RoomDevice updateDevice = event.getRoomDevice();
        String uuid = updateDevice.getDevice_uuid();
        String name = updateDevice.getDevice_name();
        long roomId = updateDevice.getRoom_id();
        if (roomDevice != null && TextUtils.equals(uuid, roomDevice.getDevice_uuid()) && !TextUtils.isEmpty(name)) {
            roomDevice.setDevice_name(name);
            roomDevice.setRoom_id(roomId);
            String roomName = RoomModel.getInstance().getRoomNameById(roomId);
            if (webView != null) {
                String injectData = TvUtil.getTvInjectJs(roomDevice, getContext(),roomName);
                BHLog.e(TAG, "onDeviceUpdate =======>injectData="+injectData);
                webView.updateInjectData(injectData);
                webView.reload();
            }
            mPresenter.checkTvStatus(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteDevice(DeviceDeleteEvent event) {
        BHLog.i(TAG, "onDeviceDeleteEvent");
        // Only the deletion of this fragment's own device, as judged by RoomDevice.equals,
        // releases the socket manager.
        if (event != null && event.getRoomDevice() != null && event.getRoomDevice().equals(roomDevice)) {
            TclSocketManager.getInstance().releaseAll();
        }
    }


    /**
     * Returns true only when the back key stepped back in the page history; false leaves the key
     * to the caller.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                result = true;
            }
        }

        return result;
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onNewDeviceUpdate(DeviceReportEvent event) {
        RoomDevice tempDevice = event.getRoomDevice();
        BHLog.d(TAG, "update,attr=" + tempDevice.getAttrJson());
        // Copies only the reported attributes into the held device, then rechecks the status so
        // the page reflects them.
        if (roomDevice != null && TextUtils.equals(tempDevice.getDevice_uuid(), roomDevice.getDevice_uuid())) {
            roomDevice.setAttrJson(tempDevice.getAttrJson());
            mPresenter.checkTvStatus(false);
        }
    }

    @Override
    public void updateStatusBar(String statusJs) {
        // Null or empty scripts are dropped, as are calls made before the web view exists.
        if(webView != null && !TextUtils.isEmpty(statusJs)) {
            BHLog.i(TAG, "updateStatusBar statusJs=" + statusJs);
            webViewLoadUrl(statusJs);

        }
    }

    @Override
    public void onWifiConnected() {
        // After Wi-Fi reconnects, the page is reloaded 2000 ms later on the UI thread, using the
        // same URL selection as startup.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                initWebViewData();
            }
        }, 2000);
    }

    private void showRemoteControl(int state) {
        // Like the other user-triggered actions here, this proceeds only when isMultiClick returns
        // true.
        if (isMultiClick()) {
            BHLog.i(TAG, "showRemoteControl,  state="+ state);
            Intent intent = new Intent(AppTrace.getActivity(), RemoteControlActivity.class);
            intent.putExtra("room_device", roomDevice);
            startActivityForResult(intent, REMOTE_CONTROL);
            // Called right after starting the activity, so the remote opens with its own enter and
            // exit animations.
            getActivity().overridePendingTransition(R.anim.remote_control_window_in, R.anim.remote_control_window_out);
        }
    }

    private void handleOfflineClickEvent(int status) {
        if (isMultiClick()){
        if (status == -1){
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            startActivity(intent);
        }else if (status == -2 || status == -3){
            if (mOfflineDialog == null) {
                mOfflineDialog = new BottomOfflineDialog(getContext(), roomDevice);
            }
            if (!mOfflineDialog.isShowing()) {
                mOfflineDialog.show();
            }
        }
        }
    }

    /**
     * KITKAT及以上用evaluateJavascript执行Js，否则用loadUrl
     */
    private void webViewLoadUrl(String statusJs){
        // evaluateJavascript exists from API 19; its result is ignored, and older versions run the
        // script as a javascript URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(statusJs, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } else {
            webView.loadUrl(statusJs);
        }
    }

    /**
     * 初始化BridgeWebView
     */
    private void initBridgeWebView(){
        // Data is injected and handlers are registered before initWebViewData loads the page, so
        // the page finds both once it loads.
        injectTvData();
        registerJsCallbackHandler();
    }

    /**
     * 注入电视数据到js
     */
    private void injectTvData(){
        // roomDevice is non-null here because doInitData only calls this in its non-null branch.
        String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
        webView.initAndInjectData(TvUtil.getTvInjectJs(roomDevice, getContext(), roomName));
        if (webView != null) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * 注册Js回调处理
     */
    private void registerJsCallbackHandler() {
        // Page calls to "dispatchEvent" go to an EventPlugin bound to this fragment; each
        // registerHandler below maps a page call name to the data string and reply callback it
        // receives.
        PluginManager.register("dispatchEvent", new EventPlugin(this),webView);

        webView.registerHandler("showLoading", (data, function) -> {
            BHLog.i(TAG, "registerJsCallbackHandler, showLoading, data="+data);
            showLoadingDialog();
        });

        webView.registerHandler("hideLoading", (data, function) -> {
            BHLog.i(TAG, "registerJsCallbackHandler, hideLoading");
            hideLoadingDialog();
        });

        webView.registerHandler("alert", (data, function) -> {
            BHLog.i(TAG, "registerJsCallbackHandler, alert, data="+data);
            alert(data, function);
        });

        webView.registerHandler("toast", (data, function) -> {
            BHLog.i(TAG, "registerJsCallbackHandler, toast, data="+data);
            toast(data);
        });

        webView.registerHandler("goDeviceDetail", (data, function) -> {
            BHLog.i(TAG, "registerJsCallbackHandler, goDeviceDetail, data="+data);
            // Opens details only for a known device and only when isMultiClick allows it; every
            // other case is logged as a null device.
            if (roomDevice != null && isMultiClick()) {
                toDeviceDetailActivity();
            }else {
                BHLog.e(TAG, "registerJsCallbackHandler, goDeviceDetail, roomDevice == null");
            }

        });


        webView.registerHandler("pushWindow", (data, function) -> {
            BHLog.i(TAG, "functionName = pushWindow, data from h5 = " + data);
            if (isMultiClick()) {
                pushWindow(data);
            }
        });

        // Closing a page window is treated like pressing back in the host activity.
        webView.registerHandler("popWindow", (data, function) -> {
            BHLog.i(TAG, "functionName = popWindow,from h5 log = " + data);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

    }

    /**
     * The room name is filled in before routing, and request code 3 brings the edited device back
     * through onActivityResult.
     */
    public void toDeviceDetailActivity() {
        String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
        roomDevice.setRoom_name(roomName);
        RouteUtil.viewDeviceDetailActivity(this, roomDevice, 3);
    }

    /**
     * Builds a CommonDialog from a JSON string sent by the page and replies through callback:
     * "true" on confirm and "false" on cancel.
     */
    private void alert(String text, CallBackFunction callback) {
        CommonDialog dialog = new CommonDialog(getContext());
        try {
            // All fields are optional, and absent ones leave the dialog defaults. If parsing
            // fails, the exception is logged, no dialog is shown and the callback gets "false".
            JSONObject jsonObject = new JSONObject(text);
            String title = jsonObject.optString("title");
            String message = jsonObject.optString("message");
            String okText = jsonObject.optString("okText");
            String cancelText = jsonObject.optString("cancelText");
            // Any non-empty value for this field makes the dialog non-cancelable, whatever the
            // text.
            String isCancelEnable = jsonObject.optString("isCancelEnable");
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
            if (!TextUtils.isEmpty(isCancelEnable)) {
                dialog.setCancelable(false);
            }
            // Style 1 maps to GUIDE and 2 to ALERT; a missing or other value, which optInt reads
            // as 0, gives NORMAL.
            switch (dialogStyle) {
                case 1:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.GUIDE);
                    break;
                case 2:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.ALERT);
                    break;
                default:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.NORMAL);
            }

            dialog.setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    // Confirming with this exact title clears the "sp_search_history" preferences
                    // and replies with a JSON success object instead of "true".
                    if (title.equals("清空记录")) {
                        SPUtils.clear("sp_search_history");
                        callback.onCallBack("{\"clearSearchHistory\": \"success\"}");
                    } else {
                        callback.onCallBack("true");
                    }
                }

                @Override
                public void onCancelClick(View view) {
                    callback.onCallBack("false");
                }
            });
        } catch (JSONException e) {
            BHLog.e(TAG, "alert JSONException is " + e.toString());
            callback.onCallBack("false");
            return;
        }
        dialog.show();
    }

    /**
     * 显示吐司
     */
    private void toast(String text) {
        // The page's text goes straight to ToastUtil.toastByH5.
        ToastUtil.toastByH5(text);
    }

    private void pushWindow(String data) {
        String url = GsonUtil.getStringProp("url", data);
        if (url != null) {
            RouteUtil.viewFilm(getContext(), "file:///android_asset/tv/" + url, roomDevice.getDevice_uuid());
        }
    }

}
