/*
 * Receives the Throwable of a channel exception for one registered connection.
 */
package cn.alrebex.it.hdnetworklib.core.channel;

public interface IChannelExceptionListener {

    /**
     * 异常监听通知
     *
     * @param throwable ChannelHandlerContext.exceptionCaught的throwable对象
     */
    void onException(Throwable throwable);

}
