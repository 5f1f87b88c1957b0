/*
 * Checks the product catalogue on a large-screen configuration in two stages. First come the
 * preset categories, brands and products read from assets before any login. Then comes the product
 * list after the product service has pulled from the local cloud. Before each pull the service
 * singleton is reset through reflection, and the main looper is idled so posted work runs while
 * HomeCloud.await polls for the result.
 */
package cn.alrebex.it.hdhome.product;

import static cn.alrebex.it.hdhome.HomeCloud.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.alrebex.it.hdhome.HomeCloud;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.preset.PresetManager;
import cn.alrebex.it.hdhome.preset.cache.DeviceCacheManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The product catalogue on a tablet: the preset data shipped in assets, then the cloud's list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge")
public class ProductManagerTest {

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
        HomeCloud.logout();
    }

    @Test
    public void catalogueLoadsFromThePresetThenFollowsTheCloud() throws Exception {
        PresetManager preset = PresetManager.getInstance();
        // init with the application comes before loadAllCategory and loadAllBrands, which read the
        // preset data.
        preset.init(RuntimeEnvironment.getApplication());
        List<String> categories = new ArrayList<>();
        for (DeviceCategory c : preset.loadAllCategory()) {
            categories.add(c.getName());
        }
        assertEquals(List.of("空调", "窗帘", "灯", "音箱", "中控"), categories);
        assertEquals(2, preset.loadAllBrands().size());
        // Before any cloud pull, category 5 holds only the one preset product.
        assertEquals(List.of("吸顶灯"), names(new ProductManager().getProductListByCategoryId(5)));

        HomeCloud.login(HomeCloud.OWNER);
        freshProductService().init();
        // Advances the main looper's clock by three seconds so delayed work posted by init can
        // run; await then polls until category 5 holds both cloud products.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> new ProductManager().getProductListByCategoryId(5) != null
                && new ProductManager().getProductListByCategoryId(5).size() == 2);

        assertEquals(List.of("吸顶灯", "筒灯"), names(new ProductManager().getProductListByCategoryId(5)));
        // The cloud pull also fills the device cache, so a single product can be looked up by its
        // id.
        assertEquals("挂式空调", DeviceCacheManager.getDeviceCacheManager().loacCacheProduct("aircon0001").getName());
    }

    @Test
    public void theNextStartPullsTheWholeCatalogueAgain() throws Exception {
        HomeCloud.login(HomeCloud.OWNER);
        // Two starts in a row, each with a reset service. The second start has to fetch the full
        // list again, and it must end with exactly the same two products, with no duplicates.
        for (int start = 0; start < 2; start++) {
            freshProductService().init();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            await(() -> new ProductManager().getProductListByCategoryId(5) != null
                    && new ProductManager().getProductListByCategoryId(5).size() == 2);
        }
        assertEquals(List.of("吸顶灯", "筒灯"), names(new ProductManager().getProductListByCategoryId(5)));
    }

    /** The service as a new process has it (it pulls once a process). */
    private static ProductManagerService freshProductService() throws Exception {
        // Clearing the static sInstance field makes getInstance build a new service, as a new
        // process would; setAccessible lets the reflective write through whatever the field's
        // access.
        Field instance = ProductManagerService.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return ProductManagerService.getInstance();
    }

    /**
     * Keeps list order, so the assertions also check the order of the products.
     */
    private static List<String> names(List<RemoteProductModel> products) {
        List<String> names = new ArrayList<>();
        products.forEach(p -> names.add(p.getName()));
        return names;
    }
}
