/*
 * Binds the add-voice screen to a base presenter; its view contract adds nothing.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

public class SceneAddVoicePresenter extends BasePresenter<SceneAddVoicePresenter.IView> {

    public interface IView extends IBaseView {

    }
}
