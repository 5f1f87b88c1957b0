/* Stand-in for the SY SDK's product-code parser, a class the code names under an obfuscated
 * package and that hides its own tables; it is not in the tree. Nothing of it is rebuilt: every
 * look-up answers "unknown" (null), and only the plain regular-expression test is done. */
package oOoOoOoOoOoOoO0o.oOoOoOo0oOo0o0oO.oOoOoOoOoOoOoO0o.oOoOoOo0oOo0o0oO.oOoOoOoOoOoOoO0o.oOoOoOoOoOoOoO0o;

import com.dradafen.smart.manager.cmd.type.WirelessType;
import com.dradafen.smart.manager.device.pid.BrandType;

import java.util.regex.Pattern;

public class DeviceCodeParser {

    private static final DeviceCodeParser INSTANCE = new DeviceCodeParser();

    public static DeviceCodeParser getInstance() {
        return INSTANCE;
    }

    /** The wireless type of a product: unknown. */
    public WirelessType parse(String productId) {
        return null;
    }

    /** The vendor of a product: unknown. */
    public BrandType lookupVendor(String productId) {
        return null;
    }

    /** The type of a product: unknown. */
    public String getType(String productId) {
        return null;
    }

    /** The subtype of a product: unknown. */
    public String getSubtype(String productId) {
        return null;
    }

    /** The product code in a device's hotspot name: unknown. */
    public static String getDeviceCode(String ssid) {
        return null;
    }

    public static boolean matches(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
