/*
 * Drives the Me tab through AppDriver, starting each test from PhoneApp.launchAsOwner and tapping
 * by visible text or view id. Each test walks a page and waits with until wherever content comes
 * from the cloud. It then asserts on the top activity, the texts on screen or the background and
 * text colours. The switch_skin toggle on the Me tab changes the colours of pages opened after it,
 * so the night-skin tests flip it before opening Settings.
 */
package com.alrebex.iot.me.ui;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceThirdActivity;
import cn.alrebex.it.phone.modularity.activity.HelpCenterActivity;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The Me tab's service pages, from the kept login, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = PhoneApp.SANDBOX)
public class MineFragmentTest extends PhoneCloudTest {

    @After
    public void quit() {
        // JUnit runs this after every test, failed ones included.
        PhoneApp.quit();
    }


    @Test
    public void familyEnvironmentShowsEachRoomsSensorReadings() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        d.tap("我的").tap("家庭环境");
        // Waits for the bedroom label because the readings come from the cloud; taking the texts
        // earlier could catch the page before its rooms are listed.
        until(d, () -> d.texts().contains("卧室"));
        List<String> texts = d.texts();
        // the air-quality sensor in the living room, the temperature/humidity sensor (hundredths) in the bedroom
        int living = texts.indexOf("客厅");
        int bedroom = texts.indexOf("卧室");
        // Each room is a run of texts starting at its name: name, score and unit, then three texts
        // per reading (label, value, verdict). The living room has three readings, so 3 + 3×3 = 12
        // texts; the bedroom has two, so 3 + 2×3 = 9.
        assertEquals(List.of("客厅", "100", "分", "温度", "24℃", "适宜", "湿度", "50%", "适宜", "PM2.5", "35μg/m³", "适宜"),
                texts.subList(living, living + 12));
        assertEquals(List.of("卧室", "100", "分", "温度", "25℃", "适宜", "湿度", "45%", "适宜"), texts.subList(bedroom, bedroom + 9));
    }

    @Test
    public void nightModeTurnsTheSkinDarkAndBack() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        // The settle gives the skin time to redraw; MainActivity must still be on top, so the
        // toggle restyles the tab in place instead of opening a page.
        d.tap("我的").tap("switch_skin").settle(1000);
        assertEquals(MainActivity.class, d.top().getClass());
        // Opaque dark grey on the 家庭环境 entry in the night skin; a second tap must bring back
        // opaque white.
        assertEquals(0xFF242424, entryColor(d));
        d.tap("switch_skin").settle(1000);
        assertEquals(0xFFFFFFFF, entryColor(d));
    }

    @Test
    public void inTheNightSkinTheSettingsPagesStayReadable() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        // The night skin is switched on before 设置 is opened, so these checks show it reaches pages
        // opened afterwards.
        d.tap("我的").tap("switch_skin").settle(1000).tap("设置");
        TextView row = (TextView) d.find("操作记录");
        assertEquals(0xFF242424, ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, row.getCurrentTextColor());
        d.tap("关于");
        until(d, () -> d.find("用户协议") != null);
        // On the About page the background sits on the parent of the 用户协议 text, not on the text
        // view itself.
        assertEquals(0xFF242424, ((ColorDrawable) ((View) d.find("用户协议").getParent()).getBackground()).getColor());
    }

    @Test
    public void thirdPlatformsAreListedAndTheHelpCentreOpens() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        d.tap("我的").tap("第三方平台");
        // Waits for a platform label, since the list is loaded after the page opens.
        until(d, () -> d.find("奥克斯") != null);
        assertEquals(AddDeviceThirdActivity.class, d.top().getClass());
        assertNotNull(d.find("康佳"));
        // back returns to the Me tab before the help centre is opened; the settle lets the new
        // page start.
        d.back().tap("帮助中心").settle(1000);
        assertEquals(HelpCenterActivity.class, d.top().getClass());
        // The web view's id comes from a different R class than the app's own resources.
        assertTrue(d.top().findViewById(cn.alrebex.it.hdhome.R.id.webview).isShown());
    }

    /**
     * The entry's background must be a ColorDrawable, or the cast throws and the test errors.
     */
    private static int entryColor(AppDriver d) {
        return ((ColorDrawable) d.find("家庭环境").getBackground()).getColor();
    }
}
