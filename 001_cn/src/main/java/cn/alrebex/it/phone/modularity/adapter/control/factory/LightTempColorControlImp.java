/*
 * Drives a home-screen card for a light with brightness and colour-temperature control, either for
 * one device or for a folder of devices. Taps on the card toggle the switch, and the centre-bottom
 * slider sends either a brightness level or a colour temperature, depending on which radio tab is
 * checked. While the card is locked, each new command is stored instead of sent, keyed by send key
 * plus command type, so only the latest value of each type survives. When the lock is lifted,
 * doAfterCancelLock replays the stored commands on a timer and then removes them.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.widget.TempSeekBar;
import cn.alrebex.it.phone.modularity.adapter.control.LightControl;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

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

/**
 * 带色温调节的灯的控制
 */
public class LightTempColorControlImp extends IControl {
    /**
     * Command-type tags; each is appended to the combination send key to build the pending-map
     * key, and is read back in onNext to choose which control call to replay.
     */
    private static final String LIGHT_SWITCH_KEY = "light_switch";
    private static final String LIGHT_BRIGHT_KEY = "light_bright";
    private static final String LIGHT_TEMP_KEY = "light_temp";
    /**
     * Gap in milliseconds between replayed commands in doAfterCancelLock.
     */
    private static final int DM_SET_SLEEP = 300;
    private final LightControl mLightControl = new LightControl();
    /**
     * Pending commands made while locked, keyed by send key plus command type, so a later value of
     * the same type overwrites an earlier one.
     */
    private final HashMap<String, LockLastBean> mLockLastBeanMap = new HashMap<>();

    @Override
    public void cardDevice() {
        // A folder card switches every device in the folder; any other card switches only
        // roomDevice.
        if (isFolder()) {
            changeFolderLightSwitch();
        } else {
            changeLightSwitch();
        }
    }

    private void changeFolderLightSwitch() {
        // When unlocked, the switch goes to every device in roomDeviceList; otherwise it is held
        // in the inherited lockLastBean field, not in mLockLastBeanMap, so isHaveLockLastBean does
        // not count it.
        if (isUnLock()) {
            MarshallDeviceUtil.setSwitch(roomDeviceList, isSingleOpen);
        } else {
            lockLastBean = new LockLastBean(LIGHT_SWITCH_KEY, isSingleOpen);
        }
        lock();
    }

