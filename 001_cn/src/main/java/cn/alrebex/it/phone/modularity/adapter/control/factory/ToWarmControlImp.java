/*
 * Turns button presses on a home card into commands for one heating device or a folder of them.
 * The device area toggles power, the top pair steps the temperature by one degree, and the bottom
 * pair steps the wind speed through the device's speed list. Each handler reads the current value
 * from a text view on the card, works out the next value and checks it. It then writes the value
 * back to the view and sends it through the SmartToWarmControl instance. When isUnLock is false
 * the value is kept in lockLastBean instead, and doAfterCancelLock sends it later; lock is called
 * after each accepted change.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartToWarmAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.SmartBleLinkConstraint;
import cn.alrebex.it.phone.modularity.adapter.control.SmartToWarmControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ToWarmControlImp extends IControl {
    /**
     * The unit suffix is added to the shown temperature and stripped again before parsing, so the
     * view text can be read back as an integer.
     */
    public static final String TEMP = "℃";
    /**
     * verifyTempInterval returns this value when it makes no interval adjustment, and the stepped
     * temperature is then kept as it is.
     */
    public static final int NONE_TEMP_INTERVAL = -1;
    private static final String TAG = ToWarmControlImp.class.getSimpleName();
    /**
     * The field has the same name as its type, so each SmartToWarmControl.x call in this class
     * resolves to this instance, which the constructor creates once.
     */
    private SmartToWarmControl SmartToWarmControl;
    /**
     * 锁定回调key - 电源
     */
    private static final String SMARTBLELINK_SWITCH = "smarttowarm__switch";
    /**
     * 锁定回调key - 温度
     */
    private static final String SMARTBLELINK_TEMP = "smarttowarm_temp";
    /**
     * 锁定回调key - 风速
     */
    private static final String SMARTBLELINK_SPEED = "smartblelink_speed";
    /**
     * These are inclusive bounds in whole degrees for the single-device path, so a stepped value
     * of 4 or 36 is rejected with a toast.
     */
    private static final int SMARTBLELINK_SMART_MODE_TEMP_MIN = 5;
    private static final int SMARTBLELINK_SMART_MODE_TEMP_MAX = 35;

    public ToWarmControlImp() {
        SmartToWarmControl = new SmartToWarmControl();
    }

    @Override
    public void cardDevice() {
        // For a folder, every device is switched to the opposite of the open state reported by
        // getRoomDeviceOperate; if it returns null, nothing is sent.
        if (isFolder()) {
            List<RoomDevice> roomDeviceList = homeItemBean.getFolderBean().getRoomDeviceList();
            FolderFirstBean firstBean = SmartToWarmControl.getRoomDeviceOperate(roomDeviceList);
            if (firstBean != null) {
                MarshallDeviceUtil.setSwitch(roomDeviceList, !firstBean.isOpen());
            }
        } else {
            changeSmartBleLinkSwitch();
        }
    }

    @Override
    public void cardTopLeft() {
        if (isFolder()) {
            setFolderSmartBleLinkTemperature(false);
        } else {
            setSmartBleLinkTemperature(false);
        }
    }

    @Override
    public void cardTopRight() {
        if (isFolder()) {
            setFolderSmartBleLinkTemperature(true);
        } else {
            setSmartBleLinkTemperature(true);
        }
    }

    @Override
    public void cardBottomLeft() {
        if (isFolder()) {
            setFolderSmartBleLinkSpeed(false);
        } else {
            setSmartBleLinkSpeed(false);
        }
    }

    @Override
    public void cardBottomRight() {
        if (isFolder()) {
            setFolderSmartBleLinkSpeed(true);
        } else {
            setSmartBleLinkSpeed(true);
        }
    }

    /**
     * Steps the wind speed one entry along the speed list, clamped at both ends. The view shows
     * display names, so the current name is looked up in a name list built in parallel with the
     * raw values. The raw value at the chosen index is what gets validated and sent.
     */
    private void setSmartBleLinkSpeed(boolean add) {
        // Nothing happens while checkSwitchOff reports the device as off.
        if (checkSwitchOff()) {
            return;
        }
        TextView mTvMode = (TextView) holder.getView(R.id.tv_mode);
        List<String> speedList = SmartBleLinkConstraint.getWindSpeedList(roomDevice);
        List<String> speedNameList = new ArrayList<>();
        String speed;
        int index;
        for (String s : speedList) {
            speedNameList.add(
                    SmartBleLinkConstraint.getSpeedName(roomDevice.getBusiness_id(), s));
        }
        int curIndex;
        // indexOf gives -1 when the shown text matches no name; both clamps then land on index 0.
        index = speedNameList.indexOf(mTvMode.getText().toString());
        if (add) {
            // Example: with three speeds at index 2, add stays at 2 and the same value is handled
            // again; at index 0, decrease stays at 0.
            curIndex = Math.min(speedNameList.size() - 1, index + 1);
        } else {
            curIndex = Math.max(0, index - 1);
        }
        speed = speedNameList.get(curIndex);
        if (!TextUtils.isEmpty(speed)) {
            // Maps the display name back to its raw value; if two values share a name, indexOf
            // returns the first one.
            String valueSpeed = speedList.get(speedNameList.indexOf(speed));
            // The view is updated, and the value sent or stored, only if DeviceModel accepts the
            // value for this device.
            boolean validate = DeviceModel.getInstance().validate("smartblelink.main.speed",
                    roomDevice, valueSpeed);
            if (validate) {
                mTvMode.setText(speed);
                if (isUnLock()) {
                    SmartToWarmControl.setSmartBleLinkSpeed(roomDevice, valueSpeed);
                } else {
                    // 设备在锁定状态
                    lockLastBean = new LockLastBean(SMARTBLELINK_SPEED, valueSpeed);
                }
                // lock runs both when the value is sent and when it is stored.
                lock();
            }
        }
    }

    /**
     * Folder version of the speed step. It uses the device from getRoomDeviceOperate to get the
     * list and names, and it sends the value to the whole folder. It does not clamp: at either end
     * speed stays empty and nothing is sent.
     */
    private void setFolderSmartBleLinkSpeed(boolean add) {
        List<RoomDevice> roomDeviceList = homeItemBean.getFolderBean().getRoomDeviceList();
        FolderFirstBean firstBean = SmartToWarmControl.getRoomDeviceOperate(roomDeviceList);
        if (firstBean == null) {
            return;
        }
        RoomDevice roomDevice = firstBean.getRoomDevice();
        int countOnline = firstBean.getCountOnline();
        // With no device online there is nothing to adjust.
        if (countOnline == 0) {
            return;
        }
        // If not every online device is on, the press switches the whole folder on instead of
        // changing the speed.
        if (roomDevice == null || firstBean.getCountOpened() != countOnline) {
            MarshallDeviceUtil.setSwitch(roomDeviceList, true);
            return;
        }
        TextView mTvMode = (TextView) holder.getView(R.id.tv_mode);
        List<String> speedList = SmartBleLinkConstraint.getWindSpeedList(roomDevice);
        List<String> speedNameList = new ArrayList<>();
        String speed = "";
        int index;
        for (String s : speedList) {
            speedNameList.add(
                    SmartBleLinkConstraint.getSpeedName(roomDevice.getBusiness_id(), s));
        }
        index = speedNameList.indexOf(mTvMode.getText().toString());
        if (add) {
            // From index -1 (unmatched text), add picks the first entry, while decrease leaves
            // speed empty.
            if (index + 1 < speedNameList.size()) {
                speed = speedNameList.get(index + 1);
            }
        } else {
            if (index - 1 >= 0) {
                speed = speedNameList.get(index - 1);
            }
        }
        if (!TextUtils.isEmpty(speed)) {
            String valueSpeed = speedList.get(speedNameList.indexOf(speed));
            boolean validate = DeviceModel.getInstance().validate("smartblelink.main.speed",
                    roomDevice, valueSpeed);
            if (validate) {
                mTvMode.setText(speed);
                if (isUnLock()) {
                    SmartToWarmControl.setSmartBleLinkSpeedBatchFolder(
                            homeItemBean.getFolderBean(),
                            valueSpeed);
                } else {
                    // 设备在锁定状态
                    lockLastBean = new LockLastBean(SMARTBLELINK_SPEED, valueSpeed);
                }
                lock();
            }
        }
    }

    /**
     * 超出设备温度范围提示
     *
     * @param curTemp 当前温度
     * @return true 超出范围, false 没有超出范围
     */
    private boolean isOutOfTemperatureRangeDouble(Context context, String selectedModeName,
            double curTemp) {
        boolean isOut = false;
        // The bounds are inclusive, and the toast names which bound was crossed.
        if (curTemp < SMARTBLELINK_SMART_MODE_TEMP_MIN ||
                curTemp > SMARTBLELINK_SMART_MODE_TEMP_MAX) {
            isOut = true;
            ToastUtil.showLong(curTemp < SMARTBLELINK_SMART_MODE_TEMP_MIN
                    ? R.string.smartblelink_temp_set_down_tips
                    : R.string.smartblelink_temp_set_upper_tips);
        }
        return isOut;
    }

    /**
     * Steps the set temperature by one degree. It starts from the number shown in the view, or
     * from the decoded attribute temperature when the view shows a placeholder containing "- -".
     * Any other non-numeric text ends the call.
     */
    private void setSmartBleLinkTemperature(boolean add) {
        if (checkSwitchOff()) {
            return;
        }
        TextView mTvTemp = (TextView) holder.getView(R.id.tv_mode);
        String temp = mTvTemp.getText().toString().replace(TEMP, "");
        int newTemperature;
        SmartToWarmAttrBean attrBean = roomDevice.decodeAttributeAlways(
                SmartToWarmAttrBean.class);
        if (!isNumber(temp)) {
            if (temp.contains("- -")) {
                newTemperature = attrBean.getTemperature();
            } else {
                return;
            }
        } else {
            newTemperature = Integer.parseInt(temp);
        }

        if (add) {
            newTemperature += 1;
        } else {
            newTemperature -= 1;
        }
        int sendTemp;
        // Example: the view shows 35℃ and add is pressed; 36 is above the maximum, the upper-bound
        // toast appears and nothing changes.
        if (isOutOfTemperatureRangeDouble(holder.itemView.getContext(),
                SmartBleLinkConstraint.getModeName(roomDevice.getBusiness_id(),
                        attrBean.getMode()), newTemperature)) {
            return;
        } else {
            sendTemp = newTemperature;
        }
        // verifyTempInterval receives the value scaled by ten; unless it returns
        // NONE_TEMP_INTERVAL, its result replaces the stepped temperature.
        int newTemp = SmartToWarmControl.verifyTempInterval(roomDevice, sendTemp * 10, add);
        newTemperature = newTemp == NONE_TEMP_INTERVAL ? sendTemp : newTemp;
        // getSmartBleLinkError can still block the change after the range check; true leaves the
        // view and the device untouched.
        if (SmartToWarmControl.getSmartBleLinkError(roomDevice, newTemperature * 10)) {
            return;
        }
        new DecimalFormat("#0.0");
        // Device commands carry the temperature times ten (23 becomes 230), while lockLastBean
        // keeps the unscaled value; doAfterCancelLock applies the factor when it sends the stored
        // value.
        mTvTemp.setText(newTemperature + TEMP);
        if (isUnLock()) {
            SmartToWarmControl.setSmartBleLinkTemperature(roomDevice, newTemperature * 10);
        } else {
            // 设备在锁定状态,保存数据
            lockLastBean = new LockLastBean(SMARTBLELINK_TEMP, newTemperature);
        }
        lock();
    }

    /**
     * Sends the power state chosen by isSingleOpen. The callback logs success and shows the
     * failure message in a toast; when locked, only the status string is kept.
     */
    private void changeSmartBleLinkSwitch() {
        String newStatus = isSingleOpen ? "on" : "off";
        if (isUnLock()) {
            SmartToWarmControl.setSmartBleLinkSwitch(roomDevice, newStatus, new ModelCallback() {
                @Override
                public void onResponse(String method, Object data) {
                    BHLog.i(TAG, "changeSmartBleLinkSwitch, method = " + method);
                }

                @Override
                public void onFailure(String method, int errorCode, String message) {
                    ToastUtil.showShort(message);
                }
            });
        } else {
            // 设备在锁定状态,保存数据
            lockLastBean = new LockLastBean(SMARTBLELINK_SWITCH, newStatus);
        }
        lock();
    }

    /**
     * Folder temperature step with the same checks as the folder speed path. DeviceModel
     * validation of the scaled value takes the place of the fixed 5 to 35 range used for a single
     * device, and the result goes to the whole folder.
     */
    private void setFolderSmartBleLinkTemperature(boolean add) {
        List<RoomDevice> roomDeviceList = homeItemBean.getFolderBean().getRoomDeviceList();
        FolderFirstBean firstBean = SmartToWarmControl.getRoomDeviceOperate(roomDeviceList);
        if (firstBean == null) {
            return;
        }
        RoomDevice roomDevice = firstBean.getRoomDevice();
        int countOnline = firstBean.getCountOnline();
        if (countOnline == 0) {
            return;
        }
        if (roomDevice == null || firstBean.getCountOpened() != countOnline) {
            MarshallDeviceUtil.setSwitch(roomDeviceList, true);
            return;
        }
        TextView mTvTemp = (TextView) holder.getView(R.id.tv_temp);
        String temp = mTvTemp.getText().toString().replace(TEMP, "");
        int newTemperature;
        if (!isNumber(temp)) {
            if (temp.contains("- -")) {
                SmartToWarmAttrBean attrBean = roomDevice.decodeAttributeAlways(
                        SmartToWarmAttrBean.class);
                newTemperature = attrBean.getTemperature();
                // For business id 18, the starting value is worked out by getTemp from the mode
                // and the temperature instead of being taken directly.
                if (roomDevice.getBusiness_id() == 18) {
                    newTemperature = SmartToWarmControl.getTemp(attrBean.getMode(),
                            attrBean.getTemperature());
                }
            } else {
                return;
            }
        } else {
            newTemperature = Integer.parseInt(temp);
        }
        if (add) {
            newTemperature += 1;
        } else {
            newTemperature -= 1;
        }
        boolean validate = DeviceModel.getInstance()
                .validate("smarttowarm.main.temperature", roomDevice,
                        newTemperature * 10);
        if (!validate) {
            return;
        }
        if (SmartToWarmControl.getSmartBleLinkError(roomDevice, newTemperature * 10)) {
            return;
        }
        mTvTemp.setText(newTemperature + TEMP);

        if (isUnLock()) {
            SmartToWarmControl.setSmartBleLinkTemperatureBtachFolder(homeItemBean.getFolderBean(),
                    newTemperature * 10);
        } else {
            // 设备在锁定状态,保存数据
            lockLastBean = new LockLastBean(SMARTBLELINK_TEMP, newTemperature);
        }
        lock();
    }

    /**
     * Sends the value stored while locked. In a folder, any key other than the temperature key is
     * sent as a speed. For a single device the switch key is also recognised, and everything else
     * is treated as a speed. Temperatures are scaled by ten here because they were stored
     * unscaled.
     */
    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        if (isFolder()) {
            if (TextUtils.equals(lockLastBean.getKey(), SMARTBLELINK_TEMP)) {
                SmartToWarmControl.setSmartBleLinkTemperatureBtachFolder(
                        homeItemBean.getFolderBean(),
                        lockLastBean.getValueInt() * 10);
            } else {
                SmartToWarmControl.setSmartBleLinkSpeedBatchFolder(homeItemBean.getFolderBean(),
                        lockLastBean.getValueString());
            }
        } else {
            if (TextUtils.equals(lockLastBean.getKey(), SMARTBLELINK_TEMP)) {
                SmartToWarmControl.setSmartBleLinkTemperature(roomDevice,
                        lockLastBean.getValueInt() * 10);
            } else if (TextUtils.equals(lockLastBean.getKey(), SMARTBLELINK_SWITCH)) {
                SmartToWarmControl.setSmartBleLinkSwitch(roomDevice, lockLastBean.getValueString());
            } else {
                SmartToWarmControl.setSmartBleLinkSpeed(roomDevice, lockLastBean.getValueString());
            }
        }
        // Cleared so the same stored value is not sent twice.
        lockLastBean = null;
    }
}
