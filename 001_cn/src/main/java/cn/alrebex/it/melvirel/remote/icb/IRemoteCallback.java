/*
 * Single-method callback that delivers an integer state code; ISM2Remote.updateIP takes one.
 */
package cn.alrebex.it.melvirel.remote.icb;

/**
 * AppSrv更新回调
 * */
public interface IRemoteCallback {
    void onResult(int stateCode);
}
