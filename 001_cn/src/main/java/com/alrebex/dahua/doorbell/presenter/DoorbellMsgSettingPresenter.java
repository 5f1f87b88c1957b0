/*
 * Sends the doorbell's smart-tracking switch to the device through the generic DeviceModel set
 * call. The device must be stored with setRoomDevice before changeAlarm is called. Otherwise, or
 * once the view is gone, the call returns without doing anything. The outcome is only logged and
 * never passed back to the view.
 */
package com.alrebex.dahua.doorbell.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.logger.BHLog;

public class DoorbellMsgSettingPresenter extends BasePresenterImpl<DoorbellMsgSettingPresenter.IMsgSetting> {
    /**
     * Target device for changeAlarm; null until setRoomDevice is called.
     */
    private RoomDevice mRoomDevice;

    public void setRoomDevice(RoomDevice roomDevice) {
        this.mRoomDevice = roomDevice;
    }

    public void changeAlarm(boolean open) {
        if (mView == null) {
            // 页面已经销毁了
            return;
        }
        if (mRoomDevice == null) {
            // 设备错误
            return;
        }
        // The base parameters come from the stored device. The node id and attributes below
        // address camera channel 0 and set its "smartTrack" enable flag, which is the same flag
        // the log lines name.
        BaseDmSetParams dmSetParams = DeviceUtil.generateDmSetParams(mRoomDevice);
        dmSetParams.setNodeId("plug.main.dahua");
        dmSetParams.addAttr("command", "camera");
        dmSetParams.addAttr("channel", "0");
        dmSetParams.addAttr("enableType", "smartTrack");
        // The boolean is added as is, while the other attributes are strings.
        dmSetParams.addAttr("enable", open);
        BHLog.d("BasePresenterImpl", "setSmartTrack open=" + open);
        // Both callbacks only log, so the view is told nothing about success or failure.
        DeviceModel.getInstance().dmSetDevice(dmSetParams, new ModelCallback<String>() {

            @Override
            public void onResponse(String tag, String s) {
                BHLog.d("BasePresenterImpl", "setSmartTrack success");
            }

            @Override
            public void onFailure(String tag, int errCode, String errDesc) {
                BHLog.e("BasePresenterImpl", "setSmartTrack fail,errorCode=" + errCode + ",msg=" + errDesc);
            }
        });
    }


    public interface IMsgSetting extends IBaseView {
    }
}
