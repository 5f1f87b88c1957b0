/*
 * Tracks requests waiting for replies and reports a timeout when none arrives in time. add()
 * records the callback by request id and queues a RequestQueueItem whose delay is the timeout. A
 * worker thread launched by start() takes items from the DelayQueue as they expire and calls
 * notifyTimeout. A reply reaching onReceiveMsg removes the callback first, so the later expiry
 * finds nothing to report. remove() fails every pending request of one connection, and nothing
 * times out until start() has been called.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net;

import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.bean.RequestQueueItem;
import com.alrebex.iot.tv.smarttvprotocolsdk.net.ISendCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class SendDataBuffer{

	private static final String TAG = SendDataBuffer.class.getSimpleName();
	private static final String THREAD_NAME = "tcp_connect_thread_send_data_buffer";
	/**
	 * Current worker, or null after stop(); start() and resume() replace it.
	 */
	private SendDataRunnable mRunningTask = null;
	/**
	 * Expiry timers ordered by deadline, each carrying a req_id and connection key.
	 */
	private DelayQueue<RequestQueueItem> mQueue;
	/**
	 * Pending callbacks by req_id; an entry exists only while the request is unanswered, which
	 * keeps a reply and a timeout from both reaching one callback.
	 */
	private Map<Integer, ISendCallback> mRecords;

	public SendDataBuffer() {
		init();
	}
	/**
	 * Runs on the worker after an exception: stop() marks it exited and queues the wake-up item,
	 * then start() launches a replacement thread so timeouts keep being reported.
	 */
	private void resume(){
		BHLog.i(TAG, "resume()");
		stop();
		start();
	}
	
	private void init() {
		BHLog.i(TAG, "init");
		mQueue = new DelayQueue<>();
		mRecords = new ConcurrentHashMap<>();

	}

	public synchronized void start() {
		BHLog.i(TAG, "start()");
		BHLog.d(TAG, "this = " + this + ", mRunningTask = " + mRunningTask);
		if (mRunningTask != null) {
			BHLog.d(TAG, "mRunningTask.isRunning() = " + mRunningTask.isRunning());
		}
		// At most one live worker: calling start() while one runs only logs.
		if (mRunningTask != null && mRunningTask.isRunning()) {
			BHLog.d(TAG, "Send data thread is already running!");
		} else {
			mRunningTask = new SendDataRunnable();
			new Thread(mRunningTask, THREAD_NAME).start();
		}
	}


	public synchronized void stop() {

		BHLog.d(TAG, "stop");

		if (mRunningTask != null && mRunningTask.isRunning()) {
			mRunningTask.exit();
			// The zero-delay item with req_id -1 wakes the thread blocked in take(), and the loop
			// breaks on a negative req_id once it was stopped; a newer worker that takes it goes on.
			mQueue.put(new RequestQueueItem(-1, 0, null,  null));
			mRunningTask = null;
		}
	}

	public synchronized void notifyResponse(int reqId, String jsonData) {
		if (mRecords != null) {
			// Removing here makes reply and timeout exclusive: after add(7, 5000, ...) a reply at
			// 1.2 s delivers code 0 with the JSON, and when item 7 expires at 5 s notifyTimeout
			// finds no callback.
			ISendCallback callback = mRecords.remove(reqId);
			if (callback != null) {
				BHLog.d(TAG, "req_id: " + reqId + " has been response notify");
				callback.onSendResult(0, jsonData);
			}
		}
	}

	public synchronized void notifyTimeout(int req_id) {
		if (mRecords != null) {
			ISendCallback callback = mRecords.get(req_id);
			if (callback != null) {
				BHLog.i(TAG, "req_id: " + req_id + " has been timeout notify");
				callback.onSendResult(-90004
						, "等待响应超时");
			}
			mRecords.remove(req_id);
		}
	}

	public void onReceiveMsg(String data) {
		BHLog.d(TAG, "onReceiveMsg(), " + data);
		if (data != null) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(data);
				// An absent or non-numeric req_id yields -1, so such messages are ignored;
				// malformed JSON is only printed.
				int req_id = jsonObject.optInt("req_id", -1);
				if (req_id != -1) {
					notifyResponse(req_id, data);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized void add(int reqId, int timeout, String connectionKey, ISendCallback callback) {
		BHLog.i(TAG, "add DelayedNetworkReqAndCallback, reqId = " + reqId + ", timeout = " + timeout);
		RequestQueueItem delayedNetworkReqAndCallback = new RequestQueueItem(reqId
				, timeout
				, connectionKey
				, callback);

		// Without a callback nothing is queued or recorded, so such a request is never notified.
		if (callback != null) {
			if (mQueue != null) {
				boolean result = mQueue.offer(delayedNetworkReqAndCallback);
				BHLog.i(TAG, "DelayQueue offer result: " + result + ", req_id: " + delayedNetworkReqAndCallback.getReq_id() + ", queue size: " + mQueue.size());
			}
			if (mRecords != null) {
				// A repeated reqId replaces the earlier callback, and whichever of its queue items
				// expires first reports the timeout to the newer one.
				mRecords.put(reqId, callback);
			}
		}
	}
	
	/**
	 * Fails each queued request whose connection key equals remote with -91017; TextUtils.equals
	 * treats two nulls as equal, so remove(null) also drops null-keyed items.
	 */
	public void remove(String remote) {//remove from index 0 to the end
		
		Iterator<RequestQueueItem> iterator = mQueue.iterator();
		while(iterator.hasNext()){
			RequestQueueItem delayedNetworkReqAndCallback = iterator.next();
			if (TextUtils.equals(delayedNetworkReqAndCallback.getConnectionKey(), remote)) {
				//remove item
				iterator.remove();
				BHLog.i(TAG, "req_id: " + delayedNetworkReqAndCallback.getReq_id() + " has been removed from queue, remain size: " + mQueue.size());
				ISendCallback callback = mRecords.remove(delayedNetworkReqAndCallback.getReq_id());
				if (callback != null) {
					callback.onSendResult(-91017
							, "Remote状态未知或与远端断开, 本次发送请求流程中断");

					BHLog.i(TAG, "req_id: " + delayedNetworkReqAndCallback.getReq_id() + " has been callback error from record");
				}
			}
		}
	}

	private class SendDataRunnable implements Runnable {

		/**
		 * Read and written only through the synchronized isRunning() and exit(), so a stop() on
		 * another thread is seen by the worker.
		 */
		private boolean mExit = false;

		@Override
		public void run() {
			BHLog.d(TAG, "Begin to run!");
			while (!mExit) {
				try {
					// take() blocks until the earliest deadline has passed.
					RequestQueueItem delayedNetworkReqAndCallback = mQueue.take();
					BHLog.d(TAG, "Take RequestQueueItem = " + delayedNetworkReqAndCallback);
					// Requests have req_id >= 0; anything else is the stop() wake-up item, which
					// ends only a worker that has been exited.
					if (delayedNetworkReqAndCallback != null && delayedNetworkReqAndCallback.getReq_id() >= 0) {
						int req_id = delayedNetworkReqAndCallback.getReq_id();
						BHLog.d(TAG, "req_id: " + req_id + " has been taken, remain size: " + mQueue.size());
						notifyTimeout(req_id);
					} else if (!isRunning()) {
						break;
					}

				} catch (InterruptedException e) {
					// An interrupt or any other failure restarts the buffer through resume() and
					// ends this thread; pending items stay in the shared queue for the new worker.
					BHLog.e(TAG, "Req timer thread doWork interrupt exception: " + e.toString());
					// 恢复数据发送线程
					resume();
					break;

				} catch (Exception e) {
					BHLog.e(TAG, "Req timer thread doWork exception: " + e.toString());
					// 恢复数据发送线程
					resume();
					break;
				}
			}

			BHLog.d(TAG, "SendDataBuffer exit");
		}
		
		public synchronized boolean isRunning() {
			return !mExit;
		}
		
		public synchronized void exit() {
			mExit = true;
		}
		

	}

}
