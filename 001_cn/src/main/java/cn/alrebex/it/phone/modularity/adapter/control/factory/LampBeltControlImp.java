/*
 * Handles taps on a light-strip card: the switch, brightness up and down, and color temperature up
 * and down or by slider. While the control is unlocked, each action is sent through LightControl
 * at once. While locked, it is cached in mLockLastBeanMap, keyed by device and action type, so
 * only the latest value per pair survives. Every tap re-locks the card through lockUi. When the
 * lock lifts, doAfterCancelLock replays the cached values one every 300 ms and then drops the
 * entries it sent.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.LightUtil;
import cn.alrebex.it.phone.activity.devicenative.widget.TempSeekBar;
import cn.alrebex.it.phone.modularity.adapter.control.LightControl;
import cn.alrebex.it.phone.modularity.widget.CardIconView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LampBeltControlImp extends IControl {

    private static final String LIGHT_BRIGHT_KEY = "light_bright";
    private static final String LIGHT_TEMP_KEY = "light_temp";
    private static final String LIGHT_SWITCH_KEY = "light_switch";
    public static final String SEPARATOR = "&&";
    private final LightControl mLightControl = new LightControl();
    /**
     * Keys are sendKey + "&&" + the action key, e.g. sendKey&&light_bright. The replay takes the
     * part before "&&" as the device uuid, so a second locked brightness tap for the same device
     * overwrites the first.
     */
    private final HashMap<String, LockLastBean> mLockLastBeanMap = new HashMap<>();
    private static final int DM_SET_SLEEP = 300;//每个dmSet指令之间停顿时间（毫秒）

    @Override
    public void cardDevice() {
        CardIconView cardDevice = holder.getView(R.id.card_device);
        TempSeekBar tempSeekBar = holder.getView(R.id.sb_temp);
        // isSingleOpen decides the value sent: true sends "on", false sends "off". The same flag
        // tells the slider whether a tap on it acts as a card tap.
        String switchStr = isSingleOpen ? "on" : "off";
        if (tempSeekBar != null) {
            //关灯状态下 点击温度条与点击整个卡片效果一致
            tempSeekBar.setOnClick(!isSingleOpen);
        }
        if (isUnLock()) {
            mLightControl.setLightSwitch(roomDevice, switchStr, new ModelCallback() {
                @Override
                public void onResponse(String method, Object response) {
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    // Only this direct send reports failures. A cached switch replayed later
                    // passes a null callback, so its failures are not shown.
                    ToastUtil.showShort(msg);
                    //取消动画
                    cardDevice.cancelAnim();
                }
            });
        } else {
            mLockLastBeanMap.put(getSendKey() + LIGHT_SWITCH_KEY, new LockLastBean(LIGHT_SWITCH_KEY, switchStr));
        }
        //开关一次锁4秒
        lock();
    }

    @Override
    public void cardTopLeft() {
        changeLightBright(false);
    }

    @Override
    public void cardTopRight() {
        changeLightBright(true);
    }

    @Override
    public void cardBottomLeft() {
        changeLightTemp(false);
    }

    @Override
    public void cardBottomRight() {
        changeLightTemp(true);
    }

    @Override
    public void cardCenterBottom() {
        SeekBar sbTemp = holder.getView(R.id.sb_temp);
        // Reads the slider's progress rather than a label. Unlike the step buttons, it neither
        // checks the lock nor caches, so it sends even while locked.
        int temp = sbTemp.getProgress();
        int temp370 = LightUtil.colorTemperature(temp);
        mLightControl.setColorTemperature(roomDevice, temp370);
    }

    /**
     * 调节灯光亮度
     *
     * @param isAdd true 调高  false 调低
     */
    private void changeLightBright(boolean isAdd) {
        // Stops here when checkSwitchOff() reports true, leaving both the label and the device
        // unchanged.
        if (checkSwitchOff()) {
            return;
        }
        TextView tvStatus = holder.getView(R.id.tv_brightness);
        String text = LightUtil.getNumbers(tvStatus.getText().toString());
        // If the label yields no number, the tap is ignored and no lock is set.
        if (isNumber(text)) {
            // Steps by 10 and clamps to 0..100: 95 up gives 100, 5 down gives 0, 40 up gives 50.
            // The label is updated before sending, so the next tap steps from the new value even
            // if the device has not answered.
            int percent = Integer.parseInt(text);
            if (isAdd) {
                percent = Math.min(percent + 10, 100);
            } else {
                percent = Math.max(percent - 10, 0);
            }
            tvStatus.setText(tvStatus.getContext().getString(R.string.lightness, percent + "%"));
            // LightUtil turns the percent into the value sent, and is told whether
            // isPakLightStrip(roomDevice) holds.
            int bright = LightUtil.colorBrightness(percent, LightUtil.isPakLightStrip(roomDevice));
            if (isUnLock()) {
                mLightControl.setBright(roomDevice, bright);
            } else {
                mLockLastBeanMap.put(getSendKey() + LIGHT_BRIGHT_KEY, new LockLastBean(LIGHT_BRIGHT_KEY, bright));
            }
            // Locks the UI again after every step, whether the value was sent or cached.
            lockUi(4000L, sendKey);
        }
    }

    /**
     * 调节灯光色温
     *
     * @param isAdd true 调高  false 调低
     */
    private void changeLightTemp(boolean isAdd) {
        if (checkSwitchOff()) {
            return;
        }
        TextView tvStatus = holder.getView(R.id.tv_temp);
        String text = LightUtil.getNumbers(tvStatus.getText().toString());
        if (isNumber(text)) {
            // Uses the same 10-step clamp as brightness. The percent then goes through
            // LightUtil.colorTemperature before sending or caching.
            int percent = Integer.parseInt(text);
            if (isAdd) {
                percent = Math.min(percent + 10, 100);
            } else {
                percent = Math.max(percent - 10, 0);
            }
            tvStatus.setText(tvStatus.getContext().getString(R.string.color_temperature, percent + "%"));
            int temp = LightUtil.colorTemperature(percent);
            if (isUnLock()) {
                mLightControl.setColorTemperature(roomDevice, temp);
            } else {
                mLockLastBeanMap.put(getSendKey() + LIGHT_TEMP_KEY, new LockLastBean(LIGHT_TEMP_KEY, temp));
            }
            lockUi(4000L, sendKey);
        }
    }

    private String getSendKey() {
        // This prefix is shared by all three cache keys. The replay splits on the same SEPARATOR
        // to recover sendKey.
        return sendKey + SEPARATOR;
    }

    @Override
    public void lock() {
        // Runs the base lock, then also locks the UI for 4000L under sendKey, the same call the
        // step methods make.
        super.lock();
        //所有操作锁4秒
        lockUi(4000L, sendKey);
    }

    /**
     * 解锁
     * 解锁后对 之前期间代发的dmSet指令cache进行分块回放
     * 分块策略：分块的任务放在子线程执行  分块循环发送dmSet指令，每个dmSet指令之间设置300毫秒的停顿时间
     * 优化分块策略：只发送dmSet指令中最后一次操作
     */
    @Override
    @SuppressLint("CheckResult")
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        //只发送dmSet指令中最后一次操作 重新封装个集合data 然后停顿300毫秒发送
        List<LockLastBean> lastList = new ArrayList<>();
        // Snapshots the cache into a list and records each entry's key on its bean, because the
        // replay needs the key to rebuild the device uuid.
        for (Map.Entry<String, LockLastBean> entry : mLockLastBeanMap.entrySet()) {
            LockLastBean lastBean = entry.getValue();
            String mapKey = entry.getKey();
            lastBean.setMapKey(mapKey);
            lastList.add(lastBean);
        }
        //开始分块（间隔300毫秒 发送分块操作）
        Flowable.intervalRange(0, mLockLastBeanMap.size(), 0, DM_SET_SLEEP, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, Publisher<LockLastBean>>() {
                    @Override
                    public Publisher<LockLastBean> apply(@NonNull Long aLong) {
                        // intervalRange emits 0 up to the cache size minus one, the first at once
                        // and the rest 300 ms apart. Each index picks the matching snapshot entry,
                        // so three cached actions go out at 0, 300 and 600 ms. With an empty cache
                        // it completes straight away.
                        LockLastBean lockLastBean = lastList.get(aLong.intValue());
                        return Flowable.just(lockLastBean);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LockLastBean>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests everything up front, since pacing comes from intervalRange
                        // rather than from backpressure.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LockLastBean lockLastBean) {
                        String mapKey = lockLastBean.getMapKey();
                        // The fresh RoomDevice carries only the uuid from the key and access type
                        // 0, not the access type of the original device.
                        RoomDevice roomDevice = new RoomDevice();
                        roomDevice.setDevice_uuid(mapKey.split(SEPARATOR)[0]);
                        roomDevice.setDevice_access_type(0);
                        //说明为开关操作
                        if (TextUtils.equals(lockLastBean.getKey(), LIGHT_SWITCH_KEY)) {
                            // Dispatches by the cached action key. Any key other than switch or
                            // temperature falls through to brightness.
                            mLightControl.setLightSwitch(roomDevice, lockLastBean.getValueString(), null);
                        } else if (TextUtils.equals(lockLastBean.getKey(), LIGHT_TEMP_KEY)) {
                            mLightControl.setColorTemperature(roomDevice, lockLastBean.getValueInt());
                        } else {
                            //为亮度操作
                            mLightControl.setBright(roomDevice, lockLastBean.getValueInt());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        // The replayed entries are removed only after every entry has been sent;
                        // actions cached since then stay for the next replay.
                        for (LockLastBean sentBean : lastList) {
                            // This is an identity check. If a new action was cached under the same
                            // key during the replay, put() stored a different bean, so that newer
                            // entry is kept.
                            if (mLockLastBeanMap.get(sentBean.getMapKey()) == sentBean) {
                                mLockLastBeanMap.remove(sentBean.getMapKey());
                            }
                        }
                    }
                });
    }

    /**
     * 获取是否有缓存操作
     *
     * @return 有返回true 没有返回false
     */
    @Override
    public boolean isHaveLockLastBean() {
        // True while any action waits in the cache, including those already being replayed, since
        // entries leave only in onComplete.
        return mLockLastBeanMap.size() > 0;
    }
}
