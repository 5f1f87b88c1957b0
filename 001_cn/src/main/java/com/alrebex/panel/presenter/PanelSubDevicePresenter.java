/*
 * Collects the direct children of a parent device from the family's full device list in a
 * background task and hands them to the view. A device is kept when its parent_uuid equals
 * parentUuid, its own uuid differs from parentUuid, and isNormal is true. The filtered list,
 * possibly empty, is delivered through IPanelView.onSuccess.
 */
package com.alrebex.panel.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;

import java.util.ArrayList;
import java.util.List;

//获取所有子设备
public class PanelSubDevicePresenter extends BasePresenterImpl<PanelSubDevicePresenter.IPanelView> {

    public static final String TAG = PanelSubDevicePresenter.class.getSimpleName();

    /**
     * 获取所有子设备
     *
     * @param parentUuid
     */
    public void getDevicesByParentUuid(final String parentUuid) {
        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<List<RoomDevice>>() {
            @Override
            public List<RoomDevice> doWork() {
                List<RoomDevice> resultList = new ArrayList<RoomDevice>();
                List<RoomDevice> allDeviceList = new DeviceManager().getDevicesByFamily();

                for (RoomDevice item : allDeviceList) {
                    // Excludes the parent itself even when it names itself as its own parent.
                    // TextUtils.equals treats two nulls as equal, so a null parentUuid matches
                    // devices that have a null parent_uuid.
                    if (TextUtils.equals(parentUuid, item.getParent_uuid()) && !TextUtils.equals(parentUuid, item.getDevice_uuid()) && item.isNormal()) {
                        resultList.add(item);
                    }
                }
                return resultList;
            }

            @Override
            public void onSuccess(List<RoomDevice> result) {
                super.onSuccess(result);
                // The result is dropped if no view is attached when the task finishes.
                if (mView != null) {
                    mView.onSuccess(result);
                }
            }
        });
    }

    public interface IPanelView extends IBaseView {

        /**
         * onSuccess
         */
        void onSuccess(List<RoomDevice> result);

    }
}
