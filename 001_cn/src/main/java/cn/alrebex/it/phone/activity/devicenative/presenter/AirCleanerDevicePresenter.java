/*
 * Turns air purifier switch, mode and speed settings into control commands. The four switch
 * setters store "on" or "off" in switch_status and call setControlDevice with a type name.
 * setControlDevice maps that name to a node id and key and passes them, with a value, to
 * AirCleanerControl. For switch types the value comes from switch_status rather than typeValue, so
 * the setter must store it first. onAttachView must run before any setter, because it creates the
 * control object.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.phone.modularity.adapter.control.AirCleanerControl;

public class AirCleanerDevicePresenter extends BaseDeviceNativePresenter<AirCleanerDevicePresenter.IAirCleanerView> {

    public static final String SWITCH_ON = "on";
    public static final String SWITCH_OFF = "off";
    /**
     * Holds the last switch state written by a setter. All four switches share it, and
     * setControlDevice reads it back.
     */
    private String switch_status;//on：开，off：关

    private AirCleanerControl airCleanerControl;


    private int modePosition;//模式
    private int speedPosition;//风速

    /**
     * noteId and key keep the values of the last recognised type between calls.
     */
    private String noteId;
    private String key;

    public interface IAirCleanerView extends BaseDeviceNativePresenter.IDeviceView {
    }

    @Override
    public void onAttachView(IAirCleanerView view) {
        super.onAttachView(view);
        airCleanerControl = new AirCleanerControl();
    }

    /**
     * 负氧离子开关
     */
    public void setNegativeSwitch(RoomDevice roomDeviceBeanDetail, boolean isOpen) {
        switch_status = isOpen ? SWITCH_ON : SWITCH_OFF;
        setControlDevice(roomDeviceBeanDetail, "negative_switch_status", switch_status);
    }

    /**
     * 紫外杀菌开关
     */
    public void setUVSwitch(RoomDevice roomDeviceBeanDetail, boolean isOpen) {
        switch_status = isOpen ? SWITCH_ON : SWITCH_OFF;
        setControlDevice(roomDeviceBeanDetail, "uv", switch_status);
    }

    /**
     * 氛围灯开关
     */
    public void setLightSwitch(RoomDevice roomDeviceBeanDetail, boolean isOpen) {
        switch_status = isOpen ? SWITCH_ON : SWITCH_OFF;
        setControlDevice(roomDeviceBeanDetail, "light", switch_status);
    }

    /**
     * 系统开关
     */
    public void setSwitch(RoomDevice roomDeviceBeanDetail, boolean isOpen) {
        switch_status = isOpen ? SWITCH_ON : SWITCH_OFF;
        setControlDevice(roomDeviceBeanDetail, "switch", switch_status);
    }

    /**
     * 请求控制设备属性
     *
     * @param type                 指令标识
     * @param typeValue            指令
     */
    public void setControlDevice(RoomDevice roomDeviceBeanDetail, String type, String typeValue) {
        // For example, setSwitch(device, true) stores "on", so the command goes out with noteId
        // air_filter.main.switch, key switch and value on.
        String value = "";
        switch (type) {
            case "switch":
                value = switch_status;
                noteId = "air_filter.main.switch";
                key = "switch";
                break;
            case "negative_switch_status":
                value = switch_status;
                noteId = "air_filter.main.negative_ion_switch";
                key = "negative_ion_switch";
                break;
            case "control"://模式控制
                // Mode and speed have no setter here, so callers pass the value directly as
                // typeValue.
                value = typeValue;
                noteId = "air_filter.main.control";
                key = "control";
                break;
            case "speed"://风速控制
                value = typeValue;
                noteId = "air_filter.main.speed";
                key = "speed";
                break;
            case "light"://氛围灯
                value = switch_status;
                noteId = "air_filter.main.light";
                key = "light";
                break;
            case "uv"://紫外灯
                value = switch_status;
                noteId = "air_filter.main.uv_degerming";
                key = "uv_degerming";
                break;
            // An unknown type leaves value empty and reuses noteId and key from the previous call
            // (still null if there was none), and the command is sent anyway.
            default:
                break;
        }
        airCleanerControl.doControlDevice(roomDeviceBeanDetail, noteId, key, value);

    }


}
