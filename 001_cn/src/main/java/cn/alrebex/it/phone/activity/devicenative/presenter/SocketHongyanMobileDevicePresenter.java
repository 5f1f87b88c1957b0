/*
 * Presenter for a socket screen that sends switch and delay commands through a SocketControl. For
 * each reply it tells the view onSuccess or onFail, if the view is still attached.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.phone.modularity.adapter.control.SocketControl;

public class SocketHongyanMobileDevicePresenter extends BaseDeviceNativePresenter<SocketHongyanMobileDevicePresenter.ISocketDeviceView> {
    /**
     * The control is created at construction, so commands work before a view is attached; replies
     * that arrive with no view are simply dropped.
     */
    private SocketControl socketControl = new SocketControl();

    public SocketHongyanMobileDevicePresenter() {
    }

    public void setDelay(RoomDevice roomDevice, int hour, int min) {
        // The delay is converted to seconds: 1 hour 30 minutes gives (30 + 60) * 60 = 5400.
        int delay = (min+(hour*60))*60;
        socketControl.setHongyanMobileDelay(roomDevice, delay, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String response) {
                if (mView != null) mView.onSuccess();
            }

            @Override
            public void onFailure(String method, int errorCode, String errorMsg) {
                if (mView != null) mView.onFail();
            }
        });
    }

    public void setSwitch(RoomDevice bean, boolean isOpen) {
        socketControl.doSwitch(bean, isOpen, new ModelCallback() {
            @Override
            public void onResponse(String method, Object response) {
                if (mView != null) mView.onSuccess();
            }

            @Override
            public void onFailure(String method, int errorCode, String errorMsg) {
                if (mView != null) mView.onFail();
            }
        });
    }

    public interface ISocketDeviceView extends IDeviceView {
        void onSuccess();

        void onFail();
    }
}
