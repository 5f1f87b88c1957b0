/*
 * Turns taps on an air cleaner card into device commands: cardDevice switches power, the top pair
 * steps the mode and the bottom pair steps the fan speed. Each stepping method reads the label
 * shown in the holder's view, moves one place in a name list and maps that position to the
 * parallel key list sent to the device. When isUnLock() is false, the command is not sent but kept
 * in lockLastBean under one of three keys, replacing any earlier one, and doAfterCancelLock later
 * replays it. Every path that acts ends with lock().
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirCleanerBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.AirCleanerConstraint;
import cn.alrebex.it.phone.modularity.adapter.control.AirCleanerControl;

import java.util.List;

public class AirCleanerControlImp extends IControl {

    /**
     * Sends the switch, mode and speed commands for roomDevice; it is created once in the
     * constructor and serves both immediate and replayed commands.
     */
    private AirCleanerControl mAirCleanerControl;

    /**
     * These keys tag the operation stored in lockLastBean; doAfterCancelLock branches on them to
     * choose the replay call.
     */
    private static final String AIR_CLEANER_SWITCH = "air_cleaner_switch";
    private static final String AIR_CLEANER_MODE = "air_cleaner_mode";
    private static final String AIR_CLEANER_SPEED = "air_cleaner_speed";

    /**
     * The child-lock warning dialog is built on first need and then reused, and the isShowing
     * check keeps repeated taps from showing it again while it is open.
     */
    private CommonDialog mTipDialog;

    public AirCleanerControlImp() {
        mAirCleanerControl = new AirCleanerControl();
    }


    /**
     * 开关设备
     */
    @Override
    public void cardDevice() {
        // The requested state comes from isSingleOpen alone, not from the device attributes, and
        // this path has no child-lock or switch-off check.
        String switchStr;
        if (isSingleOpen) {
            switchStr = "on";
        } else {
            switchStr = "off";
        }
        if (isUnLock()) {
            mAirCleanerControl.doSwitchStr(roomDevice, switchStr);
        } else {
            // While locked, this request replaces whatever operation was pending, so only the
            // latest tap is replayed.
            lockLastBean = new LockLastBean(AIR_CLEANER_SWITCH, switchStr);
        }
        lock();
    }

    /**
     * 调整模式_升高
     */
    @Override
    public void cardTopRight() {
        // Business ids 107 and 54 use the second mode list pair, and all other devices use the
        // first. Both variants store under AIR_CLEANER_MODE, so replay sends either through
        // doControlDevice.
        if (roomDevice.getBusiness_id() == 107
                || roomDevice.getBusiness_id() == 54) {
            setAirCleanerMode2(true);
        } else {
            setAirCleanerMode(true);
        }
    }

    /**
     * 调整模式_降低
     */
    @Override
    public void cardTopLeft() {
        if (roomDevice.getBusiness_id() == 107
                || roomDevice.getBusiness_id() == 54) {
            setAirCleanerMode2(false);
        } else {
            setAirCleanerMode(false);
        }
    }

    /**
     * 调整风速_升高
     */
    @Override
    public void cardBottomRight() {
        setAirCleanerSpeed(true);
    }

    /**
     * 调整风速_降低
     */
    @Override
    public void cardBottomLeft() {
        setAirCleanerSpeed(false);
    }

    /**
     * 调整模式
     */
    private void setAirCleanerMode(boolean isRaise) {
        // The child lock is checked first, so its dialog appears even when the device is off;
        // either condition aborts before the label is touched.
        if (checkChildLock() || checkSwitchOff()) {
            //童锁，开关
            return;
        }
        TextView tvSpeed = holder.getView(R.id.tv_mode);
        List<String> speedKeyList = AirCleanerConstraint.getModeList();
        List<String> speedNameList = AirCleanerConstraint.getModeNameList();
        // This is the position of the shown label, or -1 if it is not in the list, in which case
        // raising picks entry 0 and lowering does nothing.
        int index = speedNameList.indexOf(tvSpeed.getText().toString());
        String speed = "";
        // Stepping stops at the ends instead of wrapping. With three names and the label at index
        // 2, raising tests 3 < 3, leaves the string empty, and nothing is shown or sent.
        if (isRaise) {
            if (index + 1 < speedNameList.size()) {
                speed = speedNameList.get(index + 1);
            }
        } else {
            if (index - 1 >= 0) {
                speed = speedNameList.get(index - 1);
            }
        }
        if (!TextUtils.isEmpty(speed)) {
            // The label changes before the command is sent or stored, so the card shows the target
            // value even while the command waits for the lock.
            tvSpeed.setText(speed);
            // The key and name lists are read as parallel, with the same index naming the same
            // mode.
            String valueSpeed = speedKeyList.get(speedNameList.indexOf(speed));

            if (isUnLock()) {
                BHLog.e(TAG, "lock====");
                mAirCleanerControl.doControlDevice(this.roomDevice, "air_filter.main.control", "control", valueSpeed);
            } else {
                BHLog.e(TAG, "lockLastBean====");
                lockLastBean = new LockLastBean(AIR_CLEANER_MODE, valueSpeed);
            }
            lock();
        }
    }

    /**
     * 调整模式2
     */
    private void setAirCleanerMode2(boolean isRaise) {
        if (checkChildLock() || checkSwitchOff()) {
            //童锁，开关
            return;
        }
        TextView tvMode = holder.getView(R.id.tv_mode);
        List<String> modeKeyList = AirCleanerConstraint.getModeList2();
        List<String> modeNameList = AirCleanerConstraint.getModeNameList2();
        // Stepping here is the same as in setAirCleanerMode but over the second list pair, so an
        // unknown label again makes raising select the first mode.
        int index = modeNameList.indexOf(tvMode.getText().toString());
        String mode = "";
        if (isRaise) {
            if (index + 1 < modeNameList.size()) {
                mode = modeNameList.get(index + 1);
            }
        } else {
            if (index - 1 >= 0) {
                mode = modeNameList.get(index - 1);
            }
        }
        if (!TextUtils.isEmpty(mode)) {
            tvMode.setText(mode);
            String valueMode = modeKeyList.get(modeNameList.indexOf(mode));

            if (isUnLock()) {
                BHLog.e(TAG, "lock====");
                mAirCleanerControl.doControlDevice(this.roomDevice, "air_filter.main.control", "control", valueMode);
            } else {
                BHLog.e(TAG, "lockLastBean====");
                lockLastBean = new LockLastBean(AIR_CLEANER_MODE, valueMode);
            }
            lock();
        }
    }

    /**
     * 调整风速
     */
    private void setAirCleanerSpeed(boolean isBottomRight) {
        if (checkChildLock() || checkSwitchOff()) {
            //童锁，开关
            return;
        }

        //调整风速
        TextView tvSpeed = holder.getView(R.id.tv_speed);
        // Speed keys go through doSpeedControl rather than the generic control call and are stored
        // under AIR_CLEANER_SPEED, so replay takes the same route.
        List<String> speedKeyList = AirCleanerConstraint.getSpeedKeyList();
        List<String> speedNameList = AirCleanerConstraint.getSpeedNameList();
        int index = speedNameList.indexOf(tvSpeed.getText().toString());
        String speed = "";
        if (isBottomRight) {
            if (index + 1 < speedNameList.size()) {
                speed = speedNameList.get(index + 1);
            }
        } else {
            if (index - 1 >= 0) {
                speed = speedNameList.get(index - 1);
            }
        }
        if (!TextUtils.isEmpty(speed)) {
            tvSpeed.setText(speed);
            String valueSpeed = speedKeyList.get(speedNameList.indexOf(speed));
            if (isUnLock()) {
                BHLog.e(TAG, "lock====");
                mAirCleanerControl.doSpeedControl(this.roomDevice, valueSpeed);
            } else {
                BHLog.e(TAG, "lockLastBean====");
                lockLastBean = new LockLastBean(AIR_CLEANER_SPEED, valueSpeed);
            }
            lock();
        }
    }

    private boolean checkChildLock() {
        // The child-lock flag is decoded from the device attributes on every call, so a change
        // reported by the device applies to the next tap.
        AirCleanerBean attrBean = roomDevice.decodeAttributeAlways(AirCleanerBean.class);
        if (attrBean.isLock()) {
            if (mTipDialog == null) {
                mTipDialog = new CommonDialog(ActivityUtils.getTopActivity());
                mTipDialog.setDialogTitle(R.string.operate_fail);
                mTipDialog.setDialogMessage(R.string.please_clear_child_lock)
                        .setDialogEnsure(R.string.dialog_alert_i_know)
                        .setDialogListener(new CommonDialog.OnClickListener() {
                            @Override
                            public void onEnsureClick(View view) {
                                mTipDialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(View view) {
                                mTipDialog.dismiss();
                            }
                        });
            }
            // The method returns true while the child lock is on whether or not the dialog was
            // already showing, which stops the caller.
            if (!mTipDialog.isShowing()) {
                mTipDialog.show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void doAfterCancelLock() {
        // The superclass handling runs first, then the operation recorded while locked is
        // replayed; this expects lockLastBean to have been set by one of the card methods.
        super.doAfterCancelLock();

        if (TextUtils.equals(lockLastBean.getKey(), AIR_CLEANER_SWITCH)) {
            mAirCleanerControl.doSwitchStr(roomDevice, lockLastBean.getValueString());

        } else if (TextUtils.equals(lockLastBean.getKey(), AIR_CLEANER_SPEED)) {
            mAirCleanerControl.doSpeedControl(roomDevice, lockLastBean.getValueString());

        } else {
            // Any key other than switch or speed, which means AIR_CLEANER_MODE from either mode
            // variant, is sent with the stored mode key through doControlDevice.
            mAirCleanerControl.doControlDevice(this.roomDevice, "air_filter.main.control",
                    "control", lockLastBean.getValueString());

        }

        // The entry is cleared so the same operation is not replayed on a later unlock.
        lockLastBean = null;
    }
}
