/*
 * Drives a relay or node settings screen: it loads room names and looks up a room by name, offers
 * icon codes for the device kind, and sends name, room and sub-category changes through
 * PanelManager. While a view is attached the presenter is on the event bus, so device update
 * events refresh the screen. A successful update writes the new values into the passed RoomDevice,
 * broadcasts a RelaySettingSuccessEvent and then tells the view. The overload that takes electric
 * can also push an electric setting to an intelligent node after the update succeeds.
 */
package com.alrebex.panel.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.IntelligentNodeSubAttrBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.panel.control.IntelligentNodeControl;
import com.alrebex.panel.event.RelaySettingSuccessEvent;
import com.alrebex.panel.interfaces.IBaseCallback;
import com.alrebex.panel.manager.PanelManager;
import com.alrebex.panel.util.PanelUtil;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RelaySettingPresenter extends BasePresenterImpl<RelaySettingPresenter.IRelaySettingView> {

    @Override
    public void onAttachView(IRelaySettingView view) {
        super.onAttachView(view);
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachView() {
        EventBusUtils.unRegister(this);
        super.onDetachView();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        if (mView != null)
            mView.onFreshUI(event.getRoomDevice());
    }

    public void getRoomList(){
        // doWork collects room names, skipping null rooms and rooms with empty names, and
        // onSuccess hands them to the view.
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<List<String>>() {
            @Override
            public List<String> doWork() {
                List<String> roomList = new ArrayList<>();
                List<RoomInfo> roomInfoList = RoomModel.getInstance().getRoomList();
                for(int i=0, size=roomInfoList.size(); i<size; i++) {
                    RoomInfo roomInfo = roomInfoList.get(i);
                    if(roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoom_name()))
                        roomList.add(roomInfo.getRoom_name());
                }
                return roomList;
            }

            @Override
            public void onSuccess(List<String> param) {
                super.onSuccess(param);
                if(mView != null){
                    mView.updateRoomList(param);
                }
            }
        });
    }

    // 根据房间名获取房间
    public void getRoom(final String roomName){
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<RoomInfo>() {
            @Override
            public RoomInfo doWork() {
                List<RoomInfo> roomInfoList = RoomModel.getInstance().getRoomList();
                for(int i=0, size = roomInfoList.size(); i<size; i++){
                    RoomInfo roomInfo = roomInfoList.get(i);
                    if(roomInfo != null && TextUtils.equals(roomInfo.getRoom_name(), roomName))
                        return roomInfo;
                }

                return null;
            }

            @Override
            public void onSuccess(RoomInfo param) {
                super.onSuccess(param);

                if(mView != null){
                    mView.getRoomSuccess(param);
                }
            }
        });
    }

    /**
     * Category ids 180 and 182 are sent unchanged, and any other id is sent as 5; for example 180
     * stays 180 and 7 becomes 5.
     */
    public void updateRelay(RoomDevice roomDevice, String deviceName, long roomId, int categorySub) {
        int cIdOld = roomDevice.getDevice_category_id();
        int cIdNew = (cIdOld == 180 || cIdOld == 182) ? cIdOld : 5;
        PanelManager panelManager = new PanelManager();
        panelManager.updateRelay(roomDevice.getDevice_uuid(), deviceName,cIdNew, categorySub, roomId,
                new IBaseCallback() {
                    @Override
                    public void onSuccess() {
                        // The device object is changed in place and the success event is posted
                        // only while a view is attached, so an update that finishes after detach
                        // leaves the local object with its old values.
                        if (mView != null) {
                            roomDevice.setDevice_name(deviceName);
                            roomDevice.setRoom_id(roomId);
                            roomDevice.setCategory_sub(categorySub);
                            EventBusUtils.post(new RelaySettingSuccessEvent(roomDevice));
                            mView.onUpdateSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode) {
                        ToastUtil.toastError(R.string.op_fail_try_again);
                    }
                });
    }

    /**
     * Same update as the four-argument form, plus a possible electric setting after the update
     * succeeds.
     */
    public void updateRelay(RoomDevice roomDevice, String deviceName, long roomId, int categorySub, String electric) {
        int cIdOld = roomDevice.getDevice_category_id();
        int cIdNew = (cIdOld == 180 || cIdOld == 182) ? cIdOld : 5;
        PanelManager panelManager = new PanelManager();
        panelManager.updateRelay(roomDevice.getDevice_uuid(), deviceName,cIdNew, categorySub, roomId,
                new IBaseCallback() {
                    @Override
                    public void onSuccess() {
                        if (mView != null) {
                            roomDevice.setDevice_name(deviceName);
                            roomDevice.setRoom_id(roomId);
                            roomDevice.setCategory_sub(categorySub);
                            EventBusUtils.post(new RelaySettingSuccessEvent(roomDevice));

                            mView.onUpdateSuccess();

                            // The electric value is sent only for category 182 whose node parent
                            // has sub-category 5217 and only when electric is non-empty; the
                            // parent lookup runs after the view has been told of success.
                            if (cIdOld == 182) {
                                RoomDevice roomDeviceParent = PanelUtil.getNodeParentDevice(roomDevice);
                                if (roomDeviceParent.getCategory_sub() == 5217 && !TextUtils.isEmpty(electric)) {
                                    new IntelligentNodeControl().setIntelligentElectric(roomDevice, electric);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode) {
                        ToastUtil.toastError(R.string.op_fail_try_again);
                    }
                });
    }

    /**
     * Chooses icon codes by device kind. A category 180 node child gets one code picked by its
     * input attribute, and a category 182 child gets two codes. Any other node child gets an empty
     * list. A device that is not a node child gets six fixed codes, always in the same order.
     */
    public void getIconList(RoomDevice roomDevice) {
        List<Integer> iconList = new ArrayList<>();
        if (PanelUtil.isNodeSubDevice(roomDevice)) {
            int categoryId = roomDevice.getDevice_category_id();
            if (categoryId == 180) {
                IntelligentNodeSubAttrBean attrBean = roomDevice.decodeAttributeAlways(IntelligentNodeSubAttrBean.class);
                if (attrBean.isInput()) {
                    iconList.add(5214);
                } else {
                    iconList.add(5215);
                }
            } else if (categoryId == 182) {
                iconList.add(5218);
                iconList.add(5215);
            }
        } else {
            iconList.add(5005);
            iconList.add(5191);
            iconList.add(5099);
            iconList.add(5192);
            iconList.add(5193);
            iconList.add(5096);
        }
        if (mView != null) {
            mView.onUpdateIcons(iconList);
        }
    }

    /**
     * Callbacks for the settings screen; onFreshUI receives every device update event, and
     * getRoomSuccess can receive null.
     */
    public interface IRelaySettingView extends IBaseView {
        void onFreshUI(RoomDevice roomDevice);
        void updateRoomList(List<String> roomList);
        void getRoomSuccess(RoomInfo roomInfo);
        void onUpdateSuccess();
        void onUpdateIcons(List<Integer> iconList);
    }
}
