/*
 * Declares an empty view contract and adds no behaviour of its own, so its screen gets only what
 * BasePresenterImpl provides.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

/**
 * 设备已被绑定
 */

public class AddDeviceBindedPresenter extends
        BasePresenterImpl<AddDeviceBindedPresenter.IAddDeviceBindedView> {
    private static final String TAG = AddDeviceBindedPresenter.class.getSimpleName();

    public interface IAddDeviceBindedView extends IBaseView {
    }

}
