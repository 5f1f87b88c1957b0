/*
 * Presenter for the Wi-Fi selection and password screen. storeFamilyWifiSecret takes a distributor
 * and a password, and the view interface adds nothing to IBaseView.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

/**
 * wifi选择及输密码界面的presenter
 */
public class AddDeviceWifiSecretPresenter extends
        BasePresenterImpl<AddDeviceWifiSecretPresenter.ICloudAddDeviceWifiSecretView> {
    private static final String TAG = AddDeviceWifiSecretPresenter.class.getSimpleName();

    public void storeFamilyWifiSecret(int distributor, String wifiPwd) {
    }


    public interface ICloudAddDeviceWifiSecretView extends IBaseView {

    }
}
