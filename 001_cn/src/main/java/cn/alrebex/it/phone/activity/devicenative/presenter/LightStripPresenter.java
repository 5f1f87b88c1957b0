/*
 * Forwards light-strip commands for a RoomDevice or a device folder to one LightControl built in
 * the constructor and shared by every call. These cover switching, brightness, colour, colour
 * temperature, transition delays and the transition switch. The presenter itself never calls its
 * view. Only setSwitchWithCallBack lets a caller learn the outcome, through the ModelCallback it
 * passes in.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.adapter.control.LightControl;

public class LightStripPresenter extends BaseDeviceNativePresenter<LightStripPresenter.ILightStripView> {

    /**
     * Created once in the constructor, so it is non-null for the whole life of the presenter.
     */
    LightControl mLightControl;

    public LightStripPresenter() {
        mLightControl = new LightControl();
    }

    public void setLightLevel(RoomDevice dev, int progress) {
        // Passes progress through unchanged, unlike LightDevicePresenter.setBright, which rescales
        // 0-100 to 0-254. The caller must supply the value already in the scale LightControl
        // receives here.
        mLightControl.setBright(dev,progress);
    }

    public void setColor(RoomDevice dev, int pixValue) {
        mLightControl.setColor(dev, pixValue);
    }

    public void setColorFolder(FolderBean folderBean, int pixValue) {
        // A null folder or a folder id of 0 is ignored: no command is sent and nothing is logged.
        if(folderBean!=null && folderBean.getFolderId()!=0)
            mLightControl.setColorFolder(folderBean, pixValue);
    }

    //设置色温
    public void setColorTemperature(RoomDevice dev, int pixValue) {
        BHLog.d("setColorTemperature",pixValue+"");
        mLightControl.setColorTemperature(dev, pixValue);
    }

    //设置动态渐变开关时时间
    public void setTransitionLightOnDelayTime(RoomDevice dev, int time) {
        // One LightControl method serves both directions. The key string "transition_time_on"
        // here, or "transition_time_off" in the next method, selects which delay is written.
        mLightControl.setTransitionDelayTime(dev, "transition_time_on" , time);
    }

    //设置动态渐变关开关时时间
    public void setTransitionLightOffDelayTime(RoomDevice dev, int time) {
        mLightControl.setTransitionDelayTime(dev, "transition_time_off" , time);
    }

    /**
     * 设置动态渐变开关
     * @param dev 设备
     * @param status "on" or "off"
     */
    public void setTransitionSwitch(RoomDevice dev, String status){
        mLightControl.setTransitionSwitch(dev, status);
    }

    /**
     * 设置灯开关
     * @param dev 设备
     * @param status true：开，false：关
     */
    public void setSwitch(RoomDevice dev, boolean status){
        if (status) {
            mLightControl.open(dev);
        } else {
            mLightControl.close(dev);
        }
    }

    /**
     * Same branching as setSwitch, but the callback is handed to LightControl so the caller hears
     * about the result.
     */
    public void setSwitchWithCallBack(RoomDevice dev, boolean status, ModelCallback callback) {
        if (status) {
            mLightControl.open(dev, callback);
        } else {
            mLightControl.close(dev, callback);
        }
    }

    public interface ILightStripView extends BaseDeviceNativePresenter.IDeviceView {

    }
}
