/*
 * Loads the family's scene list, for choosing a scene, while a loading dialog is shown, and passes
 * the list or the error code to the view.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.hdhome.protocol.scene.response.GetSceneListResponse;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import java.util.List;

public class AutoSelectScenePresenter extends BasePresenter<AutoSelectScenePresenter.IView> {

    public interface IView extends IBaseView {
        void onGetSceneListSuccess(List<SceneInfoBean> sceneInfos);
        void onGetSceneListFailed(int code);
    }

    public void getSceneList() {
        // mView is used here without a null check, so this must be called while the view is
        // attached.
        mView.showLoadingDialog();
        FamilyModel.getInstance().getSceneList(new ModelCallback<GetSceneListResponse>() {
            @Override
            public void onResponse(String tag, GetSceneListResponse response) {
                // Nothing happens, not even hiding the dialog, unless both the view and the
                // response are present.
                if (mView != null && response != null) {

                    mView.hideLoadingDialog();

                    // A non-empty toast from the server is shown as an error before the list is
                    // delivered.
                    if (response.getToast() != null && !response.getToast().isEmpty()) {
                        ToastUtil.toastError(response.getToast());
                    }

                    List<SceneInfoBean> sceneInfo = response.getList();
                    mView.onGetSceneListSuccess(sceneInfo);
                }
            }

            @Override
            public void onFailure(String tag, int code, String desc) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // The dialog is hidden before the failure is reported.
                    mView.onGetSceneListFailed(code);
                }
            }
        });
    }
}
