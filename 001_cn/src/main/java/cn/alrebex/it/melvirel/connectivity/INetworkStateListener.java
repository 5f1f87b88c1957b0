/*
 * Callback that receives each network state change published by NetworkStateManager.
 */
package cn.alrebex.it.melvirel.connectivity;

public interface INetworkStateListener {
    public void onChange(NetworkStateManager.NET_WORK_STATE state);
}
