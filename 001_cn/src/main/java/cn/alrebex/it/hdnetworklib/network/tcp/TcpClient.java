/*
 * Keeps one shared client object that owns the open TCP connections, keyed by "ip:port", along
 * with a priority queue of outgoing messages and several listener lists. createTcpConnection opens
 * a socket, stores it, tells the status listeners and starts the read and send worker threads on
 * first use. Closing removes the connection and can pass its key to the reconnect thread. Received
 * text goes through handleRcvMsg, which strips the header using the AES key and IV stored for that
 * address by updateConnectionParams. It then sends remote events to the MDP listeners and replies
 * to the request callback held by the timer thread. init must run before sendMsg with a callback
 * or the callback lookups, because those calls use the timer thread that init creates.
 */
package cn.alrebex.it.hdnetworklib.network.tcp;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.CommonContentRes;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * TcpClient
 *
 * Tcp信道维护
 * 1. 提供公共变量供机顶盒与云端通信、机顶盒与路由器通信使用
 * 2. 提供注册全局Socket连接监听器方法(注册后用户需要长期处理SOCKET连接状态，谨慎使用)
 * 3. 提供获取TcpConnection方法
 * 4. 提供接收Tcp消息的分发方法
 * 5. 提供TcpConnection的创建，关闭，重构方法
 */
@Deprecated
public class TcpClient {

    public static final int HEARTBEAT_RES_TIMEOUT = 3;

    private static final String TAG = "TcpClient";

    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built object.
     */
    private static volatile TcpClient instance;

    /**
     * Named Integer keys for connectionParams, one per kind of endpoint; updateConnectionParams
     * accepts any non-null Integer as a key.
     */
    public static final Integer MAP_KEY_SEC_SERVER_CONNECTION = 1;
    public static final Integer MAP_KEY_LB_SERVER_CONNECTION =  2;
    public static final Integer MAP_KEY_CLOUD_CONNECTION =  3;
    public static final Integer MAP_KEY_ROUTE_CONNECTION =  4;
    public static final Integer MAP_KEY_LOGGER_CONNECTION =  5;


    private Context mContext;

    /**
     * Set by init and cleared by release, so a second init keeps the running timer thread rather
     * than starting another.
     */
    private boolean hasInit;

    /**
     * Created by the first createTcpConnection and reused for every later connection, each of
     * which is handed to it through needRegist.
     */
    private TcpClientReadThread tcpClientReadThread;

    //发送线程,可以是云端或机顶盒发送线程
    private TcpClientSendThread tcpClientSendThread;

    //重连线程
    private TcpClientReconnectThread tcpClientReconnectThread;

    //Tcp请求定时器线程
    private TcpClientReqTimerThread tcpClientReqTimerThread;



    //发送消息池子(优先级阻塞队列)
    private BlockingQueue<NetworkMsg> preSendMsgContainer;

    //连接池子
    private Map<String, TcpConnection> connectionContainer;

    //连接状态监听器
    private List<TcpConnectionChangedListener> tcpConnectionChangedListeners;

    //Tcp异常监听器
    private List<TcpExceptionListener> tcpExceptionListenerList;

    /**
     * Address and key material for each endpoint; handleRcvMsg scans it by resolved "ip:port" to
     * find the AES key and IV for a received message.
     */
    private Map<Integer, ConnectionParam> connectionParams;

    /**
     * Holds one heartbeat listener per connection key; registering again under the same key
     * replaces the earlier listener.
     */
    private Map<String, HeartbeatListener> mHeartbeatListenerMap;

    private List<MdpMsgListener> mMdpMsgListeners;

    /**
     * 不提供外界创建对象，保证单例
     */
    private TcpClient() {
        BHLog.i(TAG, "TcpClient init");
        // The listener lists are copy-on-write, so each notify loop iterates over a snapshot, and
        // a listener may unregister itself during a callback without a
        // ConcurrentModificationException.
        preSendMsgContainer = new PriorityBlockingQueue<>();
        connectionContainer = new ConcurrentHashMap<>();
        tcpConnectionChangedListeners = new CopyOnWriteArrayList<>();
        tcpExceptionListenerList = new CopyOnWriteArrayList<>();
        connectionParams = new ConcurrentHashMap<>();
        mHeartbeatListenerMap = new ConcurrentHashMap<>();
        mMdpMsgListeners = new CopyOnWriteArrayList<>();
    }


