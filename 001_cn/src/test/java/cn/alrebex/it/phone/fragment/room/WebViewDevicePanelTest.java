package cn.alrebex.it.phone.fragment.room;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.smarthome.hdjsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A device with no native panel opens its H5 panel: the plugin the cloud names is fetched, unpacked and
 * loaded; the page's bridge call "control" reaches the cloud and its answer goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class WebViewDevicePanelTest extends PhoneCloudTest {

    private static final String UUID = "OTH0000100a1b2c3d4e5f60718293a4b5c";

    @BeforeClass
    public static void seed() throws Exception {
        PhoneApp.reseed("cn/alrebex/it/phone/activity/devicenative/care-h5.json");
    }

    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void thePluginIsFetchedAndLoadedAndThePagesControlReachesTheCloud() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "网页设备") != null);
        child(card(d, "网页设备"), "iv_detail").performClick();
        until(d, () -> d.find("webview") != null
                && String.valueOf(shadowOf((BridgeWebView) d.find("webview")).getLastLoadedUrl()).endsWith("/index.html"));
        BridgeWebView web = (BridgeWebView) d.find("webview");
        File page = new File(shadowOf(web).getLastLoadedUrl().substring("file://".length()));
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("<h1>网页设备</h1>"));
        assertTrue(d.describe(), d.find("当前网络不可用") == null && d.find("loading_page") == null);

        // the page's bridge: it signals a queued message, then hands over the queue when asked for it
        String control = "[{\"handlerName\":\"control\",\"callbackId\":\"cb_1\",\"data\":"
                + org.json.JSONObject.quote("{\"content\":{\"method\":\"dm_set\",\"device_uuid\":\"" + UUID
                + "\",\"attribute\":{\"switch\":\"on\"}}}") + "}]";
        web.getBridgeWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        web.getBridgeWebViewClient().shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/"
                + URLEncoder.encode(control, "UTF-8").replace("+", "%20"));
        // the answer waits for the page in the bridge's queue (the page never finishes loading on this host)
        until(d, () -> new DeviceManager().getDeviceByUUID(UUID).getAttrJson().contains("\"switch\":\"on\"")
                && web.getStartupMessage().stream().anyMatch(m -> "cb_1".equals(m.getResponseId())
                && m.getResponseData().contains("\"code\":0")));
    }

    @Test
    public void aLinkWithABarePercentSignIsLeftToTheWebView() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "网页设备") != null);
        child(card(d, "网页设备"), "iv_detail").performClick();
        until(d, () -> d.find("webview") != null);
        BridgeWebView web = (BridgeWebView) d.find("webview");
        assertFalse(web.getBridgeWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/search?q=100%"));
    }
}
