/*
 * Binds the air conditioner screen to the shared device-native presenter base, adding nothing
 * beyond a view type.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;

/**
 * 空调
 */
public class InfraredAirPresenter extends BaseDeviceNativePresenter<InfraredAirPresenter.IView> {
    public interface IView extends BaseDeviceNativePresenter.IDeviceView {}
}
