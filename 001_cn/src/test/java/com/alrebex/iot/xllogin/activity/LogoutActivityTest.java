/*
 * Walks account deletion in the night skin. It checks the agreement's tint, accepts the agreement,
 * picks a reason, passes the slider captcha, and types a wrong code and then the texted one. It
 * checks the status page, and uses direct password logins to the cloud to show the account still
 * works after the wrong code and not after the right one.
 */
package com.alrebex.iot.xllogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.ShellCloudTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account deletion, from the settings to its status page. */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest extends ShellCloudTest {
    /**
     * Password login body for the test phone, used to probe the account on the cloud.
     */
    private static final String LOGIN = "{\"phone\":\"" + PHONE + "\",\"pwd\":\"123456\"}";

    @Test
    public void theDeletionFlowAtNightReachesItsStatusPageWithTheTextedCodeOnly() throws Exception {
        AppDriver d = logIn();
        d.tap("我的").tap("switch_skin").settle(1000).tap("设置").tap("注销账号");
        assertEquals(LogoutActivity.class, d.top().getClass());
        // The opaque white tint shows the night skin reached this page.
        assertEquals(0xFFFFFFFF, ((RadioButton) d.find("logout_account_protocol_radiobutton")).getButtonTintList().getDefaultColor());

        d.tap("logout_account_protocol_radiobutton").tap("logout_account_protocol_btn");
        d.tap("不再使用本应用").tap("下一步");
        assertEquals(LogoutVerifyActivity.class, d.top().getClass());
        // Requesting the code opens a confirm dialog, and after it a captcha that slideCaptcha
        // completes.
        d.tap("logout_account_verify_phone_code").tap("确定").settle(1000);
        slideCaptcha(d);
        d.settle(1500);
        assertEquals(LogoutVerifyCodeActivity.class, d.top().getClass());
        String code = cloud.lastSmsCode(PHONE);
        // A code that cannot match: 000001 if the issued one is 000000, else 000000.
        d.type("logout_account_verify_edit", code.equals("000000") ? "000001" : "000000").settle(2000);
        assertEquals(LogoutVerifyCodeActivity.class, d.top().getClass());
        assertEquals("短信验证码校验失败", ShadowToast.getTextOfLatestToast().toString());
        // Code 0 here means the password login still succeeds after the failed attempt.
        assertTrue(AppDriver.post(cloud, "v1/user/login_pwd", LOGIN).contains("\"code\":\"0\""));

        d.type("logout_account_verify_edit", code).settle(2000);
        assertEquals(LogoutStatusActivity.class, d.top().getClass());
        assertTrue(d.texts().toString(), d.texts().contains("账号已注销"));
        // After the right code the same login returns -17005.
        assertTrue(AppDriver.post(cloud, "v1/user/login_pwd", LOGIN).contains("\"code\":\"-17005\""));
    }
}