    /**
     * Builds a new ConnectionParam on each call and replaces any earlier entry under the same key;
     * a null key is logged and ignored. new InetSocketAddress(host, port) tries to resolve the
     * host at this point.
     */
    public void updateConnectionParams(Integer connectionKey, String hostIp, int port, String pubKey, String aesKev,
                                       String aesIv) {
        if (connectionKey == null) {
            BHLog.i(TAG, "updateConnectionAddresses: Not support null key");
            return;
        }
        // Logs only whether a key and IV were given, never their values.
        BHLog.i(TAG, String.format("aesKev set=%s, aesIv set=%s", !TextUtils.isEmpty(aesKev), !TextUtils.isEmpty(aesIv)));
        ConnectionParam connectionParam = new ConnectionParam();
        InetSocketAddress address = new InetSocketAddress(hostIp, port);
        connectionParam.setConnectionAddress(address);
        connectionParam.setPubKey(pubKey);
        connectionParam.setAesKey(aesKev);
        connectionParam.setAesIv(aesIv);
        connectionParams.put(connectionKey, connectionParam);
    }

    /**
     * Returns a new HashMap filled from connectionParams, so the caller's changes never reach the
     * stored parameters.
     */
    public Map<Integer, InetSocketAddress> getConnectionAddresses() {
        Map<Integer, InetSocketAddress> connectionAddresses = new HashMap<>();
        Set<Integer> keySet = connectionParams.keySet();
        for (Integer key : keySet) {
            ConnectionParam connectionParam = connectionParams.get(key);
            connectionAddresses.put(key, connectionParam.getConnectionAddress());
        }
        return connectionAddresses;
    }

    /**
     * Stores the context and starts the request timer thread once. sendMsg, getReqTcpCallback and
     * removeReqTcpCallback all call into that thread.
     */
    public void init(Context context) {
        if (hasInit) {
            BHLog.i(TAG, "already init");
            return;
        }
        this.mContext = context;
        //开启定时器
        if (tcpClientReqTimerThread == null) {
            BHLog.i(TAG, "launch TcpClientReqTimerThread");
            tcpClientReqTimerThread = new TcpClientReqTimerThread();
            tcpClientReqTimerThread.doWork();
        }
        hasInit = true;
    }


    /**
     * Double-checked locking: the first check skips the lock once the object exists, and the
     * second check inside the lock stops two threads from both constructing it.
     */
    public static TcpClient getInstance() {
        if (instance == null) {
            synchronized (TcpClient.class) {
                if (instance == null) {
                    instance = new TcpClient();
                }
            }
        }
        return instance;
    }

    /**
     * 移除TCP与云端连接的连接监听器
     */
    public void unregisterTcpConnectionChangedListener(TcpConnectionChangedListener tcpConnectionChangedListener) {
        tcpConnectionChangedListeners.remove(tcpConnectionChangedListener);
    }

    /**
     * 注册TCP与云端连接的连接监听器
     */
    public void registerTcpConnectionChangedListener(TcpConnectionChangedListener listener) {
        tcpConnectionChangedListeners.add(listener);
    }

    /**
     * 注册TCP异常监听器
     */
    public void registerTcpExceptionListener(TcpExceptionListener listener) {
        tcpExceptionListenerList.add(listener);
    }

    /**
     * 移除TCP异常监听器
     */
    public void unregisterTcpExceptionListener(TcpExceptionListener listener) {
        tcpExceptionListenerList.remove(listener);
    }

    /**
     * 通知TCP异常
     *
     * @param ex                异常
     * @param tcpConnectionKey tcp连接的key
     */
    public void notifyTcpExceptionListener(Throwable ex, String tcpConnectionKey) {
        for (TcpExceptionListener tcpExceptionListener : tcpExceptionListenerList) {
            tcpExceptionListener.onException(ex, tcpConnectionKey);
        }
    }

    /**
     * 通知全局连接状态变化
     *
     * @param socketStatus 0:失败  1：成功
     * @param ip           ip地址
     * @param port         端口
     */
    private void notifyTcpConnectionChangedListener(int socketStatus, String ip, int port) {
        for (TcpConnectionChangedListener tcpConnectionChangedListener : tcpConnectionChangedListeners) {
            tcpConnectionChangedListener.onSocketStatusChanged(socketStatus, ip, port);
        }
    }

