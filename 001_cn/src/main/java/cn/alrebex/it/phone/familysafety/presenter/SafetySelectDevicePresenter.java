/*
 * Loads and saves which devices belong to a safety scene through FamilyModel. Each call shows the
 * loading dialog, then on response hides it and reports success or failure to the view.
 */
package cn.alrebex.it.phone.familysafety.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneDevice;
import cn.alrebex.it.hdhome.protocol.scene.response.GetDeviceBySceneResponse;

import java.util.List;

public class SafetySelectDevicePresenter extends BasePresenterImpl<SafetySelectDevicePresenter.IView> {


    /**
     * Forwards the scene id and the list of safety values; on success the response's device list
     * goes to the view as it is.
     */
    public void getDeviceByScene(int scene_id, List<Integer> safetyList){
        if(mView != null)
            mView.showLoadingDialog();
        FamilyModel.getInstance().getDeviceBySafety(scene_id, safetyList, new ModelCallback<GetDeviceBySceneResponse>() {
            @Override
            public void onResponse(String url, GetDeviceBySceneResponse rsp) {
                if(mView != null){
                    mView.hideLoadingDialog();
                    mView.onGetDeviceBySafetySuccess(rsp.getList());
                }
            }

            @Override
            public void onFailure(String url, int ret, String errorMsg) {
                // Only the return code reaches the view; the error message is dropped.
                if(mView != null) {
                    mView.hideLoadingDialog();
                    mView.onGetDeviceBySafetyFailed(ret);
                }
            }
        });
    }

    /**
     * Sends only the scene's id from the entity together with the chosen device ids; the rest of
     * the entity is not used.
     */
    public void setDeviceBySafety(SceneInfoEntity scene, List<String> selectDeviceIds){
        if(mView != null)
            mView.showLoadingDialog();
        FamilyModel.getInstance().setDeviceBySafety(scene.getScene_id(), selectDeviceIds, new ModelCallback<NoMsgResponse>() {
            @Override
            public void onResponse(String url, NoMsgResponse rsp) {
                if(mView != null) {
                    mView.hideLoadingDialog();
                    mView.onSetDeviceBySafetySuccess();
                }
            }

            @Override
            public void onFailure(String url, int ret, String errorMsg) {
                if(mView != null) {
                    mView.hideLoadingDialog();
                    mView.onSetDeviceBySafetyFailed(ret);
                }
            }
        });
    }

    /**
     * Success and failure callbacks come only while a view is attached and always after the
     * loading dialog has been hidden.
     */
    public interface IView extends IBaseView {

        void onGetDeviceBySafetySuccess(List<SceneDevice> deviceList);

        void onGetDeviceBySafetyFailed(int ret);

        void onSetDeviceBySafetySuccess();

        void onSetDeviceBySafetyFailed(int ret);
    }

}
