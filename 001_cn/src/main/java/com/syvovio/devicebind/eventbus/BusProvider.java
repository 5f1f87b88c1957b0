package com.syvovio.devicebind.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The bus that bind results are posted on: the app's default EventBus.
 */
public final class BusProvider {

    private BusProvider() {
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
