/*
 * Keeps one app-wide router status string and pushes it to registered listeners. The status is
 * copied from DeviceOfflineManager's offline status at startup, whenever the router or cloud login
 * listener fires, and whenever the offline manager posts EVENT_OFFLINE_MANAGER to a handler on a
 * dedicated background thread. A second path, checkFinalStatus, maps a net status code and the
 * router's setup state to one of a few fixed strings, and notifies only on change. Listeners are
 * called on whichever thread triggered the refresh.
 */
package cn.alrebex.it.hdhome.base.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.base.network.model.entity.device.RouterStatusBean;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.temp.ILoginListener;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.logger.BHLog;

import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public class RouterStatusManager {

    public static final String TAG = RouterStatusManager.class.getSimpleName();
    private static final String ROUTER_OFFLINE_THREAD = "router_offline_thread";

    private static final int EVENT_OFFLINE_MANAGER = 3;
    private static final int DEFAULT_ROUTER_STATUS = 1;

    private HandlerThread mWorkThread;
    private InitDataHandler mHandler;
    /**
     * Starts as "default". It is volatile so getFinalRouterStatus sees writes made by the worker
     * thread, the login callbacks and the HTTP callback path.
     */
    private volatile String mFinalRouterStatus = "default";
    /**
     * Also serves as the lock for registration and notification. Copy-on-write lets listeners be
     * added while another thread iterates.
     */
    private CopyOnWriteArrayList<IRStatusListener> mRStatusListenerList = new CopyOnWriteArrayList<>();

    /**
     * Holder class: the instance, together with the thread and registrations made in init, is
     * created on the first getInstance call.
     */
    private static class Inner {
        private static RouterStatusManager mInstance = new RouterStatusManager();
    }

    public static RouterStatusManager getInstance() {
        return Inner.mInstance;
    }

    /**
     * 获取最终的路由器状态
     *
     * @return
     */
    public String getFinalRouterStatus() {
        return mFinalRouterStatus;
    }

    private RouterStatusManager() {
        init();
    }

    /**
     * Field initializers have already run, so the listener list exists when
     * checkFinalStatusWhenLoginChange locks on it. No listeners are registered yet, so this first
     * call only sets the status.
     */
    private void init() {
        checkFinalStatusWhenLoginChange();
        RemoteNotifier.getInstance().registerGeneralMdpListener("dr_report_dev_status", new RemoteNotifier.OnMdpMsgListener() {

            @Override
            public void onReceived(String method, String json) {
                String contentStr = GsonUtil.getStrJsonProp("content", json);
                String result = GsonUtil.getResultJsonStr(contentStr);
                int deviceCategoryId = GsonUtil.getIntProp("device_category_id", result);

                // For device categories 22 and 11, the net_status attribute is read and logged.
                // The report does not change the stored status.
                if (22 == deviceCategoryId ||
                        11 == deviceCategoryId) {//路由器的状态变化
                    String attributeJson = GsonUtil.getStrJsonProp("attribute", result);
                    int routerNetStatus = GsonUtil.getIntProp("net_status", attributeJson);
                    BHLog.w(TAG, "Router device info report-->  routerNetStatus = " + routerNetStatus + ", but routerLogin is false");
                }
            }
        });

        //本地设备的登录状态
        LoginManager.getInstance().registerListener("Router", new ILoginListener() {
            @Override
            public void onResult(boolean routerLogin) {
                BHLog.i(TAG, "LoginManager  CHANNEL_ROUTER routerLogin=" + routerLogin);
                checkFinalStatusWhenLoginChange();
            }
        });
        //云端列表的登录状态
        LoginManager.getInstance().registerListener("Cloud", new ILoginListener() {
            @Override
            public void onResult(boolean cloudLogin) {
                BHLog.i(TAG, "LoginManager  CHANNEL_CLOUD cloudLogin=" + cloudLogin);
                checkFinalStatusWhenLoginChange();
            }
        });

        // The handler runs on its own thread, so offline-state messages are handled off the main
        // thread.
        mWorkThread = new HandlerThread(ROUTER_OFFLINE_THREAD);
        mWorkThread.start();
        mHandler = new InitDataHandler(mWorkThread.getLooper());
        // The offline manager is given EVENT_OFFLINE_MANAGER as the message code, which
        // handleMessage matches.
        DeviceOfflineManager.getInstance().registerForOfflineStateChanged(mHandler, EVENT_OFFLINE_MANAGER, null);
        EventBusUtils.register(this);
    }

    /**
     * Overwrites the status with the offline manager's value and notifies every listener even when
     * the value is unchanged, unlike checkFinalStatus.
     */
    private void checkFinalStatusWhenLoginChange() {
        synchronized (mRStatusListenerList) {
            String offlineStatus = DeviceOfflineManager.getInstance().getOfflineStatus();
            BHLog.i(TAG, "checkFinalStatusWhenLoginChange  isRouterLogin=false offlineStatus=" + offlineStatus);

            mFinalRouterStatus = offlineStatus;
            notifyListener();
        }
    }

    /**
     * 云端获取最后一次路由器状态
     *
     * @param device_uuid 设备uuid
     */
    private void getRouterNetStatusTcp(String device_uuid) {
        // This starts a chain. The cloud query gives net_status, checkRouterWhetherConfigured then
        // asks the router whether setup is done, and checkFinalStatus combines both answers. A
        // failure at either step ends the chain with only a log line.
        DeviceModel.getInstance().getRouterStatus(device_uuid, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String result) {
                RouterStatusBean routerStatus = GsonUtil.jsonToObject(result, RouterStatusBean.class);
                if (routerStatus == null) {
                    BHLog.e(TAG, "getRouterNetStatusTcp onSuccess! error！！！！！！！！！ result=" + result);
                } else {
                    int routerNetStatus = routerStatus.getAttribute().getNet_status();
                    BHLog.i(TAG, "getRouterNetStatusTcp deviceUuid=" + routerStatus.getDevice_uuid() + ",routerNetStatus=" + routerNetStatus);
                    checkRouterWhetherConfigured(routerNetStatus);
                }
            }

            @Override
            public void onFailure(String method, int error_code, String message) {
                BHLog.i(TAG, "getRouterNetStatusTcp onFailure! error！！！！！！！！！errorCode=" + error_code + ",msg=" + message);
            }
        });
    }

    private void checkRouterWhetherConfigured(final int routerNetStatus) {
        new RouterSetupHelper().postRouterHttpData("isRouterSetupDone", null, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String resultJson) {
                // Any status other than ROUTER_NOT_SETUP leaves routerIsConfigured true, so an
                // unknown value counts as configured.
                int status = GsonUtil.getIntProp("status", resultJson);
                boolean routerIsConfigured = true;
                if (status == RouterConfig.ROUTER_NOT_SETUP) {
                    routerIsConfigured = false;
                } else if (status == RouterConfig.ROUTER_SETUP_DONE) {
                    routerIsConfigured = true;
                }
                checkFinalStatus(routerNetStatus, routerIsConfigured);
            }

            @Override
            public void onFailure(String method, int error_code, String message) {
                BHLog.e(TAG, "checkRouterWhetherConfigured onFailure errorCode=" + error_code + ",msg=" + message);
            }
        });
    }

    /**
     * 路由器状态判断
     *
     * @param routerNetStatus
     * @param routerIsConfigured
     */
    private void checkFinalStatus(int routerNetStatus, boolean routerIsConfigured) {
        // For example, NETWORK_ERROR with configured true gives "router_network_error", and
        // NETWORK_NORMAL with configured true keeps "default". CABLE_DISCONNECTED gives
        // "router_cable_disconnected" whatever the setup state, and any other code gives
        // "default".
        BHLog.i(TAG, "checkFinalStatus  routerNetStatus=" + routerNetStatus + ",routerIsConfigured=" + routerIsConfigured);

        String tempStatus = "default";
        switch (routerNetStatus) {
            case RouterNetStatus.NETWORK_ERROR:
                //判断路由器是否被配置过网络，未配置过，返回未配置
                if (!routerIsConfigured) {
                    tempStatus = "router_is_unconfiged";
                } else {//返回网络异常
                    tempStatus = "router_network_error";
                }
                break;
            case RouterNetStatus.NETWORK_NORMAL:
                //路由器已联网,已经配置给路由器正常状态
                if (!routerIsConfigured) {//路由器没有配置给未配置状态
                    tempStatus = "router_is_unconfiged";
                }
                break;
            case RouterNetStatus.CABLE_DISCONNECTED://网线断开给网线断开状态
                tempStatus = "router_cable_disconnected";
                break;
            default:
                break;
        }

        // Listeners are notified only when the string actually changes.
        if (!TextUtils.equals(tempStatus, mFinalRouterStatus)) {
            mFinalRouterStatus = tempStatus;
            notifyListener();
        }
    }

    /**
     * A listener already in the list is not added twice. The notify afterwards runs outside the
     * lock and sends the current status to every listener, not only the new one.
     */
    public void registerListener(IRStatusListener listener) {
        synchronized (mRStatusListenerList) {
            if (null == mRStatusListenerList) {
                mRStatusListenerList = new CopyOnWriteArrayList<>();
            }
            if (!mRStatusListenerList.contains(listener)) {
                mRStatusListenerList.add(listener);
            }
        }
        notifyListener();
    }

    public void unregisterListener(IRStatusListener listener) {
        synchronized (mRStatusListenerList) {
            if (null != mRStatusListenerList && mRStatusListenerList.contains(listener)) {
                mRStatusListenerList.remove(listener);
            }
        }
    }

    /**
     * The lock is held while the listeners run, so a listener that blocks delays registration and
     * other notifications.
     */
    private void notifyListener() {
        BHLog.i(TAG, "notifyListener  mFinalRouterStatus=" + mFinalRouterStatus);
        synchronized (mRStatusListenerList) {
            for (IRStatusListener listener : mRStatusListenerList) {
                listener.onResult(mFinalRouterStatus);
            }
        }
    }

    public interface IRStatusListener {
        void onResult(String routerStatus);
    }

    /**
     * Runs on mWorkThread's looper. Only EVENT_OFFLINE_MANAGER triggers work, and other message
     * codes are ignored.
     */
    private class InitDataHandler extends Handler {
        InitDataHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case EVENT_OFFLINE_MANAGER: {
                        BHLog.i(TAG, "InitDataHandler, msg.what = EVENT_OFFLINE_MANAGER");
                        checkFinalStatusWhenLoginChange();
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }
}
