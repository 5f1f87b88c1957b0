/*
 * Keeps a native device screen in step with one device, using the same attach and detach pairing
 * of event bus and offline-state registration as the manager presenter. It differs in a few ways.
 * It also refreshes after a successful device-list pull. It forwards every delete event to the
 * view. For a report of its own device, it shows the device object carried in the event. Refreshes
 * go through the updateRoomDevice overload, which takes the device to show and drops it when the
 * view or the device is null.
 */
package cn.alrebex.it.hdhome.base.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.base.network.model.entity.device.VirtualAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.IDeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.service.event.DeviceMovedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Variant of the device presenter that also refreshes after device-list pulls. For reports of
 * its own device it shows the device carried in the event.
 */
public abstract class BaseDeviceNativePresenter<T extends BaseDeviceNativePresenter.IDeviceView> extends BasePresenterImpl<T> {

    // 监听｛离线条｝显示或影藏 通知
    public static final int EVENT_OFFLINE_MANAGER = 1;

    /**
     * Registration uses the static helper below; detach reverses it in the opposite order before
     * the view is cleared.
     */
    @Override
    public void onAttachView(T view) {
        super.onAttachView(view);
        register(this);
        DeviceOfflineManager.getInstance().registerForOfflineStateChanged(mOfflineManagerHandler, EVENT_OFFLINE_MANAGER, null);
    }

    @Override
    public void onDetachView() {
        // Clearing pending messages and then unregistering stops late offline notices. Nulling the
        // field makes a second detach skip this block.
        if(null!=mOfflineManagerHandler){
            mOfflineManagerHandler.removeMessages(EVENT_OFFLINE_MANAGER);
            DeviceOfflineManager.getInstance().unregisterForOfflineStateChanged(mOfflineManagerHandler);
            mOfflineManagerHandler = null;
        }
        unRegister(this);
        super.onDetachView();
    }

    /**
     * Suppresses lint's HandlerLeak check for this anonymous Handler. It binds to the creating
     * thread's looper, normally the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mOfflineManagerHandler = new Handler() {// 设备离线消息回调
        @Override
        public void handleMessage(Message msg) {
            BHLog.i(BasePresenterImpl.TAG, "WebViewFragment handleMessage msg.what="+msg.what);
            switch (msg.what) {
                case EVENT_OFFLINE_MANAGER:
                    freshOfflineBar();
                    break;
                default:
                    break;
            }
        }
    };

    public static void register(Object object) {
        EventBusUtils.register(object);
    }

    /**
     * The isRegistered check makes unregistering an object that is not registered do nothing
     * instead of calling unregister.
     */
    public static void unRegister(Object object) {
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }

    /** 监听设备列表拉取事件 */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onPullDeviceList(PullDeviceListEvent event) {
        DeviceManager manager = new DeviceManager();
        // A failed pull leaves the cached list as it was, so no refresh is made. Any other state
        // re-reads this device and shows it.
        if (manager.getPullDeviceState() == IDeviceManager.PullState.PULL_DV_FAIL) {
            BHLog.e(TAG, "home onPullDeviceList failed!");
            return;
        }
        updateRoomDevice();
    }

    /**监听设备删除事件*/
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceDelete(DeviceDeleteEvent message) {
        // No device check is made here: every delete event, whichever device it names, asks the
        // view to handle removal.
        if (mView != null) {
            mView.deleteRoomDevice();
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent message) {
        if(isSameDevice(message.getRoomDevice())) {
            updateRoomDevice();
        }
    }

    /** 设备上报事件 */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent message) {
        if (isSameDevice(message.getRoomDevice())) {
            freshOfflineBar();
            // Uses the reported device object directly when it is this device; for a virtual child
            // the parent device is looked up again.
            updateRoomDevice(TextUtils.equals(getDeviceUuid(), message.getRoomDevice().getDevice_uuid())
                    ? message.getRoomDevice() : getRoomDevice());
        }
    }

