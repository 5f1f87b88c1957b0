/*
 * Builds smart-bed control commands and sends each one through SmartBedControl as a node id, key
 * and value for a RoomDevice. Most public setters store their value in switch_status and call
 * setControlDevice, which maps the command type to its node id and key. smartBedControl is created
 * in onAttachView, so commands can be sent only after a view has been attached.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.phone.modularity.adapter.control.SmartBedControl;

public class SmartBedDevicePresenter extends BaseDeviceNativePresenter<SmartBedDevicePresenter.ISmartBedView> {

    /**
     * Holds the value set by the most recent setter. The memory1, memory2, leg_adjust and mode
     * branches of setControlDevice send this field rather than their typeValue argument.
     */
    private String switch_status;
    private String noteId;
    private String key;
    private SmartBedControl smartBedControl;

    @Override
    public void onAttachView(ISmartBedView view) {
        super.onAttachView(view);
        smartBedControl = new SmartBedControl();
    }

    public void setLightSwitch(RoomDevice dev, boolean status) {
        // setLightSwitch and setSwitch send the identical "on"/"off" command to the light node.
        switch_status = status ? "on" : "off";
        setControlDevice(dev, "light", switch_status);
    }

    public void setSwitch(RoomDevice dev, boolean status) {
        switch_status = status ? "on" : "off";
        setControlDevice(dev, "light", switch_status);
    }


    /**
     * The time string is sent as the light value in place of "on" or "off", and switch_status is
     * left untouched.
     */
    public void setLightTime(RoomDevice dev, String time) {
        setControlDevice(dev,"light",time);
    }
    /**
     * type picks the bed part. setUp(dev, "leg_adjust") sends "up" from switch_status to
     * bed.main.leg_adjust, while "back_adjust" takes typeValue, which is also "up" here.
     */
    public void setUp(RoomDevice dev, String type) {
        switch_status="up";
        setControlDevice(dev,type,switch_status);
    }
    public void setDown(RoomDevice dev, String type) {
        switch_status="down";
        setControlDevice(dev,type,switch_status);
    }
    public void setMemory1(RoomDevice dev, boolean status) {
        // true sends "run" and false sends "save" to the memory1 node.
        switch_status = status ? "run" : "save";
        setControlDevice(dev, "memory1", switch_status);
    }

    public void setMemory2(RoomDevice dev, boolean status) {
        switch_status = status ? "run" : "save";
        setControlDevice(dev, "memory2", switch_status);
    }

    public void setMode(RoomDevice dev, String status) {
        switch_status = status;
        setControlDevice(dev, "mode", switch_status);
    }


    public void setControlDevice(RoomDevice dev, String type, String typeValue) {
        // Stays empty for an unrecognised type, which then sends an empty value with whatever
        // noteId and key the last recognised command left.
        String sendcontrool = "";
        switch (type) {
            case "light":
                sendcontrool = typeValue;
                noteId = "bed.main.light";
                key = "light";
                break;
            case "memory1":
                sendcontrool = switch_status;
                noteId = "bed.main.memory1";
                key = "memory1";
                break;
            case "memory2":
                sendcontrool = switch_status;
                noteId = "bed.main.memory2";
                key = "memory2";
                break;
            case "back_adjust"://背部
                sendcontrool = typeValue;
                noteId = "bed.main.back_adjust";
                key = "back_adjust";
                break;
            case "leg_adjust"://腿部
                sendcontrool = switch_status;
                noteId = "bed.main.leg_adjust";
                key = "leg_adjust";
                break;
            case "mode"://模式
                sendcontrool = switch_status;
                noteId = "bed.main.mode";
                key = "mode";
                break;
            default:

                break;
        }
        smartBedControl.doControlDevice(dev, noteId, key, sendcontrool);
    }



    public interface ISmartBedView extends BaseDeviceNativePresenter.IDeviceView {

    }
}
