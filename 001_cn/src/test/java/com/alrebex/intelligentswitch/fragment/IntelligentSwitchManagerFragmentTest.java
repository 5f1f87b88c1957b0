/*
 * Walks 我的 > tv_device > the bedroom switch's settings page and binds the switch's keys. One test
 * binds the left key to a device and the right key to a scene. The other binds the left key to a
 * named group of lights. Each binding is chosen through an option under the key, then checked by
 * the text shown on the page. The panels' seed is loaded once for the class, and the app quits
 * after each test.
 */
package com.alrebex.intelligentswitch.fragment;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.modularity.activity.ButtonConfigCategoryPickActivity;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The intelligent switch's settings page from Me > 设备管理: its keys bound to a device, to a scene and
 * to a group of lights, each shown on the page at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class IntelligentSwitchManagerFragmentTest extends PhoneCloudTest {

    /** The stand-in cloud seeded with the panels' home (a two-key switch in the bedroom). */
    @BeforeClass
    public static void seedPanels() {
        PhoneApp.reseed("com/alrebex/panel/smart-panel-seed.json");
    }

    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void theKeysAreBoundToADeviceAndToASceneAndShowBack() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        d.tap("我的").tap("tv_device");
        until(d, () -> d.find("卧室 卧室开关") != null);
        d.settle(1000).tap("卧室 卧室开关");
        until(d, () -> d.find("右键") != null);

        d.tap("左键").tap("配置设备");
        until(d, () -> d.find("客厅 | 客厅主灯") != null);
        d.tap("客厅 | 客厅主灯");
        until(d, () -> d.find("客厅主灯") != null);
        d.tap("右键").tap("配置场景");
        until(d, () -> d.find("离家") != null);
        d.tap("离家");
        until(d, () -> d.find("右键") != null && d.find("离家") != null);

        // Leaving and reopening the page shows the bindings as they are read back, not only as
        // they were set on the open page.
        d.back().tap("卧室 卧室开关");
        until(d, () -> d.find("离家") != null);
        List<String> texts = d.texts();
        int key = texts.indexOf("左键");
        // Texts come in window and layout order. The four texts starting at the first 左键 must be
        // each key followed by its bound name. If 左键 were absent, indexOf would give -1 and
        // subList would throw.
        assertEquals(List.of("左键", "客厅主灯", "右键", "离家"), texts.subList(key, key + 4));
    }

    @Test
    public void aKeyIsBoundToAGroupOfLightsAndShowsAtOnce() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        d.tap("我的").tap("tv_device");
        until(d, () -> d.find("卧室 卧室开关") != null);
        d.settle(1000).tap("卧室 卧室开关");
        until(d, () -> d.find("右键") != null);
        d.tap("左键").tap("配置多路设备");
        until(d, () -> d.top() instanceof ButtonConfigCategoryPickActivity && d.find("灯") != null);
        d.tap("iv_next");
        until(d, () -> d.find("客厅 | 客厅主灯") != null);
        // Picks the first shown device checkbox, then confirms with the header's right text.
        d.tap("cb_select_device").tap("tv_header_right");
        until(d, () -> d.find("et_bind_name") != null);
        d.type("et_bind_name", "全屋灯光").tap("完成");
        until(d, () -> d.find("全屋灯光") != null && d.find("右键") != null);
    }
}
