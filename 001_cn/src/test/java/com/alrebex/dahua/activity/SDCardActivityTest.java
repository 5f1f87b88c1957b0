/*
 * Goes from the 我的 tab's device list to a camera's SD card page, confirms a format, then checks
 * the toasts. For 客厅 卧室摄像头, the latest toast is the failure, shown after a
 * camera-cloud-not-available toast, and the loading text is gone. For 卧室 阳台摄像头, which the second
 * test's name calls offline, the failure comes without that toast. The seed is loaded before the
 * class and again after each test.
 */
package com.alrebex.dahua.activity;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Formatting a self-made (business 0) camera's SD card, from the Me tab's device pages. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class SDCardActivityTest extends PhoneCloudTest {
    /**
     * Toast text showing that the format request reached the camera cloud's deviceChannelList
     * step.
     */
    private static final String NOT_AVAILABLE = "camera cloud not available: deviceChannelList";
    private static final String FAILED = "操作失败，请重试";

    @BeforeClass
    public static void seedCameras() throws Exception {
        reseed();
    }

    @After
    public void quitAndReseed() throws Exception {
        PhoneApp.quit();
        // Each test starts from a newly launched app on a newly seeded cloud.
        reseed();
    }

    @Test
    public void formattingEndsAtTheCameraCloudAndThePageSaysItFailed() throws Exception {
        AppDriver d = format("客厅 卧室摄像头");
        until(d, () -> FAILED.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(ShadowToast.showedToast(NOT_AVAILABLE));
        assertFalse(d.texts().contains("加载中…"));
    }

    @Test
    public void anOfflineCamerasFormatFailsWithoutAskingTheCameraCloud() throws Exception {
        AppDriver d = format("卧室 阳台摄像头");
        until(d, () -> FAILED.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowToast.showedToast(NOT_AVAILABLE));
    }

    /** The camera's SD card page, its format confirmed. */
    private static AppDriver format(String camera) throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅摄像头") != null);
        // The settle pauses let each page finish before the next tap.
        d.tap("我的").settle(600).tap("tv_device");
        until(d, () -> d.find(camera) != null);
        d.settle(1000).tap(camera);
        until(d, () -> d.find("tv_format") != null);
        d.settle(1000).tap("tv_format");
        until(d, () -> d.find("tv_format_sdcard") != null);
        // 确定 confirms the format dialog that tv_format_sdcard opens.
        d.tap("tv_format_sdcard").tap("确定");
        return d;
    }

    private static void reseed() throws Exception {
        PhoneApp.reseed("com/alrebex/dahua/camera-seed.json");
    }
}
