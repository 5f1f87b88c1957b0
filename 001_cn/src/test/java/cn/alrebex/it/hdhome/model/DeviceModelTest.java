/*
 * Exercises the current family's device cache and control against the cloud that HomeCloud starts
 * once for the class, with a logout after each test. Most tests log in as owner through
 * loginAndPull, which waits until the asynchronous device pull has filled room 6101, before
 * reading DeviceManager. Controls go through DeviceModel wrapped in HomeCloud.call or refusal,
 * which pump the main looper until the callback answers. Cloud pushes are observed as
 * DeviceReportEvent posts on the event bus.
 */
package cn.alrebex.it.hdhome.model;

import static cn.alrebex.it.hdhome.HomeCloud.await;
import static cn.alrebex.it.hdhome.HomeCloud.call;
import static cn.alrebex.it.hdhome.HomeCloud.refusal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.alrebex.it.hdhome.HomeCloud;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderCreator;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.filter.FilterFactory;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.FolderBiz;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Devices of the current family: the pulled cache, control through DeviceModel, pushes, folders. */
@RunWith(RobolectricTestRunner.class)
public class DeviceModelTest {

    /**
     * Records the device of every DeviceReportEvent it receives. The copy-on-write list lets await
     * read it on the test thread while the bus adds to it from whichever thread posts.
     */
    public static class ReportListener {
        final List<RoomDevice> reported = new CopyOnWriteArrayList<>();

        /**
         * No thread mode is given, so EventBus delivers on the posting thread.
         */
        @Subscribe
        public void onReport(DeviceReportEvent event) {
            reported.add(event.getRoomDevice());
        }
    }

    @BeforeClass
    public static void startCloud() throws Exception {
        HomeCloud.start();
    }

    @AfterClass
    public static void stopCloud() {
        HomeCloud.stop();
    }

    /**
     * Logging out releases the cloud channel and lets the next login run the model inits again.
     */
    @After
    public void logout() {
        HomeCloud.logout();
    }

    /** Logs in as the owner and waits for the device pull that follows the cloud login. */
    private static DeviceManager loginAndPull() throws Exception {
        HomeCloud.login(HomeCloud.OWNER);
        DeviceManager manager = new DeviceManager();
        // The pull follows the cloud login asynchronously, so reading the cache any sooner could
        // find the room empty.
        await(() -> manager.getDevicesByRoom(6101).size() == 2);
        return manager;
    }

    @Test
    public void roomDevicesListed_lightSwitchedOn_pushedReportUpdatesTheCacheAndReachesListeners() throws Exception {
        DeviceManager manager = loginAndPull();
        Set<String> names = new TreeSet<>();
        manager.getDevicesByRoom(6101).forEach(d -> names.add(d.getDevice_name()));
        assertEquals(Set.of("客厅灯", "客厅空调"), names);
        ReportListener listener = new ReportListener();
        // The listener is registered before the control is sent, so the push that follows is not
        // missed, and finally unregisters it so it cannot leak into other tests.
        EventBusUtils.register(listener);
        try {
            // The successful answer of a switch control is the device's uuid.
            String uuid = call(cb -> DeviceModel.getInstance().setLightOnOff(5001, 6001, "light00001-a", "on", cb));
            assertEquals("light00001-a", uuid);

            await(() -> !listener.reported.isEmpty());
            assertEquals("light00001-a", listener.reported.get(0).getDevice_uuid());
            // The push also updated the cached attribute JSON, not just the listeners.
            assertEquals("on", GsonUtil.getStringProp("switch", manager.getDeviceByUUID("light00001-a").getAttrJson()));
        } finally {
            EventBusUtils.unRegister(listener);
        }
    }

    @Test
    public void aDevicePagesControlIsAnsweredWithTheCloudsResultAsAnObject() throws Exception {
        loginAndPull();
        AtomicReference<String> answer = new AtomicReference<>();
        // Sends the control as the JSON string a device page forwards. The answer is a string
        // whose result field must parse as an object that carries the device uuid.
        DeviceModel.getInstance().forwardH5Request("1", "{\"method\":\"dm_set\","
                + "\"device_uuid\":\"light00001-a\",\"attribute\":{\"switch\":\"off\"}}", answer::set);
        await(() -> answer.get() != null);
        assertEquals("light00001-a",
                GsonUtil.str2JsonObj(answer.get()).getAsJsonObject("result").get("device_uuid").getAsString());
    }

