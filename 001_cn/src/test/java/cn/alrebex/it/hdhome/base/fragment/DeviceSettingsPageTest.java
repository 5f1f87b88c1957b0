/*
 * Drives the phone app, logged in as owner, from the Me tab's device list into one device's
 * settings page and checks what the page shows. Each test launches the app, finds views by text or
 * id through AppDriver, and waits with until, because the cloud pull and screen changes finish
 * asynchronously. The class reseeds the cloud once from the care-lock data, and each test quits
 * the app when it ends. The screen qualifiers fix the window at 360 by 640 dp, which the scrolling
 * and width checks rely on.
 */
package cn.alrebex.it.hdhome.base.fragment;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Me > 设备管理 > a device: its settings page, with the AI lock's own rows under the common ones. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class DeviceSettingsPageTest extends PhoneCloudTest {

    /**
     * The uuid of the lock that the first test deletes. That test ends only once DeviceManager's
     * cache no longer finds this uuid.
     */
    private static final String LOCK = "LCK0000107a1b2c3d4e5f60718293a4b5c";

    /**
     * Reseeds once for the whole class, before any test launches the app.
     */
    @BeforeClass
    public static void seed() throws Exception {
        PhoneApp.reseed("cn/alrebex/it/phone/activity/devicenative/care-lock.json");
    }

    /**
     * Each test launches the app itself, so quitting after each test keeps one test's screens out
     * of the next.
     */
    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void theRowsAreLabelledShowTheirValuesWholeAndTheDeleteButtonIsReachedByScrolling() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        // The home list shows the lock only after the pull, so the taps wait for it first.
        until(d, () -> d.find("智能门锁") != null);
        d.tap("我的").settle(600).tap("tv_device");
        until(d, () -> d.find("客厅 智能门锁") != null);
        d.settle(1000).tap("客厅 智能门锁");
        // The settings page counts as loaded only when the name view, the model text and the NEW
        // tag are all present.
        until(d, () -> d.find("tv_name") != null && d.find("AI-107") != null && d.find("NEW") != null);

        // The name row's value view. Its content width is its width minus both total paddings, and
        // it must be at least the measured width of the whole name, so the name is not cut short.
        TextView name = (TextView) d.find("tv_name_arrow");
        // d.describe() is the failure message, so a missing label prints what the screen did hold.
        assertTrue(d.describe(), d.texts().containsAll(java.util.Arrays.asList("设备名称", "所在房间", "型号", "品牌", "自有品牌",
                "设备标识", "添加时间", "历史记录", "固件升级")));
        assertTrue(name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight()
                >= name.getPaint().measureText("智能门锁"));

        ((ScrollView) d.find("tv_name").getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        // The scroll view is the grandparent of tv_name. Scrolling it to the bottom and letting it
        // settle brings the delete button into view before it is measured.
        d.settle(500);
        View delete = d.find("tv_delete_device");
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        // The button's top in the window plus its height must fit within the root view, so the
        // whole button is on screen after the scroll.
        assertTrue(at[1] + delete.getHeight() <= delete.getRootView().getHeight());
        // The second tap confirms the deletion in the dialog that the first tap opens.
        d.tap("tv_delete_device").tap("删除");
        until(d, () -> new DeviceManager().getDeviceByUUID(LOCK) == null);
    }

    @Test
    public void theRemoteGatewaysRowsHaveWordsAndItsClearRowReadsByDayAsTheBaseRows() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("红外中控") != null);
        d.tap("我的").settle(600).tap("tv_device");
        until(d, () -> d.find("厨房 红外中控") != null);
        d.settle(1000).tap("厨房 红外中控");
        until(d, () -> d.find("tv_name") != null && d.find("IRDID1") != null);

        assertTrue(d.describe(), d.texts().containsAll(java.util.Arrays.asList("指示灯", "音量", "清空控制器")));
        // The clear row must use the same text colour as the name row, so it reads as one of the
        // base rows.
        assertEquals(((TextView) d.find("tv_name")).getCurrentTextColor(), ((TextView) d.find("清空控制器")).getCurrentTextColor());
    }
}
