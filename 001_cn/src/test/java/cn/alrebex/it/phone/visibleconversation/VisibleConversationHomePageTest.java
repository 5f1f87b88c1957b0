/*
 * Logs in as owner and sends the broadcast that an opened JPush notification raises, carrying a
 * door machine hang-up push. It then waits for VisibleConversationHomePageActivity to show 我的家.
 * The page must show its cannot-reach-community message, and with no door found, neither 云对讲 nor
 * the cl_hp_card view is present.
 */
package cn.alrebex.it.phone.visibleconversation;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.visibleconversation.activity.VisibleConversationHomePageActivity;
import cn.jpush.android.api.JPushInterface;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The intercom's home page, opened from a door machine's hang-up push; its community server is outside. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class VisibleConversationHomePageTest extends PhoneCloudTest {

    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void aHangUpPushOpensTheIntercomPageWhichSaysTheCommunityCantBeReached() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        // setPackage keeps the broadcast to the app's own receivers; the extra is the JSON whose
        // method and method_sub select the hang-up handling.
        AppDriver.app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(AppDriver.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"method\":\"syn_push\",\"method_sub\":\"door_machine_call_hangup\"}"));

        until(d, () -> d.top() instanceof VisibleConversationHomePageActivity && d.find("我的家") != null);
        // The message is polled for on its own, once the page is known to be on top.
        until(d, () -> d.find("未获取到小区门禁，社区服务暂时无法连接，请稍后再试") != null);
        // without a door the entries are hidden
        assertNull(d.find("云对讲"));
        assertNull(d.find("cl_hp_card"));
    }
}
