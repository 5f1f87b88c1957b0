/*
 * Loads a large panel's pages and splits them into configured pages and unconfigured placeholder
 * slots, four slots in all, for a page management view. getPages stores the panel uuid in the
 * field manager and fetches page info with a second LargePanelManager. On success pageProcess
 * reads the page list from the field manager. updatePages saves a new page list and then calls
 * getPages again, so the view is refreshed after every save attempt.
 */
package com.alrebex.panel.config.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.bean.LargePanelPageBean;
import com.alrebex.panel.config.manager.ILargePanelResult;
import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LargePanelConfigPageManagePresenter extends BasePresenterImpl<LargePanelConfigPageManagePresenter.IView> {
    private static final String TAG = LargePanelConfigPageManagePresenter.class.getSimpleName();

    /**
     * Total number of page slots; placeholders fill the configured pages up to this count.
     */
    private static final int MAX_PAGE_NUM = 4;

    public interface IView extends IBaseView {
        void onFreshUI(List<LargePanelPageBean> cfgTabList, List<LargePanelPageBean> notCfgTabList);
    }


    private LargePanelManager manager;

    public LargePanelConfigPageManagePresenter() {
        manager = new LargePanelManager();
    }

    /**
     * A failed fetch is only logged and the view is not refreshed.
     */
    public void getPages(final String panelId) {
        manager.setPanelUuid(panelId);

        LargePanelManager largePanelManager = new LargePanelManager();
        largePanelManager.getPageInfo(panelId, new ILargePanelResult() {
            @Override
            public void onSuccess() {
                pageProcess();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                BHLog.e(TAG, "getPages fail");
            }
        });
    }

    /**
     * Saves the whole list for the panel uuid through the field manager.
     */
    public void updatePages(final String uuid, List<LargePanelPageBean> largePanelPageBeanList) {
        manager.updatePages(uuid, largePanelPageBeanList, new ILargePanelResult() {
            @Override
            public void onSuccess() {
                // After a successful save the pages are fetched again, so the view shows the
                // stored state. A failed save also fetches them again.
                getPages(uuid);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                BHLog.e(TAG, "updatePages fail, errorCode: " + errorCode + ", msg: " + msg);
                getPages(uuid);
            }
        });
    }

    /**
     * Cases by page count: none gives a default main page plus three subpages; one gives that page
     * plus three subpages; four gives all four with no placeholders. Any other count is sorted,
     * renumbered and padded up to four. The view check comes before any list is built, so a
     * detached view gets nothing.
     */
    private void pageProcess() {
        List<LargePanelPageBean> largePanelPageBeanList = manager.getPageList();
        List<LargePanelPageBean> configedTabBeanList = new ArrayList<>();
        List<LargePanelPageBean> notConfigedTabBeanList = new ArrayList<>();

        if (mView == null) {
            BHLog.e(TAG, "pageProcess mView null !");
            return;
        }

        if (null == largePanelPageBeanList || largePanelPageBeanList.isEmpty()) {
            BHLog.e(TAG, "pageProcess largePanelPageBeanList null !");
            configedTabBeanList.add(getMainPage());
            notConfigedTabBeanList.add(getSubPage());
            notConfigedTabBeanList.add(getSubPage());
            notConfigedTabBeanList.add(getSubPage());
            mView.onFreshUI(configedTabBeanList, notConfigedTabBeanList);
            return;
        }

        if (largePanelPageBeanList.size() == 1) {
            // Uses the manager's list object itself as the configured list, without sorting or
            // renumbering its tab_order.
            configedTabBeanList = largePanelPageBeanList;
            notConfigedTabBeanList.add(getSubPage());
            notConfigedTabBeanList.add(getSubPage());
            notConfigedTabBeanList.add(getSubPage());
            mView.onFreshUI(configedTabBeanList, notConfigedTabBeanList);
            return;
        }

        // A full set of four is passed as stored, without sorting or renumbering.
        if (largePanelPageBeanList.size() == MAX_PAGE_NUM) {
            configedTabBeanList = largePanelPageBeanList;
            mView.onFreshUI(configedTabBeanList, notConfigedTabBeanList);
            return;
        }

        // Sorting uses the natural order defined by LargePanelPageBean itself.
        Collections.sort(largePanelPageBeanList);

        // Rewrites tab_order as 0, 1, 2 in sorted order, so two pages end up with 0 and 1 whatever
        // values they held before.
        for (int i = 0; i < largePanelPageBeanList.size(); i++) {
            LargePanelPageBean largePanelPageBean = largePanelPageBeanList.get(i);
            largePanelPageBean.setTab_order(i);
        }

        configedTabBeanList.addAll(largePanelPageBeanList);

        // Pads with placeholders: two pages give two subpages and three pages give one, while more
        // than four pages give none.
        for (int i = largePanelPageBeanList.size(); i < MAX_PAGE_NUM; i++) {
            notConfigedTabBeanList.add(getSubPage());
        }

        mView.onFreshUI(configedTabBeanList, notConfigedTabBeanList);
    }

    /**
     * The default main page has tab_order 0 and the main-page name; no other field is set here.
     */
    private LargePanelPageBean getMainPage() {
        LargePanelPageBean largePanelPageBean = new LargePanelPageBean();
        largePanelPageBean.setTab_order(0);
        largePanelPageBean.setTab_name(getString(R.string.home_main));
        return largePanelPageBean;
    }

    /**
     * Every placeholder also has tab_order 0 and the same subpage name, so placeholders differ
     * only as separate objects.
     */
    private LargePanelPageBean getSubPage() {
        LargePanelPageBean largePanelPageBean = new LargePanelPageBean();
        largePanelPageBean.setTab_order(0);
        largePanelPageBean.setTab_name(getString(R.string.subpage));
        return largePanelPageBean;
    }

    /**
     * Returns the resource text, or "" when it is null or empty.
     */
    private String getString(int strResourceId) {
        String result = AppTrace.getContext().getString(strResourceId);
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }
}
