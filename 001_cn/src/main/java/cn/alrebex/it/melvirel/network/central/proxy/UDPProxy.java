/*
 * Process-wide singleton that owns one UDPMsgHandler and a UDPClient, and plugs the handler into
 * the client config unless one is already set. init must run before send or release, since both
 * use the client it creates. Observers can be registered earlier because the handler exists from
 * construction.
 */
package cn.alrebex.it.melvirel.network.central.proxy;

import cn.alrebex.it.hdnetworklib.network.udp.IMessageHandler;
import cn.alrebex.it.hdnetworklib.network.udp.IMsgObserver;
import cn.alrebex.it.hdnetworklib.network.udp.ISendCallback;
import cn.alrebex.it.hdnetworklib.network.udp.UDPClient;
import cn.alrebex.it.hdnetworklib.network.udp.UDPConfig;
import cn.alrebex.it.melvirel.network.central.UDPMsgHandler;

public class UDPProxy {

    private UDPMsgHandler handler;
    private UDPClient mClient;

    /**
     * The holder class delays creating the instance until getProxy is first called, and class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder{
        private static UDPProxy proxy = new UDPProxy();
    }

    private UDPProxy(){
        handler = new UDPMsgHandler();
    }

    public static UDPProxy getProxy(){
        return UDPProxy.SingletonHolder.proxy;
    }

    public void init(UDPConfig config){
        if(config != null){
            IMessageHandler h = config.getMessageHandler();
            if(h == null){
                config.setMessageHandler(handler);
            }
        }
        mClient = new UDPClient(config);
    }

    public void send(String req, IUDPCallBack cb){
        mClient.send(req, new ISendCallback() {
            @Override
            public void onSuccess() {
                // The handler ignores an empty body, so a successful send delivers nothing to cb
                // here.
                handler.onReceiver("");
            }

            @Override
            public void onFailed(Throwable error) {
                cb.onFailed(-100, error.getMessage());
            }
        });
    }

    public void addUdpMsgObserver(IMsgObserver observer) {
        handler.registerMsgObserver(observer);
    }

    public void removeUdpMsgObserver(IMsgObserver observer) {
        handler.unRegisterMsgObserver(observer);
    }

    public void release(){
        handler.release();
        mClient.close();
    }
}
