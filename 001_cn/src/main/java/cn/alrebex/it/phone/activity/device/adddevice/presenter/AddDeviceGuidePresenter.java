/*
 * Gives its screen a presenter with an empty view contract. All behaviour comes from
 * BasePresenterImpl.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

/**
 * 添加设备指导
 */

public class AddDeviceGuidePresenter extends BasePresenterImpl<AddDeviceGuidePresenter.IAddDeviceView> {
    private static final String TAG = AddDeviceGuidePresenter.class.getSimpleName();

    public interface IAddDeviceView extends IBaseView {
    }
}
