package com.alrebex.iot.tv.smarttvprotocolsdk;

import com.alrebex.iot.tv.smarttvprotocolsdk.discover.DeviceInfo;

/**
 * Told of each TV that answers discovery (code 0).
 */
public interface IDiscoverListener {
    void onFound(int code, DeviceInfo info);
}
