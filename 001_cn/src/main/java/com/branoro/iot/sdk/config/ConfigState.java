package com.branoro.iot.sdk.config;

/**
 * Where a config run is: not started, running, waiting for the user to resume, stopped, failed or done.
 */
public enum ConfigState {
    STATE_IDLE,
    STATE_RUNNING,
    STATE_WAITING,
    STATE_STOPPED,
    STATE_ERROR,
    STATE_COMPLETE;

    public boolean isRunning() {
        return this == STATE_RUNNING;
    }

    /**
     * Started and not yet over: running, or waiting to be resumed.
     */
    public boolean isActive() {
        return this == STATE_RUNNING || this == STATE_WAITING;
    }
}
