/*
 * Turns water-heater screen actions into device commands and builds the mode tabs. Each setter
 * creates a fresh WaterHeaterControl and forwards the device plus the chosen value, so the
 * presenter keeps no state of its own between calls. Only the switch command carries a callback,
 * whose failure is logged and passed to the attached view's onFail; the other commands are sent
 * with no result handling here. initMode reads the device's current mode and asks the view to add
 * one tab per known mode name, flagging the matching one.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.phone.activity.devicenative.utils.WaterHeaterConstants;
import cn.alrebex.it.phone.activity.devicenative.utils.WaterHeaterUtil;
import cn.alrebex.it.phone.modularity.adapter.control.WaterHeaterControl;

import java.util.List;

public class WaterHeaterDevicePresenter  extends BaseDeviceNativePresenter<WaterHeaterDevicePresenter.IWaterHeaterView> {

    /**
     * Values meant for setSwitch's switchStatus; the purifier presenter writes the same two
     * literals inline.
     */
    public static final String SWITCH_ON = "on";
    public static final String SWITCH_OFF = "off";

    /**
     * 开关
     * @param roomDevice
     * @param switchStatus
     */
    public void setSwitch(RoomDevice roomDevice, String switchStatus){
        WaterHeaterControl waterHeaterControl = new WaterHeaterControl();
        // A successful reply is ignored; a failure reaches the view only while one is attached,
        // since mView is checked before onFail.
        waterHeaterControl.doSwitch(roomDevice, switchStatus, new ModelCallback() {
            @Override
            public void onResponse(String method, Object result) {

            }

            @Override
            public void onFailure(String method, int errorCode, String reason) {
                printLog("setSwitch errorCode " + errorCode);
                if(mView != null){
                    mView.onFail();
                }
            }
        });
    }

    /**
     * 设置温度
     * @param roomDevice
     * @param wTemp
     */
    public void setWTemp(RoomDevice roomDevice, int wTemp){
        WaterHeaterControl waterHeaterControl = new WaterHeaterControl();
        waterHeaterControl.doSetTemp(roomDevice, wTemp);
    }

    /**
     * 设置模式
     * @param roomDevice
     * @param mode
     */
    public void setMode(RoomDevice roomDevice, String mode){
        WaterHeaterControl waterHeaterControl = new WaterHeaterControl();
        waterHeaterControl.doMode(roomDevice, mode);
    }

    /**
     * 设置儿童锁
     * @param roomDevice
     * @param childLock
     */
    public void setChildLock(RoomDevice roomDevice, String childLock){
        WaterHeaterControl waterHeaterControl = new WaterHeaterControl();
        waterHeaterControl.doChildLock(roomDevice, childLock);
    }

    /**
     * 设置防冻
     * @param roomDevice
     * @param antiFreeze
     */
    public void setAntiFreeze(RoomDevice roomDevice, String antiFreeze){
        WaterHeaterControl waterHeaterControl = new WaterHeaterControl();
        waterHeaterControl.doAntiFreeze(roomDevice, antiFreeze);
    }

    /**
     * 自定义温度
     * @param roomDevice
     * @param gear
     * @param value
     */
    public void setCustomizeTemp(RoomDevice roomDevice, String gear, int value){
        WaterHeaterControl waterHeaterControl = new WaterHeaterControl();
        // Uses the three-argument doSetTemp, which takes a gear name besides the value, unlike
        // setWTemp's two-argument call.
        waterHeaterControl.doSetTemp(roomDevice, gear, value);
    }

    /**
     * 初始化模式
     * @param roomDevice
     */
    public void initMode(RoomDevice roomDevice){
        // Tabs are matched by display name, not mode key: the device's mode goes through
        // WaterHeaterUtil and then getModeName before comparing. If no name matches, every tab is
        // added unselected, and a repeated name would select each copy. Nothing is added when no
        // view is attached.
        List<String> modeList = WaterHeaterConstants.getModeNameList();
        if(mView != null){
            for(int index = 0; index < modeList.size(); index++){
                boolean isSelect;
                String selectModeName = WaterHeaterConstants.getModeName(WaterHeaterUtil.getMode(roomDevice));
                if(TextUtils.equals(modeList.get(index), selectModeName)){
                    isSelect = true;
                }else{
                    isSelect = false;
                }
                mView.onAddTab(modeList.get(index), isSelect);
            }
        }
    }

    public interface IWaterHeaterView extends BaseDeviceNativePresenter.IDeviceView{

        void onFail();

        void onAddTab(String modeName, boolean isSelect);
    }
}
