/*
 * Checks the 音乐 card on the owner's home page against the pad, the first device of category 159. A
 * two-song playlist goes to the pad through AudioControlProxy. The card must then show the first
 * song and move to the second when its top-right point is clicked. After its bottom-right point is
 * clicked, it must show 60% while AudioControlManager reports the same volume for the pad. Each
 * wait polls the driver through until.
 */
package cn.alrebex.it.phone.modularity.manager;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.text;
import static cn.alrebex.it.phone.PhoneApp.until;

import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlManager;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home's music card (the pad's player) against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class AudioCardTest extends PhoneCloudTest {

    /**
     * Runs once after every test of the class, so the app is quit a single time.
     */
    @AfterClass
    public static void quitApp() {
        PhoneApp.quit();
    }

    @Test
    public void theCardsNextAndVolumeReachThePadAndTheCardShowsItsReport() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "音乐") != null);
        // get(0) throws if the seeded home has no device in this category.
        RoomDevice pad = new DeviceManager().getDevicesByCategory(159).get(0);
        List<MusicInfo> songs = new ArrayList<>();
        for (String name : new String[]{"晴天", "稻香"}) {
            MusicInfo song = new MusicInfo();
            song.setId(name);
            song.setMusicName(name);
            song.setMusicSrcType(4);
            song.setMusic_url("http://127.0.0.1/" + name + ".mp3");
            songs.add(song);
        }
        AudioControlProxy player = new AudioControlProxy();
        player.changeDeviceId(pad);
        // Index 0 starts the list at 晴天, so a single next lands on 稻香.
        player.playlist(songs, 0, true, true);
        until(d, () -> "晴天".equals(text(card(d, "音乐"), "tv_song_name")));

        child(card(d, "音乐"), "point_card_top_right").performClick();
        until(d, () -> "稻香".equals(text(card(d, "音乐"), "tv_song_name")));
        child(card(d, "音乐"), "point_card_bottom_right").performClick();
        // The pad's volume and the card's label must both match in the same poll.
        until(d, () -> AudioControlManager.getInstance().getVolume(pad) == 60 && "60%".equals(text(card(d, "音乐"), "tv_volume")));
    }
}
