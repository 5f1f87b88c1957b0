/*
 * Tracks requests that are waiting for replies and times them out. add puts a delayed
 * RequestQueueItem into a DelayQueue and records its callback under the request id. One worker
 * thread, launched by start, takes each item when it expires and calls notifyTimeout. A reply
 * passed to onReceiveMsg is matched by req_id, and its callback is removed before onSuccess is
 * called. Both notify paths remove the callback from a concurrent map, so a callback gets at most
 * one of onSuccess or the -90004 timeout error. stop flags the worker and queues a -1 sentinel to
 * wake it, and remove fails every still-queued request of one connection with -91017.
 */
package cn.alrebex.it.hdnetworklib.core.session;

import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.R;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.hdnetworklib.network.common.model.RequestQueueItem;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;

public class SendDataBuffer {

    private static final String TAG = SendDataBuffer.class.getSimpleName();

    /**
     * 发送数据线程名
     */
    private static final String THREAD_NAME = "tcp_connect_thread_send_data_buffer";

    /**
     * The worker this buffer owns; stop sets it to null so the next start creates a new one.
     */
    private SendDataRunnable mRunningTask = null;

    /**
     * One item per added request, ordered by expiry, plus any -1 sentinels queued by stop.
     */
    private DelayQueue<RequestQueueItem> mQueue;

    /**
     * Request id to callback; an id stays here until its reply, its timeout or remove.
     */
    private Map<Integer, IServicePacketCallback> mRecords;

    public SendDataBuffer() {
        init();
    }

    /**
     * Called from the worker after an exception. stop flags the current worker and queues a
     * sentinel, then start launches a replacement.
     */
    private void resume() {
        BHLog.i(TAG, "resume()");
        stop();
        start();
    }

    /**
     * init queue
     */
    private void init() {
        BHLog.i(TAG, "init");
        mQueue = new DelayQueue<RequestQueueItem>();
        mRecords = new ConcurrentHashMap<>();
    }

    public synchronized void start() {
        BHLog.i(TAG, "start()");
        BHLog.d(TAG, "this = " + this + ", mRunningTask = " + mRunningTask);
        if (mRunningTask != null) {
            BHLog.d(TAG, "mRunningTask.isRunning() = " + mRunningTask.isRunning());
        }
        // isRunning only reports that exit() has not been called, not that the thread is still
        // alive.
        if (mRunningTask != null && mRunningTask.isRunning()) {
            BHLog.d(TAG, "Send data thread is already running!");
            return;
        }

        mRunningTask = new SendDataRunnable();
        Thread thread = new Thread(mRunningTask, THREAD_NAME);
        thread.start();
    }

    public synchronized void stop() {
        BHLog.d(TAG, "stop");
        if (mRunningTask != null && mRunningTask.isRunning()) {
            mRunningTask.exit();
            // The -1 item is queued with a delay argument of 0 to wake the worker blocked in
            // take() so it sees its exit flag.
            mQueue.put(new RequestQueueItem(-1, 0, null, null));
            mRunningTask = null;
        }
    }

    public synchronized void notifyResponse(int reqId, String jsonStr) {
        if (mRecords != null) {
            // Removing the callback first means a later timeout for this id finds nothing; the
            // queue item itself stays until it expires.
            IServicePacketCallback callback = mRecords.remove(reqId);
            if (callback != null) {
                BHLog.d(TAG, "req_id: " + reqId + " has been response notify");
                callback.onSuccess(jsonStr);
            }
        }
    }

    public synchronized void notifyTimeout(int reqId) {
        if (mRecords != null) {
            // The entry is removed even when no callback is found; an id already answered has no
            // callback here and is never timed out.
            IServicePacketCallback callback = mRecords.get(reqId);
            if (callback != null) {
                BHLog.i(TAG, "req_id: " + reqId + " has been timeout notify");
                callback.onError(-90004, AppTrace.getContext().getResources().getString(R.string.error_code_msg_90004));
            }
            mRecords.remove(reqId);
        }
    }

    public synchronized boolean contains(int reqId) {
        return mRecords.containsKey(reqId);
    }

    public void onReceiveMsg(String jsonStr) {
        BHLog.d(TAG, "onReceiveMsg(), " + jsonStr);
        if (jsonStr != null) {
            // A req_id of -1 is skipped; any other id with no pending callback, such as one that
            // already timed out, is ignored by notifyResponse.
            int req_id = GsonUtil.getIntProp("req_id", jsonStr);
            if (req_id != -1) {
                notifyResponse(req_id, jsonStr);
            }
        }
    }

