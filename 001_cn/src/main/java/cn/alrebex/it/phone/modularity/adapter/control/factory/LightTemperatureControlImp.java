/*
 * Drives a light card that controls either one light or a folder of lights: it toggles power and
 * sets brightness or colour temperature from two seek bars, chosen by a pair of radio buttons.
 * Each request is sent at once through LightControl when isUnLock() holds. Otherwise it is queued
 * in mLockLastBeanMap under the card's combination send key plus a type tag, so a newer request of
 * the same type replaces an older one. After the lock is cancelled, doAfterCancelLock replays the
 * queue one entry every 300 ms on the main thread and then drops the replayed entries. Seek bars
 * are redrawn from the device's decoded attributes, or for folders from values kept in SPUtils.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.widget.TempSeekBar;
import cn.alrebex.it.phone.modularity.adapter.control.LightControl;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LightTemperatureControlImp extends IControl {
    /**
     * Sends every switch, brightness and temperature command for this card, on both the direct
     * path and the replay path.
     */
    private final LightControl mLightControl = new LightControl();

    /**
     * Type tags stored in each LockLastBean and appended to map keys; doAfterCancelLock dispatches
     * on them, and it treats any tag other than switch or temperature as brightness.
     */
    private static final String LIGHT_SWITCH_KEY = "light_switch";
    private static final String LIGHT_BRIGHT_KEY = "light_bright";
    private static final String LIGHT_TEMP_KEY = "light_temp";
    /**
     * Commands made while the card is locked, one per combination send key and type tag. For
     * example, two brightness drags while locked leave one entry holding the later level. Entries
     * are removed only in the replay's onComplete.
     */
    private final HashMap<String, LockLastBean> mLockLastBeanMap = new HashMap<>();

    /**
     * Power taps take the folder path or the single-device path, and both call lock() afterwards
     * whether the command was sent or held.
     */
    @Override
    public void cardDevice() {
        if (isFolder()) {
            changeFolderLightSwitch();
        } else {
            changeLightSwitch();
        }
    }

    /**
     * Sends isSingleOpen to each device in roomDeviceList through MarshallDeviceUtil. When locked,
     * the request is kept in the inherited lockLastBean field rather than in mLockLastBeanMap.
     */
    private void changeFolderLightSwitch() {
        if (isUnLock()) {
            MarshallDeviceUtil.setSwitch(roomDeviceList, isSingleOpen);
        }else {
            lockLastBean = new LockLastBean(LIGHT_SWITCH_KEY, isSingleOpen);
        }
        lock();
    }

    /**
     * Maps isSingleOpen to "on" or "off" and sends it to roomDevice. The card view is captured
     * before the call so that the failure callback can stop its animation.
     */
    private void changeLightSwitch() {
        final CardIconView cardDevice = holder.getView(R.id.card_device);
        String switchStr = isSingleOpen ? "on" : "off";
        if (isUnLock()) {
            mLightControl.setLightSwitch(roomDevice, switchStr, new ModelCallback() {
                @Override
                public void onResponse(String method, Object data) {
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    // On failure the message is shown, and changeData(false) redraws the seek bars
                    // from the stored attributes and resets the state label.
                    ToastUtil.showShort(msg);
                    changeData(false);
                    cardDevice.cancelAnim();
                }
            });
        } else {
            // Queued under the send key plus the switch tag, so only the latest switch state for
            // each card is replayed.
            mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_SWITCH_KEY, new LockLastBean(LIGHT_SWITCH_KEY, switchStr));
        }
        lock();
    }

    /**
     * Only a false argument has an effect: it refreshes the seek bars and sets tv_device_state to
     * close_already when isSingleOpen is true, and to open_already otherwise.
     */
    private void changeData(boolean isChange) {
        if (!isChange) {
            refreshTempSeekBarUI();
            holder.setText(R.id.tv_device_state, isSingleOpen ? R.string.close_already : R.string.open_already);
        }
    }

    @Override
    public void cardTopLeft() {

    }

    @Override
    public void cardTopRight() {

    }

    @Override
    public void cardBottomLeft() {

    }

    @Override
    public void cardBottomRight() {

    }

    /**
     * Sends the value of the seek bar that matches getSelectPos(). Position 0 converts the
     * brightness bar's progress with progressToLevel, and position 1 converts the temperature
     * bar's progress with progressToTemp. It also shows that bar and hides the other one. If the
     * selected bar is missing, nothing is sent.
     */
    @Override
    public void cardCenterBottom() {
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);
        if (getSelectPos() == 0) {
            if (sbTemp != null) {
                sbTemp.setVisibility(View.VISIBLE);
                int bright = LightUtil.progressToLevel(sbTemp.getProgress(), roomDevice);
                if (isUnLock()) {
                    if (isFolder()) {
                        mLightControl.setLightBrightnessBatchFolder(homeItemBean.getFolderBean(), bright);
                    }else {
                        mLightControl.setBright(roomDevice, bright);
                    }
                }else {
                    // While locked, the converted level is queued, so a later brightness change
                    // for the same send key overwrites it.
                    mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_BRIGHT_KEY, new LockLastBean(LIGHT_BRIGHT_KEY, bright));
                }
                // Runs after both the send path and the queue path, passing 4000 ms and this
                // card's send key to lockUi.
                lockUi(4000L, this.sendKey);
            }
            if (sbTempRight != null) {
                sbTempRight.setVisibility(View.GONE);
            }
        } else {
            if (sbTemp != null) {
                sbTemp.setVisibility(View.GONE);
            }
            if (sbTempRight != null) {
                sbTempRight.setVisibility(View.VISIBLE);
                int temp = LightUtil.progressToTemp(sbTempRight.getProgress(), roomDevice);
                if (isUnLock()) {
                    if (isFolder()) {
                        mLightControl.setLightColorTemperatureBatchFolder(homeItemBean.getFolderBean(), temp);
                    }else {
                        mLightControl.setColorTemperature(roomDevice, temp);
                    }
                }else {
                    mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_TEMP_KEY, new LockLastBean(LIGHT_TEMP_KEY, temp));
                }
                lockUi(4000L, this.sendKey);
            }
        }
    }

    /**
     * Handles the two radio buttons. It stores the chosen position (0 for brightness, 1 for
     * temperature) in SPUtils, then redraws the bars from folder preferences or from device
     * attributes.
     */
    @Override
    public void click(View view) {
        super.click(view);
        if (view.getId() == R.id.point_card_rg_left) {
            saveSelectPos(0);
            if (isFolder()) {
                refreshTempSeekBarUIFolder();
            }else {
                refreshTempSeekBarUI();
            }
        } else if (view.getId() == R.id.point_card_rg_right) {
            saveSelectPos(1);
            if (isFolder()) {
                refreshTempSeekBarUIFolder();
            }else {
                refreshTempSeekBarUI();
            }
        }
    }

    /**
     * Reads level and temperature from roomDevice's decoded LightAttrBean and converts each to
     * seek-bar progress. Each value is written into its radio-button label through a format string
     * and into its bar, and then only the bar for the selected position is shown. A bar's progress
     * is written only when the matching radio button exists.
     */
    @SuppressLint("StringFormatMatches")
    private void refreshTempSeekBarUI() {
        //#1 获取相关控件
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);
        RadioButton rbBrightness = holder.getView(R.id.rb_state);
        RadioButton rbColorTemperature = holder.getView(R.id.rb_state1);
        LightAttrBean lightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        //brightness
        int level = LightUtil.levelToProgress(lightAttrBean.getLevel(), roomDevice);
        if (rbBrightness != null){
            rbBrightness.setText(String.format(rbBrightness.getContext().getResources().getString(R.string.lightness_progress),level));
            sbTemp.setProgress(level);
        }

        //temp
        int level_temp = LightUtil.tempToProgress(lightAttrBean.getTemperature(), roomDevice);
        if (rbColorTemperature != null){
            rbColorTemperature.setText(String.format(rbColorTemperature.getContext().getResources().getString(R.string.color_temperature_progress),level_temp));
            sbTempRight.setProgress(level_temp);
        }
        if (getSelectPos() == 0) {
            if (sbTemp != null) {
                sbTemp.setVisibility(View.VISIBLE);
            }
            if (sbTempRight != null) {
                sbTempRight.setVisibility(View.GONE);
            }
        } else {
            if (sbTemp != null) {
                sbTemp.setVisibility(View.GONE);
            }
            if (sbTempRight != null) {
                sbTempRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Works like refreshTempSeekBarUI, except that level and temperature come from SPUtils keys
     * suffixed with the folder id. When no value is stored, it falls back to the device's default
     * level and to the default temperature.
     */
    @SuppressLint("StringFormatMatches")
    private void refreshTempSeekBarUIFolder() {
        //#1 获取相关控件
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);
        RadioButton rbBrightness = holder.getView(R.id.rb_state);
        RadioButton rbColorTemperature = holder.getView(R.id.rb_state1);
        int level_real = SPUtils.getInt("key_folder_light_opertion_level" + homeItemBean.getFolderBean().getFolderId(),LightUtil.getDefaultLevelWithDevice(roomDevice));
        //brightness
        int level = LightUtil.levelToProgress(level_real, roomDevice);
        if (rbBrightness != null){
            rbBrightness.setText(String.format(rbBrightness.getContext().getResources().getString(R.string.lightness_progress),level));
            sbTemp.setProgress(level);
        }

        //temp
        int level_temp_real = SPUtils.getInt("key_folder_light_opertion_temperature" + homeItemBean.getFolderBean().getFolderId(),LightUtil.getDefaultTemperature());
        int level_temp = LightUtil.tempToProgress(level_temp_real, roomDevice);
        if (rbColorTemperature != null){
            rbColorTemperature.setText(String.format(rbColorTemperature.getContext().getResources().getString(R.string.color_temperature_progress),level_temp));
            sbTempRight.setProgress(level_temp);
        }
        if (getSelectPos() == 0) {
            if (sbTemp != null) {
                sbTemp.setVisibility(View.VISIBLE);
            }
            if (sbTempRight != null) {
                sbTempRight.setVisibility(View.GONE);
            }
        } else {
            if (sbTemp != null) {
                sbTemp.setVisibility(View.GONE);
            }
            if (sbTempRight != null) {
                sbTempRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the position per folder id for folders, skipping the write when the folder bean is
     * null, and per device category id otherwise. getSelectPos reads the radio button, not this
     * stored value.
     */
    private void saveSelectPos(int pos) {
        if (isFolder()) {
            if (homeItemBean.getFolderBean() != null) {
                SPUtils.put("key_light_recent_opertion" + homeItemBean.getFolderBean().getFolderId(), pos);
            }
        } else {
            SPUtils.put("key_light_recent_opertion" + homeItemBean.getDevice_category_id(), pos);
        }
    }

    /**
     * Returns 0 when rb_state is checked or absent, and 1 when it exists and is unchecked.
     */
    private int getSelectPos() {
        int tempSelectPos = 0;
        RadioButton rbLeft = holder.getView(R.id.rb_state);
        if (rbLeft != null) {
            tempSelectPos = rbLeft.isChecked() ? 0 : 1;
        }

        return tempSelectPos;
    }

    /**
     * Unless checkSwitchOff() is true, steps the brightness shown in tv_brightness by 10, clamped
     * to 0..100. For example, a label holding 95 gives min(105, 100) = 100 when adding, and 5
     * gives max(-5, 0) = 0 when subtracting. The label is updated first, then the percentage is
     * converted with progressToLevel and sent or queued.
     */
    @SuppressLint("StringFormatInvalid")
    private void changeLightBright(boolean add) {
        if (!checkSwitchOff()) {
            TextView tvStatus = holder.getView(R.id.tv_brightness);
            String text = LightUtil.getNumbers(tvStatus.getText().toString());
            // Text that fails isNumber leaves both the label and the device unchanged.
            if (isNumber(text)) {
                int percent = Integer.parseInt(text);
                int bright;
                if (add) {
                    bright = Math.min(percent + 10, 100);
                } else {
                    bright = Math.max(percent - 10, 0);
                }
                tvStatus.setText(tvStatus.getContext().getString(R.string.lightness, bright + "%"));
                int bright254 = LightUtil.progressToLevel(bright, roomDevice);
                if (isUnLock()) {
                    if (isFolder()) {
                        mLightControl.setLightBrightnessBatchFolder(homeItemBean.getFolderBean(), bright254);
                    }else {
                        mLightControl.setBright(roomDevice, bright254);
                    }
                }else {
                    mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_BRIGHT_KEY, new LockLastBean(LIGHT_BRIGHT_KEY, bright254));
                }
                lockUi(4000L, this.sendKey);
            }
        }
    }

    /**
     * Mirrors changeLightBright for tv_temp: the step is 10 within 0..100, the value is converted
     * with progressToTemp, and the folder check calls homeItemBean.isFolder().
     */
    @SuppressLint("StringFormatInvalid")
    private void changeLightTemp(boolean add) {
        if (!checkSwitchOff()) {
            TextView tvStatus = holder.getView(R.id.tv_temp);
            String text = LightUtil.getNumbers(tvStatus.getText().toString());
            if (isNumber(text)) {
                int percent = Integer.parseInt(text);
                int temp;
                if (add) {
                    temp = Math.min(percent + 10, 100);
                } else {
                    temp = Math.max(percent - 10, 0);
                }
                tvStatus.setText(tvStatus.getContext().getString(R.string.color_temperature, temp + "%"));
                int temp370 = LightUtil.progressToTemp(temp, roomDevice);
                if (isUnLock()) {
                    if (homeItemBean.isFolder()) {
                        mLightControl.setLightColorTemperatureBatchFolder(homeItemBean.getFolderBean(), temp370);
                    } else {
                        mLightControl.setColorTemperature(roomDevice, temp370);
                    }
                }else {
                    mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_TEMP_KEY, new LockLastBean(LIGHT_TEMP_KEY, temp370));
                }
                lockUi(4000L, this.sendKey);
            }
        }
    }

    @Override
    public void lock() {
        super.lock();
    }

    /**
     * Copies the queued commands into lastList, tagging each with its map key, then emits one
     * index every 300 ms starting at once; three entries, for example, go out at 0, 300 and 600
     * ms. Work is scheduled on the io scheduler and observed on the Android main thread, so onNext
     * and onComplete run there. An empty map completes at once without sending anything.
     */
    @SuppressLint("CheckResult")
    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        final List<LockLastBean> lastList = new ArrayList<>();
        for (Map.Entry<String, LockLastBean> entry : mLockLastBeanMap.entrySet()) {
            LockLastBean lastBean = entry.getValue();
            String key = entry.getKey();
            // The map key is copied into the bean because onNext rebuilds the target device from
            // it and onComplete uses it to find the entry to remove.
            lastBean.setMapKey(key);
            lastList.add(lastBean);
        }
        Flowable.intervalRange(0, mLockLastBeanMap.size(), 0, 300, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, Flowable<LockLastBean>>() {
                    @Override
                    public Flowable<LockLastBean> apply(Long aLong) throws Exception {
                        return Flowable.just(lastList.get(aLong.intValue()));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LockLastBean>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests without bound, because a Reactive Streams subscriber receives
                        // no items until it requests them.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LockLastBean lastBean) {
                        String mapKey = lastBean.getMapKey();
                        // Builds a bare RoomDevice with access type 0 and a uuid taken from the
                        // text before the first "&&" of the map key.
                        RoomDevice roomDevice = new RoomDevice();
                        roomDevice.setDevice_uuid(mapKey.split("&&")[0]);
                        roomDevice.setDevice_access_type(0);
                        // For folders, temperature and brightness go to the whole folder through
                        // batch calls, while the switch goes to the rebuilt device. Switch
                        // commands are sent with a null callback.
                        if (isFolder()) {
                            if (TextUtils.equals(lastBean.getKey(), LIGHT_SWITCH_KEY)) {
                                mLightControl.setLightSwitch(roomDevice, (String) lastBean.getValueString(), null);
                            }else if (TextUtils.equals(lastBean.getKey(), LIGHT_TEMP_KEY)){
                                mLightControl.setLightColorTemperatureBatchFolder(homeItemBean.getFolderBean(), (int) lastBean.getValueInt());
                            }else{
                                mLightControl.setLightBrightnessBatchFolder(homeItemBean.getFolderBean(), (int) lastBean.getValueInt());
                            }
                        }else {
                            if (TextUtils.equals(lastBean.getKey(), LIGHT_SWITCH_KEY)) {
                                mLightControl.setLightSwitch(roomDevice, (String) lastBean.getValueString(), null);
                            }else if (TextUtils.equals(lastBean.getKey(), LIGHT_TEMP_KEY)){
                                mLightControl.setColorTemperature(roomDevice,(int) lastBean.getValueInt());
                            }else{
                                mLightControl.setBright(roomDevice, (int) lastBean.getValueInt());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        // Replayed commands are removed only after every command has been emitted;
                        // commands queued since the snapshot stay for the next replay.
                        for (LockLastBean sent : lastList) {
                            if (mLockLastBeanMap.get(sent.getMapKey()) == sent) {
                                mLockLastBeanMap.remove(sent.getMapKey());
                            }
                        }
                    }
                });
    }

    /**
     * True while any command is still queued in mLockLastBeanMap.
     */
    @Override
    public boolean isHaveLockLastBean() {
        return mLockLastBeanMap.size() > 0;
    }

    //通讯间隔
    private static final int DM_SET_SLEEP = 300;
}
