/*
 * Doorbell device-management presenter that adds nothing of its own; it binds
 * BaseDeviceManagerPresenter to an empty view interface derived from IDeviceView.
 */
package com.alrebex.dahua.doorbell.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceManagerPresenter;

public class DoorbellManagerPresenter extends BaseDeviceManagerPresenter<DoorbellManagerPresenter.IDoorbellView> {
    public interface IDoorbellView extends BaseDeviceManagerPresenter.IDeviceView {
    }
}
