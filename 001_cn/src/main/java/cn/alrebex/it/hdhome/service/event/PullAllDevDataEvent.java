/*
 * Reports the result of a pull as an IDeviceManager.PullState plus two change flags, one for
 * devices and one for common devices, each changeable through setters.
 */
package cn.alrebex.it.hdhome.service.event;

import cn.alrebex.it.hdhome.service.IDeviceManager;

public class PullAllDevDataEvent {
    private boolean isDevChanged;

    private boolean isComDevChange;

    private IDeviceManager.PullState pullState;

    /**
     * The arguments run pullState, then device change, then common-device change; both flags are
     * boolean, so swapping them compiles without complaint and silently inverts their meaning.
     */
    public PullAllDevDataEvent(IDeviceManager.PullState pullState, boolean isDevChanged, boolean isComDevChange) {
        this.isComDevChange = isComDevChange;
        this.isDevChanged = isDevChanged;
        this.pullState = pullState;
    }


    public boolean isComDevChange() {
        return isComDevChange;
    }

    public void setComDevChange(boolean comDevChange) {
        isComDevChange = comDevChange;
    }

    public boolean isDevChanged() {
        return isDevChanged;
    }

    public void setDevChanged(boolean devChanged) {
        isDevChanged = devChanged;
    }

    public IDeviceManager.PullState getPullState() {
        return pullState;
    }

    public void setPullState(IDeviceManager.PullState pullState) {
        this.pullState = pullState;
    }
}
