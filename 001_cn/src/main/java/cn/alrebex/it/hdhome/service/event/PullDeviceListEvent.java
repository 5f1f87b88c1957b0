/*
 * Carries a device-change flag and a device count.
 */
package cn.alrebex.it.hdhome.service.event;

public class PullDeviceListEvent {
    private boolean isDevChange;

    /**
     * The constructor does not set it, so it reads 0 until setDeviceCount is called.
     */
    private int deviceCount;

    public PullDeviceListEvent(boolean isDevChange) {
        this.isDevChange = isDevChange;
    }

    public boolean isDevChange() {
        return isDevChange;
    }

    public void setDevChange(boolean devChange) {
        isDevChange = devChange;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }
}
