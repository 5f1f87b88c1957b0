/*
 * Runs the phone app in a Robolectric sandbox against the cloud that PhoneApp starts from a seed
 * file. It checks that the door lock's OTA activity is reached in two ways. The first is by
 * tapping from the Mine page through the device list into the lock's settings. The second is by a
 * JPush notification-opened broadcast that carries a firmware-update payload.
 */
package cn.alrebex.it.common.ui;

import static cn.alrebex.it.phone.PhoneApp.until;

import android.content.Intent;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.activity.devicenative.activity.AIDoorLockOtaActivity;
import cn.jpush.android.api.JPushInterface;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Kotlin activities' routes, which ARouterManager adds to ARouter's table, open from the app's own calls. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class ARouterManagerTest {

    @BeforeClass
    public static void startCloud() {
        // Started once for the class, so both tests read the same seeded families and devices.
        PhoneApp.start("src/test/resources/cn/alrebex/it/common/ui/route-seed.json");
    }

    @AfterClass
    public static void stopCloud() {
        PhoneApp.cloud.close();
    }

    @After
    public void quit() {
        // The app quits after each test, so the next launch builds a new activity stack while the
        // cloud keeps running.
        PhoneApp.quit();
    }

    @Test
    public void theLocksSettingsPageOpensItsOtaPage() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        // The lock's name on the home page shows that the seeded devices have loaded.
        until(d, () -> d.find("智能门锁") != null);
        d.tap("我的").tap("tv_device");
        until(d, () -> d.find("客厅 智能门锁") != null);
        // the list is drawn again once the devices' order arrives
        d.settle(1000).tap("客厅 智能门锁").tap("cl_update_manager");
        until(d, () -> d.top() instanceof AIDoorLockOtaActivity);
    }

    @Test
    public void aFirmwarePushOpensTheLocksOtaPage() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("智能门锁") != null);
        // The broadcast is limited to the app's own package. The extra is the JSON payload the app
        // reads: a firmware-update method for the lock's product in family 2001.
        AppDriver.app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(AppDriver.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"method\":\"syn_update_version\",\"method_sub\":\"\",\"family_id\":\"2001\",\"product_id\":\"LCK0000107\"}"));
        // `until` keeps polling until the activity on top is the OTA page.
        until(d, () -> d.top() instanceof AIDoorLockOtaActivity);
    }
}
