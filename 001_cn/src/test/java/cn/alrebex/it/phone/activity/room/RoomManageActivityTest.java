/*
 * Exercises room management from the Me tab's family page and checks that the home's room tabs and
 * pages follow each change. Three helpers move through the app: openRooms walks 我的, then family
 * management, then rooms; backHome presses back until MainActivity is on top and then selects the
 * home tab; editTabs reads the room tab titles in the home's edit mode and leaves edit mode again.
 * Rooms added or deleted and a new family would otherwise stay for the next test, which is why the
 * app is restarted against a fresh cloud after each one.
 */
package cn.alrebex.it.phone.activity.room;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.hdhome.model.RoomModel;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.familymanager.activity.FamilyManageActivity;
import cn.alrebex.it.phone.modularity.activity.RoomInfoActivity;
import cn.alrebex.it.phone.modularity.adapter.DeviceMainPagerAdapter;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The rooms of the family, from the Me tab's family page, and the home's room tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h1600dp")
public class RoomManageActivityTest extends PhoneCloudTest {

    /** Each test starts logged out against a newly seeded cloud (the next app reads its address at start). */
    @After
    public void quit() {
        PhoneApp.quit();
        PhoneApp.cloud.close();
        PhoneApp.start();
    }


    @Test
    public void aRoomIsAddedRenamedAndDeletedAndTheHomeTabsFollow() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        // 书房 must not exist yet, so the later check shows that this test added it.
        assertFalse(editTabs(d).contains("书房"));

        // The header's right icon opens the name dialog; its button reads 创建 for a new room, and
        // ensure sends the name.
        openRooms(d).tap("iv_header_right").type("content", "书房");
        assertEquals("创建", ((TextView) d.find("ensure")).getText().toString());
        d.tap("ensure");
        until(d, () -> d.find("书房") != null);
        // Back on the home, the new room must be among the edit-mode tabs.
        backHome(d);
        assertTrue(editTabs(d).contains("书房"));

