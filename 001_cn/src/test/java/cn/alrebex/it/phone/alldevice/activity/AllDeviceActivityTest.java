/*
 * Opens all devices from the Me tab and checks its room tabs, device rows and night-skin colours.
 * Each row's text is the room name followed by the device name, so rows are found by texts such as
 * 客厅 客厅窗帘. The app is quit after each test, and this class loads no seed file.
 */
package cn.alrebex.it.phone.alldevice.activity;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** All devices, from the Me tab, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h1600dp")
public class AllDeviceActivityTest extends PhoneCloudTest {

    @After
    public void quit() {
        PhoneApp.quit();
    }


    @Test
    public void allDevicesShowsATabPerRoomListingItsDevices() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        d.tap("我的").tap("tv_device");
        until(d, () -> d.find("客厅 客厅窗帘") != null);
        // The first tab, 客厅, is open at the start and lists its devices.
        assertTrue(d.texts().containsAll(List.of("客厅", "卧室", "厨房", "客厅 客厅主灯", "客厅 客厅筒灯", "客厅 空气检测仪")));
        d.tap("卧室");
        // Tapping a tab moves the pager to that room: index 1 for 卧室.
        assertEquals(1, ((ViewPager) d.find("view_pager")).getCurrentItem());
        assertTrue(d.texts().containsAll(List.of("卧室 卧室灯", "卧室 卧室开关", "卧室 温湿度传感器")));
    }

    @Test
    public void inTheNightSkinTheTabsAndRowsReadOnTheDarkPage() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        // switch_skin turns the night skin on before all devices is opened.
        d.tap("我的").tap("switch_skin").settle(1000).tap("tv_device");
        until(d, () -> d.find("客厅 客厅窗帘") != null);
        assertEquals(0xFFFFFFFF, ((TextView) d.find("客厅 客厅窗帘")).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((TextView) d.find("客厅")).getCurrentTextColor());
        // The selected tab and the rows are fully white, while an unselected tab is white at alpha
        // 0x7F, about half.
        assertEquals(0x7FFFFFFF, ((TextView) d.find("卧室")).getCurrentTextColor());
        // the tab strip is as high as its tabs, the pager takes the rest of the page
        assertTrue(d.find("tab_layout").getHeight() < d.find("view_pager").getHeight() / 10);
    }
}
