/*
 * Drives a device-ordering settings screen through DeviceSortManager, showing a loading dialog
 * around each call. getSaveTime fetches the order record with argument 1 and passes it to the
 * view. saveDeviceOrder saves, then calls getSaveTime to refresh it. getDeviceOrder merges the
 * device configuration order and posts a SyncRoomDeviceEvent on the event bus when that succeeds.
 */
package com.alrebex.iot.me.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.entity.device.order.FolderGetResponse;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.service.DeviceSortManager;
import cn.alrebex.it.hdhome.service.event.SyncRoomDeviceEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.iot.R;

public class SettingOrderPresenter extends BasePresenter<SettingOrderPresenter.View> {

    public interface View extends IBaseView {
        void onGetSaveTimeSuccess(boolean isSuccess, FolderGetResponse response);
    }

    public void getSaveTime() {
        if (mView != null) {
            mView.showLoadingDialog();
        }

        DeviceSortManager.getInstance().asyncDeviceOrder(1, new DeviceSortManager.AsyncCallback<FolderGetResponse>() {
            @Override
            public void onResult(boolean isSuccess, String msg, FolderGetResponse response) {
                // When the view has gone, the dialog is not hidden and the result is dropped.
                if (mView == null) {
                    return;
                }

                mView.hideLoadingDialog();
                // A null response still hides the dialog but gives the view no callback, even when
                // isSuccess is true.
                if (response == null) {
                    return;
                }
                mView.onGetSaveTimeSuccess(isSuccess, response);
            }
        });
    }

    /**
     * 保存排序
     */
    public void saveDeviceOrder() {
        if (mView != null) {
            mView.showLoadingDialog();
        }

        DeviceSortManager.getInstance().saveDeviceOrder(new DeviceSortManager.AsyncCallback<String>() {
            @Override
            public void onResult(boolean isSuccess, String msg, String response) {
                if (mView == null) {
                    return;
                }
                mView.hideLoadingDialog();
                // The refresh runs whatever isSuccess says, and getSaveTime shows a new loading
                // dialog right after this one is hidden.
                getSaveTime();
            }
        }, true);
    }

    /**
     * 从服务器获取常用顺序
     */
    public void getDeviceOrder() {
        if (mView != null) {
            mView.showLoadingDialog();
        }

        // The callback is raw, so the response arrives as an Object and is not read.
        DeviceSortManager.getInstance().mergeDeviceConfigOrder(new DeviceSortManager.AsyncCallback() {

            @Override
            public void onResult(boolean isSuccess, String msg, Object response) {
                if (mView == null) {
                    return;
                }

                final FamilyBean family = FamilyModel.getInstance().getCurrentFamily();
                // A missing current family only adds a toast; the dialog is still hidden and the
                // event is still posted on success.
                if (family == null) {
                    ToastUtil.showLong(R.string.no_family);
                }

                mView.hideLoadingDialog();

                if (isSuccess) {
                    EventBusUtils.post(new SyncRoomDeviceEvent());
                }
            }
        });
    }
}
