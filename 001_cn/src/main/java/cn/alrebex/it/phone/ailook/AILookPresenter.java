/*
 * Presenter for the camera page; it adds nothing to BasePresenterImpl, and its view declares no
 * methods.
 */
package cn.alrebex.it.phone.ailook;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

/**
 * 主页面presenter
 */

public class AILookPresenter extends BasePresenterImpl<AILookPresenter.IAILookView>{

    interface IAILookView extends IBaseView {

    }
}
