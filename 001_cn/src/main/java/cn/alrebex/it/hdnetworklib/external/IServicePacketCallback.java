/*
 * Reports a request's outcome: reply text, or an error code and message.
 */
package cn.alrebex.it.hdnetworklib.external;

/**
 * 业务包回调接口
 */
public interface IServicePacketCallback {

    void onSuccess(final String data);

    void onError(final int errCode, final String errMsg);
}
