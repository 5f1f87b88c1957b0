/*
 * Requests the family's scene list from FamilyModel and delivers it, or the error code, to the
 * attached view, hiding the loading dialog shown at the start. A non-empty toast text in a
 * successful response is shown to the user before the list is passed on.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.hdhome.protocol.scene.response.GetSceneListResponse;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import java.util.List;

public class ScenePresenter extends BasePresenterImpl<ScenePresenter.ISceneView> {

    public interface ISceneView extends IBaseView {
        void onGetSceneListSuccess(List<SceneInfoBean> sceneInfoList);

        void onGetSceneListFailed(int errorCode);
    }

    public void getSceneList() {
        if (mView != null) {
            mView.showLoadingDialog();
        }

        FamilyModel.getInstance().getSceneList(new ModelCallback<GetSceneListResponse>() {
            @Override
            public void onResponse(String method, GetSceneListResponse getSceneListResponse) {
                // With a null response neither the dialog is hidden nor is the view called.
                if (mView != null && getSceneListResponse != null) {
                    mView.hideLoadingDialog();

                    // A toast can accompany a successful response; null or empty text shows
                    // nothing.
                    if (getSceneListResponse.getToast() != null && !getSceneListResponse.getToast().isEmpty()) {
                        ToastUtil.toastError(getSceneListResponse.getToast());
                    }

                    // The list from the response is passed to the view as is.
                    List<SceneInfoBean> sceneInfoList = getSceneListResponse.getList();
                    mView.onGetSceneListSuccess(sceneInfoList);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String strMsg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onGetSceneListFailed(errorCode);
                }
            }
        });
    }

}
