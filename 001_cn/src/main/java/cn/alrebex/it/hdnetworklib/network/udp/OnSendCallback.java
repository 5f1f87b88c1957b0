/*
 * Send-result callback: onSuccess, or onFailed carrying a message string.
 */
package cn.alrebex.it.hdnetworklib.network.udp;

/**
 * 发送回调
 */
public interface OnSendCallback {
    public void onSuccess();
    public void onFailed(String msg);
}
