package cn.alrebex.it.phone.fragment.room;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * InetAddresses.isNumericAddress as a phone answers it: true only for an IPv4 or IPv6 address
 * literal. Robolectric's own looks the name up, so "localhost" passes for an address, and the OSS
 * SDK then sends a request for a host name without its Host header (the H5 plugin download from
 * the stand-in cloud's OSS endpoint, http://localhost:port). Named in robolectric.properties.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