    /**
     * 创建Tcp连接，并开启读写线程
     *
     * @param hostIp  ip地址
     * @param hostPort 端口
     */
    public TcpConnection createTcpConnection(String hostIp, int hostPort) throws Exception {
        TcpConnection tcpConnection = null;
        if (TextUtils.isEmpty(hostIp)) {
            BHLog.i(TAG, "createTcpConnection: hostIp is null or empty");
            return tcpConnection;
        }
        String connectionKey = hostIp + ":" + hostPort;
        BHLog.i(TAG, "create connection " + connectionKey);
        if (connectionContainer.containsKey(connectionKey)) {
            BHLog.i(TAG, "connection has already established and alive");
            tcpConnection = connectionContainer.get(connectionKey);
            return tcpConnection;
        }
        tcpConnection = new TcpConnection(hostIp, hostPort);
        // If open throws, the exception propagates before anything is stored, so no listener is
        // notified and no worker thread starts.
        tcpConnection.open();

        // Stored only after a successful open, so the map holds only connections that opened at
        // least once.
        connectionContainer.put(connectionKey, tcpConnection);
        BHLog.i(TAG, "connection established: " + connectionKey);
        // Status listeners get socketStatus 1 for this key before the read thread is asked to
        // register the socket.
        handleChannelStatusFlag(connectionKey, true);
        if (tcpClientReadThread == null) {
            BHLog.i(TAG, "launch TcpClientReadThread");
            tcpClientReadThread = new TcpClientReadThread();
            tcpClientReadThread.doWork();
            //通知读线程注册该连接到Selector中
            tcpClientReadThread.needRegist();
        } else {//读取线程已开启，则通知注册该连接到Selector中
            BHLog.i(TAG, "TcpClientReadThread is running，need regist this connection into Selector");
            tcpClientReadThread.needRegist();
        }
        // A single send thread serves all connections and is started only once.
        if (tcpClientSendThread == null) {
            BHLog.i(TAG, "launch TcpClientSendThread");
            tcpClientSendThread = new TcpClientSendThread();
            tcpClientSendThread.doWork();
        }
        return tcpConnection;
    }

