/*
 * Controls a light card for one light or a folder of lights, with an on/off tap and two buttons
 * that step brightness down or up by 10 percent. While isUnLock() is true, commands are sent
 * immediately. Otherwise single-light commands are parked per card key and type in
 * mLockLastBeanMap and replayed 200 ms apart, while folder commands go into the one inherited
 * lockLastBean, so only the last survives. The brightness buttons read the current percentage back
 * from the state label, step it, rewrite the label and convert it to a device level. After a
 * parked folder switch is replayed, the new state is also written into each device's attribute
 * JSON and stored through DeviceBiz.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.LightControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * description：灯光开合控制
 */
public class LightControlImp extends IControl {
    /**
     * Type suffixes form the map keys, and are stored as the bean key that the replay checks.
     */
    private static final String LIGHT_SWITCH_KEY = "light_switch";
    private static final String LIGHT_BRIGHT_KEY = "light_bright";
    /**
     * Replay spacing in milliseconds: three parked commands are sent at 0, 200 and 400 ms.
     */
    private static final int DM_SET_SLEEP = 200;
    private LightControl mLightControl = new LightControl();
    /**
     * Used only by saveFolderLightState to store the updated devices.
     */
    private DeviceBiz mDeviceBiz = new DeviceBiz();
    /**
     * Single-light commands parked while locked, one per card key and type. A newer value for the
     * same key overwrites the older one.
     */
    private HashMap<String, LockLastBean> mLockLastBeanMap = new HashMap<>();

    @Override
    public void cardDevice() {
        if (isFolder()) {
            changeFolderLightSwitch();
        } else {
            changeLightSwitch();
        }
    }

    /**
     * Top-left steps brightness down and top-right steps it up; each picks the folder or
     * single-light variant.
     */
    @Override
    public void cardTopLeft() {
        if (isFolder()) {
            changeFolderLightBright(false);
        } else {
            changeLightBright(false);
        }
    }

    @Override
    public void cardTopRight() {
        if (isFolder()) {
            changeFolderLightBright(true);
        } else {
            changeLightBright(true);
        }
    }

