/*
 * Presenter for a temperature sensor screen that adds nothing to BaseDeviceNativePresenter except
 * its binding to an empty view interface.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;

public class TemperatureSensorPresenter extends BaseDeviceNativePresenter<TemperatureSensorPresenter.ITemperatureSensorView> {

    public interface ITemperatureSensorView extends IDeviceView {
    }

}
