/*
 * Presenter tied to an empty view contract; it adds nothing beyond BasePresenter.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

public class AutoScenePresenter extends BasePresenter<AutoScenePresenter.IView> {
    public interface IView extends IBaseView {

    }
}
