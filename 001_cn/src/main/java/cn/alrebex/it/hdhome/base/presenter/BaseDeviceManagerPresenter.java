/*
 * Keeps a device detail screen in step with one device, which is identified by the uuid its view
 * returns. On attach it subscribes to the event bus and to offline-state changes from
 * DeviceOfflineManager, and onDetachView undoes both. The event handlers run on the main thread.
 * Each one checks whether the event concerns this device or a virtual child of it, then pushes
 * fresh cached data or offline state to the view. It also offers rename, delete and product lookup
 * actions built from the current user and family. Every view call checks for null, because the
 * view is dropped on detach while requests may still answer.
 */
package cn.alrebex.it.hdhome.base.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.base.network.model.entity.device.VirtualAttrBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.preset.cache.DeviceCacheManager;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.service.event.DeviceMovedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.params.BaseDeleteDeviceParams;
import cn.alrebex.it.hdhome.service.params.UpdateDeviceParams;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.logger.BHLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Subclasses supply only their view type; all event handling and device actions live here and
 * depend on the view returning a stable device uuid.
 */
public abstract class BaseDeviceManagerPresenter<T extends  BaseDeviceManagerPresenter.IDeviceView> extends BasePresenterImpl<T> {

    // 监听｛离线条｝显示或影藏 通知
    public static final int EVENT_OFFLINE_MANAGER = 1;

    @Override
    public void onAttachView(T view) {
        // The view is stored by the superclass first, so that any event delivered right after
        // registering already finds mView set.
        super.onAttachView(view);
        EventBusUtils.register(this);
        DeviceOfflineManager.getInstance().registerForOfflineStateChanged(mOfflineManagerHandler, EVENT_OFFLINE_MANAGER, null);
    }


    @Override
    public void onDetachView() {
        // The handler is nulled after use, so this block runs only on the first detach. Pending
        // offline messages are removed first, so none is handled after the view is gone.
        if(null!=mOfflineManagerHandler){
            mOfflineManagerHandler.removeMessages(EVENT_OFFLINE_MANAGER);
            DeviceOfflineManager.getInstance().unregisterForOfflineStateChanged(mOfflineManagerHandler);
            mOfflineManagerHandler = null;
        }
        EventBusUtils.unRegister(this);
        super.onDetachView();
    }

    /**
     * A Handler built with the no-argument constructor binds to the looper of the creating thread.
     * The presenter therefore has to be constructed on a thread that has one, normally the main
     * thread, where handleMessage then runs.
     */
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

    /**监听设备删除事件*/
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceDelete(DeviceDeleteEvent message) {
        // This compares the uuid directly rather than through isSameDevice, so only a delete of
        // this exact device reaches the view, not a delete of one of its virtual children.
        if (mView != null && TextUtils.equals(getDeviceUuid(), message.getRoomDevice().getDevice_uuid())) {
            mView.roomDeviceHasDeleted();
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
            // A report may change online state as well as attributes, so both the offline bar and
            // the device data are refreshed.
            freshOfflineBar();
            updateRoomDevice();
        }
    }