    private void changeLightSwitch() {
        CardIconView cardDevice = holder.getView(R.id.card_device);
        String switchStr;
        if (isSingleOpen) {
            switchStr = "on";
        } else {
            switchStr = "off";
        }
        if (isUnLock()) {
            // Nothing is done on success. A failure shows the message as a toast, resets the label
            // through changeData(false) and cancels the card animation.
            mLightControl.setLightSwitch(roomDevice, switchStr, new ModelCallback() {
                @Override
                public void onResponse(String method, Object result) {
                }

                @Override
                public void onFailure(String method, int errorCode, String message) {
                    ToastUtil.showShort(message);
                    changeData(false);
                    cardDevice.cancelAnim();
                }
            });
        } else {
            // While locked, the switch value is parked, and another tap before unlock replaces it.
            mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_SWITCH_KEY, new LockLastBean(LIGHT_SWITCH_KEY, switchStr));
        }
        lock();
    }

    @SuppressLint("StringFormatInvalid")
    private void changeLightBright(boolean isAdd) {
        // Returns before touching the label or sending anything when checkSwitchOff() is true.
        if (checkSwitchOff()) {
            return;
        }
        TextView tvStatus = holder.getView(R.id.tv_device_state);
        String text;
        // A missing label view or empty text counts as "0%", so a first press up yields 10%.
        if (tvStatus != null && !TextUtils.isEmpty(tvStatus.getText())) {
            text = tvStatus.getText().toString();
        } else {
            text = "0%";
        }
        // Only the digits that LightUtil.getNumbers keeps are used. A non-numeric result ends the
        // call with nothing sent.
        text = LightUtil.getNumbers(text);
        if (!isNumber(text)) {
            return;
        }
        int num = Integer.parseInt(text);
        // Steps by 10 and clamps to 0..100. For example, 45 up gives 55, 95 up gives 100 and 5
        // down gives 0.
        num = isAdd ? Math.min(num + 10, 100) : Math.max(num - 10, 0);
        // The label is rewritten first, so the next press starts from the new value even while
        // commands are parked.
        holder.setText(R.id.tv_device_state, AppTrace.getContext().getString(R.string.lightness, num + "%"));
        int level = LightUtil.progressToLevel(num, roomDevice);
        if (isUnLock()) {
            mLightControl.setBright(roomDevice, level);
        } else {
            // The level is parked under the brightness key, alongside any parked switch value for
            // the card.
            mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_BRIGHT_KEY, new LockLastBean(LIGHT_BRIGHT_KEY, level));
        }
        // lock() and lockUi(4000, sendKey) both run whether the level was sent or parked.
        lock();
        lockUi(4000, sendKey);
    }

    private void changeFolderLightSwitch() {
        if (isUnLock()) {
            MarshallDeviceUtil.setSwitch(roomDeviceList, isSingleOpen);
        } else {
            lockLastBean = new LockLastBean(LIGHT_SWITCH_KEY, isSingleOpen);
        }
        lock();
    }

    @SuppressLint("StringFormatInvalid")
    private void changeFolderLightBright(boolean isAdd) {
        // This local list comes from the folder bean, not from the inherited roomDeviceList that
        // the switch path uses.
        List<RoomDevice> roomDeviceList = homeItemBean.getFolderBean().getRoomDeviceList();
        // Supplies the device and the online and opened counts that decide which path is taken
        // below.
        FolderFirstBean firstBean = mLightControl.getRoomDeviceOperate(roomDeviceList);
        if (firstBean == null) {
            return;
        }
        RoomDevice roomDevice = firstBean.getRoomDevice();
        int countOnline = firstBean.getCountOnline();
        // With no device online, the press is ignored.
        if (countOnline == 0) {
            return;
        }
        // Brightness is stepped only when a device was found and every online device is opened.
        // Otherwise the press switches the whole folder on; for example, 3 online with 2 opened
        // turns all on.
        if (roomDevice == null || firstBean.getCountOpened() != countOnline) {
            MarshallDeviceUtil.setSwitch(roomDeviceList, true);
            return;
        }
        TextView mTvStatus = holder.getView(R.id.tv_device_state);
        String text = mTvStatus.getText().toString();
        // Only "%" is removed; text that is still not numeric ends the call.
        text = text.replace("%", "");
        if (!isNumber(text)) {
            return;
        }
        int num = Integer.parseInt(text);
        num = isAdd ? Math.min(num + 10, 100) : Math.max(num - 10, 0);
        holder.setText(R.id.tv_device_state, AppTrace.getContext().getString(R.string.lightness, num + "%"));
        int level = LightUtil.progressToLevel(num, roomDevice);
        if (isUnLock()) {
            mLightControl.setLightBrightnessBatchFolder(homeItemBean.getFolderBean(), level);
        } else {
            // A locked folder keeps only this one pending value, replacing any parked switch or
            // earlier brightness.
            lockLastBean = new LockLastBean(LIGHT_BRIGHT_KEY, level);
        }
        lock();
        lockUi(4000, sendKey);
    }

    private void changeData(boolean isSuccess) {
        if (!isSuccess) {
            // Only the failure case writes the label: close_already after an "on" request,
            // open_already after an "off" request.
            holder.setText(R.id.tv_device_state, isSingleOpen ? R.string.close_already : R.string.open_already);
        }
    }

    /**
     * Writes isSingleOpen as "on" or "off" into each device's attribute JSON "switch" field and
     * stores the device through DeviceBiz.
     */
    private void saveFolderLightState() {
        for (RoomDevice roomDevice : roomDeviceList) {
            try {
                // A device whose JSON fails to parse or update is skipped after its stack trace is
                // printed; the remaining devices are still saved.
                JSONObject jsonObject = new JSONObject(roomDevice.getAttrJson());
                jsonObject.put("switch", isSingleOpen ? "on" : "off");
                roomDevice.setAttrJson(jsonObject.toString());
                mDeviceBiz.insertDevice(roomDevice);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Folders defer to the base class. Single lights report whether any map entry is still parked.
     */
    @Override
    public boolean isHaveLockLastBean() {
        return isFolder() ? super.isHaveLockLastBean() : mLockLastBeanMap.size() > 0;
    }

    @Override
    public void lock() {
        super.lock();
    }

    //判断锁定状态取消后是否需要设备请求设置 实际是main线程中有lockLastBean就走设置
    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        // Folder replay is immediate and handles the one stored command. A switch restores
        // isSingleOpen before sending and saving, because saveFolderLightState reads that field;
        // anything else is sent as a batch brightness level.
        if (isFolder()) {
            if (TextUtils.equals(lockLastBean.getKey(), LIGHT_SWITCH_KEY)) {
                isSingleOpen = lockLastBean.isValueBoolean();
                MarshallDeviceUtil.setSwitch(roomDeviceList, isSingleOpen);
                saveFolderLightState();
            } else {
                mLightControl.setLightBrightnessBatchFolder(homeItemBean.getFolderBean(), lockLastBean.getValueInt());
            }
            // The stored folder command is discarded once it has been sent.
            lockLastBean = null;
        } else {
            //执行集合中最后需要联动的设备
            List<LockLastBean> lockLastBeanList = new ArrayList<>();
            // Copy the entries into a list and record each key in its bean, because onNext has
            // only the bean to rebuild the device uuid from.
            for (Map.Entry<String, LockLastBean> entry : mLockLastBeanMap.entrySet()) {
                LockLastBean value = entry.getValue();
                value.setMapKey(entry.getKey());
                lockLastBeanList.add(value);
            }

            // Emits index n after n × DM_SET_SLEEP ms and maps it to list element n. Timing runs
            // on io and the sends on the main thread; the count is read right after the list is
            // built from the same map.
            Flowable.intervalRange(0, mLockLastBeanMap.size(), 0, DM_SET_SLEEP, TimeUnit.MILLISECONDS)
                    .flatMap(aLong -> Flowable.just(lockLastBeanList.get(aLong.intValue())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<LockLastBean>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // All items are requested at once; pacing comes from the interval.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(LockLastBean last) {
                            String key = last.getMapKey();
                            // Only a uuid, the map key's part before the first "&&", and access
                            // type 0 are set on the rebuilt device.
                            RoomDevice roomDevice = new RoomDevice();
                            String[] keyArray = key.split("&&");
                            roomDevice.setDevice_uuid(keyArray[0]);
                            roomDevice.setDevice_access_type(0);
                            // Anything not stored as a switch is replayed as a brightness level.
                            if (TextUtils.equals(last.getKey(), LIGHT_SWITCH_KEY)) {
                                mLightControl.setLightSwitch(roomDevice, last.getValueString(), null);
                            } else {
                                mLightControl.setBright(roomDevice, last.getValueInt());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                        }

                        @Override
                        public void onComplete() {
                            // Entries are removed only after every pending command has been
                            // emitted, and only those that were not replaced in the meantime.
                            for (LockLastBean sent : lockLastBeanList) {
                                // Reference equality keeps any bean put under the same key after
                                // the snapshot, so a newer value is not lost.
                                if (mLockLastBeanMap.get(sent.getMapKey()) == sent) {
                                    mLockLastBeanMap.remove(sent.getMapKey());
                                }
                            }
                        }
                    });
        }
    }
}
