/*
 * Holds a pending request's id, callback and connection key as a Delayed element that becomes due
 * once delayTime milliseconds have passed since construction. getDelay and compareTo both use
 * insertTime plus delayTime, so queue order matches due order.
 */
package cn.alrebex.it.hdnetworklib.network.common.model;

import android.support.annotation.NonNull;

import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class RequestQueueItem implements Delayed {

    private int req_id;

    private IServicePacketCallback callback;

    //请求的connectionKey
    private String connectionKey;

    //插入时间
    private long insertTime;

    //延迟的时间 毫秒
    private int delayTime = 0;


    public RequestQueueItem(int req_id, int delayTime, String connectionKey, IServicePacketCallback callback) {
        this.req_id = req_id;
        this.insertTime = System.currentTimeMillis();
        this.delayTime = delayTime;
        this.connectionKey = connectionKey;
        this.callback = callback;
    }

    public int getReq_id() {
        return req_id;
    }


    public IServicePacketCallback getCallback() {
        return callback;
    }


    public String getConnectionKey() {
        return connectionKey;
    }

    public void setConnectionKey(String connectionKey) {
        this.connectionKey = connectionKey;
    }

    @Override
    public long getDelay(@NonNull TimeUnit unit) {

        // Returns the time remaining until due, converted to the caller's unit; for example,
        // inserted at 1000 ms with delay 500 and now 1200 gives 300 ms, and zero or negative means
        // due.
        long r = unit.convert((insertTime + delayTime) - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        return r;
    }

    @Override
    public int compareTo(@NonNull Delayed o) {
        // Assumes the other element is also a RequestQueueItem; any other Delayed throws
        // ClassCastException.
        RequestQueueItem that = (RequestQueueItem) o;
        return insertTime + delayTime > that.insertTime + that.delayTime ? 1 :
               (insertTime + delayTime == that.insertTime + that.delayTime ? 0 : -1);
    }
}
