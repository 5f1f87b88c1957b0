/*
 * getScene asks a new SceneManager for the custom scene model, discards the result and makes no
 * view calls.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.phone.scene.manager.SceneManager;

public class SelectPresenter extends BasePresenter<SelectPresenter.IView> {

    public interface IView extends IBaseView {
    }

    public void getScene() {
        SceneManager sceneManager = new SceneManager();
        sceneManager.getCustomSceneModel();
    }

}
