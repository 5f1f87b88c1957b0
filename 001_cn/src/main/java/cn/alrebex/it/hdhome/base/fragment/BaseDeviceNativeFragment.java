/*
 * Base fragment for one device screen: it nests the subclass layout inside a shared frame, wires
 * the back and switch buttons, and shows the title, offline banner and switch state from the bound
 * RoomDevice. The presenter pushes fresh data through updateRoomDevice, which refreshes the
 * banner, title and switch, then calls the subclass hook updateDevice. Two RxJava timers throttle
 * commands. One is a lock per sendKey, whose subscriptions and send counts live in two shared
 * maps. The other is a single UI lock. When either timer expires, it calls an overridable callback
 * on the main thread. The title is filled in initData only if setRoomDevice has already run.
 */
package cn.alrebex.it.hdhome.base.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.base.helper.EnvironmentTipHelper;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.base.ui.view.OfflineBannerLayout;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.notification.BarUtils;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscription;

/**
 * 设备Fragment基类
 */
public abstract class BaseDeviceNativeFragment<P extends BaseDeviceNativePresenter<V>, V extends BaseDeviceNativePresenter.IDeviceView> extends BasePresenterFragment<P, V> implements BaseDeviceNativePresenter.IDeviceView {

    private static final String TAG = BaseDeviceNativeFragment.class.getSimpleName();

    /**
     * Delay in milliseconds used by lockUi(); LOCK_DEFAULT_DELAY is the default lockTime for the
     * per-key lock.
     */
    public static final int LOCK_DEFAULT_REFRESH = 5000;

    //操作间隔
    protected static final int LOCK_DEFAULT_DELAY = 1000;

    /** 通用标题头 */
    protected Toolbar mHeader;

    protected ViewGroup mContainer;

    /** 返回按钮 */
    protected ImageView mBack;

    /** 名称 */
    protected TextView mName;

    protected RelativeLayout mRoot;

    /** 是否在线横幅 */
    protected OfflineBannerLayout offlineBannerLayout;

    protected String roomName;
    protected String deviceName;

    /**
     * subscriptionMap holds the pending lock timer for each sendKey, and sendCountMap counts
     * lock() calls for each sendKey; both are emptied when any lock timer fires.
     */
    protected HashMap<String, Subscription> subscriptionMap;
    protected HashMap<String, Integer> sendCountMap;
    /**
     * Selects which map entries lock(), getSendCount(), cancelLock() and isUnLock() work on, so
     * subclasses set it before calling them; HashMap also accepts null as a key.
     */
    protected String sendKey;

    //锁定指令
    protected LockLastBean lockLastBean;
    /**
     * Duration passed by lock() to lock(int); initData sets it to LOCK_DEFAULT_DELAY.
     */
    protected int lockTime;

    private EnvironmentTipHelper mEnvironmentTipHelper;

    /**
     * Null until setRoomDevice or updateRoomDevice provides a device; most methods here check for
     * that before reading it.
     */
    public RoomDevice roomDevice;

    public FolderBean folderBean;

    /** 开关 */
    protected RoundIconView mIvSwitch;

    //锁定订阅
    protected Subscription subscriptionUi;

    @Override
    protected View getBaseView() {
        super.getBaseView();
        containerView = (ViewGroup) View.inflate(getActivity(), getBaseLayoutId(), null);

        // The subclass layout is nested in the base layout's container, so showErrorView and
        // removeExceptionView can add and remove views there without touching the rest of the
        // frame.
        mContainer = (ViewGroup) containerView.findViewById(R.id.container);

        View contentView = View.inflate(getActivity(), getLayoutId(), null);
        mContainer.addView(contentView);

        return containerView;
    }

    public int getBaseLayoutId() {
        return R.layout.base_native_fragment_layout;
    }

    /**
     * 绑定设备对象
     */
    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    /**
     * 绑定文件夹对象
     *
     * @param folderBean 文夹对象
     */
    public void setFolderBean(FolderBean folderBean) {
        this.folderBean = folderBean;
    }

    /**
     * 获取deviceUuid
     *
     * @return deviceUuid
     */
    @Override
    public String getDeviceUuid() {
        // Returns null when no device is bound, and logs it through the presenter.
        String deviceUuid = null;
        if (roomDevice == null) {
            printLog("getDeviceUuid roomDevice null !");
        } else {
            deviceUuid = roomDevice.getDevice_uuid();
        }
        return deviceUuid;
    }

