/*
 * Binds the base device presenter to a view type that adds nothing to the base device view, so all
 * behaviour comes from the base class.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;

/**
 *
 * @ClassName: LightHongyangPresenter
 * @Description: 灯控制
 */
public class LightHongyangPresenter extends BaseDeviceNativePresenter<LightHongyangPresenter.ILightStripView> {
    public interface ILightStripView extends BaseDeviceNativePresenter.IDeviceView {
    }
}
