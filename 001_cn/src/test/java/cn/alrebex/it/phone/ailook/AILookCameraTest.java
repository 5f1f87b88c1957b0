/*
 * Checks the home's camera cards and the AI look screen they open, using the camera seed, which is
 * loaded before the class and again after every test. Each test launches as owner, waits for the
 * 客厅摄像头 card and opens it through its detail icon. The video fails to play in these tests, so each
 * one waits for 视频播放失败 to show before checking layout or navigation. middleX and top give screen
 * coordinates, which the layout checks use to confirm that a control's word sits centred below its
 * button.
 */
package cn.alrebex.it.phone.ailook;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
        // Loads the camera seed before the first test; quitAndReseed loads it again after each
        // test.
        reseed();
    }

    @After
    public void quitAndReseed() throws Exception {
        PhoneApp.quit();
        // Reseeding after quitting gives every test the same two seeded cameras.
        reseed();
    }

    @Test
    public void theCameraCardShowsItsCoverAndInEditModeItsIcon() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅摄像头") != null);
        // Outside edit mode the card shows its cover; in edit mode the cover is hidden and
        // card_device is shown.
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
        // The environment panel must be shown beside the live view.
        assertTrue(d.find("fl_environment").isShown());
        // each of the live view's seven controls has its word under it
        String[][] controls = {{"iv_play", "播放"}, {"iv_take_photo", "拍照"}, {"iv_record", "录像"},
                {"iv_sound", "声音"}, {"iv_change_hd", "切换清晰度"}, {"iv_full_screen", "横屏"}, {"iv_call", "对讲"}};
        for (String[] control : controls) {
            View button = d.find(control[0]);
            View word = d.find(control[1]);
            // Each word must be shown, share its button's horizontal centre exactly, and start at
            // or below the button's bottom edge: a button at y 100 with height 48 needs its word
            // at y 148 or lower.
            assertTrue(control[1], word.isShown() && middleX(word) == middleX(button) && top(word) >= top(button) + button.getHeight());
        }

        // History opens playback, where the stream fails in the same way.
        d.tap("tv_history");
        until(d, () -> d.find("历史记录") != null && d.find("视频播放失败").isShown());
        // and each of the playback's five
        controls = new String[][]{{"iv_play", "播放"}, {"iv_take_photo", "拍照"}, {"iv_record", "录像"},
                {"iv_sound", "声音"}, {"iv_full_screen", "横屏"}};
        // Playback has no clarity or talk controls, so only its five pairs are checked, by the
        // same rule.
        for (String[] control : controls) {
            View button = d.find(control[0]);
            View word = d.find(control[1]);
            assertTrue(control[1], word.isShown() && middleX(word) == middleX(button) && top(word) >= top(button) + button.getHeight());
        }
        // Two backs leave playback and the AI look screen and return to the home.
        d.back().back();
        until(d, () -> card(d, "客厅摄像头") != null);
    }

    @Test
    public void theCameraCardsDetailOpensAILookOnce() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅摄像头") != null);
        child(card(d, "客厅摄像头"), "iv_detail").performClick();
        // The detail icon opens AILookMainActivity; after a single back it must not still be on
        // top, so no second copy was stacked.
        until(d, () -> d.top() instanceof AILookMainActivity && d.find("视频播放失败").isShown());
        d.back();
        until(d, () -> card(d, "客厅摄像头") != null);
        assertFalse(d.top() instanceof AILookMainActivity);
    }

    @Test
    public void theCameraPickersSelectedCameraIsWhiteOnTheDarkSheet() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅摄像头") != null);
        child(card(d, "客厅摄像头"), "iv_detail").performClick();
        until(d, () -> d.top() instanceof AILookMainActivity && d.find("视频播放失败").isShown());
        // The header's right icon opens the camera picker wheel.
        d.tap("iv_header_right");
        until(d, () -> d.find("wheellll") != null);
        // the wheel draws its selected item white: the sheet under it is dark, by day as at night
        int sheet = ((ColorDrawable) ((View) d.find("wheellll").getParent()).getBackground()).getColor();
        // A contrast ratio of at least 4.5 against white means the sheet is dark enough; the
        // sheet's colour in hex is the failure message.
        assertTrue(Integer.toHexString(sheet), ColorUtils.calculateContrast(Color.WHITE, sheet) >= 4.5);
        // The confirm button's text must be white as well, and tapping it must close the picker.
        assertEquals(Color.WHITE, ((TextView) d.find("确定")).getCurrentTextColor());
        d.tap("确定");
        until(d, () -> d.find("wheellll") == null);
    }

    private static int middleX(View view) {
        // getLocationOnScreen fills x then y; the middle adds half the width, so x 40 and width 60
        // give 70.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0] + view.getWidth() / 2;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static void reseed() throws Exception {
        // Both the class setup and the after-test hook load this one camera seed.
        PhoneApp.reseed("com/alrebex/dahua/camera-seed.json");
    }
}
