/*
 * UI tests of the TV page opened from its home card, against a TV seed loaded before the class and
 * after every test. The page's script does not run, so send plays the script's side of the bridge:
 * it signals a waiting message, then returns the queued message as a URL-encoded JSON array. call
 * wraps data in a dispatchEvent message. The app's answer to a callback shows up as the WebView's
 * last loaded URL. Each test first calls onPageFinished by hand so the bridge is ready.
 */
package com.alrebex.tv.fragment;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.modularity.activity.FilmActivity;

import com.alrebex.iot.AppDriver;
import com.alrebex.tv.activity.RemoteControlActivity;
import com.smarthome.hdjsbridge.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URLEncoder;

/**
 * The TV's page from its home card. Scripts don't run here, so the test makes the page's bridge
 * calls as the page's script does: it signals a waiting message, then hands the queue over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class TelevisionMainFragmentTest extends PhoneCloudTest {
    /**
     * The page the TV screen must load; it is also the URL passed to onPageFinished, for the film
     * page too.
     */
    private static final String PAGE = "file:///android_asset/tv/index.html";

    @BeforeClass
    public static void seedTv() throws Exception {
        reseed();
    }

    @After
    public void quitAndReseed() throws Exception {
        PhoneApp.quit();
        reseed();
    }

    @Test
    public void theTvPageAsksTheTvsStateAndOpensTheRemote() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅电视") != null);
        child(card(d, "客厅电视"), "iv_detail").performClick();
        until(d, () -> d.find("tv_webview") != null);
        BridgeWebView web = (BridgeWebView) d.find("tv_webview");
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // The asset behind PAGE must exist in the app and not be empty.
        try (InputStream page = d.top().getAssets().open("tv/index.html")) {
            assertTrue(page.available() > 0);
        }
        web.getBridgeWebViewClient().onPageFinished(web, PAGE);

        // With callback id cb_1, the app answers by loading a URL that calls
        // _handleMessageFromNative with cb_1 and the TV's online status, which is read as the last
        // loaded URL.
        call(d, web, "{\"deviceType\":\"tv\",\"method\":\"screenProjectionStatus\",\"params\":{}}", "cb_1");
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("_handleMessageFromNative") && answer.contains("cb_1")
                && answer.contains("tvOnlineStatus"));

        // No callback id is given: this event only has to open the remote, with no answer to wait
        // for.
        call(d, web, "{\"deviceType\":\"tv\",\"method\":\"onClickEvent\",\"params\":{\"eventCode\":\"remoteControlEvent\"}}", null);
        until(d, () -> d.top() instanceof RemoteControlActivity);
        // each key has its word under it; the text field, which sends nothing, only asks for text
        String[][] keys = {{"iv_remote_power", "电源"}, {"iv_remote_home", "主页"}, {"iv_remote_menu", "菜单"},
                {"iv_remote_back", "返回"}, {"iv_remote_volume_down", "音量减"}, {"iv_remote_volume_none", "静音"},
                {"iv_remote_volume_up", "音量加"}};
        for (String[] key : keys) {
            View button = d.find(key[0]);
            View word = d.find(key[1]);
            // Each word must be shown, share its key's left edge and width, and start at or below
            // the key's bottom, so it sits under that key.
            assertTrue(key[1], word.isShown() && word.getLeft() == button.getLeft()
                    && word.getWidth() == button.getWidth() && top(word) >= top(button) + button.getHeight());
        }
        assertEquals("输入文字", ((EditText) d.find("et_remote_control")).getHint().toString());
    }

    @Test
    public void theTvPagesPushWindowOpensThatPageOfTheTv() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅电视") != null);
        child(card(d, "客厅电视"), "iv_detail").performClick();
        until(d, () -> d.find("tv_webview") != null);
        BridgeWebView web = (BridgeWebView) d.find("tv_webview");
        web.getBridgeWebViewClient().onPageFinished(web, PAGE);

        // pushWindow with url index.html must open FilmActivity, whose own WebView loads PAGE.
        send(d, web, new JSONObject().put("handlerName", "pushWindow").put("data", "{\"url\":\"index.html\"}"));
        until(d, () -> d.top() instanceof FilmActivity && d.find("tv_webview") != null
                && PAGE.equals(shadowOf((BridgeWebView) d.find("tv_webview")).getLastLoadedUrl()));

        // the film page's 遥控 opens one remote (not the TV page's behind it too): back is on the film page
        BridgeWebView film = (BridgeWebView) d.find("tv_webview");
        // The film page's WebView is a new bridge, so it needs its own onPageFinished before it
        // takes messages.
        film.getBridgeWebViewClient().onPageFinished(film, PAGE);
        call(d, film, "{\"deviceType\":\"tv\",\"method\":\"onClickEvent\",\"params\":{\"eventCode\":\"remoteControlEvent\"}}", null);
        until(d, () -> d.top() instanceof RemoteControlActivity);
        d.back();
        until(d, () -> d.top() instanceof FilmActivity);
    }

    /** The page's dispatchEvent call with this data (and a callback id when it waits for the answer). */
    private static void call(AppDriver d, BridgeWebView web, String data, String callbackId) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", "dispatchEvent").put("data", data);
        if (callbackId != null) {
            message.put("callbackId", callbackId);
        }
        send(d, web, message);
    }

    /** The page's script signalling a waiting message, then handing the queue with it over. */
    private static void send(AppDriver d, BridgeWebView web, JSONObject message) throws Exception {
        // The signal comes first, as the page's script does. The second URL carries the queue, a
        // JSON array holding the one message, URL-encoded in UTF-8.
        web.getBridgeWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        web.getBridgeWebViewClient().shouldOverrideUrlLoading(web,
                "yy://return/_fetchQueue/" + URLEncoder.encode(new JSONArray().put(message).toString(), "UTF-8"));
        // The pause gives the app time to handle the message before the caller checks the result.
        d.settle(500);
    }

    /**
     * Uses on-screen coordinates, so a key and its word compare on one scale even when they sit in
     * different parents.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static void reseed() throws Exception {
        PhoneApp.reseed("com/alrebex/tv/tv-seed.json");
    }
}
