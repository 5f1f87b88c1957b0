/*
 * Drives a camera room device from its view in two ways. On attach it creates a ControlManager for
 * sendCloudOrder and sends a device status query whose result is only logged. controlDirection
 * instead builds a set-device request with move attributes and sends it through
 * DeviceModel.dmSetDevice. sendCloudOrder relies on onAttachView having run first, because the
 * ControlManager is created only there.
 */
package com.alrebex.dahua.presenter;

import android.util.Log;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.entity.AttributeBean;
import com.alrebex.dahua.manager.ControlManager;
import com.alrebex.dahua.protocol.request.GetDeviceStatusRequest;
import com.alrebex.dahua.view.Direction;

public class DHCameraDevicePresenter extends BasePresenterImpl<DHCameraDevicePresenter.IDHCameraView> {

    public static final String TAG = DHCameraDevicePresenter.class.getSimpleName();

    public interface IDHCameraView extends IBaseView {

    }

    /**
     * Device given at construction; controlDirection dereferences it, so it must not be null
     * there, while onAttachView skips its query when it is null.
     */
    private RoomDevice mRoomDevice;

    /**
     * Null until onAttachView; each attach replaces it with a new instance.
     */
    private ControlManager mControlManager;

    public DHCameraDevicePresenter(RoomDevice roomDevice) {
        this.mRoomDevice = roomDevice;
    }


    @Override
    public void onAttachView(IDHCameraView mView) {
        super.onAttachView(mView);

        mControlManager = new ControlManager();
        // Success and error from the ControlManager are both ignored, so cloud order failures do
        // not reach the view.
        mControlManager.setOnControlListener(new ControlManager.OnControlListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });

        // The status query is skipped when no device was given, so attaching with a null device
        // still works.
        if (mRoomDevice != null) {
            GetDeviceStatusRequest request = new GetDeviceStatusRequest();
            // Family id here comes from getFid(), while controlDirection takes it from FamilyModel
            // via the last user.
            request.setFamily_id(getFid());
            request.setDevice_uuid(mRoomDevice.getDevice_uuid());
            // The AttributeBean response is discarded; only the error code is logged.
            new GetDeviceStatusRequest.QueryAction().start(request, new IModCallback<AttributeBean>() {
                @Override
                public void onResult(int errorCode, String errorMsg, AttributeBean response) {
                    BHLog.d(TAG, "GetDeviceStatusRequest result,code=" + errorCode);
                }
            });
        }
    }

    /**
     * 发送方向指令
     * @param direction
     */
    public void sendCloudOrder(ControlManager.Direction direction, boolean isMove) {
        Log.e("DDD", "send direction=" + direction);
        // Throws if called before onAttachView, since mControlManager is still null.
        mControlManager.sendCloudOrder(direction, isMove);
    }

    /**
     * 控制方向 -- 走云控
     * @param direction --  0 =默认（无效）;
     *                      1 = 上;
     *                      2=下;
     *                      3=左；
     *                      4=右；
     *                      5=左上;
     *                      6=左下；
     *                      7=右上；
     *                      8=右下
     */
    public void controlDirection(Direction direction, int time, boolean isStop) {
        // Builds the move request on node "plug.main.dahua" with channel "0". When not stopping,
        // operation is direction.value() as text, so a direction whose value() is 3 sends "3".
        // When stopping, "10" is sent whatever the direction.
        BaseDmSetParams dmParams = generateDmSetParams(mRoomDevice);
        dmParams.setNodeId("plug.main.dahua");
        dmParams.addAttr("command", "move");
        if (!isStop) {
            dmParams.addAttr("operation", String.valueOf(direction.value()));
        } else {
            dmParams.addAttr("operation", "10");
        }
        dmParams.addAttr("channel", "0");
        // Duration is passed as the int time itself, while the other attributes are strings.
        dmParams.addAttr("duration", time);

        BHLog.d(TAG, "controlDirection direction=" + direction + ",time=" + time);
        // Both outcomes are only logged; the view is not told whether the move was accepted.
        DeviceModel.getInstance().dmSetDevice(dmParams, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String response) {
                BHLog.d(TAG, "controlDirection success");
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "controlDirection fail,errorCode=" + errorCode + ",msg=" + msg);
            }
        });
    }

    private void decodeDirection(Direction direction) {
    }

    /**
     * Fills the common set-device fields: the device uuid and access type come from the device,
     * the user id is the last logged-in user, and the family id is that user's last family.
     */
    private BaseDmSetParams generateDmSetParams(RoomDevice roomDevice) {
        String deviceUuid = roomDevice.getDevice_uuid();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        BaseDmSetParams dmParams = new BaseDmSetParams();
        dmParams.setDevice_uuid(deviceUuid);
        dmParams.setUser_id(userId);
        dmParams.setFamily_id(familyId);
        dmParams.setDevice_access_type(roomDevice.getDevice_access_type());
        return dmParams;
    }
}