    @Override
    public void updateRoomDevice(RoomDevice device) {
        this.roomDevice = device;
        // A null device is stored but triggers no UI refresh; the subclass hook runs last, after
        // the base views are refreshed.
        if (roomDevice != null) {
            updateOffline();
            updateNameOrRoom();
            updateSwitch();
            updateDevice();
        }
    }

    /**
     * 子设备控制
     */
    public abstract void updateDevice();

    /**
     * Reads roomDevice without a null check; updateRoomDevice calls it only after its own check.
     */
    public void updateNameOrRoom() {
        String deviceNameNew = roomDevice.getDevice_name();
        String roomNameNew = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
        // TextUtils.equals treats two nulls as equal, so the title is rewritten only when either
        // name actually changed, e.g. room "Kitchen" with device renamed from "Lamp" to "Lamp 2"
        // gives "Kitchen•Lamp 2".
        if (TextUtils.equals(deviceNameNew, deviceName) && TextUtils.equals(roomNameNew, roomName)) {
            BHLog.i(TAG, "deviceName and roomName are not changed!");
        } else {
            mName.setText(roomNameNew + "•" + deviceNameNew);
            roomName = roomNameNew;
            deviceName = deviceNameNew;
        }
    }

    /**
     * Returns true only when the decoded connectivity is "online" and the attribute JSON's switch
     * value is "on"; otherwise false.
     */
    protected boolean updateSwitch() {

        boolean switchOn = false;

        // Both early returns leave the switch icon untouched.
        if (roomDevice == null) {
            return false;
        } else {

            BaseAttrBean bean = roomDevice.decodeAttributeAlways(BaseAttrBean.class);
            if (bean == null) {
                return false;
            } else {

                //先判断是否在线
                if (TextUtils.equals(bean.connectivity, "online")) {

                    String strAttr = roomDevice.getAttrJson();

                    try {

                        // Malformed attribute JSON is printed and the switch is treated as off.
                        JSONObject joAttr = new JSONObject(strAttr);

                        String strSwitchStatus = "";
                        // Three key spellings are checked in order, and the last one present wins,
                        // e.g. {"switch":"off","switch_status":"on"} yields "on" and so true.
                        if (joAttr.has("switch")) {
                            strSwitchStatus = joAttr.getString("switch");
                        }

                        if (joAttr.has("switchStatus")) {
                            strSwitchStatus = joAttr.getString("switchStatus");
                        }

                        if (joAttr.has("switch_status")) {
                            strSwitchStatus = joAttr.getString("switch_status");
                        }

                        if (TextUtils.equals(strSwitchStatus, "on")) {
                            switchOn = true;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            //落一次
            if (mIvSwitch != null && mIvSwitch.getVisibility() == View.VISIBLE) {
                mIvSwitch.setSelected(switchOn);
            }

        }

        return switchOn;

    }

    /**
     * 删除本设备
     */
    @Override
    public void deleteRoomDevice() {
        // A deleted device closes the whole host activity, not just this fragment.
        if (getActivity() != null){
            getActivity().finish();
        }else {
            printLog("deleteRoomDevice getActivity null !");
        }
    }

    private void initClick() {

        if (mBack != null) {
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that FastClickUtil reports as fast clicks are ignored.
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }

                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity == null) {
                        return;
                    }

                    activity.onBackPressed();
                }
            });
        }

        if (mIvSwitch != null) {
            mIvSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }

