/*
 * Drives a cleaning robot screen: once a view is attached it builds the suction, mode and water
 * tank tabs from fixed constant lists, sends mode changes to the robot through a control object,
 * and maps the robot's reported mode and status strings onto the integer status codes declared
 * below. Attaching the view is what creates the control, so setMode must only be called after
 * onAttachView. setMode skips the command when the device's decoded attributes already hold the
 * requested value.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.CleanRobotBean;
import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.devicenative.utils.CleanerRobotConstants;
import cn.alrebex.it.phone.modularity.adapter.control.CleanRobotControl;

import java.util.List;

/**
 * The Cleaner robot presenter.
 */
public class CleanerRobotPresenter extends BaseDeviceNativePresenter<CleanerRobotPresenter.ICleanerRobotView> {
    /**
     * The Tag.
     */
    private static final String TAG = CleanerRobotPresenter.class.getSimpleName();

    /**
     * 充电
     */
    public static final int STATUS_CHARGING = 1;
    /**
     * 暂停充电
     */
    public static final int STATUS_CHARGING_PAUSE = 2;
    /**
     * 回充
     */
    public static final int STATUS_RECHARGING = 3;
    /**
     * 待机
     */
    public static final int STATUS_STANDBY = 4;
    /**
     * 清洁中
     */
    public static final int STATUS_WORKING = 5;
    /**
     * 清洁暂停
     */
    public static final int STATUS_WORKING_PAUSE = 6;
    /**
     * 待机休眠
     */
    public static final int STATUS_HIBERNATION = 7;

    /**
     * Created in onAttachView and reused by every setMode call; it stays null until a view has
     * been attached.
     */
    private CleanRobotControl cleanRobotControl;

    @Override
    public void onAttachView(ICleanerRobotView view) {
        super.onAttachView(view);
        cleanRobotControl = new CleanRobotControl();
    }

    /**
     * Set tab list.
     */
    public void setTabList() {
        // Tabs are pushed straight to the view, so with no view attached nothing is built.
        if (mView == null) {
            return;
        }

        List<String> suctionList = CleanerRobotConstants.getSuctionList();
        List<String> modeList = CleanerRobotConstants.getModeList();
        List<String> waterTankList = CleanerRobotConstants.getWaterTankList();

        // suction
        for (int i = 0; i < suctionList.size(); i++) {
            // Display names come from a parallel name list read at the same index, so each name
            // list must be at least as long as its value list; every tab starts unchecked.
            mView.onAddTab(CleanerRobotConstants.getSuctionNameList().get(i),
                    "suction", false);
        }
        // mode
        for (int i = 0; i < modeList.size(); i++) {
            mView.onAddTab(CleanerRobotConstants.getModeNameList().get(i),
                    "mode", false);
        }
        // 水箱
        for (int i = 0; i < waterTankList.size(); i++) {
            mView.onAddTab(CleanerRobotConstants.getWaterTankNameList().get(i),
                    "waterTank", false);
        }

        // The value lists follow all tab calls, in suction, mode, water tank order, with the same
        // indexes as the tabs just added.
        mView.onSuccessTabSuction(suctionList);
        mView.onSuccessTabMode(modeList);
        mView.onSuccessTabWater(waterTankList);
    }

    /**
     * Sets mode.
     *
     * @param roomDevice the room device
     * @param key        the key
     * @param value      the value
     */
    public void setMode(RoomDevice roomDevice, String key, String value) {
        //相同值时不发送
        if (sameValue(roomDevice, key, value)) {
            BHLog.i(TAG, "setMode same value not set !");
            return;
        }

        // Reached only when the value differs from the current one or the key is not one of the
        // three that sameValue compares.
        cleanRobotControl.doMode(roomDevice, key, value);
    }

    /**
     * 相同值时不发送
     *
     * @param roomDevice the room device
     * @param key        the key
     * @param value      the value
     * @return the boolean
     */
    private boolean sameValue(RoomDevice roomDevice, String key, String value) {
        // The current attributes are decoded from the device afresh on every call.
        CleanRobotBean cleanRobot = roomDevice.decodeAttributeAlways(CleanRobotBean.class);
        // Only fan_status, water_level and mode are compared; any other key yields false, so its
        // command is always sent. Example: key mode with value recharge, while the robot already
        // reports mode recharge, returns true and setMode stops.
        return (TextUtils.equals(key, "fan_status")
                && TextUtils.equals(value, cleanRobot.getFan_status()))
                || (TextUtils.equals(key, "water_level")
                && TextUtils.equals(value, cleanRobot.getWater_level()))
                || (TextUtils.equals(key, "mode")
                && TextUtils.equals(value, cleanRobot.getMode()));
    }

    /**
     * Gets status.
     *
     * @param cleanRobotBean the clean robot bean
     * @return the status
     */
    public int getStatus(CleanRobotBean cleanRobotBean) {
        // Standby is the fallback both for invalid input and for any status string that none of
        // the branches below match.
        int status = STATUS_STANDBY;
        if (cleanRobotBean == null
                || TextUtils.isEmpty(cleanRobotBean.getMode())
                || TextUtils.isEmpty(cleanRobotBean.getStatus())) {
            BHLog.e(TAG, "getStatus inValid cleanRobotBean !");
            return status;
        }
        String mode = cleanRobotBean.getMode();
        String attrStatus = cleanRobotBean.getStatus();
        // Order matters: charging wins whatever the mode, and the recharge-plus-halt check must
        // stay ahead of the plain halt branch. Example: mode recharge with status halt gives
        // STATUS_CHARGING_PAUSE (2), while halt under any other mode gives STATUS_WORKING_PAUSE
        // (6).
        if (TextUtils.equals(attrStatus, "charging")) {
            status = STATUS_CHARGING;
        } else if (TextUtils.equals(mode, "recharge") && TextUtils.equals(attrStatus, "halt")) {
            status = STATUS_CHARGING_PAUSE;
        } else if (TextUtils.equals(attrStatus, "recharging")) {
            status = STATUS_RECHARGING;
        } else if (TextUtils.equals(attrStatus, "standby")) {
            status = STATUS_STANDBY;
        } else if (TextUtils.equals(attrStatus, "working")) {
            status = STATUS_WORKING;
        } else if (TextUtils.equals(attrStatus, "halt")) {
            status = STATUS_WORKING_PAUSE;
        } else if (TextUtils.equals(attrStatus, "hibernation")) {
            status = STATUS_HIBERNATION;
        }

        return status;
    }

    /**
     * The interface Cleaner robot view.
     */
    public interface ICleanerRobotView extends IDeviceView {
        /**
         * On add tab.
         *
         * @param name the name
         * @param type the type
         */
        void onAddTab(String name, String type, boolean isChecked);

        /**
         * On success tab mode.
         *
         * @param list the list
         */
        void onSuccessTabMode(List<String> list);

        /**
         * On success tab suction.
         *
         * @param list the list
         */
        void onSuccessTabSuction(List<String> list);

        /**
         * On success tab water.
         *
         * @param list the list
         */
        void onSuccessTabWater(List<String> list);
    }
}
