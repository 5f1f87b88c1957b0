/*
 * Base presenter that turns device events from the event bus into calls on an IDeviceView. Added,
 * deleted, updated and reported devices go through one routing method keyed by a private type
 * code, and reports are treated as updates. Moves go through a second overload that carries the
 * uuids and target room. The presenter registers with the event bus and the audio control manager
 * on attach and removes both on detach; its audio callbacks only log. Subclasses supply their own
 * view type and may override updateRoomDevice.
 */
package cn.alrebex.it.phone.modularity.presenter;

import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlManager;
import cn.alrebex.it.audiodevice.utils.bean.SyncPlayStatusInfo;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.DeviceAddedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.service.event.DeviceMovedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Device change listen
 */
public class BaseDevicePresenter<T extends BaseDevicePresenter.IDeviceView> extends BasePresenterImpl<T>
implements AudioControlManager.IAudioPlayStatusListener{

    /**
     * Private type codes that choose the branch in roomDeviceUnionProcess; they are never passed
     * outside this class.
     */
    private static final int ADD_DEVICE = 0x1;
    private static final int DEL_DEVICE = 0x2;
    private static final int UPDATE_DEVICE = 0x3;
    private static final int MOVE_DEVICE = 0x4;

    public static final String TAG = BaseDevicePresenter.class.getSimpleName();


    /**
     * Audio callbacks only log here; they arrive only between attach and detach, while the
     * listener is registered.
     */
    @Override
    public void onPlayStatus(long deviceId, boolean playStatus, String musicName) {
        BHLog.d(TAG, "onPlayStatus: "+deviceId+" <<<< "+playStatus+" <<<< "+musicName);
    }

    @Override
    public void onPlayInfo(long deviceId,boolean state, SyncPlayStatusInfo info) {
        BHLog.d(TAG, "onPlayInfo: "+deviceId+" <<<< "+state+" <<<< "+info);
    }

    @Override
    public void onPlayVolumeChange(long deviceId,int volume) {
        BHLog.d(TAG, "onPlayVolumeChange: "+deviceId+" <<<< "+volume);
    }


    public interface IDeviceView extends IBaseView{
        void addRoomDevice (RoomDevice roomDevice);

        void delRoomDevice (RoomDevice roomDevice);

        /**
         * 更新房间设备
         */
        void updateRoomDevice (RoomDevice roomDevice);

        /**
         * 移动设备
         */
        void moveRoomDevice (List<String> uuids, long toRoomId);
    }

    // this is call back
    @Override
    public void onAttachView(T view) {
        super.onAttachView(view);
        // The view is attached by super before registration, so events delivered right after
        // registering already find mView set.
        EventBusUtils.register(this);
        AudioControlManager.getInstance().registerAudioPlayStatusListener(this);
    }

    @Override
    public void onDetachView() {
        // Listeners are removed before the base detach, so no callback arrives while the view is
        // being detached.
        AudioControlManager.getInstance().unRegisterAudioPlayStatusListener(this);
        EventBusUtils.unRegister(this);
        super.onDetachView();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(DeviceAddedEvent event) {
        roomDeviceUnionProcess(ADD_DEVICE,event.getRoomDevice());
    }

    /**
     * Overload for the add-flow result event: only a result of 1 is forwarded as an add, and any
     * other result is ignored.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(AddDeviceResultEvent event) {
        if(event.getResult() == 1){
            roomDeviceUnionProcess(ADD_DEVICE,event.getRoomDevice());
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceDelete(DeviceDeleteEvent event) {
        roomDeviceUnionProcess(DEL_DEVICE,event.getRoomDevice());
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event){
        roomDeviceUnionProcess(UPDATE_DEVICE,event.getRoomDevice());
    }

    /**
     * Reports reuse the update path, so the view cannot tell a report from an ordinary update.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        roomDeviceUnionProcess(UPDATE_DEVICE,event.getRoomDevice());
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceMove(DeviceMovedEvent event) {
        roomDeviceUnionProcess(MOVE_DEVICE,event.getUuids(),event.getToRoomId());
    }

    /**
     * A null device is logged with its type code and dropped. MOVE_DEVICE and unknown codes reach
     * the default branch and do nothing, because moves carry uuids rather than a device.
     */
    private void roomDeviceUnionProcess(int type, RoomDevice roomDevice) {
        if (roomDevice == null) {
            BHLog.e(TAG, "roomDeviceUnionProcess roomdevice null ! type " + type);
            return;
        }
        switch (type) {
            case ADD_DEVICE:
                BHLog.i(TAG, "roomDeviceUnionProcess ADD_DEVICE "+ roomDevice);
                addRoomDevice(roomDevice);
                break;
            case DEL_DEVICE:
                BHLog.i(TAG, "roomDeviceUnionProcess  DEL_DEVICE "+ roomDevice);
                delRoomDevice(roomDevice);
                break;
            case UPDATE_DEVICE:
                BHLog.i(TAG, "roomDeviceUnionProcess UPDATE_DEVICE "+ roomDevice);
                updateRoomDevice(roomDevice);
                break;
            default:
                break;
        }
    }

    /**
     * Only MOVE_DEVICE acts; the uuids list and target room are passed through unchecked, even
     * when the list is null or empty.
     */
    private void roomDeviceUnionProcess(int type, List<String> uuids, long toRoomId) {
        switch (type) {
            case MOVE_DEVICE:
                BHLog.i(TAG, "roomDeviceUnionProcess MOVE_DEVICE");
                moveRoomDevice(uuids,toRoomId);
                break;
            default:
                break;
        }
    }

    /**
     * Without an attached view the event is logged and lost; nothing is queued for a later view.
     */
    private void addRoomDevice(RoomDevice roomDevice) {
        if (mView == null) {
            BHLog.e(TAG, "addRoomDevice mView null");
        } else {
            ((IDeviceView)mView).addRoomDevice(roomDevice);
        }
    }

    private void delRoomDevice(RoomDevice roomDevice) {
        if (mView == null) {
            BHLog.e(TAG, "delRoomDevice mView null");
        } else {
            ((IDeviceView)mView).delRoomDevice(roomDevice);
        }
    }

    /**
     * Protected so subclasses can intercept updates. It repeats the null-device check because a
     * subclass may call it directly, bypassing roomDeviceUnionProcess.
     */
    protected void updateRoomDevice(RoomDevice roomDevice) {
        if (mView == null) {
            BHLog.e(TAG, "updateRoomDevice mView null");
        } else if (roomDevice == null) {
            BHLog.e(TAG, "updateRoomDevice roomDevice null");
        } else {
            ((IDeviceView)mView).updateRoomDevice(roomDevice);
        }
    }

    /**
     * Unlike the other forwarders, this drops the move silently when no view is attached.
     */
    private void moveRoomDevice(List<String> uuids,long toRoomId) {
        if (mView != null) {
            ((IDeviceView)mView).moveRoomDevice(uuids,toRoomId);
        }
    }

    /**
     * A linear scan that calls folderBean.equals on each item's folder, so folderBean must be
     * non-null. Items without a folder compare against null and do not match, and an empty list
     * returns false.
     */
    protected boolean hasFolder(List<HomeItemBean> homeItemBeans, FolderBean folderBean) {
        boolean hasFolder = false;
        for (HomeItemBean homeItemBean : homeItemBeans) {
            FolderBean currFolder = homeItemBean.getFolderBean();
            if(folderBean.equals(currFolder)){
                hasFolder = true;
                break;
            }
        }
        return hasFolder;
    }

}
