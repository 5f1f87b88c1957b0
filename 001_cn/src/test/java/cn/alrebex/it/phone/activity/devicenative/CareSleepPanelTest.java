/*
 * Opens the smart bed and pillow panels from their home cards, checks that the bed's controls
 * reach the cloud, and checks that the pillow's start guide appears only once. open(name) waits
 * for the card, clicks its detail icon and waits for the 客厅• title. The seed comes from
 * care-sleep.json and is loaded once for the class, and the app is quit after each test.
 */
package cn.alrebex.it.phone.activity.devicenative;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;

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

/** The sleep devices' panels opened from their home cards: the smart bed and the pillow. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class CareSleepPanelTest extends PhoneCloudTest {

    /**
     * UUID of the seeded bed; the bed test reads the bed's attribute JSON back by it through
     * DeviceManager.
     */
    private static final String BED = "BED0000187a1b2c3d4e5f60718293a4b5c";

    @BeforeClass
    public static void seed() throws Exception {
        PhoneApp.reseed("cn/alrebex/it/phone/activity/devicenative/care-sleep.json");
    }

    @After
    public void quit() {
        PhoneApp.quit();
    }

    private static AppDriver open(String name) throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, name) != null);
        child(card(d, name), "iv_detail").performClick();
        until(d, () -> d.find("客厅•" + name) != null);
        return d;
    }

    @Test
    public void theBedsSeatAndItsMemorySlotReachTheCloud() throws Exception {
        AppDriver d = open("智能床");
        // Choosing the zero-pressure seat must show up as mode zero_pressure in the bed's
        // attributes.
        d.tap("零压模式");
        until(d, () -> new DeviceManager().getDeviceByUUID(BED).getAttrJson().contains("\"mode\":\"zero_pressure\""));

        d.tap("保存记忆");
        until(d, () -> d.find("cl_bed_memory1") != null);
        // Slot 1 is chosen and confirmed with tv_sure; the dialog must then close and memory1 must
        // be set to save.
        d.tap("cl_bed_memory1").tap("tv_sure");
        until(d, () -> d.find("cl_bed_memory1") == null
                && new DeviceManager().getDeviceByUUID(BED).getAttrJson().contains("\"memory1\":\"save\""));
    }

    @Test
    public void thePillowShowsItsGuideOnceAndOpensItsSleepReport() throws Exception {
        AppDriver d = open("睡眠枕");
        until(d, () -> d.find("连接中...") != null && d.find("bt_start") != null);
        // bt_start leaves the guide; on the second visit later in this test the guide must not
        // come back.
        d.tap("bt_start");
        until(d, () -> d.find("bt_start") == null);

        // the location permission's explanation the panel asks for over its guide
        d.tap("取消").back();
        until(d, () -> card(d, "睡眠枕") != null);
        child(card(d, "睡眠枕"), "iv_detail").performClick();
        until(d, () -> d.find("睡眠报告") != null);
        // The settle gives the panel time to show the guide if it were going to, so the null check
        // that follows means something.
        d.settle(1000);
        org.junit.Assert.assertNull(d.find("bt_start"));
        d.tap("cl_health_report");
        // The report tile must start PillowReportActivity.
        until(d, () -> d.top() instanceof cn.alrebex.it.phone.activity.devicenative.activity.PillowReportActivity);
    }
}
