/*
 * Walks the community link settings. It opens the family picker, picks a family and checks its
 * name on the link page. It then opens the report settings, picks a central and checks the chosen
 * value. Each pick waits for its list to load, and the settles before taps let a page transition
 * finish so the tap lands on the new page.
 */
package com.alrebex.iot.social.activity;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Me > 设置 > 社区连接: the family picker and, in the report settings, the central picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = PhoneApp.SANDBOX)
public class SocialSelectCentralOrFamilyActivityTest extends PhoneCloudTest {

    @After
    public void quit() {
        // Runs after every test, failed ones included.
        PhoneApp.quit();
    }

    @Test
    public void theFamilyAndTheCentralArePickedFromTheirLists() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        d.tap("我的").tap("设置").tap("社区连接").tap("tv_connect_family");
        until(d, () -> d.find("我的家") != null);
        assertEquals(SocialSelectCentralOrFamilyActivity.class, d.top().getClass());
        // Picking closes the picker; the link page must then show the chosen family name.
        d.settle(600).tap("我的家").settle(500);
        assertEquals(SocialConnectActivity.class, d.top().getClass());
        assertEquals("我的家", ((TextView) d.top().findViewById(R.id.tv_family_name)).getText().toString());

        // tv_connect_report opens the report settings, where tv_select_central opens the list of
        // centrals.
        d.settle(600).tap("tv_connect_report").settle(600).tap("tv_select_central");
        until(d, () -> d.find("客厅 | 中控屏") != null);
        d.settle(600).tap("客厅 | 中控屏").settle(500);
        assertEquals(SocialReportActivity.class, d.top().getClass());
        // The central's label joins room and device name with " | ", and the report page shows it
        // unchanged.
        assertEquals("客厅 | 中控屏", ((TextView) d.top().findViewById(R.id.tv_select_central_value)).getText().toString());
    }
}
