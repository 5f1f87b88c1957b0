/*
 * Search callback: OnSuccess receives the found items as a list, while OnFailed carries nothing.
 */
package cn.alrebex.it.audiodevice.interfaces;

import java.util.List;

public interface ISearchDeviceListener<T> {
    public void OnSuccess(List<T> data);

    public void OnFailed();
}
