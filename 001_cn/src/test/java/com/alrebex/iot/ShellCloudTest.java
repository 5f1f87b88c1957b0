package com.alrebex.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.SeekBar;

import cn.alrebex.it.melvirel.external.RemoteFactory;

import com.alrebex.cloud.CloudServer;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.main.MainActivity;
import com.alrebex.iot.xllogin.activity.LoginSmsCodeActivity;
import com.alrebex.iot.xllogin.activity.LoginSmsVerifyActivity;
import com.alrebex.iot.xllogin.captcha.Captcha;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;

/**
 * Base of the shell's tests: the stand-in cloud (seeded with the start command's user) for the
 * class, and the steps of logging in through the app as a user does.
 */
public abstract class ShellCloudTest {
    protected static final String PHONE = "13800000001";
    protected static CloudServer cloud;

    @BeforeClass
    public static void startCloud() {
        cloud = CloudServer.start("../stubs/cloud/seed.json");
        cloud.applySystemProperties();
    }

    /** Each test starts as a fresh process does: nobody logged in (the singletons outlive a test). */
    @Before
    public void loggedOut() {
        ShellLoginManager.getManager().reset();
    }

    /** What the test's app made goes with it, as with its process. */
    @After
    public void releaseRemote() {
        RemoteFactory.release();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.close();
    }

    /** The first start with the agreement accepted (the phone-state permission granted); ends on SMS login. */
    protected static AppDriver launchAndAccept() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return new AppDriver().launch().tap("同意").settle(1500);
    }

    /** From the phone-number page: the number, the agreement, the captcha; ends on the code page. */
    protected static void askForCode(AppDriver d, String phone) {
        assertEquals(LoginSmsVerifyActivity.class, d.top().getClass());
        d.type("login_account_verify_phone_edit", phone);
        d.tap("login_account_verify_phone_code").tap("同意").settle(1000);
        slideCaptcha(d);
        d.settle(1500);
        assertEquals(LoginSmsCodeActivity.class, d.top().getClass());
    }

    /** Logs the seed user in from the launcher; ends on the main screen. */
    protected static AppDriver logIn() {
        AppDriver d = launchAndAccept();
        askForCode(d, PHONE);
        String code = cloud.lastSmsCode(PHONE);
        assertNotNull(code);
        d.type("login_account_verify_edit", code).settle(3000);
        assertEquals(MainActivity.class, d.top().getClass());
        return d;
    }

    /** Drags the captcha's slider to where its piece fits, as a finger does. */
    protected static void slideCaptcha(AppDriver d) {
        Captcha captcha = (Captcha) d.find("item_photo_verify_captCha");
        SeekBar bar = captcha.findViewById(R.id.captcha_seekbar);
        int target;
        try {
            Field field = Captcha.class.getDeclaredField("targetProgress");
            field.setAccessible(true);
            target = field.getInt(captcha);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        d.slide("captcha_seekbar", target / (float) bar.getMax());
    }
}
