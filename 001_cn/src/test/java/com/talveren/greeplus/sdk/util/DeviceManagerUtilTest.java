package com.talveren.greeplus.sdk.util;

import static org.junit.Assert.assertEquals;

import com.talveren.greeplus.sdk.GreePlusSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerUtilTest {

    /** After the SDK's init, a device named by its MAC gets the air conditioner's prefix. */
    @Test
    public void macNamedDeviceGetsThePrefix() {
        GreePlusSdk.init("", "", RuntimeEnvironment.getApplication());
        assertEquals("空调EEFF", DeviceManagerUtil.getInstance().getPrefixName("AABBCCDDEEFF", "AABBCCDDEEFF", false));
    }
}
