/*
 * Holds pending callbacks in a DelayQueue shared with a TimeOutDispatcher thread. Responses and
 * errors are matched to the first pending item with the same req_id, which is then removed. Items
 * nobody answers are taken by the thread once their delay elapses. start must be called before any
 * timeout can fire.
 */
package cn.alrebex.it.melvirel.network.central.dispatcher;

import cn.alrebex.it.melvirel.network.central.proxy.IUDPCallBack;

import java.util.Iterator;
import java.util.concurrent.DelayQueue;

public class DispatcherQueue {
    private final DelayQueue<CallBackQueueItem> mQueue = new DelayQueue<>();
    private TimeOutDispatcher mDispatcher = new TimeOutDispatcher(mQueue);

    public void add(int req_id, long delayTime, String cacheKey, IUDPCallBack callBack){
        CallBackQueueItem backQueueItem = new CallBackQueueItem(req_id, delayTime, cacheKey, callBack);

        mQueue.add(backQueueItem);
    }

    public void start(){
        mDispatcher.start();
    }

    public void stop(){
        mDispatcher.quit();
    }

    public synchronized void dispatchMessage(int reqId, String jsonData){

        // Scans the queue linearly, and only the first item with a matching req_id is answered.
        // Duplicate ids are therefore served one per message, and a response with no pending item
        // is ignored.
        Iterator<CallBackQueueItem> iterator = mQueue.iterator();
        while(iterator.hasNext()){
            CallBackQueueItem item = iterator.next();
            if(item.getReq_id() == reqId){
                item.getCallback().onSuccess(jsonData);
                mQueue.remove(item);
                break;
            }
        }



    }

    public synchronized void onError(int reqId, Throwable error){

        Iterator<CallBackQueueItem> iterator = mQueue.iterator();
        while(iterator.hasNext()){
            CallBackQueueItem item = iterator.next();
            if(item.getReq_id() == reqId){
                // The cause's message, or the error's own when it has no cause, becomes the failure tip.
                item.getCallback().onFailed(-100, (error.getCause() != null ? error.getCause() : error).getMessage());
                mQueue.remove(item);
                break;
            }
        }
    }

    public synchronized void release(){
        stop();
        mQueue.clear();
    }

}
