/*
 * Presenter for the drying screen; it and its view contract IView declare no members beyond their
 * base types.
 */
package cn.alrebex.it.phone.smartscene.drying;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

public class SmartDryingPresenter extends BasePresenter<SmartDryingPresenter.IView> {

    public interface IView extends IBaseView{

    }
}
