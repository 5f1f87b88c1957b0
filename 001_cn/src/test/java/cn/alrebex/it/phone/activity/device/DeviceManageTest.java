/*
 * Drives the phone app as the home's owner through Robolectric on a 360 by 640 dp screen, reaching
 * the Me tab's device pages by tapping texts and view ids and polling with until for each expected
 * screen. Each test first waits for a home card and for ProductManager to return a product list
 * for category 5, so the device pages are opened only once the catalogue is in. The After method
 * quits the app so every test launches it afresh.
 */
package cn.alrebex.it.phone.activity.device;

import static cn.alrebex.it.phone.PhoneApp.until;

import cn.alrebex.it.hdhome.product.ProductManager;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Me tab's device pages: a device renamed and moved; the add-device product lists. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class DeviceManageTest extends PhoneCloudTest {

    @After
    public void quit() {
        PhoneApp.quit();
    }


    @Test
    public void aDeviceIsRenamedAndMovedToAnotherRoom() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        // Both conditions must hold before the Me tab is tapped; the settings page checked below
        // shows a service phone number that belongs to the product.
        until(d, () -> d.find("客厅窗帘") != null && new ProductManager().getProductListByCategoryId(5) != null);
        d.tap("我的").settle(600).tap("tv_device");
        until(d, () -> d.find("客厅 客厅主灯") != null);

        d.settle(1000).tap("客厅 客厅主灯");
        // the settings page shows the product's service phone
        until(d, () -> d.find("tv_name") != null && d.find("服务电话：400-000-0005") != null);
        // The new name goes into the field with id content and is confirmed with ensure; the list
        // then labels the device as room•name.
        d.settle(1000).tap("tv_name").type("content", "主灯二").tap("ensure");
        until(d, () -> d.find("客厅•主灯二") != null);
        d.settle(1000).tap("tv_room");
        until(d, () -> d.find("卧室") != null);
        // The room label changes from 客厅 to 卧室 while the new name stays, so the rename and the
        // move are both kept.
        d.settle(1000).tap("卧室").tap("保存");
        until(d, () -> d.find("卧室•主灯二") != null);
    }

    @Test
    public void addingADeviceListsTheCataloguesGroupsAndTheirProducts() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        // the app pulls the product catalogue 3 s after the home starts
        until(d, () -> d.find("客厅窗帘") != null && new ProductManager().getProductListByCategoryId(5) != null);
        d.tap("我的").settle(600).tap("tv_add_device");
        until(d, () -> d.find("自有品牌 • 吸顶灯") != null);

        d.settle(1000).tap("家电");
        until(d, () -> d.find("自有品牌 • 挂式空调") != null && d.find("自有品牌 • 电动窗帘") != null);
    }
}
