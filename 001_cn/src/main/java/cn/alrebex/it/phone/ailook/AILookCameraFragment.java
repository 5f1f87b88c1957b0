/*
 * Wraps the base live-play fragment with a history button, an embedded AILookEnvironmentFragment,
 * an offline banner and an offline overlay, and keeps them in step with the device's online state.
 * Two inputs drive that state: DeviceOfflineManager posts message 1 to mOfflineManagerHandler, and
 * EventBus delivers device update and report events on the main thread; both lead to
 * updateOffline(). Events pass through isSameDevice first, and a match copies attributes into the
 * shared mRoomDevice before the view refreshes. initView registers both listeners; onDestroy
 * releases the player and removes them.
 */
package cn.alrebex.it.phone.ailook;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.widget.StatusBarUtil;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.base.network.model.entity.device.VirtualAttrBean;
import cn.alrebex.it.hdhome.base.ui.view.OfflineBannerLayout;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.dahua.fragment.DHPlayLiveFragment;
import com.alrebex.dahua.manager.DahuaPlayManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AI臻yan监控跳转的首页
 */
public class AILookCameraFragment extends DHPlayLiveFragment {

    private NestedScrollView mScrollView;
    private View mBgOffline;
    private int mScrollY = 0;
    private OfflineBannerLayout mOfflineBannerLayout;