    @Test
    public void folderOfTwoDevicesIsFoundByEitherDevice() throws Exception {
        DeviceManager manager = loginAndPull();

        FolderBean made = FolderCreator.createFolderByRoomDevice("客厅设备", manager.getDevicesByRoom(6101));

        // Looking the folder up through one of its two devices gives back the same folder id, name
        // and both members.
        FolderBean found = new FolderBiz().findHomeFolderByDeviceUuid("aircon0001-a");
        assertEquals(made.getFolderId(), found.getFolderId());
        assertEquals("客厅设备", found.getFolderName());
        Set<String> uuids = new TreeSet<>();
        found.getRoomDeviceList().forEach(d -> uuids.add(d.getDevice_uuid()));
        assertEquals(Set.of("aircon0001-a", "light00001-a"), uuids);
    }

    @Test
    public void addingCommonDevicesMarksThoseAfterOneThatIsCommonAlready() throws Exception {
        DeviceManager manager = loginAndPull();
        // The first add makes the air conditioner common, so the second add repeats it alongside
        // the second light and must still succeed.
        call(cb -> manager.addCommonDevice(6001, 5001, List.of("aircon0001-a"), cb));
        try {
            call(cb -> manager.addCommonDevice(6001, 5001, List.of("aircon0001-a", "light00002-b"), cb));

            Set<String> uuids = new TreeSet<>();
            manager.getCommonDeviceList().forEach(d -> uuids.add(d.getDevice_uuid()));
            assertEquals(Set.of("aircon0001-a", "light00002-b"), uuids);
        } finally {
            // The cloud lives for the whole class, so both devices are removed from the common
            // list again even when the test fails.
            call(cb -> manager.delCommonDevice(6001, 5001, List.of("aircon0001-a", "light00002-b"), cb));
        }
    }

    @Test
    public void checksBeforeSending() throws Exception {
        DeviceManager manager = loginAndPull();
        DeviceModel model = DeviceModel.getInstance();
        RoomDevice aircon = manager.getDeviceByUUID("aircon0001-a");

        // a business 6 air conditioner takes 16.0 to 30.0 degrees
        assertTrue(model.validate("airconditioner.main.temperature", aircon, 300));
        assertFalse(model.validate("airconditioner.main.temperature", aircon, 310));
        assertEquals("温度已调到最高", ShadowToast.getTextOfLatestToast());
        assertFalse(model.validate("airconditioner.main.temperature", aircon, 150));
        assertEquals("温度已调到最低", ShadowToast.getTextOfLatestToast());
        // An empty switch value, and below a brightness of 256, are refused with -91003 before any
        // request is sent.
        assertEquals("dm_set -91003 illegal params!", refusal(cb -> model.setLightOnOff(5001, 6001, "light00001-a", "", cb)));
        assertEquals("dm_set -91003 illegal params!",
                refusal(cb -> model.setLightBright(5001, 6001, "light00001-a", 256, 0, false, cb)));

        // After the logout there is no cloud channel, so the same kind of control is refused with
        // -91020 instead.
        HomeCloud.logout();
        BaseDmSetParams params = new BaseDmSetParams();
        params.setDevice_access_type(1);
        params.setDevice_uuid("light00001-a");
        params.addAttr("switch", "on");
        assertEquals("dm_set -91020 当前网络不可用", refusal(cb -> model.dmSetDevice(params, cb)));
    }

    @Test
    public void refusedRequestReachesOnFailureWithItsCodeAndText() throws Exception {
        loginAndPull();
        BaseDmSetParams params = new BaseDmSetParams();
        params.setDevice_access_type(1);
        params.setUser_id(5001);
        params.setFamily_id(6001);
        params.setDevice_uuid("no-such-device");
        params.addAttr("switch", "on");

        // The parameters pass the local checks, so the refusal comes from the cloud and reaches
        // onFailure with its code and text.
        assertEquals("dm_set -15001 无效的device_id", refusal(cb -> DeviceModel.getInstance().dmSetDevice(params, cb)));
    }

    @Test
    public void roomDeviceFilterWithNoConfigurationHandsBackTheDevices() throws Exception {
        // Here the login does not wait for the device pull, because the filter works on the string
        // it is handed.
        HomeCloud.login(HomeCloud.OWNER);
        String devices = "[{\"device_uuid\":\"light00001-a\",\"device_category_id\":5}]";
        // Without a configuration, the room device filter returns its input unchanged.
        assertEquals(devices, FilterFactory.getFactory().getFilterByType(FilterFactory.ROOM_DEVICE).filter(devices));
    }
}
