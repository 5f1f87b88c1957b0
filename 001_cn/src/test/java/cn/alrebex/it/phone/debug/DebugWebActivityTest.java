/*
 * Checks that the debug web page gives a page's getAppInfo bridge call the login token only while
 * the web view is at the page it was opened on. The test opens DebugWebActivity with PAGE as its
 * key_web_url extra and calls the page-finished callback by hand. appInfo then plays the page's
 * side of the bridge: it signals a queued message, moves the web view to an address, and hands
 * over a getAppInfo message with callback id cb_1. The reply is read from the last URL the shadow
 * loaded and compared with the token ShellLoginManager holds after the owner's launch.
 */
package cn.alrebex.it.phone.debug;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.debug.activity.DebugWebActivity;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.smarthome.hdjsbridge.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/** The debug web page, opened on a page under test; scripts don't run here, so the test makes the page's bridge calls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = PhoneApp.SANDBOX)
public class DebugWebActivityTest extends PhoneCloudTest {
    private static final String PAGE = "http://pages.example/debug/index.html";

    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void onlyThePageUnderTestGetsTheLogin() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        d.start(new Intent(AppDriver.app(), DebugWebActivity.class).putExtra("key_web_url", PAGE));
        BridgeWebView web = (BridgeWebView) d.find("webview");
        // Called directly, so the bridge's page-finished handling runs for PAGE without waiting
        // for a real load.
        web.getBridgeWebViewClient().onPageFinished(web, PAGE);
        String token = ShellLoginManager.getManager().getToken();

        assertTrue(appInfo(web, PAGE).contains(token));
        // The same call made while the web view is at an outside address must get a reply that
        // lacks the token.
        assertFalse(appInfo(web, "https://www.example.com/news.html").contains(token));
    }

    /** The getAppInfo answer to a page at that address. */
    private static String appInfo(BridgeWebView web, String at) throws Exception {
        web.getBridgeWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        // the bridge's javascript: call leaves a phone's web view at its page, the shadow's not
        web.loadUrl(at);
        JSONObject message = new JSONObject().put("handlerName", "getAppInfo").put("callbackId", "cb_1");
        web.getBridgeWebViewClient().shouldOverrideUrlLoading(web,
                "yy://return/_fetchQueue/" + URLEncoder.encode(new JSONArray().put(message).toString(), "UTF-8"));
        // The reply is read from the shadow's last loaded URL; the cb_1 check below makes sure
        // this is the bridge's answer and not the earlier loadUrl(at).
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cb_1"));
        return answer;
    }
}
