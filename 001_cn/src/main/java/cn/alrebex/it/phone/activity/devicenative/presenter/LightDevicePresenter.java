/*
 * Turns a light on or off and sets its brightness. Each call builds a fresh LightControl that
 * sends the command for the given RoomDevice, and the presenter holds no state of its own.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.phone.modularity.adapter.control.LightControl;

public class LightDevicePresenter extends BaseDeviceNativePresenter<LightDevicePresenter.ILightView> {

    /**
     * 设置灯开关
     * @param dev 设备
     * @param status true：开，false：关
     */
    public void setSwitch(RoomDevice dev, boolean status){
        LightControl lightControl = new LightControl();
        if (status){
            lightControl.open(dev);
        }else {
            lightControl.close(dev);
        }
    }

    public void setBright(RoomDevice dev, int bright){
        // Maps a 0-100 percentage onto a 0-254 scale with rounding: 50 gives 127.0, so 127, and 75
        // gives 190.5, which rounds to 191.
        int bright254 = Math.round(bright*254.0F/100.0F);
        LightControl lightControl = new LightControl();
        lightControl.setBright(dev, bright254);
    }

    public interface ILightView extends BaseDeviceNativePresenter.IDeviceView {

    }
}
