package app.smart.sdk.manager.device.product;

import com.dradafen.smart.manager.cmd.type.WirelessType;
import com.dradafen.smart.manager.device.pid.BrandType;

import app.smart.sdk.device.udp.receive.UdpReceiver;

/**
 * What a 14-character product code tells: brand, wireless type, and the type+subtype that product
 * filters compare.
 */
public class ProductManager {

    private static final ProductManager INSTANCE = new ProductManager();

    public static ProductManager getInstance() {
        return INSTANCE;
    }

    public String getProductType(String productCode) {
        return UdpReceiver.getInstance().getSubTypeHexOf(productCode);
    }

    /**
     * The product's brand, or null for a code of another length: a product this SDK does not
     * support.
     */
    public BrandType getProductInfo(String productCode) {
        return UdpReceiver.getInstance().brandTypeOf(productCode);
    }

    public WirelessType getWirelessType(String productCode) {
        return UdpReceiver.getInstance().wirelessTypeOf(productCode);
    }
}
