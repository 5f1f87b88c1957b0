/*
 * Background thread that blocks on the shared DelayQueue. For each item whose delay has expired,
 * it calls the callback's onFailed with code -90004 and a message from the app's string resources.
 * quit sets a volatile flag and interrupts the blocking take so the loop can end.
 */
package cn.alrebex.it.melvirel.network.central.dispatcher;

import cn.alrebex.it.hdnetworklib.R;
import cn.alrebex.it.melvirel.network.central.proxy.IUDPCallBack;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import java.util.concurrent.DelayQueue;

public class TimeOutDispatcher extends Thread{

    /** The queue of pending callbacks. */
    private final DelayQueue<CallBackQueueItem> mQueue;

    /** Used to tell the dispatcher to die. */
    private volatile boolean mQuit = false;

    public TimeOutDispatcher(DelayQueue<CallBackQueueItem> queue) {
        super();
        this.mQueue = queue;
    }



    /**
     * Stops the dispatcher thread.
     */
    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        while(!mQuit){
            try{
                // Wait for the next timed-out callback
                CallBackQueueItem callBackQueueItem = mQueue.take();
                if(null != callBackQueueItem) {
                    IUDPCallBack callBack = callBackQueueItem.getCallback();
                    callBack.onFailed(-90004,
                            AppTrace.getContext().getResources().getString(R.string.error_code_msg_90004));
                }
            }catch (InterruptedException e){
                // An interrupt without a prior quit is only logged, and the loop keeps waiting;
                // after quit, the thread returns at once.
                if(mQuit){
                    BHLog.w("Queue exit, stop blocking.");
                    return;
                }
                BHLog.e("TimeOutDispatcher", e.getMessage());
            }
        }
    }

    public boolean isQuit() {
        return mQuit;
    }
}
