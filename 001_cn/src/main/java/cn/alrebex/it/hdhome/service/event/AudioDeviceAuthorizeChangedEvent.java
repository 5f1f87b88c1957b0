/*
 * Immutable carrier of a device id, an authorize flag and an audio user id, all set once in the
 * constructor and exposed only through getters.
 */
package cn.alrebex.it.hdhome.service.event;

public class AudioDeviceAuthorizeChangedEvent {
    final long deviceId;
    final boolean authorize;
    final long audioUserId;

    public AudioDeviceAuthorizeChangedEvent(long deviceId,
                                            boolean authorize, long audio_user_id) {
        this.deviceId = deviceId;
        this.authorize = authorize;
        audioUserId = audio_user_id;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public boolean isAuthorize() {
        return authorize;
    }

    public long getAudioUserId() {
        return audioUserId;
    }
}
