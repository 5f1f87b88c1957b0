/*
 * Times out requests that get no reply. Callers register a callback under its req_id with
 * putReqCallback and offer a RequestQueueItem to the DelayQueue. When an item's delay expires, the
 * "ReqTimer" thread takes it and, if the req_id still has a callback, calls onError with -90004
 * and removes the entry. A response handler that calls removeReqCallback first turns the expired
 * item into a no-op.
 */
package cn.alrebex.it.hdnetworklib.network.tcp;

import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.hdnetworklib.network.common.model.RequestQueueItem;
import cn.alrebex.it.logger.BHLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;

/**
 * 主要用于维护TCP请求、回调 缓存队列
 */

@Deprecated
public class TcpClientReqTimerThread {

    private final String TAG = TcpClientReqTimerThread.class.getSimpleName();

    /**
     * 缓存下发到服务器未收到响应TCP请求 + 回调，该队列如果执行take()若无消息，队列会一直阻塞在那，无需轮询
     */
    private DelayQueue<RequestQueueItem> delayedNetworkReqAndCallbackQueue;

    /**
     * 缓存下发到服务器未收到响应Net请求 + 回调
     */
    private Map<Integer, IServicePacketCallback> reqCallbackContainer;

    /**
     * stop clears this, but take blocks, so the thread sees the change only after the next item
     * expires.
     */
    private volatile boolean flag = true;

    Thread mReqTimerThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (flag) {
                try {
                    RequestQueueItem networkMsgAndCallback = delayedNetworkReqAndCallbackQueue.take();
                    int req_id = networkMsgAndCallback.getReq_id();
                    if (reqCallbackContainer.containsKey(req_id)) {
                        BHLog.w(TAG, "wait server response timeout. req_id=: " + req_id);
                        // The callback stored in the queued item is invoked; the map entry is used
                        // only to decide whether the request is still pending.
                        networkMsgAndCallback.getCallback().onError(-90004, "");
                        reqCallbackContainer.remove(req_id);
                    }
                } catch (InterruptedException e) {
                    // An interrupt is logged and the loop goes on while flag is set.
                    BHLog.e(TAG, "TcpClientReqTimerThread doWork exception: " + e.toString());
                }
            }
        }
    }, "ReqTimer");

    public TcpClientReqTimerThread() {
        delayedNetworkReqAndCallbackQueue = new DelayQueue<RequestQueueItem>();
        reqCallbackContainer = new ConcurrentHashMap<Integer, IServicePacketCallback>();
    }

    public void doWork() {
        mReqTimerThread.start();
    }

    public boolean offerDelayReqAndCallback(RequestQueueItem delayItem) {
        BHLog.i(TAG, "put request and callback into DelayQueue, req_id: " + delayItem.getReq_id(), false);
        // DelayQueue is unbounded, so offer always returns true.
        return delayedNetworkReqAndCallbackQueue.offer(delayItem);
    }

    public void putReqCallback(int req_id, IServicePacketCallback tcpCallback) {
        reqCallbackContainer.put(req_id, tcpCallback);
    }

    public boolean containsReqCallback(int req_id) {
        return reqCallbackContainer.containsKey(req_id);
    }

    public IServicePacketCallback getReqCallback(int req_id) {
        return reqCallbackContainer.get(req_id);
    }

    public IServicePacketCallback removeReqCallback(int req_id) {
        return reqCallbackContainer.remove(req_id);
    }


    public void stop() {
        if (mReqTimerThread != null) {
            flag = false;
        }
    }
}