    /** 监听设备移动 */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceMove(DeviceMovedEvent message) {
        // Each moved uuid is resolved against the current device data, and uuids that are no
        // longer known are skipped. If both this device and its virtual child appear in the list,
        // updateRoomDevice runs twice.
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
     * Matches either the device itself or a virtual device whose parent_id is this device's uuid.
     * For example, with a view uuid of "A", a virtual child with parent_id "A" matches, and so
     * does a real device with uuid "A". When a virtual device's attributes fail to decode, the
     * method returns false at once, without comparing the uuid.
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
     * The device is always re-read through getRoomDevice rather than taken from the event, so the
     * view gets the data DeviceManager currently holds. Nothing is sent when there is no view or
     * the uuid is unknown.
     */
    public void updateRoomDevice() {
        if (mView == null) {
            printLog("updateRoomDevice mView null");
            return;
        }
        RoomDevice dev = getRoomDevice();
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
     * Logs at error level under the view's tag, falling back to this class name when that tag is
     * empty. With no view, only a fixed message is logged and the given text is dropped.
     */
    public void printLog(String log) {
        if (mView == null) {
            BHLog.e(BaseDeviceManagerPresenter.class.getSimpleName(), "mView null ！");
            return;
        }
        String tag = mView.getLogTag();
        if (TextUtils.isEmpty(tag)) {
            tag = BaseDeviceManagerPresenter.class.getSimpleName();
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
     * True only when the current user's role is HOUSEHOLDER.
     */
    public boolean getAuthorityByUserRole(){
        Role role = UserModel.getInstance().judgeCurrUserRole();
        return (Role.HOUSEHOLDER == role);
    }

    /**
     * The request uses the last user id and that user's last family id, plus the device's id, room
     * and access type. Neither callback touches the view; they only log.
     */
    public void renameDevice(RoomDevice deviceInfo, String strNewDeviceName) {

        long nowUserId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(nowUserId);
        UpdateDeviceParams params = new UpdateDeviceParams();
        params.setDevice_uuid(deviceInfo.getDevice_uuid());
        params.setFamily_id(familyId);
        params.setUser_id(nowUserId);

        params.setDevice_id(deviceInfo.getDevice_id());
        params.setRoom_id(deviceInfo.getRoom_id());
        params.setDevice_access_type(deviceInfo.getDevice_access_type());
        params.setDevice_name(strNewDeviceName);

        DeviceManager deviceManager = new DeviceManager();
        deviceManager.updateDevice(params, new ModelCallback<RoomDevice>() {
            @Override
            public void onResponse(String requestType, RoomDevice roomDevice) {
                BHLog.e(TAG, "renameDevice onResponse, but mView is null!");
            }

            @Override
            public void onFailure(String requestType, int code, String failureMessage) {
                BHLog.e(TAG, "renameDevice onFailure, but mView is null!");
            }
        });
    }

    /**
     * The loading dialog is hidden on both success and failure before the outcome is reported. On
     * failure, the text shown comes from RemoteProxyHelper for the returned code. If the view was
     * detached in the meantime, nothing is shown.
     */
    public void delDevice(RoomDevice deviceInfo){
        if(mView!=null){
            mView.showLoadingDialog();
        }
        long nowUserId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(nowUserId);
        BaseDeleteDeviceParams params = new BaseDeleteDeviceParams();
        params.setDevice_access_type(deviceInfo.getDevice_access_type());
        params.setDevice_uuid(deviceInfo.getDevice_uuid());
        params.setFamily_id(familyId);
        DeviceManager deviceManager = new DeviceManager();

        deviceManager.deleteDevice(params, new ModelCallback<RoomDevice>() {

            @Override
            public void onResponse(String requestType, RoomDevice response) {
                BHLog.e(TAG, "removeDevice onResponse, but mView is null!");
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.unbindDeviceSuccess();
                }
            }

            @Override
            public void onFailure(String requestType, int code, String failureMessage) {
                BHLog.e(TAG, "removeDevice onFailure, but mView is null!");
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.unbindDeviceFailed(code, RemoteProxyHelper.getErrorMsg(code));
                }

            }

        });
    }

    public void getDeviceInfo(final RoomDevice device){

        // doWork resolves the product id and reads the cached product, and onSuccess then reports
        // to the view.
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<RemoteProductModel>() {
            @Override
            public RemoteProductModel doWork() throws Exception {
                String pid = device.getProduct_id();
                // Without a stored product id, the first 10 characters of the uuid are used as the
                // id. A uuid shorter than 10 leaves pid empty, and the cache lookup is still made
                // with it.
                if(TextUtils.isEmpty(pid)){
                    String deviceUuid = device.getDevice_uuid();
                    if(deviceUuid.length()>=10){
                        pid = deviceUuid.substring(0,10);
                    }
                }
                return DeviceCacheManager.getDeviceCacheManager().loacCacheProduct(pid);
            }

            @Override
            public void onSuccess(RemoteProductModel remoteProductModel) {
                super.onSuccess(remoteProductModel);
                if(mView==null) {
                    printLog("getDeviceInfo mView null !");
                    return;
                }
                // A null cache result is reported as a failure rather than passed on.
                if(null!=remoteProductModel){
                    mView.onGetProductSuccess(remoteProductModel);
                }else{
                    BHLog.e(TAG,"product:"+remoteProductModel);
                    mView.onGetProductFailed();
                }
            }
        });
    }


    /**
     * Contract the hosting screen must meet. getDeviceUuid decides which events match, and the
     * callbacks receive refreshed data, offline changes, delete results and product lookups.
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

        void roomDeviceHasDeleted();

        void unbindDeviceSuccess();
        void unbindDeviceFailed(int errorCode,String msg);
        void onGetProductSuccess(RemoteProductModel remoteProductModel);
        void onGetProductFailed();
    }

}
