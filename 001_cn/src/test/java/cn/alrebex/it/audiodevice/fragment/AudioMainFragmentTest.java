package cn.alrebex.it.audiodevice.fragment;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;

import android.widget.SeekBar;

import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The audio device's page, opened from the home's music card, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class AudioMainFragmentTest extends PhoneCloudTest {

    @AfterClass
    public static void quitApp() {
        PhoneApp.quit();
    }

    @Test
    public void theMusicCardOpensThePageAndItsPlayerTheSongAndVolumeThePadReports() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "音乐") != null);
        MusicInfo song = new MusicInfo();
        song.setId("1");
        song.setMusicName("晴天");
        song.setSinger_name("周");
        song.setMusicSrcType(4);
        song.setMusic_url("http://127.0.0.1/1.mp3");
        AudioControlProxy player = new AudioControlProxy();
        player.changeDeviceId(new DeviceManager().getDevicesByCategory(159).get(0));
        player.playlist(Collections.singletonList(song), 0, true, true);
        until(d, () -> d.find("晴天") != null);

        child(card(d, "音乐"), "iv_detail").performClick();
        // the cloud lists the device's music sources; none is signed in, so the page offers to bind one
        until(d, () -> d.find("立即绑定") != null && d.find("喜马拉雅") != null);
        d.find("iv_audio_control").performClick();
        until(d, () -> d.find("sb_audio_play_volume") != null && ((SeekBar) d.find("sb_audio_play_volume")).getProgress() == 50
                && d.find("歌手：周") != null);
    }
}
