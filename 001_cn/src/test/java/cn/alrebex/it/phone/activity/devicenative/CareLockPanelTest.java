/*
 * Drives the phone app under Robolectric through the AI lock's panel: each test launches as owner,
 * opens the panel from its home card and checks one part of it against the cloud seeded from
 * care-lock.json. open() waits for the card, clicks its detail icon and returns only once the
 * panel shows its closed state, battery label and battery level, so every test starts from a
 * filled-in panel. The seed is loaded once for the class, not between tests, and the app is quit
 * after each test.
 */
package cn.alrebex.it.phone.activity.devicenative;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The AI lock's panel from its home card, and its log, its users and its visitor passwords, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class CareLockPanelTest extends PhoneCloudTest {

    /**
     * Runs once before the first test; nothing in this class reloads the seed afterwards.
     */
    @BeforeClass
    public static void seed() throws Exception {
        PhoneApp.reseed("cn/alrebex/it/phone/activity/devicenative/care-lock.json");
    }

    /**
     * Quitting after every test makes the next test's open() begin with a fresh launch.
     */
    @After
    public void quit() {
        PhoneApp.quit();
    }

    private static AppDriver open() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "智能门锁") != null);
        child(card(d, "智能门锁"), "iv_detail").performClick();
        // Waiting on the state label and both battery texts means the panel has shown the seeded
        // lock state before any test reads it.
        until(d, () -> d.find("门锁•关") != null && d.find("电池电量") != null && d.find("高") != null);
        return d;
    }

    @Test
    public void theLockedLockShowsItsClosedIcon() throws Exception {
        AppDriver d = open();
        // The closed icon must be present and the open icon absent, matching the 门锁•关 state that
        // open() waited for.
        assertNotNull(d.find("img_voc_close"));
        assertNull(d.find("img_voc_open"));
    }

    @Test
    public void theLogListsTheLocksRecordsByDay() throws Exception {
        AppDriver d = open();
        // The log groups records under day headers; the wait needs a day header and three seeded
        // records, one of them a wrong-password entry with no user.
        d.tap("日志");
        until(d, () -> d.find("2026/12/15 星期二") != null && d.find("指纹开锁 - 指纹ID:1 - 爸爸") != null
                && d.find("密码错误") != null && d.find("密码开锁 - 密码ID:2 - 妈妈") != null);
    }

    @Test
    public void aLockUserIsRenamedInTheCloud() throws Exception {
        AppDriver d = open();
        d.tap("密码管理");
        until(d, () -> d.find("编号：1-爸爸") != null && d.find("编号：2-妈妈") != null);
        // The rename icon is looked up inside the row that holds the 妈妈 entry, so the rename
        // reaches user 2 and not user 1.
        child((android.view.View) d.find("编号：2-妈妈").getParent(), "iv_lock_manager_detail_rename").performClick();
        // settle lets the rename dialog appear before typing; the next wait checks that user 2
        // shows the new name and user 1 keeps its old one.
        d.settle(500).type("content", "奶奶").tap("ensure");
        until(d, () -> d.find("编号：2-奶奶") != null && d.find("编号：1-爸爸") != null);
    }

    @Test
    public void aDynamicPasswordIsFetchedAndATemporaryPasswordAdded() throws Exception {
        AppDriver d = open();
        d.tap("访客密码");
        until(d, () -> d.find("获取动态密码") != null && d.find("添加临时密码") != null);
        // Only the form of the dynamic password is checked, eight digits, because its value is
        // generated.
        d.tap("ll_lock_dmc_psd_get");
        until(d, () -> d.find("tv_lock_dmc_psd_detail") != null
                && ((TextView) d.find("tv_lock_dmc_psd_detail")).getText().toString().matches("\\d{8}"));

        d.tap("ll_lock_temp_psd_get");
        until(d, () -> d.find("et_temp_psd_name") != null);
        // iv_random fills in a random password, so only the name is typed; the saved entry must
        // then show its name and a time row.
        d.type("et_temp_psd_name", "保洁").tap("iv_random").tap("保存");
        until(d, () -> d.find("保洁") != null && d.find("tv_lock_temp_psd_time") != null);
    }
}
