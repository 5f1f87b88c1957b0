/*
 * Observer callback that receives a UDP message as a string.
 */
package cn.alrebex.it.hdnetworklib.network.udp;

public interface IMsgObserver {

    /**
     * 接收到UDP消息时需要通知的观察者接口
     * @param msg
     */
    public void onUdpMsgReceived(String msg);
}
