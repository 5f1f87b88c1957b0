/* Stand-in for the linker interface of the Hi-Flying SmartLink SDK (com.hiflying), a vendor SDK
 * not on any registry. */
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void setOthers(String others);

    void setTimeoutPeriod(int millis);

    /** Sends the router's password and SSID to modules waiting to be configured. */
    void start(Context context, String password, String... ssid) throws Exception;

    void stop();

    boolean isSmartLinking();
}
