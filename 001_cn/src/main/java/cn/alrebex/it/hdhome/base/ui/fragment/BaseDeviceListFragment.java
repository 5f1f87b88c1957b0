/*
 * Base for device fragments: it holds the current RoomDevice and a device list, keeps both across
 * state save and restore, passes header and footer toggles to an optional ToggleController, and
 * tracks the device offline status. initData registers a Handler with the DeviceOfflineManager
 * singleton and reads the current status. Each EVENT_OFFLINE_MANAGER message reads the status
 * again into offlineStatus and hands it to the registered IBaseDeviceListFragmentView. onDestroy
 * drops pending messages and unregisters before clearing the handler. EventBus registration
 * follows onActivityCreated and onDestroy while isRegisterEventBus returns true.
 */
package cn.alrebex.it.hdhome.base.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.base.interfaces.ToggleController;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 设备集合
 *
 */
public abstract class BaseDeviceListFragment extends MyBaseFragment {
    private static final String TAG = "BaseDeviceListFragment";
    protected RoomDevice roomDevice;
    /**
     * 设备列表
     */
    protected List<RoomDevice> mRoomDevices;
    protected int mPosition;

    private ToggleController mToggleController;

    /**
     * 离线管理器通知
     */
    private static final int EVENT_OFFLINE_MANAGER = 1;

    private DeviceOfflineManager mDeviceOfflineManager;

    /**
     * 离线的状态
     */
    private String offlineStatus = "";
    private IBaseDeviceListFragmentView iBaseDeviceListFragmentView;

    /**
     * Receives every status the offline handler reads. The view may be left unset, in which case
     * notifications only update offlineStatus.
     */
    public interface IBaseDeviceListFragmentView {
        void onOfflineListener(String status);
    }

    public void setBaseDeviceListFragmentView(IBaseDeviceListFragmentView iBaseDeviceListFragmentView) {
        this.iBaseDeviceListFragmentView = iBaseDeviceListFragmentView;
    }

    public String getOfflineStatus() {
        return offlineStatus;
    }


    public List<RoomDevice> getRoomDevices() {
        return mRoomDevices;
    }

    public void setRoomDevices(List<RoomDevice> roomDevices) {
        this.mRoomDevices = roomDevices;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }


    public ToggleController getToggleController() {
        return mToggleController;
    }

    public void setToggleController(ToggleController toggleController) {
        this.mToggleController = toggleController;
    }


    /**
     * After this, both toggleHeaderAndFooter variants do nothing until a controller is set again.
     */
    public void releaseToggleController() {
        mToggleController = null;
    }

    /**
     * 切换头部尾部
     */
    public void toggleHeaderAndFooter(boolean headerShow, boolean footerShow) {
        BHLog.i(TAG, "BaseDeviceListFragment toggleHeaderAndFooter!!  headerShow=" + headerShow + ",footerShow=" + footerShow, new Throwable());
        // With no controller set, the toggle request is only logged and dropped.
        if (mToggleController != null) {
            mToggleController.toggleHeaderAndFooter(headerShow, footerShow);
        }
    }

    public void toggleHeaderAndFooter(boolean headerLeftShow, boolean headerShortcutShow, boolean footerShow) {
        if (mToggleController != null) {
            mToggleController.toggleHeaderAndFooter(headerLeftShow, headerShortcutShow, footerShow);
        }
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Both onActivityCreated and onDestroy consult this, so an override should return the same
     * value each time or registration and unregistration fall out of step.
     */
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventBus()) {
            EventBusUtils.unRegister(this);
        }

        // Removing queued messages before unregistering stops a notification that was already
        // posted from running after destruction. Nulling the handler afterwards makes this guard
        // false on any repeat call.
        if (mOfflineManagerHandler != null && mDeviceOfflineManager != null) {
            mOfflineManagerHandler.removeMessages(EVENT_OFFLINE_MANAGER);
            mDeviceOfflineManager.unregisterForOfflineStateChanged(mOfflineManagerHandler);
        }
        mOfflineManagerHandler = null;

        super.onDestroy();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Saved values only fill fields that are still null, so a device or list set through the
        // setters before restore wins over the saved copy.
        if (savedInstanceState != null) {
            RoomDevice savedRoomDevice = savedInstanceState.getParcelable("roomdevice");
            if (roomDevice == null) {
                roomDevice = savedRoomDevice;
            }
            ArrayList<RoomDevice> savedRoomDeviceList = savedInstanceState.getParcelableArrayList("roomdevices");
            if (mRoomDevices == null) {
                mRoomDevices = savedRoomDeviceList;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("roomdevice", roomDevice);
        // The cast needs mRoomDevices to be an ArrayList or null at save time.
        outState.putParcelableArrayList("roomdevices", (ArrayList<? extends Parcelable>) mRoomDevices);
    }

    @SuppressLint("HandlerLeak")
    private Handler mOfflineManagerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_OFFLINE_MANAGER:
                    offlineStatus = mDeviceOfflineManager.getOfflineStatus();
                    BHLog.i(TAG, "mOfflineManagerHandler offlineStatus " + offlineStatus);
                    if (iBaseDeviceListFragmentView != null) {
                        iBaseDeviceListFragmentView.onOfflineListener(offlineStatus);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        mDeviceOfflineManager = DeviceOfflineManager.getInstance();
        // The manager is told to post messages with what set to EVENT_OFFLINE_MANAGER and a null
        // object, which is the only case handleMessage acts on.
        mDeviceOfflineManager.registerForOfflineStateChanged(mOfflineManagerHandler, EVENT_OFFLINE_MANAGER, null);
        offlineStatus = mDeviceOfflineManager.getOfflineStatus();

    }

    public void toDeviceDetailActivity() {
        if (roomDevice == null) {
            BHLog.e(TAG, "toDeviceDetailActivity roomDevice null");
            return;
        }

        // The room name is looked up by room id and written into the device before routing, so the
        // detail screen gets it along with the device.
        String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
        roomDevice.setRoom_name(roomName);
        RouteUtil.viewDeviceDetailActivity(this, roomDevice, 3);
    }
}
