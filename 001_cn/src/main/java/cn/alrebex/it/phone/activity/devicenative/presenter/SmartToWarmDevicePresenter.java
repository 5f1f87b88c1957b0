/*
 * Presenter for a heating device screen that forwards power and temperature commands to a
 * SmartToWarmControl created in onAttachView, so onAttachView must run before any command. Only
 * the power switch reports failure back, through the view's onFail.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.phone.modularity.adapter.control.SmartToWarmControl;

public class SmartToWarmDevicePresenter extends BaseDeviceNativePresenter<SmartToWarmDevicePresenter.ISmartToWarmView> {
    private SmartToWarmControl smartToWarmControl;

    @Override
    public void onAttachView(ISmartToWarmView iSmartToWarmView) {
        super.onAttachView(iSmartToWarmView);
        smartToWarmControl = new SmartToWarmControl();
    }

    public void setTemperature(RoomDevice roomDevice, int tempurature) {
        // Degrees are multiplied by 10 before sending, so 30 becomes 300. setTempHeat sends
        // through the same control call with the same scaling.
        smartToWarmControl.setSmartBleLinkTemperature(roomDevice,tempurature*10);
    }

    public void setSwitch(RoomDevice roomDevice, final String switch_status) {
        smartToWarmControl.setSmartBleLinkSwitch(roomDevice,switch_status, new ModelCallback() {

            @Override
            public void onResponse(String methodUrl, Object response) {
                printLog("setSwitch success");
            }

            @Override
            public void onFailure(String method, int errorCode, String errorMsg) {
                printLog("setSwitch errorCode " + errorCode);
                if (mView != null)
                    mView.onFail();
            }
        });
    }


    public void setTempHeat(RoomDevice roomDevice, int temperature) {
        smartToWarmControl.setSmartBleLinkTemperature(roomDevice,temperature*10);
    }

    public interface ISmartToWarmView extends IDeviceView {
        void onFail();
    }
}
