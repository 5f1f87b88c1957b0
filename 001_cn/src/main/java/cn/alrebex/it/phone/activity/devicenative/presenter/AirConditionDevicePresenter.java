package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.devicenative.utils.AirConditionConstraint;
import cn.alrebex.it.phone.activity.devicenative.utils.AirConditionUtil;
import cn.alrebex.it.phone.modularity.adapter.control.AirConditionControl;

import java.util.List;

/**
 * The type Air condition device presenter.
 */
public class AirConditionDevicePresenter extends BaseDeviceNativePresenter<AirConditionDevicePresenter.IAirConditionView> {

    /**
     * Set only by the delayed task in getModeSpeedList; stays 0 until that task runs and finds a
     * matching mode.
     */
    private int modePosition;
    /**
     * Set the same way as modePosition, from the speed tabs; stays 0 until a speed matches.
     */
    private int speedPosition;

    /**
     * Set switch.
     *
     * @param roomDevice the room device
     * @param lightOnOff the light on off
     */
    public void setSwitch(RoomDevice roomDevice, final String lightOnOff) {
        AirConditionControl airConditionControl = new AirConditionControl();
        airConditionControl.setAirconditionerSwitch(roomDevice, lightOnOff, new ModelCallback() {
            @Override
            public void onResponse(String method, Object data) {
                // Success only logs; the view is not refreshed here.
                printLog("setSwitch success");
            }

            @Override
            public void onFailure(String method, int errorCode, String errorDesc) {
                printLog("setSwitch errorCode " + errorCode);
                // The failure reaches the view only while one is attached; otherwise it is just
                // logged.
                if (mView != null) {
                    mView.onFail();
                }
            }
        });
    }

    /**
     * Set temperature.
     *
     * @param roomDevice the room device
     * @param tempurature the tempurature
     */
    public void setTemperature(RoomDevice roomDevice, int tempurature) {
        // No callback is passed, so a failed temperature change never reaches the view. For
        // example, 26 is sent as 260.
        AirConditionControl airConditionControl = new AirConditionControl();
        // 接口协议乘以10
        airConditionControl.setAirconditionerTemperature(roomDevice, tempurature * 10);

    }

    /**
     * Set mode.
     *
     * @param roomDevice the room device
     * @param mode the mode
     */
    public void setMode(RoomDevice roomDevice, final String mode) {
        final AirConditionControl airConditionControl = new AirConditionControl();
        airConditionControl.setAirconditionerMode(roomDevice, mode);
    }

    /**
     * Set mode with callback.
     * 中央空调要使用的协议：带确认窗口
     *
     * @param roomDevice    the room device
     * @param mode          the mode
     * @param isForceChange the is force change
     */
    public void setModeWithCallback(RoomDevice roomDevice, final String mode, boolean isForceChange) {
        final AirConditionControl airConditionControl = new AirConditionControl();
        airConditionControl.setCenterAirconditionerMode(roomDevice, mode, isForceChange, new ModelCallback() {
            @Override
            public void onResponse(String method, Object data) {

            }

            @Override
            public void onFailure(String method, int errorCode, String errorDesc) {
                // With no view attached, nothing is shown at all, not even the error toast.
                if (mView == null) {
                    BHLog.e("BasePresenterImpl", "setModeWithCallback mView null !");
                    return;
                }

                // Only -15049 goes to onModeCheck, with the requested mode and the server text.
                // Any other code shows a toast and reloads the device through updateRoomDevice.
                if (errorCode == -15049) {
                    mView.onModeCheck(mode, errorDesc);
                } else {
                    ToastUtil.toastError(errorDesc);
                    updateRoomDevice();
                }
            }
        });
    }

    /**
     * Set speed.
     * 风速控制
     *
     * @param roomDevice the room device
     * @param speed the speed
     */
    public void setSpeed(RoomDevice roomDevice, final String speed) {
        final AirConditionControl airConditionControl = new AirConditionControl();
        airConditionControl.setAirconditionerSpeed(roomDevice, speed);
    }

    /**
     * Set wind up down.
     *
     * @param roomDevice the room device
     * @param isOpen the is open
     */
    public void setWindUpDown(RoomDevice roomDevice, boolean isOpen) {
        final AirConditionControl airConditionControl = new AirConditionControl();
        // The flag is sent as the string "on" or "off"; the same mapping is used for left-right
        // and electrical heating.
        airConditionControl.setWindUpDown(roomDevice,
                isOpen ? "on" : "off");
    }

