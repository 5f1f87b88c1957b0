package com.alrebex.iot.authority;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.main.MainActivity;
import com.alrebex.iot.xllogin.activity.LoginSmsVerifyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Another app of the account system asks this one, logged in, on its scheme (hd0://auth_request). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = PhoneApp.SANDBOX)
public class HDSchemeActivityTest extends PhoneCloudTest {

    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void theKeptLoginIsExchangedForANewOneAndTheAppOpens() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        String old = ShellLoginManager.getManager().getToken();

        d.start(request());
        until(d, () -> d.top() instanceof MainActivity && !old.equals(ShellLoginManager.getManager().getToken()));
        String token = ShellLoginManager.getManager().getToken();
        // The old token now gets code -17009 from get_profile, while the new one gets 0: the
        // exchange ended the old login as well as making a new one.
        assertTrue(profile(old).contains("\"code\":\"-17009\""));
        assertTrue(profile(token).contains("\"code\":\"0\""));
    }

    @Test
    public void aTokenTheCloudEndedLeadsToLogin() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        // Ends the token on the cloud while the app still holds it, so the request comes with a
        // login the cloud no longer accepts.
        PhoneApp.post("v1/user/logout", "{\"access_token\":\"" + ShellLoginManager.getManager().getToken() + "\"}");

        d.start(request());
        until(d, () -> d.top() instanceof LoginSmsVerifyActivity);
    }

    private static Intent request() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("hd0://auth_request?origin_app_id=100001"))
                .putExtra("key_auth_APP_ID", "100001");
    }

    private static String profile(String token) throws Exception {
        return PhoneApp.post("v1/user/get_profile", "{\"access_token\":\"" + token + "\"}");
    }
}
