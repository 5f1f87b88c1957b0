/*
 * Routes each incoming UDP body by its req_id. Bodies without a positive req_id go to every
 * registered observer, while the rest go to a DispatcherQueue, which matches them to a pending
 * callback or fails that callback on timeout. The constructor starts the queue's dispatcher
 * thread, so release is what stops it.
 */
package cn.alrebex.it.melvirel.network.central;

import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.udp.IMessageHandler;
import cn.alrebex.it.hdnetworklib.network.udp.IMsgObserver;
import cn.alrebex.it.melvirel.network.central.dispatcher.DispatcherQueue;
import cn.alrebex.it.melvirel.network.central.proxy.IUDPCallBack;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class UDPMsgHandler implements IMessageHandler{

    private String TAG = UDPMsgHandler.class.getSimpleName();
    /**
     * Observers are notified in registration order; an observer registered twice is notified
     * twice, and each unregister removes one entry.
     */
    private List<IMsgObserver> observers = new ArrayList<>();
    private DispatcherQueue dispatcherQueue ;

    public UDPMsgHandler() {
        dispatcherQueue = new DispatcherQueue();
        dispatcherQueue.start();
    }

    @Override
    public void onReceiver(String body) {
        BHLog.i(TAG,"onReceiver===========>"+body);
        if(!TextUtils.isEmpty(body)){
            //reqId缺失或为0时通知观察者，否则将消息分发给等待该reqId响应的回调
            int req_id = GsonUtil.getIntProp("req_id", body);
            if(req_id <= 0){
                notifyObservers(body);
            }else{
                dispatcherQueue.dispatchMessage(req_id, body);
            }
        }
    }

    private void notifyObservers(String body){
        for (IMsgObserver observer:observers){
            observer.onUdpMsgReceived(body);
        }
    }

    public void release() {

        dispatcherQueue.stop();
    }

    /**
     * Keeps the callback waiting delayTime milliseconds for the response carrying this req_id; if
     * none arrives in time, the timeout thread fails it.
     */
    public void add(int req_id, long delayTime, String connectionKey, IUDPCallBack callBack) {

        dispatcherQueue.add(req_id, delayTime, connectionKey, callBack);

    }

    public void registerMsgObserver(IMsgObserver observer) {
        observers.add(observer);
    }

    public void unRegisterMsgObserver(IMsgObserver observer) {
        observers.remove(observer);
    }
}
