/*
 * Drives the app as the owner under Robolectric against a seeded cloud to check the doorbell's
 * pages. One test opens the doorbell's detail page from its home card and, once 视频播放失败 shows,
 * checks the five player buttons. The other walks 我的 > tv_device > the doorbell > tv_msg and
 * presses the alarm switch. The seed is loaded before the class and again after each test, once
 * the app has quit, so each test starts from the seeded doorbell.
 */
package com.alrebex.dahua.doorbell;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.Switch;

import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The doorbell's page from its home card, and its message settings from the Me tab's device pages. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class DoorbellTest extends PhoneCloudTest {
    /**
     * The doorbell's device uuid, used to read its stored attributes back through DeviceManager in
     * the alarm test.
     */
    private static final String DOORBELL = "DBL00000200a1b2c3d4e5f60718293a4b5";

    @BeforeClass
    public static void seedDoorbell() throws Exception {
        reseed();
    }

    @After
    public void quitAndReseed() throws Exception {
        PhoneApp.quit();
        // Reseeding here matters because the alarm test changes the doorbell's stored attributes,
        // which the next test would otherwise see.
        reseed();
    }

    @Test
    public void theDoorbellsFiveButtonsShowAndTurnGreyWhenTheStreamFails() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "门口门铃") != null);
        child(card(d, "门口门铃"), "iv_detail").performClick();
        until(d, () -> d.find("视频播放失败") != null && d.find("视频播放失败").isShown());
        int grey = d.top().getColor(com.alrebex.dahua.R.color.camtv_control_disabled);
        for (String button : new String[]{"iv_sound", "iv_change_hd", "iv_talk", "iv_record", "iv_take_photo"}) {
            ImageView view = (ImageView) d.find(button);
            assertTrue(button, view.isShown() && view.getWidth() > 0);
            assertFalse(button, view.isEnabled());
            // getCurrent gives the drawable for the button's present state. It must be a
            // GradientDrawable, or the cast fails, and its fill must equal the disabled grey
            // resolved from the top activity.
            assertEquals(button, grey, ((GradientDrawable) view.getDrawable().getCurrent()).getColor().getDefaultColor());
        }
    }

    @Test
    public void theAlarmMessageSwitchSendsItsCommandToTheDoorbell() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "门口门铃") != null);
        d.tap("我的").settle(600).tap("tv_device");
        until(d, () -> d.find("客厅 门口门铃") != null);
        d.settle(1000).tap("客厅 门口门铃");
        until(d, () -> d.find("tv_msg") != null);
        d.settle(1000).tap("tv_msg");
        until(d, () -> d.find("switch_alarm") != null);
        PhoneApp.press(d, d.find("switch_alarm"));
        // The attribute JSON is matched as text, so the pair must appear exactly as "enable":true,
        // with no space after the colon.
        until(d, () -> new DeviceManager().getDeviceByUUID(DOORBELL).getAttrJson().contains("\"enable\":true"));
        assertTrue(((Switch) d.find("switch_alarm")).isChecked());
    }

    private static void reseed() throws Exception {
        PhoneApp.reseed("com/alrebex/dahua/doorbell/doorbell-seed.json");
    }
}
