/*
 * View contract for a WebView fragment: device-info results, plugin download outcomes, device
 * state updates, offline hints and local H5 lookup results.
 */
package cn.alrebex.it.hdhome.base.ui.fragment;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import com.smarthome.hdjsbridge.CallBackFunction;

/**
 * WebViewFragment V层的接口
 */
public interface IWebViewFragment extends IBaseView {

    /**
     * Both device-info callbacks carry the bridge CallBackFunction, so the view can hand the given
     * string back through it.
     */
    void onGetDeviceInfoFailed(String jsonObjFall, CallBackFunction function);

    void onGetDeviceInfoSuccess(String deviceInfo, CallBackFunction function);

    void onDownLoadPluginSuccess(String path);

    void onDownLoadPluginFailed(String url);

    void onUpdateDeviceState(RoomDevice device);

    void onOfflineHint(String status);

    void onGetLocalH5Success(String url);

    void onGetLocalH5Failed();

}
