/*
 * Declares a presenter for the sub-type selection step with an empty view contract, so it adds no
 * behaviour beyond what BasePresenterImpl provides.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

/**
 * Description : 添加设备，选择子品类的presenter
 */

public class AddDeviceSelectSubTypePresenter extends BasePresenterImpl<AddDeviceSelectSubTypePresenter.IAddDeviceView> {
    private static final String TAG = AddDeviceSelectSubTypePresenter.class.getSimpleName();

    public interface IAddDeviceView extends IBaseView {
    }
}
