/*
 * Offers connectivity checks based on the active network, a launcher for the wireless settings
 * screen, and a reachability probe. The probe opens a TCP socket on a background thread and
 * reports the outcome through a listener exactly one second after it is created.
 */
package com.talveren.greeplus.sdk.util;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talveren.greeplus.sdk.Interface.OnRequestListener;

import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public class NetUtil {

    private static String TAG = "NetUtil";


    private NetUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isConnected(Context context) {

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (null != connectivity) {

            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (null != info && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是wifi连接
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null)
            return false;
        return info.getType() == ConnectivityManager.TYPE_WIFI;

    }

    /**
     * 判断网络是否为3G
     */
    public static boolean is3G(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null)
            return false;

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null)
            return false;
        return info.getType() == ConnectivityManager.TYPE_MOBILE;

    }

    /**
     * 打开网络设置界面
     */
    public static void openSetting(Activity activity) {
        Intent intent = new Intent("/");
        ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
        intent.setComponent(cm);
        intent.setAction("android.intent.action.VIEW");
        activity.startActivityForResult(intent, 0);
    }

    /**
     * The verdict comes from a one-second timer, not from the end of the connection attempt. An
     * attempt still running after one second is reported as a failure.
     */
    public static void setSocketConnectingListener(String host, int port, OnRequestListener listener) {
        new SocketConnectThread(host, port, listener).start();
    }

    /**
     * connected is volatile because it is written by this thread and read by the timer's callback
     * on another thread.
     */
    static class SocketConnectThread extends Thread {
        public String host;
        public int port;
        private Socket socket;
        private volatile boolean connected;
        private int timeout = 100;

        /**
         * The timer starts here, before start() is called, and by default RxJava runs the callback
         * on its computation scheduler, so the listener is called on that thread.
         */
        public SocketConnectThread(String notnullhost, Integer port, OnRequestListener listener) {
            this.host = notnullhost;
            this.port = port;
            //设置一个1秒的倒计时
            Observable.timer(1L, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    if (connected) {
                        listener.onOk("");
                    } else {
                        listener.onFail();
                    }
                }
            });
        }

        @Override
        public void run() {
            try {
                LogUtil.e(TAG, "isConneting = " + connected);
                InetAddress addr = InetAddress.getByName(host);
                socket = new Socket(addr, port);// 获取socket连接
                socket.setKeepAlive(true);// 是否保持连接
                socket.setSoTimeout(timeout);// 超时
                socket.sendUrgentData(0);// 发送一个紧急字节
                socket.close();
                this.connected = true;
                LogUtil.e(TAG, "isConneting 2 = " + connected);
            } catch (Exception e) {
                e.printStackTrace();
                this.connected = false;
                LogUtil.e(TAG, "Exception = " + e.toString());
            }
        }
    }
}
