/*
 * Callback contract for a panel key query that delivers the key list or an error code.
 */
package com.alrebex.panel.interfaces;

import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;

import java.util.List;

public interface IGetDeviceKeyCallback {

    void onSuccess(List<PanelOperateBean> list);

    void onFail(int errorCode);
}
