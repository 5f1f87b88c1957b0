/*
 * Presenter whose view contract declares no callbacks and which adds no behaviour beyond
 * BasePresenterImpl.
 */
package com.alrebex.panel.config.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

public class LargePanelConfigPageEditPresenter extends BasePresenterImpl<LargePanelConfigPageEditPresenter.IView> {
    private static final String TAG = LargePanelConfigPageEditPresenter.class.getSimpleName();

    public interface IView extends IBaseView {

    }

}
