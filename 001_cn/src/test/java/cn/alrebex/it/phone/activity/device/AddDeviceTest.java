package cn.alrebex.it.phone.activity.device;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.alrebex.it.common.zxing.view.CaptureActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.product.ProductManager;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.activity.central.BindCentralScanCodeActivity;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceCentralGuideActivity;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceFailActivity;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceGuideActivity;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceScanCodeActivity;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceSetNameActivity;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceSuccessActivity;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceThirdActivity;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceThirdSelectRoomActivity;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceWifiConnectHintActivity;
import cn.alrebex.it.phone.activity.device.adddevice.activity.AddDeviceWifiSecretActivity;
import cn.alrebex.it.phone.activity.device.batchadddevice.activity.BatchAddDeviceResultActivity;
import cn.alrebex.it.phone.activity.device.batchadddevice.activity.BatchAddDeviceScanActivity;
import cn.alrebex.it.phone.activity.device.batchcfgdevice.activity.BatchNetWorkActivity;

import com.alrebex.iot.AppDriver;
import com.alrebex.iot.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Adding devices from the Me tab's 添加设备: a catalogue product through its pairing guide (a QR
 * vendor to the home, a lamp through the family's panel to the home, a new family's lamp through the
 * panel guide, whose panel becomes its central, a Wi-Fi vendor to the fail page), the product
 * search, batch network config on the family's panel, and the third-party platforms' accounts,
 * whose devices reach the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class AddDeviceTest extends PhoneCloudTest {

    private AppDriver app;

    /**
     * The test's main screens close (one left open takes a later test's family change and shows its loading
     * dialog in a window manager of a past test, which refuses it), and each test has a fresh seed.
     */
    @After
    public void quitAndReseed() {
        until(app, () -> {
            List<Activity> main = ActivityUtils.getActivityList().stream().filter(a -> a instanceof MainActivity)
                    .collect(Collectors.toList());
            main.forEach(Activity::finish);
            return main.isEmpty();
        });
        PhoneApp.quit();
        PhoneApp.cloud.close();
        PhoneApp.start();
    }

    @Test
    public void aQrVendorsCurtainGoesFromItsGuideThroughRoomAndNameToTheHome() throws Exception {
        AppDriver d = openAddDevice();
        d.tap("家电").tap("自有品牌 • 智能窗帘");
        until(d, () -> d.top() instanceof AddDeviceGuideActivity);
        assertNotNull(d.find("接通窗帘电机电源，找到电机上的二维码，扫码添加"));
        d.tap("cb_add_device").tap("下一步");
        until(d, () -> d.permissionRequest() != null);
        d.answerPermissions(true);
        // the TV vendor's scan page asks the TVs on the LAN to show their code as it opens
        until(d, () -> d.top() instanceof AddDeviceScanCodeActivity);
        ((CaptureActivity) d.top()).onResultCallback("https://qr.example/tv?sn=CUR20240001");

        // added to the default room (1); the wheel moved two rows up to 卧室
        until(d, () -> d.top() instanceof AddDeviceSuccessActivity);
        dragWheel(d, d.find("room_wheel"), 2);
        d.tap("下一步");
        until(d, () -> d.top() instanceof AddDeviceSetNameActivity);
        d.type("et_set_device_name", "卧室窗帘").tap("添加完成");

        until(d, () -> d.top() instanceof MainActivity && d.find("卧室窗帘") != null);
        until(d, () -> added("CUR20240001") != null && "卧室窗帘".equals(added("CUR20240001").getDevice_name()));
        assertEquals(3002, added("CUR20240001").getRoom_id());
    }

    @Test
    public void aLampWithoutAnAccessTypeIsAddedThroughTheFamilysPanelAndShowsAsALightCard() throws Exception {
        AppDriver d = openAddDevice();
        // the family's central is its panel (has_new_router 1): the panel looks for the lamp
        d.tap("自有品牌 • 吸顶灯");
        until(d, () -> d.top() instanceof AddDeviceGuideActivity);
        d.tap("cb_add_device").tap("下一步");
        until(d, () -> d.top() instanceof AddDeviceSuccessActivity);
        d.tap("下一步");
        until(d, () -> d.top() instanceof AddDeviceSetNameActivity);
        d.type("et_set_device_name", "书房吸顶灯").tap("添加完成");

        // the product's group tag picks the light card
        until(d, () -> d.top() instanceof MainActivity && onDefaultRoomsPage(d) && PhoneApp.card(d, "书房吸顶灯") != null);
        RoomDevice lamp = new DeviceManager().getDevicesByFamily().stream()
                .filter(x -> "书房吸顶灯".equals(x.getDevice_name())).findFirst().get();
        assertEquals(1001, lamp.getGroup_tag_id());
        // the home it came back to is the one home: back leaves the app
        d.back();
        assertNull(d.top());
    }

    @Test
    public void atNightTheGuidesCheckBoxIsDrawnInTheNightTextColour() throws Exception {
        AppDriver d = launch();
        until(d, () -> d.find("客厅窗帘") != null && new ProductManager().getProductListByCategoryId(2) != null);
        d.tap("我的").tap("switch_skin").settle(1000).tap("tv_add_device").tap("自有品牌 • 吸顶灯");
        until(d, () -> d.top() instanceof AddDeviceGuideActivity);
        assertEquals(0xFFFFFFFF, ((CheckBox) d.find("cb_add_device")).getButtonTintList().getDefaultColor());
    }

    @Test
    public void aNewFamilysLampOpensThePanelGuideWhosePanelBecomesItsCentralAndTheLampIsSwitchedOnItsCard() throws Exception {
        AppDriver d = app = PhoneApp.launchAsNewUser("13900000033");
        d.tap("创建家庭").type("content", "新家");
        d.tap("tv_location").tap("btnSubmit").tap("btnSubmit").tap("btnSubmit");
        d.tap("tv_header_right");
        until(d, () -> d.find("还没有添加设备") != null && new ProductManager().getProductListByCategoryId(159) != null);
        // no central yet: the lamp asks for a panel first, whose code is scanned
        d.tap("我的").settle(600).tap("tv_add_device").tap("自有品牌 • 吸顶灯");
        until(d, () -> d.top() instanceof AddDeviceCentralGuideActivity);
        d.tap("下一步");
        until(d, () -> d.top() instanceof BindCentralScanCodeActivity);
        ((CaptureActivity) d.top()).onResultCallback("uuid=PAD0000159f0e1d2c3b4a596877665544&pwd=135790&pid=PAD0000159");
        until(d, () -> d.top() instanceof MainActivity && FamilyModel.getInstance().getCurrentFamilyCentralType() == 1);

        // the panel looks for the lamp, which joins the home online and off
        d.tap("tv_add_device").tap("自有品牌 • 吸顶灯");
        until(d, () -> d.top() instanceof AddDeviceGuideActivity);
        d.tap("cb_add_device").tap("下一步");
        until(d, () -> d.top() instanceof AddDeviceSuccessActivity);
        d.tap("下一步");
        until(d, () -> d.top() instanceof AddDeviceSetNameActivity);
        d.type("et_set_device_name", "新家吸顶灯").tap("添加完成");
        until(d, () -> d.top() instanceof MainActivity && PhoneApp.card(d, "新家吸顶灯") != null);
        assertNull(d.find("设备已离线"));
        assertEquals(1f, PhoneApp.child(PhoneApp.card(d, "新家吸顶灯"), "view_bg").getAlpha(), 0f);
        PhoneApp.press(d, PhoneApp.child(PhoneApp.card(d, "新家吸顶灯"), "card_device"));
        until(d, () -> PhoneApp.child(PhoneApp.card(d, "新家吸顶灯"), "view_bg").getAlpha() == 0f);
    }

    @Test
    public void theGuidesStorageRequestAndThenItsScanStepsCameraRequestAreEachAnsweredAndTheScanPageOpens() throws Exception {
        AppDriver d = openAddDevice();
        d.tap("家电").tap("自有品牌 • 智能窗帘");
        // the guide asks for storage as it opens (its own notice first); the system's answer ends that request
        d.tap("确定");
        until(d, () -> d.permissionRequest() != null);
        d.answerPermissions(true);
        d.tap("cb_add_device").tap("下一步");
        until(d, () -> d.permissionRequest() != null);
        d.answerPermissions(true);
        until(d, () -> d.top() instanceof AddDeviceScanCodeActivity);
    }

    @Test
    public void aWifiVendorsAirConditionerWithAnEmptyPasswordEndsOnTheFailPageWhenNoDeviceAnswers() throws Exception {
        homeWifi();
        AppDriver d = openAddDevice();
        int devices = new DeviceManager().getDevicesByFamily().size();
        d.tap("家电").tap("自有品牌 • 变频空调");
        until(d, () -> d.top() instanceof AddDeviceGuideActivity);
        d.tap("cb_add_device").tap("下一步");
        until(d, () -> d.top() instanceof AddDeviceWifiSecretActivity && d.find("HomeWiFi") != null);
        // an open network: the password left empty
        d.tap("下一步");
        until(d, () -> d.top() instanceof AddDeviceWifiConnectHintActivity);
        d.tap("去连接");
        // back from the system's Wi-Fi settings
        shadowOf(d.top()).receiveResult(new Intent(Settings.ACTION_WIFI_SETTINGS), Activity.RESULT_CANCELED, null);

        // the guide's 60 s to find the device run out
        waitFor(d, 90, () -> d.top() instanceof AddDeviceFailActivity);
        assertNotNull(d.find("请确认空调指示灯快闪，且家里的Wi-Fi是2.4G网络"));
        assertEquals(devices, new DeviceManager().getDevicesByFamily().size());
    }

    @Test
    public void theWifiPasswordPageClosedByBackNoLongerTakesTheNetworkChanges() throws Exception {
        homeWifi();
        AppDriver d = openAddDevice();
        d.tap("家电").tap("自有品牌 • 变频空调");
        until(d, () -> d.top() instanceof AddDeviceGuideActivity);
        d.tap("cb_add_device").tap("下一步");
        until(d, () -> d.top() instanceof AddDeviceWifiSecretActivity && d.find("HomeWiFi") != null);
        Activity page = d.top();
        TextView name = (TextView) d.find("et_wifiName");
        d.back();
        until(d, () -> page.isDestroyed());
        name.setText("");

        // the phone's Wi-Fi drops
        shadowOf(AppDriver.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppDriver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        d.settle(500);
        assertEquals("", name.getText().toString());
    }

    @Test
    public void theSearchFindsProductsByNameOrModelAndSaysWhenNoneMatches() throws Exception {
        AppDriver d = openAddDevice();
        d.tap("add_device_search");
        search(d, "智能窗帘");
        until(d, () -> results(d).equals(Collections.singletonList("自有品牌 • 智能窗帘")));
        search(d, "LGT-05");
        until(d, () -> results(d).equals(Collections.singletonList("自有品牌 • 吸顶灯")));
        search(d, "冰箱");
        until(d, () -> d.find("抱歉，暂无设备") != null);
    }

    @Test
    public void batchConfigOnTheFamilysPanelReachesItsScanPage() throws Exception {
        AppDriver d = openAddDevice();
        d.tap("add_device_batch_cfg");
        until(d, () -> d.find("客厅•中控屏") != null && d.find("PAD-159") != null);
        d.tap("客厅•中控屏").tap("下一步");
        until(d, () -> d.top() instanceof BatchNetWorkActivity && d.find("中控屏正在搜索附近的设备") != null);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlatformsCodeBindsItsAccountsDevicesToTheHomeAndAWrongOneIsRefused() throws Exception {
        AppDriver d = launch();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("我的").settle(600).tap("第三方平台");
        until(d, () -> d.find("逸云智能") != null);

        d.tap("逸云智能");
        until(d, () -> d.top() instanceof BatchAddDeviceScanActivity);
        ((CaptureActivity) d.top()).onResultCallback("id=YY20240001&code=0000");
        until(d, () -> d.top() instanceof AddDeviceThirdActivity);
        assertEquals("帐号鉴权失败", ShadowToast.getTextOfLatestToast());

        // the user reads the refusal before tapping again (the list lets one tap through per 500 ms)
        d.settle(500).tap("逸云智能");
        until(d, () -> d.top() instanceof BatchAddDeviceScanActivity);
        ((CaptureActivity) d.top()).onResultCallback("id=YY20240001&code=8642");
        until(d, () -> d.top() instanceof BatchAddDeviceResultActivity && d.find("逸云空调") != null);
        assertNotNull(d.find("默认房间"));
        until(d, () -> new DeviceManager().getDeviceByUUID("YYL00000050a1b2c3d4e5f60718293a4b5") != null);

        // 确定 ends the adding, and the home asks again for the device config that shows them
        d.tap("btn_done");
        until(d, () -> d.top() instanceof MainActivity);
        d.tap("main_tab_home");
        until(d, () -> onDefaultRoomsPage(d) && PhoneApp.card(d, "逸云吸顶灯") != null && PhoneApp.card(d, "逸云空调") != null);

        d.tap("我的").settle(600).tap("第三方平台");
        until(d, () -> d.find("泰创智能") != null);
        d.tap("泰创智能");
        until(d, () -> d.top() instanceof BatchAddDeviceScanActivity);
        ((CaptureActivity) d.top()).onResultCallback("TT20240001");
        until(d, () -> d.top() instanceof AddDeviceThirdSelectRoomActivity && d.find("为设备分配房间") != null);
        until(d, () -> new DeviceManager().getDeviceByUUID("TTC00000020a1b2c3d4e5f60718293a4b5") != null);
        d.tap("跳过");
        until(d, () -> d.top() instanceof MainActivity);
        d.tap("main_tab_home");
        until(d, () -> onDefaultRoomsPage(d) && PhoneApp.card(d, "泰创窗帘") != null);
    }

    /** The Me tab's 添加设备, once the app pulled the product catalogue (3 s after the home starts). */
    private AppDriver openAddDevice() throws Exception {
        AppDriver d = launch();
        until(d, () -> d.find("客厅窗帘") != null && new ProductManager().getProductListByCategoryId(2) != null);
        d.tap("我的").settle(600).tap("tv_add_device");
        until(d, () -> d.find("自有品牌 • 吸顶灯") != null);
        return d;
    }

    private AppDriver launch() throws Exception {
        app = PhoneApp.launchAsOwner();
        return app;
    }

    /** The phone is on its home Wi-Fi, 2.4 GHz, with location on and allowed. */
    private static void homeWifi() {
        WifiManager wifi = AppDriver.app().getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeWiFi");
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult home = new ScanResult();
        home.SSID = "HomeWiFi";
        home.frequency = 2437;
        home.capabilities = "[ESS]";
        shadowOf(wifi).setScanResults(Collections.singletonList(home));
        shadowOf(AppDriver.app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The family's device with this serial, as the app holds it. */
    private static RoomDevice added(String serial) {
        for (RoomDevice device : new DeviceManager().getDevicesByFamily()) {
            if (serial.equals(device.getDevice_sn())) {
                return device;
            }
        }
        return null;
    }

    /** A finger drags the wheel down by this many rows and lifts. */
    private static void dragWheel(AppDriver d, View wheel, int rows) {
        float row = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + row * rows},
                {MotionEvent.ACTION_UP, y + row * rows}}) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], x, step[1], 0);
            wheel.dispatchTouchEvent(event);
            event.recycle();
        }
        d.settle(300);
    }

    /** Shows the home's page of room 1, 默认房间, the last in the seed's room order. */
    private static boolean onDefaultRoomsPage(AppDriver d) {
        ViewPager pager = (ViewPager) d.find("view_pager_device");
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        d.settle(500);
        return pager.getCurrentItem() == pager.getAdapter().getCount() - 1;
    }

    private static void search(AppDriver d, String keyword) {
        TextView box = (TextView) d.find("search_do");
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        d.settle(500);
    }

    /** The products the search fragment lists. */
    private static List<String> results(AppDriver d) {
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) d.find("rcyView");
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View name = PhoneApp.child(list.getChildAt(i), "device_name");
            names.add(name == null ? "?" : ((TextView) name).getText().toString());
        }
        return names;
    }

    /** Settles until the condition holds, for up to the given seconds of the app's time. */
    private static void waitFor(AppDriver d, int seconds, BooleanSupplier condition) {
        for (int i = 0; i < seconds * 2 && !condition.getAsBoolean(); i++) {
            d.settle(500);
        }
        assertTrue(d.describe(), condition.getAsBoolean());
    }
}
