/*
 * Drives the wake-up sensitivity screen. getWakeUpStatus fetches the switch state and sensitivity
 * from DeviceModel and pushes both to the view, and setSensitivity sends a new level back. The two
 * fields cache the last known state. setSensitivity sends the cached switch value, so until a
 * fetch has succeeded it sends the switch as off. Every callback checks mView for null because the
 * view may be gone when the reply arrives.
 */
package com.alrebex.iot.wakeup.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.response.device.GetWakeUpStatusResp;
import cn.alrebex.it.logger.BHLog;

public class SensitivityAdjustPresenter extends BasePresenter<SensitivityAdjustPresenter.ISensitivityView> {

    private static final String TAG = SensitivityAdjustPresenter.class.getSimpleName();

    /**
     * Both default to false and 0 until a fetch succeeds or setSensitivity changes the level.
     */
    private boolean switchStatus;
    private int sensitivity;

    public void getWakeUpStatus() {
        DeviceModel.getInstance().getWakeUpStatus(new ModelCallback<GetWakeUpStatusResp>() {
            @Override
            public void onResponse(String method, GetWakeUpStatusResp resp) {
                switchStatus = resp.isOpen();
                sensitivity = resp.getSensitivity();

                if(mView != null){
                    mView.updateSwitchStatus(switchStatus);
                    mView.updateSensitivity(sensitivity);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "getWakeUpStatus errorCode " + errorCode + " msg " + msg);

                if(mView != null){
                    mView.getWakeUpStatusFail();
                }
            }
        });
    }

    public void setSensitivity(int sensitivity) {

        // Skips the request when the level equals the cached one, so choosing the current level
        // again sends nothing.
        if (sensitivity != this.sensitivity) {
            final int previous = this.sensitivity;
            final int requested = sensitivity;
            // The cache is updated before the reply arrives, so a second call made while this one
            // is pending compares against the requested value.
            this.sensitivity = sensitivity;
            // The request carries both the switch, as 1 or 0, and the level, so the current switch
            // state is sent along unchanged.
            DeviceModel.getInstance().setWakeUpStatus(switchStatus ? 1 : 0, this.sensitivity, new ModelCallback() {
                @Override
                public void onResponse(String method, Object response) {
                    if (mView != null) {
                        mView.setSensitivitySuccess();
                    }
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    // Rolls back only if no later call has changed the cache since. For example, a
                    // change from 3 to 5 and then from 5 to 7 leaves 7 in place if the first
                    // request fails.
                    if (SensitivityAdjustPresenter.this.sensitivity == requested) {
                        SensitivityAdjustPresenter.this.sensitivity = previous;
                    }
                    if (mView != null) {
                        mView.setSensitivityFail();
                    }
                }
            });
        }
    }

    public interface ISensitivityView extends IBaseView {

        /**
         * 更新唤醒开关状态
         */
        void updateSwitchStatus(boolean isOpen);

        /**
         * 更新唤醒灵敏度
         */
        void updateSensitivity(int sensitivity);


        /**
         *  灵敏度设置成功
         */
        void setSensitivitySuccess();

        /**
         *  灵敏度设置失败
         */
        void setSensitivityFail();

        /**
         *  获取唤醒状态失败
         */
        void getWakeUpStatusFail();
    }
}
