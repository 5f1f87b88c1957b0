/*
 * Tests how WifiProvisioner's text handler splits one received chunk holding several device
 * replies. reply() builds each reply as the device would send it: AES/ECB/PKCS5 over the JSON,
 * hex-encoded under "data" and ended by a blank line. The test joins two such replies into one
 * string, feeds it to NettyDataHandler.onTextReceived and checks the callback events in order.
 */
package net.elvorix;

import static org.junit.Assert.assertEquals;

import com.ixtero.aphelper.CallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class WifiProvisionerTest {

    /**
     * Each callback appends a tagged line here, so order and content can be checked with one list
     * comparison.
     */
    private final List<String> events = new ArrayList<>();

    /** A device's text reply as the provisioner reads it: the encrypted JSON in hex under "data". */
    private static String reply(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_16_BYTE_KEY".getBytes(StandardCharsets.UTF_8), "AES"));
        // The trailing "\r\n\r\n" ends each reply, which is what lets two replies share one chunk.
        return "{\"data\":\"" + ByteUtil2.toHexString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8))) + "\"}\r\n\r\n";
    }

    /** The device's Wi-Fi list and its success reply arrive in one chunk: both reach the callback. */
    @Test
    public void twoRepliesInOneChunkBothReachTheCallback() throws Exception {
        WifiProvisioner.INSTANCE.setCallback(new CallBack() {
            @Override
            public void onConnectFailed(int code) {
                events.add("failed " + code);
            }

            @Override
            public void onConnectSuccess(String mac, String sn, int port) {
                events.add("success " + mac);
            }

            @Override
            public void onConnectSuccess(String mac) {
                events.add("success " + mac);
            }

            @Override
            public void onWifiListChange(String msg) {
                events.add("list " + msg);
            }

            @Override
            public void onConnectApStatusChange(int status) {
            }
        });
        // Two replies concatenated, as if a single read returned both.
        String chunk = reply("{\"code\":0,\"wifiList\":[{\"SSID\":\"home\",\"rssi\":-40,\"encrypt\":1}]}")
                + reply("{\"code\":200,\"deviceId\":\"D1\"}");

        new WifiProvisioner.NettyDataHandler().onTextReceived(chunk, 0);

        // The list event gets the reply's JSON without its code field, and the success event gets
        // the deviceId D1.
        assertEquals(Arrays.asList("list {\"wifiList\":[{\"SSID\":\"home\",\"rssi\":-40,\"encrypt\":1}]}", "success D1"), events);
    }
}
