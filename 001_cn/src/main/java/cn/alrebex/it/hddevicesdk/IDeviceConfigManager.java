/*
 * Declares two no-argument void methods, for a waiting and a stopped state.
 */
package cn.alrebex.it.hddevicesdk;

public interface IDeviceConfigManager {
    void isConfigWaiting();



    void isConfigStopped();
}
