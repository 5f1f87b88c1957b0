package com.branoro.iot.sdk.config.ble;

import com.branoro.iot.sdk.config.DeviceConfigStep;
import com.branoro.iot.sdk.entity.MideaConfigStepName;

/**
 * 蓝牙配网步骤，各步骤通过 nextStep 串联
 */
public class BleConfigStep extends DeviceConfigStep {

    public BleConfigStep nextStep;
    private int stepIndex;

    public BleConfigStep(MideaConfigStepName name, int index) {
        super(0, 0, name);
        this.stepIndex = index;
    }

    protected int start(int i) {
        return advance(i);
    }

    /**
     * @param index step index in current steps
     * @return total steps include the nextStep steps
     */
    protected int advance(int index) {
        this.step = (index + 1);
        return this.nextStep == null ? this.step : this.nextStep.advance(this.step);
    }

    /**
     * 先初始化steps里面的total，step  和 name, 再调用此函数更新total的正确性
     *
     * @param total 总数
     */
    protected void propagateTotal(int total) {
        this.total = total;
        if (this.nextStep != null)
            this.nextStep.propagateTotal(total);
    }
}
