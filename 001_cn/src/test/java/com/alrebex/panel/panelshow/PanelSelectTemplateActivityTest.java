package com.alrebex.panel.panelshow;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.alrebex.panel.panelshow.bean.TemplateInfo;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.panel.panelshow.view.TemplateView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The panel's 模板配置: a template with a scene in a slot is saved and opens with it again. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class PanelSelectTemplateActivityTest extends PhoneCloudTest {

    /** The stand-in cloud seeded with the panels' home (two templates in the catalogue). */
    @BeforeClass
    public static void seedPanels() {
        PhoneApp.reseed("com/alrebex/panel/smart-panel-seed.json");
    }

    @After
    public void quit() {
        PhoneApp.quit();
        seedPanels();
    }

    /**
     * Opens the panel's settings and then 模板配置; callers wait for the page they expect, since after
     * a save it opens on a different page.
     */
    private static void openTemplate(AppDriver d) {
        d.settle(1000).tap("客厅 中控屏");
        until(d, () -> d.find("模板配置") != null);
        d.settle(1000).tap("模板配置");
    }

    @Test
    public void aTemplateWithASceneIsSavedAndOpensWithItAgain() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        d.tap("我的").tap("tv_device");
        until(d, () -> d.find("客厅 中控屏") != null);
        openTemplate(d);
        until(d, () -> d.find("经典模板") != null);
        List<String> texts = d.texts();
        // The pager reads "1" followed by "/2": the first of the seed's two templates is shown.
        // The "1" is found as the text just before "/2".
        assertEquals(List.of("1", "/2"), texts.subList(texts.indexOf("/2") - 1, texts.indexOf("/2") + 1));

        d.settle(1000).tap("btn_next");
        until(d, () -> d.top() instanceof PanelSelectDeviceActivity && d.find("txt_add") != null);
        // the slot's menu opens once the card catalogue has come
        until(d, () -> d.find("场景") != null || d.settle(600).tap("txt_add").find("场景") != null);
        d.tap("场景");
        until(d, () -> d.find("回家") != null);
        // Picks 回家 for the slot, goes on and submits; the wait ends when the panel's settings with
        // 模板配置 are back.
        d.tap("回家").tap("btn_next").tap("btn_submit");
        until(d, () -> d.find("模板配置") != null);

        d.back();
        openTemplate(d);
        until(d, () -> d.find("回家") != null);
        // Reopening goes straight to the slot page holding 回家. The check compares the exact class,
        // not instanceof.
        assertEquals(PanelSelectDeviceActivity.class, d.top().getClass());
    }

    @Test
    public void aSlotTakesASingleDeviceTappedInTheList() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        d.tap("我的").tap("tv_device");
        until(d, () -> d.find("客厅 中控屏") != null);
        openTemplate(d);
        until(d, () -> d.find("经典模板") != null);
        d.settle(1000).tap("btn_next");
        until(d, () -> d.top() instanceof PanelSelectDeviceActivity && d.find("txt_add") != null);
        // Same retry as the scene flow: txt_add is tapped again until the slot menu offers 单个设备.
        until(d, () -> d.find("单个设备") != null || d.settle(600).tap("txt_add").find("单个设备") != null);
        d.tap("单个设备");
        until(d, () -> d.top() instanceof PanelDeviceListActivity && d.find("客厅客厅主灯") != null);
        d.tap("客厅客厅主灯");
        until(d, () -> d.top() instanceof PanelSelectDeviceActivity && d.find("客厅客厅主灯") != null);
    }

    @Test
    public void aTileTappedGoesToTheTemplatesClickListener() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        d.tap("我的").tap("tv_device");
        until(d, () -> d.find("客厅 中控屏") != null);
        openTemplate(d);
        until(d, () -> d.find("经典模板") != null);
        TemplateView template = (TemplateView) d.find("templateview");
        List<ViewItem> tapped = new ArrayList<>();
        // The listener records each item it is told about, so a single tap on the first tile must
        // record exactly one.
        template.addListener((view, item) -> tapped.add(item));
        d.tap(template.getChildAt(0));
        assertEquals(1, tapped.size());
    }

    @Test
    public void aTemplateAttachedAgainKeepsOnlyItsNewTiles() {
        // A bare activity is enough, since attachInfo is called directly with a one-tile info of
        // size 1 by 1.
        TemplateView template = new TemplateView(Robolectric.buildActivity(Activity.class).setup().get());
        ViewItem item = new ViewItem();
        item.setSizeX(1);
        item.setSizeY(1);
        TemplateInfo info = new TemplateInfo();
        info.setViews(List.of(item));
        template.attachInfo(info);
        // Attaching the same info twice must leave one child, so earlier tiles are removed rather
        // than added to.
        template.attachInfo(info);
        assertEquals(1, template.getChildCount());
    }
}
