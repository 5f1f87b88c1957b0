/*
 * Runs SMS login against the test cloud. It requests a code, types a wrong one and then the issued
 * one, waits for the home's devices, and replays a restart from the kept token. A second test
 * checks that back on the home after login leaves the app instead of returning to the login pages.
 */
package com.alrebex.iot.xllogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.ShellCloudTest;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SMS login against the stand-in cloud, and the next start. */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsCodeActivityTest extends ShellCloudTest {

    @Test
    public void aWrongCodeIsRefusedTheIssuedOneReachesTheHomesDevicesAndARestartGoesStraightToMain() {
        AppDriver d = launchAndAccept();
        askForCode(d, PHONE);
        // The cloud records the code it texted, so the test reads it instead of knowing it.
        String code = cloud.lastSmsCode(PHONE);
        assertNotNull(code);

        // Picks a code that cannot equal the issued one: 111111 if the issued one is 000000, else
        // 000000.
        d.type("login_account_verify_edit", code.equals("000000") ? "111111" : "000000").settle(1000);
        assertEquals(LoginSmsCodeActivity.class, d.top().getClass());
        assertEquals("验证码错误，请重新输入", String.valueOf(ShadowToast.getTextOfLatestToast()));

        d.type("login_account_verify_edit", code).settle(3000);
        assertEquals(MainActivity.class, d.top().getClass());
        // the home shows the family's first room with its devices
        for (int i = 0; i < 20 && d.find("客厅主灯") == null; i++) {
            d.settle(500);
        }
        assertNotNull(d.describe(), d.find("客厅主灯"));

        // a restart: the process's memory is gone, and the Application restores the kept login
        ShellLoginManager.getManager().setData(null);
        ShellLoginManager.getManager().keepToken();
        assertEquals(MainActivity.class, new AppDriver().launch().settle(1000).top().getClass());
    }

    @Test
    public void backOnTheHomeAfterAnSmsLoginLeavesTheAppWithoutTheLoginPages() {
        AppDriver d = logIn();
        // A null top means no activity remains; describe is the failure message.
        assertNull(d.back().describe(), d.top());
    }
}
