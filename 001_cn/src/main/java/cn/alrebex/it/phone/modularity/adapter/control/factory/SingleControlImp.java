/*
 * Handles the centre tap of a simple switch card. For category ids 180 and 182 it decodes
 * IntelligentNodeSubAttrBean and, unless the node is an input, calls IntelligentNodeControl with
 * an empty callback. For other categories it locks the card after the tap; category 202 is
 * switched through WaterPurifierControl at once when unlocked, or queued in mLockLastBeanMap under
 * sendKey while locked. On lock cancel the queued commands are replayed 200 ms apart and removed
 * once sent.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.IntelligentNodeSubAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.phone.modularity.adapter.control.WaterPurifierControl;

import com.alrebex.panel.control.IntelligentNodeControl;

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

public class SingleControlImp extends IControl {

    /**
     * Pending commands keyed by sendKey; a later tap with the same key replaces the earlier bean,
     * so only the last value per key is replayed.
     */
    private HashMap<String, LockLastBean> mLockLastBeanMap = new HashMap<>();

    private static final String KEY_WATER_PURIFIER = "key_water_purifier"; // 净水器 key

    /**
     * Gap in milliseconds between replayed commands.
     */
    private static final int DM_SET_SLEEP = 200;

    @Override
    public void cardDevice() {
        int cId = roomDevice.getDevice_category_id();
        String switchString;
        if (isSingleOpen) {
            switchString = "on";
        } else {
            switchString = "off";
        }

        // 180、182 为智能节点
        if (cId == 180 || cId == 182) {

            IntelligentNodeSubAttrBean bean = roomDevice.decodeAttributeAlways(IntelligentNodeSubAttrBean.class);

            if (bean != null) {
                if (bean.isInput()) {
                    return;
                }
                IntelligentNodeControl intelligentNodeControl = new IntelligentNodeControl();
                // switchString is not passed; the node call takes only the device.
                intelligentNodeControl.setIntelligentNode(roomDevice, new ModelCallback() {
                    @Override
                    public void onResponse(String method, Object obj) {
                    }

                    @Override
                    public void onFailure(String method, int failCode, String errMsg) {
                    }
                });
            }

        } else {
            // 202 为净水器
            if (isUnLock()) {
                if (cId == 202) {
                    WaterPurifierControl control = new WaterPurifierControl();
                    control.setSwitch(roomDevice, switchString);
                }
            } else {
                if (cId == 202) {
                    // Only key and value are kept; the replay rebuilds the device from this map
                    // key, setting it as the device uuid.
                    mLockLastBeanMap.put(sendKey, new LockLastBean(KEY_WATER_PURIFIER, switchString));
                }
            }
            // Other categories lock the card whether or not a command was sent or queued.
            lock();
        }
    }

    @Override
    public void cardTopLeft() {

    }

    @Override
    public void cardTopRight() {

    }

    // 是否有最后一次想执行的操作
    @Override
    public boolean isHaveLockLastBean() {
        // Pending work here means a non-empty mLockLastBeanMap.
        return mLockLastBeanMap.size() > 0;
    }

    // 取消锁定后执行 净水器
    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();

        // 取消防抖动后执行所有设备的操作
        final List<LockLastBean> lastList = new ArrayList<>();

        //再次发送指令
        for (Map.Entry<String, LockLastBean> entry : mLockLastBeanMap.entrySet()) {
            LockLastBean lastBean = entry.getValue();
            String mapKey = entry.getKey();
            // The key is copied into the bean because the replay sees only the beans, by list
            // index, not the map entries.
            lastBean.setMapKey(mapKey);
            // 这个也可以使用 LinkMap解决
            lastList.add(lastBean);
        }

        //防抖解除后若连续发送指令会造成数据紊乱，这里每条指令间隔200毫秒发送
        Flowable.intervalRange(0L, mLockLastBeanMap.size(), 0L, DM_SET_SLEEP, TimeUnit.MILLISECONDS).flatMap(
                new Function<Long, Publisher<LockLastBean>>() {
                    @Override
                    public Publisher<LockLastBean> apply(@NonNull Long aLong) {
                        return Flowable.just(lastList.get(aLong.intValue()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LockLastBean>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests everything at once; the pacing comes from intervalRange, not
                        // from demand.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LockLastBean lastBean) {
                        String mapKey = lastBean.getMapKey();
                        // A bare RoomDevice carrying only the uuid and access type 0 is built for
                        // the command.
                        RoomDevice roomDevice = new RoomDevice();
                        roomDevice.setDevice_uuid(mapKey);
                        roomDevice.setDevice_access_type(0);

                        // 净水器
                        if (TextUtils.equals(lastBean.getKey(), KEY_WATER_PURIFIER)) {
                            WaterPurifierControl purifierControl = new WaterPurifierControl();
                            purifierControl.setSwitch(roomDevice, lastBean.getValueString());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        //移除已发送的，为下次做准备。
                        for (LockLastBean sentBean : lastList) {
                            // Removes an entry only if it still holds the very bean sent; a tap
                            // queued for the same key during the replay replaced it and stays for
                            // the next unlock.
                            if (mLockLastBeanMap.get(sentBean.getMapKey()) == sentBean) {
                                mLockLastBeanMap.remove(sentBean.getMapKey());
                            }
                        }
                    }
                });
    }
}
