package com.branoro.iot.sdk.local.sst;

import java.util.List;

/**
 * What the app hands the SDK so that it can open secure channels: the keys the cloud holds for a device's
 * UDP key (its token and secret).
 */
public interface ChannelConfig {

    List<CloudKeyEntry> getCloudKeys(String udpKey) throws Exception;

    class CloudKeyEntry {
        public String udpKey;
        public String token;
        public String secretKey;
    }
}
