/*
 * Drives the TV home screen's status bar. On attach it starts Wi-Fi monitoring and registers a
 * handler with DeviceOfflineManager, so that offline-state changes refresh the status image;
 * detach undoes both registrations and clears the view. init opens the TCL socket for the room
 * device and only logs the outcome. checkTvStatus sets the bar's image URL, and on a first start
 * with unknown status it shows an initial image and a deferred refresh. Each view call checks
 * mView for null, so callbacks that arrive after detach do nothing.
 */
package com.alrebex.tv.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.melvirel.connectivity.NetworkStateManager;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.tv.core.tcl.TclSocketManager;
import com.alrebex.tv.core.tcl.TclTvUtil;
import com.alrebex.tv.interfaces.ISmartTvView;
import com.alrebex.tv.util.WifiStateChangedHelper;

public class TelevisionMainPresenter extends BasePresenter<ISmartTvView> {
    private static final String TAG = TelevisionMainPresenter.class.getSimpleName();
    /**
     * Message code given to DeviceOfflineManager at registration; handleMessage matches on it and
     * onDetachView removes pending messages carrying it.
     */
    public static final int EVENT_TV_HOME_OFFLINE_MANAGER = 1;

    @SuppressLint("HandlerLeak")
    private Handler mOfflineManagerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BHLog.i(TAG, "handleMessage msg.what=" + msg.what);
            switch (msg.what) {
                case EVENT_TV_HOME_OFFLINE_MANAGER:
                    freshOfflineBar();
                    break;
            }
        }
    };
    private WifiStateChangedHelper mWifiStateChangedHelper;

    @Override
    public void onAttachView(ISmartTvView iView) {
        super.onAttachView(iView);
        mView = iView;
        //监听wifi状态
        registerMonitorWifi();
        DeviceOfflineManager.getInstance().registerForOfflineStateChanged(mOfflineManagerHandler, EVENT_TV_HOME_OFFLINE_MANAGER, null);
    }

    @Override
    public void onDetachView() {
        unregisterMonitorWifi();
        mView = null;
        // Pending refresh messages are removed before unregistering so that a queued one cannot
        // run after the view is gone. The handler is then dropped, which makes a second detach
        // skip this block.
        if (mOfflineManagerHandler != null) {
            mOfflineManagerHandler.removeMessages(EVENT_TV_HOME_OFFLINE_MANAGER);
            DeviceOfflineManager.getInstance().unregisterForOfflineStateChanged(mOfflineManagerHandler);
            mOfflineManagerHandler = null;
        }
        super.onDetachView();
    }

    private void freshOfflineBar() {
        if (mView != null) {
            mView.updateStatusBar(TclTvUtil.getStatusUrl());
        }
    }

    public void init(RoomDevice currRoomDevice) {
        //初始化TCLTVManager
        initTvManager(currRoomDevice);
    }

    /**
     * The connect result is only logged; no view update depends on whether the connection
     * succeeds.
     */
    private void initTvManager(RoomDevice currRoomDevice) {
        final TclSocketManager manager = TclSocketManager.getInstance();
        manager.TclSocketConnect(currRoomDevice, new TclSocketManager.ISocketCallBack() {
            @Override
            public void onSuccess(String msg) {
                BHLog.i(TAG, "1. init onConnectSuccess! message=" + msg);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                BHLog.i(TAG, "2. init onConnectFailed! errorCode=" + errorCode + ",msg=" + msg);
            }
        });
    }

    /**
     * 当前tv机的网络连接状态
     *
     * @param firstStart 是否是首次进入, 如果是首次进入且状态未知, 先显示初始状态, 3s钟以后再显示最终状态
     */
    public void checkTvStatus(boolean firstStart) {
        // A negative status means unknown. On a first start with unknown status, the bar shows
        // getStatusUrl(0) and is refreshed 3000 ms later. On a first start with status >= 0,
        // nothing is updated here. On later calls the bar is refreshed at once.
        int onlineStatus = TclTvUtil.getOffLineState();
        if (firstStart) {
            if (onlineStatus < 0) {
                if (mView != null) {
                    mView.updateStatusBar(TclTvUtil.getStatusUrl(0));
                }
                ThreadManager.getInstance().postDelayedUITask(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.updateStatusBar(TclTvUtil.getStatusUrl());
                        }
                    }
                }, 3000);
            }
        } else {
            if (mView != null) {
                mView.updateStatusBar(TclTvUtil.getStatusUrl());
            }
        }
    }

    private void registerMonitorWifi() {
        // Guarded so repeated attaches do not create and register a second helper.
        if (mWifiStateChangedHelper == null) {
            mWifiStateChangedHelper = new WifiStateChangedHelper(AppTrace.getContext(), mWifiStateCallback);
            mWifiStateChangedHelper.registerMonitorWifiState();
        }
    }

    private void unregisterMonitorWifi() {
        if (mWifiStateChangedHelper != null) {
            mWifiStateChangedHelper.unregisterMonitorWifiState();
            mWifiStateChangedHelper = null;
        }
    }

    private WifiStateChangedHelper.IWifiStateCallback mWifiStateCallback = new WifiStateChangedHelper.IWifiStateCallback() {
        private boolean needConnected = false;

        @Override
        public void onConnected() {
            // The IP address is fetched only for the log line below.
            String ip = NetworkUtils.getWifiIp();
            if (mView != null) {
                mView.onWifiConnected();
            }
            BHLog.i(TAG, "mWifiStateCallback, onConnected ip=" + ip + ", wifiState=" + NetworkStateManager.getCurrentNetwork() + ", needConnected=" + needConnected);
        }

        @Override
        public void onDisconnected() {
            BHLog.i(TAG, "mWifiStateCallback, onDisconnected");
            needConnected = true;
        }
    };

}
