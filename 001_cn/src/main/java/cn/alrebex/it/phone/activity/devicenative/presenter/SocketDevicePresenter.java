/*
 * Presenter for a socket screen. It sends power and USB switch commands through a SocketControl
 * and fetches the last electrical reading for the view.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.phone.modularity.adapter.control.SocketControl;

public class SocketDevicePresenter extends BaseDeviceNativePresenter<SocketDevicePresenter.ISocketDeviceView> {

    private SocketControl mSocketControl;

    {
        // The control is created in an instance initializer, so it exists from construction and
        // does not depend on onAttachView.
        mSocketControl = new SocketControl();
    }

    public void setSwitch(RoomDevice roomDevice, boolean isOpen) {
        mSocketControl.doSwitch(roomDevice, isOpen);
    }

    public void setUSB(RoomDevice roomDevice, boolean isOpen) {
        // A null callback is passed, so the presenter reports no result for the USB command.
        mSocketControl.doUSB(roomDevice, isOpen, null);
    }

    public void getLastElectrical(RoomDevice roomDevice) {
        mSocketControl.getDevStatusList(roomDevice, new ModelCallback<String>() {

            @Override
            public void onResponse(String method, String lastElectrical) {
                if (mView != null) {
                    mView.onGetLastElectricalSuccess(lastElectrical);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String lastElectrical) {
                if (mView != null) {
                    mView.onGetLastElectricalSuccess(lastElectrical);
                }
            }
        });
    }

    public interface ISocketDeviceView extends IDeviceView {
        void onGetLastElectricalSuccess(String lastElectrical);
    }
}
