/*
 * Drives the wake-up device list. getWakeUpStatus fetches the global switch, the sensitivity and
 * the per-device items, and turns each item into a WakeUpEntity. It splits them into
 * online-enabled, online-disabled and offline lists and hands those to the view. setWakeUpSwitch
 * changes the global switch and resends the cached sensitivity. While a view is attached, the
 * presenter listens on the event bus, and a report from a category 159 device triggers a fresh
 * fetch. The view receives the presenter's own list objects, which every later successful fetch
 * clears and refills.
 */
package com.alrebex.iot.wakeup.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.response.device.GetWakeUpStatusResp;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.wakeup.entity.WakeUpEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WakeUpPresenter extends BasePresenter<WakeUpPresenter.IWakeUpView> {

    private static final String TAG = WakeUpPresenter.class.getSimpleName();

    /**
     * These hold the values from the last successful fetch. setWakeUpSwitch sends sensitivity
     * along with the new switch, so 0 is sent until a fetch succeeds.
     */
    private boolean switchStatus;
    private int sensitivity;

    private List<WakeUpEntity> containDeviceList = new ArrayList<>();//开启唤醒状态的设备
    private List<WakeUpEntity> notContainDeviceList = new ArrayList<>();//未开启唤醒状态的设备
    private List<WakeUpEntity> notOnlineDeviceList = new ArrayList<>();//未在线的设备

    /**
     * Holds the three lists joined in the order enabled, disabled, offline. It is used for the
     * empty check and for lookup by uuid.
     */
    private List<WakeUpEntity> wakeUpEntityList = new ArrayList<>();//合并后的设备列表

    public void getWakeUpStatus() {
        DeviceModel.getInstance().getWakeUpStatus(new ModelCallback<GetWakeUpStatusResp>() {
            @Override
            public void onResponse(String method, GetWakeUpStatusResp resp) {
                switchStatus = resp.isOpen();
                sensitivity = resp.getSensitivity();

                // All four lists are emptied before refilling, so repeated fetches, such as those
                // set off by device reports, do not duplicate rows.
                containDeviceList.clear();
                notContainDeviceList.clear();
                notOnlineDeviceList.clear();
                wakeUpEntityList.clear();

                List<GetWakeUpStatusResp.WakeUpItem> itemList = resp.getList();
                if (itemList != null && itemList.size() > 0) {
                    for (GetWakeUpStatusResp.WakeUpItem item : itemList) {
                        WakeUpEntity entity = new WakeUpEntity();
                        entity.setDeviceUuid(item.getDevice_uuid());
                        entity.setPanelName(item.getDevice_name());

                        // The room name comes from RoomModel's local room data by id, not from the
                        // response.
                        String roomName = RoomModel.getInstance().getRoomNameById(item.getRoom_id());
                        entity.setRoomName(roomName);

                        entity.setWakeUpStatus(item.isOpen());
                        entity.setHasButton(isButtonAiPad(item.getProduct_id()));

                        entity.setOnline(item.isConnect());

                        // Being offline outranks the wake-up flag: an item that is open but not
                        // connected goes to the offline list.
                        if (item.isConnect()) {
                            if (item.isOpen()) {
                                containDeviceList.add(entity);
                            } else {
                                notContainDeviceList.add(entity);
                            }
                        } else {
                            notOnlineDeviceList.add(entity);
                        }

                    }
                }

                // Appending in this order keeps enabled devices first, then disabled ones, then
                // offline ones.
                if (containDeviceList.size() > 0) {
                    wakeUpEntityList.addAll(containDeviceList);
                }

                if (notContainDeviceList.size() > 0) {
                    wakeUpEntityList.addAll(notContainDeviceList);
                }

                if (notOnlineDeviceList.size() > 0) {
                    wakeUpEntityList.addAll(notOnlineDeviceList);
                }

                // The cache and lists are already updated at this point, so a detached view misses
                // only this UI update.
                if (mView == null) {
                    BHLog.e(TAG, "getWakeUpStatus mView null !");
                    return;
                }

                mView.updateSwitch(switchStatus);
                // The empty state appears only when there are no items at all. Otherwise all three
                // lists are sent even if some are empty; two offline devices, for example, give
                // empty enabled and disabled lists and an offline list of two.
                if (wakeUpEntityList.size() == 0) {
                    mView.showEmpty();
                } else {
                    mView.updateContainDevice(containDeviceList);
                    mView.updateNotContainDevice(notContainDeviceList);
                    mView.updateNotOnlineDevice(notOnlineDeviceList);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "getWakeUpStatus errorCode " + errorCode + " msg " + msg);

                if (mView != null) {
                    mView.onFail();
                }
            }
        });


    }

    public void setWakeUpSwitch(final boolean newSwitchStatus) {
        // switchStatus changes only after the server confirms, so a failure needs no rollback of
        // the cache.
        if (newSwitchStatus != switchStatus) {
            DeviceModel.getInstance().setWakeUpStatus(newSwitchStatus ? 1 : 0, sensitivity, new ModelCallback() {
                @Override
                public void onResponse(String method, Object response) {
                    switchStatus = newSwitchStatus;
                    if (mView != null) {
                        mView.setSwitchSuccess();
                    }
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    if (mView != null) {
                        // Pushes the unchanged cached value back, so a switch the user already
                        // flipped returns to the actual state.
                        mView.updateSwitch(switchStatus);
                        mView.setSwitchFail();
                    }
                }
            });
        }
    }


    //判断当前是否住户
    public boolean isHouseHolder() {
        Role role = UserModel.getInstance().judgeCurrUserRole();
        // Returns true only for the HOUSEHOLDER role; any other role, or null, gives false.
        return role == Role.HOUSEHOLDER;
    }

    @Override
    public void onAttachView(IWakeUpView wakeUpView) {
        super.onAttachView(wakeUpView);
        // The subscription lasts only while a view is attached, and onDetachView unregisters
        // before calling super.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachView() {
        EventBusUtils.unRegister(this);
        super.onDetachView();
    }


    /**
     * 事件订阅：
     * 上报，品类159的设备上报时重新获取唤醒状态
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent deviceReportEvent) {
        RoomDevice roomDevice = deviceReportEvent.getRoomDevice();
        // A report from any category 159 device refetches the whole status, not just the row of
        // the device that reported.
        if (roomDevice.getDevice_category_id() == 159) {
            getWakeUpStatus();
        }
    }

    private WakeUpEntity getWakeUpEntity(String device_uuid) {
        WakeUpEntity wakeUpEntity = null;
        // This is a linear scan that returns the first entity whose uuid matches, or null.
        // TextUtils.equals also lets a null uuid match an entity whose uuid is null.
        for (WakeUpEntity entity : wakeUpEntityList) {
            if (TextUtils.equals(device_uuid, entity.getDeviceUuid())) {
                wakeUpEntity = entity;
                break;
            }
        }
        return wakeUpEntity;
    }

    /**
     * 判断是否为带按键的ai pad
     */
    private boolean isButtonAiPad(String pid) {
        // Compares the product id against two fixed ids; a null id matches neither and gives
        // false.
        return TextUtils.equals(pid, "00066ff17f") || TextUtils.equals(pid, "00066ad39f");
    }

    public interface IWakeUpView extends IBaseView {
        /**
         * 更新总开关状态
         *
         * @param open
         */
        void updateSwitch(boolean open);

        /**
         * 设置开关状态成功
         */
        void setSwitchSuccess();

        /**
         * 设置开关状态失败
         */
        void setSwitchFail();

        /**
         * 开启唤醒的设备列表
         */
        void updateContainDevice(List<WakeUpEntity> wakeUpEntities);

        /**
         * 未开启唤醒的设备列表
         */
        void updateNotContainDevice(List<WakeUpEntity> wakeUpEntities);

        /**
         * 离线设备列表
         */
        void updateNotOnlineDevice(List<WakeUpEntity> wakeUpEntities);

        /**
         * 所有列表为空
         */
        void showEmpty();

        /**
         * 请求失败
         */
        void onFail();
    }
}
