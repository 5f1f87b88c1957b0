/*
 * Carries a type code and an optional device id; TYPE_UNBIND_ROUTER and TYPE_KICK_MEMBER are the
 * two codes defined here.
 */
package cn.alrebex.it.hdhome.service.event;

public class ClearAllDeviceEvent {
    public static final int TYPE_UNBIND_ROUTER = 10;
    public static final int TYPE_KICK_MEMBER = 11;

    /**
     * Public and mutable; the no-argument constructor leaves it 0, which matches neither defined
     * code.
     */
    public int mType;
    private long mDeviceId;

    public ClearAllDeviceEvent() {

    }

    public ClearAllDeviceEvent(int type) {
        mType = type;
    }

    public ClearAllDeviceEvent(int type, long deviceId) {
        mType = type;
        mDeviceId = deviceId;
    }

    public long getDeviceId() {
        return mDeviceId;
    }
}
