/*
 * Drains TcpClient's shared pre-send queue on a "Send" thread and writes each message to the
 * connection chosen by its message type. A message that is not yet due is put back. When no
 * connection matches, the message is queued again 300 ms later, with a limit of 15 tries. When
 * sending throws, the message is queued again 3 seconds later. Once its try count passes the
 * limit, the request callback gets onError. For types that expect no response, a successful write
 * at once gives the callback onSuccess with a generated JSON result and removes it.
 */
package cn.alrebex.it.hdnetworklib.network.tcp;

import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.logger.BHLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * TCP 写线程
 */
@Deprecated
public class TcpClientSendThread {

    private final String TAG = TcpClientSendThread.class.getSimpleName();

    /**
     * stop clears this, but take blocks, so the loop sees it only after the next message arrives.
     */
    private volatile boolean flag = true;

    /**
     * 消息容器 线程安全的阻塞队列
     */
    private BlockingQueue<NetworkMsg> msgContainer;

    Thread mSendThread = new Thread(new Runnable() {

        @Override
        public void run() {
            BHLog.i(TAG, "TcpClientSendThread mainThread start work");
            while (flag) {
                NetworkMsg networkMsg = null;
                try {
                    networkMsg = msgContainer.take();

                    if (networkMsg == null) {
                        BHLog.i(TAG, "TcpClientSendThread mainThread take null NetworkMsg");
                        continue;
                    }

                    // 未到延时发送时间，重新放回队列
                    if (networkMsg.getDelayTime() != 0 && networkMsg.getInsertTime() + networkMsg.getDelayTime() > System.currentTimeMillis()) {
                        // A message whose insertTime plus delayTime is still in the future is put
                        // back and taken again until it is due; for example, inserted at t with
                        // delay 300 it is sent on the first take at or after t+300.
                        msgContainer.offer(networkMsg);
                        continue;
                    }

                    // A maxTime of zero or less falls back to 2, so such a message is sent only
                    // while its times count is at most 2.
                    int maxTime = networkMsg.getMaxTime() <= 0 ? 2 : networkMsg.getMaxTime();

                    if (networkMsg.getTimes() <= maxTime) {
                        String sendDate = networkMsg.getData();
                        // Appends the newline that the read side splits messages on, and stores
                        // the result so retries do not add another.
                        if (!sendDate.endsWith("\n")) {
                            sendDate = sendDate + "\n";
                            networkMsg.setData(sendDate);
                        }
                        send(networkMsg);
                    } else {
                        // The message is dropped and the pending callback for its req_id gets
                        // onError with -90002.
                        handleCallbackOnError(networkMsg.getReq_id(), -90002);
                    }

                } catch (InterruptedException e) {
                    BHLog.e(TAG, "Tcp send data thread interrupted exception: " + e.toString(), e, false);
                    // An interrupt ends the send loop for good.
                    break;
                } catch (Exception e) {
                    BHLog.e(TAG, "send data fail(retry later): " + e.toString(), e, false);

                    if (null == networkMsg) {
                        BHLog.i(TAG, "TcpClientSendThread networkMsg == null");
                        continue;
                    }

                    // 重试前延时一段时间
                    networkMsg.setTimes(networkMsg.getTimes() + 1);
                    networkMsg.setDelayTime(3 * 1000);
                    networkMsg.setInsertTime(System.currentTimeMillis());

                    msgContainer.offer(networkMsg);

                    if (networkMsg.getTimes() > networkMsg.getMaxTime()) {
                        // The error is reported under the key of the connection that the message
                        // type maps to.
                        TcpClient.getInstance().notifyTcpExceptionListener(e, getTcpConnectionKey(networkMsg.getType()));
                    }
                }
            }
        }
    }, "Send");

    public TcpClientSendThread() {
        // Shares TcpClient's pre-send queue, so messages offered there are sent by this thread.
        msgContainer = TcpClient.getInstance().getPreSendMsgContainer();
    }

    public synchronized void doWork() {
        mSendThread.start();
    }

