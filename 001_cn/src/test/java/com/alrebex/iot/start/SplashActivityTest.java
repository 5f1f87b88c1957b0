/*
 * Covers the first launch. The agreement shows, and accepting it clears the first-install flag and
 * leads to SMS login; declining closes the app and leaves the flag alone.
 */
package com.alrebex.iot.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import cn.alrebex.it.hdtoolkits.storage.SPUtils;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.ShellCloudTest;
import com.alrebex.iot.xllogin.activity.LoginSmsVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first launch: the agreement, then login; or closing. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ShellCloudTest {

    @Test
    public void firstLaunchShowsTheAgreementAndAcceptingReachesLogin() {
        // Granted before launch so the accept path runs with the phone-state permission already
        // held.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppDriver d = new AppDriver().launch();
        assertTrue(d.texts().toString(), d.texts().contains("声明与条款"));

        d.tap("同意").settle(1500);

        // The flag is read with true as the default, so false proves that accepting wrote it.
        assertFalse(SPUtils.getBoolean("file_name_app_install_first", true));
        // one-key login is not available here, so login goes on by SMS
        assertEquals(LoginSmsVerifyActivity.class, d.top().getClass());
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        AppDriver d = new AppDriver().launch();

        d.tap("退出");

        // No activity on top means the app has closed.
        assertNull(d.top());
        // Read with the same default, it is still true, so declining wrote nothing to the flag.
        assertTrue(SPUtils.getBoolean("file_name_app_install_first", true));
    }
}