    /** 监听设备移动 */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceMove(DeviceMovedEvent message) {
        // Uuids without a cached device are skipped. Each matching uuid triggers its own refresh,
        // so a parent and its child moving together refresh twice.
        DeviceManager dm = new DeviceManager();
        List<String> dvUuids = message.getUuids();
        // 遍历变更的设备
        for (String dvUuid : dvUuids) {
            RoomDevice toNotifyingChange = dm.getDeviceByUUID(dvUuid);
            if(null!=toNotifyingChange){
                if (isSameDevice(toNotifyingChange)) {
                    updateRoomDevice();
                }
            }
        }
    }

    /**
     * True for the device itself or for a virtual device whose parent_id equals this device's
     * uuid. A virtual device whose attributes fail to decode returns false straight away.
     */
    private boolean isSameDevice(RoomDevice dev){
        boolean bRet = false;
        if(dev.getVirtual_device_type() != 0) {// 虚拟设备，判断一下父设备id是否是同一个设备
            VirtualAttrBean virtualAttrBean = dev.decodeAttributeAlways(VirtualAttrBean.class);
            if(virtualAttrBean==null) return false;
            String strParentId = virtualAttrBean.getParent_id();
            if(TextUtils.equals(strParentId, getDeviceUuid())){
                bRet = true;
            }
        }
        if(TextUtils.equals(getDeviceUuid(), dev.getDevice_uuid())){ // 真实设备
            bRet = true;
        }
        return bRet;
    }

    /**
     * Re-reads the device from DeviceManager by the view's uuid and shows it.
     */
    public void updateRoomDevice() {
        updateRoomDevice(getRoomDevice());
    }

    public void updateRoomDevice(RoomDevice dev) {
        if (mView == null) {
            printLog("updateRoomDevice mView null");
            return;
        }
        if (dev == null) {
            printLog("updateRoomDevice roomDevice null");
            return;
        }
        mView.updateRoomDevice(dev);
    }

    // 刷新离线布局显示
    private void freshOfflineBar() {
        if(null!=mView){
            mView.updateOffline();
        }
    }

    /**
     * Error-level log under the view's tag, or this class name when the tag is empty. Without a
     * view, the given text is replaced by a fixed message.
     */
    public void printLog(String log) {
        if (mView == null) {
            BHLog.e(BaseDeviceNativePresenter.class.getSimpleName(), "mView null ！");
            return;
        }
        String tag = mView.getLogTag();
        if (TextUtils.isEmpty(tag)) {
            tag = BaseDeviceNativePresenter.class.getSimpleName();
        }
        BHLog.e(tag, log);
    }

    private String getDeviceUuid() {
        String deviceUuid = null;
        if (mView == null) {
            printLog("getDeviceUuid mView null !");
            return null;
        } else {
            deviceUuid = mView.getDeviceUuid();
        }
        return deviceUuid;
    }

    /*
    * 获取RoomDevice对象
    * */
    public RoomDevice getRoomDevice() {
        RoomDevice dev = null;
        if (getDeviceUuid() == null) {
            printLog("getRoomDevice getDeviceUuid null !");
            return null;
        } else {
            DeviceManager dm = new DeviceManager();
            dev = dm.getDeviceByUUID(getDeviceUuid());
        }
        return dev;
    }

    /**
     * Unlike the manager variant, a delete is reported through deleteRoomDevice, with no result or
     * product callbacks.
     */
    public interface IDeviceView extends IBaseView {

        /**
         * 获取设备uuid
         */
        String getDeviceUuid();

        /**
         * 返回日志标签
         */
        String getLogTag();

        /**
         * 更新设备
         */
        void updateRoomDevice(RoomDevice dev);

        /**
         * 更新设备离线/在线状态
         */
        void updateOffline();

        /**
         * 删除设备
         */
        void deleteRoomDevice();


    }

}
