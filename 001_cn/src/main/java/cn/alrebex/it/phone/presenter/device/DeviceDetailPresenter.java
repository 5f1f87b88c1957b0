/*
 * Presenter for the device details screen. It binds IDeviceDetailActivityView to the shared base
 * presenter and adds no behaviour or view callbacks of its own.
 */
package cn.alrebex.it.phone.presenter.device;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

/**
 * 设备详情
 *
 */

public class DeviceDetailPresenter extends BasePresenterImpl<DeviceDetailPresenter.IDeviceDetailActivityView> {

    private static final String TAG = DeviceDetailPresenter.class.getSimpleName();

    public interface IDeviceDetailActivityView extends IBaseView {


    }
}
