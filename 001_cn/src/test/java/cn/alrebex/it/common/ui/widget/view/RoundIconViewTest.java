/*
 * Runs the phone app with the cloud that PhoneCloudTest provides and switches the living-room
 * downlight on in two ways. One is the power button on its panel, the other is the round control
 * on its home card. Each time, the test polls the device DeviceManager holds for that uuid until
 * its attributes show the switch on.
 */
package cn.alrebex.it.common.ui.widget.view;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;

import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Round controls (a panel's power button, a home card's control) act on touch only: a tap, as the start command
 * makes it, presses them as a finger does. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class RoundIconViewTest extends PhoneCloudTest {

    @After
    public void quitAndReseed() {
        // Each test switches the light on, so the cloud is closed and started again; the next test
        // then does not begin with this one's change.
        PhoneApp.quit();
        PhoneApp.cloud.close();
        PhoneApp.start();
    }

    @Test
    public void tappingAPanelsPowerButtonSwitchesTheDeviceOn() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅筒灯") != null);
        child(card(d, "客厅筒灯"), "iv_detail").performClick();
        // The panel counts as open once both its title, room and name joined by •, and its switch
        // have appeared.
        until(d, () -> d.find("客厅•客厅筒灯") != null && d.find("iv_base_switch") != null);

        d.tap("iv_base_switch");
        // The attribute JSON is searched as text, so only the exact spelling "switch":"on" with no
        // spaces matches.
        until(d, () -> new DeviceManager().getDeviceByUUID("LGT00000052c3d4e5f60718293a4b5c6d7")
                .getAttrJson().contains("\"switch\":\"on\""));
    }

    @Test
    public void tappingACardsRoundControlSwitchesItsLightOn() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅筒灯") != null);
        // Here the panel is never opened: the tap lands on the card itself.
        d.tap("card_device", "客厅筒灯");
        until(d, () -> new DeviceManager().getDeviceByUUID("LGT00000052c3d4e5f60718293a4b5c6d7")
                .getAttrJson().contains("\"switch\":\"on\""));
    }
}