    /**
     * 关闭Tcp连接
     *
     * @param needRebuild   是否需要重建连接标志
     */
    public void closeTcpConnection(TcpConnection tcpConnection, boolean needRebuild) {
        // Removal uses the "ip:port" key built here, while the status notice uses the connection's
        // own getConnectionKey value. The same "ip:port" key is what gets passed to the rebuild.
        BHLog.i(TAG, "close connection " + tcpConnection.getHostIp() + ":" + tcpConnection.getHostPort());
        try {
            // If close() throws, the error is logged and removal, the status notification and the rebuild still run.
            try {
                tcpConnection.close();
            } catch (Exception e) {
                BHLog.e(TAG, "close tcp connection exception: " + e.toString());
            }
            String connectionKey = tcpConnection.getHostIp() + ":" + tcpConnection.getHostPort();
            connectionContainer.remove(connectionKey);
            handleChannelStatusFlag(tcpConnection.getConnectionKey(), false);
            if (needRebuild) {
                rebuildTcpConnection(connectionKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BHLog.e(TAG, "close tcp connection exception: " + e.toString());
        }
    }

    /**
     * 关闭Tcp连接
     *
     * @param needRebuild      是否需要重建连接标志
     */
    public void closeTcpConnection(String tcpConnectionKey, boolean needRebuild) {
        // Acts only on a key that is present, and otherwise just logs. The steps run in order:
        // close (errors logged), remove, notify listeners with status 0, and then an optional
        // rebuild.
        if (connectionContainer.containsKey(tcpConnectionKey)) {
            try {
                TcpConnection tcpConnection = connectionContainer.get(tcpConnectionKey);
                try {
                    tcpConnection.close();
                } catch (Exception e) {
                    BHLog.e(TAG, "close tcp connection exception: " + e.toString());
                }
                connectionContainer.remove(tcpConnectionKey);
                handleChannelStatusFlag(tcpConnectionKey, false);
                if (needRebuild) {
                    rebuildTcpConnection(tcpConnectionKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
                BHLog.e(TAG, "close tcp connection exception: " + e.toString());
            }
        } else {
            BHLog.i(TAG, "This to be closed connection does not exist in connectionContainer: " + tcpConnectionKey);
        }
    }

    /**
     * 关闭所有Tcp连接
     */
    public void closeAllTcpConnection() {
        // Each entry has its own try block, so one failed close does not stop the others. An entry
        // whose close throws gets no status notice, but clear() still removes it; nothing here
        // triggers a rebuild.
        for (Map.Entry<String, TcpConnection> tcpConnectionEntry : connectionContainer.entrySet()) {
            try {
                TcpConnection tcpConnection = tcpConnectionEntry.getValue();
                tcpConnection.close();
                handleChannelStatusFlag(tcpConnectionEntry.getKey(), false);
            } catch (Exception e) {
                e.printStackTrace();
                BHLog.e(TAG, "close tcp connection exception: " + e.toString());
            }
        }
        connectionContainer.clear();
    }

    /**
     * 处理接收到的Tcp消息,去掉头部信息
     *
     * @param source  source
     */
    public void handleRcvMsg(String rcvTcpConnectionKey, String msg, String source) {
        // If no stored parameter matches the connection key, the key and IV stay as empty strings
        // and are passed to cutSaferHeader as they are.
        Gson gson = new Gson();
        String content;
        try {
            String aesKey = "";
            String aesIv = "";
            Set<Integer> keySet = connectionParams.keySet();
            for (Integer key : keySet) {
                ConnectionParam connectionParam = connectionParams.get(key);
                InetSocketAddress address = connectionParam.getConnectionAddress();
                String addressKey = String.format("%s:%s", address.getAddress().getHostAddress(), address.getPort());
                if (addressKey.equals(rcvTcpConnectionKey)) {
                    aesKey = connectionParam.getAesKey();
                    aesIv = connectionParam.getAesIv();
                }
            }
            //内容
            content = ProtocolUtil.cutSaferHeader(aesKey, aesIv, msg);
        } catch (Exception e) {
            // A message whose header cannot be removed is logged and dropped, and no listener or
            // callback sees it.
            BHLog.e(TAG, "[" + source + "->app] exception: " + e.toString(), e);
            return;
        }
        NetworkMsg.MSG_TYPE msgType = NetworkMsg.getRcvMsgType(content);
        BHLog.i(TAG, "[" + source + "->app] " + content);
        //事件类消息
        if (msgType == NetworkMsg.MSG_TYPE.TYPE_REMOTE_REQ) {
            // Remote events that the parser turns into null are dropped silently.
            RemoteEventMsg packet = MdpMessageParser.handleMessage(content);
            if (packet != null)
                handleMdpMsg(packet);
        } //点对点的回复类消息
        else {
            CommonContentRes commonContentRes;
            try {
                JsonReader reader = new JsonReader(new StringReader(content));
                // Lenient mode lets Gson accept JSON that is not strictly valid, such as unquoted
                // names or single-quoted strings.
                reader.setLenient(true);
                commonContentRes = gson.fromJson(reader, CommonContentRes.class);
                // The reply is matched to its request by req_id. A reply with no registered
                // callback, for example one whose request has already been removed, is ignored.
                IServicePacketCallback tcpCallback = getReqTcpCallback(commonContentRes.getReq_id());
                if (tcpCallback != null) {
                    tcpCallback.onSuccess(content);
                    //请求应答后，定时器不再检测
                    removeReqTcpCallback(commonContentRes.getReq_id());
                }
            } catch (Exception e) {
                BHLog.e(TAG, "handle reply msg exception: " + e.toString());
            }
        }
    }


    /**
     * 发送指令到Tcp发送线程
     *
     * @param reqId                REQ_ID
     * @param sendingMsg          发送对象
     * @param reqTimerDuration    Tcp请求定时器开始计时时间
     * @param intentSend          尝试立即发送标志
     * @param tcpCallback TCP应答接收器
     */
    public void sendMsg(int reqId, NetworkMsg sendingMsg, int reqTimerDuration, boolean intentSend, IServicePacketCallback tcpCallback) {
        // An immediate send gets insert time 1 ms, which is earlier than any real
        // currentTimeMillis value; other messages get the current time.
        if (intentSend) {
            sendingMsg.setInsertTime(1L);
        } else {
            sendingMsg.setInsertTime(System.currentTimeMillis());
        }
        if (tcpCallback != null) {
            // The callback is registered before the message is queued, so it is already in place
            // by the time any reply to this message can arrive.
            tcpClientReqTimerThread.putReqCallback(reqId, tcpCallback);
        }
        int reqTimerDelay = reqTimerDuration * 1000;
        // offer on an unbounded PriorityBlockingQueue does not block and always returns true.
        preSendMsgContainer.offer(sendingMsg);
    }

    /**
     * 发送心跳消息到云端或路由器
     */
    public void sendHeartbeatMsg(String connectionKey) {
        // The heartbeat is the literal text "1\n". The source label only changes the log line: it
        // reads "router" when the key contains "192.168" and "cloud" otherwise.
        String heartbeatMsg = "1\n";
        String source = "cloud";
        if (connectionKey.contains("192.168")) {
            source = "router";
        }
        BHLog.i(TAG, "[" + source + "<-app] " + heartbeatMsg);
        // A missing connection is only logged. Send errors are logged and swallowed, and no close
        // or reconnect is triggered from here.
        TcpConnection tcpConnection = connectionContainer.get(connectionKey);
        try {
            if (tcpConnection != null) {
                tcpConnection.sendData(heartbeatMsg);
            } else {
                BHLog.i(TAG, "tcpConnection not exist");
            }
        } catch (Exception e) {
            BHLog.e(TAG, "send heartbeat exception: " + e.toString());
        }
    }


    /**
     * 获取请求接收器
     */
    public IServicePacketCallback getReqTcpCallback(int reqKey) {
        // Returns null when the timer thread holds no callback for this id.
        IServicePacketCallback reqCallback = null;
        if (tcpClientReqTimerThread.containsReqCallback(reqKey))
            reqCallback = tcpClientReqTimerThread.getReqCallback(reqKey);
        return reqCallback;
    }

    /**
     * 移除定时器检测
     */
    public void removeReqTcpCallback(int reqKey) {
        tcpClientReqTimerThread.removeReqCallback(reqKey);
    }


    /**
     * 获取TCP链接
     *
     * @param sCloudHost 连接的key
     */
    public TcpConnection getTcpConnection(String sCloudHost) {
        // Expects a key in the same "ip:port" form that createTcpConnection builds; a null key is
        // logged and returns null.
        TcpConnection tcpConnection = null;
        if (sCloudHost == null) {
            BHLog.e(TAG, "getTcpConnection fail, key is null");
            return tcpConnection;
        } else {
            tcpConnection = connectionContainer.get(sCloudHost);
        }
        return tcpConnection;
    }


    /**
     * Returns the live map rather than a copy, so a caller's changes alter the client's own set of
     * connections.
     */
    public Map<String, TcpConnection> getConnectionContainer() {
        return connectionContainer;
    }

    /**
     * 获取未发送消息容器
     *
     * @return 阻塞队列
     */
    public BlockingQueue<NetworkMsg> getPreSendMsgContainer() {
        return preSendMsgContainer;
    }


    /**
     * 重新构建该地址的Tcp连接
     */
    public void rebuildTcpConnection(String tcpConnectionKey) {
        // The reconnect thread is created on first use and reused; each call passes a single
        // connection key to doWork.
        if (tcpClientReconnectThread == null) {
            tcpClientReconnectThread = new TcpClientReconnectThread();
        }
        tcpClientReconnectThread.doWork(tcpConnectionKey);
    }

    /**
     * 处理Socket连接的开闭状态
     *
     * @param openChannel     true: 打开连接； false: 关闭连接
     */
    public void handleChannelStatusFlag(String tcpConnectionKey, boolean openChannel) {
        // An empty or null key is logged and ignored, so no listener is notified.
        if (TextUtils.isEmpty(tcpConnectionKey)) {
            BHLog.i(TAG, "handleChannelStatusFlag: key is null");
            return;
        }
        BHLog.i(TAG, "handle SocketChannel open status, key=" + tcpConnectionKey + ", result=" + openChannel);
        try {
            String[] soNames = tcpConnectionKey.split(":");
            int socketStatus = 0;
            if (openChannel) {
                socketStatus = 1;
            }
            notifyTcpConnectionChangedListener(socketStatus, soNames[0], Integer.parseInt(soNames[1]));
        } catch (Exception e) {
            BHLog.e(TAG, "handle strategy flag failed", e);
        }
    }







    /**
     * 反初始化
     */
    public void release() {
        // Stops every worker thread before closing the connections. The fields are set back to
        // null so that later init and createTcpConnection calls start new threads.
        if (tcpClientReadThread != null) {
            tcpClientReadThread.stop();
        }
        if (tcpClientSendThread != null) {
            tcpClientSendThread.stop();
        }
        if (tcpClientReqTimerThread != null) {
            tcpClientReqTimerThread.stop();
        }
        if (tcpClientReconnectThread != null) {
            tcpClientReconnectThread.stop();
        }
        tcpClientReadThread = null;
        tcpClientSendThread = null;
        tcpClientReconnectThread = null;
        tcpClientReqTimerThread = null;

        closeAllTcpConnection();
        if (null != tcpConnectionChangedListeners) {
            tcpConnectionChangedListeners.clear();
            tcpConnectionChangedListeners = null;
        }
        if (null != tcpExceptionListenerList) {
            tcpExceptionListenerList.clear();
            tcpExceptionListenerList = null;
        }
        // Clearing the static reference makes the next getInstance build a new object with fresh
        // collections.
        instance = null;
        hasInit = false;
    }

    /**
     * Callback for a received heartbeat on one connection key, run by handleHeartbeatMsg.
     */
    public interface HeartbeatListener {
        void onReceived();
    }

    /**
     * A null key or a null listener is ignored without changing the map.
     */
    public void registerHeartbeatListener(String connectionKey, HeartbeatListener listener) {
        BHLog.e(TAG, "registerHeartbeatListener(), connectionKey = " + connectionKey);
        if (connectionKey != null && listener != null) {
            BHLog.i(TAG, "put connectionKey: " + connectionKey);
            mHeartbeatListenerMap.put(connectionKey, listener);
        }
    }

    public void unregisterHeartbeatListener(String connectionKey) {
        BHLog.e(TAG, "unregisterHeartbeatListener(), connectionKey = " + connectionKey);
        if (connectionKey != null) {
            mHeartbeatListenerMap.remove(connectionKey);
        }
    }

    /**
     * Runs only the listener registered under this exact key; a null key or a key with no listener
     * does nothing.
     */
    public void handleHeartbeatMsg(String connectionKey) {
        if (connectionKey != null) {
            BHLog.i(TAG, "get connectionKey: " + connectionKey);
            HeartbeatListener listener = mHeartbeatListenerMap.get(connectionKey);
            BHLog.i(TAG, "listener: " + listener);
            if (listener != null) {
                listener.onReceived();
            }
        }
    }

    /**
     * Receives each parsed remote event that handleRcvMsg passes to handleMdpMsg.
     */
    public interface MdpMsgListener {
        void onReceived(RemoteEventMsg remoteEventMsg);
    }

    /**
     * Adds a listener only if it is not already present, so each listener gets each event once.
     */
    public void registerMdpMsgListener(MdpMsgListener listener) {
        synchronized (listener) {
            if (listener != null && !mMdpMsgListeners.contains(listener)) {
                mMdpMsgListeners.add(listener);
            }
        }
    }

    public void unregisterMdpMsgListener(MdpMsgListener listener) {
        synchronized (listener) {
            if (listener != null && mMdpMsgListeners.contains(listener)) {
                mMdpMsgListeners.remove(listener);
            }
        }
    }

    /**
     * Delivers the event to every registered MDP listener in registration order, on the caller's
     * thread.
     */
    public void handleMdpMsg(RemoteEventMsg remoteEventMsg) {
        for (MdpMsgListener listener : mMdpMsgListeners) {
            listener.onReceived(remoteEventMsg);
        }
    }

    /**
     * Holds the address, public key, AES key and AES IV for one endpoint. As a non-static inner
     * class, each instance keeps a reference to the enclosing client.
     */
    public class ConnectionParam {
        private InetSocketAddress mConnectionAddress;
        private String mPubKey;
        private String mAesKey;
        private String mAesIv;

        public ConnectionParam() {
        }

        public InetSocketAddress getConnectionAddress() {
            return mConnectionAddress;
        }

        public void setConnectionAddress(InetSocketAddress connectionAddress) {
            mConnectionAddress = connectionAddress;
        }

        public String getPubKey() {
            return mPubKey;
        }

        public void setPubKey(String pubKey) {
            mPubKey = pubKey;
        }

        public String getAesKey() {
            return mAesKey;
        }

        public void setAesKey(String aesKey) {
            mAesKey = aesKey;
        }

        public String getAesIv() {
            return mAesIv;
        }

        public void setAesIv(String aesIv) {
            mAesIv = aesIv;
        }
    }

}
