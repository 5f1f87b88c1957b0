/*
 * Opens the curtain and air conditioner panels from the home cards and checks their controls
 * against device attributes read back through DeviceManager with attr(uuid). No seed file is
 * loaded: after each test, quitAndReseed quits the app, closes the cloud and calls PhoneApp.start,
 * so each test begins against a newly started cloud. One test closes the cloud in the middle of
 * its run, and others change device states; the restart keeps both out of the next test.
 */
package cn.alrebex.it.phone.activity.devicenative;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;
import cn.alrebex.it.phone.activity.devicenative.widget.NewCurtainView;

import com.alrebex.iot.AppDriver;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Device panels opened from the home's cards, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class DevicePanelTest extends PhoneCloudTest {

    @After
    public void quitAndReseed() {
        PhoneApp.quit();
        // Closing the cloud is needed even when a test already closed it, so that start always
        // begins a new cloud.
        PhoneApp.cloud.close();
        PhoneApp.start();
    }


    @Test
    public void theCurtainPanelsOpenButtonOpensTheCurtain() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅窗帘") != null);
        child(card(d, "客厅窗帘"), "iv_detail").performClick();
        until(d, () -> d.find("客厅•客厅窗帘") != null);
        PhoneApp.press(d, d.find("iv_open"));
        // The open button must turn the curtain's switch attribute on.
        until(d, () -> new DeviceManager().getDeviceByUUID("CUR00000020a1b2c3d4e5f60718293a4b5")
                .getAttrJson().contains("\"switch\":\"on\""));
    }

    @Test
    public void theCurtainPanelShowsTheCurtainOpeningBeforeItReports() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅窗帘") != null);
        child(card(d, "客厅窗帘"), "iv_detail").performClick();
        until(d, () -> d.find("客厅•客厅窗帘") != null);
        // the curtain, at 50%, is out of reach: no report comes back
        PhoneApp.cloud.close();
        // With the cloud closed, the press gets no report back.
        PhoneApp.press(d, d.find("iv_open"));
        // The curtain view must reach 100 percent from the press alone, so the panel shows the
        // target position before any report arrives.
        until(d, () -> ((NewCurtainView) d.find("curtain_view")).getPercent() == 100);
    }

    @Test
    public void aReportOfAVirtualChildKeepsTheParentsPanelOnTheParent() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅窗帘") != null);
        child(card(d, "客厅窗帘"), "iv_detail").performClick();
        until(d, () -> d.find("客厅•客厅窗帘") != null);
        // A virtual motor whose attributes name the shown curtain as its parent.
        RoomDevice motor = new RoomDevice("CURMOTOR0a1b2c3d4e5f60718293a4b5");
        motor.setDevice_name("窗帘电机");
        motor.setRoom_id(3001);
        motor.setVirtual_device_type(1);
        motor.setAttrJson("{\"connectivity\":\"online\",\"parent_id\":\"CUR00000020a1b2c3d4e5f60718293a4b5\"}");
        // The report is posted on the default EventBus; the panel must stay on the curtain and not
        // switch to the motor's name.
        EventBus.getDefault().post(new DeviceReportEvent(motor));
        d.settle(1000);
        assertNotNull(d.find("客厅•客厅窗帘"));
        assertNull(d.find("客厅•窗帘电机"));
    }

    @Test
    public void theAirConditionerPanelShowsItsTemperatureAndModes() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "卧室空调") != null);
        ((ViewPager) d.find("view_pager_device")).setCurrentItem(1, false);
        // The air conditioner is on the second room page, so the pager is moved to item 1 and
        // given time to build its cards first.
        d.settle(1000);
        child(card(d, "卧室空调"), "iv_detail").performClick();
        // The panel must show the seeded room temperature and the cold mode.
        until(d, () -> d.find("室温28℃") != null && d.find("制冷") != null);
    }

    @Test
    public void aModeTappedJustAfterSwitchingTheAirConditionerOnIsSent() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "卧室空调") != null);
        ((ViewPager) d.find("view_pager_device")).setCurrentItem(1, false);
        d.settle(1000);
        child(card(d, "卧室空调"), "iv_detail").performClick();
        until(d, () -> d.find("室温28℃") != null && d.find("制热") != null);
        // After the switch, the test waits until the cloud holds the on state before tapping heat,
        // so the tab refresh that the power-on report causes has already happened.
        PhoneApp.press(d, d.find("iv_base_switch"));
        // the report of the power-on refreshes the tabs with the seed's mode, cold
        until(d, () -> attr("ACN00000010a1b2c3d4e5f60718293a4b5").contains("\"switch\":\"on\""));
        d.tap("制热");
        // The heat mode tapped after power-on must be sent and recorded.
        until(d, () -> attr("ACN00000010a1b2c3d4e5f60718293a4b5").contains("\"mode\":\"heat\""));
    }

    /**
     * Looks the device up by UUID through a new DeviceManager and returns its attribute JSON; the
     * waits search that JSON for key-value fragments.
     */
    private static String attr(String uuid) {
        return new DeviceManager().getDeviceByUUID(uuid).getAttrJson();
    }
}
