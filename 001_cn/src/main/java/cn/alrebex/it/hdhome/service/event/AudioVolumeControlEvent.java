/*
 * Immutable carrier of a device uuid, a lock time and a volume, all set once in the constructor;
 * the class places no range check on volume or lock time.
 */
package cn.alrebex.it.hdhome.service.event;

public class AudioVolumeControlEvent {
    final String deviceUuid;
    final long lockTime;
    final int volume;

    public AudioVolumeControlEvent(String deviceUuid, long lockTime, int volume) {
        this.deviceUuid = deviceUuid;
        this.lockTime = lockTime;
        this.volume = volume;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public long getLockTime() {
        return lockTime;
    }

    public int getVolume() {
        return volume;
    }
}
