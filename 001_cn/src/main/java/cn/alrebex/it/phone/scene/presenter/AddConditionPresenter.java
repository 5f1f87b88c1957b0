/*
 * Presenter with an empty view contract and no behaviour beyond BasePresenter.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

public class AddConditionPresenter extends BasePresenter<AddConditionPresenter.IView> {

    public interface IView extends IBaseView {

    }
}