    /**
     * 根据消息类型获得该消息对应IP和端口 并用":"连接组成KEY
     */
    public String getTcpConnectionKey(NetworkMsg.MSG_TYPE msg_type) {
        String key = null;
        Map<Integer, InetSocketAddress> connectionAddresses = TcpClient.getInstance().getConnectionAddresses();
        if (connectionAddresses == null || connectionAddresses.isEmpty()) {
            return key;
        }
        InetSocketAddress inetSocketAddress = null;
        // Router types map to the route connection, the three cloud types to the cloud connection,
        // and the sec and LB types to their own servers; any other type leaves the address null,
        // and the method returns null.
        switch (msg_type) {
            case TYPE_REQ_ROUTER:
                inetSocketAddress = connectionAddresses.get(TcpClient.MAP_KEY_ROUTE_CONNECTION);
                break;
            case TYPE_REQ_CLOUD:
                inetSocketAddress = connectionAddresses.get(TcpClient.MAP_KEY_CLOUD_CONNECTION);
                break;
            case TYPE_REQ_ROUTER_WITHOUT_RES:
                inetSocketAddress = connectionAddresses.get(TcpClient.MAP_KEY_ROUTE_CONNECTION);
                break;
            case TYPE_REQ_CLOUD_WITHOUT_RES:
                inetSocketAddress = connectionAddresses.get(TcpClient.MAP_KEY_CLOUD_CONNECTION);
                break;
            case TYPE_REQ_CLOUD_TRANS:
                inetSocketAddress = connectionAddresses.get(TcpClient.MAP_KEY_CLOUD_CONNECTION);
                break;
            case TYPE_REQ_SEC:
                inetSocketAddress = connectionAddresses.get(TcpClient.MAP_KEY_SEC_SERVER_CONNECTION);
                break;
            case TYPE_REQ_LB:
                inetSocketAddress = connectionAddresses.get(TcpClient.MAP_KEY_LB_SERVER_CONNECTION);
                break;
            default:
                break;
        }

        if (inetSocketAddress == null) {
            BHLog.i(TAG, "getTcpConnectionKey: address is null");
            return key;
        }
        InetAddress inetAddress = inetSocketAddress.getAddress();
        if (inetAddress == null) {
            BHLog.i(TAG, "getTcpConnectionKey: inetAddress is null");
            return key;
        }

        // Same "host:port" form as the keys of the connection container.
        return String.format("%s:%s", inetAddress.getHostAddress(), inetSocketAddress.getPort());
    }

    private void send(NetworkMsg networkMsg) throws Exception {

        String tcpConnectionKey = getTcpConnectionKey(networkMsg.getType());
        TcpConnection tcpConnection = TcpClient.getInstance().getTcpConnection(tcpConnectionKey);

        if (tcpConnection == null) {
            BHLog.i(TAG, "can't find the channel ready to send, msg type: " + networkMsg.getType(), false);
            // 未找到连接，延时后重试
            networkMsg.setMaxTime(15);
            networkMsg.setTimes(networkMsg.getTimes() + 1);
            networkMsg.setDelayTime(300);
            networkMsg.setInsertTime(System.currentTimeMillis());
            msgContainer.offer(networkMsg);
        } else {
            BHLog.i(TAG, "get the channel ready to send: " + tcpConnectionKey, false);
            // An exception from sendData propagates to the catch in the run loop, which schedules
            // the 3-second retry.
            tcpConnection.sendData(networkMsg.getData());

            BHLog.i(TAG, "[<---] " + networkMsg.getData() + ", type: " + networkMsg.getType(), false);

            // 无响应 请求回调 IServicePacketCallback
            if (networkMsg.getType() == NetworkMsg.MSG_TYPE.TYPE_REQ_CLOUD_WITHOUT_RES
                    || networkMsg.getType() == NetworkMsg.MSG_TYPE.TYPE_REQ_ROUTER_WITHOUT_RES
                    || networkMsg.getType() == NetworkMsg.MSG_TYPE.TYPE_REQ_LOGGER_WITHOUT_RES) {
                // For the three types that expect no reply, success is reported as soon as the
                // write returns.
                handleCallbackOnSuccess(networkMsg.getReq_id(), networkMsg.getMethod());
            }
        }
    }

    /**
     * Does nothing when no callback is registered for req_id; otherwise calls onError with the
     * given code and removes the callback.
     */
    private void handleCallbackOnError(int req_id, int errorCode) {
        // 消息摒弃
        IServicePacketCallback tcpCallback = TcpClient.getInstance().getReqTcpCallback(req_id);
        if (tcpCallback != null) {
            tcpCallback.onError(errorCode, "");
            TcpClient.getInstance().removeReqTcpCallback(req_id);
        }
    }

    /**
     * Builds a JSON result with code 0, the current time, req_id and method, calls onSuccess and
     * removes the callback, so later error paths find nothing for that req_id.
     */
    private void handleCallbackOnSuccess(int req_id, String method) {

        // 无响应 请求回调 IServicePacketCallback
        IServicePacketCallback tcpCallback = TcpClient.getInstance().getReqTcpCallback(req_id);
        if (tcpCallback != null) {
            String msg = "{\"code\": 0," +
                    "\"msg\": \"TcpClient send msg success\"," +

                    "\"timestamp\":" + System.currentTimeMillis() + "," +
                    "\"req_id\":" + req_id + "," +
                    "\"method\":\"" + method + "\"}";

            tcpCallback.onSuccess(msg);
            TcpClient.getInstance().removeReqTcpCallback(req_id);
        }
    }

    /**
     * Only clears the flag, and the thread ends after its blocking take returns.
     */
    public void stop() {
        if (mSendThread != null) {
            flag = false;
        }
    }
}
