/*
 * Handles taps on a home card for one device or for a folder of devices of this kind. The body
 * toggles power, the top corners step the temperature down or up by 0.5 degrees, and the bottom
 * corners step the fan speed down or up. Each step reads the current value from the card's text,
 * validates the new value and shows it. It then sends the value at once when isUnLock() holds, or
 * saves it in lockLastBean under one of the key constants. Every action ends with lock(), and
 * doAfterCancelLock() later sends whatever was saved, using its key to choose the command.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartBleLinkAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.SmartBleLinkConstraint;
import cn.alrebex.it.phone.modularity.adapter.control.SmartBleLinkControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SmartBleLinkControlImp extends IControl {

    /**
     * Sentinel returned by verifyTempInterval when no interval adjustment applies; any other
     * result replaces the stepped temperature.
     */
    public static final int NONE_TEMP_INTERVAL = -1;
    private static final String TAG = SmartBleLinkControlImp.class.getSimpleName();
    /**
     * doAfterCancelLock compares the saved bean's key against these constants to choose which
     * command to replay.
     */
    private static final String SMARTBLELINK_SWITCH = "smartblelink_switch";//操作记录Key
    private static final String SMARTBLELINK_SPEED = "smartblelink_speed";//操作记录Key
    private static final String SMARTBLELINK_TEMP = "smartblelink_temp";//操作记录Key
    /**
     * Helper that sends the switch, speed and temperature commands, builds the folder summary and
     * supplies the temperature checks used below.
     */
    private SmartBleLinkControl SmartBleLinkControl = new SmartBleLinkControl();
    /**
     * Both bounds are in whole degrees and both ends are allowed by isOutOfTemperatureRangeDouble.
     */
    private static final int SMARTBLELINK_SMART_MODE_TEMP_MIN = 5; //智能模式设置温度最小值
    private static final int SMARTBLELINK_SMART_MODE_TEMP_MAX = 35; //智能模式设置温度最大值

    /**
     * Unit suffix that is appended when a temperature is shown and stripped before the text is
     * parsed.
     */
    public static final String TEMP = "℃";

    @Override
    public void cardDevice() {
        // In a folder, every device is switched to the opposite of the open state reported by the
        // folder summary; with no summary, nothing happens.
        if (isFolder()) {
            List<RoomDevice> roomDeviceList = homeItemBean.getFolderBean().getRoomDeviceList();
            FolderFirstBean firstBean = SmartBleLinkControl.getRoomDeviceOperate(roomDeviceList);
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

    private void setSmartBleLinkSpeed(boolean isUp) {
        // The speed step proceeds only when checkSwitchOff() returns false.
        if(!checkSwitchOff()) {
            TextView mTvMode = holder.getView(R.id.tv_mode);
            // Speed values and their display names are kept as parallel lists, so the index of a
            // name finds its value.
            List<String> speedList = SmartBleLinkConstraint.getWindSpeedList(roomDevice);
            List<String> speedNameList = new ArrayList<>();
            for (String s : speedList) {
                speedNameList.add(SmartBleLinkConstraint.getSpeedName(roomDevice.getBusiness_id(), s));
            }
            // The current speed is found by matching the shown name; a name that is not in the
            // list gives -1.
            int index = speedNameList.indexOf(mTvMode.getText().toString());
            int curIndex;
            // Stepping is clamped to the ends. With names [a, b, c] and b shown, up gives c, and a
            // second up stays on c. With an unknown name (-1), both directions land on index 0.
            if(isUp){
                curIndex = Math.min(speedNameList.size() - 1, index + 1);
            } else {
                curIndex = Math.max(0, index - 1);
            }
            String speed = speedNameList.get(curIndex);
            if(!TextUtils.isEmpty(speed)) {
                // indexOf returns the first match, so if two values share a display name, the
                // first of those values is sent.
                String valueSpeed = speedList.get(speedNameList.indexOf(speed));
                // Only a value the device model accepts updates the text and is sent or saved.
                if (DeviceModel.getInstance().validate("smartblelink.main.speed", roomDevice, valueSpeed)) {
                    mTvMode.setText(speed);
                    if (isUnLock()) {
                        SmartBleLinkControl.setSmartBleLinkSpeed(roomDevice, valueSpeed);
                    } else {
                        lockLastBean = new LockLastBean(SMARTBLELINK_SPEED, valueSpeed);
                    }
                    lock();
                }
            }
        }
    }

    private void setFolderSmartBleLinkSpeed(boolean isUp) {
        List<RoomDevice> roomDeviceList = homeItemBean.getFolderBean().getRoomDeviceList();
        FolderFirstBean firstBean = SmartBleLinkControl.getRoomDeviceOperate(roomDeviceList);
        if (firstBean != null) {
            RoomDevice roomDevice = firstBean.getRoomDevice();
            int countOnline = firstBean.getCountOnline();
            if (countOnline == 0)//不是0才更改模式
                return;
            // The step is applied only when the summary device exists and every online device is
            // open; otherwise all the folder's devices are switched on instead.
            if (roomDevice != null && firstBean.getCountOpened() == countOnline) {
                TextView mTvMode = holder.getView(R.id.tv_mode);
                List<String> speedList = SmartBleLinkConstraint.getWindSpeedList(roomDevice);
                List<String> speedNameList = new ArrayList<>();
                for (String s : speedList) {
                    speedNameList.add(SmartBleLinkConstraint.getSpeedName(roomDevice.getBusiness_id(), s));
                }
                int index = speedNameList.indexOf(mTvMode.getText().toString());

                String speed = "";
                // Unlike the single-device path, nothing is clamped. At either end the speed stays
                // empty and nothing is sent; for example, with three names and the last one shown,
                // up does nothing. An unknown name (-1) steps up to index 0 but not down.
                if (isUp) {
                    if (index + 1 < speedNameList.size()) {
                        speed = speedNameList.get(index + 1);
                    }
                } else {
                    if (index - 1 >= 0) {
                        speed = speedNameList.get(index - 1);
                    }
                }
                if(!TextUtils.isEmpty(speed)) {
                    String valueSpeed = speedList.get(speedNameList.indexOf(speed));
                    if (DeviceModel.getInstance().validate("smartblelink.main.speed", roomDevice, valueSpeed)) {
                        mTvMode.setText(speed);
                        if (isUnLock()) {
                            // The value goes to every device in the folder, not only to the
                            // summary device.
                            SmartBleLinkControl.setSmartBleLinkSpeedBatchFolder(homeItemBean.getFolderBean(), valueSpeed);
                        } else {
                            lockLastBean = new LockLastBean(SMARTBLELINK_SPEED, valueSpeed);
                        }
                        lock();
                    }
                }
            } else {
                MarshallDeviceUtil.setSwitch(roomDeviceList, true);
            }
        }
    }

    /**
     * 依据区间[5,35]温度区间（如果有） 判断设置的值是否超出温度区间
     */
    private boolean isOutOfTemperatureRangeDouble(Context context, String selectedModeName, double next) {
        // The check applies only when the mode name equals the auto-mode string, and every other
        // mode passes. In auto mode, 35.5 shows the upper tip and returns true, and 4.5 shows the
        // lower tip.
        if (TextUtils.equals(selectedModeName, context.getString(R.string.condition_mode_auto))) {
            //智能模式
            if (next < SMARTBLELINK_SMART_MODE_TEMP_MIN || next > SMARTBLELINK_SMART_MODE_TEMP_MAX) {

                ToastUtil.showLong(next < SMARTBLELINK_SMART_MODE_TEMP_MIN ? R.string.smartblelink_temp_set_down_tips : R.string.smartblelink_temp_set_upper_tips);
                return true;
            }
        }
        return false;
    }

    private void setSmartBleLinkTemperature(boolean isUp) {
        if(!checkSwitchOff()) {
            TextView mTvTemp = holder.getView(R.id.tv_num);
            // The dot is removed only for the numeric test, so "26.5" is tested as "265" and then
            // parsed as 26.5.
            String temp = mTvTemp.getText().toString().replace(TEMP, "");
            SmartBleLinkAttrBean attrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            double temperature;
            if (!isNumber(temp.replace(".", ""))) {
                // Text that is not a number is accepted only when it holds the "- -" placeholder.
                // In that case the device attribute supplies the starting temperature, converted
                // through getTemp for business id 18.
                if (!temp.contains("- -")) {
                    return;
                }
                temperature = attrBean.getTemperature();
                if (roomDevice.getBusiness_id() == 18) {
                    temperature = SmartBleLinkControl.getTemp(attrBean.getMode(), (int) attrBean.getTemperature());
                }
            } else {
                temperature = Double.parseDouble(temp);
            }
            /*设置温度 0.5*/
            temperature = (isUp ? temperature + 0.5 : temperature - 0.5);
            // Validation and the device commands use tenths of a degree, so 26.5 becomes 265.
            if (!DeviceModel.getInstance().validate("smartblelink.main.temperature", roomDevice, temperature * 10)) {
                return;
            }
            //判断设置的值是否超出[5,35]温度区间
            if (isOutOfTemperatureRangeDouble(holder.itemView.getContext(),
                    SmartBleLinkConstraint.getModeName(roomDevice.getBusiness_id(), attrBean.getMode()), temperature)) {
                return;
            }
            // The interval check receives tenths and the direction of the step.
            int newTemp = SmartBleLinkControl.verifyTempInterval(roomDevice, (int) (temperature * 10), isUp);
            if (newTemp != SmartBleLinkControlImp.NONE_TEMP_INTERVAL) {
                temperature = newTemp;
            }
            if (SmartBleLinkControl.getSmartBleLinkError(roomDevice, (int) (temperature * 10))) {
                //防止频繁设置温度  临界值 暂不弹出提示
                return;
            }
            // One decimal place is always shown, so 26 displays as 26.0℃ and 26.5 as 26.5℃.
            DecimalFormat mDecimalFormat = new DecimalFormat("#0.0");
            mTvTemp.setText(mDecimalFormat.format(temperature) + TEMP);

            if (isUnLock()) {
                SmartBleLinkControl.setSmartBleLinkTemperature(roomDevice, (int) (temperature * 10));
            } else {
                // Stored in degrees, not tenths. On unlock, the value is multiplied by 10.
                lockLastBean = new LockLastBean(SMARTBLELINK_TEMP, String.valueOf(temperature));
            }
            lock();
        }
    }

    private void changeSmartBleLinkSwitch() {
        // The command string follows isSingleOpen: true sends "on" and false sends "off".
        String newStatus = isSingleOpen ? "on" : "off";
        if (isUnLock()) {
            // A success is only logged; a failure shows the message that was returned.
            SmartBleLinkControl.setSmartBleLinkSwitch(roomDevice, newStatus, new ModelCallback() {
                @Override
                public void onResponse(String method, Object param) {
                    BHLog.i(TAG, "changeSmartBleLinkSwitch, method = " + method);
                }

                @Override
                public void onFailure(String method, int errCode, String msg) {
                    ToastUtil.showShort(msg);
                }
            });
        } else {
            lockLastBean = new LockLastBean(SMARTBLELINK_SWITCH, newStatus);
        }
        lock();
    }

    private void setFolderSmartBleLinkTemperature(boolean isUp) {
        List<RoomDevice> roomDeviceList = homeItemBean.getFolderBean().getRoomDeviceList();
        FolderFirstBean firstBean = SmartBleLinkControl.getRoomDeviceOperate(roomDeviceList);
        if (firstBean != null) {
            RoomDevice roomDevice = firstBean.getRoomDevice();
            int countOnline = firstBean.getCountOnline();
            if (countOnline == 0)//不是0才更改温度
                return;
            if (roomDevice != null && firstBean.getCountOpened() == countOnline) {
                // The folder card shows its temperature in tv_temp, not in tv_num as the
                // single-device card does.
                TextView mTvTemp = this.holder.getView(R.id.tv_temp);
                String temp = mTvTemp.getText().toString().replace(TEMP, "");

                double temperature;
                if (!isNumber(temp.replace(".", ""))) {
                    if (!temp.contains("- -")) {
                        return;
                    }
                    SmartBleLinkAttrBean attrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
                    temperature = attrBean.getTemperature();
                    if (roomDevice.getBusiness_id() == 18) {
                        temperature = SmartBleLinkControl.getTemp(attrBean.getMode(), (int) attrBean.getTemperature());
                    }

                } else {
                    temperature = Double.parseDouble(temp);
                }
                /*设置温度*/
                temperature = (isUp ? temperature + 0.5 : temperature - 0.5);
                if (!DeviceModel.getInstance().validate("smartblelink.main.temperature", roomDevice, temperature * 10)) {
                    return;
                }
                if (SmartBleLinkControl.getSmartBleLinkError(roomDevice, (int) (temperature * 10))) {
                    //防止频繁设置温度  临界值 暂不弹出提示
                    return;
                }
                // The double is appended as it is, so 26.5 shows as 26.5℃.
                mTvTemp.setText(temperature + TEMP);

                if (isUnLock()) {
                    SmartBleLinkControl.setSmartBleLinkTemperatureBtachFolder(homeItemBean.getFolderBean(), (int) (temperature * 10));
                } else {
                    lockLastBean = new LockLastBean(SMARTBLELINK_TEMP, String.valueOf(temperature));
                }
                lock();
            } else {
                MarshallDeviceUtil.setSwitch(roomDeviceList, true);
            }

        }
    }

    @Override
    public void doAfterCancelLock() {
        // Replays the one saved action. In a folder this class saves only temperature and speed
        // keys, so any other key is sent as a folder speed; on a single device, the key selects
        // temperature, switch or speed.
        super.doAfterCancelLock();
        if (isFolder()) {
            if (TextUtils.equals(lockLastBean.getKey(), SMARTBLELINK_TEMP)) {
                // The saved temperature is in degrees and is converted to tenths here, so "26.5"
                // becomes 265.
                SmartBleLinkControl.setSmartBleLinkTemperatureBtachFolder(homeItemBean.getFolderBean(), (int) (Double.parseDouble(lockLastBean.getValueString()) * 10));
            } else {
                SmartBleLinkControl.setSmartBleLinkSpeedBatchFolder(homeItemBean.getFolderBean(), lockLastBean.getValueString());
            }
        } else {
            if (TextUtils.equals(lockLastBean.getKey(), SMARTBLELINK_TEMP)) {
                SmartBleLinkControl.setSmartBleLinkTemperature(roomDevice, (int) (Double.parseDouble(lockLastBean.getValueString()) * 10));
            } else if (TextUtils.equals(lockLastBean.getKey(), SMARTBLELINK_SWITCH)) {
                SmartBleLinkControl.setSmartBleLinkSwitch(roomDevice, lockLastBean.getValueString());
            } else {
                SmartBleLinkControl.setSmartBleLinkSpeed(roomDevice, lockLastBean.getValueString());
            }
        }
        // Clearing the saved action keeps it from being sent a second time.
        lockLastBean = null;
    }

}
