package com.branoro.iot.sdk.config;

import android.content.Context;

/**
 * What every config run needs: the context it runs in. Each mode's params add their own fields.
 */
public abstract class DeviceConfigParams {

    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
