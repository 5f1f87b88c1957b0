/*
 * Turns taps on an air conditioner card into commands, either for one roomDevice or, when
 * isFolder() is true, for every device in the folder. cardDevice switches power, the top pair
 * steps temperature by one degree and the bottom pair steps fan speed. Folder steps read state
 * from the device picked by getRoomDeviceOperate, and they switch every device on instead unless
 * all online devices are already on. Temperatures are shown in degrees and sent in tenths. While
 * isUnLock() is false, the last accepted change waits in lockLastBean for doAfterCancelLock, but
 * the folder switch calls through MarshallDeviceUtil bypass the lock.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.AirConditionConstraint;
import cn.alrebex.it.phone.modularity.adapter.control.AirConditionControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class AirConditionerControlImp extends IControl {
    private static final String TAG = AirConditionerControlImp.class.getSimpleName();


    /**
     * This degree suffix is appended to the temperature label and stripped again before the label
     * is parsed.
     */
    public static final String TEMP = "℃";
    /**
     * verifyTempInterval returns this sentinel when the stepped temperature needs no replacement.
     */
    public static final int NONE_TEMP_INTERVAL = -1;

    private AirConditionControl mAirConditionControl;

    /**
     * These keys tag the stored operation, and doAfterCancelLock branches on them.
     */
    private static final String AIR_CONDITIONER_SWITCH = "air_conditioner_switch";
    private static final String AIR_CONDITIONER_SPEED = "air_conditioner_speed";
    private static final String AIR_CONDITIONER_TEMP = "air_conditioner_temp";

    public AirConditionerControlImp() {
        mAirConditionControl = new AirConditionControl();
    }


    /**
     * 开关设备
     */
    @Override
    public void cardDevice() {
        // For a folder, the new state is the opposite of folderFirstBean.isOpen() and goes to all
        // listed devices at once, without the lock check; a null bean means nothing is done.
        if (isFolder()) {
            //文件夹
            List<RoomDevice> list = homeItemBean.getFolderBean().getRoomDeviceList();
            FolderFirstBean folderFirstBean = mAirConditionControl.getRoomDeviceOperate(list);
            if (folderFirstBean != null) {
                MarshallDeviceUtil.setSwitch(list, !folderFirstBean.isOpen());
            }
        } else {
            changeAirConditionSwitch();
        }
    }

    /**
     * 调整温度_降低
     */
    @Override
    public void cardTopLeft() {
        if (isFolder()) {
            setFolderAirConditionTemperature(false);
        } else {
            setAirConditionTemperature(false);
        }

    }

    /**
     * 调整温度_升高
     */
    @Override
    public void cardTopRight() {
        if (isFolder()) {
            setFolderAirConditionTemperature(true);
        } else {
            setAirConditionTemperature(true);
        }

    }

    /**
     * 调整风速_降低
     */
    @Override
    public void cardBottomLeft() {
        if (isFolder()) {
            setFolderAirConditionSpeed(false);
        } else {
            setAirConditionSpeed(false);
        }
    }

    /**
     * 调整风速_升高
     */
    @Override
    public void cardBottomRight() {
        if (isFolder()) {
            setFolderAirConditionSpeed(true);
        } else {
            setAirConditionSpeed(true);
        }
    }


    /**
     * 调整普通空调的单个设备的风速
     */
    private void setAirConditionSpeed(boolean bottomRight) {
        // Only the switch-off check applies here, because this class has no child-lock dialog.
        if (checkSwitchOff()) {
            return;
        }
        TextView mTvMode = holder.getView(R.id.tv_mode);
        List<String> speedList = AirConditionConstraint.getWindSpeedList(roomDevice);
        // Display names are built from the device's own speed list, so the indexes in both lists
        // match.
        List<String> speedNameList = new ArrayList<>();
        for (String speed : speedList) {
            speedNameList.add(AirConditionConstraint.getSpeedName(roomDevice.getBusiness_id(), speed));
        }
        int index = speedNameList.indexOf(mTvMode.getText().toString());
        int curIndex = 0;
        // Unlike the folder path, this clamps at the ends. With four speeds and the label at index
        // 3, raising gives min(3, 4) = 3, so the same speed is validated and sent again. An
        // unknown label (-1) maps to index 0 in both directions.
        if (bottomRight) {
            curIndex = Math.min(speedNameList.size() - 1, index + 1);
        } else {
            curIndex = Math.max(0, index - 1);
        }
        String speed = speedNameList.get(curIndex);
        if (!TextUtils.isEmpty(speed)) {
            String valueSpeed = speedList.get(speedNameList.indexOf(speed));

            // The label changes only after validate accepts the value, so a rejected speed leaves
            // the card as it was.
            if (DeviceModel.getInstance().validate("airconditioner.main.speed", this.roomDevice, valueSpeed)) {
                mTvMode.setText(speed);
                if (isUnLock()) {
                    mAirConditionControl.setAirconditionerSpeed(this.roomDevice, valueSpeed);
                } else {
                    lockLastBean = new LockLastBean(AIR_CONDITIONER_SPEED, valueSpeed);
                }
                lock();
            }

        }
    }

    /**
     * 调整文件夹内的的空调的风速
     */
    private void setFolderAirConditionSpeed(boolean bottomRight) {
        List<RoomDevice> roomDeviceList = homeItemBean.getFolderBean().getRoomDeviceList();
        // A null result or zero online devices ends the action with nothing changed.
        FolderFirstBean folderFirstBean = mAirConditionControl.getRoomDeviceOperate(roomDeviceList);
        if (folderFirstBean == null) {
            return;
        }
        RoomDevice curRoomDevice = folderFirstBean.getRoomDevice();
        int countOnline = folderFirstBean.getCountOnline();
        if (countOnline == 0) {
            return;
        }
        // If the opened count differs from the online count, this tap switches the whole folder on
        // and does not change the speed.
        if (curRoomDevice == null || folderFirstBean.getCountOpened() != countOnline) {
            //打开的数量不等于全部在线的情况 则是将要打开全部设备
            MarshallDeviceUtil.setSwitch(roomDeviceList, true);
            return;
        }
        TextView mTvMode = holder.getView(R.id.tv_mode);
        // Speed names come from the representative device, so the label is matched against that
        // device's list, while the batch call applies the chosen key to the whole folder.
        List<String> speedList = AirConditionConstraint.getWindSpeedList(curRoomDevice);
        List<String> speedNameList = new ArrayList<>();
        for (String speed : speedList) {
            speedNameList.add(AirConditionConstraint.getSpeedName(curRoomDevice.getBusiness_id(), speed));
        }
        int index = speedNameList.indexOf(mTvMode.getText().toString());
        String speed = "";
        // Here the ends neither wrap nor clamp: at either end the speed stays empty and the method
        // returns.
        if (bottomRight) {
            if (index + 1 < speedNameList.size()) {
                speed = speedNameList.get(index + 1);
            }
        } else {
            if (index - 1 >= 0) {
                speed = speedNameList.get(index - 1);
            }
        }
        if (TextUtils.isEmpty(speed)) {
            return;
        }
        String valueSpeed = speedList.get(speedNameList.indexOf(speed));
        if (DeviceModel.getInstance().validate("airconditioner.main.speed", curRoomDevice, valueSpeed)) {
            mTvMode.setText(speed);
            if (isUnLock()) {
                mAirConditionControl.setAirconditionerSpeedBatchFolder(homeItemBean.getFolderBean(), valueSpeed);
            } else {
                lockLastBean = new LockLastBean(AIR_CONDITIONER_SPEED, valueSpeed);
            }
            lock();
        }
    }

    /**
     * 判断温度是否在范围内
     */
    private boolean isOutOfTemperatureRange(Context context, String selectedModeName, int value) {
        //Auto模式下温度必须在23-29之间
        if (TextUtils.equals(selectedModeName, context.getString(R.string.condition_mode_auto))) {
            // Only Auto mode is limited, and it is recognised by comparing localized names. For
            // example, 30 fails the upper bound, shows the upper-limit toast and returns true, so
            // the caller skips the change.
            if (value < 23 || value > 29) {
                ToastUtil.showLong(value < 23 ?
                                R.string.haier_auto_mode_deny_temp_set_down_tips :
                                R.string.haier_auto_mode_deny_temp_set_upper_tips
                );
                return true;
            }
        }
        return false;
    }

    /**
     * 调整普通空调的单个设备的温度
     */
    private void setAirConditionTemperature(boolean bottomRight) {
        if (checkSwitchOff()) {
            return;
        }
        TextView mTvTemp = holder.getView(R.id.tv_temp);
        // The suffix is stripped so the number can be parsed; for example, "26℃" becomes "26".
        String temp = mTvTemp.getText().toString().replace(TEMP, "");
        AirConditionAttrBean attrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
        int temper;
        if (isNumber(temp)) {
            temper = Integer.parseInt(temp);
        } else {
            // A placeholder label containing "- -" falls back to the device attribute, which is
            // divided by 10 and so is held in tenths; any other unparsable label aborts.
            if (temp.contains("- -")) {
                temper = attrBean.getTemperature();
                // For business id 18, getTemp converts the stored temperature according to the
                // current mode before the division.
                if (roomDevice.getBusiness_id() == 18) {
                    //此类设备按模式换算温度
                    temper = mAirConditionControl.getTemp(attrBean.getMode(), attrBean.getTemperature());
                }
                temper = temper / 10;
            } else {
                return;
            }

        }
        // The step is one degree, and validation and sending use tenths, so raising from 26 checks
        // and sends 270.
        if (bottomRight) {
            temper = temper + 1;
        } else {
            temper = temper - 1;
        }
        if (DeviceModel.getInstance().validate("airconditioner.main.temperature", this.roomDevice,
                temper * 10) &&
                !isOutOfTemperatureRange(holder.itemView.getContext(), AirConditionConstraint.getModeName(roomDevice.getBusiness_id(), attrBean.getMode()), temper)) {

            //验证 如果属性是区间 则重新赋值区间外的值
            int tempTemp = mAirConditionControl.verifyTempInterval(roomDevice, temper * 10, bottomRight);
            // A value other than NONE_TEMP_INTERVAL replaces the stepped temperature, and that
            // replacement is what gets checked, shown and sent.
            if (tempTemp != NONE_TEMP_INTERVAL) {
                temper = tempTemp;
            }

            //返回 true 时不允许设置该温度
            if (mAirConditionControl.getAirConditionerError(roomDevice, temper * 10)) {
                // A value rejected by getAirConditionerError after any interval replacement leaves
                // the label and the device unchanged.
                return;
            }

            mTvTemp.setText(temper + TEMP);
            if (isUnLock()) {
                mAirConditionControl.setAirconditionerTemperature(this.roomDevice, temper * 10);
            } else {
                // The value is stored in whole degrees, and doAfterCancelLock multiplies it by 10
                // when replaying.
                lockLastBean = new LockLastBean(AIR_CONDITIONER_TEMP, temper);
            }
            lock();
        }
    }

    /**
     * 打开设备
     */
    private void changeAirConditionSwitch() {
        String newStatus;
        if (isSingleOpen) {
            newStatus = "on";
        } else {
            newStatus = "off";
        }
        //已上锁时先记录本次操作
        if (isUnLock()) {
            // A failure shows the returned message as a short toast; a successful response needs
            // no handling here.
            mAirConditionControl.setAirconditionerSwitch(this.roomDevice, newStatus, new ModelCallback() {
                @Override
                public void onResponse(String tag, Object oriString) {

                }

                @Override
                public void onFailure(String tag, int code, String errorMsg) {
                    ToastUtil.showShort(errorMsg);
                }
            });
        } else {
            lockLastBean = new LockLastBean(AIR_CONDITIONER_SWITCH, newStatus);
        }
        lock();
    }


    /**
     * 调整文件夹的温度
     */
    private void setFolderAirConditionTemperature(boolean bottomRight) {
        List<RoomDevice> list = homeItemBean.getFolderBean().getRoomDeviceList();
        FolderFirstBean folderFirstBean = mAirConditionControl.getRoomDeviceOperate(list);
        if (folderFirstBean == null) {
            return;
        }
        RoomDevice roomDeviceOperate = folderFirstBean.getRoomDevice();
        int countOnline = folderFirstBean.getCountOnline();
        if (countOnline == 0) {
            return;
        }
        // As with speed, a folder that is not fully switched on gets switched on instead of having
        // its temperature changed.
        if (roomDeviceOperate == null || folderFirstBean.getCountOpened() != countOnline) {
            //打开的数量不等于全部在线的情况 则是将要打开全部设备
            MarshallDeviceUtil.setSwitch(list, true);
            return;
        }
        TextView mTvTemp = holder.getView(R.id.tv_temp);
        String temp = mTvTemp.getText().toString().replace(TEMP, "");
        int temper = 0;
        if (isNumber(temp)) {
            temper = Integer.parseInt(temp);
        } else {
            if (temp.contains("- -")) {
                // The placeholder fallback reads the representative device's attributes and uses
                // the same tenths conversion and business-id-18 mode adjustment as the
                // single-device path.
                AirConditionAttrBean attrBean = roomDeviceOperate.decodeAttributeAlways(AirConditionAttrBean.class);
                temper = attrBean.getTemperature();
                if (roomDeviceOperate.getBusiness_id() == 18) {
                    //此类设备按模式换算温度
                    temper = mAirConditionControl.getTemp(attrBean.getMode(), attrBean.getTemperature());
                }
                temper = temper / 10;
            } else {
                return;
            }
        }
        if (bottomRight) {
            temper = temper + 1;
        } else {
            temper = temper - 1;
        }
        // Only validate and getAirConditionerError gate the folder step, so the Auto-mode range
        // check and interval replacement of the single-device path do not run here.
        if (DeviceModel.getInstance().validate("airconditioner.main.temperature", roomDeviceOperate, temper * 10) &&
                !mAirConditionControl.getAirConditionerError(roomDeviceOperate, temper * 10)) {
            mTvTemp.setText(temper + TEMP);
            if (isUnLock()) {
                mAirConditionControl.setAirconditionerTemperatureBtachFolder(homeItemBean.getFolderBean(), temper * 10);
            } else {
                lockLastBean = new LockLastBean(AIR_CONDITIONER_TEMP, temper);
            }
            lock();
        }
    }


    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        // The folder branch has no switch case, because folder power changes never record a
        // pending operation; any key other than temperature is replayed as a batch speed.
        if (isFolder()) {
            if (TextUtils.equals(lockLastBean.getKey(), AIR_CONDITIONER_TEMP)) {
                mAirConditionControl.setAirconditionerTemperatureBtachFolder(homeItemBean.getFolderBean(), lockLastBean.getValueInt() * 10);
            } else {
                mAirConditionControl.setAirconditionerSpeedBatchFolder(homeItemBean.getFolderBean(), lockLastBean.getValueString());
            }
        } else {
            if (TextUtils.equals(lockLastBean.getKey(), AIR_CONDITIONER_TEMP)) {
                mAirConditionControl.setAirconditionerTemperature(roomDevice, lockLastBean.getValueInt() * 10);
            } else if (TextUtils.equals(lockLastBean.getKey(), AIR_CONDITIONER_SWITCH)) {
                // The switch replay uses the overload without a callback, so no failure toast is
                // raised from this class.
                mAirConditionControl.setAirconditionerSwitch(roomDevice, lockLastBean.getValueString());
            } else {
                mAirConditionControl.setAirconditionerSpeed(roomDevice, lockLastBean.getValueString());
            }
        }
        // The entry is cleared after replay so a later unlock does not resend it.
        lockLastBean = null;
    }

}
