/*
 * Base for the per-card controllers that turn taps on a home card into device actions. bindData
 * must run before any other call: it stores the view holder and item and derives roomDevice, the
 * folder's device list and sendKey, which every later step reads. click maps a view id to one of
 * the card hooks, which subclasses override, then records an analytics event. A lock mechanism
 * uses delayed RxJava streams keyed by sendKey to report a key as locked for a while, then runs
 * doAfterCancelLock or unLockRefresh on the main thread. lockUi keeps a single UI timer that posts
 * an UnLockRefreshEvent.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.annotation.SuppressLint;
import android.view.View;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.bus.UnLockRefreshEvent;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public abstract class IControl {
    /**
     * Default lock duration in milliseconds, used by lock() and as the initial value of lockTime.
     */
    protected static final int LOCK_DEFAULT_DELAY = 2000;
    protected ViewHolder holder;
    protected HomeItemBean homeItemBean;
    public static final String TAG = IControl.class.getSimpleName();
    /**
     * Appended to sendKey by getCombinationSendKey.
     */
    public static final String SEPARATOR = "&&";

    public abstract void cardDevice();

    public abstract void cardTopLeft();

    public abstract void cardTopRight();

    public void cardCenterTop() {
        //卡片中间的暂停 默认实现
    }

    public void cardCenterBottom() {
        //卡片中间的底部 默认实现
    }

    public void cardBottomLeft() {
        //卡片左下 默认实现
    }

    public void cardBottomRight() {
        //卡片右下 默认实现
    }

    public void cardBottomLeftCorner() {
        //卡片左下角控制
        if (homeItemBean != null || roomDevice != null) {
            gotoLightColorSettingPanel(homeItemBean.getFolderBean(), roomDevice);
        }
    }

    public void enterDetail() {
        gotoRoomDeviceActivity(roomDevice);
    }

    /**
     * For a folder this is the first device of the list, so single-device code paths also work on
     * folders.
     */
    protected RoomDevice roomDevice;
    protected List<RoomDevice> roomDeviceList;
    protected boolean isSingleOpen;
    protected boolean isPackage;
    protected boolean isAiLook;
    protected long belongRoomId;
    /*  始终是单个或者文件夹标识 对应eventbus*/
    protected String sendKey;
    protected int lockTime = LOCK_DEFAULT_DELAY;
    /* key  缓存多次锁定点击次数*/
    protected HashMap<String, Integer> sendCountMap = new HashMap<>();
    /**
     * Holds the pending lock subscription per sendKey; the presence of a key is what isLock
     * checks.
     */
    protected HashMap<String, Subscription> subscriptionMap = new HashMap<>();
    /**
     * Non-null exactly while a lockUi timer is pending.
     */
    protected Subscription subscriptionUi;
    protected LockLastBean lockLastBean;//是否需要对点击动作延迟

    /**
     * isSingleOpen is read from the card icon only when card_device exists, and otherwise keeps
     * its previous value. For a single device roomDeviceList is not assigned here. For a folder
     * whose list is null or empty, roomDevice is not assigned here.
     */
    public IControl bindData(ViewHolder holder, HomeItemBean homeItemBean, long belongRoomId, boolean isPackage, boolean isAiLook) {
        this.holder = holder;
        this.homeItemBean = homeItemBean;
        this.belongRoomId = belongRoomId;
        this.isPackage = isPackage;
        this.isAiLook = isAiLook;
        CardIconView cardIcon = holder.getView(R.id.card_device);
        if (cardIcon != null) {
            isSingleOpen = cardIcon.isOpen();
        }
        if (!homeItemBean.isFolder()) {
            roomDevice = homeItemBean.getRoomDevice();
            sendKey = roomDevice.getDevice_uuid();
        } else {
            FolderBean folderBean = homeItemBean.getFolderBean();
            roomDeviceList = folderBean.getRoomDeviceList();
            sendKey = folderBean.getFolderIdStr();
            if (roomDeviceList != null && roomDeviceList.size() > 0) {
                roomDevice = roomDeviceList.get(0);
            }
        }
        return this;
    }

    /**
     * With no bound device nothing is dispatched and no analytics event is sent. The detail icon
     * opens the detail screen only outside AI-look mode. The analytics call runs after every other
     * tap, including ids that match no branch.
     */
    public void click(View v) {
        if (roomDevice == null) {
            BHLog.e(TAG, "roomDevice is null !");
            return;
        }
        //卡片设备动作
        if (v.getId() == R.id.point_card_device) {
            cardDevice();
        } else if (v.getId() == R.id.point_card_top_left) {
            cardTopLeft();
        } else if (v.getId() == R.id.point_card_top_right) {
            cardTopRight();
        } else if (v.getId() == R.id.point_card_bottom_left) {
            cardBottomLeft();
        } else if (v.getId() == R.id.point_card_bottom_right) {
            cardBottomRight();
        } else if (v.getId() == R.id.point_card_center_top) {
            cardCenterTop();
        } else if (v.getId() == R.id.point_card_center_bottom) {
            cardCenterBottom();
        } else if (v.getId() == R.id.point_card_bottom_left_corner) {
            cardBottomLeftCorner();
        } else if (v.getId() == R.id.iv_detail && !isAiLook) {
            enterDetail();
        }
        if (isAiLook) {
            DataBuryPointUtil.onCareClickDevice(roomDevice);
        } else {
            DataBuryPointUtil.onClickDevice(roomDevice, isFolder());
        }
    }

    public boolean isFolder() {
        return homeItemBean.isFolder();
    }

    /**
     * Checks each character with Character.isDigit, which also accepts Unicode digits beyond 0-9;
     * a null argument throws.
     */
    public boolean isNumber(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 判断是否需要打开后执行点击
     */
    protected boolean checkSwitchOff() {
        boolean isInterceptClick = true;//拦截该次点击事件
        if (!isSingleOpen) {
            isSingleOpen = true;
            CardIconView cardIcon = holder.getView(R.id.card_device);
            if (cardIcon != null) {
                cardIcon.autoStartAnim(true);
            }
            cardDevice();
        } else {
            //不拦截本次点击
            isInterceptClick = false;
        }
        return isInterceptClick;
    }

    /** 默认的锁定逻辑 **/
    public void lock() {
        //记录点击次数
        int sendCount = 0;
        if (sendCountMap.containsKey(sendKey)) {
            sendCount = sendCountMap.get(sendKey);
        }
        sendCountMap.put(sendKey, ++sendCount);
        lock(LOCK_DEFAULT_DELAY);
    }

    @SuppressLint("CheckResult")
    public void lock(int millis) {
        // Cancels any pending timer for this sendKey first, so repeated taps restart the full
        // delay instead of stacking timers.
        cancelLock();
        // The delay runs on an io thread, and the completion callback runs on the Android main
        // thread.
        Flowable.just("")
                .delay(millis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        // Storing the subscription at subscribe time makes isLock true for the
                        // whole delay.
                        subscriptionMap.put(sendKey, subscription);
                        BHLog.e(TAG, "lock accept");
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        // When lockLastBean is set, the subclass's doAfterCancelLock runs instead
                        // of unLockRefresh.
                        if (isHaveLockLastBean()) {
                            BHLog.e(TAG, "lock end doAfterCancelLock");
                            doAfterCancelLock();
                        } else {
                            unLockRefresh();
                        }
                        cancelLock();
                        // Clears the counts and subscriptions for every key, not just this
                        // sendKey.
                        sendCountMap.clear();
                        subscriptionMap.clear();
                    }
                });
    }

    /**
     * Empty hook run at the end of a lock period when no lockLastBean is set.
     */
    public void unLockRefresh() {

    }

    /**
     * Cancelling stops the delayed emission, so neither completion hook runs for that timer.
     */
    public void cancelLock() {
        if (subscriptionMap.containsKey(sendKey)) {
            Subscription subscription = subscriptionMap.get(sendKey);
            if (subscription != null) {
                subscription.cancel();
            }
            subscriptionMap.remove(sendKey);
        }
    }

    protected boolean isUnLock() {
        return !isLock(isPackage);
    }

    public boolean isLock(boolean isPackage) {
        return isLock(isPackage, sendKey);
    }

    /**
     * A set lockLastBean locks every key. Otherwise the key needs a pending subscription, and the
     * isPackage argument must equal the bound flag.
     */
    public boolean isLock(boolean isPackage, String key) {
        return isHaveLockLastBean() || (subscriptionMap.containsKey(key) && isPackage == this.isPackage);
    }

    public boolean isHaveLockLastBean() {
        return lockLastBean != null;
    }

    /**
     * Empty hook, reached only at the end of a lock period while lockLastBean is non-null.
     */
    public void doAfterCancelLock() {

    }

    public boolean isUiLock() {
        return subscriptionUi != null;
    }

    /**
     * Only one UI timer exists at a time. After millis it clears itself and posts an
     * UnLockRefreshEvent carrying key.
     */
    @SuppressLint("CheckResult")
    public void lockUi(long millis, String key) {
        cancelUiLock();
        Flowable.just("")
                .delay(millis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        subscriptionUi = subscription;
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                cancelUiLock();
                EventBusUtils.post(new UnLockRefreshEvent(key));
            }
        });
    }

    public void cancelUiLock() {
        if (subscriptionUi != null) {
            subscriptionUi.cancel();
            subscriptionUi = null;
        }
    }

    /**
     * For example, a sendKey of abc gives abc&&.
     */
    public String getCombinationSendKey() {
        return sendKey + SEPARATOR;
    }

    /**
     * Needs a cloud login; without one it shows a network error toast and does not navigate.
     */
    private void gotoRoomDeviceActivity(RoomDevice roomDevice) {
        if (!LoginManager.getInstance().isCloudLogin()) {
            ToastUtil.toastError(R.string.phone_network_no_use);
            return;
        }
        RouteUtil.goToDeviceActivity(AppTrace.getContext(), roomDevice.getDevice_uuid(), roomDevice.getRoom_id());
    }

    /**
     * Applies the same login check before opening the light color settings for the folder and
     * device.
     */
    private void gotoLightColorSettingPanel(FolderBean folderBean, RoomDevice roomDevice) {
        if (!LoginManager.getInstance().isCloudLogin()) {
            ToastUtil.toastError(R.string.phone_network_no_use);
            return;
        }
        RouteUtil.goToLightColorSettingsActivity(AppTrace.getContext(), folderBean, roomDevice);
    }
}
