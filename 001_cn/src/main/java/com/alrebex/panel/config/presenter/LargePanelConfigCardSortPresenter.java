/*
 * Shows a page's cards for reordering and saves the new order. getCards hands the page's card list
 * to the view without any request. orderCardList sends the page uuid with the list to
 * LargePanelManager and reports onUpdateSuccess or onUpdateFail.
 */
package com.alrebex.panel.config.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

import com.alrebex.panel.config.bean.LargePanelCardBean;
import com.alrebex.panel.config.bean.LargePanelPageBean;
import com.alrebex.panel.config.manager.ILargePanelResult;
import com.alrebex.panel.config.manager.LargePanelManager;

import java.util.List;

public class LargePanelConfigCardSortPresenter extends BasePresenterImpl<LargePanelConfigCardSortPresenter.IView> {
    private static final String TAG = LargePanelConfigCardSortPresenter.class.getSimpleName();
    private LargePanelManager manager;

    public interface IView extends IBaseView {
        void onGetCards(List<LargePanelCardBean> cardBeanList);

        void onUpdateSuccess();

        void onUpdateFail();
    }

    public LargePanelConfigCardSortPresenter() {
        manager = new LargePanelManager();
    }

    public void getCards(LargePanelPageBean largePanelPageBean) {
        if (mView != null) {
            mView.onGetCards(largePanelPageBean.getCard_list());
        }
    }

    /**
     * Saving uses a newly created LargePanelManager rather than the field, and the view hears
     * nothing until the request finishes.
     */
    public void orderCardList(String pageUuid, List<LargePanelCardBean> typeCardBeanList) {
        LargePanelManager largePanelManager = new LargePanelManager();
        largePanelManager.orderCardList(pageUuid, typeCardBeanList, new ILargePanelResult() {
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
