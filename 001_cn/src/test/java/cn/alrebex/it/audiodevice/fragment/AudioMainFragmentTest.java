/*
 * Exercises the audio device's screens under Robolectric. The first test launches the app as
 * owner, has an AudioControlProxy start one song on the first device of category 159, opens the
 * device page from the home card's detail icon, and checks the player's volume and singer line.
 * Most other tests build one view, adapter, fragment or dialog directly and check a single
 * behaviour. The three failure tests go through failureOf, which sends a request to the music
 * content source and polls until its fail callback fires.
 */
package cn.alrebex.it.audiodevice.fragment;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.text;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import cn.alrebex.it.audiodevice.adapter.AudioFirstPageAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bean.AiMainPageItemTypeBean;
import cn.alrebex.it.audiodevice.content.MusicContentFactory;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicPlaylistInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicRankInfoListResponseBean;
import cn.alrebex.it.audiodevice.view.BottomSheetDialogRecyclerView;
import cn.alrebex.it.audiodevice.view.SpringBackBottomSheetDialog;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The audio device's page, opened from the home's music card, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class AudioMainFragmentTest extends PhoneCloudTest {

    /**
     * Runs once after every test in the class has finished, so the app that launchAsOwner starts
     * is shut down only at the end.
     */
    @AfterClass
    public static void quitApp() {
        PhoneApp.quit();
    }

    @Test
    public void theMusicCardOpensThePageAndItsPlayerTheSongAndVolumeThePadReports() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        // Waits for the home page to show the music card before the device list is read or the
        // player is driven.
        until(d, () -> card(d, "音乐") != null);
        MusicInfo song = new MusicInfo();
        song.setId("1");
        song.setMusicName("晴天");
        song.setSinger_name("周");
        song.setMusicSrcType(4);
        song.setMusic_url("http://127.0.0.1/1.mp3");
        AudioControlProxy player = new AudioControlProxy();
        // Targets the first device of category 159 that DeviceManager returns; at least one must
        // exist or get(0) throws.
        player.changeDeviceId(new DeviceManager().getDevicesByCategory(159).get(0));
        player.playlist(Collections.singletonList(song), 0, true, true);
        // Waiting for the song's name to appear confirms that playback was reported before the
        // card's detail page is opened.
        until(d, () -> d.find("晴天") != null);

        child(card(d, "音乐"), "iv_detail").performClick();
        // the cloud lists the device's music sources; none is signed in, so the page offers to bind one
        until(d, () -> d.find("立即绑定") != null && d.find("喜马拉雅") != null);
        d.find("iv_audio_control").performClick();
        // The seek bar must exist, show a progress of 50 and sit beside the singer line; all three
        // come from what the pad reports.
        until(d, () -> d.find("sb_audio_play_volume") != null && ((SeekBar) d.find("sb_audio_play_volume")).getProgress() == 50
                && d.find("歌手：周") != null);
    }

    @Test
    public void thePlayListsSheetTakesADownwardDragOnItsListAtTheTop() {
        Context context = RuntimeEnvironment.getApplication();
        // Records, in order, every value that the coordinator's children pass to
        // requestDisallowInterceptTouchEvent.
        List<Boolean> disallowed = new ArrayList<>();
        // the sheet's dialog holds the play list's view in a frame in a coordinator
        CoordinatorLayout coordinator = new CoordinatorLayout(context) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                disallowed.add(disallowIntercept);
                super.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        };
        FrameLayout sheet = new FrameLayout(context);
        coordinator.addView(sheet);
        // Inflated with attachToRoot false so it takes the frame's layout params, then added
        // explicitly on the next line.
        View content = LayoutInflater.from(context).inflate(R.layout.layout_pop_playlist_new, sheet, false);
        sheet.addView(content);
        BottomSheetDialogRecyclerView list = content.findViewById(R.id.curplaylist_recyclerView);
        // Must run before the touch events below, since those events are what this test checks.
        list.bindBottomSheetDialog(content);
        // the list, at its top, is dragged 50 px down
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 150, 0));
        // Only the last recorded value is checked: false means the list finally let its parents
        // intercept, so the sheet can take the drag.
        assertEquals(Boolean.FALSE, disallowed.get(disallowed.size() - 1));
    }

    @Test
    public void theFirstPagesRankRadioAndBabyMusicRowsShowTheirItems() {
        Context context = RuntimeEnvironment.getApplication();
        MusicRankInfoListResponseBean rank = new MusicRankInfoListResponseBean();
        rank.setColumnName("新歌榜");
        MusicInfo radio = new MusicInfo();
        radio.setMusicName("经典电台");
        AlbumInfo album = new AlbumInfo();
        album.setAlbum_name("儿歌精选");
        AudioFirstPageAdapter adapter = new AudioFirstPageAdapter(context, null);
        // Each row holds a view type, the item to show and the text expected in the item's first
        // text view.
        for (Object[] row : new Object[][]{{14, rank, "新歌榜"}, {6, radio, "经典电台"}, {15, album, "儿歌精选"}}) {
            // The list is replaced with a fresh single-item list on each pass, so position 0 is
            // always the row under test.
            adapter.replaceAll(new ArrayList<>(Collections.singletonList(
                    new AiMainPageItemTypeBean<>((Integer) row[0], null, Collections.singletonList(row[1]), 0))));
            // Creating the holder with getItemViewType(0) makes its layout match the bean's type,
            // not a fixed one.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
            adapter.onBindViewHolder(holder, 0);
            assertEquals(row[2], text(holder.itemView, "item_image_text_one"));
        }
    }

    @Test
    public void aClearedPlayListPageShowsNoTilesOfTheListsItHad() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AudioNewRecomPlayListTypeFragment page = new AudioNewRecomPlayListTypeFragment();
        // commitNow creates the fragment's views synchronously, so updateData below has its
        // recycler view ready.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setTag("cleared");
        List<MusicPlaylistInfo> lists = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            lists.add(new MusicPlaylistInfo());
        }
        // Loads five empty play lists under request type 21, the same type that the play-list
        // failure test sends.
        page.updateData(21, lists);
        // Lets the updates that were posted run now, so the observer registered next sees only
        // what clearDatas does.
        ShadowLooper.idleMainLooper();
        boolean[] redrawn = {false};
        page.mXRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        page.clearDatas();
        // the list is redrawn with its headers and load-more footer only
        assertTrue(redrawn[0]);
        // With the tiles gone, the count is the headers (refresh included) plus one footer.
        assertEquals(page.mXRecyclerView.getHeaders_includingRefreshCount() + 1, page.mXRecyclerView.getAdapter().getItemCount());
    }

    /** Asks the music content for one request and waits for the failure it reports. */
    private static void failureOf(int requestType, Map<String, Object> params) {
        // One-element array so the anonymous callback can hand the failure object back out.
        Object[] failed = {null};
        MusicContentFactory.getInstance().buildMusicSource().reqMusicContent(requestType, params, new IAudioData.IAudioDataCallback() {
            @Override
            public <T> void callback(int key, List<T> t) {
            }

            @Override
            public <T> void fail(int key, Object object) {
                failed[0] = object;
            }
        });
        // Polls with a fresh AppDriver until fail has stored something; callback never sets it, so
        // a success never ends the wait.
        until(new AppDriver(), () -> failed[0] != null);
    }

    // the content SDK answers every request "not available"
    @Test
    public void aPlayListPageWhosePlayListsFailReportsTheFailure() {
        Map<String, Object> params = new HashMap<>();
        // Keys are spelled exactly as given here, "ablumIds" included; the values describe page 1
        // of 30 items.
        params.put("ablumIds", Arrays.asList("1", "2", "3"));
        params.put("pageIndex", 1);
        params.put("pageGetSrcNum", 30);
        params.put("newAblumPageCounter", 0);
        failureOf(21, params);
    }

    @Test
    public void aFailedTagSearchReportsTheFailure() {
        // Tag search is sent with no params at all.
        failureOf(22, null);
    }

    @Test
    public void aFailedRankListReportsTheFailure() {
        // Rank list is sent with no params at all.
        failureOf(35, null);
    }

    @Test
    public void aSheetWithASpringBackLimitOpensThatFarBelowItsFullHeight() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpringBackBottomSheetDialog dialog = new SpringBackBottomSheetDialog(activity);
        // The content is laid out 300 px high.
        dialog.setContentView(new FrameLayout(activity), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 300));
        dialog.addSpringBackDisLimit(100);
        dialog.show();
        ShadowLooper.idleMainLooper();
        View sheet = dialog.findViewById(android.support.design.R.id.design_bottom_sheet);
        // Peek height is the content height minus the limit: 300 − 100 = 200.
        assertEquals(200, BottomSheetBehavior.from(sheet).getPeekHeight());
    }
}