                    //设备离线判断
                    if (!isOnline()) {
                        //设备离线
                        ToastUtil.showShort(R.string.device_offline_other_tip);
                    } else {

                        // The dialog is only a warning; the switch command is still sent right
                        // after it.
                        if(mEnvironmentTipHelper.checkIsOptimizing(roomDevice)){
                            mEnvironmentTipHelper.showDialog();
                        }
                        setSwitch();
                        // The icon is toggled at once, before the device reports back; the next
                        // updateSwitch resets it from the attributes.
                        mIvSwitch.setSelected(!mIvSwitch.isSelected());
                    }
                }
            });
        }
    }

    /**
     * By default this delegates to onClickSwitch, so a subclass can override either method.
     */
    protected void setSwitch() {
        onClickSwitch();
    }

    public void onClickSwitch() {
    }

    @Override
    protected void initData() {
        super.initData();

        // lock(), getSendCount() and cancelLock() dereference these maps, so they can't be used
        // before initData has run.
        lockTime = LOCK_DEFAULT_DELAY;
        sendCountMap = new HashMap<>();
        subscriptionMap = new HashMap<>();
        mEnvironmentTipHelper = new EnvironmentTipHelper();

        // With no device bound, updateOffline only logs and updateSwitch returns false.
        updateOffline();
        updateSwitch();

        if (roomDevice != null) {
            deviceName = roomDevice.getDevice_name();
            roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
            // Caching the names lets a later updateNameOrRoom skip rewriting an unchanged title.
            mName.setText(roomName + "•" + deviceName);

            if (offlineBannerLayout != null) {
                // This repeats the banner binding that updateOffline skips when the attribute JSON
                // is empty.
                offlineBannerLayout.setRoomDevice(roomDevice);
            }
        }

    }

    @Override
    protected void initView(View content) {

        mBack = (ImageView) content.findViewById(R.id.iv_back);

        mName = (TextView) content.findViewById(R.id.tv_device_name);

        offlineBannerLayout = (OfflineBannerLayout) content.findViewById(R.id.layout_offline_banner);

        mRoot = (RelativeLayout) content.findViewById(R.id.rl_root);

        mIvSwitch = (RoundIconView) content.findViewById(R.id.iv_base_switch);

        mHeader = (Toolbar) content.findViewById(R.id.ll_header);

        // Listeners are attached only to views found above, so this must follow the lookups.
        initClick();

        setTitleTopMargin();

    }

    protected void setTitleTopMargin(int topHeight) {

        if (mHeader != null) {

            // The cast requires the header's parent to be a RelativeLayout, or a
            // ClassCastException is thrown.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mHeader.getLayoutParams();
            lp.setMargins(0, topHeight, 0, 0);
            mHeader.setLayoutParams(lp);

        }

    }

    protected void setTitleTopMargin() {
        //通用设定，将标题头延下状态栏的高度
        int statusBarHeight = BarUtils.getStatusBarHeight(getActivity());

        // Pushes the header down by the status bar height so it isn't drawn under the status bar.
        setTitleTopMargin(statusBarHeight);
    }

    protected void printLog(String text) {
        // Logs are dropped when no presenter exists yet.
        if (mPresenter != null) {
            ((BaseDeviceNativePresenter) mPresenter).printLog(text);
        }
    }

    protected void setNetWork(boolean isOfflineMode) {

    }

    /**
     * 在线离线逻辑
     */
    @Override
    public void updateOffline() {

        // With no device or no attributes, the banner and switch keep their previous state.
        if (roomDevice == null || TextUtils.isEmpty(roomDevice.getAttrJson())) {
            printLog("updateOffline roomDevice null !");
            return;
        }

        if (offlineBannerLayout != null) {
            offlineBannerLayout.setRoomDevice(roomDevice);
        }

        String offlineStatus = DeviceOfflineManager.getInstance().getOfflineStatus();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) offlineBannerLayout.getLayoutParams();
        // A network outage stretches the banner over the whole screen; otherwise it is a 40dp
        // strip.
        if (TextUtils.equals(offlineStatus, "network_offline")) {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConvertUtils.dp2px(getActivity(), 40.0F);
        }
        offlineBannerLayout.setLayoutParams(layoutParams);

        offlineBannerLayout.setBannerBackground(getActivity().getDrawable(R.color.header_color_alpha));

        // Priority is network outage, then device online, then device offline; the network case
        // passes no device uuid.
        if (TextUtils.equals(offlineStatus, "network_offline")) {
            offlineBannerLayout.setOfflineBannerStatus(offlineStatus, roomDevice.getDevice_category_id(), null);
            updateOffline(false);
        } else if (isOnline()) {
            offlineBannerLayout.setOfflineBannerStatus("online", roomDevice.getDevice_category_id(), getDeviceUuid());
            updateOffline(true);
        } else {
            offlineBannerLayout.setOfflineBannerStatus("offline", roomDevice.getDevice_category_id(), getDeviceUuid());
            updateOffline(false);
        }
        // Subclasses receive true here only for the "network_offline" status.
        setNetWork(TextUtils.equals(offlineStatus, "network_offline"));
    }

    protected void updateOffline(boolean isOnline) {
        // Only a visible switch is grayed; true is passed for online and false for offline.
        if (mIvSwitch.getVisibility() == View.VISIBLE) {
            mIvSwitch.setGrayAlpha(isOnline);
        }
    }

    protected void setVibrator() {
    }

    //---------------发送指令辅助----------------
    //发送指令计数
    public void lock() {

        // Each call raises the count for sendKey and restarts that key's timer, e.g. three calls
        // within lockTime leave a count of 3 and one pending timer, and expiry clears all counts.
        int sendCount = 0;
        if (sendCountMap.containsKey(sendKey)) {
            sendCount = sendCountMap.get(sendKey);
        }

        sendCount++;
        sendCountMap.put(sendKey, sendCount);

        lock(lockTime);
    }

    /**
     * 取得当前sendkey的发送指令个数
     */
    public int getSendCount() {

        int sendCount = 0;
        if (sendCountMap.containsKey(sendKey)) {
            sendCount = sendCountMap.get(sendKey);
        }

        return sendCount;
    }

    public void lockUi() {
        lockUi(LOCK_DEFAULT_REFRESH);
    }

    public boolean isUnUiLock() {
        // The UI is unlocked once the timer has fired or cancelUi has run, as both set
        // subscriptionUi to null.
        return subscriptionUi == null;
    }

    @SuppressLint("CheckResult")
    public void lockUi(int sleep) {

        // Cancelling first keeps at most one UI timer pending, so each call restarts the
        // countdown.
        cancelUi();

        Flowable
                .just("")
                .delay(sleep, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        // Storing the subscription lets cancelUi stop the timer before the delay
                        // ends.
                        subscriptionUi = subscription;
                        BHLog.e(TAG, "lock ui accept");
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        BHLog.e(TAG, "lock end doAfterNoSendLock------");
                        // Clearing first means isUnUiLock() is already true inside
                        // doAfterNoSendLock.
                        cancelUi();
                        doAfterNoSendLock();
                    }
                });
    }

    /**
     * 取消Lock
     */
    public void cancelUi() {
        if (subscriptionUi != null) {
            subscriptionUi.cancel();
            subscriptionUi = null;
        }
    }

    //按sendKey锁定一段时间，防止多次发送
    @SuppressLint("CheckResult")
    public void lock(int sleep) {

        // Only the current sendKey's timer is cancelled; timers for other keys keep running.
        cancelLock();

        Flowable
                .just("")
                .delay(sleep, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        // Stored under sendKey so cancelLock and isUnLock treat that key as locked
                        // until expiry.
                        subscriptionMap.put(sendKey, subscription);
                        BHLog.e(TAG, "lock accept");
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // The callback runs only while a lockLastBean is set.
                        if (lockLastBean != null) {
                            BHLog.e(TAG, "lock end doAfterCancelLock");
                            doAfterCancelLock();
                        }
                        cancelLock();
                        // Expiry of any key's timer wipes counts and timers for every key.
                        sendCountMap.clear();
                        subscriptionMap.clear();
                    }
                });

    }

    public void cancelLock() {
        // This does nothing when the key has no timer.
        if (subscriptionMap.containsKey(sendKey)) {
            Subscription subscription = subscriptionMap.get(sendKey);
            if (subscription != null) {
                subscription.cancel();
            }
            subscriptionMap.remove(sendKey);
        }
    }

    protected boolean isUnLock(String sendKey) {
        // A key is unlocked only when no lockLastBean is pending and the key has no timer.
        return lockLastBean == null && !subscriptionMap.containsKey(sendKey);
    }

    protected boolean isUnLock() {
        return this.isUnLock(sendKey);
    }

    public void doAfterCancelLock() {
    }

    public void doAfterNoSendLock() {
    }

    public boolean isOnline() {
        // DeviceUtil decides whether the device is offline, and this returns the opposite.
        return !DeviceUtil.deviceOffline(roomDevice);
    }

    @Override
    public void showErrorView() {

        // Clearing first keeps at most one error view in the container across repeated calls.
        removeExceptionView();

        errorView = View.inflate(getActivity(), cn.alrebex.baseui.R.layout.error_layout, null);
        mContainer.addView(errorView);
        errorView.setVisibility(View.VISIBLE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorViewClicked();
            }
        });

    }

    @Override
    public void removeExceptionView() {
        if (mContainer != null) {
            if (errorView != null) {
                mContainer.removeView(errorView);
            }
            if (emptyView != null) {
                mContainer.removeView(emptyView);
            }
        }
    }

    @Override
    public void onDestroy() {

        // The map is null if initData never ran; every pending lock and the UI lock are cancelled
        // so their callbacks are not delivered after destruction.
        if (subscriptionMap != null) {
            for (Subscription subscription : subscriptionMap.values()) {
                if (subscription != null) {
                    subscription.cancel();
                }
            }
            subscriptionMap.clear();
        }

        cancelUi();
        lockLastBean = null;

        super.onDestroy();
    }

}
