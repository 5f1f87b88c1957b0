package com.alrebex.panel.fragment;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.modularity.activity.ButtonConfigActivity;
import cn.alrebex.it.phone.modularity.activity.ButtonConfigCategoryPickActivity;

import com.alrebex.iot.AppDriver;
import com.alrebex.panel.PanelCloud;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A panel's settings page from Me > 设备管理 (seed: a panel with four keys and two relays, a PLC
 * panel with its sub-device): its keys bound to a device and to a scene, its relay renamed and
 * unbound, the PLC panel's keys, relays and sub-devices, and a PLC key's binding shown at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class PanelManagerFragmentTest extends PhoneCloudTest {
    private static final String RELAY = "RLY0000005a1b2c3d4e5f60718293a4b02";
    private static final String PLC_LIGHT = "PLS0000005a1b2c3d4e5f60718293a4b03";

    /** The stand-in cloud seeded with the panels' home instead of the start command's. */
    @BeforeClass
    public static void seedPanels() {
        PhoneApp.reseed("com/alrebex/panel/smart-panel-seed.json");
    }

    @After
    public void quit() {
        PhoneApp.quit();
    }

    /**
     * room and row are visible labels, for example 客厅 and 客厅 中控屏. Each is waited for before it is
     * tapped.
     */
    private static AppDriver openDevice(String room, String row) throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        d.tap("我的").tap("tv_device");
        until(d, () -> d.find(room) != null);
        d.settle(1000).tap(room);
        until(d, () -> d.find(row) != null);
        d.settle(1000).tap(row);
        return d;
    }

    @Test
    public void keysAreBoundToADeviceAndToASceneAndShowBackWithTheOwner() throws Exception {
        AppDriver d = openDevice("客厅", "客厅 中控屏");
        // Waits for the owner's name and the last key, so the key list is complete before the
        // first tap.
        until(d, () -> d.find("演示用户") != null && d.find("按键4") != null);

        d.tap("按键1").tap("配置设备");
        until(d, () -> d.find("客厅 | 客厅主灯") != null);
        d.tap("客厅 | 客厅主灯");
        until(d, () -> d.find("按键2") != null);
        d.tap("按键2").tap("配置场景");
        until(d, () -> d.find("回家") != null && d.find("离家") != null);
        d.tap("回家");
        until(d, () -> d.find("按键2") != null);

        // Leaving and reopening the panel reads the bindings back from the cloud instead of from
        // the edited screen.
        d.back().tap("客厅 中控屏");
        until(d, () -> d.find("回家") != null);
        List<String> texts = d.texts();
        int key = texts.indexOf("按键1");
        // Anchored at 按键1: each key's label is followed by its binding, and a key left alone shows
        // 未绑定.
        assertEquals(List.of("按键1", "客厅 | 客厅主灯", "按键2", "回家", "按键3", "未绑定"), texts.subList(key, key + 6));
    }

    @Test
    public void aKeysGroupEntryOpensTheCategoryPickerAndItsCategoryTheDevices() throws Exception {
        AppDriver d = openDevice("客厅", "客厅 中控屏");
        until(d, () -> d.find("按键4") != null);
        d.tap("按键3").tap("配置多路设备");
        // The wait needs both the category picker on top and its 灯 entry, which loads after the
        // page.
        until(d, () -> d.top() instanceof ButtonConfigCategoryPickActivity && d.find("灯") != null);
        d.tap("iv_next");
        until(d, () -> d.top() instanceof ButtonConfigActivity && d.find("客厅 | 客厅主灯") != null);
    }

    @Test
    public void aRelayIsRenamedAndUnboundAndKeepsItsRoomAndIcon() throws Exception {
        AppDriver d = openDevice("客厅", "客厅 中控屏");
        until(d, () -> d.find("客厅 | 吊灯") != null);

        d.tap("继电器2").tap("更换绑定模组");
        until(d, () -> d.find("ll_device_name") != null);
        d.tap("ll_device_name").type("et_change_name", "吊灯二").tap("tv_header_right");
        d.tap("tv_header_right");
        until(d, () -> d.find("客厅 | 吊灯二") != null);
        // The cloud's copy must carry the new name while keeping room 3001 and category_sub 5005.
        JsonObject relay = device(RELAY);
        assertEquals("吊灯二", relay.get("device_name").getAsString());
        assertEquals(3001, relay.get("room_id").getAsLong());
        assertEquals(5005, relay.get("category_sub").getAsInt());

        d.tap("继电器2").tap("解除模组绑定");
        // number returns -1 while the query fails, so until keeps polling until the cloud reports
        // 0 instead of failing on the first read.
        until(d, () -> number(RELAY, "category_sub") == 0);
        // Unbinding clears category_sub but keeps the relay in room 3001.
        assertEquals(3001, number(RELAY, "room_id"));
    }

    @Test
    public void thePlcPanelListsItsKeysAndRelaysAndSavesItsSubDevices() throws Exception {
        AppDriver d = openDevice("厨房", "厨房 PLC面板");
        until(d, () -> d.find("按键2") != null && d.find("厨房 | 厨房灯") != null);

        d.settle(1000).tap("子设备列表");
        until(d, () -> d.find("厨房 • 厨房灯") != null);
        d.tap("编辑").tap("iv_operator").tap("确定").tap("确定");
        until(d, () -> "操作成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Saving the sub-device list must leave PLC_LIGHT's virtual_device_type at 5 in the cloud.
        assertEquals(5, number(PLC_LIGHT, "virtual_device_type"));
    }

    @Test
    public void aPlcKeyBoundToASceneShowsAtOnce() throws Exception {
        AppDriver d = openDevice("厨房", "厨房 PLC面板");
        until(d, () -> d.find("按键2") != null);
        d.tap("按键2").tap("配置场景");
        until(d, () -> d.find("离家") != null);
        d.tap("离家");
        // 离家 must appear on the panel page itself, next to 子设备列表, without leaving and reopening
        // it.
        until(d, () -> d.find("子设备列表") != null && d.find("离家") != null);
    }

    /** A number of the device as the cloud holds it; -1 while the channel can't answer. */
    private static long number(String uuid, String key) {
        JsonObject device = device(uuid);
        // Only a failed query gives -1; a key missing from the reply makes device.get return null,
        // and that throws here.
        return device == null ? -1 : device.get(key).getAsLong();
    }

    /** The device as the cloud holds it. */
    private static JsonObject device(String uuid) {
        JsonObject params = new JsonObject();
        params.addProperty("device_uuid", uuid);
        try {
            return PanelCloud.query("dm_get_device_info", params);
        } catch (Exception e) {
            // Wrapping the checked exception keeps device and number free of throws clauses, so
            // they can be called inside the lambdas passed to until.
            throw new AssertionError(e);
        }
    }
}
