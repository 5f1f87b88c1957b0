/*
 * Round-trips a request JSON through Packager.SecurePacket.packet and ProtocolUtil.cutSaferHeader,
 * with a key and without one. The sealed frame carries an encry flag and hides the method name.
 * Opening it gives back the JSON followed by fill up to a multiple of 16 characters, and GsonUtil
 * still reads every field through that tail.
 */
package cn.alrebex.it.melvirel.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The frame codec both ends of the cloud channel rest on: Packager seals, ProtocolUtil opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurePacketTest {

    private static final String KEY = "0123456789abcdefghijABCDEFGHIJ01";
    private static final String IV = "1234567890123456";
    private static final String JSON = "{\"req_id\":7,\"method\":\"um_get_user_profile\",\"params\":{\"user_id\":5001}}";

    @Test
    public void sealedPacketOpensWithItsKey_theBlockPaddingLeftBehindDoesNotDisturbReading() throws Exception {
        String packet = Packager.SecurePacket.packet(KEY, IV, JSON);
        assertTrue(packet, packet.contains("\"encry\":\"true\"") && !packet.contains("um_get_user_profile"));

        String opened = ProtocolUtil.cutSaferHeader(KEY, IV, packet);

        // The opened text is the JSON plus trailing fill, so it is checked by prefix and length
        // rather than by equality.
        assertTrue(opened.startsWith(JSON) && opened.length() % 16 == 0 && opened.length() > JSON.length());
        assertEquals(7, GsonUtil.getIntProp("req_id", opened));
        assertEquals("um_get_user_profile", GsonUtil.getStringProp("method", opened));
        assertEquals(5001, GsonUtil.getLongProp("user_id", GsonUtil.getStrJsonProp("params", opened)));
        // Fields missing from the JSON read as -1 for ints and null for strings, even with the
        // fill after them.
        assertEquals(-1, GsonUtil.getIntProp("code", opened));
        assertNull(GsonUtil.getStringProp("msg", opened));
        // An encrypted frame opened without key and IV gives null rather than its sealed body.
        assertNull("no key, no content", ProtocolUtil.cutSaferHeader(null, null, packet));
    }

    @Test
    public void unencryptedAndHeaderlessFramesComeOutAsTheirJson() throws Exception {
        // The one-argument packet builds an unencrypted frame, which opens with no key.
        String plain = Packager.SecurePacket.packet(JSON);

        assertEquals(7, GsonUtil.getIntProp("req_id", ProtocolUtil.cutSaferHeader(null, null, plain)));
        // A bare JSON with no frame header comes back unchanged even when a key is given.
        assertEquals(JSON, ProtocolUtil.cutSaferHeader(KEY, IV, JSON));
    }
}
