package cn.alrebex.it.audiodevice.fragment;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.lyrics.widget.ManyLyricsView;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.request.device.music.CheckFavoriteRequest;
import cn.alrebex.it.hdhome.protocol.response.device.music.CheckFavoriteResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The player page of a song the pad plays from the stand-in cloud's music catalogue: its lyrics,
 * its favourite heart, and the play mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class AudioPlayDetailFragmentTest extends PhoneCloudTest {

    @AfterClass
    public static void quitApp() {
        PhoneApp.quit();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePlayerPageLoadsTheLyricsAndItsHeartAddsAndRemovesTheFavourite() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "音乐") != null);
        RoomDevice pad = new DeviceManager().getDevicesByCategory(159).get(0);
        MusicInfo song = new MusicInfo();
        song.setId("800111");
        song.setMusicName("小星星");
        song.setSinger_name("童声合唱团");
        song.setMusicSrcType(8);
        song.setDuration("95");
        song.setMusic_url("http://127.0.0.1/800111.mp3");
        AudioControlProxy player = new AudioControlProxy();
        player.changeDeviceId(pad);
        player.playlist(Collections.singletonList(song), 0, true, true);
        until(d, () -> d.find("小星星") != null);
        child(card(d, "音乐"), "iv_detail").performClick();
        until(d, () -> d.find("小星星-童声合唱团") != null);
        d.find("iv_audio_control").performClick();

        // the pad reports the song's lyrics address; the lyrics page reads the lyrics from it
        until(d, () -> d.find("lv_audio_play_detail_show_lricy") != null
                && ((ManyLyricsView) d.find("lv_audio_play_detail_show_lricy")).getLyricsReader() != null);
        ManyLyricsView lyrics = (ManyLyricsView) d.find("lv_audio_play_detail_show_lricy");
        assertEquals("一闪一闪亮晶晶", lyrics.getLyricsReader().getLines().get(0).getText());
        // each line is drawn whole within the view and no taller than the 50 dp between lines
        until(d, () -> lyrics.getWidth() > 0 && lyrics.getHeight() > 0);
        List<float[]> drawn = new ArrayList<>();
        lyrics.draw(new Canvas(Bitmap.createBitmap(lyrics.getWidth(), lyrics.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(new float[]{x, x + paint.measureText(text), paint.getFontSpacing(), y + paint.ascent(), y + paint.descent()});
            }
        });
        assertFalse(drawn.isEmpty());
        for (float[] line : drawn) {
            assertTrue(Arrays.toString(line), line[0] >= 0 && line[1] <= lyrics.getWidth() && line[2] <= ScreenUtils.dpToPx(50)
                    && line[3] >= 0 && line[4] <= lyrics.getHeight());
        }
        // the highlight follows the song as it plays: its second line starts at 00:05
        until(d, () -> "满天都是小星星".equals(highlighted(lyrics)));

        child(lyricsPage(d), "fl_audio_play_detail_head_fav_image").performClick();
        until(d, () -> child(lyricsPage(d), "iv_audio_play_detail_head_fav_image").isSelected());
        assertEquals(Collections.singletonList("800111"), heldFavourites(d, "800111"));
        // the singer page's heart, not yet told, adds it again: the cloud refuses a second one
        View lyricsPage = lyricsPage(d);
        ViewGroup pager = (ViewGroup) lyricsPage.getParent();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View other = child(pager.getChildAt(i), "fl_audio_play_detail_head_fav_image");
            if (pager.getChildAt(i) != lyricsPage && other != null) {
                other.performClick();
            }
        }
        until(d, () -> "已经收藏！".contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        child(lyricsPage(d), "fl_audio_play_detail_head_fav_image").performClick();
        until(d, () -> !child(lyricsPage(d), "iv_audio_play_detail_head_fav_image").isSelected());
        assertEquals(Collections.emptyList(), heldFavourites(d, "800111"));

        // the pad starts in the order mode, so the first tap turns shuffle on
        PhoneApp.press(d, d.find("iv_control_audio_play_mode"));
        until(d, () -> "SHUFFLE".equals(NetRemoteDeviceManager.getInstance().getPlayMode(pad)));
    }

    /** The line the lyrics view draws highlighted (opaque, the others half white). */
    private static String highlighted(ManyLyricsView lyrics) {
        AtomicReference<String> line = new AtomicReference<>();
        lyrics.draw(new Canvas(Bitmap.createBitmap(lyrics.getWidth(), lyrics.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (paint.getAlpha() > 0x80) {
                    line.set(text);
                }
            }
        });
        return line.get();
    }

    /** The player's lyrics page (the pager's page holding the lyrics), as it shows now. */
    private static View lyricsPage(AppDriver d) {
        View page = d.find("lv_audio_play_detail_show_lricy");
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        return page;
    }

    /** Which of the keys the cloud holds as the user's favourite songs, asked as the player page asks. */
    private static List<String> heldFavourites(AppDriver d, String... keys) {
        AtomicReference<List<String>> held = new AtomicReference<>();
        new CheckFavoriteRequest.QueryAction().start(new CheckFavoriteRequest(1, Arrays.asList(keys)),
                new IModCallback<CheckFavoriteResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, CheckFavoriteResponse response) {
                        assertEquals(errorMsg, 0, errorCode);
                        held.set(response.getList());
                    }
                });
        until(d, () -> held.get() != null);
        return held.get();
    }
}
