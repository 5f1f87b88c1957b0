/*
 * Gives the infrared controller screen the base device presenter with no extra behaviour.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;

public class InfraredControllerPresenter extends BaseDeviceNativePresenter<InfraredControllerPresenter.IView> {
    public interface IView extends IDeviceView {}
}