    private void changeLightSwitch() {
        CardIconView cardDevice = ((CardIconView) holder.getView(R.id.card_device));
        String switchStr;
        // isSingleOpen is mapped to the protocol strings "on" and "off".
        if (isSingleOpen) {
            switchStr = "on";
        } else {
            switchStr = "off";
        }
        if (isUnLock()) {
            mLightControl.setLightSwitch(roomDevice, switchStr, new ModelCallback() {
                @Override
                public void onResponse(String s, Object o) {
                }

                @Override
                public void onFailure(String s, int i, String s1) {
                    // On failure the state label is reverted and the card animation is stopped, so
                    // the card does not keep showing the requested state.
                    ToastUtil.showShort(s1);
                    changeData(false);
                    cardDevice.cancelAnim();
                }
            });
        } else {
            // The key must begin with the device uuid followed by "&&", because the replay in
            // onNext rebuilds the device from the text before the first "&&".
            mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_SWITCH_KEY, new LockLastBean(LIGHT_SWITCH_KEY, switchStr));
        }
        lock();
    }

    private void changeData(boolean isSuccess) {
        // Success changes nothing here; on failure the label shows the opposite of the requested
        // state, so a failed "open" shows close_already.
        if (!isSuccess) {
            this.holder.setText(R.id.tv_device_state, isSingleOpen ? R.string.close_already : R.string.open_already);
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

    @Override
    public void cardBottomLeftCorner() {
        super.cardBottomLeftCorner();
        // The colour panel may be absent from some layouts, hence the null check; FastClickUtil
        // keeps a rapid double tap from forwarding two clicks to the corner view.
        ImageView sbColorPanel = holder.getView(R.id.sb_color_panel);
        if (sbColorPanel != null) {
            sbColorPanel.setOnClickListener(view -> {
                if (!FastClickUtil.isFastClick()) {
                    holder.getView(R.id.point_card_bottom_left_corner).performClick();
                }
            });
        }
    }

    @Override
    public void cardCenterBottom() {
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);
        // Tab 0 sends brightness from sb_temp and hides sb_temp_right; any other tab sends colour
        // temperature from sb_temp_right. Only the visible slider's progress is sent.
        if (getSelectPos() == 0) {
            if (sbTemp != null) {
                sbTemp.setVisibility(View.VISIBLE);
                // Slider progress is turned into a device brightness level by LightUtil, using
                // roomDevice for the conversion.
                int bright = LightUtil.progressToLevel(sbTemp.getProgress(), roomDevice);
                if (isUnLock()) {
                    if (isFolder()) {
                        mLightControl.setLightBrightnessBatchFolder(homeItemBean.getFolderBean(), bright);
                    } else {
                        mLightControl.setBright(roomDevice, bright);
                    }
                } else {
                    mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_BRIGHT_KEY, new LockLastBean(LIGHT_BRIGHT_KEY, bright));

                }
                // lockUi is called whether the value was sent or queued, so each slider change
                // starts a 4000 ms lock window.
                lockUi(4000, sendKey);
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
                    } else {
                        mLightControl.setColorTemperature(roomDevice, temp);
                    }
                } else {
                    mLockLastBeanMap.put(getCombinationSendKey() + LIGHT_TEMP_KEY, new LockLastBean(LIGHT_TEMP_KEY, temp));
                }
                lockUi(4000, sendKey);
            }
        }
    }

    @Override
    public void click(View view) {
        super.click(view);
        if (view.getId() == R.id.point_card_rg_left) {
            // Switching tabs only saves the choice and swaps slider visibility; no command is sent
            // until the slider itself reports a change.
            saveSelectPos(0);
            refreshTempSeekBarUI();
        } else if (view.getId() == R.id.point_card_rg_right) {
            saveSelectPos(1);
            refreshTempSeekBarUI();
        } else if (view.getId() == R.id.point_card_bottom_left_corner) {
            cardBottomLeftCorner();
        }
    }

    private void refreshTempSeekBarUI() {
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);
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

    private void saveSelectPos(int i) {
        // Folder cards store the tab per folder id and other cards per device category id; a
        // folder card with no folder bean stores nothing.
        if (isFolder()) {
            if (homeItemBean.getFolderBean() != null) {
                SPUtils.put("key_light_recent_opertion" + homeItemBean.getFolderBean().getFolderId(), i);
            }
        } else {
            SPUtils.put("key_light_recent_opertion" + homeItemBean.getDevice_category_id(), i);
        }
    }

    private int getSelectPos() {
        // The position is read from the live radio button, not from the saved preference.
        RadioButton rbLeft = holder.getView(R.id.rb_state);
        return rbLeft.isChecked() ? 0 : 1;
    }

    @Override
    public void lock() {
        super.lock();
    }

    @SuppressLint("CheckResult")
    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        // The map is copied into a list so the timer can index it; each bean is stamped with its
        // map key, which carries the device uuid and lets onComplete find it again.
        List<LockLastBean> lastList = new ArrayList<>();
        for (Map.Entry<String, LockLastBean> nextLock : mLockLastBeanMap.entrySet()) {
            LockLastBean lastBean = nextLock.getValue();
            lastBean.setMapKey(nextLock.getKey());
            lastList.add(lastBean);
        }
        // Emits the indices 0 to size-1, the first at once and then one every DM_SET_SLEEP ms. For
        // example, three pending commands are sent at 0, 300 and 600 ms, then onComplete runs.
        Flowable.intervalRange(0, mLockLastBeanMap.size(), 0, DM_SET_SLEEP, TimeUnit.MILLISECONDS).
                flatMap(new Function<Long, Publisher<LockLastBean>>() {
                    @Override
                    public Publisher<LockLastBean> apply(@NonNull Long aLong) {
                        return Flowable.just(lastList.get(aLong.intValue()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LockLastBean>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests without limit, so the timer is never held back by backpressure.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LockLastBean lastBean) {
                        String mapKey = lastBean.getMapKey();
                        // Only the uuid and an access type of 0 are set on this stand-alone device
                        // object, and only those fields reach the control calls below.
                        RoomDevice roomDevice = new RoomDevice();
                        roomDevice.setDevice_uuid(mapKey.split("&&")[0]);
                        roomDevice.setDevice_access_type(0);
                        // In a folder, a switch command goes to the one device named in the key,
                        // while temperature and brightness are re-sent to the whole folder.
                        if (isFolder()) {
                            if (TextUtils.equals(lastBean.getKey(), LIGHT_SWITCH_KEY)) {
                                mLightControl.setLightSwitch(roomDevice, lastBean.getValueString(), null);
                            } else if (TextUtils.equals(lastBean.getKey(), LIGHT_TEMP_KEY)) {
                                mLightControl.setLightColorTemperatureBatchFolder(homeItemBean.getFolderBean(), lastBean.getValueInt());
                            } else {
                                mLightControl.setLightBrightnessBatchFolder(homeItemBean.getFolderBean(), lastBean.getValueInt());
                            }
                        } else {
                            if (TextUtils.equals(lastBean.getKey(), LIGHT_SWITCH_KEY)) {
                                mLightControl.setLightSwitch(roomDevice, lastBean.getValueString(), null);
                            } else if (TextUtils.equals(lastBean.getKey(), LIGHT_TEMP_KEY)) {
                                mLightControl.setColorTemperature(roomDevice, lastBean.getValueInt());
                            } else {
                                mLightControl.setBright(roomDevice, lastBean.getValueInt());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        // Removing the replayed entries only after the last item is sent keeps
                        // isHaveLockLastBean true until the replay is done.
                        for (LockLastBean sent : lastList) {
                            // The identity check removes only beans that were actually sent, so a
                            // newer value queued for the same key during the replay stays in the
                            // map for the next unlock.
                            if (mLockLastBeanMap.get(sent.getMapKey()) == sent) {
                                mLockLastBeanMap.remove(sent.getMapKey());
                            }
                        }
                    }
                });
    }

    @Override
    public boolean isHaveLockLastBean() {
        // Counts only the map entries; the folder switch held in lockLastBean is not included.
        return mLockLastBeanMap.size() > 0;
    }
}
