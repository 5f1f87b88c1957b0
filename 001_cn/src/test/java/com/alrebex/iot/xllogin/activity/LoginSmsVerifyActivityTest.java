/*
 * Types an eight-digit number that is no mobile number, taps the code button, and checks the
 * toast, that the page stays, and that the cloud issued no code for that number.
 */
package com.alrebex.iot.xllogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.ShellCloudTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The phone-number step refuses what is no mobile number, before any code is asked for. */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsVerifyActivityTest extends ShellCloudTest {

    @Test
    public void aNumberThatIsNoMobileNumberIsRefused() {
        AppDriver d = launchAndAccept();

        d.type("login_account_verify_phone_edit", "12345678").tap("login_account_verify_phone_code");

        assertEquals("请输入正确的手机号码", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginSmsVerifyActivity.class, d.top().getClass());
        // No stored code means no SMS request reached the cloud.
        assertNull(cloud.lastSmsCode("12345678"));
    }
}
