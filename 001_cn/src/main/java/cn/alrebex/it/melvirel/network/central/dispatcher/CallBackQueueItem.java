/*
 * Pending-callback entry for a DelayQueue. It records its creation time, becomes due delayTime
 * milliseconds later, and carries the req_id used to match a response.
 */
package cn.alrebex.it.melvirel.network.central.dispatcher;

import android.support.annotation.NonNull;

import cn.alrebex.it.melvirel.network.central.proxy.IUDPCallBack;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * 用于时间回调
 *
 */
public class CallBackQueueItem implements Delayed{

    private int req_id;
    private long insertTime;
    private long delayTime;
    private String cacheKey;
    private IUDPCallBack callback;

    public CallBackQueueItem(int req_id, long delayTime, String cacheKey, IUDPCallBack callback) {
        this.req_id = req_id;
        this.insertTime = System.currentTimeMillis();
        this.delayTime = delayTime;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    public int getReq_id() {
        return req_id;
    }

    public IUDPCallBack getCallback() {
        return callback;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public long getDelay(@NonNull TimeUnit unit) {
        // Remaining time is deadline minus now. For example, an item inserted at 1000 with delay
        // 500 returns 300 ms at 1200 and -100 at 1600, which means it has expired.
        long r = unit.convert(insertTime + delayTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        return r;
    }

    @Override
    public int compareTo(@NonNull Delayed o) {
        // Orders items by absolute deadline so the earliest to expire heads the queue; the cast
        // assumes only CallBackQueueItem instances are compared.
        CallBackQueueItem that = (CallBackQueueItem) o;
        return insertTime + delayTime > that.insertTime + that.delayTime ? 1 : (
                ( insertTime + delayTime == that.insertTime + that.delayTime ) ? 0 : -1
        );
    }
}
