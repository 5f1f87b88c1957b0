/*
 * Fetches one scene's details, passes them to the view, then keeps the scene's enabled flag in
 * step with whether any of its categories has devices added. getSceneInfo builds a SceneInfoBean
 * from the response and, after notifying the view, may call openScene, which sends the new flag
 * and only logs the outcome. isSceneAddDevice decides the flag by checking each category's
 * added-device count.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneCategory;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.hdhome.protocol.scene.response.GetSceneInfoResponse;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

public class SceneInfoPresenter extends BasePresenterImpl<SceneInfoPresenter.ISceneInfoView> {
    private static final String TAG = SceneInfoPresenter.class.getSimpleName();


    public interface ISceneInfoView extends IBaseView {
        void onGetSceneInfoSuccess(SceneInfoBean sceneInfoBean);

        void onGetSceneInfoFailed(int errorCode);
    }

    public void getSceneInfo(final int sceneId) {
        // Unlike the callbacks, this line uses mView without a null check, so a view must be
        // attached when getSceneInfo is called.
        mView.showLoadingDialog();
        FamilyModel.getInstance().getSceneInfo(sceneId, new ModelCallback<GetSceneInfoResponse>() {
            @Override
            public void onResponse(String method, GetSceneInfoResponse getSceneInfoResponse) {
                // The scene id comes from the caller; every other field is copied from the
                // response.
                SceneInfoBean sceneInfoBean = new SceneInfoBean();
                sceneInfoBean.setScene_id(sceneId);
                sceneInfoBean.setScene_name(getSceneInfoResponse.getScene_name());
                sceneInfoBean.setListScene(getSceneInfoResponse.getList());
                sceneInfoBean.setList_pic(getSceneInfoResponse.getList_pic());
                sceneInfoBean.setDetail_pic(getSceneInfoResponse.getDetail_pic());
                sceneInfoBean.setControl_state(getSceneInfoResponse.getControl_state());
                sceneInfoBean.setEnable(getSceneInfoResponse.getEnable());
                sceneInfoBean.setRoom_id(getSceneInfoResponse.getRoom_id());

                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onGetSceneInfoSuccess(sceneInfoBean);

                    // enable the scene when it has devices, disable it when it has none
                    int enable = sceneInfoBean.getEnable();
                    // For example, enable 0 with a category whose add_dev_num is 2 sends
                    // openScene(..., 1); enable 1 with every count at 0 sends openScene(..., 0);
                    // any other combination sends nothing. This runs only while the view is
                    // attached.
                    if (0 == enable && isSceneAddDevice(sceneInfoBean)) {
                        openScene(sceneInfoBean, 1);
                    } else if (1 == enable && !isSceneAddDevice(sceneInfoBean)) {
                        openScene(sceneInfoBean, 0);
                    }
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String strMsg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onGetSceneInfoFailed(errorCode);
                }
            }
        });
    }

    /**
     * Shows no dialog and never notifies the view; the bean's own enable field is left as it was.
     */
    public void openScene(final SceneInfoBean sceneBean, int enabled) {
        int scene_id = sceneBean.getScene_id();

        FamilyModel.getInstance().openScene(scene_id, enabled, new ModelCallback<NoMsgResponse>() {
            @Override
            public void onResponse(String method, NoMsgResponse noMsgResponse) {
                BHLog.i(TAG, "openScene success");
            }

            @Override
            public void onFailure(String method, int errorCode, String strMsg) {
                BHLog.e(TAG, "openScene fail error code " + errorCode);
            }
        });

    }

    /*
     * 场景下是否有添加设备
     * @return false:无设备，true：有设备添加
     * */
    private boolean isSceneAddDevice(SceneInfoBean sceneBean) {
        // An empty category list returns false; the list itself must not be null.
        List<SceneCategory> sceneCategoryList = sceneBean.getListScene();
        for (SceneCategory sceneCategory : sceneCategoryList) {
            if (sceneCategory.getAdd_dev_num() > 0) {
                return true;
            }
        }
        return false;
    }
}
