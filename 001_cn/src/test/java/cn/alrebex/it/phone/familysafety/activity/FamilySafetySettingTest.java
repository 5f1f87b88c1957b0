package cn.alrebex.it.phone.familysafety.activity;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.scene.activity.SceneConfigActivity;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The safety settings: which safety devices a safety mode arms. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class FamilySafetySettingTest extends PhoneCloudTest {

    /** The start command's home with a door sensor, a smoke sensor and three safety modes, two not yet set up (safety-seed.json). */
    @BeforeClass
    public static void seed() throws Exception {
        PhoneApp.reseed("cn/alrebex/it/phone/familysafety/activity/safety-seed.json");
    }

    @After
    public void quitApp() {
        PhoneApp.quit();
    }

    @Test
    public void aSafetyDevicePickedForAModeIsKeptForIt() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("我的").tap("家庭安防");
        until(d, () -> d.top() instanceof FamilySafetyDetailActivity);
        // a tap within half a second of the last one is dropped (FastClickUtil): tapped again as a user would
        until(d, () -> tapped(d, "iv_header_right", FamilySafetySettingActivity.class, "离家布防"));
        until(d, () -> tapped(d, "在家布防", SafetySelectDeviceActivity.class, "厨房烟感"));
        assertFalse(checkBox(d, "厨房烟感").isChecked());
        d.tap("厨房烟感").tap("tv_header_right");
        until(d, () -> d.top() instanceof FamilySafetySettingActivity);
        assertEquals("设备添加成功", ShadowToast.getTextOfLatestToast());

        until(d, () -> tapped(d, "在家布防", SafetySelectDeviceActivity.class, "厨房烟感"));
        assertTrue(checkBox(d, "厨房烟感").isChecked());
    }

    @Test
    public void theSafetyModesStayOutOfTheScenesList() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("我的").settle(600).tap("tv_scene_manage");
        until(d, () -> d.top() instanceof SceneConfigActivity && d.find("回家") != null && d.find("离家") != null);
        d.settle(1000);
        assertNull(d.find("在家布防"));
        assertNull(d.find("离家布防"));
    }

    @Test
    public void anUnsetModeTappedAfterThePromptIsTheOneSetUp() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("我的").tap("家庭安防");
        // the first mode not yet set up is offered at once; the user declines
        until(d, () -> d.find("将执行场景“离家布防”") != null);
        d.tap("取消");
        // a tap within half a second of the last one is dropped (FastClickUtil): tapped again as a user would
        until(d, () -> {
            if (d.find("取消") == null) {
                d.tap("睡眠布防");
            }
            return d.find("取消") != null;
        });
        assertNotNull(d.find("将执行场景“睡眠布防”"));
        d.tap("确定");
        until(d, () -> d.top() instanceof SafetySelectDeviceActivity);
        assertEquals("睡眠布防", PhoneApp.text(d.top().getWindow().getDecorView(), "header_center"));
    }

    /** Taps the view until the page it opens is on top; whether that page shows the text now. */
    private static boolean tapped(AppDriver d, String tap, Class<?> page, String shows) {
        if (!page.isInstance(d.top()) && d.find(tap) != null) {
            d.tap(tap);
        }
        return page.isInstance(d.top()) && d.find(shows) != null;
    }

    private static CheckBox checkBox(AppDriver d, String name) {
        View row = d.find(name);
        while (PhoneApp.child(row, "check_box") == null) {
            row = (View) row.getParent();
        }
        return (CheckBox) PhoneApp.child(row, "check_box");
    }
}
