/*
 * Maps washing machine actions to a WashingMachineControlOld created on each call for the given
 * device. Power, mode choice and switch commands each take a single cname and no value argument.
 * None of them reports back to a view.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.phone.modularity.adapter.control.WashingMachineControlOld;

public class WashingMachinePresenterOld extends BaseDeviceNativePresenter<WashingMachinePresenterOld.IWashingMachineView> {

    public void powerControl(RoomDevice roomDevice, String cname) {
        WashingMachineControlOld washingMachineControl = new WashingMachineControlOld(roomDevice);
        // "standby".equals is null-safe. "standby" calls standby(), and any other cname, including
        // null, goes to control(cname).
        if ("standby".equals(cname)) {
            washingMachineControl.standby();
        } else {
            washingMachineControl.control(cname);
        }
    }

    public void chooseMode(RoomDevice roomDevice, String cname) {
        WashingMachineControlOld washingMachineControl = new WashingMachineControlOld(roomDevice);
        washingMachineControl.chooseMode(cname);
    }

    /**
     * Each call builds its own control object, so no state carries over from one command to the
     * next.
     */
    public void switchControl(RoomDevice roomDevice, String cname) {
        WashingMachineControlOld washingMachineControl = new WashingMachineControlOld(roomDevice);
        washingMachineControl.switchControl(cname);
    }

    public interface IWashingMachineView extends IDeviceView {
    }
}
