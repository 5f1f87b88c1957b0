/*
 * Turns taps on a water heater's home card into device commands: the centre toggles power, the top
 * corners step the target temperature down or up, and the bottom corners step backwards or
 * forwards through the mode list. The current mode and temperature are read back from the card's
 * own text views. Attribute flags such as child lock further limit what is accepted. Each action
 * goes straight to WaterHeaterControl when isUnLock() holds, or is otherwise saved as the single
 * pending lockLastBean, which doAfterCancelLock later replays; mCustomizeMode and mTemp carry mode
 * and temperature from an action to that replay.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterHeaterAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.WaterHeaterConstants;
import cn.alrebex.it.phone.modularity.adapter.control.WaterHeaterControl;

import java.util.List;

/**
 * 热水器的中转station类
 * 统一处理不同对象
 */
public class WaterHeaterControlImp extends IControl {
	public static final String WATER_HEATER_MAIN_SWITCH = "water_heater_main_switch";
	public static final String WATER_HEATER_MAIN_SET_TEMP = "water_heater_main_set_temp";
	public static final String WATER_HEATER_MAIN_MODE = "water_heater_main_mode";
	public static final String SPEED1 = "customize1";
	public static final String SPEED2 = "customize2";
	public static final String SPEED3 = "customize3";
	public static final String TEMP = "℃";

	/**
	 * Delay handed to lockUi on every lock() call.
	 */
	protected static final int LOCK_UI_DELAY = 6000;
	// 记录之前的模式
	private String mCustomizeMode;
	// 记录自定义模式下的温度默认
	private int mTemp;
	/**
	 * Every switch, temperature and mode command this class issues goes through this instance.
	 */
	private WaterHeaterControl mWaterHeaterControl = new WaterHeaterControl();

	@Override
	public void cardDevice() {
		String switchStr;
		// isSingleOpen selects the value sent: "on" when true, "off" when false.
		if (isSingleOpen) {
			switchStr = "on";
		} else {
			switchStr = "off";
		}
		if(isUnLock()) {
			mWaterHeaterControl.doSwitch(roomDevice, switchStr);
		} else {
			// While locked the request is only recorded; a later tap replaces it, so at most one
			// pending action survives until doAfterCancelLock replays it.
			lockLastBean = new LockLastBean(WATER_HEATER_MAIN_SWITCH, switchStr);
		}

		// Runs in both branches, so every tap restarts the lock and its UI delay.
		lock();

	}

	@Override
	public void cardTopLeft() { setWaterHeaterTemperature(false); }

	@Override
	public void cardTopRight() { setWaterHeaterTemperature(true); }
	/** 左下角 */
	@Override
	public void cardBottomLeft() { setWaterHeaterMode(false); }
	/** 右下角 */
	@Override
	public void cardBottomRight()  { setWaterHeaterMode(true); }

