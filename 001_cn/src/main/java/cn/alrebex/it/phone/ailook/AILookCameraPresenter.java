/*
 * Declares an empty presenter that takes all its behaviour from BasePresenterImpl over IBaseView.
 */
package cn.alrebex.it.phone.ailook;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

public class AILookCameraPresenter extends BasePresenterImpl<IBaseView> {

}
