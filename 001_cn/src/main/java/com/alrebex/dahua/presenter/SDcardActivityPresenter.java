/*
 * Backs an SD-card screen: it formats the card, refreshes the device from the cloud, and tells an
 * ISDCardView about results and device reports. While a view is attached the presenter is
 * registered on the event bus, so pushed DeviceReportEvents and cloud fetches both reach the view
 * through onUpdate. Formatting goes through one lazily created SDCardManager chosen by business
 * id, and isHouseHolder lets the view check the current user's role.
 */
package com.alrebex.dahua.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.params.BaseGetDeviceInfoParams;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.manager.SDCardManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SDcardActivityPresenter extends BasePresenter<SDcardActivityPresenter.ISDCardView> {

    private static final String TAG = SDcardActivityPresenter.class.getSimpleName();
    /**
     * Adds no members; it is the concrete type getDeviceInfoFromCloud fills in, and as a
     * non-static inner class each instance holds a reference to this presenter.
     */
    public class GetDeviceInfoParams extends BaseGetDeviceInfoParams {
    }
    /**
     * Null until the first formatSDCard call, then reused for every later format.
     */
    private SDCardManager sdCardManager;

    @Override
    public void onAttachView(ISDCardView view) {
        super.onAttachView(view);
        // Registration lasts until onDetachView; the bus holds subscribers strongly, so the
        // matching unregister is what releases this presenter.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachView() {
        EventBusUtils.unRegister(this);
        super.onDetachView();
    }

    /**
     * Description 设备上报回调.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        if (null != mView) {
            mView.onUpdate(event.getRoomDevice());
        }
    }

    /**
     * onSuccess and onFail report format results; onUpdate receives the device from either a
     * report event or a cloud fetch.
     */
    public interface ISDCardView extends IBaseView {
        void onSuccess();
        void onFail();
        void onUpdate(RoomDevice roomDevice);
    }

    public void formatSDCard(RoomDevice roomDevice) {
        if (sdCardManager == null) {
            sdCardManager = new SDCardManager();
        }
        // Ids 34 and 0 match isDH and isSelf in DahuaCameraManagerPresenter; any other id starts
        // nothing, and neither callback fires.
        if (roomDevice.getBusiness_id() == 34) {
            sdCardManager.formatSDCard(roomDevice, new SDCardManager.IFormatResult() {
                @Override
                public void onSuccess() {
                    // The view may have detached before the format result arrives, hence the null
                    // check in both callbacks.
                    if (null != mView) {
                        mView.onSuccess();
                    }
                }

                @Override
                public void onFail() {
                    if (null != mView) {
                        mView.onFail();
                    }
                }
            });
        }else if (roomDevice.getBusiness_id() == 0) {
            sdCardManager.formatSDCardEverground(roomDevice, new SDCardManager.IFormatResult() {
                @Override
                public void onSuccess() {
                    if (null != mView) {
                        mView.onSuccess();
                    }
                }

                @Override
                public void onFail() {
                    if (null != mView) {
                        mView.onFail();
                    }
                }
            });
        }
    }

    /**
     * 从云平台获取设备信息
     *
     * @param device
     */
    public void getDeviceInfoFromCloud(final RoomDevice device) {

        GetDeviceInfoParams getDeviceInfoParams = new GetDeviceInfoParams();
        getDeviceInfoParams.setDevice_access_type(device.getDevice_access_type());
        getDeviceInfoParams.setDevice_id(device.getDevice_id());
        getDeviceInfoParams.setDevice_uuid(device.getDevice_uuid());
        getDeviceInfoParams.setUser_id(UserModel.getInstance().getLastUserId());
        // Both ids come from UserModel's last user, so the family is the one last used by that
        // same user.
        getDeviceInfoParams.setFamily_id(FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()));

        BHLog.i(TAG, getDeviceInfoParams.toString());
        DeviceManager deviceManager = new DeviceManager();
        deviceManager.getRemoteDeviceBean(
                getDeviceInfoParams, new ModelCallback<RoomDevice>() {
                    @Override
                    public void onResponse(String method, RoomDevice roomDevice) {
                        BHLog.i(TAG, "getDeviceInfoFromCloud onResponse!!" + roomDevice.toString());
                        if (null != mView) {
                            mView.onUpdate(roomDevice);
                        }
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        BHLog.e(TAG, "getDeviceInfoFromCloud onFailure!" + " method:" + method + ",errorCode:" + errorCode + ",msg:" + msg);
                        // A failed fetch shows a toast whether or not a view is attached; the view
                        // itself is not notified.
                        ToastUtil.toastError("未获取到摄像头信息");
                    }
                }
        );
    }

    /**
     * 判断当前用户是否为户主
     *
     * @return
     */
    public boolean isHouseHolder() {
        // True only when the current user's role is exactly HOUSEHOLDER.
        return UserModel.getInstance().judgeCurrUserRole() ==
                Role.HOUSEHOLDER;
    }

}
