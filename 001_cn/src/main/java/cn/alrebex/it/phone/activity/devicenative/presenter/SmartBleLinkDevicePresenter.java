/*
 * Presenter for a device-native control screen. It forwards each user action (power, temperature,
 * mode, fan speed, swing, heating, low-temperature protection) to a SmartBleLinkControl created in
 * onAttachView, so onAttachView must run before any setter. Some commands pass a ModelCallback
 * that reports failures back to the attached view, and the rest are sent without one.
 * getModeSpeedList builds mode and speed tabs on the UI thread after a short delay and records
 * which tab matches the device's current state. Those results are read back through getModeList,
 * getModePosition and getSpeedPosition.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.devicenative.utils.SmartBleLinkConstraint;
import cn.alrebex.it.phone.activity.devicenative.utils.SmartBleLinkUtil;
import cn.alrebex.it.phone.modularity.adapter.control.SmartBleLinkControl;

import java.util.List;

public class SmartBleLinkDevicePresenter extends BaseDeviceNativePresenter<SmartBleLinkDevicePresenter.ISmartBleLinkView> {
    private SmartBleLinkControl smartBleLinkControl;
    /**
     * Index of the device's current speed within the speed list. It is set only inside
     * getModeSpeedList's posted task and keeps its previous value, initially 0, when no speed
     * matches.
     */
    private int speedPosition;
    /**
     * Mode codes from SmartBleLinkConstraint for the device; null until getModeSpeedList has been
     * called.
     */
    private List<String> modeList;
    private int modePosition;


    public List<String> getModeList() {
        return modeList;
    }

    @Override
    public void onAttachView(ISmartBleLinkView iSmartBleLinkView) {
        super.onAttachView(iSmartBleLinkView);
        // Every setter uses this control directly, so calling a setter before a view is attached
        // throws a NullPointerException.
        smartBleLinkControl = new SmartBleLinkControl();
    }

    /**
     * Success is only logged; on failure the view, if still attached, receives onFail.
     */
    public void setSwitch(RoomDevice roomDevice, final String switch_status) {
        smartBleLinkControl.setSmartBleLinkSwitch(roomDevice, switch_status, new ModelCallback() {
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

    public void setTemperature(RoomDevice roomDevice, int tempurature) {
        // Whole degrees are multiplied by 10 before sending, so 26 is sent as 260. setTempCool and
        // setTempHeat pass their double values unchanged.
        smartBleLinkControl.setSmartBleLinkTemperature(roomDevice, tempurature * 10);
    }

    public void setTempCool(RoomDevice roomDevice, double temperature) {
        smartBleLinkControl.setTempCool(roomDevice, temperature);
    }

    public void setTempHeat(RoomDevice roomDevice, double temperature) {
        smartBleLinkControl.setTempHeat(roomDevice, temperature);
    }

    public void setMode(RoomDevice roomDevice, String mode) {
        smartBleLinkControl.setSmartBleLinkMode(roomDevice, mode);
    }

    /**
     * must is passed through to the control unchanged. Success is ignored, and only failures reach
     * the view.
     */
    public void setModeWithCallback(RoomDevice roomDevice, final String mode, boolean must) {
        smartBleLinkControl.setSmartBleLinkMode(roomDevice, mode, must, new ModelCallback() {

            @Override
            public void onResponse(String methodUrl, Object response) {
            }

            @Override
            public void onFailure(String method, int errorCode, String errorMsg) {
                if (null == mView) {
                    BHLog.e("BasePresenterImpl", "setModeWithCallback mView null !");
                    return;
                }
                // -15049 is the one error routed to onModeCheck with the requested mode and the
                // server message. Every other code shows the message as a toast and then calls
                // updateRoomDevice.
                if (errorCode == -15049) {
                    mView.onModeCheck(mode, errorMsg);
                } else {
                    ToastUtil.toastError(errorMsg);
                    updateRoomDevice();
                }
            }
        });
    }

    public void setSpeed(RoomDevice roomDevice, String speed) {
        smartBleLinkControl.setSmartBleLinkSpeed(roomDevice, speed);
    }

    public void setLowtempProtect(RoomDevice roomDevice, String switchStr) {
        // Failures behave like setModeWithCallback's general branch: the message is shown as a
        // toast and updateRoomDevice is called. Nothing happens on success.
        smartBleLinkControl.setLowtempProtect(roomDevice, switchStr, new ModelCallback() {
            @Override
            public void onResponse(String methodUrl, Object response) {
            }

            @Override
            public void onFailure(String method, int errorCode, String errorMsg) {
                if (null == mView) {
                    BHLog.e("BasePresenterImpl", "setModeWithCallback mView null !");
                    return;
                }
                ToastUtil.toastError(errorMsg);
                updateRoomDevice();
            }
        });
    }

    public void setWindUpDown(RoomDevice roomDevice, boolean isOpen) {
        // These three toggles encode the flag as the string "on" or "off" and send it without a
        // callback.
        smartBleLinkControl.setWindUpDown(roomDevice, isOpen ? "on" : "off");
    }

    public void setWindLeftRight(RoomDevice roomDevice, boolean isOpen) {
        smartBleLinkControl.setWindLeftRight(roomDevice, isOpen ? "on" : "off");
    }

    public void setElectricalHeating(RoomDevice roomDevice, boolean isOpen) {
        smartBleLinkControl.setElectricalHeating(roomDevice, isOpen ? "on" : "off");
    }



    public int getModePosition() {
        return modePosition;
    }

    /**
     * Looks up the mode code at selectIndex in the device's mode list, converts it to a display
     * name and compares that with modeName. selectIndex must lie within that list, or List.get
     * throws.
     */
    public boolean matchSelectedMode(RoomDevice roomDevice, int selectIndex, String modeName) {
        List<String> list = SmartBleLinkConstraint.getModeList(roomDevice);
        return TextUtils.equals(modeName, SmartBleLinkConstraint.getModeName(roomDevice.getBusiness_id(), list.get(selectIndex)));
    }


    /**
     * Both lists are read immediately, but the tabs are built by a task posted to the UI thread
     * 200 ms later. That task returns early if the view has detached by then. Mode tabs use type 1
     * and speed tabs type 2, and isGradient marks the tab matching the device's current value.
     * onSuccessTabMode and onSuccessTabSpeed are called only after all tabs have been added.
     */
    public void getModeSpeedList(final RoomDevice roomDevice) {
        final List<String> speedList = SmartBleLinkConstraint.getWindSpeedList(roomDevice);
        modeList = SmartBleLinkConstraint.getModeList(roomDevice);
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                if (mView == null) {
                    return;
                }
                // Example: modes [a, b, c] with current mode b give tabs a, b (gradient), c and
                // set modePosition to 1. modeList is read from the field when the task runs, so a
                // second call made before then replaces it.
                for (int i = 0; i < modeList.size(); i++) {
                    boolean isGradient = TextUtils.equals(SmartBleLinkUtil.getMode(roomDevice), modeList.get(i));
                    mView.onAddTab(SmartBleLinkConstraint.getModeName(roomDevice.getBusiness_id(), modeList.get(i)), 1, isGradient);
                    if (TextUtils.equals(SmartBleLinkUtil.getMode(roomDevice), modeList.get(i))) {
                        modePosition = i;
                    }
                }

                for (int i = 0; i < speedList.size(); i++) {
                    boolean isGradient = TextUtils.equals(SmartBleLinkUtil.getSpeed(roomDevice), speedList.get(i));
                    mView.onAddTab(SmartBleLinkConstraint.getSpeedName(roomDevice.getBusiness_id(), speedList.get(i)), 2, isGradient);
                    if (isGradient) {
                        speedPosition = i;
                    }
                }

                mView.onSuccessTabMode(modeList);
                mView.onSuccessTabSpeed(speedList);
            }
        }, 200);

    }

    public int getSpeedPosition() {
        return speedPosition;
    }


    /**
     * onAddTab is called once per tab, then onSuccessTabMode and onSuccessTabSpeed receive the
     * full lists. onModeCheck and onFail come only from failed commands.
     */
    public interface ISmartBleLinkView extends IDeviceView {

        void onAddTab(String name, int type, boolean isGradient);

        void onSuccessTabMode(List<String> modeList);

        void onSuccessTabSpeed(List<String> speedList);

        void onModeCheck(String mode, String errorMsg);

        void onFail();
    }
}
