package com.alrebex.dahua.presenter;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;

import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.alrebex.panel.PanelCloud;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A camera's settings toggle (画面翻转) is kept on the camera, which stays in its room. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class DahuaCameraManagerPresenterTest extends PhoneCloudTest {
    private static final String CAMERA = "CAM00000071b2c3d4e5f60718293a4b5c6";

    /** The stand-in cloud seeded with the panels' home, which has a camera (business 0) in the kitchen. */
    @BeforeClass
    public static void seedPanels() {
        PhoneApp.reseed("com/alrebex/panel/smart-panel-seed.json");
    }

    @After
    public void quit() {
        PhoneApp.quit();
    }

    @Test
    public void theFrameReverseToggleIsKeptAndTheCameraStaysInItsRoom() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("我的") != null);
        d.tap("我的").tap("tv_device");
        until(d, () -> d.find("厨房") != null);
        d.settle(1000).tap("厨房");
        until(d, () -> d.find("厨房 厨房摄像头") != null);
        d.settle(1000).tap("厨房 厨房摄像头");
        until(d, () -> d.find("switch_frame_reverse") != null);

        d.tap("switch_frame_reverse");
        until(d, () -> "reverse".equals(camera("direction")));
        assertEquals("3003", camera("room_id"));
    }

    /** A field of the camera (or of its third_attribute) as the cloud holds it; null while the channel can't answer. */
    private static String camera(String key) {
        JsonObject params = new JsonObject();
        params.addProperty("device_uuid", CAMERA);
        try {
            JsonObject device = PanelCloud.query("dm_get_device_info", params);
            if (device == null) {
                return null;
            }
            JsonObject third = device.getAsJsonObject("third_attribute");
            return third.has(key) ? third.get(key).getAsString() : device.get(key).getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
