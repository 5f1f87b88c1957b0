package com.alrebex.iot.xllogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.ShellCloudTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account deletion, from the settings to its status page. */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest extends ShellCloudTest {

    @Test
    public void theDeletionFlowReachesItsStatusPage() {
        AppDriver d = logIn();
        d.tap("我的").tap("设置").tap("注销账号");
        assertEquals(LogoutActivity.class, d.top().getClass());

        d.tap("logout_account_protocol_radiobutton").tap("logout_account_protocol_btn");
        d.tap("不再使用本应用").tap("下一步");
        assertEquals(LogoutVerifyActivity.class, d.top().getClass());
        d.tap("logout_account_verify_phone_code").tap("确定").settle(1000);
        slideCaptcha(d);
        d.settle(1500);
        assertEquals(LogoutVerifyCodeActivity.class, d.top().getClass());
        d.type("logout_account_verify_edit", cloud.lastSmsCode(PHONE)).settle(2000);

        assertEquals(LogoutStatusActivity.class, d.top().getClass());
        assertTrue(d.texts().toString(), d.texts().contains("账号已注销"));
    }
}
