/*
 * Drives a light card with an on/off tap and a plain SeekBar, read from the sb_temp view, whose
 * progress is sent as a brightness level to one light or to a folder. While isUnLock() is true,
 * actions go straight to LightControl or MarshallDeviceUtil. Otherwise single-light values are
 * parked per card key and type in mLockLastBeanMap, and a folder switch goes into the inherited
 * lockLastBean. doAfterCancelLock runs the base version, then sends the parked map entries one by
 * one on the main thread, spaced 300 ms apart. Afterwards it drops only those entries that were
 * not replaced during the replay.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.SeekBar;

import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.LightControl;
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

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * description：灯光颜色
 */
public class LightColorControlImp extends IControl {
    /**
     * Suffixes that tell parked commands apart: they extend the map key and are stored as the bean
     * key that the replay switches on.
     */
    private static final String LIGHT_SWITCH_KEY = "light_switch";
    private static final String LIGHT_BRIGHT_KEY = "light_bright";
    private static final String LIGHT_TEMP_KEY = "light_temp";
    /**
     * Milliseconds between replayed commands: four entries are sent at 0, 300, 600 and 900 ms.
     */
    private static final int DM_SET_SLEEP = 300;
    private final LightControl mLightControl = new LightControl();
    /**
     * Pending commands from the locked period, keyed by combination send key plus type. Only the
     * most recent value per key survives.
     */
    private final HashMap<String, LockLastBean> mLockLastBeanMap = new HashMap<>();

    /**
     * The tap is routed by folder or single light; both routes call lock() at the end.
     */
    @Override
    public void cardDevice() {
        if (isFolder()) {
            changeFolderLightSwitch();
        } else {
            changeLightSwitch();
        }
    }

    private void changeFolderLightSwitch() {
        // The whole roomDeviceList is switched in one call. When locked, just the newest requested
        // state is remembered in lockLastBean.
        if (isUnLock()) {
            MarshallDeviceUtil.setSwitch(roomDeviceList, isSingleOpen);
        } else {
            lockLastBean = new LockLastBean(LIGHT_SWITCH_KEY, isSingleOpen);
        }
        lock();
    }

    private void changeLightSwitch() {
        CardIconView cardDevice = holder.getView(R.id.card_device);
        String switchStr;
        // The boolean card state is turned into the "on" or "off" string that LightControl
        // expects.
        if (isSingleOpen) {
            switchStr = "on";
        } else {
            switchStr = "off";
        }
        if (isUnLock()) {
            // The response callback is empty. A failure shows the message, rewrites the label
            // through changeData(false) and stops the card animation.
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
            // Parked rather than sent, so a second tap before unlock replaces the first under the
            // same key.
            mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_SWITCH_KEY, new LockLastBean(LIGHT_SWITCH_KEY, switchStr));
        }
        lock();
    }

    /**
     * With false, the label is set back: close_already when the request was "on", open_already
     * when it was "off". With true, nothing changes.
     */
    private void changeData(boolean isSuccess) {
        if (!isSuccess) {
            holder.setText(R.id.tv_device_state, isSingleOpen ? R.string.close_already : R.string.open_already);
        }
    }

    /**
     * None of the four corner actions is used by this card.
     */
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

    @Override
    public void cardCenterBottom() {
        SeekBar sbTemp = holder.getView(R.id.sb_temp);
        // The SeekBar progress is mapped to a device level through LightUtil.progressToLevel,
        // which is given roomDevice too.
        int level = LightUtil.progressToLevel(sbTemp.getProgress(), roomDevice);
        if (isUnLock()) {
            if (isFolder()) {
                // Folders receive one batch brightness command covering the folder bean.
                mLightControl.setLightBrightnessBatchFolder(homeItemBean.getFolderBean(), level);
            } else {
                mLightControl.setBright(roomDevice, level);
            }
        } else {
            // The parked level sits under the brightness key and does not displace a parked switch
            // value.
            mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_BRIGHT_KEY, new LockLastBean(LIGHT_BRIGHT_KEY, level));
        }
        // lockUi is called on both the send path and the park path.
        lockUi(4000, sendKey);
    }

    /**
     * Defers entirely to the base corner action.
     */
    @Override
    public void cardBottomLeftCorner() {
        super.cardBottomLeftCorner();
    }

    @Override
    public void lock() {
        super.lock();
    }

    //判断锁定状态取消后是否需要设备请求设置 实际是main线程中有lockLastBean就走设置
    @SuppressLint("CheckResult")
    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        //执行集合中最后需要联动的设备
        List<LockLastBean> lockLastBeanList = new ArrayList<>();
        // Copy the entries into a list and stamp each bean with its map key. onNext gets only the
        // bean and rebuilds the device uuid from that key.
        for (Map.Entry<String, LockLastBean> entry : mLockLastBeanMap.entrySet()) {
            LockLastBean value = entry.getValue();
            value.setMapKey(entry.getKey());
            lockLastBeanList.add(value);
        }

        // Index n is emitted after n × DM_SET_SLEEP ms and mapped to list element n. The timer
        // runs on io and the device calls run on the main thread; the count matches the list just
        // built.
        Flowable.intervalRange(0, mLockLastBeanMap.size(), 0, DM_SET_SLEEP, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> Flowable.just(lockLastBeanList.get(aLong.intValue())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LockLastBean>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // All items are requested at once, so the interval alone sets the pace.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LockLastBean last) {
                        String key = last.getMapKey();
                        // The rebuilt device carries only a uuid, taken from the segment before
                        // the first "&&", and access type 0.
                        RoomDevice roomDevice = new RoomDevice();
                        String[] keyArray = key.split("&&");
                        roomDevice.setDevice_uuid(keyArray[0]);
                        roomDevice.setDevice_access_type(0);
                        // Folder mode sends switches to the rebuilt device but temperature and
                        // brightness as batch folder commands. An unrecognised key falls through
                        // to brightness.
                        if (isFolder()) {
                            if (TextUtils.equals(last.getKey(), LIGHT_SWITCH_KEY)) {
                                mLightControl.setLightSwitch(roomDevice, last.getValueString(), null);
                            } else if (TextUtils.equals(last.getKey(), LIGHT_TEMP_KEY)) {
                                mLightControl.setLightColorTemperatureBatchFolder(homeItemBean.getFolderBean(), last.getValueInt());
                            } else {
                                mLightControl.setLightBrightnessBatchFolder(homeItemBean.getFolderBean(), last.getValueInt());
                            }
                        } else {
                            if (TextUtils.equals(last.getKey(), LIGHT_SWITCH_KEY)) {
                                mLightControl.setLightSwitch(roomDevice, last.getValueString(), null);
                            } else if (TextUtils.equals(last.getKey(), LIGHT_TEMP_KEY)) {
                                mLightControl.setColorTemperature(roomDevice, last.getValueInt());
                            } else {
                                mLightControl.setBright(roomDevice, last.getValueInt());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        // Replayed entries are dropped only once every pending command has been emitted.
                        for (LockLastBean bean : lockLastBeanList) {
                            // A reference comparison keeps any bean that was put under the same
                            // key after the snapshot.
                            if (mLockLastBeanMap.get(bean.getMapKey()) == bean) {
                                mLockLastBeanMap.remove(bean.getMapKey());
                            }
                        }
                    }
                });
    }

    @Override
    public boolean isHaveLockLastBean() {
        return mLockLastBeanMap.size() > 0;
    }
}
