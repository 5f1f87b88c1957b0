/*
 * Checks the intelligent switch's presenter against the panel cloud, which is started once for the
 * class and closed after it. The lamp test logs in and sends lamp off, then on, through
 * IndicatorLampControl. After each send it polls the cloud until dnd_mode reaches 1, then 0,
 * copies the stored attributes into the RoomDevice and asks the presenter whether the lamp is on.
 * The delete test attaches a proxy view and posts two DeviceDeleteEvents, one for another uuid and
 * one for the switch's own. RemoteFactory is released after each test.
 */
package com.alrebex.intelligentswitch.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.melvirel.external.RemoteFactory;

import com.alrebex.cloud.CloudServer;
import com.alrebex.intelligentswitch.control.IndicatorLampControl;
import com.alrebex.panel.PanelCloud;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The intelligent switch's indicator lamp: the switch on the settings page sends the lamp state
 * to the switch (dm_set, dnd_mode inverted), and the page reads the state back from the switch's
 * attributes.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentSwitchManagerPresenterTest {
    private static final String SWITCH = "SWT00000080a1b2c3d4e5f60718293a4b5";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = PanelCloud.start();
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
    public void lampSwitchedOffAndOnIsSentToTheSwitchAndReadBackSo() throws Exception {
        PanelCloud.login(cloud);
        RoomDevice device = new RoomDevice();
        device.setDevice_uuid(SWITCH);
        IntelligentSwitchManagerPresenter presenter = new IntelligentSwitchManagerPresenter();

        // Lamp off is sent as dnd_mode 1. The presenter sees only what is copied into attrJson, so
        // the attributes are read back from the cloud before it is asked.
        new IndicatorLampControl().setIndicatorLampSwitch(device, false);
        PanelCloud.await(() -> dndMode() == 1);
        device.setAttrJson(attributes().toString());
        assertFalse(presenter.isIndicatorLampOn(device));

        new IndicatorLampControl().setIndicatorLampSwitch(device, true);
        PanelCloud.await(() -> dndMode() == 0);
        device.setAttrJson(attributes().toString());
        assertTrue(presenter.isIndicatorLampOn(device));
        // Toggling the lamp leaves the switch's own switch attribute at off.
        assertEquals("off", attributes().get("switch").getAsString());
    }

    @Test
    public void onlyItsOwnDeviceDeletedClosesThePage() {
        AtomicBoolean closed = new AtomicBoolean();
        IntelligentSwitchManagerPresenter presenter = new IntelligentSwitchManagerPresenter();
        presenter.onAttachView((IntelligentSwitchManagerPresenter.ISwitchView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IntelligentSwitchManagerPresenter.ISwitchView.class}, (view, method, args) -> {
                    if (method.getName().equals("roomDeviceHasDeleted")) {
                        closed.set(true);
                    }
                    // The proxy answers getDeviceUuid with the switch's uuid and every other call
                    // with null, and records whether roomDeviceHasDeleted was called.
                    return method.getName().equals("getDeviceUuid") ? SWITCH : null;
                }));
        EventBusUtils.post(new DeviceDeleteEvent(new RoomDevice("SWT00000080ffffffffffffffffffffff")));
        // The page must stay open when a device with a different uuid is deleted.
        assertFalse(closed.get());
        EventBusUtils.post(new DeviceDeleteEvent(new RoomDevice(SWITCH)));
        assertTrue(closed.get());
        presenter.onDetachView();
    }

    /** The switch's attributes as the cloud holds them; null while the channel can't answer. */
    private static JsonObject attributes() {
        JsonObject params = new JsonObject();
        params.addProperty("device_uuid", SWITCH);
        try {
            JsonObject device = PanelCloud.query("dm_get_device_info", params);
            return device == null ? null : device.getAsJsonObject("attribute");
        } catch (Exception e) {
            // A query failure becomes an AssertionError and fails the test, while a null reply
            // only means the channel can't answer yet.
            throw new AssertionError(e);
        }
    }

    private static int dndMode() {
        JsonObject attribute = attributes();
        // Gives -1 when there are no attributes or no dnd_mode yet, so the await keeps polling
        // rather than matching.
        return attribute != null && attribute.has("dnd_mode") ? attribute.get("dnd_mode").getAsInt() : -1;
    }
}
