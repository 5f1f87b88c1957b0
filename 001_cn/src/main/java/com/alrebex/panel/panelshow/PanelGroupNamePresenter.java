/*
 * Pairs the naming screen with a view interface that declares no callbacks, and keeps no state of
 * its own.
 */
package com.alrebex.panel.panelshow;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

public class PanelGroupNamePresenter extends BasePresenterImpl<PanelGroupNamePresenter.INameView> {

    interface INameView extends IBaseView {

    }


    public void commit() {
    }
}
