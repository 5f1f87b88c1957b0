/*
 * Exercises the Settings page after a ShellCloudTest logIn: every entry opens its activity and
 * backs out again, the community link's switch keeps its state across visits, logout in the night
 * skin ends the token on the cloud, and the help page's JavaScript bridge opens only a page of its
 * own site. Tests drive the UI through AppDriver and check server state by calling the cloud
 * directly with AppDriver.post. pushWindow plays the bridge exchange that a page script would
 * start.
 */
package com.alrebex.iot.me.ui;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.ShellCloudTest;
import com.alrebex.iot.authority.SettingQQBindActivity;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.me.feedback.HelpFeedbackActivity;
import com.alrebex.iot.operation.activity.OperationRecordActivity;
import com.alrebex.iot.social.activity.SocialConnectActivity;
import com.alrebex.iot.wakeup.activity.WakeUpActivity;
import com.alrebex.iot.xllogin.activity.LoginSmsVerifyActivity;
import com.smarthome.hdjsbridge.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/** Me, the settings and their pages; logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ShellCloudTest {

    @Test
    public void eachSettingsPageOpensAndTheCommunityLinkKeepsWhatItSaves() {
        AppDriver d = logIn();
        d.tap("我的").tap("设置");
        assertEquals(SettingActivity.class, d.top().getClass());

        // Each row pairs the label to tap with the activity class that must be on top afterwards.
        Object[][] pages = {{"操作记录", OperationRecordActivity.class}, {"设备排序", SettingOrderActivity.class},
                {"面板唤醒", WakeUpActivity.class},
                {"QQ音乐授权", SettingQQBindActivity.class}, {"社区连接", SocialConnectActivity.class},
                {"使用帮助", HelpFeedbackActivity.class}, {"关于", AboutActivity.class}};
        for (Object[] page : pages) {
            d.tap((String) page[0]).settle(500);
            // The label is the assertion message, so a failure names the entry that opened the
            // wrong page.
            assertEquals((String) page[0], page[1], d.top().getClass());
            // Some pages need more than one back, such as a page showing a dialog. Up to three
            // backs are tried, stopping once Settings is on top, and the check below fails if
            // three were not enough.
            for (int n = 0; n < 3 && d.top().getClass() != SettingActivity.class; n++) {
                d.back();
            }
            assertEquals(SettingActivity.class, d.top().getClass());
        }

        d.tap("社区连接");
        // Reads the starting state instead of assuming one, so the test holds whatever the cloud
        // last stored.
        boolean open = connected(d.top());
        // Flips the switch and saves; the page must close back to Settings.
        d.tap("a_switch").tap("保存修改").settle(500);
        assertEquals(SettingActivity.class, d.top().getClass());
        d.tap("社区连接");
        // Reopening must show the flipped state: off before gives on after, and on before gives
        // off.
        assertEquals(!open, connected(d.top()));
    }

    @Test
    public void loggingOutAtNightReturnsToAReadableLoginAndEndsTheToken() throws Exception {
        AppDriver d = logIn();
        // Taken before logging out so the old token can be sent to the cloud afterwards.
        String token = ShellLoginManager.getManager().getToken();
        // The night skin is turned on first so that the login page shown after logout can be
        // checked for night colours; 确定 confirms the logout dialog.
        d.tap("我的").tap("switch_skin").settle(1000).tap("设置").tap("退出登录").tap("确定").settle(1500);

        assertEquals(LoginSmsVerifyActivity.class, d.top().getClass());
        assertFalse(ShellLoginManager.getManager().isLogin());
        // For the old token the cloud must answer with code -17009.
        assertTrue(AppDriver.post(cloud, "v1/user/get_profile", "{\"access_token\":\"" + token + "\"}").contains("\"code\":\"-17009\""));
        // the phone field and the agreement's ring in the night text colours
        TextView phone = (TextView) d.find("login_account_verify_phone_edit");
        // The hint is white at half alpha; the typed text and the radio button's tint are opaque
        // white.
        assertEquals(0x7FFFFFFF, phone.getCurrentHintTextColor());
        assertEquals(0xFFFFFFFF, phone.getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((RadioButton) d.find("login_account_protocol_radiobutton")).getButtonTintList().getDefaultColor());
    }

    @Test
    public void theHelpPageOpensAPageOfItsOwnSiteAndNoOtherSite() throws Exception {
        AppDriver d = logIn();
        d.tap("我的").tap("设置").tap("使用帮助").settle(500);
        Activity help = d.top();
        BridgeWebView web = (BridgeWebView) d.find("webview");
        // Builds a URL on the help page's own site by swapping the file name of the page it
        // loaded, so the test does not depend on the host.
        String faq = shadowOf(web).getLastLoadedUrl().replace("feedback.html", "faq.html");

        // A page on another host is pushed first. Had it opened, the wait below would stop on it
        // and the URL check would fail.
        pushWindow(d, web, "https://www.example.com/news.html");
        pushWindow(d, web, faq);
        // Waits until an activity other than the help page is on top.
        until(d, () -> d.top() != help);
        Activity opened = d.top();
        assertEquals(faq, shadowOf((BridgeWebView) d.find("webview")).getLastLoadedUrl());
        // the page's loading dialog takes the first back
        for (int n = 0; n < 3 && d.top() == opened; n++) {
            d.back();
        }
        assertSame(help, d.top());
    }

    /** The page's pushWindow call, as its script hands the message queue over. */
    private static void pushWindow(AppDriver d, BridgeWebView web, String url) throws Exception {
        // The bridge takes data as a JSON string nested inside the message, not as a nested
        // object.
        JSONObject message = new JSONObject().put("handlerName", "pushWindow")
                .put("data", new JSONObject().put("url", url).toString());
        // The first URL tells the client that messages are waiting. The second hands over the
        // queue itself, a URL-encoded JSON array of one message, as the page's script would send
        // in reply.
        web.getBridgeWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        web.getBridgeWebViewClient().shouldOverrideUrlLoading(web,
                "yy://return/_fetchQueue/" + URLEncoder.encode(new JSONArray().put(message).toString(), "UTF-8"));
        // Gives the handler time to act before the caller checks the top activity.
        d.settle(500);
    }

    /**
     * Takes the activity explicitly so it reads the page that was just opened.
     */
    private static boolean connected(Activity page) {
        return ((Switch) page.findViewById(com.alrebex.iot.R.id.a_switch)).isChecked();
    }
}
