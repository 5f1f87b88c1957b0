/*
 * Drives the device-connection step. addDevice sends the current DAM's add parameters to
 * DeviceManager. For products with access type 1 it then fetches the device from the cloud, fills
 * in the room name and syncs the device locally before reporting success. addDeviceAbort cancels
 * an add for access type 0 and reports every other type as aborted at once. startCfgNet hands
 * network configuration to the DAM. Each callback reaches the view only while one is attached.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdhome.service.params.BaseGetDeviceInfoParams;
import cn.alrebex.it.logger.BHLog;

/**
 * 公共-开始连接设备
 */

public class AddDeviceNewPresenter extends BasePresenterImpl<AddDeviceNewPresenter.IAddDeviceView> {
    private static final String TAG = AddDeviceNewPresenter.class.getSimpleName();


    public void addDevice(final RemoteProductModel remoteProductModel, final AddDeviceGuideInfo addDeviceGuideInfo) {
        final BaseAddDeviceParams addDeviceParams = DAMFactory.getInstance().getDam().getAddDeviceParam(remoteProductModel, addDeviceGuideInfo);
        // For access type 5, the pairing type comes from the product's device type and the pid is
        // set. The cast requires the DAM to return an AddDeviceParams here.
        if (addDeviceParams.getDevice_access_type() == 5) {
            addDeviceParams.setParing_type(remoteProductModel.getDevice_type());
            ((AddDeviceParams) addDeviceParams).setDevice_pid(remoteProductModel.getProduct_id());
        }
        new DeviceManager().addDevice(addDeviceParams, new ModelCallback<RoomDevice>() {
            @Override
            public void onResponse(String method, RoomDevice roomDevice) {
                if (mView != null) {
                    BHLog.i(TAG, "addDevice onResponse!!" + roomDevice.toString());
                    // The loading dialog is hidden before any cloud lookup. getDeviceInfoFromCloud
                    // does not show it again, so that lookup runs without it.
                    mView.hideLoadingDialog();
                    // 1.如果是云端设备
                    if (remoteProductModel.getDevice_access_type() == 1) {
                        getDeviceInfoFromCloud(roomDevice);
                        // 2.如果是其他设备，直接显示成功
                    } else {
                        mView.onDeviceAddSuccess(roomDevice);
                    }
                } else {
                    BHLog.e(TAG, "addDevice onResponse, but mView is null!");
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                if (mView != null) {
                    BHLog.i(TAG, "addDevice onFailure! method:" + method + ",errorCode:" + errorCode + ",msg:" + msg);
                    mView.hideLoadingDialog();
                    mView.onDeviceAddFailed(errorCode);
                } else {
                    BHLog.e(TAG, "addDevice onFailure, but mView is null!");
                }
            }
        });
    }

    /**
     * An empty subclass that only gives getDeviceInfoFromCloud a concrete request type. It adds no
     * fields.
     */
    public class GetDeviceInfoParams extends BaseGetDeviceInfoParams {
    }

    /**
     * The request reuses the id and uuid returned by addDevice, sets access type 1, and adds the
     * last user id with that user's last family id.
     */
    private void getDeviceInfoFromCloud(RoomDevice roomDevice) {
        GetDeviceInfoParams getDeviceInfoParams = new GetDeviceInfoParams();
        getDeviceInfoParams.setDevice_access_type(1);
        getDeviceInfoParams.setDevice_id(roomDevice.getDevice_id());
        getDeviceInfoParams.setDevice_uuid(roomDevice.getDevice_uuid());
        getDeviceInfoParams.setUser_id(mUrModel.getLastUserId());
        getDeviceInfoParams.setFamily_id(mFmModel.getLastFamilyId(mUrModel.getLastUserId()));
        BHLog.i(TAG, getDeviceInfoParams.toString());
        new DeviceManager().getRemoteDeviceBean(getDeviceInfoParams, new ModelCallback<RoomDevice>() {

            @Override
            public void onResponse(String method, RoomDevice roomDevice) {
                if (mView != null) {
                    BHLog.i(TAG, "getDeviceInfoFromCloud onResponse!!" + roomDevice);
                    // A null device skips the room-name lookup and the local sync, but is still
                    // reported to the view as a success.
                    if (roomDevice != null) {
                        roomDevice.setRoom_name(mRmModel.getRoomNameById(roomDevice.getRoom_id()));
                        DeviceManager deviceManager = new DeviceManager();
                        deviceManager.syncDeviceToLocal(roomDevice);
                    }
                    mView.onDeviceAddSuccess(roomDevice);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                if (mView != null) {
                    BHLog.e(TAG, "getDeviceInfoFromCloud onFailure! method:" + method + ",errorCode:" + errorCode
                            + ",msg:" + msg);
                    mView.onDeviceAddFailed(errorCode);
                }
            }
        });
    }

    /**
     * Only access type 0 sends an abort request. family_id and room_id go to the server, while
     * device_category_id is used only in the log.
     */
    public void addDeviceAbort(long family_id, long room_id, final int device_category_id) {
        RemoteProductModel remoteProductModel = DAMFactory.getInstance().getDam().getRemoteProductModel();
        if (remoteProductModel.getDevice_access_type() != 0) {
            BHLog.e(TAG, "not cloud add device !");
            if (mView != null) {
                mView.onDeviceAddAbortSuccess();
            }
        } else {
            UserBean user = getUserProfile();
            // With no user profile, the view gets abort failure code -1 and no request is sent.
            if (user == null) {
                BHLog.e(TAG, "addDeviceAbort user == null ");
                mView.hideLoadingDialog();
                mView.onDeviceAddAbortFailed(-1);
                return;
            }
            BHLog.i(TAG, "begin to abort adding device..." + "category_id=" + device_category_id);
            if (mView != null) {
                mView.showLoadingDialog();
            }
            // The add parameters are rebuilt from the DAM to get the target UUID and pid that the
            // abort call needs.
            AddDeviceParams addDeviceParams = (AddDeviceParams) DAMFactory.getInstance().getDam().getAddDeviceParam(DAMFactory.getInstance().getDam().getRemoteProductModel(), DAMFactory.getInstance().getDam().getGuideInfo());
            DeviceManager deviceManager = new DeviceManager();
            deviceManager.addCtrlDeviceAbort(addDeviceParams.getTargetUUid(), family_id, room_id, addDeviceParams.getPid(), new ModelCallback() {

                @Override
                public void onResponse(String method, Object o) {
                    if (mView != null) {
                        BHLog.i(TAG, "addDeviceAbort onResponse!!" + o);
                        mView.hideLoadingDialog();
                        mView.onDeviceAddAbortSuccess();
                    } else {
                        BHLog.e(TAG, "addDeviceAbort onResponse, but mView is null!");
                    }
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    if (mView != null) {
                        BHLog.e(TAG, "addDeviceAbort onFailure!method:" + method + ",errorCode:" + errorCode + ",msg:" + msg);
                        mView.hideLoadingDialog();
                        mView.onDeviceAddAbortFailed(errorCode);
                    } else {
                        BHLog.e(TAG, "addDeviceAbort onFailure, but mView is null!");
                    }
                }
            });
        }
    }

    /**
     * The DAM runs the network configuration. Its success or error code is passed to the view
     * unchanged.
     */
    public void startCfgNet() {
        DAMFactory.getInstance().getDam().startCfgNet(new ICfgNetCallBack() {

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.onCfgNetSuccess();
                }
            }

            @Override
            public void onFail(final int errorCode) {
                BHLog.e(TAG, "cfgNet fail " + errorCode);
                if (mView != null) {
                    mView.onCfgNetFailed(errorCode);
                }
            }
        });
    }

    /**
     * The add and network-configuration failures take long error codes, while an abort failure
     * takes an int, which is -1 when the user profile is missing.
     */
    public interface IAddDeviceView extends IBaseView {
        void onDeviceAddSuccess(RoomDevice roomDevice);

        void onDeviceAddFailed(long errorCode);

        void onDeviceAddAbortSuccess();

        void onDeviceAddAbortFailed(int errorCode);

        void onCfgNetSuccess();

        void onCfgNetFailed(final long errorCode);
    }

}