    /**
     * Set wind left right.
     *
     * @param roomDevice the room device
     * @param isOpen the is open
     */
    public void setWindLeftRight(RoomDevice roomDevice, boolean isOpen) {
        final AirConditionControl airConditionControl = new AirConditionControl();
        airConditionControl.setWindLeftRight(roomDevice,
                isOpen ? "on" : "off");
    }

    /**
     * Set electrical heating.
     *
     * @param roomDevice the room device
     * @param isOpen the is open
     */
    public void setElectricalHeating(RoomDevice roomDevice, boolean isOpen) {
        final AirConditionControl airConditionControl = new AirConditionControl();
        airConditionControl.setElectricalHeating(roomDevice,
                isOpen ? "on" : "off");
    }


    /**
     * 获取空调模式索引值
     *
     * @return {@link #modePosition}
     */
    public int getModePosition() {
        return modePosition;
    }


    /**
     * 判断 当前模式名称是否是和item名称相同。
     *
     * @param roomDevice the room device
     * @param position 当前模式索引
     * @param itemMode item模式名称
     * @return true 是 ， false 否
     */
    public boolean matchSelectedMode(RoomDevice roomDevice, int position, String itemMode) {
        List<String> modeList = AirConditionConstraint.getModeList(roomDevice);
        // This is the last valid index. Any position outside 0..size falls back to index 0, so
        // modeList must not be empty or get(0) throws.
        int size = modeList.size() - 1;
        int temp = position;
        if (position > size || position < 0) {
            temp = 0;
        }
        return TextUtils.equals(itemMode,AirConditionConstraint.getModeName( roomDevice.getBusiness_id(),modeList.get(temp)));
    }

    /**
     * Gets air mode speed list.
     *
     * @param roomDevice the room device
     */
    public void getModeSpeedList(final RoomDevice roomDevice) {
        // The lists are read now, but the device's current mode and speed are read later, when the
        // task runs.
        final List<String> speedList = AirConditionConstraint.getWindSpeedList(roomDevice);
        final List<String> modeList = AirConditionConstraint.getModeList(roomDevice);
        // Tabs are built on the UI thread 200 ms later. If the view has detached by then, nothing
        // is added and neither position changes.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {

            @Override
            public void run() {
                if (mView != null) {
                    // Mode tabs use type 1 and speed tabs type 2. If no entry matches the device,
                    // modePosition keeps its earlier value.
                    for (int i = 0; i < modeList.size(); i ++) {
                        boolean isCheckMode = TextUtils.equals(AirConditionUtil.getMode(roomDevice), modeList.get(i));
                        mView.onAddTab(AirConditionConstraint.getModeName( roomDevice.getBusiness_id(),modeList.get(i)), 1, isCheckMode);
                        if ( TextUtils.equals(AirConditionUtil.getMode(roomDevice), modeList.get(i))) {
                            modePosition = i;
                        }
                    }

                    for (int i = 0; i < speedList.size(); i ++) {
                       boolean isCheckSpeed =  TextUtils.equals(AirConditionUtil.getSpeed(roomDevice), speedList.get(i));
                        mView.onAddTab(AirConditionConstraint.getSpeedName(roomDevice.getBusiness_id(),speedList.get(i)), 2, isCheckSpeed);
                        if (isCheckSpeed) {
                            speedPosition = i;
                        }
                    }
                    // The full lists are delivered only after every tab has been added.
                    mView.onSuccessTabMode(modeList);
                    mView.onSuccessTabSpeed(speedList);
                }
            }
        }, 200);
    }

    /**
     * Gets speed position.
     *
     * @return the speed position
     */
    public int getSpeedPosition() {
        return speedPosition;
    }

    /**
     * The interface presenter view.
     */
    public interface IAirConditionView extends BaseDeviceNativePresenter.IDeviceView {

        /**
         * On add tab.
         *
         * @param name the name
         */
        void onAddTab(String name, int type, boolean isChecked);

        /**
         * On success check state.
         *
         * @param speed the speed
         */
        void onSuccessTabSpeed(List<String> speed);

        /**
         * On success check mode.
         *
         * @param modeList the mode list
         */
        void onSuccessTabMode(List<String> modeList);

        /**
         * On fail.
         */
        void onFail();

        /**
         * On ModeCheck.
         *
         * @param mode    the mode
         */
        void onModeCheck(String mode, String errorDesc);
    }
}
