/*
 * Adapts ModelCallback to a BaseDeviceService by forwarding each onResponse and onFailure with its
 * arguments unchanged; when the service given to the constructor is null, both calls are dropped.
 */
package cn.alrebex.it.phone.service;

import cn.alrebex.it.hdhome.model.ModelCallback;

public class SwitchServiceModelCallback<V> implements ModelCallback<V> {

    private BaseDeviceService mService;

    public SwitchServiceModelCallback(BaseDeviceService service) {
        mService = service;
    }

    @Override
    public void onResponse(String method, V v) {
        if (null != mService) {
            mService.onResponse(method, v);
        }
    }

    @Override
    public void onFailure(String method, int errorCode, String msg) {
        if (null != mService) {
            mService.onFailure(method, errorCode, msg);
        }
    }
}
