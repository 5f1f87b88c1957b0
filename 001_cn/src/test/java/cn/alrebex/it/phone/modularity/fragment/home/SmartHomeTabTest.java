package cn.alrebex.it.phone.modularity.fragment.home;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.text;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;

import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** The smart-home tab of the main screen, from the launcher, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class SmartHomeTabTest extends PhoneCloudTest {
    private static final String LIGHT = "LGT00000051b2c3d4e5f60718293a4b5c6";
    private static final String CURTAIN = "CUR00000020a1b2c3d4e5f60718293a4b5";


    /** Each test starts logged out against a newly seeded cloud (the next app reads its address at start). */
    @After
    public void quitAndReseed() {
        PhoneApp.quit();
        PhoneApp.cloud.close();
        PhoneApp.start();
    }


    @Test
    public void aUserWithoutFamilyCreatesOneAndSeesTheHome() throws Exception {
        AppDriver d = PhoneApp.launchAsNewUser("13900000009");
        until(d, () -> d.find("你还没有家庭") != null);
        d.tap("创建家庭");
        d.type("content", "新家");
        // a family needs its location
        d.tap("tv_header_right");
        assertEquals("请选择家庭位置", ShadowToast.getTextOfLatestToast());
        d.tap("tv_location").tap("btnSubmit").tap("btnSubmit").tap("btnSubmit");
        d.tap("tv_header_right");
        until(d, () -> d.find("还没有添加设备") != null);
        assertNull(d.find("你还没有家庭"));
    }

    @Test
    public void aFamilyHomeShowsAPagePerRoomWithACardPerDeviceAndItsState() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        ViewPager pager = (ViewPager) d.find("view_pager_device");
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("已打开 50%", text(card(d, "客厅窗帘"), "tv_device_state"));
        assertEquals("良", text(card(d, "空气检测仪"), "tv_right"));
        showRoom(d, 1, "卧室");
        assertEquals(1f, child(card(d, "卧室空调"), "view_bg").getAlpha(), 0f);
        assertEquals("25.0℃", text(card(d, "温湿度传感器"), "tv_left"));
        showRoom(d, 2, "厨房");
        assertEquals(0f, child(card(d, "厨房插座"), "view_bg").getAlpha(), 0f);
    }

    @Test
    public void theLightCardsSwitchTurnsTheLightOnAndTheCardShowsIt() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        showRoom(d, 1, "卧室");
        assertEquals(1f, child(card(d, "卧室灯"), "view_bg").getAlpha(), 0f);
        PhoneApp.press(d, child(card(d, "卧室灯"), "card_device"));
        // the cloud's report of the new state reaches the device list, and the card stays lit
        until(d, () -> new DeviceManager().getDeviceByUUID(LIGHT).getAttrJson().contains("\"switch\":\"on\""));
        d.settle(1000);
        assertEquals(0f, child(card(d, "卧室灯"), "view_bg").getAlpha(), 0f);
    }

    @Test
    public void theCurtainCardsOpenControlOpensTheCurtain() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅窗帘") != null);
        PhoneApp.press(d, child(card(d, "客厅窗帘"), "iv_top_right"));
        // the cloud's report of the new state reaches the device list
        until(d, () -> new DeviceManager().getDeviceByUUID(CURTAIN).getAttrJson().contains("\"switch\":\"on\""));
    }

    @Test
    public void aLightDraggedOntoAnotherMakesAFolderThatStaysAfterARestart() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅筒灯") != null);
        d.tap("iv_edit");
        until(d, () -> child(card(d, "客厅筒灯"), "iv_arrow").isShown());
        PhoneApp.drag(d, card(d, "客厅筒灯"), card(d, "客厅主灯"));
        until(d, () -> d.find("客厅筒灯") == null && card(d, "灯") != null);
        d.tap("tv_finish");
        until(d, () -> folders() > 0);

        AppDriver again = PhoneApp.restartAsOwner();
        until(again, () -> card(again, "灯") != null);
        assertNull(again.find("客厅主灯"));
        child(card(again, "灯"), "iv_detail").performClick();
        until(again, () -> again.find("客厅主灯") != null && again.find("客厅筒灯") != null);
    }

    /** The folders the cloud keeps for the owner's family, asked as another phone of the owner. */
    private static int folders() {
        try (Socket s = new Socket("127.0.0.1", PhoneApp.cloud.cloudPort())) {
            String session = GsonUtil.getResultJsonStr(PhoneApp.post("v1/user/login_pwd", "{\"phone\":\"" + PhoneApp.OWNER + "\",\"pwd\":\"123456\"}"));
            call(s, "um_auth", "{\"is_ac_token\":1,\"token\":\"" + GsonUtil.getStringProp("access_token", session) + "\"}");
            return call(s, "dm_folder_get", "{\"family_id\":2001}").getAsJsonArray("folder_list").size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request on the cloud's TCP channel with plain packets; its result. */
    private static JsonObject call(Socket s, String method, String params) throws Exception {
        s.getOutputStream().write(("{\"uuid\":\"other-phone\",\"encry\":\"false\",\"content\":{\"req_id\":7,\"method\":\"" + method
                + "\",\"params\":" + params + "}}\n").getBytes(StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        JsonObject reply;
        do {
            reply = JsonParser.parseString(in.readLine()).getAsJsonObject().getAsJsonObject("content");
        } while (!reply.has("req_id") || reply.get("req_id").getAsInt() != 7);
        return reply.getAsJsonObject("result");
    }

    /** Swipes the home to the room's page (again, if a late refresh of the rooms moved it back). */
    private static void showRoom(AppDriver d, int page, String room) {
        until(d, () -> {
            ViewPager pager = (ViewPager) d.find("view_pager_device");
            if (pager.getCurrentItem() != page) {
                pager.setCurrentItem(page, false);
            }
            d.settle(1000);
            return pager.getCurrentItem() == page && d.find(room) != null;
        });
    }
}
