/*
 * Presenter for the family safety settings screen, with an empty view interface and no logic.
 */
package cn.alrebex.it.phone.familysafety.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

public class FamilySafetySettingPresenter extends BasePresenter<FamilySafetySettingPresenter.IView>{

    public interface IView extends IBaseView {};
}
