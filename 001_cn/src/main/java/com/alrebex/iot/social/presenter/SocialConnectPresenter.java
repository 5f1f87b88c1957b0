/*
 * Loads and saves the user's social scene configuration through UserModel and forwards each
 * asynchronous result to the attached view. Before saving, the configured central device is
 * checked against the local device list. Every callback tests mView for null because the view may
 * detach before the response arrives.
 */
package com.alrebex.iot.social.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.auto.bean.SocialBean;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;

public class SocialConnectPresenter extends BasePresenter<SocialConnectPresenter.IView> {

    public void getUserSceneConfig() {
        UserModel.getInstance().getUserSceneConfig(new ModelCallback<SocialBean>() {
            @Override
            public void onResponse(String action, SocialBean socialBean) {
                if (mView != null) {
                    mView.getInfoSuccess(socialBean);
                }
            }

            @Override
            public void onFailure(String action, int errorCode, String errorInfo) {
                if (mView != null) {
                    mView.getInfoFailed(errorCode, errorInfo);
                }
            }
        });
    }

    /**
     * This changes the bean passed in; the caller's object keeps any cleared device id afterward.
     */
    public void setUserSceneConfig(SocialBean socialBean) {
        DeviceManager manager = new DeviceManager();
        RoomDevice device = manager.getDeviceByID(socialBean.getDevice_id());
        // The device id is cleared to 0 when the device is unknown locally or belongs to another
        // family. For example, a device in family 5 with a bean for family 7 is sent with
        // device_id 0.
        if (device == null || device.getFamily_id() != socialBean.getFamily_id()) {
            // 设备不存在或者切换了家庭 中心设备清空
            socialBean.setDevice_id(0L);
        }
        UserModel.getInstance().setUserSceneConfig(socialBean, new ModelCallback<NoMsgResponse>() {
            @Override
            public void onResponse(String action, NoMsgResponse data) {
                if (mView != null) {
                    mView.setInfoSuccess();
                }
            }

            @Override
            public void onFailure(String action, int errorCode, String errorInfo) {
                if (mView != null) {
                    mView.setInfoFailed(errorCode, errorInfo);
                }
            }
        });
    }

    /**
     * Load results arrive through getInfoSuccess and getInfoFailed; save results arrive through
     * setInfoSuccess and setInfoFailed.
     */
    public interface IView extends IBaseView {
        void getInfoSuccess(SocialBean socialBean);

        void getInfoFailed(int errorCode, String errorInfo);

        void setInfoSuccess();

        void setInfoFailed(int errorCode, String errorInfo);
    }
}
