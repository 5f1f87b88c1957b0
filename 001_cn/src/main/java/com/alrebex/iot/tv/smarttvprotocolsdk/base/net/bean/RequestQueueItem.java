/*
 * Queue entry for one pending request: its id, connection key and callback, with a deadline of
 * creation time plus delayTime milliseconds that DelayQueue uses to release it.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.bean;

import android.support.annotation.NonNull;

import com.alrebex.iot.tv.smarttvprotocolsdk.net.ISendCallback;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class RequestQueueItem implements Delayed {

	private String connectionKey;
	private ISendCallback callback;
	private long insertTime;
	private int req_id;
	private int delayTime;

	public RequestQueueItem(int reqid, int delayTime, String connectionKey, ISendCallback callback) {
		req_id = reqid;
		insertTime = System.currentTimeMillis();
		this.delayTime = delayTime;
		this.connectionKey = connectionKey;
		this.callback = callback;
	}

	public int getReq_id() {
		return req_id;
	}

	public ISendCallback getCallback() {
		return callback;
	}

	public String getConnectionKey() {
		return connectionKey;
	}

	public void setConnectionKey(String connectionKey) {
		this.connectionKey = connectionKey;
	}

	/**
	 * Remaining time: created at 10000 ms with delayTime 3000, at 11500 ms it gives 1500 ms, and
	 * from 13000 ms on it is zero or negative, so take() releases it.
	 */
	@Override
	public long getDelay(@NonNull TimeUnit unit) {
		// insertTime and delayTime are in milliseconds
		long r = unit.convert(insertTime + delayTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
		return r;
	}

	@Override
	public int compareTo(@NonNull Delayed o) {
		// Orders by absolute deadline; the other item must be a RequestQueueItem.
		RequestQueueItem that = (RequestQueueItem) o;
		return insertTime + delayTime > that.insertTime + that.delayTime ? 1
				:(insertTime + delayTime == that.insertTime + that.delayTime ? 0 : -1);
	}
}
