/*
 * Runs the audio panel's player controls end to end against a local cloud server started once from
 * a seed file, then checks picking the router's speaker among DLNA renderers and a recycled online
 * monitor. The play test logs in, pulls the family's devices, picks the pad by category 159, then
 * issues each control and waits until the state read back through AudioControlManager or
 * NetRemoteDeviceManager matches. Every wait goes through await, which idles the report-handling
 * looper and the main looper in a loop for up to 30 seconds. As a result, a control's effect is
 * checked only after the reports it causes have been handled. RemoteFactory is released after each
 * test.
 */
package cn.alrebex.it.audiodevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlManager;
import cn.alrebex.it.audiodevice.bean.RoomAudioDeviceAttrBean;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.audiodevice.controlplayer.controller.DeviceOnlineMonitor;
import cn.alrebex.it.audiodevice.controlplayer.player.DlnaDeviceManager;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.family.request.PullDevicesRecursivelyRequest;
import cn.alrebex.it.hdhome.protocol.family.response.PullDevicesRecursivelyRespone;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.melvirel.external.RemoteFactory;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.melvirel.request.LoginActionResponse;
import cn.alrebex.it.melvirel.request.LoginTokenRequest;
import cn.alrebex.it.platinum.Device;

import com.alrebex.cloud.CloudServer;
import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The audio panel against the stand-in cloud: a list played, next, volume and pause from the
 * home card reach the cloud's player as cmd_music_* commands, and what the card then shows is the
 * state the pad reports back (the MDP pushes the app's player listens for).
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPanelCloudTest {

    /**
     * Shared by every test in the class: started before the first and closed after the last.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        // The seed resource is copied to a temporary file because CloudServer.start takes a file
        // path.
        Path seed = Files.createTempFile("cloud-seed", ".json");
        try (InputStream in = AudioPanelCloudTest.class.getResourceAsStream("cloud-seed.json")) {
            Files.copy(in, seed, StandardCopyOption.REPLACE_EXISTING);
        }
        cloud = CloudServer.start(seed.toString());
        cloud.applySystemProperties();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.close();
    }

    @After
    public void release() {
        RemoteFactory.release();
    }

    @Test
    public void theCardShowsWhatThePadReportsAfterPlayNextVolumeAndPause() throws Exception {
        // loginToCloud returns only once the session is logged in, which comes before the device
        // pull for family 6001 as user 5001.
        loginToCloud();
        RoomDevice pad = pullAudioDevices();
        AudioControlManager audio = AudioControlManager.getInstance();
        audio.init(RuntimeEnvironment.getApplication());
        // Posting the device-list event makes the audio manager take up the pad, so id 7101 must
        // then be in its audio device list.
        EventBusUtils.post(new PullDeviceListEvent(false));
        assertTrue(NetRemoteDeviceManager.getInstance().getAudioDeviceIdList().contains(7101L));
        // the player asks the pad for its state once it starts; the pad's report sets the volume
        await(() -> audio.getVolume(pad) == 30);

        // The proxy is pointed at the pad before any control; the playlist starts at index 0.
        AudioControlProxy proxy = new AudioControlProxy();
        proxy.changeDeviceId(pad);
        proxy.playlist(new ArrayList<>(Arrays.asList(song("1", "晴天"), song("2", "稻香"))), 0, true, true);
        await(() -> "晴天".equals(audio.getSyncPlayStatusInfo(pad).getMusicName()) && audio.getSyncPlayStatusInfo(pad).isPlay());

        // 下一首播放: the pad takes the list the app sends, the song added after the one that plays
        proxy.insertAudioPlayNext(song("3", "七里香"));
        await(() -> names(NetRemoteDeviceManager.getInstance().getCurAudioList(pad)).equals(Arrays.asList("晴天", "七里香", "稻香")));
        // Two nexts walk the list in order, confirming that the inserted song really follows the
        // one that was playing.
        audio.playNext(pad);
        await(() -> "七里香".equals(audio.getSyncPlayStatusInfo(pad).getMusicName()));
        audio.playNext(pad);
        await(() -> "稻香".equals(audio.getSyncPlayStatusInfo(pad).getMusicName()));
        // The volume is read back from the status the pad reports, not from the value just sent.
        audio.setVolume(pad, 55);
        await(() -> audio.getSyncPlayStatusInfo(pad).getVolume() == 55);
        // The song was playing, so this toggle pauses it, and the song name stays the same.
        audio.playOrPauseControl(pad);
        await(() -> !audio.getSyncPlayStatusInfo(pad).isPlay());
        assertEquals("稻香", audio.getSyncPlayStatusInfo(pad).getMusicName());

        // a song tapped in a list plays at once, added after the one that played
        proxy.playAudio(song("4", "夜曲"));
        await(() -> "夜曲".equals(audio.getSyncPlayStatusInfo(pad).getMusicName()) && audio.getSyncPlayStatusInfo(pad).isPlay());
        // The list grows to four, with the tapped song last instead of at the front.
        assertEquals(Arrays.asList("晴天", "七里香", "稻香", "夜曲"), names(NetRemoteDeviceManager.getInstance().getCurAudioList(pad)));
    }

    /**
     * The router, category 22, is matched to the renderer whose UUID ends in its speech MAC
     * without colons; the upper-case MAC still matches the lower-case tail, while the other UUID's
     * tail differs.
     */
    @Test
    public void theRoutersSpeakerIsTheDlnaRendererWhoseUuidHoldsItsMac() {
        DlnaDeviceManager dlna = DlnaDeviceManager.getInstance();
        Device tv = new Device(null, "uuid:5f9ec1b3-ed59-1900-4530-00e04c6802a1");
        tv.setmDlnaDeviceIp("192.168.1.20");
        Device speaker = new Device(null, "uuid:5f9ec1b3-ed59-1900-4530-a0b1c2d3e4f5");
        speaker.setmDlnaDeviceIp("192.168.1.21");
        RoomAudioDeviceAttrBean attr = new RoomAudioDeviceAttrBean();
        attr.setSpeech_mac("A0:B1:C2:D3:E4:F5");
        RoomDevice router = new RoomDevice();
        router.setDevice_category_id(22);
        router.setAttribute(attr);
        // The renderers go straight into the manager's shared list, so finally clears it for later
        // tests.
        dlna.getDmrDevicesList().addAll(Arrays.asList(tv, speaker));
        try {
            assertEquals(speaker.GetUUID(), dlna.getDlnaDeviceUuid(router));
        } finally {
            dlna.clearDmrDlnaDevicesList();
        }
    }

    @Test
    public void aRecycledOnlineMonitorHearsNoMoreOfThePadsReports() {
        List<Integer> heard = new ArrayList<>();
        // Recycled at once, a monitor for category 22 must not pass on a status report for 22,
        // even after the main looper has run.
        new DeviceOnlineMonitor(heard::add, 22).recycle();
        RemoteNotifier.getInstance().notifyDeviceUpdateListeners(22, "dr_report_dev_status", "{}");
        ShadowLooper.idleMainLooper();
        assertEquals(new ArrayList<Integer>(), heard);
    }

    private static MusicInfo song(String id, String name) {
        MusicInfo song = new MusicInfo();
        song.setId(id);
        song.setMusicName(name);
        song.setMusicSrcType(4);
        song.setMusic_url("http://127.0.0.1/" + id + ".mp3");
        return song;
    }

    private static List<String> names(List<MusicInfo> songs) {
        List<String> names = new ArrayList<>();
        // A null list counts as empty, so await conditions can read it before the pad has reported
        // one.
        for (MusicInfo song : songs == null ? new ArrayList<MusicInfo>() : songs) {
            names.add(song.getMusicName());
        }
        return names;
    }

    /** The family's devices as the device pull gets them; the audio ones go to DeviceUtil. */
    private static RoomDevice pullAudioDevices() {
        PullDevicesRecursivelyRequest request = new PullDevicesRecursivelyRequest();
        request.setFamily_id(6001);
        request.setUser_id(5001);
        request.setPage(new PullDevicesRecursivelyRequest.PageBean(50, 0));
        AtomicReference<PullDevicesRecursivelyRespone> reply = new AtomicReference<>();
        // The callback only stores the response; await polls until it is set.
        new PullDevicesRecursivelyRequest.QueryAction().start(request, new IModCallback<PullDevicesRecursivelyRespone>() {
            @Override
            public void onResult(int errorCode, String errorMsg, PullDevicesRecursivelyRespone response) {
                reply.set(response);
            }
        });
        await(() -> reply.get() != null);
        List<RoomDevice> devices = new ArrayList<>();
        RoomDevice pad = null;
        for (PullDevicesRecursivelyRespone.Device d : reply.get().getList()) {
            devices.add(d.getRoomDevice());
            // Category 159 marks the pad; if several devices match, the last one is kept, and null
            // is returned if none does.
            if (d.getRoomDevice().getDevice_category_id() == 159) {
                pad = d.getRoomDevice();
            }
        }
        // The whole device list goes to the filter, not only the pad.
        DeviceUtil.filterRoomDeviceList(devices);
        return pad;
    }

    private static void loginToCloud() throws Exception {
        AppDriver.connectWifi();
        RemoteFactory.make(RuntimeEnvironment.getApplication());
        // The remote link to the cloud has to be up before the login request is sent.
        await(() -> RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD));
        LoginTokenRequest request = new LoginTokenRequest();
        // A password login over HTTP yields the access token, which the remote login request
        // exchanges for a user id and token; updateUser then completes the session, and isLogined
        // confirms it.
        request.setToken(GsonUtil.getStringProp("access_token", GsonUtil.getResultJsonStr(
                post("v1/user/login_pwd", "{\"phone\":\"13800000001\",\"pwd\":\"pw123456\"}"))));
        request.setIs_ac_token(1);
        request.setUnion_id("union-5001");
        AtomicReference<LoginActionResponse> reply = new AtomicReference<>();
        new LoginTokenRequest.QueryAction().start(1, request, new IModCallback<LoginActionResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, LoginActionResponse response) {
                reply.set(response);
            }
        });
        await(() -> reply.get() != null);
        RemoteProxy.getInstance().updateUser(reply.get().getUser_id(), reply.get().getToken());
        await(() -> RemoteProxy.getInstance().isLogined(RemoteProxy.REMOTE_CLOUD));
    }

    private static String post(String path, String body) throws Exception {
        return AppDriver.post(cloud, path, body);
    }

    /**
     * Waits for the condition with the player's report thread idle, so the test acts, as a user
     * does, once the reports that set what it reads are all handled.
     */
    private static void await(BooleanSupplier condition) {
        // Thirty-second deadline; each round handles reports first, so a condition that is already
        // true returns without sleeping.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            handleReports();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition has failed, and passing it fails
            // the test with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            // the main looper's clock goes on with real time, so its delayed work (retries) runs
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void handleReports() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only a live thread named handleState is idled; the looper of a dead thread is
            // skipped.
            if ("handleState".equals(looper.getThread().getName()) && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }
}
