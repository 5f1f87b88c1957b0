/*
 * Callback handing each received message, described as JSON, to handlers.
 */
package cn.alrebex.it.hdnetworklib.network.udp;

public interface IMessageHandler {

    /**
     * Json格式消息接收回调
     * @param msg
     */
    void onReceiver(String msg);
}
