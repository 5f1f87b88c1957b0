package cn.alrebex.it.phone.modularity.activity;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertNull;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home's edit mode: a card taken off a room stays off after a restart and is put back
 * through the room's add tile. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class AddRoomDeviceTest extends PhoneCloudTest {

    @AfterClass
    public static void quitApp() {
        PhoneApp.quit();
    }

    @Test
    public void aCardRemovedInEditModeStaysOffAfterARestartAndIsAddedBack() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅窗帘") != null);
        d.tap("iv_edit");
        until(d, () -> child(card(d, "客厅窗帘"), "iv_arrow").isShown());
        PhoneApp.press(d, child(card(d, "客厅窗帘"), "iv_arrow"));
        d.tap("删除卡片").settle(2000).tap("tv_finish").settle(2000);

        AppDriver again = PhoneApp.restartAsOwner();
        until(again, () -> card(again, "客厅主灯") != null);
        assertNull(again.find("客厅窗帘"));
        again.tap("iv_edit").settle(2000).tap("layout_add_dev");
        until(again, () -> again.find("客厅客厅窗帘") != null);
        again.tap("客厅客厅窗帘").tap("tv_header_right");
        until(again, () -> card(again, "客厅窗帘") != null);
    }
}
