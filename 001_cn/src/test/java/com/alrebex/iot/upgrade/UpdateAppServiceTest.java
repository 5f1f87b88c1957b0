/*
 * Starts the cloud from a release seed, walks Settings to About, asks for the update, accepts it
 * and waits on the download notification. Once its text reads 下载完成, the test takes the
 * notification's saved intent and checks that it is an APK install intent for a file provider URI
 * the content resolver can open.
 */
package com.alrebex.iot.upgrade;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cloud holds a release newer than this app's 7.3.0: About offers it, and it downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = PhoneApp.SANDBOX)
public class UpdateAppServiceTest extends PhoneCloudTest {

    @BeforeClass
    public static void startCloud() {
        // Loads a seed of its own before any test runs.
        PhoneApp.start("src/test/resources/com/alrebex/iot/upgrade/release-seed.json");
    }

    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void theNewerReleaseDownloadsAndIsHandedToTheInstaller() throws Exception {
        // Storage permission is granted before the download starts.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver d = PhoneApp.launchAsOwner();
        d.tap("我的").tap("设置").tap("关于");
        // The newer version shows on About once the cloud's answer arrives.
        until(d, () -> d.find("7.4.0") != null);
        d.tap("update_rl");
        until(d, () -> d.find("发现新版本 7.4.0") != null);
        d.tap("立即更新");
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until notification 110 exists and its content text reads 下载完成; the null check
        // comes first so the second lookup cannot fail.
        until(d, () -> shadowOf(manager).getNotification(110) != null
                && "下载完成".equals(shadowOf(shadowOf(manager).getNotification(110)).getContentText().toString()));
        Notification done = shadowOf(manager).getNotification(110);
        // The content intent is a PendingIntent; its saved intent is what a tap would start.
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name carries the new version, and the URI goes through the app's file provider,
        // not a file path.
        assertEquals("content://com.alrebex.iot.fileprovider/update/smart_home_7.4.0.apk", install.getData().toString());
        // Opening a stream shows that the provider resolves the URI.
        assertNotNull(AppDriver.app().getContentResolver().openInputStream(install.getData()));
    }
}
