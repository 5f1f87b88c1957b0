/*
 * Checks that a card deleted in the home's edit mode is recorded by the cloud as not visible,
 * stays hidden after a restart, and can be picked again from the room's add tile. The UI is driven
 * through AppDriver. visibleInCloud works on the cloud directly: it opens its own TCP socket, logs
 * the owner in over HTTP for an access token, authenticates with um_auth, and reads family 2001's
 * device config through call. The single test relies on the seeded owner's home, where 客厅窗帘 and
 * 客厅主灯 are in 客厅.
 */
package cn.alrebex.it.phone.modularity.activity;

import static cn.alrebex.it.phone.PhoneApp.card;
import static cn.alrebex.it.phone.PhoneApp.child;
import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** The home's edit mode: a card taken off a room stays off after a restart and is put back
 * through the room's add tile, which shows the room's other cards checked. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX, qualifiers = "w360dp-h640dp")
public class AddRoomDeviceTest extends PhoneCloudTest {
    /**
     * UUID of the 客厅窗帘 card deleted below; visibleInCloud looks it up in the cloud's device
     * config.
     */
    private static final String CURTAIN = "CUR00000020a1b2c3d4e5f60718293a4b5";

    @AfterClass
    public static void quitApp() {
        PhoneApp.quit();
    }

    @Test
    public void aCardRemovedInEditModeStaysOffAfterARestartAndIsAddedBack() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> card(d, "客厅窗帘") != null);
        d.tap("iv_edit");
        until(d, () -> child(card(d, "客厅窗帘"), "iv_arrow").isShown());
        PhoneApp.press(d, child(card(d, "客厅窗帘"), "iv_arrow"));
        d.tap("删除卡片");
        until(d, () -> d.find("客厅窗帘") == null);
        d.tap("tv_finish");
        // Waits for the cloud to report is_visible 0. The restart below then starts from the
        // stored state, not from a change still being saved.
        until(d, () -> visibleInCloud(CURTAIN) == 0);

        AppDriver again = PhoneApp.restartAsOwner();
        until(again, () -> card(again, "客厅主灯") != null);
        assertNull(again.find("客厅窗帘"));
        again.tap("iv_edit");
        until(again, () -> again.find("layout_add_dev") != null && child(card(again, "客厅主灯"), "iv_arrow").isShown());
        again.tap("layout_add_dev");
        until(again, () -> again.find("客厅客厅窗帘") != null);
        // the cards the room shows come checked and locked; the one taken off can be picked
        assertTrue(checkBox(again, "客厅客厅主灯").isChecked());
        assertFalse(checkBox(again, "客厅客厅主灯").isEnabled());
        assertFalse(checkBox(again, "客厅客厅窗帘").isChecked());
        again.tap("客厅客厅窗帘").tap("tv_header_right");
        until(again, () -> card(again, "客厅窗帘") != null);
        // count walks the first window's whole view tree, so exactly one shown 客厅窗帘 proves that
        // the card came back once and not twice.
        assertEquals(1, count(again.windows().get(0), "客厅窗帘"));
    }

    /** is_visible of the device in the owner's device config the cloud keeps (-1 when absent). */
    private static int visibleInCloud(String uuid) {
        // Each check opens a fresh socket, and try-with-resources closes it however the check
        // ends.
        try (Socket s = new Socket("127.0.0.1", PhoneApp.cloud.cloudPort())) {
            // A password login for the owner over HTTP gives the access_token that um_auth needs
            // on the TCP channel.
            String session = GsonUtil.getResultJsonStr(PhoneApp.post("v1/user/login_pwd", "{\"phone\":\"" + PhoneApp.OWNER + "\",\"pwd\":\"123456\"}"));
            call(s, "um_auth", "{\"is_ac_token\":1,\"token\":\"" + GsonUtil.getStringProp("access_token", session) + "\"}");
            for (JsonElement e : call(s, "dm_get_user_device_config", "{\"family_id\":2001}").getAsJsonArray("list")) {
                if (uuid.equals(e.getAsJsonObject().get("device_uuid").getAsString())) {
                    return e.getAsJsonObject().get("is_visible").getAsInt();
                }
            }
            // -1 means the device has no entry in the family's config list, so the until above
            // keeps waiting.
            return -1;
        } catch (Exception e) {
            // Rethrown unchecked, so callers such as the until condition need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** One request on the cloud's TCP channel, as another phone of the owner sends it; its result. */
    private static JsonObject call(Socket s, String method, String params) throws Exception {
        // One request is one newline-ended JSON line. encry false sends it as plain text, and
        // req_id is fixed at 7 so the reply can be matched below.
        s.getOutputStream().write(("{\"uuid\":\"other-phone\",\"encry\":\"false\",\"content\":{\"req_id\":7,\"method\":\"" + method
                + "\",\"params\":" + params + "}}\n").getBytes(StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        JsonObject reply;
        do {
            // Lines without req_id 7, such as pushes the cloud sends on the same socket, are read
            // and dropped until the reply arrives.
            reply = JsonParser.parseString(in.readLine()).getAsJsonObject().getAsJsonObject("content");
        } while (!reply.has("req_id") || reply.get("req_id").getAsInt() != 7);
        return reply.getAsJsonObject("result");
    }

    private static CheckBox checkBox(AppDriver d, String name) {
        // Takes check_box from the parent of the view showing the name, so the name text and the
        // check box must be siblings in one row.
        return (CheckBox) child((View) d.find(name).getParent(), "check_box");
    }

    private static int count(View view, String text) {
        // Counts this view only when it is shown and its text equals the given text exactly. A
        // hidden view, or one with other text, adds 0.
        int n = view.isShown() && view instanceof android.widget.TextView
                && text.contentEquals(((android.widget.TextView) view).getText()) ? 1 : 0;
        // Then adds the count from every child, recursing through nested groups.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                n += count(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
        return n;
    }
}
