package com.alrebex.panel.config;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Me > 面板配置: the large panel's pages (one added with a card, then deleted) and the small
 * panel's page order, each saved and shown again when the page is opened anew; a device group's
 * devices picked, on to the group's last page by the bottom 下一步, and a device added to a group
 * by its + page's bottom 下一步.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class PanelConfigListActivityTest extends PhoneCloudTest {

    /** The stand-in cloud seeded with the panels' home (a panel and a large panel). */
    @BeforeClass
    public static void seedPanels() {
        PhoneApp.reseed("com/alrebex/panel/smart-panel-seed.json");
    }

    @After
    public void quit() {
        PhoneApp.quit();
        // The seed is reloaded after quitting, so the page changes saved here are undone before
        // the next test launches.
        seedPanels();
    }

    /**
     * Waiting for 大屏面板 makes sure the config list has loaded before the caller's first tap on it.
     */
    private static AppDriver openPanelConfig() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        d.tap("我的");
        until(d, () -> d.find("面板配置") != null);
        d.tap("面板配置");
        until(d, () -> d.find("大屏面板") != null);
        return d;
    }

    @Test
    public void aLargePanelPageIsAddedWithACardAndDeleted() throws Exception {
        AppDriver d = openPanelConfig();
        d.tap("大屏面板");
        until(d, () -> d.find("未显示的分页") != null);
        // Adds a page named 卧室 in the page editor and saves it; the next wait needs the name in
        // the list.
        d.tap("iv_header_right").tap("iv_operate").type("et_name", "卧室").tap("tv_header_right");
        until(d, () -> d.find("卧室") != null);
        // The page is saved, left and opened again, so 卧室 is checked as read back rather than as
        // it was typed.
        d.tap("tv_header_right").back().tap("大屏面板");
        until(d, () -> d.find("卧室") != null);

        d.tap("卧室");
        until(d, () -> d.find("选择卡片") != null);
        d.tap("选择卡片");
        until(d, () -> d.find("iv_select") != null);
        d.tap("iv_select").tap("tv_header_right");
        // The label uses full-width parentheses; the text has to match exactly, with a count of 1
        // after one card is picked.
        until(d, () -> d.find("已选卡片（1）") != null);
        d.back().tap("卧室");
        until(d, () -> d.find("已选卡片（1）") != null);

        d.back();
        until(d, () -> d.find("iv_header_right") != null);
        // Deletes the page through the same editor, saves, leaves and reopens. The wait for 未显示的分页
        // makes sure the list has loaded before the absence check.
        d.tap("iv_header_right").tap("iv_operate").tap("删除").tap("tv_header_right").back().tap("大屏面板");
        until(d, () -> d.find("未显示的分页") != null);
        assertNull(d.find("卧室"));
    }

    /** 大屏面板's home page, a new group of all lights: the devices to pick, with the bottom next. */
    private static AppDriver openAGroupsDevicePicker() throws Exception {
        AppDriver d = openPanelConfig();
        d.tap("大屏面板");
        until(d, () -> d.find("主页") != null);
        d.tap("主页");
        until(d, () -> d.find("选择卡片") != null);
        d.tap("选择卡片");
        until(d, () -> d.find("多联设备") != null);
        d.tap("多联设备").tap("暂无多联设备，去添加");
        until(d, () -> d.find("全部灯") != null);
        d.tap("全部灯").tap("下一步");
        // Both the bottom button and a device row must be present, because the device rows can
        // come after the page itself.
        until(d, () -> d.find("tv_next") != null && d.find("客厅客厅主灯") != null);
        return d;
    }

    @Test
    public void theBottomNextOfAGroupsDevicesOpensTheFinishPageWithThem() throws Exception {
        AppDriver d = openAGroupsDevicePicker();
        d.tap("客厅客厅主灯").tap("tv_next");
        until(d, () -> d.top() instanceof PanelGroupFinishActivity && d.find("客厅客厅主灯") != null);
    }

    @Test
    public void aTapOnADevicesCheckBoxPicksItForTheGroup() throws Exception {
        AppDriver d = openAGroupsDevicePicker();
        // Unlike the test above, the tap is aimed at check_box with the device's text, so picking
        // through the box alone must also carry the device to the finish page.
        d.tap("check_box", "客厅客厅主灯").tap("tv_next");
        until(d, () -> d.top() instanceof PanelGroupFinishActivity && d.find("客厅客厅主灯") != null);
    }

    @Test
    public void aGroupsPlusPageAddsADeviceByTheBottomNext() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        d.tap("我的").tap("设备管理");
        until(d, () -> d.find("卧室") != null);
        d.tap("卧室");
        until(d, () -> d.find("卧室 大屏面板") != null);
        d.tap("卧室 大屏面板");
        until(d, () -> d.find("设备组合") != null);
        // a tap within half a second of the last one is dropped (FastClickUtil): tapped again as a user would
        until(d, () -> d.top() instanceof PanelSubAddGroupActivity || d.tap("设备组合").top() instanceof PanelSubAddGroupActivity);
        d.tap("添加组合");
        until(d, () -> d.find("全部灯") != null);
        d.tap("全部灯").tap("下一步");
        until(d, () -> d.find("tv_next") != null && d.find("客厅客厅筒灯") != null);
        d.tap("客厅客厅主灯").tap("客厅客厅筒灯").tap("tv_next");
        until(d, () -> d.top() instanceof PanelGroupFinishActivity);
        // The typed name 客厅灯组 must then appear as a row on the group page, which shows the group
        // was created.
        d.type("panel_finish_editText", "客厅灯组").tap("完成");
        until(d, () -> d.top() instanceof PanelSubAddGroupActivity && d.find("客厅灯组") != null);
        d.tap("客厅灯组");
        until(d, () -> d.find("客厅客厅筒灯") != null);
        // The header's right button opens the group's device editor, where 客厅吊灯 is added to the
        // two picked earlier.
        d.tap("iv_header_right");
        until(d, () -> d.find("修改组合设备") != null && d.find("客厅吊灯") != null);
        d.tap("客厅吊灯").tap("tv_next");
        until(d, () -> d.top() instanceof PanelGroupUpFinishActivity && d.find("客厅吊灯") != null);
    }

    @Test
    public void theSmallPanelsPageOrderIsSavedAndShowsBack() throws Exception {
        AppDriver d = openPanelConfig();
        d.tap("中控屏");
        until(d, () -> d.find("音乐页") != null);
        d.tap("iv_header_right").tap("iv_device").tap("tv_header_right");
        // getTextOfLatestToast can be null before any toast; String.valueOf turns that into
        // "null", so equals doesn't throw while polling.
        until(d, () -> "编辑成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Leaving twice and reopening 面板配置 makes the page order load again rather than show the
        // edited list.
        d.back().back().tap("面板配置");
        until(d, () -> d.find("中控屏") != null);
        d.tap("中控屏");
        until(d, () -> d.find("音乐页") != null);
        List<String> texts = d.texts();
        int shown = texts.indexOf("已显示的分页");
        // Each section is anchored at its header. If 已显示的分页 were missing, shown would be -1 and
        // subList(-1, 5) would throw rather than compare. The expected order puts 主页 and 设备页 as
        // shown and 环境页 and 音乐页 as not shown.
        assertEquals(List.of("已显示的分页", "主页", "设备页", "未显示的分页", "环境页", "音乐页"), texts.subList(shown, shown + 6));
    }
}
