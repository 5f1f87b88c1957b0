/*
 * Checks the main screen of a user who has no family. Once "你还没有家庭" shows, and after one more
 * second, MainActivity must still be on top and no "加载中…" dialog may remain.
 */
package com.alrebex.iot.main;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen of a user who has no family yet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = PhoneApp.SANDBOX)
public class MainActivityTest extends PhoneCloudTest {

    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void aUserWithoutAFamilyIsLeftWithNoLoadingDialog() throws Exception {
        // A number other than the owner's, launched as a new user, so the account starts with no
        // family.
        AppDriver d = PhoneApp.launchAsNewUser("13900000009");
        until(d, () -> d.texts().contains("你还没有家庭"));
        // The extra second gives a late loading dialog time to show, so its absence is checked on
        // a settled screen.
        d.settle(1000);
        assertEquals(MainActivity.class, d.top().getClass());
        assertFalse(d.texts().toString(), d.texts().contains("加载中…"));
    }
}