	/**
	 * 修改热水器温度
	 *
	 * @param isPlus true则温度增加
	 */
	private void setWaterHeaterTemperature(boolean isPlus) {
		if (checkSwitchOff())
			return;

		boolean isCustomize = false;
		TextView mTvMode = holder.getView(R.id.tv_mode);
		List<String> model = WaterHeaterConstants.getModeList();
		List<String> modeListName = WaterHeaterConstants.getModeNameList();
		// The mode is recovered from the displayed name: its index in getModeNameList selects the
		// value at the same index in getModeList, so both lists must stay parallel; unmatched text
		// leaves mode empty.
		int index = modeListName.indexOf(mTvMode.getText().toString());
		String mode = "";
		if (index != -1) {
			mode = model.get(index);
		}

		// A true result from isCanAdjustTemp for this mode blocks the change with a toast and
		// sends nothing.
		if (mWaterHeaterControl.isCanAdjustTemp(mode)) {
			ToastUtil.toastError(R.string.no_can_adjust_temp);
			return;
		}

		WaterHeaterAttrBean attribute = roomDevice.decodeAttributeAlways(WaterHeaterAttrBean.class);
		if (attribute != null) {
			// Customize status comes from the device attribute's mode, not the displayed one; it
			// decides below whether the mode value is sent along with the temperature.
			isCustomize = WaterHeaterConstants.getCustomizeList().contains(attribute.getMode());
		}

		TextView mTvTemp = holder.getView(R.id.tv_temp);
		String temp = mTvTemp.getText().toString().replace(TEMP, "");
		int newTemperature = 0;
		// Text that isNumber rejects leaves the working value at 0 before stepping.
		if (isNumber(temp)) {
			newTemperature = Integer.parseInt(temp);
		}

		// Outside isSmallRange the step is 5, except around 50: plus from 48 gives 50, minus from
		// 50 gives 48, and 48 or 49 step down by one; e.g. 55 plus gives 60 and 60 minus gives 55.
		if(isPlus) {
			if (WaterHeaterControl.isSmallRange(newTemperature)) {
				newTemperature++;
			} else {
				// 48度时 +2 到50度
				if (newTemperature == 48) {
					newTemperature += 2;
				} else {
					newTemperature += 5;
				}
			}
		} else {
			if (WaterHeaterControl.isSmallRange(newTemperature)) {
				newTemperature--;
			} else {
				// 48、49度时 -1
				if (newTemperature == 48 || newTemperature == 49) {
					newTemperature--;
				} else {
					if (newTemperature == 50) {
						newTemperature -= 2;
					} else {
						newTemperature -= 5;
					}
				}
			}
		}

		// 童锁模式下的温度问题
		if (attribute != null && attribute.isChildLock()) {
			// 大于 48度不能调节
			if (isPlus && newTemperature > 48) {
				// Bounds are checked on the stepped value and only in the direction of the step,
				// so with child lock on, 48 is the highest value reachable by plus and 35 the
				// lowest reachable by minus.
				ToastUtil.toastError(R.string.no_can_lock_temp);
				return;
			}

			// 小于35度不能调节
			if (!isPlus && newTemperature < 35) {
				ToastUtil.toastError(R.string.no_temp_lower_35);
				return;
			}
		}

		// 厨房模式下
		if (WaterHeaterControl.isKitchen(mode)) {
			// 45度不能再往上调节
			if (isPlus && newTemperature > 45) {
				// Kitchen mode caps increases at 45; e.g. 45 plus would give 50 and is rejected
				// here.
				ToastUtil.toastError(R.string.kitchen_mode_temp);
				return;
			}

			// 小于35度不能调节
			if (!isPlus && newTemperature < 35) {
				ToastUtil.toastError(R.string.no_temp_lower_35);
				return;
			}
		}

		// 判断大于65度不调节
		if (isPlus && newTemperature > 65) {
			// These last checks hold in every mode: any stepped value above 65 or below 35 is
			// refused with a toast.
			ToastUtil.toastError(R.string.no_temp_over_65);
			return;
		}

		// 判断小于35度不调节
		if (!isPlus && newTemperature < 35) {
			ToastUtil.toastError(R.string.no_temp_lower_35);
			return;
		}

		// The card shows the new value before the command is sent or saved, so while locked the
		// text runs ahead of the device.
		mTvTemp.setText(newTemperature + TEMP);
		if(isUnLock()) {
			// A customize attribute mode with a resolved mode value sends both and records the
			// mode in mCustomizeMode, which doAfterCancelLock compares against to choose the same
			// form.
			if (isCustomize && !TextUtils.isEmpty(mode)) {
				mWaterHeaterControl.doSetTemp(roomDevice, mode, newTemperature);
				mCustomizeMode = mode;
			} else {
				mWaterHeaterControl.doSetTemp(roomDevice, newTemperature);
			}
		} else {
			// The pending entry keeps temperature and mode value so the replay can pick between
			// the two doSetTemp forms.
			lockLastBean = new LockLastBean(WATER_HEATER_MAIN_SET_TEMP, newTemperature, mode);
		}
		lock();
	}

