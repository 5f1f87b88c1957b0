/*
 * Drives the main screen's smart-home tab through AppDriver and checks it against the cloud. It
 * covers a new user creating a family, the room pages and device cards with their states, light
 * and curtain controls, folders made by dragging, the edit mode's tabs and add tiles, putting a
 * deleted card back, and dismissing an alert dialog. Where the screen alone cannot show a result,
 * otherPhone asks the cloud over its own TCP socket as another client of the owner. showRoom and
 * addTile find the page and the tile to act on, and quitAndReseed restarts the cloud after each
 * test.
 */
package cn.alrebex.it.phone.modularity.fragment.home;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.text;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.modularity.activity.AddRoomDeviceActivity;
import cn.alrebex.it.phone.modularity.activity.DialogActivity;
import cn.alrebex.it.phone.modularity.adapter.DeviceMainPagerAdapter;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** The smart-home tab of the main screen, from the launcher, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class SmartHomeTabTest extends PhoneCloudTest {
    /**
     * UUID of 卧室灯. The switch test reads its attributes, and the folder test moves it to room
     * 3001.
     */
    private static final String LIGHT = "LGT00000051b2c3d4e5f60718293a4b5c6";
    /**
     * UUID of 客厅窗帘, whose attributes the open-curtain test reads.
     */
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
        // the home's loading dialog closes: there is no family to load
        until(d, () -> d.find("加载中…") == null);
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
        // Three pages, one for each room: 客厅, 卧室 and 厨房 at indexes 0, 1 and 2, as the showRoom
        // calls below use them.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("已打开 50%", text(card(d, "客厅窗帘"), "tv_device_state"));
        assertEquals("良", text(card(d, "空气检测仪"), "tv_right"));
        showRoom(d, 1, "卧室");
        // A delta of 0f demands an exact alpha. The light test below shows view_bg going from 1 to
        // 0 once a light is switched on.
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
        // The extra second lets any later refresh redraw the card before alpha is read, so a card
        // that flips back fails the check.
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
        // Dropping 客厅筒灯 on 客厅主灯 makes a folder card named 灯, and the dragged card is no longer
        // shown.
        PhoneApp.drag(d, card(d, "客厅筒灯"), card(d, "客厅主灯"));
        until(d, () -> d.find("客厅筒灯") == null && card(d, "灯") != null);
        d.tap("tv_finish");
        // Waits for the cloud to list a folder before the restart, so the restart shows what was
        // stored.
        until(d, () -> folders() > 0);

        AppDriver again = PhoneApp.restartAsOwner();
        until(again, () -> card(again, "灯") != null);
        // After the restart 客厅主灯 shows only inside the folder, which iv_detail opens.
        assertNull(again.find("客厅主灯"));
        child(card(again, "灯"), "iv_detail").performClick();
        until(again, () -> again.find("客厅主灯") != null && again.find("客厅筒灯") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFolderDraggedOntoALightOfItsKindMovesAndTakesNoOtherCard() throws Exception {
        // 卧室灯 is moved into 客厅, which so holds a third light
        otherPhone("dm_move_devices", "{\"family_id\":2001,\"room_id\":3001,\"device_uuid\":[\"" + LIGHT + "\"]}");
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅筒灯") != null && card(d, "卧室灯") != null);
        d.tap("iv_edit");
        until(d, () -> child(card(d, "客厅筒灯"), "iv_arrow").isShown());
        PhoneApp.drag(d, card(d, "客厅筒灯"), card(d, "客厅主灯"));
        until(d, () -> d.find("客厅筒灯") == null && card(d, "灯") != null);

        // the folder holds no single device to merge: it moves, and the light stays a card of its own
        PhoneApp.drag(d, card(d, "灯"), card(d, "卧室灯"));
        until(d, () -> card(d, "灯") != null && card(d, "卧室灯") != null);
    }

    @Test
    public void inEditModeEachRoomsTabShowsThatRoomsPage() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("iv_edit");
        // the default room (room 1) comes last in the family's room order
        until(d, () -> ((TabLayout) d.find("tab_layout")).getTabCount() == 4);
        TabLayout tabs = (TabLayout) d.find("tab_layout");
        ViewPager pager = (ViewPager) d.find("view_pager_device");
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // Each page's fragment carries its room id in the room_id argument. The room name that
            // RoomModel gives for it must match the tab at the same index, so tabs and pages must
            // be in the same order.
            long roomId = ((DeviceMainPagerAdapter) pager.getAdapter()).getItem(i).getArguments().getLong("room_id");
            assertEquals(String.valueOf(tabs.getTabAt(i).getText()), RoomModel.getInstance().getRoomNameById(roomId));
        }
        assertEquals("默认房间", String.valueOf(tabs.getTabAt(3).getText()));
    }

    @Test
    public void aCardTakenOffIsPutBackThroughTheRoomsAddTile() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("iv_edit");
        // The second argument of showRoom is a text to wait for, here a card on page 1.
        showRoom(d, 1, "卧室空调");
        until(d, () -> child(card(d, "卧室空调"), "iv_arrow").isShown());
        PhoneApp.press(d, child(card(d, "卧室空调"), "iv_arrow"));
        d.tap("删除卡片");
        until(d, () -> d.find("卧室空调") == null);
        // The second's pause gives the finished edit time to take effect before edit mode is
        // entered again.
        d.tap("tv_finish").settle(1000);

        // the room's add tile (where the card's place is kept) opens the page that puts it back
        d.tap("iv_edit");
        showRoom(d, 1, "卧室灯");
        ViewPager pager = (ViewPager) d.find("view_pager_device");
        // The tile is searched for in page 1's own fragment view, because 客厅's page can hold a
        // tile too. The check repeats while the tile is not yet shown.
        until(d, () -> addTile(((DeviceMainPagerAdapter) pager.getAdapter()).getItem(1).getView()) != null);
        d.tap(addTile(((DeviceMainPagerAdapter) pager.getAdapter()).getItem(1).getView()));
        // The add page lists 卧室空调 under the text 卧室卧室空调.
        until(d, () -> d.top() instanceof AddRoomDeviceActivity && d.find("卧室卧室空调") != null);
        d.tap("卧室卧室空调").tap("tv_header_right");
        until(d, () -> d.top() instanceof MainActivity && card(d, "卧室空调") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void afterEditingTheRoomsShowNoAddTile() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("iv_edit");
        // add tiles: 客厅's placeholder made one, two appended after 卧室's cards
        until(d, () -> d.find("添加设备") != null);
        d.tap("tv_finish");
        // Add tiles show only in edit mode: after tv_finish, no 添加设备 may remain on any page.
        until(d, () -> d.find("添加设备") == null);
    }

    @Test
    public void theCurtainCardsCloseControlShowsItClosed() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅窗帘") != null);
        assertEquals("已打开 50%", text(card(d, "客厅窗帘"), "tv_device_state"));
        PhoneApp.press(d, child(card(d, "客厅窗帘"), "iv_top_left"));
        until(d, () -> "已打开 0%".equals(text(card(d, "客厅窗帘"), "tv_device_state")));
    }

    @Test
    public void anAlertCardSwipedAsideGoesAndTheDialogCloses() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        // the dialog's alarm sound, which a phone has
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + AppDriver.app().getPackageName() + "/"
                + cn.alrebex.it.phone.R.raw.alert), new ShadowMediaPlayer.MediaInfo());
        // a camera's alert for the family, as the cloud's push hands it on
        RemoteNotifier.getInstance().notifyGeneralMdpListeners("da_report_dev_alert",
                "{\"content\":{\"result\":{\"family_id\":2001,\"device_uuid\":\"CAM01\",\"device_category_id\":149,\"title\":\"有人经过\"}}}");
        until(d, () -> d.top() instanceof DialogActivity && d.find("有人经过") != null);
        // a finger swipes the card across the dialog
        View cards = d.find("swipeAdapterView");
        // All three events share one timestamp. Down at x 0, then move and up at the view's full
        // width, all at y 10, make one swipe across the card.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            cards.dispatchTouchEvent(MotionEvent.obtain(now, now, action, action == MotionEvent.ACTION_DOWN ? 0 : cards.getWidth(), 10, 0));
        }
        until(d, () -> !(d.top() instanceof DialogActivity));
    }

    /** The folders the cloud keeps for the owner's family, asked as another phone of the owner. */
    private static int folders() {
        return otherPhone("dm_folder_get", "{\"family_id\":2001}").getAsJsonArray("folder_list").size();
    }

    /** One request to the cloud as another phone of the owner; its result. */
    private static JsonObject otherPhone(String method, String params) {
        // Each request opens and closes its own socket and logs in again, so it runs as a separate
        // client of the owner.
        try (Socket s = new Socket("127.0.0.1", PhoneApp.cloud.cloudPort())) {
            // A password login over HTTP gives the access_token that um_auth needs on the TCP
            // channel.
            String session = GsonUtil.getResultJsonStr(PhoneApp.post("v1/user/login_pwd", "{\"phone\":\"" + PhoneApp.OWNER + "\",\"pwd\":\"123456\"}"));
            call(s, "um_auth", "{\"is_ac_token\":1,\"token\":\"" + GsonUtil.getStringProp("access_token", session) + "\"}");
            return call(s, method, params);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request on the cloud's TCP channel with plain packets; its result. */
    private static JsonObject call(Socket s, String method, String params) throws Exception {
        // One newline-ended JSON line per request. encry false keeps it plain, and req_id 7 is
        // what the loop below matches.
        s.getOutputStream().write(("{\"uuid\":\"other-phone\",\"encry\":\"false\",\"content\":{\"req_id\":7,\"method\":\"" + method
                + "\",\"params\":" + params + "}}\n").getBytes(StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        JsonObject reply;
        do {
            // Lines without req_id 7, such as pushes on the same socket, are read and dropped
            // until the reply arrives.
            reply = JsonParser.parseString(in.readLine()).getAsJsonObject().getAsJsonObject("content");
        } while (!reply.has("req_id") || reply.get("req_id").getAsInt() != 7);
        return reply.getAsJsonObject("result");
    }

    /** The add tile's text shown on a room's page, or null. */
    private static View addTile(View view) {
        // A null or hidden view ends the search on that branch. isShown also fails under a hidden
        // parent, so tiles on pages not shown are not returned.
        if (view == null || !view.isShown()) {
            return null;
        }
        // Matched by the view id tv_add_device, not by its text.
        if (view.getId() == com.alrebex.iot.R.id.tv_add_device) {
            return view;
        }
        // A depth-first search where the first match wins. For a view that is not a ViewGroup, the
        // loop condition stops at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = addTile(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Swipes the home to the room's page (again, if a late refresh of the rooms moved it back). */
    private static void showRoom(AppDriver d, int page, String room) {
        until(d, () -> {
            ViewPager pager = (ViewPager) d.find("view_pager_device");
            // Moves without animation, and only when the page differs, so a refresh that moved the
            // pager back is undone on the next round.
            if (pager.getCurrentItem() != page) {
                pager.setCurrentItem(page, false);
            }
            // Settling inside the condition lets a late refresh of the rooms happen before the
            // check, so success needs the page to hold and the text to show.
            d.settle(1000);
            return pager.getCurrentItem() == page && d.find(room) != null;
        });
    }
}
