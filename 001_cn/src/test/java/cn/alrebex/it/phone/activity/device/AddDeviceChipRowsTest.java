/*
 * Reseeds the cloud with brands-seed.json and opens the add-device page as the owner. It picks the
 * 家电 category, whose brand chips wrap to two lines on a 360x640 dp screen, and checks that the
 * bottom of the 美的 chip lies within the rv_brand row. Native graphics mode is used for that
 * layout.
 */
package cn.alrebex.it.phone.activity.device;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.alrebex.it.hdhome.product.ProductManager;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The add-device page's type and brand rows over 家电's products, each as tall as its chips (brands-seed.json). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class AddDeviceChipRowsTest extends PhoneCloudTest {

    @BeforeClass
    public static void seed() {
        // Runs after PhoneCloudTest.startCloud, because superclass @BeforeClass methods come
        // first, and replaces the default seed with this test's resource.
        PhoneApp.reseed("cn/alrebex/it/phone/activity/device/brands-seed.json");
    }

    @After
    public void quit() {
        // Logs out and stops the home modules after the test, so later launches start without
        // them.
        PhoneApp.quit();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTwoLineBrandRowUnderAOneLineTypeRowShowsItsSecondLineWhole() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        // The add-device rows are waited for until category 2's product list has been pulled from
        // the cloud.
        until(d, () -> new ProductManager().getProductListByCategoryId(2) != null);
        d.tap("我的").settle(600).tap("tv_add_device").tap("家电");
        // 全部类型 空调 窗帘 fill one line, 全部品牌 自有品牌 格力 美的 two
        until(d, () -> d.find("美的") != null);
        View chip = d.find("美的");
        View row = d.find("rv_brand");
        int[] c = new int[2];
        int[] r = new int[2];
        chip.getLocationInWindow(c);
        row.getLocationInWindow(r);
        // Both positions are in window coordinates: the chip's bottom must not pass the row's
        // bottom, or the second line is cut off. On failure, d.describe() prints the screen.
        assertTrue(d.describe(), c[1] + chip.getHeight() <= r[1] + row.getHeight());
    }
}
