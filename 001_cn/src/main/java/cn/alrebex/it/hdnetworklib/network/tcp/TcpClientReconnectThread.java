package cn.alrebex.it.hdnetworklib.network.tcp;

import android.os.SystemClock;

import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * TCP 连接断开重连
 */

@Deprecated
public class TcpClientReconnectThread {

    private static final String TAG = TcpClientReconnectThread.class.getSimpleName();

    private volatile boolean flag = true;

    /**
     * Keys with a reconnect task in progress, used by doWork to skip duplicates; it is a
     * synchronized list because doWork and the worker tasks use it from different threads.
     */
    private List<String> reconnectContainer = Collections.synchronizedList(new ArrayList<String>());

    private TcpClient tcpClient;

    public TcpClientReconnectThread() {
        tcpClient = TcpClient.getInstance();
    }

    public void doWork(final String key) {

        if (key.equals("0.0.0.0:-1")) {
            BHLog.i(TAG, "IP and Port is not exist, there's no need to reconnect");
            return;
        }

        if (reconnectContainer.contains(key)) {
            BHLog.i(TAG, "this reconnect task has already running...");
            return;
        }

        reconnectContainer.add(key);

        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                BHLog.i(TAG, "The current thread: " + Thread.currentThread().getName());
                TcpConnection tcpConnection = null;

                // The key must be "host:port" with a numeric port; otherwise parseInt throws
                // NumberFormatException before any attempt is made.
                String hostIp = key.split(":")[0];
                int hostPort = Integer.parseInt(key.split(":")[1]);

                // 首次重连前等待
                SystemClock.sleep(5 * 1000);

                // The flag is checked before each attempt, so stop takes effect only after the
                // current sleep ends.
                for (int i = 0; i < 5 && flag; i++) {

                    BHLog.i(TAG, "The " + (i + 1) + "th try reconnect: " + key);

                    try {

                        Map<Integer, InetSocketAddress> addresses = TcpClient.getInstance().getConnectionAddresses();
                        InetSocketAddress address = addresses.get(TcpClient.MAP_KEY_CLOUD_CONNECTION);

                        if (null != address && hostIp.equals(address.getAddress().getHostAddress()) && String.valueOf(hostPort).equals(address.getPort())) {

                            BHLog.i(TAG, "reconnect TcpConnection success: " + key);

                            tcpConnection = TcpClient.getInstance().getTcpConnection(key);
                        } else {
                            // A non-null connection ends the loop at once, skipping the 30-second
                            // sleep.
                            tcpConnection = tcpClient.createTcpConnection(hostIp, hostPort);

                            if (null != tcpConnection) {
                                BHLog.i(TAG, "reconnect TcpConnection success: " + key);
                                break;
                            }
                        }

                    } catch (Exception e) {
                        BHLog.e(TAG, "rebuild tcp connection exception: " + e.toString());
                    } finally {
                        reconnectContainer.remove(key);
                    }
                    SystemClock.sleep(30 * 1000);
                }

                if (null == tcpConnection) {
                    BHLog.i(TAG, "reconnect task fail: " + key);
                    reconnectContainer.remove(key);
                }
            }
        });
    }

    /**
     * The flag is shared by all tasks and never set back, so running tasks stop before their next
     * attempt, and tasks started later make no attempts.
     */
    public void stop() {
        flag = false;
    }
}
