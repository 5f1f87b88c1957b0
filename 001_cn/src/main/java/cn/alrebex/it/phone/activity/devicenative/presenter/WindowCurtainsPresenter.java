/*
 * Forwards curtain open/close and position commands for a device to a CurtainControl. The control
 * is only created in onAttachView, so doSwitch and setPercent must not be called before a view is
 * attached, or control is still null.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.phone.modularity.adapter.control.CurtainControl;

/**
 * @description 窗帘
 */

public class WindowCurtainsPresenter extends BaseDeviceNativePresenter<WindowCurtainsPresenter.IWindowCurtainsView> {

    private CurtainControl control;

    @Override
    public void onAttachView(IWindowCurtainsView view) {
        super.onAttachView(view);
        control = new CurtainControl();
    }

    public void doSwitch(RoomDevice roomDevice, String option) {
        control.doSwitch(roomDevice, option);
    }

    public void setPercent(RoomDevice roomDevice, int percent) {
        control.setPercent(roomDevice, percent);
    }


    public interface IWindowCurtainsView extends BaseDeviceNativePresenter.IDeviceView {

    }
}
