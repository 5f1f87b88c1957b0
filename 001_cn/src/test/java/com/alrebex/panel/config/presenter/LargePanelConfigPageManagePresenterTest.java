package com.alrebex.panel.config.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.alrebex.it.melvirel.external.RemoteFactory;

import com.alrebex.cloud.CloudServer;
import com.alrebex.panel.PanelCloud;
import com.alrebex.panel.config.bean.LargePanelPageBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The large panel's page settings: pages saved for the panel (hp_batch_update_tab) come back from
 * the cloud (hp_get_tab_list) as its configured tabs, the free slots as sub pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LargePanelConfigPageManagePresenterTest {
    private static final String PANEL = "PAD0000159a1b2c3d4e5f60718293a4b5c";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = PanelCloud.start();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.close();
    }

    @After
    public void release() {
        RemoteFactory.release();
    }

    @Test
    public void savedPagesComeBackAsTheConfiguredTabsAndTheRestAsSubPages() throws Exception {
        PanelCloud.login(cloud);
        // Both lists are stored in one array, so they appear together and a single non-null check
        // ends the wait.
        AtomicReference<List<LargePanelPageBean>[]> shown = new AtomicReference<>();
        LargePanelConfigPageManagePresenter presenter = new LargePanelConfigPageManagePresenter();
        presenter.onAttachView(new LargePanelConfigPageManagePresenter.IView() {
            @SuppressWarnings("unchecked")
            @Override
            public void onFreshUI(List<LargePanelPageBean> cfgTabList, List<LargePanelPageBean> notCfgTabList) {
                shown.set(new List[]{cfgTabList, notCfgTabList});
            }

            @Override
            public void showLoadingDialog() {
            }

            @Override
            public void hideLoadingDialog() {
            }

            @Override
            public void showErrorView() {
            }

            @Override
            public void showErrorView(String viewTips) {
            }

            @Override
            public void showToast(String what) {
            }
        });

        // The pages are sent out of order (卧室 at 1 before 主页 at 0). The check below expects 0:主页
        // then 1:卧室, so the order shown comes from tab_order, not from the order sent.
        presenter.updatePages(PANEL, Arrays.asList(page("卧室", 1), page("主页", 0)));
        PanelCloud.await(() -> shown.get() != null);

        List<String> names = new ArrayList<>();
        for (LargePanelPageBean tab : shown.get()[0]) {
            names.add(tab.getTab_order() + ":" + tab.getTab_name());
            // The pages sent carry no tab id, so each configured tab must have been given a
            // non-empty one.
            assertFalse(tab.getTab_id() == null || tab.getTab_id().isEmpty());
        }
        assertEquals(Arrays.asList("0:主页", "1:卧室"), names);
        // Two free slots are expected, the first named 分页.
        assertEquals(2, shown.get()[1].size());
        assertEquals("分页", shown.get()[1].get(0).getTab_name());
    }

    /**
     * Builds a page with a name, an order and icon id "1", but no tab id.
     */
    private static LargePanelPageBean page(String name, int order) {
        LargePanelPageBean page = new LargePanelPageBean();
        page.setTab_name(name);
        page.setTab_order(order);
        page.setIcon_id("1");
        return page;
    }
}
