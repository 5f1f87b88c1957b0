/*
 * Presenter for the scene configuration screen; its one action builds a SceneManager and runs its
 * init on the caller's thread.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.phone.scene.manager.SceneManager;

public class SceneConfigPresenter extends BasePresenter<SceneConfigPresenter.IView> {

    public void initSceneManager(){
        SceneManager sceneManager = new SceneManager();
        sceneManager.init();
    }

    public interface IView extends IBaseView {

    }
}
