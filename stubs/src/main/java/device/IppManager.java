package device;

import com.syvovio.ippmodel.IppDevice;

/**
 * Stand-in for the appliance vendor's device-core manager, which keeps the devices its native core finds on
 * the LAN. No native core runs here, so no device is ever found: lookups answer null (device not found).
 */
public class IppManager {

    private static final IppManager INSTANCE = new IppManager();

    public static IppManager getInstance() {
        return INSTANCE;
    }

    public IppDevice getDeviceBySn(String sn) {
        return null;
    }
}