	/**
	 * 修改热水器模式
	 *
	 * @param isPlus true则切换到下一个模式
	 */
	private void setWaterHeaterMode(boolean isPlus) {
		if (checkSwitchOff())
			return;

		TextView mTvMode = holder.getView(R.id.tv_mode);
		TextView mTvTemp = holder.getView(R.id.tv_temp);
		if (mTvMode == null || mTvTemp == null)
			return;

		String temp = mTvTemp.getText().toString().replace(TEMP, "");
		int newTemperature = 0;
		if (isNumber(temp)) {
			newTemperature = Integer.parseInt(temp);
		}

		List<String> model = WaterHeaterConstants.getModeList();
		List<String> modeListName = WaterHeaterConstants.getModeNameList();
		int index = modeListName.indexOf(mTvMode.getText().toString());
		String mode = "";
		// Stepping works on display names and does not wrap: an unmatched current name has index
		// -1, so plus picks the first name while minus finds none and returns.
		if (isPlus) {
			if (index + 1 < modeListName.size()) {
				mode = modeListName.get(index + 1);
			}
		} else {
			if (index - 1 >= 0) {
				mode = modeListName.get(index - 1);
			}
		}

		// 获取的mode为空 return
		if (TextUtils.isEmpty(mode))
			return;

		// 判断是否童锁模式
		WaterHeaterAttrBean attribute = roomDevice.decodeAttributeAlways(WaterHeaterAttrBean.class);
		boolean isChickLock = false;
		if (attribute != null) {
			isChickLock = attribute.isChildLock();
		}

		// 获取模式名称对应的模式值
		String valueMode = model.get(modeListName.indexOf(mode));

		// With child lock on, only the "common" mode value can be chosen; any other target is
		// refused before the display changes.
		if (isChickLock && !TextUtils.equals(valueMode, "common")) {
			ToastUtil.showShort(R.string.child_lock_warning_mode);
			return;
		}

		mTvMode.setText(mode);
		boolean isCustomize = WaterHeaterConstants.getCustomizeList().contains(valueMode);
		// mTemp is reset on every mode change and filled only for the three customize values, each
		// reading its own stored temperature from the attribute.
		mTemp = 0;
		if (isCustomize && attribute != null && attribute.getTemp() != null) {
			switch (valueMode) {
				case SPEED1:
					mTemp = attribute.getTemp().getTemp1();
					break;
				case SPEED2:
					mTemp = attribute.getTemp().getTemp2();
					break;
				case SPEED3:
					mTemp = attribute.getTemp().getTemp3();
					break;
				default:break;
			}
		}

		// 判断是不是厨房模式下以及调节温度
		boolean isKitChenMoreTemp = TextUtils.equals("kitchen", valueMode) && newTemperature > 45;

		// A kitchen target while the card shows above 45 also sends a separate set-temp of 45
		// after the mode command, e.g. 55 on the card becomes 45.
		if(isUnLock()) {
			// 显示自定义模式的温度
			if (isCustomize && (mTemp != 0)) {
				mTvTemp.setText(mTemp + TEMP);
			}

			// 调用接口修改模式
			if (isCustomize) {
				// Customize modes are switched through doSetTemp with the mode value, using the
				// stored preset or, when it is 0, the temperature shown before the switch.
				mWaterHeaterControl.doSetTemp(roomDevice, valueMode, (mTemp > 0) ? mTemp : newTemperature);
			} else {
				mWaterHeaterControl.doMode(roomDevice, valueMode);
			}

			// 厨房温度最高
			if (isKitChenMoreTemp) {
				mWaterHeaterControl.doSetTemp(roomDevice, 45);
			}

		} else {
			// 自定义挡锁定
            if (isCustomize) {
				// The pending integer holds the preset for customize modes, otherwise 45 for the
				// kitchen cap or the shown temperature; the replay treats 45 as the signal to send
				// that cap.
				lockLastBean = new LockLastBean(WATER_HEATER_MAIN_MODE, (mTemp > 0) ? mTemp : newTemperature, valueMode);
			} else {
				lockLastBean = new LockLastBean(WATER_HEATER_MAIN_MODE, (isKitChenMoreTemp) ? 45 : newTemperature, valueMode);
			}
        }

		lock();
	}

	@Override
	public void lock() {
		super.lock();
		// sendKey and LOCK_UI_DELAY go to lockUi after the base lock has run.
		lockUi(LOCK_UI_DELAY, sendKey);
	}

	@Override
	public void doAfterCancelLock() {
		super.doAfterCancelLock();
		// Replays the one pending action by its key, after the base class has handled cancelling
		// the lock.
		if (TextUtils.equals(lockLastBean.getKey(), WATER_HEATER_MAIN_SWITCH)) {
			// 开关
			mWaterHeaterControl.doSwitch(roomDevice, lockLastBean.getValueString());
		} else if (TextUtils.equals(lockLastBean.getKey(), WATER_HEATER_MAIN_SET_TEMP)) {
			// 设置温度
			if (TextUtils.equals(mCustomizeMode, lockLastBean.getValueString()) && !TextUtils.isEmpty(lockLastBean.getValueString())) {
				// The mode-bearing form is used only when the saved mode equals mCustomizeMode,
				// the last customize mode sent directly.
				mWaterHeaterControl.doSetTemp(roomDevice, lockLastBean.getValueString(), lockLastBean.getValueInt());
			} else {
				mWaterHeaterControl.doSetTemp(roomDevice, lockLastBean.getValueInt());
			}
		} else if (TextUtils.equals(lockLastBean.getKey(), WATER_HEATER_MAIN_MODE)) {
			// 设置模式
			if (WaterHeaterConstants.getCustomizeList().contains(lockLastBean.getValueString())) {
				TextView mTvTemp = holder.getView(R.id.tv_temp);
				// mTemp still holds the preset read during the mode change, so the card is
				// refreshed to it before sending.
				if (mTvTemp != null && mTemp > 0) {
					mTvTemp.setText(mTemp + TEMP);
				}
				// 调用接口修改自定义温度
				mWaterHeaterControl.doSetTemp(roomDevice, lockLastBean.getValueString(), (mTemp > 0) ? mTemp : lockLastBean.getValueInt());
			} else {
				mWaterHeaterControl.doMode(roomDevice, lockLastBean.getValueString());
			}

			// 厨房温度最高
			if (lockLastBean.getValueInt() == 45) {
				mWaterHeaterControl.doSetTemp(roomDevice, 45);
			}
		}

		// Clearing the entry ends the pending action so it cannot be replayed twice.
		lockLastBean = null;
	}
}
