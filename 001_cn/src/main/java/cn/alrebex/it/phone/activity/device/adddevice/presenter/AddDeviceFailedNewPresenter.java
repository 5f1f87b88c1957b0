/*
 * Declares an empty view contract and adds no logic beyond BasePresenterImpl for its screen.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

/**
 * 添加设备失败
 */

public class AddDeviceFailedNewPresenter extends
        BasePresenterImpl<AddDeviceFailedNewPresenter.IAddDeviceView> {
    private static final String TAG = AddDeviceFailedNewPresenter.class.getSimpleName();

    public interface IAddDeviceView extends IBaseView {
    }

}
