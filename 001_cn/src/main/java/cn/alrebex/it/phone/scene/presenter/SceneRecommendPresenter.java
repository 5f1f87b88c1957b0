/*
 * Fetches the list of custom scene templates through a new SceneManager and shows it sorted. The
 * loading dialog is shown first and hidden after the list or the error view is shown. A callback
 * that arrives after the view is gone does nothing.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.phone.scene.beans.SceneTemplateListBean;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.manager.SceneManager;

import java.util.Collections;
import java.util.List;

public class SceneRecommendPresenter extends BasePresenter<SceneRecommendPresenter.IView> {

    public interface IView extends IBaseView {
        public void showTemplateList(List<SceneTemplateListBean> templateListBeans);
    }

    public SceneRecommendPresenter() {
    }

    public void getTemplateList() {
        if (mView != null) {
            mView.showLoadingDialog();
        }

        SceneManager sceneManager = new SceneManager();
        sceneManager.getCustomSceneTemplateList(new ISceneCallback<List<SceneTemplateListBean>>() {
            @Override
            public void onSuccess(List<SceneTemplateListBean> sceneTemplateListBeans) {
                if (mView != null) {
                    // Sorts the received list in place by SceneTemplateListBean's natural
                    // ordering, so the list object handed to the view is the same one the callback
                    // received.
                    Collections.sort(sceneTemplateListBeans);
                    mView.showTemplateList(sceneTemplateListBeans);
                    mView.hideLoadingDialog();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (mView != null) {
                    mView.showErrorView();
                    mView.hideLoadingDialog();
                }
            }
        });
    }

}
