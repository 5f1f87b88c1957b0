/*
 * Device-manager presenter that adds nothing to BaseDeviceManagerPresenter except its own view
 * interface type.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceManagerPresenter;

public class NewWindSwitchDeviceManagerPresenter extends BaseDeviceManagerPresenter<NewWindSwitchDeviceManagerPresenter.IView> {





    public interface IView extends BaseDeviceManagerPresenter.IDeviceView {
    }

}
