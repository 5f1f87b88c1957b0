package com.alrebex.tv.dispatchevent.bus;

/**
 * Tells the TV page that the online-status mark was tapped, with the TV's status then.
 */
public class OfflineEvent {
    private final int status;

    public OfflineEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
