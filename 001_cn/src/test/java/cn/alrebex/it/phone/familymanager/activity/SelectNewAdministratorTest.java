package cn.alrebex.it.phone.familymanager.activity;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertNull;

import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Handing the family over to another member, from the Me tab's family page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class SelectNewAdministratorTest extends PhoneCloudTest {

    /** The start command's home with a second member, 张三 (family-seed.json). */
    @BeforeClass
    public static void seed() throws Exception {
        PhoneApp.reseed("cn/alrebex/it/phone/familymanager/activity/family-seed.json");
    }

    @AfterClass
    public static void quitApp() {
        PhoneApp.quit();
    }

    @Test
    public void theOwnerPicksAMemberAndTheFamilyIsHisAfterwards() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("我的").tap("tv_family_manage");
        until(d, () -> d.find("家庭二维码") != null);
        // a tap within half a second of the last one is dropped (FastClickUtil): tapped again as a user would
        until(d, () -> tapped(d, "更多", "转让管理员"));
        until(d, () -> tapped(d, "转让管理员", "张三"));
        until(d, () -> tapped(d, "张三", "转让"));
        d.tap("转让");
        until(d, () -> FamilyModel.getInstance().getCurrentFamily().getOwner_id() == 1002
                && !(d.top() instanceof SelectNewAdministratorActivity));
        // the family code is the householder's
        until(d, () -> d.top() instanceof FamilyManageActivity);
        assertNull(d.find("家庭二维码"));
    }

    /** Taps the view while it shows and what it opens does not (yet); whether that shows now. */
    private static boolean tapped(AppDriver d, String tap, String opens) {
        if (d.find(opens) == null && d.find(tap) != null) {
            d.tap(tap);
        }
        return d.find(opens) != null;
    }
}
