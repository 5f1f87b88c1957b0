/*
 * Forwards open and close requests for one channel index of a device to the SwitchDeviceService
 * singleton and adds no logic of its own.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.phone.service.SwitchDeviceService;

public class SwitchControl extends BaseControl {
    private String TAG = SwitchControl.class.getSimpleName();

    public void open(RoomDevice roomDevice, int chanIndex) {
        // Passes a null callback; how a missing callback is handled is up to SwitchDeviceService.
        open(roomDevice, chanIndex, null);
    }

    public void open(RoomDevice roomDevice, int chanIndex, ModelCallback<String> callBack) {
        SwitchDeviceService.getInstance().open(roomDevice, chanIndex, callBack);
    }

    public void close(RoomDevice roomDevice, int chanIndex) {
        close(roomDevice, chanIndex, null);
    }

    public void close(RoomDevice roomDevice, int chanIndex, ModelCallback<String> callBack) {
        SwitchDeviceService.getInstance().close(roomDevice, chanIndex, callBack);
    }

}
