/*
 * Single-method callback that delivers an integer state code; ISM2Remote connect and disconnect
 * each take one.
 */
package cn.alrebex.it.melvirel.remote.icb;

public interface IRemoteConnectCallback {
    void onResult(int stateCode);
}
