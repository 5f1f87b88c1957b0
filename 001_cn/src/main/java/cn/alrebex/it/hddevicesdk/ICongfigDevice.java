/*
 * Callback pair: success delivers a ConfigDeviceBean list, failure a single int.
 */
package cn.alrebex.it.hddevicesdk;

import cn.alrebex.it.hddevicesdk.bean.ConfigDeviceBean;

import java.util.List;

/**
 * 配置信息回调
 */
public interface ICongfigDevice {
    void onSuccess(List<ConfigDeviceBean> list);

    void onFail(int postion);
}