    /**
     * Nothing is queued or recorded when the key is empty or the callback is null. The delay is
     * timeoutSeconds * 1000, so 30 gives 30000; values above 2147483 overflow int.
     */
    public synchronized void add(int reqId, int timeoutSeconds, String connectionKey, IServicePacketCallback callback) {
        BHLog.i(TAG, "add DelayedNetworkReqAndCallback, reqId = " + reqId + ", timeout = " + timeoutSeconds);
        if (!TextUtils.isEmpty(connectionKey)) {
            RequestQueueItem delayedCallback = new RequestQueueItem(reqId, timeoutSeconds * 1000, connectionKey, callback);
            if (callback != null) {
                if (mQueue != null) {
                    boolean result = mQueue.offer(delayedCallback);
                    BHLog.i(TAG, "DelayQueue offer result: " + result + ", req_id: " + delayedCallback.getReq_id() + ", queue size: " + mQueue.size());
                }

                if (mRecords != null) {
                    // Adding an id that is still pending replaces its callback, so the first of
                    // its two queue items to expire times out the new callback and the second
                    // finds nothing.
                    mRecords.put(reqId, callback);
                }

            }

        }
    }

    /**
     * 移除该连接的所有请求并回调错误
     *
     * @param connectionKey
     */
    public void remove(String connectionKey) {

        // Only requests whose items are still queued are matched; a request already answered keeps
        // its item but has no callback, so it gets no error.
        Iterator<RequestQueueItem> it = mQueue.iterator();
        while (it.hasNext()) {
            RequestQueueItem delayedNetworkReqAndCallback = it.next();
            if (TextUtils.equals(delayedNetworkReqAndCallback.getConnectionKey(), connectionKey)) {
                it.remove();

                final String logInfo = "req_id: " + delayedNetworkReqAndCallback.getReq_id() + " has been removed from queue, remain size: "
                        + mQueue.size();
                BHLog.i(TAG, logInfo);

                IServicePacketCallback callback = mRecords.remove(delayedNetworkReqAndCallback.getReq_id());
                if (callback != null) {
                    callback.onError(-91017, AppTrace.getContext().getResources().getString(R.string.error_code_msg_91017));
                    BHLog.i(TAG, "req_id: " + delayedNetworkReqAndCallback.getReq_id() + " has been callback error from record");
                }

            }
        }

    }

    private class SendDataRunnable implements Runnable {

        /**
         * Set only by exit(); run() checks it before each blocking take().
         */
        private boolean mExit;

        public SendDataRunnable() {
            mExit = false;
        }

        public synchronized boolean isRunning() {
            return !mExit;
        }

        public synchronized void exit() {
            mExit = true;
        }

        @Override
        public void run() {
            BHLog.d(TAG, "Begin to run!");
            while (true) {

                if (mExit) {
                    break;
                }

                try {
                    RequestQueueItem request = mQueue.take();
                    BHLog.d(TAG, "Take RequestQueueItem = " + request);
                    // A negative id marks a stop sentinel; a worker whose exit() was called stops
                    // here after waking.
                    if (request == null || request.getReq_id() < 0) {
                        if (isRunning()) {
                            // An exit sentinel meant for an earlier worker; this one keeps running.
                            continue;
                        }
                        break;
                    }

                    int reqId = request.getReq_id();
                    BHLog.d(TAG, "req_id: " + reqId + " has been taken, remain size: " + mQueue.size());

                    // An item reaching here has expired, so its request, if still pending, gets
                    // the -90004 timeout.
                    notifyTimeout(reqId);

                } catch (InterruptedException e) {
                    BHLog.e(TAG, "Req timer thread doWork interrupt exception: " + e.toString());
                    // After resume() a new worker owns the queue and this one leaves. The sentinel
                    // queued for this worker may be taken by the new worker, which then keeps
                    // running.
                    resume();
                    break;

                } catch (Exception e) {
                    BHLog.e(TAG, "Req timer thread doWork exception: " + e.toString());
                    resume();
                    break;

                }
            }
            BHLog.d(TAG, "SendDataBuffer exit");
        }
    }

}
