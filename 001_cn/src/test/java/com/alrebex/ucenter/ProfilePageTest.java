/*
 * Tests that the profile page activity loads a local file page into its web view, and that the
 * view's WebViewClient keeps off-site links out while following links within that page. Each test
 * calls open(), which initialises the authority manager and builds the activity. The test then
 * compares the shadow's last loaded URL before and after handing URLs to the client's
 * shouldOverrideUrlLoading.
 */
package com.alrebex.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.authority.HDAuthorityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user centre's profile page, opened as its SDK opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class ProfilePageTest extends PhoneCloudTest {

    @Test
    public void theProfilePageIsTheOneTheAppHolds() {
        String page = shadowOf(open()).getLastLoadedUrl();
        // The URL itself is the assertion message, so a failure shows what the page actually
        // loaded.
        assertTrue(page, page.startsWith("file://"));
    }

    @Test
    public void aLinkToAnotherSiteStaysOutOfTheProfilePage() {
        WebView web = open();
        String page = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.shouldOverrideUrlLoading(web, "https://www.example.com/news.html");
        // An unchanged last loaded URL means the client did not load the outside link into this
        // view.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Same file URL with only its fragment replaced by "/login", so it still points into the
        // loaded page.
        String sibling = Uri.parse(page).buildUpon().fragment("/login").build().toString();
        client.shouldOverrideUrlLoading(web, sibling);
        // Unlike the outside link, this one is expected to become the view's last loaded URL.
        assertEquals(sibling, shadowOf(web).getLastLoadedUrl());
    }

    private static WebView open() {
        HDAuthorityManager.getInstance().init(AppDriver.app());
        // setup() takes the activity through create, start and resume before the web view is
        // looked up by its id.
        return Robolectric.buildActivity(ProfilePage.class).setup().get().findViewById(R.id.dwebview);
    }
}
