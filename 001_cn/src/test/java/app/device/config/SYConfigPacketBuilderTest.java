/*
 * Checks the bytes the SY config builder produces for a scanned device code, and how device
 * hotspot names are read. The bind packet is taken apart field by field: the 4-byte router header,
 * the direction word, length and command in intToBytes order, then the JSON body from byte 16 on.
 */
package app.device.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.dradafen.smart.manager.device.syconfig.model.QRInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.device.scan.ScanWifiDeviceUtil;

@RunWith(RobolectricTestRunner.class)
public class SYConfigPacketBuilderTest {

    /** A scanned device code becomes the bind broadcast: router header, command 1, its fields. */
    @Test
    public void scannedCodeBecomesBindPacket() throws Exception {
        // Vendor, subtype and serial come from the M, SUBTYPE and SN query fields, as the reqInfo
        // assertions below show.
        QRInfo qr = new QRInfo(Uri.parse("sy://device?M=NVC&VID=1&TYPE=02&SUBTYPE=0A01&SN=AABBCCDDEEFF"));
        byte[] packet = SYConfigPacketBuilder.buildQrCodeBind(qr);

        assertArrayEquals(SYConfigPacketBuilder.routerHeader, Arrays.copyOf(packet, 4));
        // Unlike the device's packets, these four bytes read high byte first.
        assertArrayEquals(new byte[]{0x00, 0x20, 0x00, 0x02}, Arrays.copyOfRange(packet, 4, 8));
        // Comparing through intToBytes checks both the value and the byte order of the length and
        // the command.
        assertArrayEquals(SYConfigPacketBuilder.intToBytes(packet.length), Arrays.copyOfRange(packet, 8, 12));
        assertArrayEquals(SYConfigPacketBuilder.intToBytes(1), Arrays.copyOfRange(packet, 12, 16));
        JSONObject body = new JSONObject(new String(packet, 16, packet.length - 16));
        assertEquals("specificQrCodeBind", body.getString("target"));
        JSONObject req = body.getJSONObject("reqInfo");
        assertEquals("NVC", req.getString("vendor"));
        assertEquals("0A01", req.getString("subtype"));
        assertEquals("AABBCCDDEEFF", req.getString("sn"));

        // a code without a serial binds with thirteen zeros; the cloud request with twelve
        QRInfo noSn = new QRInfo(Uri.parse("sy://device?M=NVC&TYPE=02&SUBTYPE=0A01"));
        byte[] p2 = SYConfigPacketBuilder.buildQrCodeBind(noSn);
        assertEquals("0000000000000", new JSONObject(new String(p2, 16, p2.length - 16)).getJSONObject("reqInfo").getString("sn"));
        assertEquals("000000000000", noSn.toReqInfo().getMac());
    }

    /** A device hotspot name carries its product (2nd and 3rd fields) and a hex status (last). */
    @Test
    public void hotspotNameIsParsed() {
        String ssid = "SY_02_0A01_01_BEEF_AABBCC_3F";
        // The product id joins the second and third underscore fields, so 02 and 0A01 give 020A01;
        // a name without that shape gives an empty string.
        assertEquals("020A01", ScanWifiDeviceUtil.extractDeviceId(ssid));
        assertEquals(0x3F, ScanWifiDeviceUtil.parseHexField(ssid));
        assertEquals("", ScanWifiDeviceUtil.extractDeviceId("HomeWifi"));
        // With the status field missing, six fields instead of seven, parseHexField returns -5.
        assertEquals(-5, ScanWifiDeviceUtil.parseHexField("SY_02_0A01_01_BEEF_AABBCC"));
    }
}
