/*
 * Loads the cards of one page of a large panel for a detail view. initCardList first asks
 * LargePanelManager for all device groups and then, whether that succeeds or fails, fetches the
 * page list for the panel uuid stored in the manager. The page whose tab_id equals the given
 * page's control_page_id becomes the manager's current page, and that page's card list goes to the
 * view through onGetCards.
 */
package com.alrebex.panel.config.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

import com.alrebex.panel.config.bean.LargePanelCardBean;
import com.alrebex.panel.config.bean.LargePanelPageBean;
import com.alrebex.panel.config.manager.ILargePanelResult;
import com.alrebex.panel.config.manager.LargePanelManager;

import java.util.List;

public class LargePanelConfigCardDetailPresenter extends BasePresenterImpl<LargePanelConfigCardDetailPresenter.IView> {
    private static final String TAG = LargePanelConfigCardDetailPresenter.class.getSimpleName();
    private LargePanelManager manager;

    public interface IView extends IBaseView {
        void onGetCards(List<LargePanelCardBean> cardBeanList);
    }

    public LargePanelConfigCardDetailPresenter() {
        manager = new LargePanelManager();
    }

    public void initCardList(final LargePanelPageBean largePanelPageBean) {
        manager.getAllGroup(new ILargePanelResult() {
            @Override
            public void onSuccess() {
                getCard(largePanelPageBean);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                getCard(largePanelPageBean);
            }
        });
    }

    private void getCard(final LargePanelPageBean largePanelPageBean) {
        manager.getPageInfo(manager.getPanelUuid(), new ILargePanelResult() {
            @Override
            public void onSuccess() {
                List<LargePanelPageBean> largePanelPageBeanList = manager.getPageList();
                for (LargePanelPageBean pageBean : largePanelPageBeanList) {
                    // If no page matches, the current page is left as it was and its cards are
                    // sent instead.
                    if (TextUtils.equals(pageBean.getTab_id(), largePanelPageBean.getControl_page_id())) {
                        manager.setCurPageBean(pageBean);
                        break;
                    }
                }

                if (mView != null) {
                    mView.onGetCards(manager.getCurPageBean().getCard_list());
                }
            }

            // A failed page fetch gives the view no callback at all.
            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }
}
