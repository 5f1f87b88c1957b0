package com.branoro.iot.sdk.config;

import com.branoro.iot.sdk.entity.MideaConfigStepName;
import com.branoro.iot.sdk.entity.MideaDevice;

/**
 * One step of a config run as its progress reports show it: its number, the run's step count, its name,
 * and the device the run is setting up.
 */
public abstract class DeviceConfigStep {

    protected int step;
    protected int total;
    protected MideaConfigStepName stepName;
    protected MideaDevice mideaDevice;

    protected DeviceConfigStep(int step, int total, MideaConfigStepName stepName) {
        this.step = step;
        this.total = total;
        this.stepName = stepName;
    }

    public int getStep() {
        return step;
    }

    public int getTotal() {
        return total;
    }

    public MideaConfigStepName getStepName() {
        return stepName;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public MideaDevice getMideaDevice() {
        return mideaDevice;
    }

    public void setMideaDevice(MideaDevice mideaDevice) {
        this.mideaDevice = mideaDevice;
    }
}
