package cn.alrebex.it.audiodevice.fragment;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.modularity.activity.RoomDeviceActivity;

import com.alrebex.iot.AppDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The audio device's page, opened from the home's music card, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class AudioMainFragmentTest {

    @BeforeClass
    public static void startCloud() {
        PhoneApp.start();
    }

    @AfterClass
    public static void stopCloud() {
        PhoneApp.quit();
        PhoneApp.cloud.close();
    }

    @Test
    public void theMusicCardOpensThePagesMusicSources() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "音乐") != null);
        child(card(d, "音乐"), "iv_detail").performClick();
        // the cloud lists the device's music sources; none is signed in, so the page offers to bind one
        until(d, () -> d.find("立即绑定") != null && d.find("喜马拉雅") != null);
        d.settle(1000);
        until(d, () -> d.top() instanceof RoomDeviceActivity);
    }
}
