/*
 * Requests the trigger conditions available for one device within a scene and passes them, or the
 * error code, to the view.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.auto.bean.DeviceAutoAction;
import cn.alrebex.it.hdhome.protocol.auto.response.GetTriggerConditionResponse;

import java.util.List;

public class AutoDeviceActionPresenter extends BasePresenter<AutoDeviceActionPresenter.IView> {

    public interface IView extends IBaseView {
        void getListSuccess(List<DeviceAutoAction> actions);

        void getListFailed(int code);
    }

    /**
     * 获取某设备触发条件的数据
     */
    public void getTriggerCondition(RoomDevice device, int scene_id) {
        // A null device sends no request and gives no callback. The scene id is passed through
        // unchanged.
        if (device != null) {
            FamilyModel
                    .getInstance()
                    .getTriggerCondition(device, scene_id, new ModelCallback<GetTriggerConditionResponse>() {
                        @Override
                        public void onResponse(String s, GetTriggerConditionResponse getTriggerConditionResponse) {
                            if (mView != null) {
                                // The list is passed to the view exactly as the response holds it.
                                mView.getListSuccess(getTriggerConditionResponse.getList());
                            }
                        }

                        @Override
                        public void onFailure(String s, int code, String msg) {
                            if (mView != null) {
                                mView.getListFailed(code);
                            }
                        }
                    });
        }
    }
}
