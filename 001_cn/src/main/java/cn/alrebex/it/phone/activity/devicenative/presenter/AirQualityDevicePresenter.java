/*
 * Presenter for an air quality device screen; it adds nothing beyond the base presenter and an
 * empty view interface.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;

/**
 * 空气质量
 */
public class AirQualityDevicePresenter extends BaseDeviceNativePresenter<AirQualityDevicePresenter.IAirQualityView> {

    public interface IAirQualityView extends BaseDeviceNativePresenter.IDeviceView {
    }
}
