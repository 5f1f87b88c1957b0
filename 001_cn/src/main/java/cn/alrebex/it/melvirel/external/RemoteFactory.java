/*
 * Builds and tears down the process-wide remote stack in one place. make() initialises the TCP
 * client and starts the network evaluator. It then registers a CloudRemote with RemoteProxy under
 * REMOTE_CLOUD with a DefaultStrategy, and attaches heartbeat, network monitoring, settings, the
 * notifier and UDP; release() stops them again. Both methods are synchronized on the class and
 * guarded by mCreated, so a repeated make() is logged and ignored, and release() does nothing
 * before a make().
 */
package cn.alrebex.it.melvirel.external;

import android.content.Context;

import cn.alrebex.it.hdnetworklib.external.TCPCreator;
import cn.alrebex.it.hdnetworklib.network.udp.UDPConfig;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.assist.HeartbeatManager;
import cn.alrebex.it.melvirel.assist.NetworkEvaluator;
import cn.alrebex.it.melvirel.connectivity.NetworkStateMonitor;
import cn.alrebex.it.melvirel.network.central.proxy.UDPProxy;
import cn.alrebex.it.melvirel.remote.CloudRemote;
import cn.alrebex.it.melvirel.strategy.DefaultStrategy;
import cn.alrebex.it.logger.BHLog;

/**
 * 远程核心对象工厂
 */
public class RemoteFactory {

    private static final String TAG = "RemoteFactory";

    public static final int REMOTE_CLOUD = 0;
    public static final int REMOTE_ROUTER = 1;

    /**
     * Set only after every make() step has run; release() clears it, which allows a later make().
     */
    private static boolean mCreated = false;
    private static Context mContext;
    private static NetworkStateMonitor sMonitor;
    private static HeartbeatManager sHeartbeatManager;

    /**
     * 创建远程核心对象；
     * @param context
     */
    synchronized public static void make(Context context) {
        BHLog.d(TAG, "make(), created = " + mCreated);
        if (mCreated) {
            BHLog.e(TAG, "make() error. Has already been created!");
        } else if (context == null) {
            BHLog.e(TAG, "make() error. Param context = " + context);
        } else {
            // The context is kept so release() can stop the network monitor with the same context
            // it was started with.
            mContext = context;

            //1、初始化TCP-Client
            TCPCreator.init();

            //2、创建云端节点评估器
            NetworkEvaluator.getInstance().start(context);

            //3、创建云端节点
            CloudRemote cloudRemote = new CloudRemote();
            RemoteProxy remoteProxy = RemoteProxy.getInstance();
            // Every later step in make() shares this one CloudRemote instance.
            remoteProxy.load(REMOTE_CLOUD, cloudRemote, true);
            DefaultStrategy defaultStrategy = new DefaultStrategy(cloudRemote);
            remoteProxy.setStrategy(defaultStrategy);

            // A failure while creating the heartbeat manager is printed and skipped, so the rest
            // of setup still runs; release() checks sHeartbeatManager for null before releasing
            // it.
            try {
                //创建心跳管理器
                sHeartbeatManager = new HeartbeatManager(mContext);
                sHeartbeatManager.addRemote(cloudRemote);//只保持跟云端的心跳
            } catch (Exception exp) {
                exp.printStackTrace();
            }

            //创建监测网络状态改变的广播接收器
            sMonitor = NetworkStateMonitor.start(context, cloudRemote);

            //初始化CloudRemote对应的配置接口
            CloudRemoteSettings.load(cloudRemote);

            //启动远程通知
            RemoteNotifier.getInstance().start();

            //初始化UDP组件
            UDPProxy.getProxy().init(
                    UDPConfig.newBuilder().build()
            );

            //标记为已创建状态
            mCreated = true;
        }
    }

    /**
     * 释放所有资源；
     */
    synchronized public static void release() {
        BHLog.d(TAG, "release(), created = " + mCreated);
        if (mCreated) {
            // Teardown runs roughly in the opposite order to setup and ends with the TCP client,
            // which make() initialised first.
            RemoteNotifier.getInstance().stop();
            if (sMonitor != null) {
                sMonitor.stop(mContext);
                sMonitor = null;
            }
            if (sHeartbeatManager != null) {
                sHeartbeatManager.release();
                sHeartbeatManager = null;
            }
            RemoteProxy.getInstance().unload();
            NetworkEvaluator.getInstance().stop();
            CloudRemoteSettings.unload();
            TCPCreator.release();
            mCreated = false;
        }
    }
}