        // Opening the room shows its info page, where the name row renames it to 书房二.
        openRooms(d).tap("书房").settle(600).tap("ll_room_name").type("content", "书房二").tap("ensure");
        until(d, () -> d.find("书房二") != null);
        // Delete asks for confirmation and then returns to the room list; the renamed room must be
        // gone there and from the home's tabs.
        d.settle(600).tap("tv_delete_room").tap("tv_confirm");
        until(d, () -> d.top() instanceof RoomManageActivity);
        assertNull(d.find("书房二"));
        backHome(d);
        assertFalse(editTabs(d).contains("书房二"));
    }

    @Test
    public void aRoomThatHoldsDevicesIsDeletedAndItsDevicesMoveToTheDefaultRoom() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        openRooms(d).tap("卧室");
        until(d, () -> d.top() instanceof RoomInfoActivity);
        // the name row is readable: light text on its dark card
        int background = ((GradientDrawable) d.find("ll_room_name").getBackground()).getColor().getDefaultColor();
        // The colours are compared by luminance on a 0 to 1 scale; a difference above 0.4 means
        // light text on a dark card.
        int text = ((TextView) d.find("tv_room_name")).getCurrentTextColor();
        assertTrue(Color.luminance(text) - Color.luminance(background) > 0.4f);
        // Deleting a room that holds devices first asks whether to move them.
        d.tap("tv_delete_room");
        assertTrue(d.texts().contains("确定移动选中的设备吗？"));
        d.tap("tv_confirm");
        until(d, () -> d.top() instanceof RoomManageActivity && d.find("卧室") == null);
        // 卧室's 4 devices are now in the default room (room 1, 默认房间), which held none
        until(d, () -> d.texts().indexOf("默认房间") >= 0 && d.texts().indexOf("4 个设备") == d.texts().indexOf("默认房间") + 1);

        // the home's pages follow the titles: 客厅, 厨房, then the default room with 卧室's devices
        backHome(d);
        // Three pages are expected after the deletion: the two remaining rooms and the default
        // room.
        ViewPager pager = (ViewPager) d.find("view_pager_device");
        until(d, () -> pager.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            int page = i;
            // For each page, the first title in the strip must equal the room name looked up by
            // the room_id of that page's fragment. The check runs inside until, so moving the
            // pager and settling repeat until they agree.
            until(d, () -> {
                pager.setCurrentItem(page, false);
                d.settle(500);
                long roomId = ((DeviceMainPagerAdapter) pager.getAdapter()).getItem(page).getArguments().getLong("room_id");
                TextView title = (TextView) ((ViewGroup) d.find("indicator")).getChildAt(0);
                return title.getText().toString().equals(RoomModel.getInstance().getRoomNameById(roomId));
            });
        }
        // The loop ends on page 2, so the first title is that page's room name, 默认房间.
        assertEquals("默认房间", ((TextView) ((ViewGroup) d.find("indicator")).getChildAt(0)).getText().toString());
    }

    @Test
    public void aNewFamilyHasItsDefaultRoomAndTheHomeShowsNoneOfTheOldFamilysRooms() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        // 我的, family management, more, new family opens the form for a new family.
        d.tap("我的").settle(600).tap("tv_family_manage").settle(600).tap("tv_more").settle(600).tap("tv_new_family");
        d.type("content", "新家");
        // tv_location opens a picker whose submit button is tapped three times before
        // tv_header_right saves the family.
        d.tap("tv_location").tap("btnSubmit").tap("btnSubmit").tap("btnSubmit");
        d.tap("tv_header_right");
        until(d, () -> d.top() instanceof FamilyManageActivity && d.find("新家") != null);
        d.tap("tv_room");
        until(d, () -> d.top() instanceof RoomManageActivity && d.find("默认房间") != null);
        // A new family must have exactly one room, its default room.
        assertEquals(1, ((RecyclerView) d.find("recycler_view")).getAdapter().getItemCount());

        backHome(d);
        // The home must then show its empty-state text and none of the old family's rooms.
        until(d, () -> d.find("还没有添加设备") != null);
        assertNull(d.find("客厅"));
    }

    @Test
    public void aRoomNameIsCheckedBeforeItIsSentAndARefusalLeavesTheRooms() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        openRooms(d).tap("iv_header_right");
        // An empty name is refused by the app itself, with a toast.
        d.type("content", "").tap("ensure");
        assertEquals("房间名称不能为空", ShadowToast.getTextOfLatestToast());
        // A one-character name is refused next, because two characters is the minimum.
        d.type("content", "书").tap("ensure");
        assertEquals("至少输入 2 个字符", ShadowToast.getTextOfLatestToast());
        // a name the family has already: the cloud refuses it
        d.type("content", "客厅").tap("ensure").settle(1000);
        // This refusal comes from the cloud, so the settle before it waits for the reply before
        // the toast is read.
        assertEquals("添加房间失败", ShadowToast.getTextOfLatestToast());
        // 客厅, 卧室, 厨房 and the default room (1)
        assertEquals(4, ((RecyclerView) d.find("recycler_view")).getAdapter().getItemCount());
    }

    /**
     * Each step settles 600 ms, so the next id is looked up on the page that has just opened.
     */
    private static AppDriver openRooms(AppDriver d) {
        return d.tap("我的").settle(600).tap("tv_family_manage").settle(600).tap("tv_room").settle(600);
    }

    private static void backHome(AppDriver d) {
        // Pops every page above MainActivity; the loop ends only when back reaches it.
        while (!(d.top() instanceof MainActivity)) {
            d.back();
        }
        // Selects the home tab, because MainActivity may still be showing 我的.
        d.tap("家居");
    }

    /** The room tabs the home shows in edit mode. */
    private static List<String> editTabs(AppDriver d) {
        // Edit mode is entered here and left with tv_finish below, so the caller gets the home
        // back in its normal state.
        d.tap("iv_edit");
        until(d, () -> d.find("tab_layout") != null);
        List<String> tabs = new ArrayList<>();
        TabLayout layout = (TabLayout) d.find("tab_layout");
        for (int i = 0; i < layout.getTabCount(); i++) {
            // String.valueOf turns a tab without text into the string "null" instead of failing.
            tabs.add(String.valueOf(layout.getTabAt(i).getText()));
        }
        d.tap("tv_finish");
        return tabs;
    }
}
