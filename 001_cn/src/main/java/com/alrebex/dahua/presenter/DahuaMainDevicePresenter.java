/*
 * Presenter for the main camera device screen; adds nothing to BaseDeviceNativePresenter.
 */
package com.alrebex.dahua.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;

public class DahuaMainDevicePresenter extends BaseDeviceNativePresenter<BaseDeviceNativePresenter.IDeviceView> {

}
