package cn.alrebex.it.phone.ailook;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.lorreno.opensdk.api.LCOpenSDK_Api;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home's camera cards and AI look (智能看护) from them, against the cloud seeded with two cameras. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class AILookCameraTest extends PhoneCloudTest {

    @BeforeClass
    public static void seedCameras() throws Exception {
        reseed();
    }

    @After
    public void quitAndReseed() throws Exception {
        PhoneApp.quit();
        reseed();
    }

    @Test
    public void theCameraCardShowsItsCoverAndInEditModeItsIcon() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅摄像头") != null);
        assertTrue(child(card(d, "客厅摄像头"), "layout_cover").isShown());
        d.tap("iv_edit");
        until(d, () -> child(card(d, "客厅摄像头"), "card_device").isShown());
        assertFalse(child(card(d, "客厅摄像头"), "layout_cover").isShown());
    }

    @Test
    public void theCameraCardOpensAILookWhoseLiveViewAndRecordsEndAtTheCameraCloud() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅摄像头") != null);
        child(card(d, "客厅摄像头"), "iv_detail").performClick();
        // the cloud issues the family's camera cloud token, the camera SDK is set up with it, and
        // the stream fails at the camera SDK's stand-in
        until(d, () -> !TextUtils.isEmpty(LCOpenSDK_Api.getToken()) && d.find("AI看家") != null
                && d.find("视频播放失败").isShown());
        assertTrue(d.find("fl_environment").isShown());

        d.tap("tv_history");
        until(d, () -> d.find("历史记录") != null && d.find("视频播放失败").isShown());
        d.back().back();
        until(d, () -> card(d, "客厅摄像头") != null);
    }

    @Test
    public void theCameraCardsDetailOpensAILookOnce() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅摄像头") != null);
        child(card(d, "客厅摄像头"), "iv_detail").performClick();
        until(d, () -> d.top() instanceof AILookMainActivity && d.find("视频播放失败").isShown());
        d.back();
        until(d, () -> card(d, "客厅摄像头") != null);
        assertFalse(d.top() instanceof AILookMainActivity);
    }

    private static void reseed() throws Exception {
        PhoneApp.reseed("com/alrebex/dahua/camera-seed.json");
    }
}
