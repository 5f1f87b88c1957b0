/*
 * Contract for a registry of state-change listeners, plus a call that publishes an integer state
 * code.
 */
package cn.alrebex.it.melvirel.remote.ictrl;

import cn.alrebex.it.melvirel.external.IStateListener;

/**
 * 远程控制状态通知接口
 * */
public interface IRemoteStatus {
    void registerStateListener(IStateListener listen);
    void removeStateListener(IStateListener listen);
    void notifyStateChanged(int stateCode);
}
