/*
 * Finds the devices attached to a given panel and passes them to the view. getDevicesByParentUuid
 * posts a task to RxTaskScheduler. The task's doWork loads all family devices from DeviceManager
 * and filters them. Its onSuccess forwards the filtered list to the attached IPanelView, if one is
 * present.
 */
package com.alrebex.panel.panelshow;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 面板下子设备连接处理
 */
public class PanelSubDevicePresenter extends BasePresenterImpl<PanelSubDevicePresenter.IPanelView> {

    public static final String TAG = PanelSubDevicePresenter.class.getSimpleName();
    /*
     *
     * @param parentUuid 面板Uuid
     */
    public void getDevicesByParentUuid(final String parentUuid) {
        // The result reaches the caller only through the view's onSuccess. This method itself
        // returns nothing.
        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<List<RoomDevice>>() {
            @Override
            public List<RoomDevice> doWork() {
                List<RoomDevice> roomDevices = new ArrayList<>();
                DeviceManager deviceManager = new DeviceManager();
                List<RoomDevice> rd = deviceManager.getDevicesByFamily();
                for(RoomDevice roomDevice : rd) {
                    // A device is kept when its parent uuid equals the panel's uuid, but not when
                    // its own uuid also equals the panel's. For panel P, a device A with parent P
                    // is kept and an entry P with parent P is skipped. TextUtils.equals counts two
                    // nulls as equal.
                    if (TextUtils.equals(parentUuid, roomDevice.getParent_uuid())
                            && !TextUtils.equals(parentUuid, roomDevice.getDevice_uuid())) {
                        // Devices that fail isNormal are dropped even when they belong to the
                        // panel.
                        if (roomDevice.isNormal())
                            roomDevices.add(roomDevice);
                    }
                }

                return roomDevices;
            }

            @Override
            public void onSuccess(List<RoomDevice> roomDevices) {
                super.onSuccess(roomDevices);
                // When no view is attached, the result is discarded.
                if (null != mView) {
                    mView.onSuccess(roomDevices);
                }
            }
        });
    }

    /**
     * This interface is package-private, so only classes in this package can implement it and
     * receive the list.
     */
    interface IPanelView extends IBaseView {
        void onSuccess(List<RoomDevice> devices);
    }

}
