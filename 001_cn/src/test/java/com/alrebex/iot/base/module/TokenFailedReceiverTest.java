package com.alrebex.iot.base.module;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.alrebex.it.hdhome.event.TokenFailedEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.ShellCloudTest;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.xllogin.activity.LoginSmsVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An expired token while logged in: the dialog, then login. */
@RunWith(RobolectricTestRunner.class)
public class TokenFailedReceiverTest extends ShellCloudTest {

    @Test
    public void anExpiredTokenShowsTheDialogAndLeadsToLogin() {
        AppDriver d = logIn();

        // The 300 ms settle lets the posted event reach its receiver and the dialog show before
        // the texts are read.
        EventBusUtils.post(new TokenFailedEvent(666));
        d.settle(300);
        assertTrue(d.texts().toString(), d.texts().contains("您的登录已失效，请重新登录"));

        d.tap("重新登录").settle(1500);
        assertEquals(LoginSmsVerifyActivity.class, d.top().getClass());
        assertFalse(ShellLoginManager.getManager().isLogin());
    }

    @Test
    public void theUserCentreRefusingTheTokenShowsTheDialog() throws Exception {
        AppDriver d = logIn();
        AppDriver.post(cloud, "v1/user/logout", "{\"access_token\":\"" + ShellLoginManager.getManager().getToken() + "\"}");

        // the app left (its one main screen closed) and started again
        d.top().finish();
        // Finishing the only activity and launching again makes the app meet the refused token on
        // a fresh start.
        d.settle(300).launch();
        until(d, () -> d.texts().contains("您的登录已失效，请重新登录"));
    }

    @Test
    public void aKickedOutCodeSaysSoAndOtherCodesShowNothing() {
        AppDriver d = launchAndAccept();

        // Before any login, 123 must not bring the 下线提醒 notice, while 401 shows that the account
        // logged in on another device.
        EventBusUtils.post(new TokenFailedEvent(123));
        d.settle(300);
        assertFalse(d.texts().toString(), d.texts().contains("下线提醒"));

        EventBusUtils.post(new TokenFailedEvent(401));
        d.settle(300);
        assertTrue(d.texts().toString(), d.texts().contains("您的账号已在其他设备登录"));
    }
}
