/*
 * Asks LargePanelManager to upload the card list and turns the result into onUpdateSuccess or
 * onUpdateFail on the attached view. updateCardList passes no data of its own, so what is sent is
 * decided inside the manager, and each call creates a new manager.
 */
package com.alrebex.panel.config.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

import com.alrebex.panel.config.manager.ILargePanelResult;
import com.alrebex.panel.config.manager.LargePanelManager;

public class LargePanelConfigCardSelectPresenter extends BasePresenterImpl<LargePanelConfigCardSelectPresenter.IView> {
    private static final String TAG = LargePanelConfigCardSelectPresenter.class.getSimpleName();

    public interface IView extends IBaseView {
        void onUpdateSuccess();

        void onUpdateFail();
    }

    public void updateCardList() {
        LargePanelManager largePanelManager = new LargePanelManager();
        largePanelManager.updateCardList(new ILargePanelResult() {
            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.onUpdateSuccess();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (mView != null) {
                    mView.onUpdateFail();
                }
            }
        });
    }
}
