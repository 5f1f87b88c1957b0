package com.branoro.iot.sdk.config;

import com.branoro.iot.sdk.MideaProgressCallback;
import com.branoro.iot.sdk.entity.MideaDevice;

/**
 * One config run. The modes' tasks name their entry points in one of two forms (start, stop, resume or
 * startConfig, stopConfig, resumeConfig); each form hands on to the other, so a caller may use either.
 * A task that has neither start form answers unsupportedStart.
 */
public abstract class BaseConfigTask {

    protected volatile ConfigState state = ConfigState.STATE_IDLE;
    private MideaProgressCallback<MideaDevice, DeviceConfigStep> callback;

    protected MideaProgressCallback<MideaDevice, DeviceConfigStep> getCallback() {
        return callback;
    }

    protected void setCallback(MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {
        this.callback = callback;
    }

    public ConfigState getState() {
        return state;
    }

    public void start(DeviceConfigParams params, MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {
        unsupportedStart();
    }

    public void startConfig(DeviceConfigParams params, MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {
        start(params, callback);
    }

    public void unsupportedStart() {
        throw new UnsupportedOperationException("This config task has no start");
    }

    public void stop() {
        state = ConfigState.STATE_STOPPED;
        release();
        cleanup();
    }

    public void stopConfig() {
        stop();
    }

    public void resume() {
    }

    public void resumeConfig() {
        resume();
    }

    protected void release() {
    }

    protected void cleanup() {
    }
}
