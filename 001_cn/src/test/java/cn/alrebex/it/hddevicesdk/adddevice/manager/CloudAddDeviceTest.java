/*
 * Runs device adding without the UI. makeDam logs in as the owner, loads a room, and has
 * DAMFactory build the DAM for a product's sort and category. scan then feeds it a code as the
 * scan page does. The tests run the DAM's network step and send the add request built by
 * getAddDeviceParam through DeviceManager. Other cases cover refused codes, adding while logged
 * out, a BLE link that fails, a Fotile code the cloud rejects, a stopped Dahua setup that shows no
 * toast, and a QR page that frees its multicast port on close. HomeCloud runs once for the class,
 * and each test logs out afterwards.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager;

import static cn.alrebex.it.hdhome.HomeCloud.await;
import static cn.alrebex.it.hdhome.HomeCloud.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.DaHuaApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.AbstractDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.FotileDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.SmartBleLinkDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.dam.TclDAM;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.HomeCloud;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceShowQrCodeActivity;

import com.alrebex.dahua.manager.WirelessAddDeviceManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Device adding as the phone's add-device pages run it (guide, scan, execute): the DAM the
 * factory makes for the product, its network step, then the add request from the DAM's params
 * against the stand-in cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAddDeviceTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        HomeCloud.start();
    }

    @AfterClass
    public static void stopCloud() {
        HomeCloud.stop();
    }

    @After
    public void logout() {
        // Tests that need a login get it again through makeDam, so logging out here keeps one
        // test's login from reaching the next.
        HomeCloud.logout();
    }

    /** A scan-to-add television (distributor sort 33), bound through the cloud, added from the living room. */
    private static AbstractDAM makeTvDam() throws Exception {
        // TclDAM is what the factory makes from these values, as the first test checks.
        return makeDam("TCLTV00001", 33, 12);
    }

    /** The DAM of a product of that vendor sort and category, bound through the cloud. */
    private static AbstractDAM makeDam(String productId, int sort, int category) throws Exception {
        // The owner is logged in before the room request.
        HomeCloud.login(HomeCloud.OWNER);
        // the room the adding starts from, as the room page loaded it
        RoomInfo room = call((ModelCallback<List<RoomInfo>> cb) -> RoomModel.getInstance()
                .getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, 6001, 5001, cb)).get(0);
        RemoteProductModel product = new RemoteProductModel();
        product.setProduct_id(productId);
        product.setDistributor_sort(sort);
        // Access type 1, and a type id equal to the category, which the guide's category type
        // repeats.
        product.setDevice_access_type(1);
        product.setType_id(category);
        AddDeviceGuideInfo guide = new AddDeviceGuideInfo();
        guide.setCategoryType(category);
        // makeDAM keeps the DAM in the factory singleton and getDam reads it back, so the two
        // calls must run in this order.
        DAMFactory.getInstance().makeDAM(product, guide, room);
        return DAMFactory.getInstance().getDam();
    }

    /** The scan page hands the DAM what it read, as AddDeviceScanCodeActivity does once the code passes. */
    private static void scan(AbstractDAM dam, String code) {
        // Checked first, as the scan page hands over only codes that pass.
        assertTrue(dam.checkQrCode(code));
        ScanExtraParams scan = new ScanExtraParams();
        scan.setResult(code);
        // The DAM receives the scan result here; the add params built later take the serial from
        // it.
        dam.startNextPage(RuntimeEnvironment.getApplication(), "/device/common_add_device_wifi_scan", scan);
    }

    @Test
    public void scannedTelevision_isConfiguredAndAddedToTheFamily() throws Exception {
        AbstractDAM dam = makeTvDam();
        assertTrue(dam instanceof TclDAM);
        scan(dam, "https://qr.example/tv?sn=TV20240001&model=55X");

        // MIN_VALUE marks that no answer has come yet, apart from success 0 and any error code.
        AtomicInteger cfg = new AtomicInteger(Integer.MIN_VALUE);
        dam.startCfgNet(new ICfgNetCallBack() {
            @Override
            public void onSuccess() {
                cfg.set(0);
            }

            @Override
            public void onFail(int errorCode) {
                cfg.set(errorCode);
            }
        });
        // Read straight after the call, so this network step answers before startCfgNet returns.
        assertEquals(0, cfg.get());

        // Built from the DAM's own product and guide, after the scan, so the scanned serial is in
        // it.
        BaseAddDeviceParams params = dam.getAddDeviceParam(dam.getRemoteProductModel(), dam.getGuideInfo());
        RoomDevice added = call(cb -> new DeviceManager().addDevice(params, cb));
        // The serial is the sn parameter of the scanned link, and the family is that of the room
        // from makeDam.
        assertEquals("TV20240001", added.getDevice_sn());
        assertEquals(6001, added.getFamily_id());

        DeviceManager manager = new DeviceManager();
        RoomDevice kept = manager.getDeviceByUUID(added.getDevice_uuid());
        assertNotNull(kept);
        // The device is found by uuid and is also in the family's list, so adding updates
        // DeviceManager's records as well.
        assertTrue(manager.getDevicesByFamily().contains(kept));
    }

    @Test
    public void codesThatAreNotTheDevicesAreRefused_andAddingWithTheCloudLinkDownIsRefused() throws Exception {
        AbstractDAM dam = makeTvDam();
        // a family invitation and a plain link carry no serial
        assertFalse(dam.checkQrCode("family_id=6001&applyCode=ab12&createAt=1&expireAt=2"));
        // await polls until the refusal toast appears.
        await(() -> "非厂商二维码，请扫描正确的二维码！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dam.checkQrCode("https://qr.example/app/download?from=tv"));

        // A bare sn= string passes the check, so the serial alone is enough.
        scan(dam, "sn=TV20240002");
        BaseAddDeviceParams params = dam.getAddDeviceParam(dam.getRemoteProductModel(), dam.getGuideInfo());
        // Logging out after the params are built leaves the add call with no login.
        HomeCloud.logout();
        AtomicInteger answers = new AtomicInteger();
        // Counts any answer at all.
        new DeviceManager().addDevice(params, new ModelCallback<RoomDevice>() {
            @Override
            public void onResponse(String method, RoomDevice roomDevice) {
                answers.incrementAndGet();
            }

            @Override
            public void onFailure(String method, int code, String msg) {
                answers.incrementAndGet();
            }
        });
        await(() -> "操作失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // Only the toast answered; neither callback method ran.
        assertEquals(0, answers.get());
        // No device with that serial reached the family.
        assertTrue(new DeviceManager().getDevicesByFamily().stream()
                .noneMatch(d -> "TV20240002".equals(d.getDevice_sn())));
    }

    @Test
    public void aBleModuleThatCannotBeLinked_endsTheNetworkStepWithAFailure() throws Exception {
        // Sort 114 with category 1 gives SmartBleLinkDAM.
        AbstractDAM dam = makeDam("BLE0000114", 114, 1);
        assertTrue(dam instanceof SmartBleLinkDAM);
        WifiExtraParams wifi = new WifiExtraParams();
        wifi.setFamilySsid("home");
        wifi.setFamilySecret("12345678");
        // The Wi-Fi page hands the DAM the home network's name and password before the network
        // step.
        dam.startNextPage(RuntimeEnvironment.getApplication(), "/device/common_add_device_wifi_secret", wifi);

        AtomicInteger cfg = new AtomicInteger(Integer.MIN_VALUE);
        dam.startCfgNet(new ICfgNetCallBack() {
            @Override
            public void onSuccess() {
                cfg.set(0);
            }

            @Override
            public void onFail(int errorCode) {
                cfg.set(errorCode);
            }
        });
        // This step answers later, so the test waits for any value before checking it.
        await(() -> cfg.get() != Integer.MIN_VALUE);
        // -1 is the failure code this DAM reports when the module is not linked.
        assertEquals(-1, cfg.get());
    }

    @Test
    public void aFotileCodeWithoutItsDeviceIdIsRefusedByTheCloudAndAddsNothing() throws Exception {
        AbstractDAM dam = makeDam("ACN0000019", 19, 1);
        assertTrue(dam instanceof FotileDAM);
        ScanExtraParams scan = new ScanExtraParams();
        // The code is JSON with only a qrcode field and no device id.
        scan.setResult("{\"qrcode\":\"FT-ACN-19\"}");
        dam.startNextPage(RuntimeEnvironment.getApplication(), "/device/common_add_device_wifi_scan", scan);

        BaseAddDeviceParams params = dam.getAddDeviceParam(dam.getRemoteProductModel(), dam.getGuideInfo());
        // refusal gives the failure as text, which must name dm_bind_device refused with -8003.
        String refusal = HomeCloud.refusal((ModelCallback<RoomDevice> cb) -> new DeviceManager().addDevice(params, cb));
        assertTrue(refusal, refusal.startsWith("dm_bind_device -8003"));
        assertTrue(new DeviceManager().getDevicesByFamily().stream()
                .noneMatch(d -> "ACN0000019".equals(d.getProduct_id())));
    }

    @Test
    public void aDahuaSetupStoppedWhileTheCloudIsDownStopsAskingToJoinTheWifi() {
        // Built directly, with no DAM and no login.
        DaHuaApConfigAction action = new DaHuaApConfigAction(new WirelessAddDeviceManager());
        WifiExtraParams wifi = new WifiExtraParams();
        wifi.setFamilySsid("home");
        action.setWifiExtraParams(wifi);
        action.onAddSuccess();
        // stopCfgNet follows onAddSuccess at once, so anything onAddSuccess scheduled must be
        // cancelled.
        action.stopCfgNet();
        // Advances the main looper 15 seconds, so any delayed prompt would have posted its toast
        // by now.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSmartIpCamerasQrPageFreesItsMulticastPortWhenItCloses() throws Exception {
        RemoteProductModel product = new RemoteProductModel();
        // Parent type 7 with the camera category name picks the DAM that the QR page below uses;
        // no room is given.
        product.setParent_type_id(7);
        AddDeviceGuideInfo guide = new AddDeviceGuideInfo();
        guide.setCategoryName("摄像机");
        DAMFactory.getInstance().makeDAM(product, guide, null);
        ActivityController<AddDeviceShowQrCodeActivity> page = Robolectric.buildActivity(AddDeviceShowQrCodeActivity.class,
                new Intent().putExtra("qrcode", "S=home,P=12345678,A=1,U=abc,T=1").putExtra("account", "1")).setup();
        // The page takes the port after it starts, so the test waits until the port is held.
        await(() -> !portFree());
        page.pause().stop().destroy();
        // After destroy, the port must come free again.
        await(CloudAddDeviceTest::portFree);
    }

    private static boolean portFree() {
        // The port comes from the iot.smartip.multicast.port property, or 9100 if unset. The bind
        // fails while the page's socket still holds it, and try-with-resources closes the probe at
        // once so the probe never keeps the port.
        try (DatagramSocket socket = new DatagramSocket(Integer.getInteger("iot.smartip.multicast.port", 9100))) {
            return true;
        } catch (SocketException e) {
            return false;
        }
    }
}