    /**
     * The device goes in as a parcelable under "room_device", the same key the history page and
     * the environment fragment receive it under.
     */
    public static AILookCameraFragment newInstance(RoomDevice roomDevice) {
        Bundle args = new Bundle();
        args.putParcelable("room_device", roomDevice);
        AILookCameraFragment fragment = new AILookCameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isAILook() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai_look_camera;
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        EventBusUtils.register(this);
        // The what value 1 given here is the one handleMessage switches on and onDestroy removes,
        // so all three must change together.
        DeviceOfflineManager.getInstance().registerForOfflineStateChanged(mOfflineManagerHandler, 1, null);
        content.findViewById(R.id.tv_history).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                DataBuryPointUtil.onCareClickCamera(getContext(), R.string.camera_playback);
                //进回放页面
                ARouter.getInstance()
                        .build("/camera/history")
                        .withParcelable("room_device", mRoomDevice)
                        .navigation();
            }
        });

        // commitAllowingStateLoss lets the child be added even after the host state was saved,
        // though that add is then lost on restore.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_environment, AILookEnvironmentFragment.newInstance(mRoomDevice))
                .commitAllowingStateLoss();
        mOfflineBannerLayout = content.findViewById(R.id.layout_offline_banner);
        mBgOffline = content.findViewById(R.id.view_bg_offline);
        mScrollView = content.findViewById(R.id.scroll_view);
        int height = StatusBarUtil.getStatusBarHeight(getContext());
        height += 336;
        mOfflineBannerLayout.setRoomDevice(mRoomDevice);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this fragment;
     * updateOffline touches views, so that has to be the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mOfflineManagerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BHLog.i("BasePresenterImpl", "WebViewFragment handleMessage msg.what=" + msg.what);
            switch (msg.what) {
                case 1:
                    updateOffline();
                    break;
            }
        }
    };

    /**
     * Network loss is checked first and wins: with "network_offline" the banner gets that status
     * and a null uuid, whatever the device reports. Otherwise the device decides, e.g. one
     * DeviceUtil reports offline gives banner "offline" and updateOffline(false).
     */
    public void updateOffline() {
        String lastOfflineStatus = DeviceOfflineManager.getInstance().getOfflineStatus();
        if (TextUtils.equals(lastOfflineStatus, "network_offline")) {
            mOfflineBannerLayout.setOfflineBannerStatus(lastOfflineStatus, mRoomDevice.getDevice_category_id(), null);
            updateOffline(false);
            BHLog.d(TAG, "updateOffline NETWORK_OFFLINE");
        } else {
            //戎轺屏下线 不代表网关下线了 所以不用看网关离线状态
            if (!isOnline()) {
                mOfflineBannerLayout.setOfflineBannerStatus("offline", mRoomDevice.getDevice_category_id
                        (), mRoomDevice.getDevice_uuid());
                updateOffline(false);
                BHLog.d(TAG, "updateOffline Device offline");
            } else {
                mOfflineBannerLayout.setOfflineBannerStatus("online", mRoomDevice.getDevice_category_id(),
                        mRoomDevice.getDevice_uuid());
                updateOffline(true);
                BHLog.d(TAG, "updateOffline connect");
            }
        }
    }

    /**
     * The base class gets the state first; offline also sets a play error and shows the overlay,
     * while online only hides the overlay and sets no error here.
     */
    public void updateOffline(boolean isOnline) {
        super.updateOnline(isOnline);
        if (!isOnline) {
            setPlayError();
        }
        if (isOnline) {
            mBgOffline.setVisibility(View.GONE);
        } else {
            mBgOffline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Orientation 2 saves the scroll offset and hides the small rudder view; any other value
     * restores it and shows the view. mScrollY starts at 0, so a portrait call before any
     * landscape one scrolls to the top.
     */
    @Override
    protected void resetViews(int orientation) {
        // 2: landscape
        if (orientation == 2) {
            mScrollY = mScrollView.getScrollY();
            mSmallRudderView.setVisibility(View.GONE);
        } else {
            mScrollView.scrollTo(0, mScrollY);
            mSmallRudderView.setVisibility(View.VISIBLE);
        }
        super.resetViews(orientation);
    }


    @Override
    public void onDestroy() {
        DahuaPlayManager.getInstance().release();
        super.onDestroy();
        //事件总线
        if (EventBus.getDefault().isRegistered(this)) {
            // Guarded so unregistering is skipped when the fragment never registered with the
            // default bus.
            EventBus.getDefault().unregister(this);
        }
        // Pending message 1 is dropped so updateOffline cannot run on torn-down views; nulling the
        // field makes a second onDestroy skip this block.
        if (mOfflineManagerHandler != null) {
            mOfflineManagerHandler.removeMessages(1);
            DeviceOfflineManager.getInstance().unregisterForOfflineStateChanged(mOfflineManagerHandler);
            mOfflineManagerHandler = null;
        }
    }

    public boolean isOnline() {
        return !DeviceUtil.deviceOffline(mRoomDevice);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        if (!isSameDevice(event.getRoomDevice())) {
            return;
        }
        // isSameDevice also accepts virtual children, so attributes are copied only for this exact
        // device; a child's event just triggers the refresh.
        if (TextUtils.equals(mRoomDevice.getDevice_uuid(), event.getRoomDevice().getDevice_uuid())) {
            mRoomDevice.setAttrJson(event.getRoomDevice().getAttrJson());
        }
        updateOffline();
        updateRoomDevice(event.getRoomDevice());
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        if (!isSameDevice(event.getRoomDevice())) {
            return;
        }
        if (TextUtils.equals(mRoomDevice.getDevice_uuid(), event.getRoomDevice().getDevice_uuid())) {
            mRoomDevice.setAttrJson(event.getRoomDevice().getAttrJson());
        }
        updateOffline();
        updateRoomDevice(event.getRoomDevice());
    }

    /**
     * A physical device (virtual type 0) matches on uuid alone. A virtual one matches when its
     * decoded parent_id or its own uuid equals this device's uuid, but returns false if its
     * attributes fail to decode, even with equal uuids. Example: virtual type 1 whose parent_id is
     * mRoomDevice's uuid gives true.
     */
    private boolean isSameDevice(RoomDevice roomDevice) {
        boolean bRet = false;
        //如果是虚拟设备，用parent_id比较
        if (roomDevice.getVirtual_device_type() != 0) {//非物理设备
            final VirtualAttrBean attrBean = roomDevice.decodeAttributeAlways(VirtualAttrBean.class);
            if (null == attrBean) {
                return false;
            }
            String strParentId = attrBean.getParent_id();
            if (TextUtils.equals(strParentId, mRoomDevice.getDevice_uuid())) {
                bRet = true;
            }
        }
        if (TextUtils.equals(mRoomDevice.getDevice_uuid(), roomDevice.getDevice_uuid())) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Refreshes the base view from mRoomDevice, whose attributes the event handlers have already
     * updated.
     */
    public void updateRoomDevice(RoomDevice roomDevice) {
        updateDevice(mRoomDevice);
    }
}
